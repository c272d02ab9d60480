/*
 * Drives each screen of account deletion, with the screen's step chosen by the type passed to the
 * constructor and held in mFieldType. The first reason page loads reasons from the API and, when
 * the chosen reason has details, swaps the shown list to those details within the same screen. The
 * detail, custom-text and password steps each write into DeleteAccountCacheData and start the next
 * activity. The confirm step reads every cached value and sends the deletion request. API
 * callbacks update observable loading and error flags, and a successful deletion logs the user
 * out.
 */
package co.drasalix.gallara.feature.deleteAccount.viewModel;

import android.content.Intent;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import androidx.annotation.IntDef;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import co.drasalix.gallara.R;
import co.drasalix.gallara.activity.BaseActivity;
import co.drasalix.gallara.application.GallaraApplication;
import co.drasalix.gallara.feature.deleteAccount.activity.DeleteAccountAuthorizedActivity;
import co.drasalix.gallara.feature.deleteAccount.activity.DeleteAccountConfirmActivity;
import co.drasalix.gallara.feature.deleteAccount.activity.DeleteAccountReasonEditActivity;
import co.drasalix.gallara.feature.deleteAccount.data.DeleteAccountCacheData;
import co.drasalix.gallara.interfaces.RecyclerViewListListener;
import co.drasalix.gallara.interfaces.ThirdPartyLoginCallback;
import co.drasalix.gallara.interfaces.ThirdPartyLoginSdkTemplate;
import co.drasalix.gallara.util.DialogManager;
import co.drasalix.gallara.util.DialogUtil;
import co.drasalix.gallara.util.LoginUtil;
import co.drasalix.gallara.view.SimplerTextWatcher;
import co.drasalix.gallara.viewmodel.BaseLifeCycleViewModel;
import co.gallara.apimodule.ApiCaller;
import co.gallara.apimodule.ApiResponseCallback;
import co.gallara.datamodel.model.account.DeleteAccountReason;
import co.gallara.datamodel.model.api.BaseResponse;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;

/**
 * Serves as its own API callback and list click listener, so responses and row clicks both come
 * back into this object.
 */
public class DeleteAccountViewModel implements BaseLifeCycleViewModel, ApiResponseCallback, RecyclerViewListListener {

    /**
     * Steps 1 to 3 are the reason pages, 4 is password or third-party authorization, and 5 is the
     * final confirm; only steps 1 and 2 switch between each other inside one screen.
     */
    public static final int DELETE_ACCOUNT_REASON_FIRST_PAGE = 1;
    public static final int DELETE_ACCOUNT_REASON_DETAIL_PAGE = 2;
    public static final int DELETE_ACCOUNT_REASON_CUSTOM_PAGE = 3;
    public static final int DELETE_ACCOUNT_AUTHORIZED = 4;
    public static final int DELETE_ACCOUNT_CONFIRM = 5;

    @IntDef({DELETE_ACCOUNT_REASON_FIRST_PAGE, DELETE_ACCOUNT_REASON_DETAIL_PAGE,
            DELETE_ACCOUNT_REASON_CUSTOM_PAGE, DELETE_ACCOUNT_AUTHORIZED, DELETE_ACCOUNT_CONFIRM})
    @Retention(RetentionPolicy.SOURCE)
    public @interface Field {
    }

    private BaseActivity mActivity;
    private @Field
    int mFieldType;
    private DialogManager mDialogManager;
    /**
     * Holds the third-party login manager from reLoggingIn3rdParty until onNextClick on the
     * authorized step releases it.
     */
    private ThirdPartyLoginSdkTemplate mCurManager;

    /**
     * Mirrors the input text via textWatcher; authDeleteAccount and confirmDeleteAccount read it
     * as custom reason text or password.
     */
    public ObservableField<String> field = new ObservableField<>();
    public ObservableBoolean isLoading = new ObservableBoolean(false);
    public ObservableBoolean isError = new ObservableBoolean(false);
    /**
     * Becomes true when reasons load, when custom text changes, or when the password reaches 8
     * characters.
     */
    public ObservableBoolean isSavable = new ObservableBoolean(false);
    public ObservableField<String> errorMsg = new ObservableField<>();

