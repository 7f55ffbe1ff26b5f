// Stand-in for Firebase Installations as used by the Remote Config realtime client (not served by
// any registry): only the members this app calls. Without a backend both fetches fail.
package installations;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class InstallationSource {
    public Task<Object> fetchConfig() {
        return Tasks.forException(new IllegalStateException("No installations backend"));
    }

    public Task<Object> fetchInstance() {
        return Tasks.forException(new IllegalStateException("No installations backend"));
    }
}
