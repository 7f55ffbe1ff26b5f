// Stand-in for a library internal that R8 renamed (not public/served under this name): only the members this app calls.
package V1;

import android.content.Context;

public class f_2 {
    public final Context y;

    public f_2(Context context, int kind) {
        this.y = context;
    }
}
