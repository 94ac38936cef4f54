// Stand-in for the Play services task library's Tasks: b() runs a callable on an executor.
package d3;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

public class o_2 {
    public static <T> l_2<T> b(Executor executor, Callable<T> callable) {
        l_2<T> task = new l_2<>();
        executor.execute(() -> {
            try {
                task.setResult(callable.call());
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        return task;
    }
}
