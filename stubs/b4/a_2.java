// Stand-in for the Play Core review logger holder (R8-renamed internal): only the members this app calls.
package b4;

public class a_2 {
    public static final c4.a_2 a = new c4.a_2("ReviewService");
}
