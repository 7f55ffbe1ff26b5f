// Stand-in for Firebase Remote Config's RemoteConfigComponent: not served by any registry; only the members
// this app calls. It builds the default Remote Config instance with its caches, metadata and fetch handler.
package app.config;

import android.content.Context;

import app.config.data.ConfigCacheClient;
import app.config.data.ConfigGetParameterHandler;
import app.config.data.ConfigMetadata;
import app.config.data.FetchHandler;

import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class RemoteConfigComponent {
    private final Context context;
    private RemoteConfigClient defaultInstance;

    public RemoteConfigComponent(Context context) {
        this.context = context;
    }

    public synchronized RemoteConfigClient getDefault() {
        if (defaultInstance == null) {
            ExecutorService executor = Executors.newSingleThreadExecutor();
            ConfigCacheClient fetchedStore = new ConfigCacheClient();
            ConfigCacheClient activatedStore = new ConfigCacheClient();
            ConfigCacheClient defaultsStore = new ConfigCacheClient();
            ConfigMetadata metadata = new ConfigMetadata(context.getSharedPreferences("frc_firebase_settings", Context.MODE_PRIVATE));
            FetchHandler fetchHandler = new FetchHandler(metadata, fetchedStore, executor, new HashMap());
            ConfigGetParameterHandler handler = new ConfigGetParameterHandler(activatedStore, defaultsStore);
            defaultInstance = new RemoteConfigClient(context, executor, fetchedStore, defaultsStore, fetchHandler, handler);
        }
        return defaultInstance;
    }
}
