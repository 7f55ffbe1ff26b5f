// Stand-in for Glide's AnimatedImageDrawableResource (package-private in Glide): holds the decoded drawable.
package Y1;

public class y_2 {
    public final int kind;
    public final Object drawable;

    public y_2(int kind, Object drawable) {
        this.kind = kind;
        this.drawable = drawable;
    }
}
