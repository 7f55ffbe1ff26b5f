// Stand-in for the Play Core app-update service wrapper (R8-renamed internal, not public under this
// name): only the members this app calls. It fronts the real AppUpdateManager.
package update;

import android.content.Context;

import binding.RemoteConnection;
import logging.Logger;

import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;

public class UpdateService {
    public static final Logger logger = new Logger("AppUpdateService");
    public final AppUpdateManager manager;
    public final RemoteConnection connection;

    /** As built by the service provider (MultiTypeHolder.zza): the manager for this context. */
    public UpdateService(Context context, ServiceDependency dependency) {
        this(AppUpdateManagerFactory.create(context));
    }

    public UpdateService(AppUpdateManager manager) {
        this.manager = manager;
        this.connection = new RemoteConnection();
    }
}
