/*
 * Sets up process-wide services when the application starts, and shows an app-open ad when the app
 * comes back to the foreground. onCreate applies the stored night-mode flag and configures Remote
 * Config with a zero minimum fetch interval and defaults parsed from an XML resource. It then
 * chains a fetch and activate, initializes the Mobile Ads SDK, and finally creates the
 * AppOpenAdManager. The activity-lifecycle callbacks keep currentActivity pointing at the last
 * started activity, and the process observer's onStart uses it to decide whether and where to show
 * the ad. Activities start only after onCreate returns, so appOpenAdManager exists before those
 * callbacks read it.
 */
package com.jalritor.Unseen.NolastSeen.ModelClass;

import app.prefs.AppPreferences;

import app.chat.listeners.InitializationListener;

import app.media.AppOpenAdManager;
import app.media.AppOpenFullScreenCallback;
import app.media.TimeUtil;

import app.support.MultiTypeHolder;

import app.tasks.VoiceNoteTask;

import com.google.android.gms.tasks.Tasks;
import androidx.multidex.MultiDex;
import app.config.SettingsCallable;
import app.ads.ShowAdListener;
import androidx.appcompat.app.AppCompatDelegate;
import app.config.ActivateContinuation;
import app.config.FirebaseRemoteConfigSettings;
import app.config.FirebaseRemoteConfig;
import app.config.RemoteConfigComponent;
import app.config.data.ConfigContainer;
import app.config.data.ConfigContainerBuilder;
import app.config.data.ConfigMetadataClient;
import app.config.data.ConfigFetchHandler;
import app.config.TaskContinuation;
import app.firebase.DirectExecutor;
import app.config.FetchContinuation;
import app.firebase.FirebaseApp;
import com.google.android.gms.tasks.Task;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.jalritor.Unseen.NolastSeen.R;
import com.jalritor.Unseen.NolastSeen.Activities.SlideScreenActivity;
import com.jalritor.Unseen.NolastSeen.Activities.Splash;
import com.google.android.gms.ads.MobileAds;

import java.io.IOException;
import java.util.Date;
import java.util.HashMap;
import java.util.concurrent.Executor;

