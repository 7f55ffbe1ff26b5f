// Stand-in for DrawerLayout.ViewDragCallback (private in drawerlayout): only the members this app
// calls.
package drawer;

import androidx.customview.widget.ViewDragHelper;
import androidx.drawerlayout.widget.DrawerLayout;

public class DrawerDragCallback {
    public final DrawerLayout drawer;
    public final int gravity;
    public ViewDragHelper dragHelper;

    public DrawerDragCallback(DrawerLayout drawer, int gravity, ViewDragHelper dragHelper) {
        this.drawer = drawer;
        this.gravity = gravity;
        this.dragHelper = dragHelper;
    }
}
