// Stand-in for the Play Core task helper (R8-renamed internal): only the members this app's library
// copies use.
package update;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class TaskUtils {
    /** A task that has already failed with the given error. */
    public static Task failedTask(Exception error) {
        return Tasks.forException(error);
    }
}
