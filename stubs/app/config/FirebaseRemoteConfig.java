// Stand-in for Firebase Remote Config's FirebaseRemoteConfig (the parts the app's inlined start-up code
// reads): not served by any registry; only the members this app calls.
package app.config;

import android.content.Context;

import app.config.data.ConfigCacheClient;
import app.config.data.ConfigContainer;
import app.config.data.ConfigGetParameterHandler;
import app.config.data.ConfigFetchHandler;
import app.firebase.DirectExecutor;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.concurrent.Executor;

public class FirebaseRemoteConfig {
    /** The get-parameter handler (getHandler). */
    public final ConfigGetParameterHandler handler;
    public final Context context;
    public final Executor executor;
    public final ConfigCacheClient fetchedConfigsCache;
    public final ConfigCacheClient defaultConfigsCache;
    public final ConfigFetchHandler fetchHandler;

    public FirebaseRemoteConfig(Context context, Executor executor, ConfigCacheClient fetchedConfigsCache, ConfigCacheClient defaultConfigsCache, ConfigFetchHandler fetchHandler, ConfigGetParameterHandler handler) {
        this.handler = handler;
        this.context = context;
        this.executor = executor;
        this.fetchedConfigsCache = fetchedConfigsCache;
        this.defaultConfigsCache = defaultConfigsCache;
        this.fetchHandler = fetchHandler;
    }

    /**
     * Makes the last fetched template the active one. Resolves to false when nothing was fetched,
     * so getters keep serving the defaults.
     */
    public Task<Boolean> activate() {
        final ConfigContainer fetched = fetchedConfigsCache.getBlocking();
        if (fetched == null) {
            return Tasks.forResult(false);
        }
        // Unlike the library, this stub activates any fetched template without first checking that
        // it is newer than the active one.
        return handler.activatedConfigsCache.put(fetched).continueWith(DirectExecutor.INSTANCE, putTask -> {
            if (!putTask.isSuccessful()) {
                return false;
            }
            fetchedConfigsCache.clear();
            return true;
        });
    }

    /** The active value, else the default, else "". */
    public String getString(String key) {
        return handler.getString(key);
    }
}
