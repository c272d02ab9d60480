/*
 * Backs one profile-field edit screen, chosen by the fieldType passed to the constructor, which
 * preloads the saved value from PrefManager into observable fields for data binding. Typing goes
 * through textWatcher, which updates field and isSavable; for username and email it starts a
 * one-second debounced server availability check. onNextClick sends the matching update request,
 * and setLoadingState shows a wait dialog that the ApiResponseCallback methods dismiss before they
 * set the error and savable flags. Successful updates save the returned user and broadcast a
 * profile change. onActivityDestroy cancels any pending check and drops the activity and dialog
 * references.
 */
package co.drasalix.gallara.viewmodel;


import app.ui3.AppContextKt;import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import co.drasalix.gallara.R;
import app.base.BaseActivity;
import co.drasalix.gallara.application.App;
import co.drasalix.gallara.broadcast.BroadcastHandler;
import co.drasalix.gallara.interfaces.RecyclerViewListListener;
import co.drasalix.gallara.application.App;
import co.drasalix.gallara.util.DialogManager;
import co.drasalix.gallara.util.UIUtils;
import co.drasalix.gallara.view.SimplerTextWatcher;
import co.gallara.apimodule.ApiCaller;
import co.gallara.apimodule.ApiResponseCallback;
import co.gallara.datamodel.coredata.PrefManager;
import co.gallara.datamodel.model.account.LoggedinUser;
import co.gallara.datamodel.model.account.User;
import co.gallara.datamodel.model.api.BaseResponse;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Timer;
import java.util.TimerTask;

public class BaseEditProfileFieldViewModel implements BaseLifeCycleViewModel, ApiResponseCallback, RecyclerViewListListener {

    /**
     * Field type codes select which preference the constructor loads, how textWatcher validates,
     * and which request onNextClick sends; onNextClick has no PASSWORD branch, so password screens
     * use checkPasswordSavable and executeUpdatePassword directly.
     */
    public static final int FIRST_NAME = 0;
    public static final int LAST_NAME = 1;
    public static final int USERNAME = 2;
    @Deprecated
    public static final int PHONE = 3;
    public static final int EMAIL = 4;
    public static final int PASSWORD = 5;
    @Deprecated
    public static final int VERIFY_PHONE = 6;
    public static final int UNVERIFIED_SCHOOL = 7;
    @Deprecated
    public static final int SCHOOL_TYPE = 8;
    @Deprecated
    public static final int GRADE_LEVEL = 9;
    public static final int ABOUT_ME = 10;

    @Retention(RetentionPolicy.SOURCE)
    public @interface Field {
    }

    /**
     * Debounce delay in milliseconds: an availability check runs only after 1000 ms with no
     * further keystroke.
     */
    private static final int DELAY = 1000;

    /**
     * Pending debounced check; mIsTyping is true from scheduling until run() starts, and mTimer is
     * created lazily and reused.
     */
    private TimerTask mTimerTask;
    private Timer mTimer;
    private boolean mIsTyping = false;

    public ObservableField<String> field = new ObservableField<>();
    public ObservableBoolean isLoading = new ObservableBoolean(false);
    public ObservableBoolean isError = new ObservableBoolean(false);
    public ObservableBoolean isVerified = new ObservableBoolean(false);
    public ObservableBoolean isUnverified = new ObservableBoolean(false);
    public ObservableBoolean isSavable = new ObservableBoolean(false);
    public ObservableField<String> errorMsg = new ObservableField<>();
    public ObservableField<Integer> lastPosition = new ObservableField<>();
    public ObservableField<String> titleText = new ObservableField<>();
    /**
     * Stays 0 unless the field is ABOUT_ME, which sets 500.
     */
    public ObservableField<Integer> limitedTextLength = new ObservableField<>(0);

    private BaseActivity mActivity;
    private int mFieldType;
    private DialogManager mDialogManager;

