// Stand-in for androidx.core ContentInfoCompat.Compat (package-private in androidx.core): only the members this app calls.
package content;

import android.content.ClipData;
import android.view.ContentInfo;

public interface ContentInfoSource {
    ContentInfo getWrapped();

    ClipData getClip();

    int getFlags();

    int getSource();
}
