/*
 * Supplies tab fragments to a ViewPager and batches fragment work into one FragmentTransaction per
 * pager update. instantiateItem and destroyItem open that transaction lazily and queue add, attach
 * or detach operations; finishUpdate commits it immediately and clears it. Each fragment is tagged
 * with the container id and position, so one already known to the manager is reattached instead of
 * added again. Pages leaving the pager are detached, so their fragments are kept. setPrimaryItem
 * marks the visible page by giving only it menu visibility and a true user-visible hint.
 */
package app.chat;

import android.database.DataSetObserver;
import android.view.View;

import android.view.ViewGroup;

import java.util.ArrayList;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.PagerAdapter;

public final class TabPagerAdapter extends PagerAdapter {
    /**
     * fragments and fragmentTitles are parallel lists; index i of each belongs to page i.
     */
    public final ArrayList fragments;
    public final ArrayList fragmentTitles;
    /**
     * Pending transaction shared by the callbacks of one pager update; null between updates.
     */
    public FragmentTransaction currentTransaction = null;
    /**
     * Fragment that currently has menu visibility; null before the first setPrimaryItem and after
     * that fragment is detached.
     */
    public Fragment currentFragment = null;
    public final FragmentManager fragmentManager;
    /**
     * Set while committing, so a re-entrant finishUpdate skips the commit; either way
     * currentTransaction is cleared afterwards.
     */
    public boolean inTransaction;

    public TabPagerAdapter(FragmentManager fragmentManager) {
        super();

        fragments =new ArrayList<>();
        fragmentTitles =new ArrayList<>();
        this.fragmentManager = fragmentManager;
    }

    /**
     * Titles and fragments are appended together so their indexes match; getCount reads titles.
     * notifyDataSetChanged tells the pager and every registered observer.
     */
    public void addFragment(Fragment fragment, String title) {
        fragments.add(fragment);
        fragmentTitles.add(title);
        synchronized (this) {
            final DataSetObserver ob = null;
            if (ob != null) {
                ob.onChanged();
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {


        Fragment fragment = (Fragment) object;
        if (currentTransaction == null) {
            currentTransaction = fragmentManager.beginTransaction();
        }

        FragmentTransaction transaction = currentTransaction;
        // An added fragment must belong to this adapter's manager, and one added elsewhere throws.
        // A fragment that is not added is detached through the pending transaction.
        FragmentManager fragmentManager = fragment.isAdded() ? fragment.getParentFragmentManager() : null;
        if (fragmentManager != null && fragmentManager != this.fragmentManager) {
            throw new IllegalStateException("Cannot detach Fragment attached to a different FragmentManager. Fragment " + fragment.toString() + " is already attached to a FragmentManager.");
        } else {
            // Detach leaves the fragment and its tag in the manager, so instantiateItem can find
            // and reattach it later.
            transaction.detach(fragment);
            if (fragment.equals(currentFragment)) {
                currentFragment = null;
            }
        }
    }

    @Override
    public void finishUpdate(ViewGroup container) {
        FragmentTransaction transaction = currentTransaction;
        if (transaction != null) {
            if (!inTransaction) {
                try {
                    inTransaction = true;
                    boolean isOpen = false;
                    if (isOpen) {
                        throw new IllegalStateException("This transaction is already being added to the back stack");
                    } else {
                        // commitNowAllowingStateLoss runs the queued operations synchronously, so
                        // fragment views exist when isViewFromObject compares them, and it does
                        // not throw after state has been saved.
                        transaction.commitNowAllowingStateLoss();
                    }
                } finally {
                    inTransaction = false;
                }
            }
            currentTransaction = null;
        }
    }

    @Override
    public int getCount() {
        // The count follows the titles list, and getPageTitle expects a position inside it.
        return fragmentTitles.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return (CharSequence) fragmentTitles.get(position);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        if (currentTransaction == null) {
            currentTransaction = fragmentManager.beginTransaction();
        }

        // Example: container id 7 and position 2 give the tag "android:switcher:7:2". The
        // container must keep the same id across updates for lookups to match.
        String name = "android:switcher:" + container.getId() + ":" + position;
        Fragment item = fragmentManager.findFragmentByTag(name);
        // A fragment found by tag, such as one the manager restored, is reattached, and the entry
        // in fragments for that position is not used.
        if (item != null) {
            FragmentTransaction transaction = currentTransaction;
            transaction.attach(item);
        } else {
            Object object = fragments.get(position);
            Fragment fragment = (Fragment) object;

            currentTransaction.add(container.getId(), fragment, "android:switcher:" + container.getId() + ":" + position);
            item = fragment;
        }

        // Pages other than the current primary start hidden from menus and with a false hint until
        // setPrimaryItem promotes them.
        if (item != currentFragment) {
            if (item.isMenuVisible()) {
                item.setMenuVisibility(false);
            }
            item.setUserVisibleHint(false);
        }
        return item;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        Fragment fragment = (Fragment) object;

        View fragmentView = fragment.getView();
        // Matches on the fragment's root view, which is null until the fragment has created it.
        return fragmentView == view;
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        Fragment fragment = (Fragment) object;

        Fragment previous = currentFragment;
        // Only a change of primary fragment does any work: the old one loses menu visibility and
        // its hint, and the new one gains both. Repeated calls for the same fragment do nothing.
        if (fragment != previous) {
            if (previous != null) {
                if (previous.isMenuVisible()) {
                    previous.setMenuVisibility(false);
                }
                previous.setUserVisibleHint(false);
            }

            if (!fragment.isMenuVisible()) {
                fragment.setMenuVisibility(true);
            }

            fragment.setUserVisibleHint(true);
            currentFragment = fragment;
        }
    }

    @Override
    public void startUpdate(ViewGroup container) {
        // Tags embed the container id, so a pager without an id is rejected.
        if (container.getId() == View.NO_ID) {
            throw new IllegalStateException("ViewPager with adapter " + this + " requires a view id");
        }
    }
}
