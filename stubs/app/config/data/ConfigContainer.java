// Stand-in for Firebase Remote Config's ConfigContainer: not served by any registry; only the members this
// app calls. The configs JSON is the field b of Y4.e_2, the name under which the listener reads it.
package app.config.data;

import org.json.JSONObject;

public class ConfigContainer extends Y4.e_2 {
    public ConfigContainer(JSONObject configs) {
        super(configs);
    }

    public static ConfigContainerBuilder newBuilder() {
        return new ConfigContainerBuilder();
    }
}
