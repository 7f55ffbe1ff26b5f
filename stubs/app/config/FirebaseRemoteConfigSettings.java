// Stand-in for Firebase Remote Config's FirebaseRemoteConfigSettings: not served by any registry; only the
// members this app calls.
package app.config;

public class FirebaseRemoteConfigSettings {
    /** Seconds a fetched template stays fresh before a new fetch goes out (12 hours unless set). */
    public long minimumFetchIntervalInSeconds = 43200L;
}
