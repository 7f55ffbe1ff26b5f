// Stand-in for Material's PasswordToggleEndIconDelegate (package-private in Material): only the
// members this app calls.
package textinput;

import android.text.method.PasswordTransformationMethod;
import android.widget.EditText;
import android.widget.ImageButton;

public class PasswordToggleDelegate {
    public final EditText textField;
    public final ImageButton toggleIcon;

    public PasswordToggleDelegate(EditText textField, ImageButton toggleIcon) {
        this.textField = textField;
        this.toggleIcon = toggleIcon;
    }

    /** The icon shows as checked while the password is visible. */
    public void refreshToggleIcon() {
        if (toggleIcon != null) {
            boolean hidden = textField != null && textField.getTransformationMethod() instanceof PasswordTransformationMethod;
            toggleIcon.setActivated(!hidden);
        }
    }
}
