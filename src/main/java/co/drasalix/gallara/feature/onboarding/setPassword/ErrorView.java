/*
 * Callbacks a screen exposes so a presenter can show or hide a bottom error message and report
 * valid or cleared input.
 */
package co.drasalix.gallara.feature.onboarding.setPassword;

import co.drasalix.gallara.feature.onboarding.common.BasePresenter;
import co.drasalix.gallara.feature.onboarding.common.BaseView;

public interface ErrorView<T extends BasePresenter> extends BaseView<T>{

    void showBottomErrorView(String errorMessage);
    void hideBottomErrorView();

    void onTypedCorrect(int state, String password);
    void onClearInput();
}
