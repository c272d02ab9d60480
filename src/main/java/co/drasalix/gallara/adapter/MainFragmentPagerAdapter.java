/*
 * Feeds a fragment pager from a fixed array of title and fragment pairs given at construction. The
 * page count is the array length, and each position returns the fragment stored for it.
 */
package co.drasalix.gallara.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

public class MainFragmentPagerAdapter extends FragmentStatePagerAdapter {

    private AdapterItem[] mItems;
    public MainFragmentPagerAdapter(FragmentManager fm, AdapterItem[] items) {
        super(fm);
        mItems = items;
    }

    @Override
    public Fragment getItem(int position) {
        // Returns the same preset instance each time the pager asks, rather than building a new
        // fragment.
        return mItems[position].getFragment();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mItems[position].getTitle();
    }

    @Override
    public int getCount() {
        return mItems.length;
    }

    /**
     * Plain pair of a tab title and the fragment shown for that tab.
     */
    public static class AdapterItem {
        String mTitle;
        Fragment mFragment;
        public AdapterItem(String title, Fragment fragment) {
            mTitle = title;
            mFragment = fragment;
        }

        public String getTitle() {
            return mTitle;
        }

        public Fragment getFragment() {
            return mFragment;
        }
    }
}
