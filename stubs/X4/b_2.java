// Stand-in for Firebase Remote Config's FirebaseRemoteConfig, under the obfuscated name the completion
// listener (MultiTypeHolder type 3) casts to: not served by any registry; only the members this app calls.
// The instance is always an app.config.RemoteConfigClient.
package X4;

import Y4.i_2;

public class b_2 {
    /** The get-parameter handler (getHandler). */
    public final i_2 h;

    public b_2(i_2 h) {
        this.h = h;
    }

    /** getString(key): the active value, else the default, else "". */
    public String a(String key) {
        return h.getString(key);
    }
}
