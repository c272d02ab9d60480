/*
 * Builds the settings menu for a tutor and acts on taps: it opens screens, fires one-shot events
 * for the view, opens a browser link, logs out, or runs the two-step cash-out requests.
 * setActivity and setType must be called before onActivityCreate, because setupItems reads mType
 * and every label comes from getString, which needs mActivity. mType 1 builds the full list, 3
 * builds a reduced list, and 2 builds nothing. Each menu row carries an integer action code, and
 * onItemClick switches on that code, not on the row's position. API responses hide the loading
 * dialog and report results through LiveData fields.
 */
package co.drasalix.gallara.viewmodel;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import androidx.annotation.StringRes;
import androidx.databinding.BaseObservable;
import androidx.databinding.ObservableArrayList;
import androidx.lifecycle.MutableLiveData;

import co.drasalix.gallara.R;
import co.drasalix.gallara.activity.SingleFragmentActivity;
import co.drasalix.gallara.application.App;
import co.drasalix.gallara.architecture.SingleLiveEvent;
import co.drasalix.gallara.feature.bank.BankInfoActivity;
import co.drasalix.gallara.feature.settingItem.BaseSettingItem;
import co.drasalix.gallara.feature.settingItem.ChildSettingItem;
import co.drasalix.gallara.feature.settingItem.ParentSettingItem;
import co.drasalix.gallara.http.WebUrls;
import co.drasalix.gallara.tracking.TrackingEvent;
import co.drasalix.gallara.application.App;
import co.drasalix.gallara.util.LoginUtil;
import co.drasalix.gallara.util.PublicUtil;
import co.drasalix.gallara.util.UIUtils;
import co.gallara.apimodule.ApiCaller;
import co.gallara.apimodule.ApiResponseCallback;
import co.gallara.datamodel.coredata.PrefManager;
import co.gallara.datamodel.model.api.BaseResponse;
import co.gallara.datamodel.model.transaction.tutor.UncashedModel;

import java.util.List;

public class SettingViewModel extends BaseObservable implements BaseLifeCycleViewModel, ApiResponseCallback {
    private final String TAG = SettingViewModel.class.getSimpleName();

    /**
     * Used for string lookups and to start activities. It is null before setActivity and after
     * onActivityDestroy, and getString throws while it is null.
     */
    private Activity mActivity;
    private final ObservableArrayList<BaseSettingItem> settingItems = new ObservableArrayList<>();

    /**
     * Defaults to 1, so the full list is built if setType is never called.
     */
    private int mType = 1;

    public final MutableLiveData<Boolean> isShowLoadingDialog = new MutableLiveData<>();
    public final MutableLiveData<String> specificErrorMsg = new MutableLiveData<>();

    public final SingleLiveEvent<Void> noInternetEvent = new SingleLiveEvent<>();
    public final SingleLiveEvent<Void> getCashOutInfoSuccessEvent = new SingleLiveEvent<>();
    public final SingleLiveEvent<Void> cashOutSuccessEvent = new SingleLiveEvent<>();
    /**
     * Unlike the SingleLiveEvent fields, this MutableLiveData keeps its last value, so an observer
     * that subscribes later receives it again.
     */
    public final MutableLiveData<String> needResidentRegistrationNumberEvent = new MutableLiveData<>();

    public final SingleLiveEvent<Void> showRequestEvent = new SingleLiveEvent<>();

    public final SingleLiveEvent<Void> helpCenterEvent = new SingleLiveEvent<>();

    public void setActivity(Activity activity) {
        mActivity = activity;
    }

    public void setType(int type) {
        mType = type;
    }

    private void setupItems() {
        // Type 2 leaves the list empty, and any code other than 1, 2 or 3 only writes a debug log.
        switch (mType) {
            case 1:
                generateTutorItems();
                break;
            case 2:
                break;
            case 3:
                generateUnapprovedTutorItems();
                break;
            default:
                Log.d(TAG, "setupItems failed, there's no matching setting type.");
        }
    }

