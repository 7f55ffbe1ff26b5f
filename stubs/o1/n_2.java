// Stand-in for a library internal that R8 renamed (not public/served under this name): only the members this app calls.
package o1;

public class n_2 {
    public final Object a;
    public final Object b;
    public final Object c;

    public n_2(V1.b_2 a, n5.b_2 b, o5.a_2 c) {
        this.a = a;
        this.b = b;
        this.c = c;
    }
}
