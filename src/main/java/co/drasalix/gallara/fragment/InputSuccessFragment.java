/*
 * Shows a title, a subtitle, an optional tappable value and a button, all bound into the layout.
 * The button ends the hosting activity with RESULT_OK. Tapping the value goes back to
 * InputSchoolFragment, prefilled with that value, replacing this screen in R.id.container.
 */
package co.drasalix.gallara.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import co.drasalix.gallara.R;
import co.drasalix.gallara.databinding.FragmentInputSuccessBinding;
import app.ui3.WindowUtils;

/**
 * Confirmation screen. Its texts come from arguments set in newInstance.
 */
public class InputSuccessFragment extends Fragment {
    private FragmentInputSuccessBinding mBinding;
    private String mTitleString;
    private String mSubtitleString;
    private String mValueString;
    private String mButtonString;

    public static InputSuccessFragment newInstance(String title, String subtitle, String value, String button) {
        InputSuccessFragment fragment = new InputSuccessFragment();
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("subtitle", subtitle);
        args.putString("value", value);
        args.putString("button", button);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Bundle args = getArguments();
        if (args != null) {
            mTitleString = args.getString("title");
            mSubtitleString = args.getString("subtitle");
            mValueString = args.getString("value");
            mButtonString = args.getString("button");
        }
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_input_success, container, false);
        mBinding.setFragment(this);
        mBinding.setTitle(mTitleString);
        mBinding.setSubtitle(mSubtitleString);
        mBinding.setValue(mValueString);
        // The value row shows only when the value is non-null and non-empty. For example,
        // InputSchoolFragment passes null, so the row is hidden.
        mBinding.setIsDisplayValue(!(mValueString == null || mValueString.equals("")));
        mBinding.setButton(mButtonString);
        return mBinding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Closes any keyboard left open by the previous input screen.
        WindowUtils.closeKeyboard(getContext(), mBinding.textViewTitle);
    }

    public void onButtonClick() {
        // Finishes the whole activity, not just this fragment, and reports success to whoever
        // started it for a result.
        getActivity().setResult(Activity.RESULT_OK);
        getActivity().finish();
    }

    public void onValueClick() {
        // Uses replace with no back stack entry, so back does not return here. The stored value
        // string becomes the new input's initial school.
        getFragmentManager().beginTransaction()
                .replace(R.id.container, InputSchoolFragment.newInstance(mValueString))
                .commitAllowingStateLoss();
    }
}
