// Stand-in for the Play Core internal logger (R8-renamed, not public under this name): only the
// members this app calls.
package logging;

import android.util.Log;

import java.util.Locale;

public class Logger {
    /** The library's shared logger. */
    public static final Logger playCore = new Logger("PlayCore");

    public final String tag;

    public Logger(String tag) {
        this.tag = tag;
    }

    /** Formats a message with the tag prefix, as the library's logger does. */
    public static String format(String tag, String format, Object[] args) {
        return tag + " : " + String.format(Locale.US, format, args);
    }

    public void info(String format, Object[] args) {
        if (Log.isLoggable("PlayCore", Log.INFO)) {
            Log.i("PlayCore", format(tag, format, args));
        }
    }

    /** Logs the message to Logcat under this logger's tag. */
    public void info(String message) {
        Log.i(tag, message);
    }
}