    public BaseEditProfileFieldViewModel(BaseActivity activity, int fieldType) {

        mActivity = activity;
        mFieldType = fieldType;

        Context appContext = App.getContext();
        mDialogManager = new DialogManager(mActivity.getSupportFragmentManager());

        switch (mFieldType) {
            case FIRST_NAME:
                String firstName = PrefManager.getFirstName(appContext);
                field.set(firstName == null ? "" : firstName);
                break;
            case LAST_NAME:
                String lastName = PrefManager.getLastName(appContext);
                field.set(lastName == null ? "" : lastName);
                break;
            case UNVERIFIED_SCHOOL:
                String schoolName = PrefManager.getSchoolName(appContext);
                field.set(schoolName == null ? "" : schoolName);
                break;
            case USERNAME:
                field.set(PrefManager.getUsername(appContext));
                break;
            case EMAIL:
                // A pending unconfirmed email takes priority over the confirmed one; it is shown
                // as unverified and savable so Next can resend the mail, while a confirmed-only
                // email is shown verified and not savable.
                if (TextUtils.isEmpty(PrefManager.getEmail(appContext)) && !hasUnconfirmedEmail()) {
                    isUnverified.set(false);
                    isVerified.set(false);
                    isSavable.set(false);
                } else if (hasUnconfirmedEmail()) {
                    field.set(PrefManager.getUnconfirmedEmail(appContext));
                    isUnverified.set(true);
                    isSavable.set(true);
                } else {
                    field.set(PrefManager.getEmail(appContext));
                    isVerified.set(true);
                    isSavable.set(false);
                }
                break;
            case ABOUT_ME:
                // isSavable starts true here, so the introduction can be saved without editing it.
                isSavable.set(true);
                String introduction = PrefManager.getTutorIntroduction(appContext);
                field.set(introduction == null ? "" : introduction);
                titleText.set(AppContextKt.getString(R.string.tutor_profile_about_desc));
                limitedTextLength.set(500);
            // ABOUT_ME falls through to default, which only breaks.
            default:
                break;
        }
    }

    @Override
    public void onActivityCreate() {
    }

    @Override
    public void onActivityDestroy() {
        // Cancelling the Timer discards its scheduled tasks, so no availability check fires after
        // the screen is gone; nulling mActivity and mDialogManager releases the activity.
        if (mIsTyping && mTimerTask != null) mTimerTask.cancel();
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        mActivity = null;
        mDialogManager = null;
    }

    @Override
    public void onActivityResume() {
    }

    @Override
    public void onApiResponseSuccess(RequestCode requestCode, BaseResponse response) {
        // Loading and error flags are cleared for every request code before the per-request
        // handling below.
        isError.set(false);
        isLoading.set(false);
        switch (requestCode) {
            case CHECK_EMAIL_USED:
            case CHECK_USERNAME_USED:
                // A successful availability check means the new value is free, so saving is
                // enabled.
                isSavable.set(true);
                break;
            case RESEND_PHONE_VERIFICATION:
                if (mDialogManager != null) mDialogManager.cancelPleaseWaitDialog();
                DialogManager.showVerificationSmsSentDialog(mActivity, false);
                break;
            case UPDATE_PROFILE:
            case UPDATE_PHONE:
            case UPDATE_EMAIL:
            case UPDATE_USER_GRADELEVEL:
                if (mDialogManager != null) mDialogManager.cancelPleaseWaitDialog();
                // Saving the returned user updates the preferences that the constructor reads the
                // next time a field screen opens.
                LoggedinUser user = (LoggedinUser) response.getData();
                PrefManager.saveUser(App.getContext(), user);
                onUpdateSuccess();
                break;
            case SEND_VERFICATIONEMAIL:
                if (mDialogManager != null) mDialogManager.cancelPleaseWaitDialog();
                DialogManager.showVerificationMailSentDialog(mActivity, field.get());
                break;
            case UPDATE_PASSWORD:
                if (mDialogManager != null) mDialogManager.cancelPleaseWaitDialog();
                onUpdateSuccess();
                break;
        }
    }

    @Override
    public void onApiResponseError(RequestCode requestCode, BaseResponse response) {
        // The server's message becomes errorMsg; the switch below then restores isSavable for
        // update requests so the user can retry.
        isLoading.set(false);
        isVerified.set(false);
        isUnverified.set(false);
        isError.set(true);
        errorMsg.set(response.getResponse());

        switch (requestCode) {
            case CHECK_EMAIL_USED:
                // isSavable is left as is; checkIfNeedVerifyEmailViaApi already set it false
                // before this check was requested.
                break;
            case CHECK_USERNAME_USED:
                isSavable.set(false);
                break;
            case UPDATE_PROFILE:
            case UPDATE_PHONE:
            case UPDATE_EMAIL:
            case RESEND_PHONE_VERIFICATION:
                if (mDialogManager != null) mDialogManager.cancelPleaseWaitDialog();
                isSavable.set(true);
                break;
            case UPDATE_USER_GRADELEVEL:
                if (mDialogManager != null) mDialogManager.cancelPleaseWaitDialog();
                DialogManager.showErrorDialog(mActivity, response);
                // This error is shown in a dialog instead, so the inline error flag set above is
                // cleared again.
                isError.set(false);
                break;
            case UPDATE_PASSWORD:
                if (mDialogManager != null) mDialogManager.cancelPleaseWaitDialog();
                isSavable.set(true);
                // Unlike the network-failure path, a rejected password change also sets
                // isUnverified.
                isUnverified.set(true);
                break;
        }
    }

