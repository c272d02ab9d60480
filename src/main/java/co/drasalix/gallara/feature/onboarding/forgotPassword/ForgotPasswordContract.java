/*
 * Pairs the forgot-password view and presenter interfaces. The view handles loading, send, error
 * dialogs, countdown and page selection. The presenter starts a reset by email or by country code
 * and phone number, and takes activity results.
 */
package co.drasalix.gallara.feature.onboarding.forgotPassword;

import android.content.Intent;

import co.drasalix.gallara.feature.onboarding.common.BasePresenter;
import co.drasalix.gallara.feature.onboarding.setPassword.ErrorView;

public interface ForgotPasswordContract {
    interface View extends ErrorView<Presenter> {
        void loading(boolean show);
        void changeCountryView(String flagRes);
        void send();
        void showErrorDialog(String errorCode);
        void showNoInternetView();
        void startCountingDown();
        void showToast(String toastString);
        void onPageSelected();
    }

    interface Presenter extends BasePresenter {
        void resetWithEmail(String email);
        void resetWithPhone(String countryCode, String phoneNumber);
        void onActivityResult(int requestCode, int resultCode, Intent data);
    }
}
