// Stand-in for play-services-appset's app-set-id store (not served by any registry): only the
// members this app calls.
package appset;

import android.content.Context;
import android.content.SharedPreferences;

public class AppSetIdStore {
    public final Object context;

    public AppSetIdStore(Context context) {
        this.context = context;
    }

    public static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences("app_set_id_storage", 0);
    }
}