import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class StartupApp extends Application implements Application.ActivityLifecycleCallbacks, DefaultLifecycleObserver {


    public static final int INITIAL_ZERO = 0;

    public AppOpenAdManager appOpenAdManager;

    public AppPreferences settings;

    /**
     * Holds the last activity started while no app-open ad was showing. It is null until the first
     * activity starts.
     */
    public Activity currentActivity;

    @Override
    public final void onCreate(LifecycleOwner owner) {}

    @Override
    public final void attachBaseContext(Context base) {
        attachAndInstall(base);
        MultiDex.install(this);
    }

    public final void attachAndInstall(Context base) {
        // The base context is attached before MultiDex.install runs, so install always sees
        // an attached context.
        super.attachBaseContext(base);
        MultiDex.install(this);
    }

    @Override
    public final void onResume(LifecycleOwner owner) {}

    @Override // android.app.Application
    public final void onCreate() {
        DirectExecutor directExecutor = DirectExecutor.INSTANCE;
        super.onCreate();

        MultiDex.install(this);

        FirebaseApp.initializeApp(this);
        settings= new AppPreferences(this);

        // Both registrations are needed: the activity callbacks feed currentActivity, and the
        // process observer receives onStart when the app moves to the foreground.
        registerActivityLifecycleCallbacks(this);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);

        // A missing "isNight" key counts as false, which keeps night mode off.
        if (!settings.sharedPreferences.getBoolean("isNight", false)) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        }else{
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        }

        FirebaseApp.initializeApp(this);

        FirebaseRemoteConfig remoteConfig = ((RemoteConfigComponent) FirebaseApp.getInstance().get(RemoteConfigComponent.class)).getDefault();
        FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings();
        // The zero interval is copied into a new settings object and applied by a SettingsCallable
        // with code 1 on the Remote Config executor. The returned task is not awaited.
        configSettings.minimumFetchIntervalInSeconds = 0L;
        FirebaseRemoteConfigSettings newConfig = new FirebaseRemoteConfigSettings();
        newConfig.minimumFetchIntervalInSeconds = configSettings.minimumFetchIntervalInSeconds;
        SettingsCallable configUpdateCall = new SettingsCallable(1, remoteConfig, newConfig);
        Executor executor = remoteConfig.executor;
        Tasks.call(executor, configUpdateCall);
        Context context = remoteConfig.context;
        HashMap defaultsMap = new HashMap();

        // Reads defaults from the firebase XML resource as entry elements, each with a key and a
        // value child. For an entry with key a and value b, the key text sets currentKey and the
        // value text sets currentValue. The closing entry tag then stores a mapped to b and clears
        // both.
        try {
            Resources resources = context.getResources();
            if (resources == null) {
                Log.e("FirebaseRemoteConfig", "Could not find the resources of the current context while trying to set defaults from an XML.");
            } else {
                XmlPullParser parser = resources.getXml(R.xml.firebase);
                String currentKey = null;
                int parserEvent = parser.getEventType();

                String currentValue;
                String currentTag = null;
                for(currentValue = null; parserEvent != XmlPullParser.END_DOCUMENT; parserEvent = parser.next()) {
                    if (parserEvent == XmlPullParser.START_TAG) {
                        currentTag = parser.getName();
                    } else if (parserEvent == XmlPullParser.END_TAG) {
                        if (parser.getName().equals("entry")) {
                            if (currentKey != null && currentValue != null) {
                                defaultsMap.put(currentKey, currentValue);
                            } else {
                                Log.w("FirebaseRemoteConfig", "An entry in the defaults XML has an invalid key and/or value tag.");
                            }

                            currentKey = null;
                            currentValue = null;
                        }

                        // Every end tag clears currentTag, so text after a closing tag is never
                        // taken as a key or a value.
                        currentTag = null;
                    } else if (parserEvent == XmlPullParser.TEXT && currentTag != null) {
                        // 65535 is the largest char value and marks no match. The hash switch
                        // narrows the tag, and equals confirms key or value, so text under any
                        // other tag is logged as unexpected.
                        char c = 65535;
                        switch(currentTag.hashCode()) {
                            case 106079:
                                if (currentTag.equals("key")) {
                                    c = 0;
                                }
                                break;
                            case 111972721:
                                if (currentTag.equals("value")) {
                                    c = 1;
                                }
                        }

                        switch(c) {
                            case 0:
                                currentKey = parser.getText();
                                break;
                            case 1:
                                currentValue = parser.getText();
                                break;
                            default:
                                Log.w("FirebaseRemoteConfig", "Encountered an unexpected tag while parsing the defaults XML.");
                        }
                    }
                }
            }
        } catch (IOException | XmlPullParserException parseError) {
            // A parse error keeps the pairs already stored in defaultsMap, and those are still
            // turned into defaults below.
            Log.e("FirebaseRemoteConfig", "Encountered an error while parsing the defaults XML file.", parseError);
        }

        ConfigContainerBuilder configBuilder = null;
        ConfigContainer defaultsContainer = null;

        // Wraps the defaults as a JSON object in a ConfigContainer. If that fails, configBuilder
        // is set to null and nothing is put in the defaults cache.
        try {
            configBuilder = ConfigContainer.newBuilder();
            configBuilder.defaults = new JSONObject(defaultsMap);
            defaultsContainer = configBuilder.build();
        } catch (JSONException e) {
            Log.e("FirebaseRemoteConfig", "The provided defaults map could not be processed.", e);
            configBuilder = null;
        }

        if (configBuilder == null) {
            Tasks.forResult(null);
        } else {
            // The container goes into the defaults cache, followed by TaskContinuation with code
            // 14 on the direct executor.
            remoteConfig.defaultConfigsCache.put(defaultsContainer).onSuccessTask(directExecutor, new TaskContinuation(14));
        }

        ConfigFetchHandler fetchHandler = remoteConfig.fetchHandler;
        ConfigMetadataClient fetchMetadata = fetchHandler.metadata;
        long defaultFetchInterval = ConfigFetchHandler.DEFAULT_MINIMUM_FETCH_INTERVAL_IN_SECONDS;
        // The fetch interval comes from the stored metadata preference, or the handler's default
        // constant when none is stored. The headers are a copy of the custom ones plus a
        // fetch-type header, so the handler's own map is left unchanged.
        long fetchIntervalInSeconds = fetchMetadata.prefs.getLong("minimum_fetch_interval_in_seconds", defaultFetchInterval);
        HashMap fetchHeaders = new HashMap(fetchHandler.customHeaders);
        fetchHeaders.put("X-Firebase-RC-Fetch-Type", "BASE/1");
        Task cachedFetchTask = fetchHandler.fetchedConfigsCache.get();
        FetchContinuation fetchContinuation = new FetchContinuation(fetchHandler, fetchIntervalInSeconds, fetchHeaders);
        // The chain runs in this order: the cached fetched configs, FetchContinuation on the fetch
        // handler's executor with the interval and headers, TaskContinuation with code 15, and
        // ActivateContinuation on the Remote Config executor. MultiTypeHolder with code 3 is the
        // completion listener. Each onSuccessTask step runs only if the step before it succeeded,
        // while the completion listener runs either way.
        cachedFetchTask.continueWith(fetchHandler.executor, fetchContinuation).onSuccessTask(directExecutor, new TaskContinuation(15)).onSuccessTask(executor, new ActivateContinuation(remoteConfig)).addOnCompleteListener(new MultiTypeHolder(3, this,remoteConfig));

        try {
            try{
                // Writes the my_app_id preference into the meta-data bundle of the ApplicationInfo
                // returned here, logging the value before and after. A missing package or a
                // missing meta-data bundle is only logged. These catches sit inside the outer try,
                // so MobileAds.initialize still runs after either failure.
                ApplicationInfo appInfo = getPackageManager().getApplicationInfo(getPackageName(),
                        PackageManager.GET_META_DATA);
                Bundle oldMetaData = appInfo.metaData;
                Log.d("app_id",  "OLD: " +oldMetaData.getString("com.google.android.gms.ads.APPLICATION_ID"));
                appInfo.metaData.putString("com.google.android.gms.ads.APPLICATION_ID",
                        settings.sharedPreferences.getString("my_app_id", "ca-app-pub-0000000000000000~0000000000"));
                Bundle newMetaData = appInfo.metaData;
                Log.d("app_id",  "NEW: " +newMetaData.getString("com.google.android.gms.ads.APPLICATION_ID"));

            } catch (PackageManager.NameNotFoundException e) {
                Log.e("new", "Failed to load meta-data, NameNotFound: " + e.getMessage());
            } catch (NullPointerException e) {
                Log.e("new", "Failed to load meta-data, NullPointer: " + e.getMessage());
            }
            // Initialize the Google Mobile Ads SDK.
            MobileAds.initialize(this, new InitializationListener(1));
        }catch (Exception e){
            e.printStackTrace();
        }

        // Created last, after the ads SDK is initialized. onActivityStarted and onStart use it
        // without a null check.
        appOpenAdManager = new AppOpenAdManager(this);

    }

    @Override
    public final void onDestroy(LifecycleOwner owner) {}

    /**
     * LifecycleObserver method that shows the app open ad when the app moves to the foreground.
     */
    @Override
    public final void onStart(LifecycleOwner owner) {
        // When showVideos is false, no ad is tried and the flag is set back to true at the end, so
        // only this one return to the foreground is skipped. The same reset happens for ad-free
        // users and when the current activity is Splash or SlideScreenActivity.
        if(!settings.isAdFree() && TimeUtil.showVideos) {
            Activity activity = currentActivity;
            if (!(activity instanceof Splash) && !(activity instanceof SlideScreenActivity)) {
                AppOpenAdManager manager = appOpenAdManager;
                ShowAdListener onShowAdCompleteListener = new ShowAdListener();

                // If the app open ad is already showing, do not show the ad again.
                if (manager.showing) {
                    Log.d("AppOpenAdManager", "The app open ad is already showing.");
                    return;
                }

                // A loaded ad is only used within four hours of loading.
                boolean adAvailable = manager.appOpenAd != null && new Date().getTime() - manager.loadedTime < 14400000L;
                AppPreferences prefsHelper = manager.prefsHelper;
                // With no fresh ad, one is requested for the manager's current activity unless the
                // user is ad-free, and nothing is shown this time.
                if (!adAvailable) {
                    Log.d("AppOpenAdManager", "The app open ad is not ready yet.");
                    if (!prefsHelper.isAdFree()){
                        manager.loadAd(manager.app.currentActivity);
                    }
                    return;
                }

                // The callback gets the manager, a new ShowAdListener and the current activity,
                // and it is attached before the delayed task below is posted.
                manager.appOpenAd.setFullScreenContentCallback(new AppOpenFullScreenCallback(manager,onShowAdCompleteListener ,activity));

                if (!prefsHelper.isAdFree()) {

                    // A full-screen, non-cancelable loading dialog held in a static field. A
                    // failure to show, for example while the activity is finishing, is ignored.
                    AppOpenAdManager.loadingDialog = new Dialog(activity);
                    AppOpenAdManager.loadingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    AppOpenAdManager.loadingDialog.setContentView(2131558563);
                    WindowManager.LayoutParams params = new WindowManager.LayoutParams();
                    params.copyFrom(AppOpenAdManager.loadingDialog.getWindow().getAttributes());
                    params.width = WindowManager.LayoutParams.MATCH_PARENT;
                    params.height = WindowManager.LayoutParams.MATCH_PARENT;
                    AppOpenAdManager.loadingDialog.getWindow().setAttributes(params);
                    AppOpenAdManager.loadingDialog.getWindow().setBackgroundDrawableResource(2131100484);
                    AppOpenAdManager.loadingDialog.setCancelable(false);

                    TextView dialogTitle = (TextView) AppOpenAdManager.loadingDialog.findViewById(R.id.dialog_title);
                    TextView dialogDescription = (TextView) AppOpenAdManager.loadingDialog.findViewById(R.id.dialog_des);

                    dialogTitle.setText("AD is Loading");
                    dialogDescription.setText("Welcome Back");
                    try {
                        AppOpenAdManager.loadingDialog.show();
                    } catch (Exception e) {
                    }

                    // The VoiceNoteTask built with the manager, the activity and code 7 runs on
                    // the main thread 1000 ms later, while the loading dialog is up.
                    Handler mainHandler = new Handler(Looper.getMainLooper());
                    Runnable showAdTask = new VoiceNoteTask(manager,activity , 7, false);
                    mainHandler.postDelayed(showAdTask, 1000L);
                }
                return;
            }
        }
        TimeUtil.showVideos = true;

    }

    @Override
    public final void onStop(LifecycleOwner owner) {}

    @Override
    public final void onPause(LifecycleOwner owner) {}

    @Override
    public final void onActivityCreated(Activity activity, Bundle savedInstanceState) {}

    @Override
    public final void onActivityStarted(Activity activity) {
        // While an app-open ad is showing, started activities are not recorded, so currentActivity
        // keeps the activity that was in front before the ad.
        if (!appOpenAdManager.showing) {
            currentActivity = activity;
        }
    }

    @Override
    public final void onActivityResumed(Activity activity) {}

    @Override
    public final void onActivityStopped(Activity activity) {}

    @Override
    public final void onActivityPaused(Activity activity) {}

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle outState) {}

    @Override
    public final void onActivityDestroyed(Activity activity) {}

}
