/*
 * Lets one class serve many unrelated callback interfaces. The int type, chosen at construction,
 * decides which role an instance plays and what the two untyped fields payload and owner hold.
 * Most constructors only set type and fill the fields. The EditText constructor does more: it
 * attaches an emoji watcher to the field and installs a shared editable factory. Callbacks cast
 * payload and owner to the types their role expects, so an instance only works for the calls that
 * match how it was built; other calls fail at a cast or a null dereference.
 */
package app.support;

import glide.AnimatedImageDrawableResource;

import android.animation.Animator;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.graphics.ImageDecoder;
import android.graphics.drawable.AnimatedImageDrawable;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.widget.EditText;

import androidx.core.os.CancellationSignal;

import com.jalritor.Unseen.NolastSeen.ModelClass.MyRoomDB.RoomDB_Impl;
import com.jalritor.Unseen.NolastSeen.ModelClass.StartupApp;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.internal.util.client.zzo;
import com.google.android.gms.ads.mediation.MediationNativeListener;
import com.google.android.gms.ads.mediation.UnifiedNativeAdMapper;
import com.google.android.gms.ads.mediation.customevent.CustomEventAdapter;
import com.google.android.gms.ads.mediation.customevent.CustomEventNativeListener;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.google.android.play.core.appupdate.internal.zzaf;

import app.config.FirebaseRemoteConfig;
import app.config.data.ConfigCacheClient;
import app.config.data.ConfigContainer;
import app.config.data.ConfigGetParameterHandler;
import app.webview.support.DispatchWrapper;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import emoji.EmojiEditableFactory;
import emoji.EmojiTextWatcher;

import org.json.JSONException;

import crashlytics.SendReportsContinuation;

import effects.SpecialEffectsOperation;

import lottie.CallbackValue;

import crashlytics.CrashlyticsController;

/**
 * Of the overridden methods, only onComplete, equals, hashCode and toString branch on type. The
 * ad, cancel, provider, update and continuation callbacks read payload and owner directly, without
 * checking type first.
 */
public class MultiTypeHolder implements OnCompleteListener, CustomEventNativeListener, zzaf, inject.InstanceProvider, CancellationSignal.OnCancelListener, SuccessContinuation {
    // selects which role this instance plays in the shared callbacks below
    public final int type;
    /**
     * First untyped slot, whose meaning depends on the role: for example a FirebaseRemoteConfig
     * for type 3, the Animator for onCancel, the custom-event adapter for the ad callbacks, or the
     * lower bound for type 5.
     */
    public Object payload;
    /**
     * Second slot, usually the object a callback reports to or reads from: for example StartupApp
     * for type 3, the MediationNativeListener for the ad callbacks, or the CrashlyticsController
     * for then.
     */
    public Object owner;

    /**
     * Stores the role and both slots exactly as given; nothing checks that the field types match
     * the role.
     */
    public MultiTypeHolder(int type, Object owner, Object payload) {
        this.type = type;
        this.owner = owner;
        this.payload = payload;
    }

    /**
     * Same result as the three-argument constructor, with the arguments in a different order; the
     * boolean only gives a distinct signature and is never read.
     */
    public MultiTypeHolder(Object payload, Object owner, int type, boolean unused) {
        this.type = type;
        this.payload = payload;
        this.owner = owner;
    }

    /**
     * Type 0 puts the Room database in payload and a freshly built binder.UserInsertAdapter in
     * owner.
     */
    public MultiTypeHolder(RoomDB_Impl roomDB_Impl) {
        this.type = 0;
        this.payload = roomDB_Impl;
        this.owner = new binder.UserInsertAdapter(6);
    }

