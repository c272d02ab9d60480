/*
 * Defines how a sign-in page and its presenter talk to each other. The View side covers dialogs,
 * loading, navigation and the country display, on top of ErrorView; the Presenter side adds phone
 * and email-or-username sign-in to the OAuth presenter calls.
 */
package co.drasalix.gallara.feature.onboarding.signin;

import android.content.Context;

import co.drasalix.gallara.feature.onboarding.common.OAuthPresenter;
import co.drasalix.gallara.feature.onboarding.setPassword.ErrorView;

public interface OnboardingSignInContract {
    interface View extends ErrorView<Presenter> {
        void showErrorDialog(String code);

        void loading(boolean show);

        void showLandingPage();

        void showToast(String error);

        void onEnterClick();

        void showNoInternetDialog();

        void openSelectCountryForOAuth();

        void openSelectCountryForPhone();

        void changeCountryView(String countryCode);

        void onLoginInfoNotMatch();

        Context getViewContext();

        /**
         * Called when the page becomes visible so it can restore its own state.
         */
        void onPageSelected();
    }

    interface Presenter extends OAuthPresenter {
        void signInWithPhone(String countryCode, String phone, String password);

        void signInWithEmailOrName(String usernameOrEmail, String password);
    }
}
