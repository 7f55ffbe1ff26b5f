// Stand-in for Material's ClearTextEndIconDelegate (package-private in Material): only the members
// this app calls.
package textinput;

import android.view.View;
import android.widget.EditText;

public class ClearTextDelegate {
    public final EditText editText;
    public final View clearIcon;

    public ClearTextDelegate(EditText editText, View clearIcon) {
        this.editText = editText;
        this.clearIcon = clearIcon;
    }

    /** The clear icon shows only while there is text to clear. */
    public void refreshClearIcon() {
        if (clearIcon != null) {
            boolean hasText = editText != null && editText.getText() != null && editText.getText().length() > 0;
            clearIcon.setVisibility(hasText ? View.VISIBLE : View.GONE);
        }
    }
}
