// Stand-in for Firebase Remote Config's ConfigFetchHandler: not served by any registry; only the members
// this app calls. tokenSource is the cache of fetched (not yet activated) templates.
package app.config.data;

import java.util.Map;
import java.util.concurrent.Executor;

public class FetchHandler {
    /** 12 hours, the library's default minimum fetch interval. */
    public static final long defaultMinimumFetchInterval = 43200L;

    public final ConfigMetadata metadata;
    public final ConfigCacheClient tokenSource;
    public final Executor executor;
    public final Map customHeaders;

    public FetchHandler(ConfigMetadata metadata, ConfigCacheClient tokenSource, Executor executor, Map customHeaders) {
        this.metadata = metadata;
        this.tokenSource = tokenSource;
        this.executor = executor;
        this.customHeaders = customHeaders;
    }
}
