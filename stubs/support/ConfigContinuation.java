// Stand-in for the Remote Config realtime client's continuation after the installation fetches
// (Firebase, not served by any registry): only the members this app calls. It opens no stream:
// a failed fetch is passed on, otherwise it ends with no result.
package support;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

public final class ConfigContinuation implements Continuation<Object, Object> {
    public final Object owner;
    public final Task<?> first;
    public final Task<?> second;
    public final int kind;

    public ConfigContinuation(Object owner, Task<?> first, Task<?> second, int kind) {
        this.owner = owner;
        this.first = first;
        this.second = second;
        this.kind = kind;
    }

    @Override
    public Object then(Task<Object> task) throws Exception {
        if (!first.isSuccessful()) {
            throw first.getException();
        }
        if (!second.isSuccessful()) {
            throw second.getException();
        }
        return null;
    }
}
