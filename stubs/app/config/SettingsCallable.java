// Stand-in for Firebase Remote Config's setConfigSettingsAsync callable (kind 1): not served by any
// registry; only the members this app calls. It stores the settings in the metadata prefs.
package app.config;

import java.util.concurrent.Callable;

public class SettingsCallable implements Callable<Void> {
    public final int kind;
    public final FirebaseRemoteConfig remoteConfig;
    public final FirebaseRemoteConfigSettings settings;

    public SettingsCallable(int kind, FirebaseRemoteConfig remoteConfig, FirebaseRemoteConfigSettings settings) {
        this.kind = kind;
        this.remoteConfig = remoteConfig;
        this.settings = settings;
    }

    @Override
    public Void call() {
        remoteConfig.fetchHandler.metadata.setConfigSettings(settings);
        return null;
    }
}
