// Stand-in for RecyclerView's FastScroller hide state (package-private in recyclerview): only the
// members this app calls. States: 0 hidden, 1 fading in, 2 shown, 3 fading out.
package app.list;

import android.animation.ValueAnimator;

public class ScrollbarFader {
    public final ValueAnimator animator = ValueAnimator.ofFloat(0.0f, 1.0f);
    public int animationState;
}
