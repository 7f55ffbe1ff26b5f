// Stand-in for Material's NavigationMenuPresenter internals (menu and adapter are package-private
// in com.google.android.material.internal): only the members this app calls.
package nav;

public class NavigationPresenter {
    public NavigationMenu menu;
    public NavigationAdapter adapter;
    public Runnable onRefresh;

    public NavigationPresenter(NavigationMenu menu, NavigationAdapter adapter) {
        this.menu = menu;
        this.adapter = adapter;
    }

    /** Rebuilds the shown menu; the owner passes what redraws it. */
    public void refreshMenu() {
        if (onRefresh != null) {
            onRefresh.run();
        }
    }
}
