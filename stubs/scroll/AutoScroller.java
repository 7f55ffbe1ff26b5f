// Stand-in for androidx.core ListViewAutoScrollHelper state (its fields are private in
// androidx.core): only the members this app calls.
package scroll;

import android.view.View;
import android.widget.ListView;

public class AutoScroller {
    public final ScrollAnimation animation = new ScrollAnimation();
    public final ListView listTarget;
    public final View targetView;
    public boolean running;
    public boolean needsReset;
    public boolean needsCancel;

    public AutoScroller(ListView listTarget) {
        this.listTarget = listTarget;
        this.targetView = listTarget;
    }

    /** Whether the list can still move in the scrolling direction. */
    public boolean canScroll() {
        int direction = animation.speed > 0 ? 1 : -1;
        return animation.speed != 0 && listTarget.canScrollList(direction);
    }
}
