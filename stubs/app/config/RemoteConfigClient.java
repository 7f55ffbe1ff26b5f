// Stand-in for Firebase Remote Config's FirebaseRemoteConfig (the parts the app's inlined start-up code
// reads): not served by any registry; only the members this app calls.
package app.config;

import android.content.Context;

import app.config.data.ConfigCacheClient;
import app.config.data.ConfigContainer;
import app.config.data.ConfigGetParameterHandler;
import app.config.data.FetchHandler;
import app.executors.DirectExecutor;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.concurrent.Executor;

public class RemoteConfigClient {
    /** The get-parameter handler (getHandler). */
    public final ConfigGetParameterHandler handler;
    public final Context context;
    public final Executor executor;
    public final ConfigCacheClient fetchedStore;
    public final ConfigCacheClient defaultsStore;
    public final FetchHandler fetchHandler;

    public RemoteConfigClient(Context context, Executor executor, ConfigCacheClient fetchedStore, ConfigCacheClient defaultsStore, FetchHandler fetchHandler, ConfigGetParameterHandler handler) {
        this.handler = handler;
        this.context = context;
        this.executor = executor;
        this.fetchedStore = fetchedStore;
        this.defaultsStore = defaultsStore;
        this.fetchHandler = fetchHandler;
    }

    /**
     * Makes the last fetched template the active one. Resolves to false when nothing was fetched,
     * so getters keep serving the defaults.
     */
    public Task<Boolean> activate() {
        final ConfigContainer fetched = fetchedStore.getBlocking();
        if (fetched == null) {
            return Tasks.forResult(false);
        }
        return handler.activatedConfigsCache.put(fetched).continueWith(DirectExecutor.INSTANCE, putTask -> {
            if (!putTask.isSuccessful()) {
                return false;
            }
            fetchedStore.clear();
            return true;
        });
    }

    /** The active value, else the default, else "". */
    public String getString(String key) {
        return handler.getString(key);
    }
}
