// Stand-in for Material's NavigationMenuPresenter.NavigationMenuAdapter (package-private in
// com.google.android.material.internal): only the members this app calls.
package nav;

import android.view.MenuItem;

public class NavigationAdapter {
    public boolean updateSuspended;
    public MenuItem checkedItem;

    public void setCheckedItem(MenuItem item) {
        if (checkedItem == item || !item.isCheckable()) {
            return;
        }
        if (checkedItem != null) {
            checkedItem.setChecked(false);
        }
        checkedItem = item;
        item.setChecked(true);
    }
}
