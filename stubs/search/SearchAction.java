// Stand-in for ccp's CountryCodeAdapter search box (package-private in com.hbb20): only the
// members this app calls.
package search;

import android.widget.EditText;

public class SearchAction {
    public final EditText queryInput;

    public SearchAction(EditText queryInput) {
        this.queryInput = queryInput;
    }
}
