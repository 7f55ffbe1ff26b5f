// Stand-in for the Play Core app-update service wrapper (R8-renamed internal, not public under this
// name): only the members this app's library copies use. It fronts the real AppUpdateManager.
package update;

import binding.RemoteConnection;
import logging.Logger;

import com.google.android.play.core.appupdate.AppUpdateManager;

public class UpdateService {
    public static final Logger logger = new Logger("AppUpdateService");
    public final AppUpdateManager manager;
    public final RemoteConnection connection;

    public UpdateService(AppUpdateManager manager) {
        this.manager = manager;
        this.connection = new RemoteConnection();
    }
}