    public ObservableArrayList<DeleteAccountReason> deleteAccountReasonList = new ObservableArrayList<>();
    public ObservableField<String> deleteAccountReasonTitle = new ObservableField<>();
    public ObservableField<String> deleteAccountReasonDesc = new ObservableField<>();
    /**
     * Keeps the full reason list from the last successful load so that onBackClick can restore it
     * after the detail list has replaced the shown list.
     */
    private List<DeleteAccountReason> mInitDeleteAccountReasonList = new ArrayList<>();

    /**
     * Holds the index of the last clicked row; it starts at 0, so Next without a click uses the
     * first row.
     */
    private int mSelectedPosition = 0;

    public TextWatcher textWatcher = new SimplerTextWatcher() {
        @Override
        public void onAfterTextChanged(Editable editable) {
            // Any edit clears the error first; on the custom page, any change, even one that
            // leaves the text empty, enables Next.
            isError.set(false);
            field.set(editable.toString());
            switch (mFieldType) {
                case DELETE_ACCOUNT_AUTHORIZED:
                    checkIfPasswordVerified(editable.toString());
                    break;
                case DELETE_ACCOUNT_REASON_CUSTOM_PAGE:
                    isSavable.set(true);
                    break;
            }
        }
    };

    public DeleteAccountViewModel(BaseActivity activity, int filedType) {
        mActivity = activity;
        mFieldType = filedType;
        mDialogManager = new DialogManager(mActivity.getSupportFragmentManager());
        // Only the first reason page starts a network load; the later steps work from cached data.
        switch (mFieldType) {
            case DELETE_ACCOUNT_REASON_FIRST_PAGE:
                executeGetDeleteAccountReason();
                break;
        }
    }

    @Override
    public void onActivityResume() {
        // Do nothing
    }

    @Override
    public void onActivityCreate() {
        // Do nothing
    }

    @Override
    public void onActivityDestroy() {
        // Callbacks that arrive after destroy check mActivity for null and stop before touching
        // dialogs or starting activities.
        mActivity = null;
        mDialogManager = null;
    }

