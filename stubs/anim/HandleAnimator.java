// Stand-in for the fastscroll handle's show/hide animation manager (private in the served ccp copy of
// recyclerview-fastscroll): only the members this app's library copy uses.
package anim;

import android.animation.AnimatorSet;
import android.view.View;

public class HandleAnimator {
    public final Object handleView;
    public final Object showAnimation = new AnimatorSet();
    public final Object hideAnimation = new AnimatorSet();

    public HandleAnimator(View handleView) {
        this.handleView = handleView;
    }

    /** Puts the pivot at the handle's centre before an animation starts. */
    public void prepare() {
        View view = (View) handleView;
        view.setPivotX(view.getWidth() / 2f);
        view.setPivotY(view.getHeight() / 2f);
    }
}