    @Override
    public void onApiResponseFailed(RequestCode requestCode, String msg) {
        isLoading.set(false);
        isVerified.set(false);
        isUnverified.set(false);
        isError.set(true);
        // Network failures show a fixed no-internet message; msg is not used.
        errorMsg.set(App.getContext().getString(R.string.common_no_internet_msg));

        switch (requestCode) {
            case CHECK_EMAIL_USED:
                break;
            case CHECK_USERNAME_USED:
                isSavable.set(false);
                break;
            case UPDATE_PROFILE:
            case UPDATE_PHONE:
            case UPDATE_EMAIL:
            case UPDATE_PASSWORD:
            case RESEND_PHONE_VERIFICATION:
                if (mDialogManager != null) mDialogManager.cancelPleaseWaitDialog();
                isSavable.set(true);
                break;
            case UPDATE_USER_GRADELEVEL:
                if (mDialogManager != null) mDialogManager.cancelPleaseWaitDialog();
                DialogManager.showNoInternetDialog(mActivity, null);
                isError.set(false);
                break;
        }
    }

    @Override
    public void onItemClick(int position, View view, int adapterPosition) {
        // Stores adapterPosition; the position argument is ignored.
        lastPosition.set(adapterPosition);
    }

    public void clearText() {
        field.set("");
    }

    public void onNextClick() {
        switch (mFieldType) {
            case FIRST_NAME:
            case LAST_NAME:
            case USERNAME:
            case ABOUT_ME:
            case UNVERIFIED_SCHOOL:
                executeUpdateUser(field.get());
                break;
            case EMAIL:
                String unconfirmedEmail = PrefManager.getUnconfirmedEmail(App.getContext());
                // When the typed text equals the pending unconfirmed email, the verification mail
                // is resent; any other text is sent as a new email.
                if (hasUnconfirmedEmail() && field.get().equals(unconfirmedEmail))
                    executeResendMail();
                else
                    executeUpdateEmail(field.get());
                break;
        }
    }

    private void onUpdateSuccess() {
        switch (mFieldType) {
            case FIRST_NAME:
            case LAST_NAME:
            case USERNAME:
            case ABOUT_ME:
            case UNVERIFIED_SCHOOL:
            case PASSWORD:
                // ABOUT_ME sends an extra introduction broadcast before the general profile
                // broadcast.
                if (mFieldType == ABOUT_ME) BroadcastHandler.getInstance().sendUpdateTutorIntroduction();
                BroadcastHandler.getInstance().sendUpdateProfile();
                showSuccessToastAndFinish();
                break;
            case EMAIL:
                BroadcastHandler.getInstance().sendUpdateProfile();
                // The email screen stays open and shows the mail-sent dialog instead of finishing.
                DialogManager.showVerificationMailSentDialog(mActivity, field.get());
        }
    }

    private void showSuccessToastAndFinish() {
        UIUtils.showProfileEditedSuccessToast();

        // mActivity is null after onActivityDestroy, so a late response must not touch it.
        if (mActivity != null && !mActivity.isFinishing()) mActivity.finish();
    }

    public boolean checkPasswordSavable(String newPassword, String cfPassword) {
        // The length check runs before the match check, so "abc"/"abc" reports the length error,
        // and "abcdefgh"/"abcdefgi" reports the mismatch.
        if (newPassword.length() < 8) {
            isError.set(true);
            errorMsg.set(mActivity.getString(R.string.signup_setpassword_errormsg));
            return false;
        }

        if (!cfPassword.equals(newPassword)) {
            isError.set(true);
            errorMsg.set(mActivity.getString(R.string.new_password_no_match_errormsg));
            return false;
        }
        isError.set(false);
        isSavable.set(true);
        return true;
    }

    /**
     * Returns true only for non-empty text that differs from the saved username, after disabling
     * save until the server answers; the same username disables save and returns false, and empty
     * text leaves isSavable unchanged.
     */
    private boolean checkIfNeedVerifyUsernameViaApi() {
        String username = PrefManager.getUsername(App.getContext());
        if (field.get().equals(username)) {
            isSavable.set(false);
        } else if (field.get().length() > 0) {
            isSavable.set(false);
            return true;
        }
        return false;
    }

