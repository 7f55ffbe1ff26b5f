// Stand-in for a Crashlytics send-reports continuation as R8 renamed it: answers with no further task.
package crashlytics;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class SendReportsContinuation implements SuccessContinuation {
    public final Object owner;

    public SendReportsContinuation(Object owner) {
        this.owner = owner;
    }

    @Override
    public Task then(Object result) {
        return Tasks.forResult(null);
    }
}
