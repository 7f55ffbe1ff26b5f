// Stand-in for androidx.core FontProvider.ContentQueryWrapper (package-private in androidx.core): only the members this app calls.
package provider;

import android.database.Cursor;
import android.net.Uri;

public interface ProviderQuery {
    Cursor query(Uri uri, String[] projection, String[] selectionArgs);

    void close();
}