    /**
     * Type 1 keeps the EditText in payload and the new watcher in owner. It registers the watcher
     * on the field before installing the shared factory.
     */
    public MultiTypeHolder(EditText editText) {
        this.type = 1;
        this.payload = editText;
        EmojiTextWatcher watcher = new EmojiTextWatcher(editText);
        this.owner = watcher;
        editText.addTextChangedListener(watcher);
        // Double-checked locking: the unlocked read skips the lock once the factory exists, and
        // the second check under the lock stops two threads from each creating one.
        if (EmojiEditableFactory.instance == null) {
            synchronized (EmojiEditableFactory.instanceLock) {
                if (EmojiEditableFactory.instance == null) {
                    EmojiEditableFactory factory = new EmojiEditableFactory();
                    try {
                        // The lookup passes false so the class is not initialised; if it is absent
                        // the factory is still published with watcherClass left unset.
                        EmojiEditableFactory.watcherClass = Class.forName("android.text.DynamicLayout$ChangeWatcher", false, EmojiEditableFactory.class.getClassLoader());
                    } catch (Throwable ignored) {
                        // the watcher class is optional
                    }
                    // Published only after watcherClass is set, so a thread that sees instance non-null also sees
                    // the lookup result.
                    EmojiEditableFactory.instance = factory;
                }
            }
        }
        // Every EditText built this way shares this one factory instance.
        editText.setEditableFactory(EmojiEditableFactory.instance);
    }

    /**
     * Type 2: owner holds the fixed value that extractValue returns, and payload holds a scratch
     * FrameInfo that updateAndExtract overwrites on each call.
     */
    public MultiTypeHolder(CallbackValue result) {
        this.type = 2;
        this.payload = new lottie.FrameInfo(0);
        this.owner = result;
    }

    /**
     * Type 9 keeps the component source in owner and a new HashMap of its own in payload.
     */
    public MultiTypeHolder(components.ComponentSource source) {
        this.type = 9;
        this.payload = new HashMap();
        this.owner = source;
    }

    /**
     * Type 11 keeps the component in payload; owner bundles the two given dependencies with a
     * third, freshly constructed Dependency.
     */
    public MultiTypeHolder(components.Component component, components.Dependency firstDependency, components.Dependency secondDependency) {
        this.type = 11;
        this.payload = component;
        this.owner = new components.DependencySet(firstDependency, secondDependency, new components.Dependency());
    }

    /**
     * Type 14 leaves both fields null; every other type gets a fresh state object in payload.
     */
    public MultiTypeHolder(int type) {
        this.type = type;
        switch (type) {
            case 14:
                break;
            default:
                // With owner left null, extractValue on such an instance returns null.
                this.payload = new lottie.FrameInfo(0);
                this.owner = null;
                break;
        }
    }

    /**
     * Static, so it uses no instance state. It passes width, height and options to the header
     * listener, then returns a resource only when decoding produced an AnimatedImageDrawable. A
     * still image gives some other Drawable and is rejected with IOException rather than returned.
     */
    public static AnimatedImageDrawableResource decodeAnimatedDrawable(ImageDecoder.Source source, int width, int height, com.bumptech.glide.load.Options options) throws IOException {
        Drawable draw = ImageDecoder.decodeDrawable(source, new glide.DefaultOnHeaderDecodedListener(width, height, options));
        if (draw instanceof AnimatedImageDrawable) {
            return new AnimatedImageDrawableResource(2, (AnimatedImageDrawable) draw);
        }
        throw new IOException("Received unexpected drawable type for animated image, failing: " + draw);
    }

