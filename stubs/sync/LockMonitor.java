// Stand-in for the R8-merged lock object (kotlinx SynchronizedObject) that Room's ExclusiveLock
// synchronizes on: not served publicly by any registry; only the members this app calls.
package sync;

public final class LockMonitor {
    public final int kind;

    public LockMonitor(int kind) {
        this.kind = kind;
    }
}
