// Stand-in for the fastscroll FastScroller's internals (private or package-private in the served ccp
// copy): only the members this app's library copy uses. A and J are the handle and its provider, K the
// title provider, I_3 the "dragging" flag.
package scroller;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

public class FastScroller extends LinearLayout {
    public boolean I_3;
    public Object K;
    public HandleProvider J;
    public View A;
    public RecyclerView recyclerView;

    public FastScroller(Context context) {
        super(context);
    }

    /** True when the scroller runs along the height. */
    public boolean c() {
        return getOrientation() == VERTICAL;
    }

    /** Moves the handle to the fraction of the track. */
    public void setScrollerPosition(float relativePos) {
        if (A == null) {
            return;
        }
        float p = Math.max(0f, Math.min(1f, relativePos));
        if (c()) {
            A.setY(p * (getHeight() - A.getHeight()));
        } else {
            A.setX(p * (getWidth() - A.getWidth()));
        }
    }

    /** Scrolls the list to the item at the fraction of its length. */
    public static void a(FastScroller scroller, float relativePos) {
        RecyclerView list = scroller.recyclerView;
        if (list == null || list.getAdapter() == null) {
            return;
        }
        int count = list.getAdapter().getItemCount();
        float p = Math.max(0f, Math.min(1f, relativePos));
        int target = (int) (p * (count - 1));
        list.scrollToPosition(Math.max(0, target));
    }
}