    /**
     * Type 3 handles the remote-config fetch result. Any other type treats owner as PendingTasks
     * and removes the TaskCompletionSource in payload from its pending map, whether the task
     * succeeded or not.
     */
    @Override
    public void onComplete(Task task) {
        switch (type) {
            case 3:
                // isSuccessful is false for failed and cancelled tasks alike, so both take the
                // FAILED branch.
                if (task.isSuccessful()) {
                    Log.d("result_check", "SUCCESS");
                    FirebaseRemoteConfig remoteConfig = (FirebaseRemoteConfig) this.payload;
                    ConfigGetParameterHandler handler = remoteConfig.handler;
                    ConfigCacheClient activeCache = handler.activatedConfigsCache;
                    // The activated config is tried first; its config_version takes precedence
                    // over the one in the default config.
                    ConfigContainer activeContainer = activeCache.getBlocking();
                    Long defaultVersion = null;
                    Long activeVersion;
                    if (activeContainer != null) {
                        try {
                            // getLong throws when config_version is missing or not numeric, and
                            // that case is treated the same as having no value.
                            activeVersion = activeContainer.configs.getLong("config_version");
                        } catch (JSONException unused) {
                            activeVersion = null;
                        }
                    } else {
                        activeVersion = null;
                    }
                    long configVersion;
                    if (activeVersion != null) {
                        // Listeners are told only when the version comes from the activated
                        // config; the default and zero fallbacks notify no one.
                        handler.callListeners("config_version", activeCache.getBlocking());
                        configVersion = activeVersion;
                    } else {
                        ConfigContainer defaultContainer = handler.defaultConfigsCache.getBlocking();
                        if (defaultContainer != null) {
                            try {
                                defaultVersion = defaultContainer.configs.getLong("config_version");
                            } catch (JSONException unused) {
                            }
                        }
                        if (defaultVersion != null) {
                            configVersion = defaultVersion;
                        } else {
                            ConfigGetParameterHandler.logParameterValueDoesNotExist("config_version", "Long");
                            // When neither source has a version the result is 0. The stored
                            // preference also reads as 0 when absent, so a first run that finds no
                            // version returns early and writes nothing.
                            configVersion = 0;
                        }
                    }
                    StartupApp app = (StartupApp) this.owner;

                    // The key "config_verison" must stay spelled this way to match what is written
                    // below, or every run would look like a new version. Debuggable builds never
                    // overwrite stored ids.
                    if (app.settings.sharedPreferences.getLong("config_verison", 0) == configVersion || (app.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
                        return;
                    } else {
                        Log.d("result_check", "Update Preferences data");

                        // Each id is read from the remote config and copied to its own preference
                        // key; for example admob_banner is stored under my_banner.
                        String appId = remoteConfig.getString("admob_app_id");
                        String bannerId = remoteConfig.getString("admob_banner");
                        String interstitialId = remoteConfig.getString("admob_interstitial");
                        String nativeId = remoteConfig.getString("admob_native");
                        String appOpenId = remoteConfig.getString("app_open_ad");

                        // Each key gets its own editor and apply call. apply updates the in-memory
                        // preferences at once and writes to disk in the background, so none of
                        // these calls blocks or reports failure.
                        android.content.SharedPreferences.Editor appIdEditor = app.settings.sharedPreferences.edit();
                        appIdEditor.putString("my_app_id", appId);
                        appIdEditor.apply();
                        Log.d("result_check", appId);


                        android.content.SharedPreferences.Editor bannerEditor = app.settings.sharedPreferences.edit();
                        bannerEditor.putString("my_banner", bannerId);
                        bannerEditor.apply();
                        Log.d("result_check_banner", bannerId);

                        android.content.SharedPreferences.Editor interstitialEditor = app.settings.sharedPreferences.edit();
                        interstitialEditor.putString("my_interstitial", interstitialId);
                        interstitialEditor.apply();

                        android.content.SharedPreferences.Editor nativeEditor = app.settings.sharedPreferences.edit();
                        nativeEditor.putString("my_native", nativeId);
                        nativeEditor.apply();

                        android.content.SharedPreferences.Editor appOpenEditor = app.settings.sharedPreferences.edit();
                        appOpenEditor.putString("my_app_open", appOpenId);
                        appOpenEditor.apply();

                        // The version is written after the ids, so a run interrupted before it
                        // writes them all again next time.
                        SharedPreferences.Editor versionEditor = app.settings.sharedPreferences.edit();
                        versionEditor.putLong("config_verison", configVersion);
                        versionEditor.apply();
                    }
                } else {
                    // A failed fetch only logs; the stored ids and version stay as they were.
                    Log.d("result_check", "FAILED");
                }
                return;
            default:
                ((Map) ((components.PendingTasks) this.owner).pending).remove((TaskCompletionSource) this.payload);
                return;
        }
    }

    /**
     * Calls end rather than cancel on the animator, so it jumps to its final values. The owning
     * operation is then logged at verbose level only.
     */
    @Override
    public void onCancel() {
        ((Animator) this.payload).end();
        if (Log.isLoggable("FragmentManager", 2)) {
            Log.v("FragmentManager", "Animator from operation " + ((SpecialEffectsOperation) this.owner) + " has been canceled.");
        }
    }

    /**
     * Builds a new ProvidedComponent on every call from what the payload provider yields now and
     * what owner currently holds; nothing is cached.
     */
    @Override
    public Object get() {
        components.Dependency dependency = (components.Dependency) ((inject.InstanceProvider) this.payload).get();
        components.ProvidedInstance extra = (components.ProvidedInstance) ((inject.InstanceHolder) this.owner).instance;
        return new components.ProvidedComponent(dependency, extra);
    }

    /**
     * Continuation on the send decision. True approves data collection and chains the sending of
     * cached reports after the task in payload. False deletes the cached report files and
     * completes unsentReportsHandled.
     */
    @Override
    public Task then(Object answer) {
        Boolean send = (Boolean) answer;
        boolean booleanValue = send.booleanValue();
        CrashlyticsController controller = (CrashlyticsController) this.owner;
        if (booleanValue) {
            if (Log.isLoggable("FirebaseCrashlytics", 3)) {
                Log.d("FirebaseCrashlytics", "Sending cached crash reports...", null);
            }
            boolean granted = send.booleanValue();
            crashlytics.DataCollectionArbiter arbiter = controller.dataCollectionArbiter;
            if (!granted) {
                throw new IllegalStateException("An invalid data collection token was used.");
            }
            ((TaskCompletionSource) arbiter.dataCollectionExplicitlyApproved).setResult(null);
            // Sending runs on the background worker's executor, and only after the payload task
            // succeeds; SendReportsContinuation receives this holder.
            return ((Task) this.payload).onSuccessTask(controller.backgroundWorker.executor, new SendReportsContinuation(this));
        }
        if (Log.isLoggable("FirebaseCrashlytics", 2)) {
            Log.v("FirebaseCrashlytics", "Deleting cached crash reports...", null);
        }
        // First removes files matching reportFileFilter in the controller's files directory.
        for (File file : (List<File>) crashlytics.FileStore.safeArrayToList(((File) controller.files.directory).listFiles(CrashlyticsController.reportFileFilter))) {
            file.delete();
        }
        // Then empties the persistence store's regular, priority and native report directories, in
        // that order.
        crashlytics.FileStore store = ((crashlytics.ReportPersistence) controller.reports.persistence).fileStore;
        crashlytics.ReportPersistence.deleteFiles(crashlytics.FileStore.safeArrayToList(((File) store.reportsDir).listFiles()));
        crashlytics.ReportPersistence.deleteFiles(crashlytics.FileStore.safeArrayToList(((File) store.priorityReportsDir).listFiles()));
        crashlytics.ReportPersistence.deleteFiles(crashlytics.FileStore.safeArrayToList(((File) store.nativeReportsDir).listFiles()));
        // The returned task is already complete, so anything chained on it runs straight away.
        controller.unsentReportsHandled.setResult(null);
        return Tasks.forResult(null);
    }

    /**
     * Type 14 equals another pair with equal halves; other types use identity.
     */
    @Override
    public boolean equals(Object obj) {
        switch (this.type) {
            case 14:
                // Objects.equals lets null halves match, so two type-14 holders whose payload and
                // owner are both null are equal.
                return obj instanceof MultiTypeHolder && java.util.Objects.equals(((MultiTypeHolder) obj).payload, this.payload) && java.util.Objects.equals(((MultiTypeHolder) obj).owner, this.owner);
            default:
                return super.equals(obj);
        }
    }

    @Override
    public int hashCode() {
        switch (this.type) {

            case 14:
                // XOR of the two strings' hashes, with 0 for null, which agrees with equals. For
                // example, the pair ("a", "a") hashes to 97 ^ 97 = 0. A non-String slot throws
                // ClassCastException.
                return ((String) this.payload == null ? 0 : ((String) this.payload).hashCode()) ^ (((String) this.owner) != null ? ((String) this.owner).hashCode() : 0);
            default:
                return super.hashCode();
        }
    }

    /**
     * Each custom-event callback logs a fixed message, then forwards to the mediation listener in
     * owner, passing the adapter in payload as the source.
     */
    @Override
    public void onAdClicked() {
        zzo.zze("Custom event adapter called onAdClicked.");
        ((MediationNativeListener) this.owner).onAdClicked((CustomEventAdapter) this.payload);
    }

    @Override
    public void onAdClosed() {
        zzo.zze("Custom event adapter called onAdClosed.");
        ((MediationNativeListener) this.owner).onAdClosed((CustomEventAdapter) this.payload);
    }

    /**
     * The int-code overload and the AdError overload below each forward their argument unchanged
     * to the matching listener overload.
     */
    @Override
    public void onAdFailedToLoad(int errorCode) {
        zzo.zze("Custom event adapter called onAdFailedToLoad.");
        ((MediationNativeListener) this.owner).onAdFailedToLoad((CustomEventAdapter) this.payload, errorCode);
    }

    @Override
    public void onAdImpression() {
        zzo.zze("Custom event adapter called onAdImpression.");
        ((MediationNativeListener) this.owner).onAdImpression((CustomEventAdapter) this.payload);
    }

    @Override
    public void onAdLeftApplication() {
        zzo.zze("Custom event adapter called onAdLeftApplication.");
        ((MediationNativeListener) this.owner).onAdLeftApplication((CustomEventAdapter) this.payload);
    }

    /**
     * The mapper is passed through unchanged, together with the adapter.
     */
    @Override
    public void onAdLoaded(UnifiedNativeAdMapper unifiedNativeAdMapper) {
        zzo.zze("Custom event adapter called onAdLoaded.");
        ((MediationNativeListener) this.owner).onAdLoaded((CustomEventAdapter) this.payload, unifiedNativeAdMapper);
    }

    @Override
    public void onAdOpened() {
        zzo.zze("Custom event adapter called onAdOpened.");
        ((MediationNativeListener) this.owner).onAdOpened((CustomEventAdapter) this.payload);
    }

    @Override
    public void onAdFailedToLoad(AdError adError) {
        zzo.zze("Custom event adapter called onAdFailedToLoad.");
        ((MediationNativeListener) this.owner).onAdFailedToLoad((CustomEventAdapter) this.payload, adError);
    }


    /**
     * Type 5 prints the slots as bounds; for example payload 1 and owner 9 give Bounds{lower=1
     * upper=9}. Type 14 casts both slots to String.
     */
    @Override
    public String toString() {
        switch (this.type) {
            case 5:
                return "Bounds{" +
                        "lower=" + this.payload +
                        " upper=" + this.owner + "}";
            case 14:
                return "Pair{" + ((String) this.payload) + " " + ((String) this.owner) + "}";
            default:
                return super.toString();
        }
    }
    /**
     * The state argument is ignored; the stored CallbackValue is always returned.
     */
    public Object extractValue(lottie.FrameInfo state) {
        return (CallbackValue) this.owner;
    }

    /**
     * Creates a new UpdateService on each call. It takes the context from the ContextModule
     * wrapped by the payload's DispatchWrapper, and passes in the object that owner's zza returns.
     */
    @Override
    public Object zza() {
        Context context = ((update.ContextModule) ((DispatchWrapper) this.payload).target).context;
        Object created = ((zzaf) this.owner).zza();
        return new update.UpdateService(context, (update.ServiceDependency) created);
    }

    /**
     * Overwrites the FrameInfo in payload with all seven values and returns extractValue's result.
     * The same object is reused, so it holds only the latest call's values.
     */
    public Object updateAndExtract(float f, float f2, Object obj, Object obj2, float f3, float f4, float f5) {
        lottie.FrameInfo state = (lottie.FrameInfo) this.payload;
        state.startFrame = f;
        state.endFrame = f2;
        state.startValue = obj;
        state.endValue = obj2;
        state.linearKeyframeProgress = f3;
        state.interpolatedKeyframeProgress = f4;
        state.overallProgress = f5;
        return extractValue(state);
    }

}
