// Stand-in for the country code picker library's internal selection dialog state (CountryCodeDialog /
// CountryCodeAdapter, package-private there): not served publicly; only the members this app's copy uses.
package app.country;

import android.app.Dialog;
import android.content.Context;

import com.hbb20.CountryCodePicker;

import java.util.List;

public class CountryPickerDialog {
    /** The rows shown, CountryItem each. */
    public List adapter;
    public CountryCodePicker picker;
    public Context context;
    public Dialog popup;
    public boolean rememberLastSelection;
    public String prefFile = "CCP_PREF_FILE";
    public String selectionMemoryTag = "ccp_last_selection";
}
