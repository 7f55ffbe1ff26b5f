// Stand-in for GMS TaskCompletionSource as R8 renamed it (c = setResult): only the members this app calls.
package t3;

public class h_2 {
    public n_2 task = new n_2(null);

    public void c(Object result) {
        task = new n_2(result);
    }
}
