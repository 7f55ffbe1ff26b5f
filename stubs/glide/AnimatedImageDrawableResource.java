// Stand-in for Glide's AnimatedImageDrawableResource (package-private in Glide): holds the decoded drawable.
package glide;

public class AnimatedImageDrawableResource {
    public final int kind;
    public final Object drawable;

    public AnimatedImageDrawableResource(int kind, Object drawable) {
        this.kind = kind;
        this.drawable = drawable;
    }
}
