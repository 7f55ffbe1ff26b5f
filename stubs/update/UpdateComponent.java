// Stand-in for the Play Core app-update DI component (an R8-renamed internal, not public under this
// name): only the members this app calls. Its provider managerProvider hands out the real AppUpdateManager.
package update;

import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.appupdate.internal.zzaf;

public class UpdateComponent {
    /** The component, built once per process. */
    public static UpdateComponent instance;

    public final Object managerProvider;

    public UpdateComponent(final ContextModule module) {
        this.managerProvider = (zzaf) () -> AppUpdateManagerFactory.create(module.context);
    }
}
