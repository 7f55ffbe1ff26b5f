// Stand-in for Remote Config's realtime backoff metadata (Firebase, not served by any registry):
// only the members this app calls.
package config;

import java.util.Date;

public class BackoffInfo {
    public final int failures;
    public final Date retryAfter;

    public BackoffInfo(int failures, Date retryAfter) {
        this.failures = failures;
        this.retryAfter = retryAfter;
    }
}
