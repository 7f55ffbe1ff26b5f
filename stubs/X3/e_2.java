// Stand-in for the Play Core app-update request runnables (R8-renamed internals): only the members
// this app calls. The request asks the real AppUpdateManager for the update info and completes the
// task source with its outcome; the posted wrapper just runs the request.
package X3;

import com.google.android.gms.tasks.TaskCompletionSource;

public class e_2 implements Runnable {
    public final i_2 service;
    public final TaskCompletionSource source;
    public final e_2 request;

    public e_2(i_2 service, TaskCompletionSource source, String packageName, TaskCompletionSource unused) {
        this.service = service;
        this.source = source;
        this.request = null;
    }

    public e_2(Y3.o_2 connection, TaskCompletionSource source, TaskCompletionSource unused, e_2 request, int kind) {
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
        service.manager.getAppUpdateInfo().addOnCompleteListener(task -> {
            if (task.isSuccessful()) {
                source.trySetResult(task.getResult());
            } else {
                source.trySetException(task.getException());
            }
        });
    }
}
