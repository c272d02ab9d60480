/*
 * Pairs the intro screen's view and presenter interfaces. The presenter receives the user's
 * actions (log in, explore, become a tutor, phone sign-up, paging and back) and, through
 * OAuthPresenter, third-party sign-in. The view offers the navigation, loading, error and paging
 * calls the presenter drives.
 */
package co.drasalix.gallara.feature.onboarding.intro;

import android.content.Context;

import androidx.annotation.NonNull;

import co.drasalix.gallara.feature.onboarding.common.BaseView;
import co.drasalix.gallara.feature.onboarding.common.OAuthPresenter;
import co.gallara.datamodel.model.account.AccountKitUser;

public interface OnboardingIntroContract {

    interface IntroView extends BaseView<Presenter> {

        void showLoginPage();

        void showLandingPage();

        /**
         * The request code should match what the result handler expects; BaseOauthLoginPresenter
         * treats 99 as a region-picker result that starts sign-up.
         */
        void openSelectRegion(int requestCode);

        void openTutorApplicationWeb();

        void openSetPassword(AccountKitUser givenProfile);

        void openExploreHome();

        boolean checkAccountKitPermission();

        void goToAccountKit();

        void loading(boolean loading);

        void showErrorDialog(String errorType);

        void showNoInternetDialog();

        void showErrorToast(String text);

        void pageUp();

        void pageDown();

        @NonNull Context getContext();
    }

    interface Presenter extends OAuthPresenter {

        void login();

        void explore();

        boolean onBackPressed();

        void pageUp();

        void pageDown();

        void becomeTutor();

        void phoneSignup();
    }
}
