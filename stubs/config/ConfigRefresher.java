// Stand-in for Remote Config's realtime HTTP client (Firebase, not served by any registry): only
// the members this app calls. No config server exists here, so no stream is ever opened.
package config;

import java.util.Date;
import java.util.concurrent.Executor;

public class ConfigRefresher {
    public final Metadata metadata = new Metadata();
    public final Object clock = new Object();
    public Object installations;
    public Executor executor = Runnable::run;
    public boolean refreshing;
    public boolean enabled;
    public int retries;

    public static class Metadata {
        public BackoffInfo backoff = new BackoffInfo(0, new Date(0L));

        public BackoffInfo getBackoff() {
            return backoff;
        }
    }

    /** True when a stream may start: realtime is enabled and none is running. */
    public boolean tryStartRefresh() {
        return enabled && !refreshing;
    }

    public void setRefreshing(boolean refreshing) {
        this.refreshing = refreshing;
    }

    /** Counts a retry for later; nothing is scheduled without a server. */
    public void scheduleRetry() {
        retries++;
    }
}
