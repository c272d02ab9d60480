/*
 * Handles the phone-number sign-in page, which is page 1. Its country comes from
 * PublicUtil.getRegion at start, or from the region picker, whose result the presenter passes back
 * through changeCountryView. The phone text comes from a text watcher, and the password from the
 * checker through onTypedCorrect. Any change re-runs toggleEnterText, which enables sign-in only
 * when all three are present. onEnterClick then waits one second and sends the country code, phone
 * and password to the presenter.
 */
package co.drasalix.gallara.feature.onboarding.signin;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import co.drasalix.gallara.R;
import co.drasalix.gallara.databinding.FragmentPhoneSignInBinding;
import co.drasalix.gallara.feature.onboarding.common.BaseTimerChecker;
import co.drasalix.gallara.feature.onboarding.common.PasswordChecker;
import co.drasalix.gallara.application.App;
import co.drasalix.gallara.util.PublicUtil;
import co.drasalix.gallara.util.UIUtils;
import co.drasalix.gallara.view.SimplerTextWatcher;
import co.gallara.datamodel.enumeration.Region;

public class PhoneSignInFragment extends BaseSignInFragment {
    /**
     * mSelectedCountry holds the numeric country code without the plus sign, as returned by
     * Region.getCountryCode.
     */
    private String mPassword, mSelectedCountry, mPhone;
    private PasswordChecker mPasswordChecker;
    private FragmentPhoneSignInBinding mBinding;

    public static PhoneSignInFragment newInstance() {
        return new PhoneSignInFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mBinding = FragmentPhoneSignInBinding.inflate(inflater, container, false);
        return mBinding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initPasswordInput();
        mBinding.phoneInput.addTextChangedListener(new SimplerTextWatcher() {
            @Override
            public void onAfterTextChanged(Editable editable) {
                // The erase button shows only while there is text, and any edit hides an error
                // left over from before.
                mBinding.eraseText.setVisibility(editable.toString().length() > 0 ? View.VISIBLE : View.GONE);
                hideBottomErrorView();
                mPhone = editable.toString();
                toggleEnterText();
            }
        });
        // Focus draws the underline blue and 2dp thick; losing focus draws it in text60 at 1dp and
        // always hides the erase button.
        mBinding.phoneInput.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                mBinding.bottomLine.setBackgroundResource(R.color.blue100);
                mBinding.bottomLine.getLayoutParams().height = App.dp(2);
                mBinding.bottomLine.requestLayout();
                if (mBinding.phoneInput.getText().length() > 0)
                    mBinding.eraseText.setVisibility(View.VISIBLE);
            } else {
                mBinding.bottomLine.setBackgroundResource(R.color.text60);
                mBinding.bottomLine.getLayoutParams().height = App.dp(1);
                mBinding.bottomLine.requestLayout();
                mBinding.eraseText.setVisibility(View.GONE);
            }
        });

        mBinding.forgotPassword.setOnClickListener(this);
        mBinding.arrowDown.setOnClickListener(this);
        mBinding.countryFlag.setOnClickListener(this);
        mBinding.eraseText.setOnClickListener(this);
        mBinding.countryCode.setOnClickListener(this);
        // If no region is returned, the country stays unset and the enter button cannot turn on
        // until one is picked.
        changeCountry(PublicUtil.getRegion());
    }

    private void initPasswordInput() {
        mBinding.passwordInput.hint.setText(getString(R.string.login_opening_password));
        mPasswordChecker = new PasswordChecker(mBinding.passwordInput.getRoot());
        mPasswordChecker.setListener((BaseTimerChecker.InputCheckerListener) getPresenter());
    }

    private void changeCountry(Region result) {
        if (result != null) {
            // For example, a country code of 44 is shown as "+44", while mSelectedCountry keeps
            // "44".
            mBinding.countryCode.setText(String.format("+%s", result.getCountryCode()));
            UIUtils.setFlagImage(mBinding.countryFlag, result);
            mSelectedCountry = result.getCountryCode();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mPasswordChecker.onRelease();
        mBinding.unbind();
    }

    @Override
    protected int getPage() {
        return 1;
    }

    @Override
    public void changeCountryView(String enumNameResult) {
        // An empty result leaves the current country as it is; a name is only turned into a Region
        // when one is present.
        if (!TextUtils.isEmpty(enumNameResult)) {
            Region result = Region.getEnum(enumNameResult);
            changeCountry(result);
        }
    }

    @Override
    public void onLoginInfoNotMatch() {
        super.onLoginInfoNotMatch();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The arrow, code text and flag all open the same region picker, with request code 1.
            case R.id.arrow_down:
            case R.id.country_code:
            case R.id.country_flag:
                openSelectCountryForPhone();
                break;
            case R.id.erase_text:
                // Clearing the text fires the watcher, so mPhone becomes empty and the enter
                // button turns off.
                mBinding.phoneInput.setText("");
                break;
            default:
                // Other ids, such as forgot password, go to the base class.
                super.onClick(v);
        }
    }

    @Override
    public void onEnterClick() {
        if (mIsInputCorrect) {
            showLoading(true);
            mBinding.getRoot().postDelayed(() -> {
                // Checked again after the delay; if the presenter is gone or the input became
                // invalid, loading is hidden and a general error toast shows.
                if (getPresenter() != null && mIsInputCorrect)
                    getPresenter().signInWithPhone(mSelectedCountry, mPhone, mPassword);
                else {
                    showLoading(false);
                    showToast(getString(R.string.common_general_error_msg));
                }
            }, 1000);
        }
    }

    @Override
    public void onTypedCorrect(int key, String password) {
        // 1: password input
        if (key == 1) {
            mPassword = password;
        }
        // Any other key still re-runs the check, so the button state stays current.
        toggleEnterText();
    }

    @Override
    protected void toggleEnterText() {
        // All three parts must pass: the password's instant check, a non-empty phone, and a
        // selected country code.
        if (PasswordChecker.instantCheck(mPassword)
                && !TextUtils.isEmpty(mPhone)
                && !TextUtils.isEmpty(mSelectedCountry)) {
            changeEnterText(true);
            mIsInputCorrect = true;
        } else {
            changeEnterText(false);
            mIsInputCorrect = false;
        }
    }
}
