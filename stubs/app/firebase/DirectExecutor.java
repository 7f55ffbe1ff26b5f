// Stand-in for Firebase's direct executor: not served by any registry; only the members this app calls.
// Runs each command on the calling thread.
package app.firebase;

import java.util.concurrent.Executor;

public enum DirectExecutor implements Executor {
    INSTANCE;

    @Override
    public void execute(Runnable command) {
        command.run();
    }
}
