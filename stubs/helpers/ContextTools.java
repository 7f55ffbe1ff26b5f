// Stand-in for an unidentified library helper built around a Context: only the members this app calls.
package helpers;

import android.content.Context;

public final class ContextTools {
    public final Context context;
    public final int kind;

    public ContextTools(Context context, int kind) {
        this.context = context;
        this.kind = kind;
    }
}
