// Stand-in for Firebase Remote Config's FirebaseRemoteConfig (the parts the app's inlined start-up code
// reads): not served by any registry; only the members this app calls. getString and the get handler
// live in the base class X4.b_2, the name under which the completion listener reads the same object.
package app.config;

import android.content.Context;

import app.config.data.FetchHandler;
import app.executors.DirectExecutor;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.concurrent.Executor;

import Y4.c_2;
import Y4.e_2;
import Y4.i_2;

public class RemoteConfigClient extends X4.b_2 {
    public final Context context;
    public final Executor executor;
    public final c_2 fetchedStore;
    public final c_2 defaultsStore;
    public final FetchHandler fetchHandler;

    public RemoteConfigClient(Context context, Executor executor, c_2 fetchedStore, c_2 defaultsStore, FetchHandler fetchHandler, i_2 handler) {
        super(handler);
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
        final e_2 fetched = fetchedStore.c();
        if (fetched == null) {
            return Tasks.forResult(false);
        }
        return h.c.put(fetched).continueWith(DirectExecutor.INSTANCE, putTask -> {
            if (!putTask.isSuccessful()) {
                return false;
            }
            fetchedStore.clear();
            return true;
        });
    }
}
