// Stand-in for the fastscroll FastScroller's internals (private or package-private in the served ccp
// copy): only the members this app's library copy uses.
package scroller;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

public class FastScroller extends LinearLayout {
    /** Set while the user drags the handle. */
    public boolean manuallyChangingPosition;
    public Object titleProvider;
    public HandleProvider viewProvider;
    public View handle;
    public RecyclerView recyclerView;

    public FastScroller(Context context) {
        super(context);
    }

    /** True when the scroller runs along the height. */
    public boolean isVertical() {
        return getOrientation() == VERTICAL;
    }

    /** Moves the handle to the fraction of the track. */
    public void setScrollerPosition(float relativePos) {
        if (handle == null) {
            return;
        }
        float p = Math.max(0f, Math.min(1f, relativePos));
        if (isVertical()) {
            handle.setY(p * (getHeight() - handle.getHeight()));
        } else {
            handle.setX(p * (getWidth() - handle.getWidth()));
        }
    }

    /** Scrolls the list to the item at the fraction of its length. */
    public static void setRecyclerViewPosition(FastScroller scroller, float relativePos) {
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
