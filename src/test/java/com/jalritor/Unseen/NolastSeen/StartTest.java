package com.jalritor.Unseen.NolastSeen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import androidx.appcompat.app.AppCompatDelegate;

import com.jalritor.Unseen.NolastSeen.Activities.SelectLanguageActivity;
import com.jalritor.Unseen.NolastSeen.Activities.Splash;
import com.jalritor.Unseen.NolastSeen.ModelClass.StartupApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The start job: the Application's set-up and the splash leading a new user on. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    private static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("unseen_shared_pref", 0);
    }

    @Test
    public void launcherSplashLeadsNewUserToLanguageChoice() {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        assertEquals(Splash.class.getName(), launch.getComponent().getClassName());
        Activity splash = Screens.launch(Splash.class, launch);
        View start = splash.findViewById(R.id.startSplashbtn);
        Screens.idle(5000);
        assertEquals(View.VISIBLE, start.getVisibility());
        start.performClick();
        Activity next = Screens.follow(splash);
        assertTrue(next instanceof SelectLanguageActivity);
        assertTrue(splash.isFinishing());
    }

    @Test
    public void remoteConfigDefaultsBecomeTheAdUnitPrefs() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof StartupApp);
        // The fetch runs on a background executor: run the main looper until its result is stored.
        ChatTest.until(() -> prefs().getLong("config_verison", 0) != 0);
        assertEquals(1L, prefs().getLong("config_verison", 0));
        assertEquals("ca-app-pub-0000000000000000/0000000000", prefs().getString("my_banner", null));
        assertEquals("ca-app-pub-0000000000000000/0000000000", prefs().getString("my_app_open", null));
        assertEquals("ca-app-pub-0000000000000000~0000000000", prefs().getString("my_app_id", null));
    }

    @Test
    public void nightModeFollowsTheSavedChoice() {
        StartupApp app = (StartupApp) RuntimeEnvironment.getApplication();
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode());
        prefs().edit().putBoolean("isNight", true).commit();
        app.onCreate();
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
    }
}
