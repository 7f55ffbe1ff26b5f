// Stand-in for Crashlytics' DataCollectionArbiter as R8 renamed it: only the members this app calls.
package W2;

public class n_2 {
    /** The "data collection granted" task source. */
    public Object C = new com.google.android.gms.tasks.TaskCompletionSource();
}
