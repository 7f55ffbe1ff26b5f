// Stand-in for Firebase Remote Config's ConfigCacheClient (in memory), under the obfuscated name the
// completion listener reads: not served by any registry; only the members this app calls.
package Y4;

import app.taskapi.PendingTask;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class c_2 {
    private e_2 container;

    /** getBlocking(): the cached container, or null when nothing was stored. */
    public synchronized e_2 c() {
        return container;
    }

    public Task<e_2> put(e_2 configContainer) {
        synchronized (this) {
            this.container = configContainer;
        }
        return Tasks.forResult(configContainer);
    }

    /** get(): a task resolving to the cached container (null when empty). */
    public PendingTask<e_2> getTask() {
        return new PendingTask<>(Tasks.forResult(c()));
    }

    public synchronized void clear() {
        container = null;
    }
}
