/*
 * Pairs the set-password screen with its presenter: the view adds connectivity, toast, loading and
 * landing-page callbacks, and the presenter submits the password.
 */
package co.drasalix.gallara.feature.onboarding.setPassword;

import co.drasalix.gallara.feature.onboarding.common.BasePresenter;

public interface SetPassWordContract {

    interface View extends ErrorView<Presenter>{
        void showNoInternetDialog();
        void showToast(String message);
        void loading(boolean load);
        void showLandingPage();
    }
    interface Presenter extends BasePresenter{
        void setPassword(String token, String passcode);
    }
}
