package app.chat.listeners;

import android.app.Activity;
import android.content.Context;
import android.content.IntentSender;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Toast;

import com.jalritor.Unseen.NolastSeen.Activities.MainActivity;
import com.jalritor.Unseen.NolastSeen.R;
import com.google.android.material.snackbar.SnackbarContentLayout;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.android.gms.tasks.Tasks;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateOptions;
import com.google.android.play.core.install.InstallException;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.InstallStatus;
import com.google.android.play.core.install.model.UpdateAvailability;
import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;

/**
 * Handles in-app update flow for {@link MainActivity}.
 * <p>
 *  - onActivityResult: inspects the result code of the update flow and shows
 *   the appropriate Toast message; on failure it requests the update info again.
 *  - onSuccess: reacts to the outcome of an update check:
 *   * For update availability code 2 it launches the update flow.
 *   * For install status 11 it shows a SnackBar with an "Install" button.
 */
public final class UpdateResultHandler implements ActivityResultCallback, OnSuccessListener {

    public final MainActivity activity;

    public UpdateResultHandler(MainActivity activity) {
        this.activity = activity;
    }

    /**
     * Called when the user returns from the update flow.
     *
     * - 0: cancelled -> toast "Update canceled by user!"
     * - -1: success  -> toast "Update success!"
     * - any other code -> toast "Update Failed!" and request a new update info.
     */
    @Override
    public void onActivityResult(Object result) {
        // The result code is the standard one: RESULT_CANCELED or RESULT_OK.
        ActivityResult activityResult = (ActivityResult) result;
        int resultCode = activityResult.getResultCode();
        if (resultCode == Activity.RESULT_CANCELED) {
            Context ctx = activity.getApplicationContext();
            String msg = "Update canceled by user! Result Code: " + resultCode;
            Toast.makeText(ctx, msg, Toast.LENGTH_LONG).show();
        } else if (resultCode == Activity.RESULT_OK) {
            Context ctx = activity.getApplicationContext();
            String msg = "Update success! Result Code: " + resultCode;
            Toast.makeText(ctx, msg, Toast.LENGTH_LONG).show();
        } else {
            Context ctx = activity.getApplicationContext();
            String msg = "Update Failed! Result Code: " + resultCode;
            Toast.makeText(ctx, msg, Toast.LENGTH_LONG).show();
            // On failure the update info is requested again, and a new handler is attached, so a
            // success result passes through onSuccess again.
            AppUpdateManager updateManager = activity.appUpdateManager;
            String packageName = activity.getPackageName();
            update.UpdateService updateService = new update.UpdateService(updateManager);
            binding.RemoteConnection serviceConnection = updateService.connection;
            Task task;
            // With no service connection the task fails at once with error -9 and no request is
            // made.
            if (serviceConnection == null) {
                Object[] args = {-9};
                logging.Logger logger = update.UpdateService.logger;
                if (Log.isLoggable("PlayCore", Log.ERROR)) {
                    Log.e("PlayCore", logging.Logger.format(logger.tag, "onError(%d)", args));
                }
                task = Tasks.forException(new InstallException(-9));
            } else {
                Object[] args = {packageName};
                update.UpdateService.logger.info("requestUpdateInfo(%s)", args);
                TaskCompletionSource taskSource = new TaskCompletionSource();
                update.UpdateRunnable request = new update.UpdateRunnable(updateService, taskSource, packageName, taskSource);
                update.UpdateRunnable postedRequest = new update.UpdateRunnable(serviceConnection, taskSource, taskSource, request, 2);
                // The request is posted on the connection's handler, so it runs outside this
                // callback.
                serviceConnection.getHandler().post(postedRequest);
                task = taskSource.getTask();
            }
            UpdateResultHandler listener = new UpdateResultHandler(activity);
            task.addOnSuccessListener(TaskExecutors.MAIN_THREAD, listener);
        }
    }

