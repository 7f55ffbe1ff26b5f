// Stand-in for Firebase Remote Config's setConfigSettingsAsync callable (kind 1): not served by any
// registry; only the members this app calls. It stores the settings in the metadata prefs.
package app.callables;

import app.config.ConfigSettings;
import app.config.RemoteConfigClient;

import java.util.concurrent.Callable;

public class SettingsCallable implements Callable<Void> {
    public final int kind;
    public final RemoteConfigClient remoteConfig;
    public final ConfigSettings settings;

    public SettingsCallable(int kind, RemoteConfigClient remoteConfig, ConfigSettings settings) {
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
