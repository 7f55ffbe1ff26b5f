// Stand-in for play-services-base GoogleApiManager's per-client connection (not served by any
// registry): only the members this app calls. No Google Play services run here.
package api;

import client.ApiClient;

public class ApiConnection {
    public final ApiClient client;
    public final java.util.ArrayDeque<Runnable> queue = new java.util.ArrayDeque<>();

    public ApiConnection(ApiClient client) {
        this.client = client;
    }

    /** Runs the calls queued while the client was connecting. */
    public void process() {
        Runnable call;
        while ((call = queue.poll()) != null) {
            call.run();
        }
    }
}
