// Stand-in for a play-services-measurement client internal (R8-renamed, not served): only the members this app's library copies use.
package service;

public class ServiceClient {
    /** The host of the client and its session. */
    public static class Host {
        public Session session;
        public boolean ready;

        public void ensureReady() {
            ready = true;
        }
    }

    public final Host host = new Host();
}
