// Stand-in for the Remote Config realtime client's completion listener (a Firebase internal not
// served by any registry): only the members this app calls.
package actions;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import config.ConfigRefresher;

public final class TaskListener implements OnCompleteListener<Object> {
    public final int kind;
    public final Object owner;
    public final Object source;

    public TaskListener(int kind, Object owner, Object source) {
        this.kind = kind;
        this.owner = owner;
        this.source = source;
    }

    /** The refresh attempt is over: the refresher may start another one. */
    @Override
    public void onComplete(Task<Object> task) {
        ConfigRefresher refresher = (ConfigRefresher) owner;
        synchronized (refresher) {
            refresher.setRefreshing(false);
        }
    }
}