    @Override
    public void onItemClick(int id, View view, int position) {
        mSelectedPosition = position;
        switch (mFieldType) {
            case DELETE_ACCOUNT_REASON_FIRST_PAGE:
            case DELETE_ACCOUNT_REASON_DETAIL_PAGE:
                // The step is captured at click time, and the delayed run advances only if it is
                // unchanged. For example, two quick clicks on the first page: the first run
                // switches the step to 2, so the second run, which captured 1, is skipped.
                final int fieldType = mFieldType;
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (mActivity != null && mFieldType == fieldType) {
                            onNextClick();
                        }
                    }
                }, 200L);
                break;
        }
    }

    @Override
    public void onApiResponseSuccess(ApiResponseCallback.RequestCode requestCode, BaseResponse response) {
        // The flags are reset before the null check, so state stays consistent even when the
        // screen is already gone.
        isError.set(false);
        isLoading.set(false);
        if (mActivity == null) {
            return;
        }
        switch (requestCode) {
            case GET_DELETE_ACCOUNT_REASONS:
                isSavable.set(true);
                // Assumes that the data for this request is a list of reasons; it is kept as the
                // initial list and shown.
                mInitDeleteAccountReasonList = (List<DeleteAccountReason>) response.getData();
                setDeleateAccountReasonList(mInitDeleteAccountReasonList);
                break;
            case DELETE_ACCOUNT:
                mDialogManager.cancelPleaseWaitDialog();
                // The request succeeded, so the user is logged out.
                LoginUtil.logout(mActivity, true);
                break;
        }
    }

    @Override
    public void onApiResponseError(ApiResponseCallback.RequestCode requestCode, BaseResponse response) {
        isLoading.set(false);
        isError.set(true);
        // For an error reply, the server's message goes into errorMsg; a failed call instead uses
        // the generic no-internet text.
        errorMsg.set(response.getResponse());
        if (mActivity == null) {
            return;
        }

        switch (requestCode) {
            case GET_DELETE_ACCOUNT_REASONS:
                isSavable.set(false);
                break;
            case DELETE_ACCOUNT:
                mDialogManager.cancelPleaseWaitDialog();
                // The dialog's dismiss action goes back one screen.
                DialogUtil.showErrorDialog(mActivity, response.getResponse(), () -> {
                    mActivity.onBackPressed();
                    return null;
                });
                break;
        }
    }

    @Override
    public void onApiResponseFailed(ApiResponseCallback.RequestCode requestCode, String errorMessage) {
        isLoading.set(false);
        isError.set(true);
        errorMsg.set(GallaraApplication.getContext().getString(R.string.common_no_internet_msg));
        if (mActivity == null) {
            return;
        }
        switch (requestCode) {
            case GET_DELETE_ACCOUNT_REASONS:
                isSavable.set(false);
                DialogUtil.showNoInternetDialog(mActivity, () -> {
                    // Retry reloads the reasons only if this model is still on the first page.
                    retryRequestData();
                    return null;
                });
                break;
            case DELETE_ACCOUNT:
                mDialogManager.cancelPleaseWaitDialog();
                // Only this path shows the raw failure message; errorMsg above always gets the
                // no-internet text.
                DialogManager.showErrorDialog(mActivity, errorMessage);
                break;
        }
    }

    public void clearText() {
        field.set("");
    }

    public void onNextClick() {
        switch (mFieldType) {
            case DELETE_ACCOUNT_REASON_FIRST_PAGE:
                // With an empty list or a null row, Next does nothing.
                if (!deleteAccountReasonList.isEmpty() && deleteAccountReasonList.get(mSelectedPosition) != null) {
                    DeleteAccountCacheData.getInstance().setDeleteAccountReasonFirstId(deleteAccountReasonList.get(mSelectedPosition).getId());
                    // A reason with detail entries turns this screen into the detail step, for
                    // example by showing its 3 detail rows; a reason with none goes straight to
                    // the custom-text screen.
                    if (deleteAccountReasonList.get(mSelectedPosition).getDeleteAccountReasonDetails().size() >= 1) {
                        setDeleateAccountReasonList(deleteAccountReasonList.get(mSelectedPosition).getDeleteAccountReasonDetails());
                        mFieldType = DELETE_ACCOUNT_REASON_DETAIL_PAGE;
                    } else {
                        editDeleteAccountReason();
                    }
                }
                break;
            case DELETE_ACCOUNT_REASON_DETAIL_PAGE:
                // Stores the chosen detail id, then opens the custom-text screen, as the first
                // page does for reasons with no details.
                DeleteAccountCacheData.getInstance().setDeleteAccountReasonDetailId(deleteAccountReasonList.get(mSelectedPosition).getId());
                editDeleteAccountReason();
                break;
            case DELETE_ACCOUNT_REASON_CUSTOM_PAGE:
                authDeleteAccount();
                break;
            case DELETE_ACCOUNT_AUTHORIZED:
                // Saves the current input as the password and opens confirm; after that, any
                // third-party manager is destroyed and cleared.
                confirmDeleteAccount();
                if (mCurManager != null) {
                    mCurManager.onActivityDestroy();
                    mCurManager = null;
                }
                break;
            case DELETE_ACCOUNT_CONFIRM:
                executeDeleteAccount();
                break;
        }
    }

    public void onBackClick() {
        switch (mFieldType) {
            case DELETE_ACCOUNT_REASON_DETAIL_PAGE:
                // Only the detail step is handled here: it restores the full list and returns to
                // the first page, and other steps do nothing.
                deleteAccountReasonList.clear();
                deleteAccountReasonList.addAll(mInitDeleteAccountReasonList);
                mFieldType = DELETE_ACCOUNT_REASON_FIRST_PAGE;
                break;
        }

    }

    private boolean checkIfPasswordVerified(String password) {
        // Length alone decides: "abc1234" (7 characters) shows the error and disables Next, while
        // "abc12345" (8 characters) passes.
        if (password.length() < 8) {
            isError.set(true);
            isSavable.set(false);
            errorMsg.set(mActivity.getString(R.string.signup_setpassword_errormsg));
            return false;
        } else {
            isError.set(false);
            isSavable.set(true);
            return true;
        }
    }

    private void editDeleteAccountReason() {
        Intent intent = new Intent(mActivity, DeleteAccountReasonEditActivity.class);
        mActivity.startActivity(intent);
    }

    private void authDeleteAccount() {
        Intent intent = new Intent(mActivity, DeleteAccountAuthorizedActivity.class);
        // The custom reason text is cached before the authorized screen starts.
        DeleteAccountCacheData.getInstance().setDeleteAccountReasonCustom(field.get());
        mActivity.startActivity(intent);
    }

    private void confirmDeleteAccount() {
        Intent intent = new Intent(mActivity, DeleteAccountConfirmActivity.class);
        DeleteAccountCacheData.getInstance().setDeleteAccountPassword(field.get());
        mActivity.startActivity(intent);
    }

    public void retryRequestData() {
        switch (mFieldType) {
            case DELETE_ACCOUNT_REASON_FIRST_PAGE:
                executeGetDeleteAccountReason();
                break;
        }
    }

    public void reLoggingIn3rdParty(ThirdPartyLoginSdkTemplate manager) {
        // The manager is kept so that the login callback can read provider, user id and token from
        // it.
        mCurManager = manager;
        mCurManager.login(getThirdPartyLoginCallback());
    }

    private ThirdPartyLoginCallback getThirdPartyLoginCallback() {
        return new ThirdPartyLoginCallback() {
            @Override
            public void onLoginSuccess() {
                // Credentials are cached only if the manager is still set; onNextClick then runs
                // the current step, which on the authorized step caches the input text as the
                // password and opens confirm.
                if (mCurManager != null) {
                    DeleteAccountCacheData.getInstance().setThirdPartyProvider(mCurManager.getProvider().toString());
                    DeleteAccountCacheData.getInstance().setThirdPartyUserId(mCurManager.getUserId());
                    DeleteAccountCacheData.getInstance().setThirdPartyToken(mCurManager.getToken());
                }
                onNextClick();
            }

            @Override
            public void onError(String errorMessage) {
                // A login error shows a dialog and leaves the step unchanged.
                DialogManager.showErrorDialog(mActivity, errorMessage);
            }
        };
    }

    private void executeGetDeleteAccountReason() {
        isError.set(false);
        isLoading.set(true);
        // The result returns through the onApiResponse methods with GET_DELETE_ACCOUNT_REASONS.
        ApiCaller.getInstance(mActivity).getDeleteAccountReasons(this);
    }

    private void executeDeleteAccount() {
        String password = DeleteAccountCacheData.getInstance().getDeleteAccountPassword();
        int reasonFirstId = DeleteAccountCacheData.getInstance().getDeleteAccountReasonFirstId();
        int reasonDetailId = DeleteAccountCacheData.getInstance().getDeleteAccountReasonDetailId();
        String reasonCustom = DeleteAccountCacheData.getInstance().getDeleteAccountReasonCustom();
        String provider = DeleteAccountCacheData.getInstance().getThirdPartyProvider();
        String providerUserId = DeleteAccountCacheData.getInstance().getThirdPartyUserId();
        String providerToken = DeleteAccountCacheData.getInstance().getThirdPartyToken();

        // The request is sent only if a password or a provider is cached; with neither, nothing
        // happens and no dialog appears.
        if (password != null || provider != null) {
            // Every DELETE_ACCOUNT callback cancels this dialog.
            mDialogManager.showTransparentPleaseWaitDialog();
            ApiCaller.getInstance(mActivity).deleteAccount(password,
                    reasonFirstId, reasonDetailId, reasonCustom, provider, providerUserId, providerToken, this);
        }
    }

    /**
     * May differ from the constructor's value after the first/detail switch.
     */
    @Field
    public int getFiledType() {
        return mFieldType;
    }

    private void setDeleateAccountReasonList(List<DeleteAccountReason> data) {
        // The contents are replaced in place, so the same bound ObservableArrayList notifies its
        // observers.
        deleteAccountReasonList.clear();
        deleteAccountReasonList.addAll(data);
    }
}
