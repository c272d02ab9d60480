/*
 * Feeds a ViewPager from a fixed array of tabs, each pairing a title with a ready-made Fragment.
 * Page count, page fragment and page title all come straight from the array, indexed by position.
 */
package adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

public class TabPagerAdapter extends FragmentStatePagerAdapter {
    /**
     * Positions index this array directly, so a position outside 0..length-1 throws
     * ArrayIndexOutOfBoundsException.
     */
    private Tab[] tabs;

    public TabPagerAdapter(FragmentManager fragmentManager, @NonNull Tab[] tabs) {
        // With this behavior only the page on screen is resumed; the other pages stay at most
        // started.
        super(fragmentManager, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.tabs = tabs;
    }

    @Override
    public int getCount() {
        return tabs.length;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // Hands back the Fragment instance held by the Tab rather than creating a new one on each
        // call.
        return tabs[position].getFragment();
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return tabs[position].getTitle();
    }

    public static class Tab {
        Fragment fragment;

        String title;

        public Tab(String title, Fragment fragment) {
            this.title = title;
            this.fragment = fragment;
        }

        @NonNull
        public Fragment getFragment() {
            return fragment;
        }

        @NonNull
        public String getTitle() {
            return title;
        }
    }
}
