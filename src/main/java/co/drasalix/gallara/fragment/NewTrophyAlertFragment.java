/*
 * Shows a new-trophy alert in which every handled click closes the hosting activity, reporting
 * RESULT_OK only for the check button.
 */
package co.drasalix.gallara.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import co.drasalix.gallara.R;
import co.drasalix.gallara.databinding.FragmentNewTrophyAlertBinding;

public class NewTrophyAlertFragment extends BaseFragment {
    private FragmentNewTrophyAlertBinding mBinding;

    public static NewTrophyAlertFragment newInstance() {
        return new NewTrophyAlertFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with a null parent, so layout params from the root tag are not applied against
        // a container.
        mBinding = (FragmentNewTrophyAlertBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_new_trophy_alert, null, false);
        mBinding.setFragment(this);

        return mBinding.getRoot();
    }

    public void onViewClick(View v) {
        if (v.getId() == R.id.buttonCheck) {
            getActivity().setResult(Activity.RESULT_OK);
        }
        // Any other clicked view also finishes the activity but leaves the result unset. The exit
        // fades out, with no enter animation.
        getActivity().finish();
        getActivity().overridePendingTransition(0, R.anim.fast_fade_out);
    }
}
