// Stand-in for the Play Core app-update request runnables (R8-renamed internals): only the members
// this app's library copies use. Kind 1 asks the real AppUpdateManager to complete the downloaded
// update and completes the task source with the outcome; the posted wrapper (kind 2) runs the request.
package update;

import binding.RemoteConnection;

import com.google.android.gms.tasks.TaskCompletionSource;

public class UpdateRunnable implements Runnable {
    public final UpdateService service;
    public final TaskCompletionSource source;
    public final UpdateRunnable request;

    public UpdateRunnable(UpdateService service, TaskCompletionSource source, TaskCompletionSource unused, String packageName, int kind) {
        this.service = service;
        this.source = source;
        this.request = null;
    }

    public UpdateRunnable(RemoteConnection connection, TaskCompletionSource source, TaskCompletionSource unused, UpdateRunnable request, int kind) {
        this.service = null;
        this.source = source;
        this.request = request;
    }

    @Override
    public void run() {
        if (request != null) {
            request.run();
            return;
        }
        service.manager.completeUpdate().addOnCompleteListener(task -> {
            if (task.isSuccessful()) {
                source.trySetResult(task.getResult());
            } else {
                source.trySetException(task.getException());
            }
        });
    }
}
