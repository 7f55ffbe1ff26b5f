// Stand-in for appcompat Toolbar's expanded-action-view presenter (a private field of Toolbar):
// only the members this app calls. The expanded item is found through the public menu API.
package widget;

import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.view.menu.MenuItemImpl;
import androidx.appcompat.widget.Toolbar;

public class ExpandedItemHolder {
    public MenuItemImpl item;

    public ExpandedItemHolder(MenuItemImpl item) {
        this.item = item;
    }

    /** The toolbar's item whose action view is expanded, or null when there is none. */
    public static ExpandedItemHolder of(Toolbar toolbar) {
        if (!toolbar.hasExpandedActionView()) {
            return null;
        }
        Menu menu = toolbar.getMenu();
        for (int i = 0; i < menu.size(); i++) {
            MenuItem menuItem = menu.getItem(i);
            if (menuItem.isActionViewExpanded() && menuItem instanceof MenuItemImpl) {
                return new ExpandedItemHolder((MenuItemImpl) menuItem);
            }
        }
        return null;
    }
}
