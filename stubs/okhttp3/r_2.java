// Stand-in for a shrunk HTTP library class that GoogleSignInHandler names, and its interface b_2.
package okhttp3;

public class r_2 {
    public interface b_2 {
    }
}
