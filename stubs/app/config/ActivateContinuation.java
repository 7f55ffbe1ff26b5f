// Stand-in for Firebase Remote Config's fetchAndActivate step "then activate()": not served by any registry;
// only the members this app calls.
package app.config;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;

public class ActivateContinuation implements SuccessContinuation {
    public final FirebaseRemoteConfig remoteConfig;

    public ActivateContinuation(FirebaseRemoteConfig remoteConfig) {
        this.remoteConfig = remoteConfig;
    }

    @Override
    public Task then(Object unused) {
        return remoteConfig.activate();
    }
}