    /**
     * Called when the update check succeeds.
     * <p>
     *  - If the update availability code is 2, launch the update flow.
     *  - If the install status is 11, show a SnackBar with an "Install" action.
     */
    @Override
    public void onSuccess(Object result) {
        AppUpdateInfo updateResult = (AppUpdateInfo) result;
        MainActivity activity = this.activity;
        // An availability code of 2 means an update is available.
        if (updateResult.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE) {
            // Both flag bits are always set here, so the flags equal 3 and these throws never run;
            // they guard an options builder.
            byte flags = (byte) ((byte) (0 | 1) | 2);
            if (flags != 3) {
                StringBuilder missing = new StringBuilder();
                if ((flags & 1) == 0) {
                    missing.append(" appUpdateType");
                }
                if ((flags & 2) == 0) {
                    missing.append(" allowAssetPackDeletion");
                }
                throw new IllegalStateException("Missing required properties:".concat(missing.toString()));
            }
            // Options 0 and 1 select update types; the flow starts only when the type-0 intent
            // exists, and type-0 options are then used to launch it.
            if (updateResult.isUpdateTypeAllowed(AppUpdateOptions.defaultOptions(AppUpdateType.FLEXIBLE))) {
                byte launchFlags = (byte) ((byte) (0 | 1) | 2);
                if (launchFlags != 3) {
                    StringBuilder missing = new StringBuilder();
                    if ((launchFlags & 1) == 0) {
                        missing.append(" appUpdateType");
                    }
                    if ((launchFlags & 2) == 0) {
                        missing.append(" allowAssetPackDeletion");
                    }
                    throw new IllegalStateException("Missing required properties:".concat(missing.toString()));
                }
                AppUpdateOptions updateOptions = AppUpdateOptions.defaultOptions(AppUpdateType.FLEXIBLE);
                ActivityResultLauncher startForResult = activity.updateFlowLauncher;
                // The update manager marks the info as used when it launches, so the same result
                // never starts the flow twice.
                if (startForResult != null && updateResult.isUpdateTypeAllowed(updateOptions)) {
                    activity.appUpdateManager.startUpdateFlowForResult(updateResult, startForResult, updateOptions);
                }
                // Return here so one result never both launches a flow and shows the install
                // snackbar.
                return;
            }
        }
        // Install status 11 means the update is downloaded and waiting to be installed.
        if (updateResult.installStatus() == InstallStatus.DOWNLOADED) {
            Snackbar snackbar = null;
            try {
                View rootView = activity.findViewById(android.R.id.content).getRootView();
                snackbar = Snackbar.make(rootView, "An update has just been downloaded.", Snackbar.LENGTH_INDEFINITE);
                ViewGroup snackbarRoot = (ViewGroup) snackbar.getView();

                DialogButtonClickListener clickListener = new DialogButtonClickListener(1, activity);
                SnackbarContentLayout contentLayout = (SnackbarContentLayout) snackbarRoot.getChildAt(0);
                Button actionView = contentLayout.getActionView();

                String actionText = "Install";

                if (!TextUtils.isEmpty(actionText)) {
                    // setAction marks that the snackbar has an action; it is kept in step with the
                    // action view's visibility.
                    snackbar.setAction(actionText, clickListener);
                    actionView.setVisibility(View.VISIBLE);
                    actionView.setText(actionText);
                    // Kind 4 takes ActionClickListener's default branch: it runs the wrapped
                    // listener and then dismisses the snackbar.
                    actionView.setOnClickListener(new ActionClickListener(4, snackbar, clickListener));
                } else {
                    actionView.setVisibility(View.GONE);
                    actionView.setOnClickListener(null);
                    snackbar.setAction(actionText, null);
                }

                int colorAccent = activity.getResources().getColor(R.color.colorAccent);
                contentLayout.getActionView().setTextColor(colorAccent);
                snackbar.show();

            } catch (Resources.NotFoundException nfe) {
                nfe.printStackTrace();
            }
        }
    }
}
