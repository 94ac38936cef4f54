// Stand-in for the Play services task: listeners get its result on the main looper, early or late.
package d3;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.CompletableFuture;

public class l_2<T> {
    private final CompletableFuture<T> result = new CompletableFuture<>();

    public l_2<T> addOnSuccessListener(h_2 listener) {
        result.thenAccept(value -> new Handler(Looper.getMainLooper()).post(() -> listener.onSuccess(value)));
        return this;
    }

    public void setResult(T value) {
        result.complete(value);
    }
}
