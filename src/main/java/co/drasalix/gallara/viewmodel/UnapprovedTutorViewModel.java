/*
 * Backs the screen of a tutor whose account is not yet approved, filling observable fields from
 * stored preferences and sending clicks to settings, profile editing or the tutor handbook.
 * readData runs on every resume, so changes made on other screens show when the user comes back.
 * The navigation methods start activities from the Activity given to setActivity, so it must be
 * set before any click and is cleared on destroy.
 */
package co.drasalix.gallara.viewmodel;


import app.ui3.AppContextKt;import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import co.drasalix.gallara.R;
import co.drasalix.gallara.activity.SettingActivity;
import co.drasalix.gallara.application.App;
import co.drasalix.gallara.feature.tutorprofile.profilesetting.view.TutorEditProfileActivity;
import co.drasalix.gallara.http.WebUrls;
import co.drasalix.gallara.application.App;
import co.drasalix.gallara.util.PublicUtil;
import co.gallara.datamodel.coredata.PrefManager;

public class UnapprovedTutorViewModel implements BaseLifeCycleViewModel {

    public final ObservableField<String> userName = new ObservableField<>();
    public final ObservableField<String> userSchool = new ObservableField<>();
    public final ObservableField<String> userPicUrl = new ObservableField<>();
    public final ObservableBoolean progressBarVisible = new ObservableBoolean(false);
    /**
     * Read when the object is built and refreshed by readData, so the bottom button follows the
     * stored review state.
     */
    public final ObservableBoolean isProfileComplete = new ObservableBoolean(PrefManager.isUnderReview(App.getContext()));

    private Activity mActivity;

    public void setActivity(Activity activity) {
        mActivity = activity;
    }

    @Override
    public void onActivityCreate() {

    }

    /**
     * Redirect the user to the setting page.
     */
    public void goToSetting() {
        Intent intent = new Intent(mActivity, SettingActivity.class);
        // SettingActivity receives an int extra under the key DATA_INT.
        intent.putExtra("DATA_INT", 3);
        mActivity.startActivity(intent);
    }

    public void goToEditProfile() {
        Intent intent = new Intent(mActivity, TutorEditProfileActivity.class);
        mActivity.startActivity(intent);
    }

    public void onBottomBtnClick() {
        // The stored flag picks the button action: true opens the handbook, false opens profile
        // editing.
        if (isProfileComplete.get()) {
            readHandbook();
        } else {
            goToEditProfile();
        }
    }

    /**
     * Open the tutor handbook in a browser.
     *
     */
    private void readHandbook() {
        // Uses the application context, so it works without the activity reference.
        PublicUtil.openBrowserUrlLink(App.getContext(), WebUrls.getTutorHandbookLink());
    }

    @Override
    public void onActivityResume() {
        readData();
    }

    /**
     * Load the user's data from the stored preferences.
     */
    public void readData() {
        Context context = App.getContext();
        // The greeting string resource is formatted with the stored username as its argument.
        this.userName.set(AppContextKt.getString(R.string.common_greet, PrefManager.getUsername(context)));
        this.userSchool.set(PrefManager.getSchoolName(context));
        this.userPicUrl.set(PrefManager.getProfilePicUrl(context));
        // Refreshing this flag here makes onBottomBtnClick follow the latest stored state.
        this.isProfileComplete.set(PrefManager.isUnderReview(context));
    }

    @Override
    public void onActivityDestroy() {
        // Releasing the Activity keeps this object from holding a destroyed screen, and the
        // navigation methods then must not be called.
        mActivity = null;
    }
}
