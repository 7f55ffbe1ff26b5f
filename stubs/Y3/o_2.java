// Stand-in for the Play Core service connection manager (R8-renamed internal): only the members this
// app calls; a() is the handler requests are posted on (the main looper).
package Y3;

import android.os.Handler;
import android.os.Looper;

public class o_2 {
    public final Handler handler = new Handler(Looper.getMainLooper());

    public Handler a() {
        return handler;
    }
}
