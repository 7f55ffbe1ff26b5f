// Stand-in for the GMS Task as R8 renamed it inside a merged Crashlytics continuation: only the members this app calls.
package t3;

import java.util.concurrent.Executor;

public class n_2 {
    public final Object result;

    public n_2(Object result) {
        this.result = result;
    }

    /** onSuccessTask(executor, continuation): runs the continuation on the executor with this result. */
    public n_2 l(Executor executor, final Object continuation) {
        final h_2 source = new h_2();
        final n_2 self = this;
        executor.execute(new Runnable() {
            @Override
            public void run() {
                n_2 next = ((g_2) continuation).h(self.result);
                source.c(next == null ? null : next.result);
            }
        });
        return source.task;
    }
}
