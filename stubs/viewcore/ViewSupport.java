// Stand-in for ViewCompat's view-property-animator map (private in androidx.core); read only as a
// class-initialisation step: only the members this app calls.
package viewcore;

import java.util.WeakHashMap;

public final class ViewSupport {
    public static final WeakHashMap<Object, Object> viewMap = new WeakHashMap<>();

    private ViewSupport() {
    }
}
