// Stand-in for Firebase Remote Config's ConfigCacheClient (in memory): not served by any registry; only
// the members this app calls.
package app.config.data;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class ConfigCacheClient {
    private ConfigContainer container;

    /** The cached container, or null when nothing was stored. */
    public synchronized ConfigContainer getBlocking() {
        return container;
    }

    public Task<ConfigContainer> put(ConfigContainer configContainer) {
        synchronized (this) {
            this.container = configContainer;
        }
        return Tasks.forResult(configContainer);
    }

    /** A task resolving to the cached container (null when empty). */
    public Task<ConfigContainer> get() {
        return Tasks.forResult(getBlocking());
    }

    public synchronized void clear() {
        container = null;
    }
}
