package com.jalritor.Unseen.NolastSeen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.startup.InitializationProvider;

import app.prefs.AppPreferences;

import com.jalritor.Unseen.NolastSeen.Activities.MainActivity;
import com.jalritor.Unseen.NolastSeen.Activities.SelectLanguageActivity;
import com.jalritor.Unseen.NolastSeen.Activities.Splash;
import com.jalritor.Unseen.NolastSeen.ModelClass.StartupApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;

/** The app's start: the Application's set-up and the splash leading a new user on. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /**
     * Mode 0 is Context.MODE_PRIVATE. The file name has to match the app's own, or every read here
     * sees only defaults.
     */
    private static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("unseen_shared_pref", 0);
    }

    @Test
    public void launcherSplashLeadsNewUserToLanguageChoice() {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // The launcher intent is resolved from the merged manifest, so this checks that Splash is
        // the launcher entry.
        assertEquals(Splash.class.getName(), launch.getComponent().getClassName());
        Activity splash = Screens.launch(Splash.class, launch);
        View start = splash.findViewById(R.id.startSplashbtn);
        // Runs the main looper 5 s ahead, so the start button's delayed reveal has already
        // happened.
        Screens.idle(5000);
        assertEquals(View.VISIBLE, start.getVisibility());
        start.performClick();
        Activity next = Screens.follow(splash);
        assertTrue(next instanceof SelectLanguageActivity);
        // Splash finishes itself on the way out, so it is not left on the back stack.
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

    /** The host's part at process start: it creates androidx.startup's provider from the manifest. */
    static void startProcessLifecycle() {
        // The authority must be the package name plus ".androidx-startup", as the library's
        // manifest entry declares; creating the provider runs ProcessLifecycleOwner's initializer.
        Robolectric.buildContentProvider(InitializationProvider.class)
                .create(RuntimeEnvironment.getApplication().getPackageName() + ".androidx-startup");
    }

    private static int noFills() {
        // Each app-open request in this sandbox ends in a failed load, so the count of these log
        // lines is the count of requests.
        return (int) ShadowLog.getLogsForTag("lolo").stream().filter(item -> item.msg.startsWith("onAdFailedToLoad")).count();
    }

    /**
     * Native graphics gives this test a sandbox of its own: the process lifecycle is one per process,
     * and the Applications of the other tests would be observing it too.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void returningToTheForegroundAsksForTheAppOpenAd() {
        MainScreenTest.grantNotificationAccess();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(MainActivity.mediaPermissions);
        startProcessLifecycle();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        Screens.idle(0);
        assertEquals(Lifecycle.State.RESUMED, ProcessLifecycleOwner.get().getLifecycle().getCurrentState());
        // The first launch asks once.
        assertEquals(1, noFills());
        main.pause().stop();
        // ProcessLifecycleOwner moves to CREATED only after a short delay once the last activity
        // stops; 1000 ms runs past it.
        Screens.idle(1000);
        assertEquals(Lifecycle.State.CREATED, ProcessLifecycleOwner.get().getLifecycle().getCurrentState());
        main.restart().resume();
        Screens.idle(0);
        // Coming back from the background makes a second request: 1 + 1 = 2.
        assertEquals(2, noFills());
        // Once ads are removed, coming back asks for none.
        prefs().edit().putBoolean(AppPreferences.KEY_REMOVE_ADS, true).commit();
        main.pause().stop();
        Screens.idle(1000);
        main.restart().resume();
        Screens.idle(0);
        // Still 2: the saved flag stopped the third request.
        assertEquals(2, noFills());
        // Ends in the background, as a process whose Application is being created would find it.
        main.pause().stop();
        Screens.idle(1000);
    }

    @Test
    public void nightModeFollowsTheSavedChoice() {
        StartupApp app = (StartupApp) RuntimeEnvironment.getApplication();
        // With no saved choice, the Application's start has already set the mode to NO.
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode());
        prefs().edit().putBoolean("isNight", true).commit();
        // Calling onCreate again re-reads the preference and applies it.
        app.onCreate();
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
    }
}
