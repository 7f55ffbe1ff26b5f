// Stand-in for Firebase Remote Config's ConfigContainer.Builder: not served by any registry; only the
// members this app calls.
package app.config.data;

import org.json.JSONException;
import org.json.JSONObject;

public class ConfigContainerBuilder {
    public JSONObject defaults = new JSONObject();

    /** The container gets its own copy of the configs, so later edits of defaults do not leak in. */
    public ConfigContainer build() throws JSONException {
        return new ConfigContainer(new JSONObject(defaults.toString()));
    }
}
