// Stand-in for the Play services task library's success listener.
package d3;

public interface h_2 {
    void onSuccess(Object result);
}
