// Stand-in for a play-services-measurement client internal (R8-renamed, not served): only the members this app's library copies use.
package service;

public class Session {
    public boolean active;

    /** Fails when the session has ended. */
    public void checkActive() {
        if (!active) {
            throw new IllegalStateException("Session is not active");
        }
    }
}
