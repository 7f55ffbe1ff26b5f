// Stand-in for Firebase Remote Config's "drop the result" continuations (kind 14: setDefaultsAsync, kind 15:
// fetch): not served by any registry; only the members this app calls. Both resolve to null.
package app.config;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class TaskContinuation implements SuccessContinuation {
    public final int kind;

    public TaskContinuation(int kind) {
        this.kind = kind;
    }

    @Override
    public Task then(Object unused) {
        return Tasks.forResult(null);
    }
}
