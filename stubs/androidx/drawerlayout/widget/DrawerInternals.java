// Access to DrawerLayout members drawerlayout keeps package-private or private (this class sits in
// its package; the private touch flag is read by reflection): only the members this app calls.
package androidx.drawerlayout.widget;

import android.view.View;

import java.lang.reflect.Field;

public final class DrawerInternals {
    private DrawerInternals() {
    }

    public static View findDrawerWithGravity(DrawerLayout drawerLayout, int gravity) {
        return drawerLayout.findDrawerWithGravity(gravity);
    }

    public static void setPeeking(DrawerLayout.LayoutParams params, boolean peeking) {
        params.isPeeking = peeking;
    }

    public static boolean childrenCanceledTouch(DrawerLayout drawerLayout) {
        try {
            return touchField().getBoolean(drawerLayout);
        } catch (ReflectiveOperationException e) {
            return false;
        }
    }

    public static void setChildrenCanceledTouch(DrawerLayout drawerLayout, boolean canceled) {
        try {
            touchField().setBoolean(drawerLayout, canceled);
        } catch (ReflectiveOperationException ignored) {
        }
    }

    private static Field touchField() throws NoSuchFieldException {
        Field field = DrawerLayout.class.getDeclaredField("mChildrenCanceledTouch");
        field.setAccessible(true);
        return field;
    }
}
