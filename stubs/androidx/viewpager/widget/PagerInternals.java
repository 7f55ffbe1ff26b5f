// Access to ViewPager.setScrollState and populate, which viewpager keeps package-private (this
// class sits in its package to reach them): only the members this app calls.
package androidx.viewpager.widget;

public final class PagerInternals {
    private PagerInternals() {
    }

    public static void setScrollState(ViewPager viewPager, int state) {
        viewPager.setScrollState(state);
    }

    public static void populate(ViewPager viewPager) {
        viewPager.populate();
    }
}
