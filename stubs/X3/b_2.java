// Stand-in for an R8 host of Play Core statics: only the members this app calls.
package X3;

public class b_2 {
    /** The app-update component, built once per process (see B1.c_2). */
    public static B1.c_2 a_3;
}
