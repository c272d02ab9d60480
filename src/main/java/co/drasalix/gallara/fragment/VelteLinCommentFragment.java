/*
 * Comment page of the session rating, sharing a VelteLinViewModel that setViewModel must receive
 * before the view is created. The view binds that model, and 300 ms after each resume it focuses
 * the text field and requests the soft keyboard. The pending request is cancelled on pause. When
 * the model fires closeCommentPageEvent, it closes the keyboard and performs a back press.
 */
package co.drasalix.gallara.fragment;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.Nullable;

import co.drasalix.gallara.R;
import co.drasalix.gallara.databinding.FragmentVelteLinCommentBinding;
import co.drasalix.gallara.tracking.TrackingEvent;
import app.ui3.WindowUtils;
import co.drasalix.gallara.viewmodel.BaseLifeCycleViewModel;
import co.drasalix.gallara.viewmodel.VelteLinViewModel;

/**
 * Comment page of the session rating.
 */

public class VelteLinCommentFragment extends BaseViewModelFragment {

    private final String TAG = VelteLinCommentFragment.class.getSimpleName();

    private FragmentVelteLinCommentBinding mBinding;
    private VelteLinViewModel mViewModel;

    /**
     * Posted on the edit text so focus and the keyboard request happen after the view has settled.
     * SHOW_IMPLICIT leaves the final decision to the input method.
     */
    private final Runnable mShowKeyboard = () -> {
        mBinding.editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(mBinding.editText, InputMethodManager.SHOW_IMPLICIT);
    };

    public static VelteLinCommentFragment newInstance() {
        return new VelteLinCommentFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mBinding = FragmentVelteLinCommentBinding.inflate(inflater, container, false);
        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // setViewModel must already have been given a VelteLinViewModel. Any other type is only
        // logged and leaves mViewModel null.
        mBinding.setViewModel(mViewModel);

        // The fragment is the lifecycle owner, so events stop arriving once it is destroyed.
        mViewModel.closeCommentPageEvent.observe(this, aVoid -> {
            WindowUtils.closeKeyboard(getContext(), mBinding.editText);
            getActivity().onBackPressed();
        });
    }

    @Override
    public void onResume() {
        super.onResume();

        // The delay is reposted on every resume, and the screen is tracked again each time the
        // page is resumed.
        mBinding.editText.postDelayed(mShowKeyboard, 300);
        TrackingEvent.trackScreen(getString(R.string.screen_qa_student_rating_comment));
    }

    @Override
    public void onPause() {
        // Removing the pending runnable prevents the keyboard from being requested after the page
        // is no longer in front.
        mBinding.editText.removeCallbacks(mShowKeyboard);
        super.onPause();
    }

    @Override
    public void setViewModel(BaseLifeCycleViewModel viewModel) {
        // Only a VelteLinViewModel is accepted; anything else is logged and ignored.
        if (viewModel instanceof VelteLinViewModel)
            mViewModel = (VelteLinViewModel) viewModel;
        else
            Log.d(TAG, "setViewModel in VelteLinCommentFragment - viewModel is wrong.");
    }
}
