// Stand-in for the Play Core review service binding holder (R8-renamed internal): only the members
// this app calls. It keeps the logger it was given; the binding itself is the real library's job.
package c4;

public class b_2 {
    public final a_2 logger;

    public b_2(a_2 logger) {
        this.logger = logger;
    }
}
