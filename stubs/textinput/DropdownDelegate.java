// Stand-in for Material's DropdownMenuEndIconDelegate (package-private in Material): only the
// members this app calls.
package textinput;

import android.widget.AutoCompleteTextView;

public class DropdownDelegate {
    public final AutoCompleteTextView autoCompleteTextView;

    public DropdownDelegate(AutoCompleteTextView autoCompleteTextView) {
        this.autoCompleteTextView = autoCompleteTextView;
    }

    /** Opens the drop-down when closed, closes it when open. */
    public void toggleDropdown() {
        if (autoCompleteTextView == null) {
            return;
        }
        if (autoCompleteTextView.isPopupShowing()) {
            autoCompleteTextView.dismissDropDown();
        } else {
            autoCompleteTextView.requestFocus();
            autoCompleteTextView.showDropDown();
        }
    }
}