    /**
     * Approved Tutor
     */
    private void generateTutorItems() {
        addItemToList(new ParentSettingItem(null));
        // The last int argument of each ChildSettingItem is the action code that onItemClick
        // switches on: 17 here opens notifications.
        addItemToList(new ChildSettingItem(getString(R.string.notification_title),
                R.drawable.ic_notification_setting_240,
                17));
        // Preference flags can hide the bank and cash-out rows. This shifts the positions of later
        // rows, which is safe because clicks are dispatched by action code.
        if (!PrefManager.isHideBankDetail(App.getContext())) {
            addItemToList(new ChildSettingItem(getString(R.string.tutor_view_bank_details),
                    R.drawable.ic_bank_240,
                    18));
        }
        if (!PrefManager.isHideCashOut(App.getContext())) {
            addItemToList(new ChildSettingItem(getString(R.string.tutor_cash_out),
                    R.drawable.ic_cashout_240,
                    2));
        }
        addItemToList(new ParentSettingItem(null));
        addItemToList(new ChildSettingItem(getString(R.string.new_settings_about), R.drawable.ic_about_240,
                3));
        addItemToList(new ChildSettingItem(getString(R.string.about_gallara_faq), R.drawable.ic_help_240,
                4));
        addItemToList(new ChildSettingItem(getString(R.string.new_settings_contact), R.drawable.ic_contact_240,
                20));
        addItemToList(new ChildSettingItem(getString(R.string.settings_tutor_tutorhandbook), R.drawable.ic_handbook_240,
                22));
        addItemToList(new ParentSettingItem(null));
        // The logout row also passes a colour resource, unlike the other rows.
        addItemToList(new ChildSettingItem(getString(R.string.menu_logout), R.drawable.ic_logout_240,
                16, R.color.red100));
        addItemToList(new ParentSettingItem(null));
    }

    /**
     * Unapproved Tutor
     */
    private void generateUnapprovedTutorItems() {
        // The same rows as the last three groups of the approved list, without the notification,
        // bank and cash-out rows.
        addItemToList(new ParentSettingItem(null));
        addItemToList(new ChildSettingItem(getString(R.string.new_settings_about), R.drawable.ic_about_240,
                3));
        addItemToList(new ChildSettingItem(getString(R.string.about_gallara_faq), R.drawable.ic_help_240,
                4));
        addItemToList(new ChildSettingItem(getString(R.string.new_settings_contact), R.drawable.ic_contact_240,
                20));
        addItemToList(new ChildSettingItem(getString(R.string.settings_tutor_tutorhandbook), R.drawable.ic_handbook_240,
                22));
        addItemToList(new ParentSettingItem(null));
        addItemToList(new ChildSettingItem(getString(R.string.menu_logout), R.drawable.ic_logout_240,
                16, R.color.red100));
        addItemToList(new ParentSettingItem(null));
    }

    private void addItemToList(BaseSettingItem item) {
        settingItems.add(item);
    }

    /**
     * Returns the observable list itself, so later additions reach whoever holds it.
     */
    public List<BaseSettingItem> getSettingItems() {
        return settingItems;
    }

