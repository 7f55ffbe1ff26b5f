// Stand-in for Firebase Remote Config's ConfigContainer: not served by any registry; only the members this
// app calls.
package app.config.data;

import org.json.JSONObject;

public class ConfigContainer {
    /** getConfigs(): the key/value JSON of the template. */
    public final JSONObject configs;

    public ConfigContainer(JSONObject configs) {
        this.configs = configs;
    }

    public static ConfigContainerBuilder newBuilder() {
        return new ConfigContainerBuilder();
    }
}
