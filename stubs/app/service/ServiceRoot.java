// Stand-in for a library internal merged into app.ui.ShimmerBuilder (a service host root that owns a component):
// not served under this name; only the members this app calls.
package app.service;

public class ServiceRoot {
    public ServiceComponent component;

    /** Throws when the component has not been created yet. */
    public static void checkComponent(ServiceComponent component) {
        if (component == null) {
            throw new IllegalStateException("Component not created");
        }
    }
}
