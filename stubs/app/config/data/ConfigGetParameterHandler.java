// Stand-in for Firebase Remote Config's ConfigGetParameterHandler: not served by any registry; only the
// members this app calls.
package app.config.data;

import android.util.Log;

public class ConfigGetParameterHandler {
    public final ConfigCacheClient activatedConfigsCache;
    /** The defaults cache (res/xml/firebase.xml). */
    public final ConfigCacheClient defaultConfigsCache;

    public ConfigGetParameterHandler(ConfigCacheClient activated, ConfigCacheClient defaults) {
        this.activatedConfigsCache = activated;
        this.defaultConfigsCache = defaults;
    }

    public String getString(String key) {
        String active = getStringFromCache(activatedConfigsCache, key);
        if (active != null) {
            callListeners(key, activatedConfigsCache.getBlocking());
            return active;
        }
        String defaultValue = getStringFromCache(defaultConfigsCache, key);
        if (defaultValue != null) {
            return defaultValue;
        }
        logParameterValueDoesNotExist(key, "String");
        return "";
    }

    /**
     * Tells the personalization listeners that an active value was read. This app registers none,
     * so there is nobody to tell.
     */
    public void callListeners(String key, ConfigContainer container) {
    }

    /** Logs that no value of the given type exists for the key. */
    public static void logParameterValueDoesNotExist(String key, String type) {
        Log.w("FirebaseRemoteConfig", String.format("No value of type '%s' exists for parameter key '%s'.", type, key));
    }

    private static String getStringFromCache(ConfigCacheClient cache, String key) {
        ConfigContainer container = cache.getBlocking();
        if (container == null) {
            return null;
        }
        return container.configs.optString(key, null);
    }
}
