// Stand-in for the Play Core AppUpdateManager implementation's internals (R8-renamed, not public
// under this name): only the members this app's library copies use. It fronts the real
// AppUpdateManager the activity holds.
package update;

import android.content.Context;

import com.google.android.play.core.appupdate.AppUpdateManager;

public class UpdateManager {
    public final Context context;
    public final UpdateService service;

    public UpdateManager(Context context, AppUpdateManager manager) {
        this.context = context;
        this.service = new UpdateService(manager);
    }

    /** Null when there is no update manager. */
    public static UpdateManager of(AppUpdateManager manager, Context context) {
        return manager == null ? null : new UpdateManager(context, manager);
    }
}
