/*
 * Extends the state-saving fragment pager adapter so callers can reach live pages. instantiateItem
 * records each fragment by its position in a sparse array, and destroyItem removes it again.
 * setPrimaryItem remembers the fragment the pager last made primary. Subclasses supply getItem and
 * getCount, plus setItems for loading their list.
 */
package co.drasalix.gallara.adapter;

import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

/**
 * Pager adapter that keeps track of the fragments it has instantiated, so they can be
 * retrieved by position, along with the currently shown fragment.
 */
public abstract class FragmentRetrievablePagerAdapter<T> extends FragmentStatePagerAdapter {
    /**
     * Holds only the fragments that are currently instantiated, so get returns null for any
     * position without a live page.
     */
    private SparseArray<Fragment> mRegisteredFragments = new SparseArray<Fragment>();
    private Fragment mCurrentFragment = null;

    public FragmentRetrievablePagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        // put replaces any earlier entry for the same position, so a re-created page overwrites
        // the stale fragment.
        mRegisteredFragments.put(position, fragment);
        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        mRegisteredFragments.remove(position);
        super.destroyItem(container, position, object);
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);
        // Stays null until the pager first calls setPrimaryItem.
        mCurrentFragment = (Fragment) object;
    }

    // derived class must implement this method
    public abstract void setItems(List<T> items);

    public Fragment getCurrentFragment(){
        return mCurrentFragment;
    }

    public Fragment getRegisteredFragment(int position) {
        if (mRegisteredFragments != null) {
            return mRegisteredFragments.get(position);
        }
        return null;
    }
}
