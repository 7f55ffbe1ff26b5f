// Stand-in for Firebase Remote Config's ConfigMetadataClient: not served by any registry; only the members
// this app calls. Settings and the last fetch time are kept in its SharedPreferences file.
package app.config.data;

import android.content.SharedPreferences;

import app.config.FirebaseRemoteConfigSettings;

public class ConfigMetadataClient {
    public final SharedPreferences prefs;

    public ConfigMetadataClient(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    public void setConfigSettings(FirebaseRemoteConfigSettings settings) {
        prefs.edit().putLong("minimum_fetch_interval_in_seconds", settings.minimumFetchIntervalInSeconds).commit();
    }

    /** Epoch millis of the last completed fetch, or -1 before the first one. */
    public long getLastFetchTime() {
        return prefs.getLong("last_fetch_time_in_millis", -1L);
    }

    public void setLastFetchTime(long timeMillis) {
        prefs.edit().putLong("last_fetch_time_in_millis", timeMillis).commit();
    }
}
