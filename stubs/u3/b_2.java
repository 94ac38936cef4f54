// Stand-in for the Drive client's file list.
package u3;

import java.util.List;

public class b_2 {
    private final List<a_2> files;

    public b_2(List<a_2> files) {
        this.files = files;
    }

    public List<a_2> getFiles() {
        return files;
    }
}
