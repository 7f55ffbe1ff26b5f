// Stand-in for the Play Core service connection manager (R8-renamed internal): only the members this
// app calls; getHandler() is the handler requests are posted on (the main looper).
package binding;

import android.os.Handler;
import android.os.Looper;

public class RemoteConnection {
    public final Handler handler = new Handler(Looper.getMainLooper());

    public Handler getHandler() {
        return handler;
    }
}
