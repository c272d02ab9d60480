/*
 * Provides the phone-number form for password reset. It shows a country code and flag, tracks the
 * typed number, and sends both to the presenter from send(). The inherited mIsInputCorrect and
 * mIsCountingDown flags are used here: the text watcher sets the first, and the second keeps the
 * enter button unchanged and blocks sending while a countdown runs. Tapping the flag, the arrow or
 * the code opens the region picker with request code 1, and the picked country comes back through
 * the presenter as changeCountryView.
 */
package co.drasalix.gallara.feature.onboarding.forgotPassword;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import co.drasalix.gallara.R;
import co.drasalix.gallara.databinding.FragmentPhoneForgotPasswordBinding;
import co.drasalix.gallara.feature.onboarding.regionSelection.SelectRegionActivity;
import co.drasalix.gallara.util.PublicUtil;
import co.drasalix.gallara.util.UIUtils;
import co.drasalix.gallara.view.SimplerTextWatcher;
import co.gallara.datamodel.enumeration.Region;

public class PhoneForgotPasswordFragment extends BaseForgotPasswordFragment {

    public static PhoneForgotPasswordFragment newInstance() {
        PhoneForgotPasswordFragment fragment = new PhoneForgotPasswordFragment();
        return fragment;
    }

    private FragmentPhoneForgotPasswordBinding mBinding;

    /**
     * Holds the country code exactly as Region.getCountryCode returns it, without the "+" that the
     * label adds; this is the value passed to resetWithPhone.
     */
    private String mSelectedCountry;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        mBinding = FragmentPhoneForgotPasswordBinding.inflate(inflater, container, false);
        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mBinding.phoneInput.addTextChangedListener(new SimplerTextWatcher() {
            @Override
            public void onAfterTextChanged(Editable editable) {

                // Any non-empty text counts as correct input, with no length or digit check. While
                // a countdown runs the enter button is left as it is, so typing can't enable a
                // resend.
                if (TextUtils.isEmpty(editable.toString())) {
                    mBinding.eraseText.setVisibility(View.GONE);
                    changeEnterText(false);
                    mIsInputCorrect = false;
                } else {
                    mBinding.eraseText.setVisibility(View.VISIBLE);
                    if (!mIsCountingDown) {
                        changeEnterText(true);
                    }
                    mIsInputCorrect = true;
                }

                int visibility = View.GONE;
                if (editable.toString().length() > 0) {
                    visibility = View.VISIBLE;
                }
                mBinding.eraseText.setVisibility(visibility);

            }
        });

        mBinding.phoneInput.setOnFocusChangeListener((view1, b) -> {

            // The erase button shows only while the field has focus and holds text; losing focus
            // hides it even when text remains.
            if (b && mBinding.phoneInput.getText().length() > 0) {

                mBinding.eraseText.setVisibility(View.VISIBLE);
            } else {

                mBinding.eraseText.setVisibility(View.GONE);
            }
        });


        mBinding.arrowDown.setOnClickListener(this);
        mBinding.countryFlag.setOnClickListener(this);
        mBinding.eraseText.setOnClickListener(this);
        mBinding.countryCode.setOnClickListener(this);

        // Starts from the device region given by PublicUtil; a null region leaves the code label
        // and mSelectedCountry unset.
        changeCountry(PublicUtil.getRegion());
    }

    private void changeCountry(Region region) {
        if (region != null) {
            mBinding.countryCode.setText(String.format("+%s", region.getCountryCode()));
            UIUtils.setFlagImage(mBinding.countryFlag, region);
            mSelectedCountry = region.getCountryCode();
        }
    }

    @Override
    public void changeCountryView(String selectedCountry) {
        // If Region.getEnum yields null, changeCountry skips the update and the previous country
        // stays selected.
        changeCountry(Region.getEnum(selectedCountry));
    }

    @Override
    public void send() {
        // An empty field or a running countdown makes the call do nothing, before any presenter
        // lookup.
        if (isPhoneEmpty() || mIsCountingDown) {
            return;
        }

        ForgotPasswordContract.Presenter presenter = getPresenter();
        if (presenter != null) {
            // The help-center link and the loading state appear only when a presenter exists; the
            // presenter's response handlers turn loading off again.
            showHelpCenter();
            loading(true);
            presenter.resetWithPhone(mSelectedCountry, mBinding.phoneInput.getText().toString());
        }
    }

    private boolean isPhoneEmpty() {
        return TextUtils.isEmpty(mBinding.phoneInput.getText().toString());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mBinding.unbind();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.country_flag:
            case R.id.arrow_down:
            case R.id.country_code:
                openSelectCountryForPhone();
                break;
            case R.id.erase_text:
                mBinding.phoneInput.setText("");
                break;
        }
    }

    private void openSelectCountryForPhone() {
        Activity activity = getActivity();
        if (activity.isFinishing()) {
            return;
        }
        Intent intent = new Intent(activity, SelectRegionActivity.class);
        // The activity, not the fragment, starts the picker, so the result arrives at the activity
        // under code 1, which the presenter's onActivityResult routes to the country handler.
        activity.startActivityForResult(intent, 1);
        // The null_animation resource is used for both the enter and the exit transition.
        activity.overridePendingTransition(R.anim.null_animation, R.anim.null_animation);
    }
}
