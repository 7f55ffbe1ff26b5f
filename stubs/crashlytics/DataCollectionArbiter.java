// Stand-in for Crashlytics' DataCollectionArbiter as R8 renamed it: only the members this app calls.
package crashlytics;

import com.google.android.gms.tasks.TaskCompletionSource;

public class DataCollectionArbiter {
    /** The "data collection granted" task source. */
    public Object dataCollectionExplicitlyApproved = new TaskCompletionSource();
}
