// Stand-in for appcompat's AlertController button state (package-private in androidx.appcompat):
// only the members this app calls.
package alert;

import android.content.DialogInterface;
import android.os.Handler;
import android.view.View;

public class DialogController {
    public DialogInterface dialog;
    public Handler handler;
    public View positiveButton;
    public View negativeButton;
    public View neutralButton;
    public android.os.Message positiveMessage;
    public android.os.Message negativeMessage;
    public android.os.Message neutralMessage;

    public DialogController(DialogInterface dialog, Handler handler) {
        this.dialog = dialog;
        this.handler = handler;
    }
}
