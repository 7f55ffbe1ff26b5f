// Stand-in for the Play Core app-update request runnables (R8-renamed internals): only the members
// this app calls. Kind 0 asks the real AppUpdateManager for the update info, kind 1 asks it to
// complete the downloaded update; either completes the task source with the outcome. The posted
// wrapper (kind 2) runs the request.
package update;

import binding.RemoteConnection;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

public class UpdateRunnable implements Runnable {
    public final UpdateService service;
    public final TaskCompletionSource source;
    public final UpdateRunnable request;
    public final int kind;

    public UpdateRunnable(UpdateService service, TaskCompletionSource source, String packageName, TaskCompletionSource unused) {
        this.service = service;
        this.source = source;
        this.request = null;
        this.kind = 0;
    }

    public UpdateRunnable(UpdateService service, TaskCompletionSource source, TaskCompletionSource unused, String packageName, int kind) {
        this.service = service;
        this.source = source;
        this.request = null;
        this.kind = kind;
    }

    public UpdateRunnable(RemoteConnection connection, TaskCompletionSource source, TaskCompletionSource unused, UpdateRunnable request, int kind) {
        this.service = null;
        this.source = source;
        this.request = request;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (request != null) {
            request.run();
            return;
        }
        Task<?> outcome = kind == 0 ? service.manager.getAppUpdateInfo() : service.manager.completeUpdate();
        outcome.addOnCompleteListener(task -> {
            if (task.isSuccessful()) {
                source.trySetResult(task.getResult());
            } else {
                source.trySetException(task.getException());
            }
        });
    }
}
