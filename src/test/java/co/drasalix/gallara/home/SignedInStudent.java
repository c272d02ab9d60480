package co.drasalix.gallara.home;

import app.auth.forms.OnboardingRepository;
import app.config2.AppPrefs;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import onboarding.intro.AppLaunchService;

/** Signs the seed student in as the sign-in screen does (login, then the app launch call), with a school picked. */
final class SignedInStudent {
    private SignedInStudent() {}

    static void signIn() throws InterruptedException {
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, done) ->
                OnboardingRepository.getInstance().postEmailLogin("student@gallara.test", "secret123", done));
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, done) ->
                AppLaunchService.INSTANCE.callLoggedInAppLaunch(done));
        AppPrefs.UserPrefs.INSTANCE.setSchoolTypeName("Senior high");
    }
}
