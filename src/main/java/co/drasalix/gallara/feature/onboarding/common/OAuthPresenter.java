/*
 * Extends BasePresenter with two sign-up entry points and a hook for activity results.
 */
package co.drasalix.gallara.feature.onboarding.common;

import android.content.Intent;

public interface OAuthPresenter extends BasePresenter {
    void facebookSignup();
    void kakaoSignup();
    void onActivityResult(int requestCode, int resultCode, Intent data);
}
