// Stand-in for the DataStore file producer used by a Firebase internal factory: DataStore is not served; only the members this app calls.
package storage;

import android.content.Context;

public final class StoreFileProvider {
    public final Context context;
    public final int kind;

    public StoreFileProvider(Context context, int kind) {
        this.context = context;
        this.kind = kind;
    }
}
