/*
 * Lets the user type a school name and submit it through ApiCaller, then replaces itself with a
 * confirmation screen. The name lives in an observable field that is bound to the layout and kept
 * in sync with the edit text by a text watcher. It is saved to the instance state under "school".
 * isLoading blocks a second submit while a request is pending, and every response path clears it
 * and closes the wait dialog.
 */
package co.drasalix.gallara.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.fragment.app.Fragment;

import co.drasalix.gallara.R;
import co.drasalix.gallara.application.App;
import co.drasalix.gallara.databinding.FragmentInputSchoolBinding;
import co.drasalix.gallara.util.DialogManager;
import app.ui3.WindowUtils;
import co.drasalix.gallara.view.SimplerTextWatcher;
import co.gallara.apimodule.ApiCaller;
import co.gallara.apimodule.ApiResponseCallback;
import co.gallara.datamodel.coredata.PrefManager;
import co.gallara.datamodel.model.account.LoggedinUser;
import co.gallara.datamodel.model.api.BaseResponse;

public class InputSchoolFragment extends Fragment implements ApiResponseCallback {
    private FragmentInputSchoolBinding mBinding;

    /**
     * Public so that the layout's data binding, which receives this fragment, can reach them.
     */
    public ObservableBoolean isLoading = new ObservableBoolean(false);
    public ObservableField<String> school = new ObservableField<>();

    private DialogManager mDialogManager;

    /**
     * The initial name goes only into the field, not into the arguments. After recreation it comes
     * back from the saved instance state instead.
     */
    public static InputSchoolFragment newInstance(String school) {
        InputSchoolFragment inputSchoolFragment = new InputSchoolFragment();
        inputSchoolFragment.school.set(school);
        return inputSchoolFragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (savedInstanceState != null)
            school.set(savedInstanceState.getString("school"));
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_input_school, container, false);
        mBinding.setFragment(this);

        mDialogManager = new DialogManager(getFragmentManager());

        mBinding.editText.addTextChangedListener(new SimplerTextWatcher() {
            @Override
            public void onAfterTextChanged(Editable s) {
                // Only a changed value is written, so the field is not notified again for text it
                // already holds.
                if (school.get() == null || !school.get().equals(s.toString()))
                    school.set(s.toString());

                // The clear icon and the submit button show only while the text is non-empty.
                boolean isVisible = s.length() > 0;
                mBinding.imageViewClearText.setVisibility(isVisible ? View.VISIBLE : View.GONE);
                mBinding.btnSubmit.setVisibility(isVisible ? View.VISIBLE : View.GONE);
            }
        });
        return mBinding.getRoot();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved so that onCreateView can restore the typed name after recreation.
        outState.putString("school", school.get());
    }

    @Override
    public void onResume() {
        super.onResume();

        mBinding.editText.requestFocus();
        WindowUtils.openKeyboard(getContext(), mBinding.editText);
    }

    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.imageViewClearText:
                school.set(null);
                break;
            case R.id.btnSubmit:
                // A tap while a request is pending is ignored, so one tap sends the name once.
                if (isLoading.get())
                    return;
                ApiCaller.getInstance(App.getContext()).postUserSchoolName(school.get(), this);
                isLoading.set(true);
                mDialogManager.showTransparentPleaseWaitDialog();
                break;
        }
    }

    @Override
    public void onApiResponseSuccess(ApiResponseCallback.RequestCode requestCode, BaseResponse apiResponse) {

        // Expects the response data to be a LoggedinUser; any other type makes the cast throw
        // ClassCastException.
        PrefManager.saveUser(App.getContext(), (LoggedinUser) apiResponse.getData());
        isLoading.set(false);
        mDialogManager.cancelPleaseWaitDialog();
        // A reply that arrives after the user left has no screen to replace; the user is saved.
        if (!isAdded())
            return;

        // commitAllowingStateLoss lets the swap go through even after state was saved, at the risk
        // of losing it if the activity is then recreated. The null value passed to the
        // confirmation screen hides its value row.
        getActivity().getSupportFragmentManager().beginTransaction()
                .setCustomAnimations(R.anim.trans_left_in, R.anim.trans_left_out, R.anim.trans_right_in, R.anim.trans_right_out)
                .replace(R.id.container, InputSuccessFragment.newInstance(
                        getString(R.string.profile_school_databasetitle),
                        getString(R.string.profile_school_databasesubtitle),
                        null,
                        getString(R.string.profile_school_backtoprofile)))
                .commitAllowingStateLoss();
    }

    @Override
    public void onApiResponseError(ApiResponseCallback.RequestCode requestCode, BaseResponse apiResponse) {
        isLoading.set(false);
        mDialogManager.cancelPleaseWaitDialog();
        // The error and failure paths keep this fragment in place, so the user can edit the name
        // and submit again.
        DialogManager.showErrorDialog(getContext(), apiResponse);
    }

    @Override
    public void onApiResponseFailed(ApiResponseCallback.RequestCode requestCode, String header) {
        isLoading.set(false);
        mDialogManager.cancelPleaseWaitDialog();
        DialogManager.showNoInternetDialog(getContext(), null);
    }

}
