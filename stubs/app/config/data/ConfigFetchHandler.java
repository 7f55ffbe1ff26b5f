// Stand-in for Firebase Remote Config's ConfigFetchHandler: not served by any registry; only the members
// this app calls. fetchedConfigsCache is the cache of fetched (not yet activated) templates.
package app.config.data;

import java.util.Map;
import java.util.concurrent.Executor;

public class ConfigFetchHandler {
    /** 12 hours, the library's default minimum fetch interval. */
    public static final long DEFAULT_MINIMUM_FETCH_INTERVAL_IN_SECONDS = 43200L;

    public final ConfigMetadataClient metadata;
    public final ConfigCacheClient fetchedConfigsCache;
    public final Executor executor;
    public final Map customHeaders;

    public ConfigFetchHandler(ConfigMetadataClient metadata, ConfigCacheClient fetchedConfigsCache, Executor executor, Map customHeaders) {
        this.metadata = metadata;
        this.fetchedConfigsCache = fetchedConfigsCache;
        this.executor = executor;
        this.customHeaders = customHeaders;
    }
}
