// Stand-in for Firebase Remote Config's ConfigContainer, under the obfuscated name the completion listener
// reads: not served by any registry; only the members this app calls.
package Y4;

import org.json.JSONObject;

public class e_2 {
    /** getConfigs(): the key/value JSON of the template. */
    public final JSONObject b;

    public e_2(JSONObject configs) {
        this.b = configs;
    }
}
