// Stand-in for Firebase Remote Config's fetch step (fetchIfCacheExpiredAndNotThrottled): not served by any
// registry; only the members this app calls. No config server exists for this app, so a fetch that goes
// out completes without a new template; the fetched cache stays as it was and getters serve the defaults.
package app.config;

import app.config.data.ConfigContainer;
import app.config.data.ConfigFetchHandler;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

import java.util.Map;

public class FetchContinuation implements Continuation<ConfigContainer, ConfigContainer> {
    public final ConfigFetchHandler handler;
    public final long minimumFetchIntervalInSeconds;
    public final Map headers;

    public FetchContinuation(ConfigFetchHandler handler, long minimumFetchIntervalInSeconds, Map headers) {
        this.handler = handler;
        this.minimumFetchIntervalInSeconds = minimumFetchIntervalInSeconds;
        this.headers = headers;
    }

    @Override
    public ConfigContainer then(Task<ConfigContainer> cachedFetchTask) {
        long now = System.currentTimeMillis();
        long lastFetch = handler.metadata.getLastFetchTime();
        // A fetch within the minimum interval reuses what the fetched cache holds.
        if (cachedFetchTask.isSuccessful() && lastFetch >= 0 && now - lastFetch < minimumFetchIntervalInSeconds * 1000L) {
            return cachedFetchTask.getResult();
        }
        handler.metadata.setLastFetchTime(now);
        return handler.fetchedConfigsCache.getBlocking();
    }
}
