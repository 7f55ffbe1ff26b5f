// Stand-in for the Mobile Ads JavaScript session service: not served by any registry; only the members this app calls.
package sessions;

import com.google.android.gms.internal.ads.Nu;

import java.util.HashMap;
import java.util.Map;

/**
 * Open sessions by ad session id.
 */
public final class AdSessionService {
    public final Map sessions = new HashMap();

    public static void startSession(AdSessionService service, String adSessionId) {
        service.sessions.put(adSessionId, new Nu());
    }
}