    public void onItemClick(int position) {
        // A position at or past the end is ignored, and only CHILD items with a matching action
        // code do anything.
        if (settingItems.size() > position) {
            BaseSettingItem item = settingItems.get(position);
            if (item != null && item.getType() == BaseSettingItem.Type.CHILD) {
                switch (item.getAction()) {
                    case 17: {
                        Intent intent = new Intent(mActivity, SingleFragmentActivity.class);
                        // SingleFragmentActivity gets only an action string and no extras. Case 3
                        // below uses the same pattern with a different action.
                        intent.setAction("ACTION_VIEW_NOTIFICATIONS");
                        mActivity.startActivity(intent);
                    }
                    break;
                    case 2:
                        // Cash-out starts with an info request whose GET_CASHOUT response decides
                        // the next event.
                        updateCashOutInfo();
                        break;
                    case 3: {
                        Intent intent = new Intent(mActivity, SingleFragmentActivity.class);
                        intent.setAction("ACTION_VIEW_ABOUT");
                        mActivity.startActivity(intent);
                        TrackingEvent.trackScreen(getString(R.string.screen_profile_tutor_about));
                    }
                    break;
                    case 4:
                        helpCenterEvent.call();
                        TrackingEvent.trackScreen(getString(R.string.screen_profile_tutor_gethelp));
                        break;
                    case 20:
                        showRequestEvent.call();
                        break;
                    case 22:
                        PublicUtil.openBrowserUrlLink(App.getContext(),
                                WebUrls.getTutorHandbookLink());
                        break;
                    case 16:
                        logout();
                        break;
                    case 18:
                        Intent intent = new Intent(mActivity, BankInfoActivity.class);
                        mActivity.startActivity(intent);
                        break;
                }
            }
        }
    }

    public void logout() {
        // The server logout is sent with a null callback, so its outcome is never seen here, and
        // the local logout runs immediately without waiting for it.
        ApiCaller.newInstance(App.getContext()).logout(null);
        LoginUtil.logout(mActivity, true);
        TrackingEvent.trackScreen(getString(R.string.screen_profile_tutor_logout));

    }

    @Override
    public void onActivityCreate() {
        setupItems();
    }

    @Override
    public void onActivityResume() {
    }

    @Override
    public void onActivityDestroy() {
        mActivity = null;
    }

    @Override
    public void onApiResponseSuccess(RequestCode requestCode, BaseResponse response) {
        // Every success hides the loading dialog before the request code is examined.
        isShowLoadingDialog.setValue(false);
        switch (requestCode) {
            case POST_CASHOUT:
                cashOutSuccessEvent.call();
                break;
            case GET_CASHOUT:
                // If a resident registration number is needed, the event carries
                // socialSecurityInfo. Otherwise getCashOutInfoSuccessEvent fires. The actual
                // request is sent by startCashOut, and its success arrives as POST_CASHOUT.
                boolean needResidentRegistrationNumber = ((UncashedModel) response.getData()).isNeedResidentRegistrationNumber();
                String socialSecurityInfo = ((UncashedModel) response.getData()).getSocialSecurityInfo();
                if(needResidentRegistrationNumber) {
                    // postValue hands the value over to the main thread, whereas the other fields
                    // in this method are set directly.
                    needResidentRegistrationNumberEvent.postValue(socialSecurityInfo);
                } else {
                    getCashOutInfoSuccessEvent.call();
                }
                break;
        }
    }

    @Override
    public void onApiResponseError(RequestCode requestCode, BaseResponse response) {
        isShowLoadingDialog.setValue( false);
        switch (requestCode) {
            case POST_CASHOUT:
                // Only POST_CASHOUT errors produce a message, so a GET_CASHOUT error just hides
                // the dialog.
                specificErrorMsg.setValue(UIUtils.getFormattedErrorMessage(App.getContext(), response));
                break;
            default:
                break;
        }
    }

    @Override
    public void onApiResponseFailed(RequestCode requestCode, String message) {
        isShowLoadingDialog.setValue( false);
        // Any transport failure, whatever the request code, gives the same no-internet event.
        noInternetEvent.call();
    }

    private String getString(@StringRes int resourcesId) {
        return mActivity.getString(resourcesId);
    }

    private void updateCashOutInfo() {
        // The dialog is shown before the request is sent, and each of the three callbacks hides it
        // again.
        isShowLoadingDialog.setValue( true);
        ApiCaller.getInstance(App.getContext()).updateCashOut(this);
    }

    public void startCashOut() {
        isShowLoadingDialog.setValue( true);
        ApiCaller.getInstance(App.getContext()).startCashOut(this);
    }
}
