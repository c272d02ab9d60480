/*
 * Builds and launches the Account Kit phone-login screen and checks the SMS and phone-state
 * permissions it relies on. createAccountKitConfiguration sets phone login with an
 * authorization-code response and limits SMS to ten listed countries. It takes the default country
 * from the saved region, or else the device region, and turns on SMS reading, phone-state reading
 * and the extra notification channels. startAccountKitActivity builds that configuration and
 * starts the screen for a result under REQUEST_CODE_FB_ACCOUNT_KIT.
 */
package co.drasalix.gallara.feature.onboarding.intro;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import co.drasalix.gallara.R;
import app.base.BaseActivity;
import co.drasalix.gallara.application.App;
import co.drasalix.gallara.util.PublicUtil;
import co.gallara.datamodel.coredata.PrefManager;
import co.gallara.datamodel.enumeration.Region;

import com.facebook.accountkit.ui.AccountKitActivity;
import com.facebook.accountkit.ui.AccountKitConfiguration;
import com.facebook.accountkit.ui.LoginType;
import com.facebook.accountkit.ui.SkinManager;

public class FacebookAccountKitHelper {

    /**
     * Request code under which the login screen's result returns to the calling activity.
     */
    public static final int REQUEST_CODE_FB_ACCOUNT_KIT = 1;
    static final int PERMISSION_RECEIVE_SMS = 99;
    static final int PERMISSION_PHONE_STATE = 100;

    static boolean checkNecessaryPermissions(Activity activity) {

        // Before Android 6.0 (API 23), permissions are granted at install time, so the check
        // always passes there.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }

        boolean isGrantedSms = ContextCompat.checkSelfPermission(activity,
                Manifest.permission.RECEIVE_SMS) == PackageManager.PERMISSION_GRANTED;

        boolean isGrantedPhoneState = ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED;

        // Returns true only when both permissions are granted.
        return !(!isGrantedSms || !isGrantedPhoneState);
    }

    static void askForPermission(Activity activity) {
        // Both permissions are requested together under PERMISSION_RECEIVE_SMS (99), so the
        // permission result arrives with that code.
        ActivityCompat.requestPermissions(activity,
                new String[]{
                        Manifest.permission.RECEIVE_SMS,
                        Manifest.permission.READ_PHONE_STATE},
                PERMISSION_RECEIVE_SMS);
    }

    static AccountKitConfiguration.AccountKitConfigurationBuilder createAccountKitConfiguration() {
        final AccountKitConfiguration.AccountKitConfigurationBuilder builder =
                new AccountKitConfiguration.AccountKitConfigurationBuilder(
                        LoginType.PHONE,
                        AccountKitActivity.ResponseType.CODE);
        // SMS delivery is limited to these ten ISO country codes.
        String[] whitelist = {"HK",
                "ID",
                "MY",
                "SG",
                "TW",
                "KR",
                "JP",
                "TH",
                "AU",
                "NZ"};
        builder.setSMSWhitelist(whitelist);
        String country;
        // The saved region takes priority; when none is saved, the device region from PublicUtil
        // is used, and its toString value becomes the default country code.
        Region region = PrefManager.getRegion(App.appCxt());
        if (region == null) {
            region = PublicUtil.getRegion();
        }
        country = region.toString();

        builder.setDefaultCountryCode(country);
        builder.setFacebookNotificationsEnabled(true);
        builder.setVoiceCallbackNotificationsEnabled(true);
        int color = ContextCompat.getColor(App.getContext(), R.color.blue100);
        builder.setUIManager(new SkinManager(SkinManager.Skin.CLASSIC, color));
        builder.setReadPhoneStateEnabled(true);
        builder.setReceiveSMS(true);
        return builder;
    }

    public static void startAccountKitActivity(BaseActivity activity) {
        // A null or finishing activity makes the call do nothing.
        if (null != activity && !activity.isFinishing()) {
            final Intent intent = new Intent(activity, AccountKitActivity.class);
            AccountKitConfiguration.AccountKitConfigurationBuilder configurationBuilder = createAccountKitConfiguration();
            AccountKitConfiguration configuration = configurationBuilder.build();
            intent.putExtra(AccountKitActivity.ACCOUNT_KIT_ACTIVITY_CONFIGURATION, configuration);
            activity.startActivityForResult(intent, FacebookAccountKitHelper.REQUEST_CODE_FB_ACCOUNT_KIT);
        }

    }
}
