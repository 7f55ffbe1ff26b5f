// Stand-in for appcompat's AppCompatDelegateImpl (package-private in appcompat): only the members this app calls.
package delegate;

import android.view.Menu;
import android.view.Window;

public class ActivityDelegate {
    public Window window;

    public ActivityDelegate(Window window) {
        this.window = window;
    }

    /** Tells the window callback that the action menu panel closed. */
    public void closeActionMenu(Menu menu) {
        // Appcompat also dismisses popups; skipped here.
        Window.Callback callback = window.getCallback();
        if (callback != null) {
            // 108 is the support action bar feature id
            callback.onPanelClosed(108, menu);
        }
    }
}
