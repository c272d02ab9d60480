package co.drasalix.gallara.feature.quiz;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.test.core.app.ApplicationProvider;
import app.config2.AppPrefs;
import co.gallara.datamodel.coredata.PrefManager;
import co.gallara.datamodel.enumeration.Role;

/** What the quiz screen tests share: the seed student's session, and tapping what shows a text. */
final class QuizScreens {
    private QuizScreens() {}

    static void signInSeedStudent() {
        // App.onCreate keeps a device id through DevicePref, a singleton that holds the first test's
        // context; the screens' tracking reads it through this test's PrefManager.
        PrefManager.saveAdvertisingId(ApplicationProvider.getApplicationContext(), "test-device");
        AppPrefs.INSTANCE.setJwt("seed-student-token");
        AppPrefs.INSTANCE.setRole(Role.STUDENT);
        AppPrefs.UserPrefs.INSTANCE.setId(1);
    }

    /** Signs the seed student in as the sign-in screen does (login, then the app launch call), with a school picked. */
    static void signInThroughTheApp() throws InterruptedException {
        kotlinx.coroutines.BuildersKt.runBlocking(kotlin.coroutines.EmptyCoroutineContext.INSTANCE, (scope, done) ->
                app.auth.forms.OnboardingRepository.getInstance().postEmailLogin("student@gallara.test", "secret123", done));
        kotlinx.coroutines.BuildersKt.runBlocking(kotlin.coroutines.EmptyCoroutineContext.INSTANCE, (scope, done) ->
                onboarding.intro.AppLaunchService.INSTANCE.callLoggedInAppLaunch(done));
        AppPrefs.UserPrefs.INSTANCE.setSchoolTypeName("Senior high");
    }

    /** Settles the host until a shown view reads [text] (answers from the stand-in may come late). */
    static void waitForText(co.drasalix.gallara.start.AppHost host, String text) {
        long end = System.currentTimeMillis() + 10_000;
        while (!host.visibleTexts().contains(text)) {
            if (System.currentTimeMillis() > end) throw new AssertionError("\"" + text + "\" not shown: " + host.visibleTexts());
            host.settle();
        }
    }

    /** Taps the nearest clickable view around the shown text view that reads [text]. */
    static void tapText(Activity activity, String text) {
        tapText(activity.getWindow().getDecorView(), text);
    }

    static void tapText(View root, String text) {
        View found = co.drasalix.gallara.chat.Shown.find(root, text);
        if (found == null) throw new AssertionError("no shown view reads \"" + text + "\"");
        View v = found;
        while (v != null && !v.isClickable()) {
            v = v.getParent() instanceof View ? (View) v.getParent() : null;
        }
        if (v == null) throw new AssertionError("nothing clickable around \"" + text + "\"");
        co.drasalix.gallara.course.Screen.scrollTap(v);
    }

    /** Picks the shown quiz option that reads [text] (its row's optionLayout takes the tap). */
    static void chooseOption(Activity activity, String text) {
        View found = co.drasalix.gallara.chat.Shown.find(activity.getWindow().getDecorView(), text);
        if (found == null) throw new AssertionError("no shown option reads \"" + text + "\"");
        // optionLayout is the row's plain backdrop under its texts: the row must show them.
        co.drasalix.gallara.chat.Shown.check((View) found.getParent());
        ((View) found.getParent()).findViewById(co.drasalix.gallara.R.id.optionLayout).performClick();
    }
}
