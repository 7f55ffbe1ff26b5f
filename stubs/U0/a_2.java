// Stand-in for the Play Core Logger (R8-renamed internal): only the members this app calls.
package U0;

import android.util.Log;

import java.util.Locale;

public class a_2 {
    public final String x;

    public a_2(String tag) {
        this.x = tag;
    }

    /** Formats a message with the tag prefix, as the library's logger does. */
    public static String c(String tag, String format, Object[] args) {
        return tag + " : " + String.format(Locale.US, format, args);
    }

    public void b(String format, Object[] args) {
        if (Log.isLoggable("PlayCore", Log.INFO)) {
            Log.i("PlayCore", c(x, format, args));
        }
    }
}
