// Stand-in for a play-services-measurement client internal (R8-renamed, not served): only the members this app's library copies use.
package service;

public class Components {
    /** Fails when the session was never set up. */
    public static void requireInitialized(Session session) {
        if (session == null) {
            throw new IllegalStateException("Component not initialized");
        }
    }
}
