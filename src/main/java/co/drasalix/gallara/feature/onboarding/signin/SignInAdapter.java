/*
 * Supplies a view pager with the sign-in pages it was given, in argument order. The first two
 * positions also get fixed titles. Fragments come from the constructor's varargs array, and the
 * titles are read from app resources when the adapter is built.
 */
package co.drasalix.gallara.feature.onboarding.signin;

import android.os.Parcelable;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import co.drasalix.gallara.R;
import co.drasalix.gallara.application.App;

public class SignInAdapter extends FragmentStatePagerAdapter {
    private Fragment[] mFragments;
    private String[] mTitles = new String[]{App.getContext().getString(R.string.login_opening_email),
            App.getContext().getString(R.string.login_opening_phonenum)};

    public SignInAdapter(FragmentManager fm, Fragment ... fragments) {
        super(fm);
        mFragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        if(mFragments == null || mFragments.length <= position)
            return null;
        return mFragments[position];
    }

    @Override
    public int getCount() {
        if(mFragments == null)
            return 0;
        return mFragments.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // A third page or later gets an empty title, because only two titles exist.
        if(position < mTitles.length) {
            return mTitles[position];
        }
        return "";
    }

    @Override
    public Parcelable saveState() {
        // Returning null means the adapter hands back no page state for saving.
        return null;
    }
}
