// Stand-in for the Task handed out by Firebase Remote Config's fetched-config cache: not served by any
// registry; only the members this app calls. It wraps a real com.google.android.gms.tasks.Task.
package app.taskapi;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

import java.util.concurrent.Executor;

public class PendingTask<T> {
    public final Task<T> task;

    public PendingTask(Task<T> task) {
        this.task = task;
    }

    public <R> Task<R> continueWith(Executor executor, Continuation<T, R> continuation) {
        return task.continueWith(executor, continuation);
    }
}
