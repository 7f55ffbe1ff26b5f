/*
 * Handles clicks on several main screen controls, with action choosing the effect: 0 opens the
 * navigation drawer, 1 opens settings, 2 opens the remove-ads screen, 3 closes the bottom sheet
 * and moves the app to the background, and any other value opens a store page through a VIEW
 * intent. Action 2 checks premium status and then connectivity before navigating, and shows a
 * toast instead when either check stops it.
 */
package app.chat.listeners;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import app.media.TimeUtil;

import com.jalritor.Unseen.NolastSeen.Activities.AllSettingsActivity;
import com.jalritor.Unseen.NolastSeen.Activities.MainActivity;
import com.jalritor.Unseen.NolastSeen.Activities.RemoveAdActivity;

public final class MenuClickListener implements View.OnClickListener {
    public final MainActivity activity;
    public final int action;

    public MenuClickListener(MainActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0: {
                // The drawer view is looked up by the nav_menu id rather than by gravity; gravity
                // only feeds the error message, which therefore always reads "START".
                DrawerLayout layout = this.activity.drawerLayout;
                int gravity = GravityCompat.START;
                View drawerView = layout.findViewById(com.jalritor.Unseen.NolastSeen.R.id.nav_menu);
                if (drawerView != null) {
                    layout.openDrawer(drawerView);
                    return;
                }
                // Without a nav_menu view in the drawer layout, the click throws instead of doing
                // nothing.
                throw new IllegalArgumentException("No drawer view found with gravity " + (gravity == GravityCompat.START ? "START" : Integer.toHexString(gravity)));
            }
            case 1: {
                Context context = this.activity;
                Context applicationContext = context.getApplicationContext();
                context.startActivity(new Intent(applicationContext, AllSettingsActivity.class));
                return;
            }
            case 2: {
                MainActivity activity = this.activity;
                // Premium users only get a toast; the network is checked only for everyone else.
                if (activity.prefs.isPremium()) {
                    Context applicationContext = activity.getApplicationContext();
                    String message = "You are already a premium user";
                    int duration = Toast.LENGTH_SHORT;
                    Toast.makeText(applicationContext, message, duration).show();
                } else {
                    // "connectivity" is the value of Context.CONNECTIVITY_SERVICE. A null active
                    // network means there is no network at all, and it is handled the same as a
                    // disconnected one.
                    Object serviceObj = activity.getSystemService("connectivity");
                    ConnectivityManager connectivityManager = (ConnectivityManager) serviceObj;
                    NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
                    if (networkInfo != null && networkInfo.isConnected()) {
                        Context applicationContext = activity.getApplicationContext();
                        activity.startActivity(new Intent(applicationContext, RemoveAdActivity.class));
                    } else {
                        Context applicationContext = activity;
                        String message = "No Internet Connection";
                        int duration = Toast.LENGTH_SHORT;
                        Toast.makeText(applicationContext, message, duration).show();
                    }
                }
                return;
            }
            case 3: {
                MainActivity activity = this.activity;
                activity.bottomSheetDialog.dismiss();
                // Moves the whole task to the background without finishing the activity, so it
                // resumes as it was left.
                activity.moveTaskToBack(true);
                return;
            }
            default: {
                MainActivity activity = this.activity;
                try {
                    // The flag is cleared before the launch is tried, so it stays false even if no
                    // app can open the link.
                    TimeUtil.showVideos = false;
                    String url = "https://play.google.com/store/apps/details?id=com.jalritor.Unseen.NolastSeen";
                    Uri marketUri = Uri.parse(url);
                    String viewAction = "android.intent.action.VIEW";
                    activity.startActivity(new Intent(viewAction, marketUri));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                activity.bottomSheetDialog.dismiss();
                return;
            }
        }
    }
}
