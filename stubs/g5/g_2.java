// Stand-in for a library internal that R8 renamed (not public/served under this name): only the members this app calls.
package g5;

public class g_2 {
    public final c5.b_2 a;
    public final u5.i_2 b;

    public g_2(c5.b_2 a, u5.i_2 b) {
        this.a = a;
        this.b = b;
    }
}
