// Stand-in for the menu a NavigationMenuPresenter drives (appcompat MenuBuilder, reached through a
// package-private field): only the members this app calls.
package nav;

import android.view.MenuItem;

import androidx.appcompat.view.menu.MenuBuilder;

public class NavigationMenu {
    public final MenuBuilder builder;

    public NavigationMenu(MenuBuilder builder) {
        this.builder = builder;
    }

    /**
     * Presenter ignored, unlike in MenuBuilder.
     */
    public boolean performItemAction(MenuItem item, NavigationPresenter presenter, int flags) {
        return item != null && builder.performItemAction(item, flags);
    }
}
