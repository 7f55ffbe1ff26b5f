package app.chat;

import android.database.DataSetObserver;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;

import app.fragment.BaseFragment;
import app.fragment.FragmentBatch;
import app.fragment.FragmentOp;
import app.fragment.FragmentRegistry;
import app.pager.BasePagerAdapter;

/**
 * Fragment pager that keeps fragments registered by tag. Destroyed pages are detached and
 * revisited ones are found by tag, with all ops queued in one batch that finishUpdate runs.
 */
public final class SlidePagerAdapter2 extends BasePagerAdapter {
    public final ArrayList fragments;
    public final ArrayList fragmentTitles;
    public FragmentBatch currentTransaction = null;
    public BaseFragment currentFragment = null;
    public final FragmentRegistry fragmentManager;
    public boolean inTransaction;

    public SlidePagerAdapter2(FragmentRegistry fragmentManager) {
        super();

        fragments =new ArrayList<>();
        fragmentTitles =new ArrayList<>();
        this.fragmentManager = fragmentManager;
    }

    /**
     * Titles and fragments are appended together so their indexes match; getCount reads titles.
     * Both the single observer and the observable are notified.
     */
    public void addFragment(BaseFragment fragment, String title) {
        fragments.add(fragment);
        fragmentTitles.add(title);
        synchronized (this) {
            final DataSetObserver ob = dataSetObserver;
            if (ob != null) {
                ob.onChanged();
            }
        }
        observable.notifyChanged();
    }

    @Override
    public void destroyItem(ViewPager container, Object object) {


        BaseFragment fragment = (BaseFragment) object;
        // The batch is created lazily and shared by destroy and instantiate calls until
        // finishUpdate.
        if (currentTransaction == null) {
            FragmentRegistry fragmentManager = this.fragmentManager;
            currentTransaction = new FragmentBatch(fragmentManager);
        }

        FragmentBatch transaction = currentTransaction;
        FragmentRegistry fragmentManager = fragment.manager;
        // A fragment held by another registry cannot be detached through this batch.
        if (fragmentManager != null && fragmentManager != transaction.manager) {
            throw new IllegalStateException("Cannot detach Fragment attached to a different FragmentManager. Fragment " + fragment.toString() + " is already attached to a FragmentManager.");
        } else {
            FragmentOp fragmentOp = new FragmentOp(6, fragment);
            transaction.addOp(fragmentOp);
            // Clearing currentFragment makes setPrimaryItem treat the next primary page as a
            // change.
            if (fragment.equals(currentFragment)) {
                currentFragment = null;
            }
        }
    }

    @Override
    public void finishUpdate() {
        FragmentBatch transaction = currentTransaction;
        if (transaction != null) {
            // Blocks re-entry while the batch executes; the finally resets the guard even if
            // execution throws.
            if (!inTransaction) {
                try {
                    inTransaction = true;
                    boolean isOpen = transaction.addToBackStack;
                    if (isOpen) {
                        throw new IllegalStateException("This transaction is already being added to the back stack");
                    } else {
                        FragmentRegistry fragmentManager = transaction.manager;
                        fragmentManager.execSingleAction(transaction, true);
                    }
                } finally {
                    inTransaction = false;
                }
            }
            // Cleared in every case, so the next update starts a fresh batch.
            currentTransaction = null;
        }
    }

    @Override
    public int getCount() {
        return fragmentTitles.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return (CharSequence) fragmentTitles.get(position);
    }

    @Override
    public Object instantiateItem(ViewPager container, int position) {
        if (currentTransaction == null) {
            FragmentRegistry fragmentManager = this.fragmentManager;
            currentTransaction = new FragmentBatch(fragmentManager);
        }

        FragmentRegistry fragmentManager = this.fragmentManager;
        // The tag must come out identical on later calls for findByTag to match. Container id 5,
        // position 2 gives "android:switcher:5:2".
        String name = "android:switcher:" + (int) container.getId() + ":" + (long) position;
        BaseFragment item = fragmentManager.findByTag(name);
        if (item != null) {
            FragmentBatch transaction = currentTransaction;
            FragmentOp fragmentOp = new FragmentOp(7, item);
            transaction.addOp(fragmentOp);
        } else {
            // Only fragments not yet registered come from the list; position must be below
            // fragments.size().
            Object object = fragments.get(position);
            BaseFragment fragment = (BaseFragment) object;

            currentTransaction.doAddOp(container.getId(), fragment, "android:switcher:" + (int) container.getId() + ":" + (long) position, 1);
            item = fragment;
        }

        // Non-primary pages start with the menu off and hidden; setPrimaryItem turns them on.
        if (item != currentFragment) {
            if (item.menuVisible) {
                item.menuVisible = false;
            }
            item.setUserVisibleHint(false);
        }
        return item;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        BaseFragment fragment = (BaseFragment) object;

        View fragmentView = fragment.view;
        return fragmentView == view;
    }

    @Override
    public void setPrimaryItem(Object object) {
        BaseFragment fragment = (BaseFragment) object;

        BaseFragment previous = currentFragment;
        // Hints change only when the primary page changes; reselecting the same fragment does
        // nothing.
        if (fragment != previous) {
            if (previous != null) {
                if (previous.menuVisible) {
                    previous.menuVisible = false;
                }
                previous.setUserVisibleHint(false);
            }

            if (!fragment.menuVisible) {
                fragment.menuVisible = true;
            }

            fragment.setUserVisibleHint(true);
            currentFragment = fragment;
        }
    }

    @Override
    public void startUpdate(ViewPager container) {
        // Tags embed the container id, so a pager without an id (-1, View.NO_ID) is rejected.
        if (container.getId() == -1) {
            throw new IllegalStateException("ViewPager with adapter " + this + " requires a view id");
        }
    }
}
