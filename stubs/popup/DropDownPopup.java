// Stand-in for appcompat ListPopupWindow's touch-interceptor fields (package-private in the served
// library): only the members this app's library copy uses.
package popup;

import android.os.Handler;
import android.os.Looper;
import android.widget.PopupWindow;

public class DropDownPopup {
    public PopupWindow popupWindow;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public Runnable touchRunnable;
}
