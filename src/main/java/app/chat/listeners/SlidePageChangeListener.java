/*
 * Watches page changes of SlideScreenActivity's pager; scroll events are ignored. When page index
 * 4 is selected and preferences do not skip the install check, it looks for either of two app
 * packages. If neither is installed, it shows a toast and moves the pager back one page.
 */
package app.chat.listeners;

import android.content.pm.PackageManager;
import android.widget.Toast;

import com.jalritor.Unseen.NolastSeen.Activities.SlideScreenActivity;

import androidx.viewpager.widget.ViewPager.OnPageChangeListener;

public final class SlidePageChangeListener implements OnPageChangeListener {
    public final SlideScreenActivity activity;

    public SlidePageChangeListener(SlideScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public final void onPageScrollStateChanged(int state) {

    }

    @Override
    public final void onPageSelected(int position) {
        if (position == 4) {
            if (!activity.preferences.isInstallCheckSkipped()) {
                PackageManager pm = activity.hostActivity.getPackageManager();
                //check whatsapp-business info
                try {
                    // getPackageInfo throws NameNotFoundException for a missing package. The
                    // second package is therefore tried only when the first is absent, and the
                    // toast runs only when both are missing.
                    pm.getPackageInfo("com.whatsapp.w4b", PackageManager.GET_ACTIVITIES);
                } catch (PackageManager.NameNotFoundException e) {
                    //check whatsapp in device
                    try {
                        PackageManager pm1 = activity.hostActivity.getPackageManager();
                        pm1.getPackageInfo("com.whatsapp", PackageManager.GET_ACTIVITIES);

                    } catch (PackageManager.NameNotFoundException notInstalled) {
                        Toast.makeText(activity.hostActivity, "Please Install Whatsapp First", Toast.LENGTH_SHORT).show();
                        // Going back to position - 1, page 3, keeps the user off page 4 until a
                        // package is present.
                        SlideScreenActivity.pager.setCurrentItem(position - 1);
                    }
                }
            }
        }
    }
}
