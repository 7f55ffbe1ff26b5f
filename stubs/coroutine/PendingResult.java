// Stand-in for kotlinx CancellableContinuationImpl as used by an inlined paging load: holds the
// result and hands it to the waiting continuation; only the members this app calls.
package coroutine;

import paging.LoadContinuation;

public final class PendingResult {
    public final int mode;
    public final Object delegate;
    private Object value;
    private boolean resumed;

    public PendingResult(int mode, Object delegate) {
        this.mode = mode;
        this.delegate = delegate;
    }

    public void prepare() {
        resumed = false;
        value = null;
    }

    public void resume(Object result) {
        value = result;
        resumed = true;
        if (delegate instanceof LoadContinuation) {
            ((LoadContinuation) delegate).resumeWith(result);
        }
    }

    public Object result() {
        // kotlinx suspends here when unresumed instead of throwing.
        if (!resumed) {
            throw new IllegalStateException("No result yet");
        }
        return value;
    }
}
