// Stand-in for the Play Core internal logger (R8-renamed, not public under this name): only the
// members this app calls; messages go to Logcat under the logger's tag.
package c4;

import android.util.Log;

public class a_2 {
    public final String tag;

    public a_2(String tag) {
        this.tag = tag;
    }

    public void c(String message) {
        Log.i(tag, message);
    }
}
