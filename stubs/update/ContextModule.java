// Stand-in for the Play Core app-update module that holds the application context (an R8-renamed
// internal, not public under this name): only the members this app calls.
package update;

import android.content.Context;

public class ContextModule {
    public final Context context;

    public ContextModule(Context context, int kind) {
        this.context = context;
    }
}
