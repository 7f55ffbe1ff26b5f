// Stand-in for an R8 host of GMS Tasks helpers (t = Tasks.forResult): only the members this app calls.
package X3;

public class b_2 {
    /** The app-update component, built once per process (see B1.c_2). */
    public static B1.c_2 a_3;

    public static t3.n_2 t(Object result) {
        return new t3.n_2(result);
    }
}