    private boolean checkIfNeedVerifyEmailViaApi() {
        String email = PrefManager.getEmail(App.getContext());
        String unconfirmedEmail = PrefManager.getUnconfirmedEmail(App.getContext());
        // The confirmed email is compared first, then the pending one; only other non-empty text
        // needs a server check.
        if (field.get().equals(email)) {
            isVerified.set(true);
            isUnverified.set(false);
            isSavable.set(false);
        } else if (field.get().equals(unconfirmedEmail)) {
            isVerified.set(false);
            isUnverified.set(true);
            isSavable.set(true);
        } else if (field.get().length() > 0) {
            isVerified.set(false);
            isUnverified.set(false);
            isSavable.set(false);
            return true;
        } else {
            isSavable.set(false);
        }
        return false;
    }

    private void executeCheckValue() {
        // Each keystroke cancels the still-pending task and schedules a new one, so typing "ab"
        // then "abc" within a second checks only "abc"; mIsTyping keeps the first call from
        // cancelling a null task.
        if (mIsTyping) mTimerTask.cancel();
        mIsTyping = true;
        mTimerTask = new TimerTask() {

            @Override
            public void run() {
                mIsTyping = false;
                switch (mFieldType) {
                    case USERNAME:
                        // The check is repeated on the current text, so the request uses the value
                        // as it is when the delay ends.
                        if (checkIfNeedVerifyUsernameViaApi())
                            ApiCaller.getInstance(mActivity).checkUsername(field.get(), BaseEditProfileFieldViewModel.this);
                        break;
                    case EMAIL:
                        if (checkIfNeedVerifyEmailViaApi())
                            ApiCaller.getInstance(mActivity).checkEmail(field.get(), BaseEditProfileFieldViewModel.this);
                        break;
                }
            }
        };
        // java.util.Timer runs the task on its own background thread, not the main thread.
        if (mTimer == null) mTimer = new Timer();
        mTimer.schedule(mTimerTask, DELAY);

    }

    /**
     * Builds a User holding only the edited value; a school name goes through a separate request
     * and returns early.
     */
    private void executeUpdateUser(String userOrSchoolName) {
        setLoadingState();
        User user = new User();
        switch (mFieldType) {
            case FIRST_NAME:
                user.setFirstName(userOrSchoolName);
                break;
            case LAST_NAME:
                user.setLastName(userOrSchoolName);
                break;
            case ABOUT_ME:
                user.setTutorIntroduction(userOrSchoolName);
                break;
            case UNVERIFIED_SCHOOL:
                ApiCaller.getInstance(mActivity).postUserSchoolName(userOrSchoolName, this);
                return;
            default:
                break;
        }
        // For USERNAME the User stays empty and the name goes in the first argument; other fields
        // pass null there.
        ApiCaller.getInstance(mActivity).updateProfileInfo((mFieldType == USERNAME) ? userOrSchoolName : null, user, this);
    }

    private void executeUpdateEmail(String email) {
        setLoadingState();
        ApiCaller.getInstance(mActivity).updateEmail(email, this);
    }

    public void executeUpdatePassword(String curPassword, String newPassword, String confirmPassword) {
        setLoadingState();
        ApiCaller.getInstance(mActivity).updatePassword(curPassword, newPassword, confirmPassword, this);
    }

    public void executeResendMail() {
        setLoadingState();
        ApiCaller.getInstance(mActivity).sendEmailVerification(this);
    }

    /**
     * Requires mDialogManager, so this must run before onActivityDestroy; save stays disabled
     * until a response callback re-enables it.
     */
    private void setLoadingState() {
        mDialogManager.showTransparentPleaseWaitDialog();
        isError.set(false);
        isSavable.set(false);
        isLoading.set(true);
    }

    private boolean hasUnconfirmedEmail() {
        // A null or empty unconfirmed email both count as none.
        return !TextUtils.isEmpty(PrefManager.getUnconfirmedEmail(App.getContext()));
    }


    /**
     * Clears the error and mirrors the text into field on each change; names and school are
     * savable only when the text is non-empty, while ABOUT_ME and PASSWORD leave isSavable
     * unchanged here.
     */
    public TextWatcher textWatcher = new SimplerTextWatcher() {
        @Override
        public void onAfterTextChanged(Editable s) {
            isError.set(false);
            field.set(s.toString());
            switch (mFieldType) {
                case FIRST_NAME:
                case LAST_NAME:
                case UNVERIFIED_SCHOOL:
                    isSavable.set(s.length() > 0 ? true : false);
                    break;
                case USERNAME:
                    if (checkIfNeedVerifyUsernameViaApi()) executeCheckValue();
                    break;
                case EMAIL:
                    // EMAIL falls through to default, which only breaks.
                    if (checkIfNeedVerifyEmailViaApi()) executeCheckValue();
                default:
                    break;
            }
        }
    };
}
