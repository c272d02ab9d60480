/*
 * A full-screen loading screen that shows a message from its arguments and runs the logo animation
 * only while the fragment is resumed.
 */
package co.drasalix.gallara.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import co.drasalix.gallara.databinding.FragmentFullscreenLoadingBinding;

public class FullscreenLoadingFragment extends BaseFragment {
    FragmentFullscreenLoadingBinding mBinding;

    public static FullscreenLoadingFragment newInstance(String message) {
        FullscreenLoadingFragment fragment = new FullscreenLoadingFragment();
        Bundle bundle = new Bundle();
        // The key must match the one onCreateView reads. A null message is stored as it is.
        bundle.putString("STRING_MESSAGE", message);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mBinding = FragmentFullscreenLoadingBinding.inflate(inflater, container, false);
        if (getArguments() != null) {
            // With no arguments, the binding's message is never set.
            mBinding.setMessage(getArguments().getString("STRING_MESSAGE"));
        }
        return mBinding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The animation starts here and is cleared in onPause, so it runs only while the fragment
        // is resumed. mBinding must already have been set by onCreateView.
        mBinding.logoView.startAnimation();
    }

    @Override
    public void onPause() {
        super.onPause();

        Log.i(FullscreenLoadingFragment.class.getSimpleName(), "onPause()");

        mBinding.logoView.clearAnimation();
    }
}
