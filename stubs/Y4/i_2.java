// Stand-in for Firebase Remote Config's ConfigGetParameterHandler, under the obfuscated name the completion
// listener reads: not served by any registry; only the members this app calls.
package Y4;

import android.util.Log;

public class i_2 {
    /** The activated-config cache. */
    public final c_2 c;
    /** The defaults cache (res/xml/firebase.xml). */
    public final c_2 d;

    public i_2(c_2 activated, c_2 defaults) {
        this.c = activated;
        this.d = defaults;
    }

    public String getString(String key) {
        String active = getStringFromCache(c, key);
        if (active != null) {
            b(key, c.c());
            return active;
        }
        String defaultValue = getStringFromCache(d, key);
        if (defaultValue != null) {
            return defaultValue;
        }
        c(key, "String");
        return "";
    }

    /**
     * callListeners: tells the personalization listeners that an active value was read. This app
     * registers none, so there is nobody to tell.
     */
    public void b(String key, e_2 container) {
    }

    /** Logs that no value of the given type exists for the key. */
    public static void c(String key, String type) {
        Log.w("FirebaseRemoteConfig", String.format("No value of type '%s' exists for parameter key '%s'.", type, key));
    }

    private static String getStringFromCache(c_2 cache, String key) {
        e_2 container = cache.c();
        if (container == null) {
            return null;
        }
        return container.b.optString(key, null);
    }
}
