// Stand-in for Firebase Remote Config's RemoteConfigComponent: not served by any registry; only the members
// this app calls. It builds the default Remote Config instance with its caches, metadata and fetch handler.
package app.config;

import android.content.Context;

import app.config.data.ConfigCacheClient;
import app.config.data.ConfigGetParameterHandler;
import app.config.data.ConfigMetadataClient;
import app.config.data.ConfigFetchHandler;

import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class RemoteConfigComponent {
    private final Context context;
    private FirebaseRemoteConfig defaultInstance;

    public RemoteConfigComponent(Context context) {
        this.context = context;
    }

    public synchronized FirebaseRemoteConfig getDefault() {
        if (defaultInstance == null) {
            ExecutorService executor = Executors.newSingleThreadExecutor();
            ConfigCacheClient fetchedConfigsCache = new ConfigCacheClient();
            ConfigCacheClient activatedStore = new ConfigCacheClient();
            ConfigCacheClient defaultConfigsCache = new ConfigCacheClient();
            ConfigMetadataClient metadata = new ConfigMetadataClient(context.getSharedPreferences("frc_firebase_settings", Context.MODE_PRIVATE));
            ConfigFetchHandler fetchHandler = new ConfigFetchHandler(metadata, fetchedConfigsCache, executor, new HashMap());
            ConfigGetParameterHandler handler = new ConfigGetParameterHandler(activatedStore, defaultConfigsCache);
            defaultInstance = new FirebaseRemoteConfig(context, executor, fetchedConfigsCache, defaultConfigsCache, fetchHandler, handler);
        }
        return defaultInstance;
    }
}
