package co.drasalix.gallara.store;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import app.config2.AppPrefs;
import app.payment.helper.PurchaseRepository;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import onboarding.intro.AppLaunchService;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** What the store tests share: the seed student's session, waiting on the app, reading and tapping its texts. */
final class Shop {
    private Shop() {}

    /** Signs the seed student in as the app keeps a session, and drops the purchase caches of an earlier test. */
    static void signIn() {
        AppPrefs.INSTANCE.setJwt("seed-student-token");
        AppPrefs.UserPrefs.INSTANCE.setId(1);
        AppPrefs.UserPrefs.INSTANCE.setEmail("student@gallara.test");
        // The app launch call the app makes for a signed-in user at start (it brings the price format).
        try {
            BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, done) -> AppLaunchService.INSTANCE.callLoggedInAppLaunch(done));
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        PurchaseRepository.destroyInstance();
        noAnimations();
    }

    /**
     * Frames come with the looper's clock, as on a device: the endless logo animation of the app's
     * please-wait dialog would otherwise advance the clock itself, frame after frame, and never let
     * the looper settle.
     */
    static void noAnimations() {
        org.robolectric.shadows.ShadowChoreographer.setPaused(true);
    }

    /** Starts an activity of the app with its intent, as the system would. */
    static <T extends Activity> T open(Class<T> cls, Intent intent) {
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** Runs the main looper, letting the app's calls to the stand-in finish, until done. */
    static void waitUntil(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 8000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (done.getAsBoolean()) return;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        throw new AssertionError("not reached in time; showing: " + lastTexts);
    }

    private static List<String> lastTexts = new ArrayList<>();

    /** The views shown: the activity's window and the dialogs over it, laid out on the screen. */
    static List<View> windows(Activity activity) {
        List<View> roots = new ArrayList<>();
        if (activity != null) roots.add(activity.getWindow().getDecorView());
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d.getWindow() != null) roots.add(d.getWindow().getDecorView());
        }
        // As the window manager lays out each window on the screen, by its window's size (a sheet places itself by that height).
        android.util.DisplayMetrics screen = androidx.test.core.app.ApplicationProvider.getApplicationContext().getResources().getDisplayMetrics();
        for (View root : roots) {
            ViewGroup.LayoutParams window = root.getLayoutParams();
            root.measure(spec(window.width, screen.widthPixels), spec(window.height, screen.heightPixels));
            root.layout(0, 0, root.getMeasuredWidth(), root.getMeasuredHeight());
        }
        return roots;
    }

    private static int spec(int size, int screen) {
        if (size == ViewGroup.LayoutParams.WRAP_CONTENT) return View.MeasureSpec.makeMeasureSpec(screen, View.MeasureSpec.AT_MOST);
        return View.MeasureSpec.makeMeasureSpec(size == ViewGroup.LayoutParams.MATCH_PARENT ? screen : size, View.MeasureSpec.EXACTLY);
    }

    /** The texts shown, in tree order. */
    static List<String> texts(Activity activity) {
        List<String> texts = new ArrayList<>();
        for (View root : windows(activity)) collect(root, texts, null);
        lastTexts = texts;
        return texts;
    }

    static boolean shows(Activity activity, String text) {
        for (String t : texts(activity)) {
            if (t.contains(text)) return true;
        }
        return false;
    }

    /** The shown view with this id, in the activity's window or a dialog over it. */
    @SuppressWarnings("unchecked")
    static <T extends View> T view(Activity activity, int id) {
        for (View root : windows(activity)) {
            View v = root.findViewById(id);
            if (v != null && v.isShown()) return (T) v;
        }
        throw new AssertionError("no view " + id + " in " + texts(activity));
    }

    /** The first shown text that starts with prefix. */
    static String textStartingWith(Activity activity, String prefix) {
        for (String t : texts(activity)) {
            if (t.startsWith(prefix)) return t;
        }
        return null;
    }

    /** Taps the control with this id as a user would: drawn on the screen, enabled, showing a word or an image. */
    static void press(Activity activity, int id) {
        press(activity, view(activity, id));
    }

    static void press(Activity activity, View control) {
        // The user looks before tapping: a sheet has finished opening (its slide takes at most 600 ms).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        windows(activity);
        assertDrawn(control);
        co.drasalix.gallara.chat.Shown.touch(control);
    }

    /** The view is drawn with a size (not squeezed to nothing by its parents), within the screen. */
    private static void assertDrawn(View view) {
        if (view.getWidth() <= 0 || view.getHeight() <= 0) {
            throw new AssertionError(view + " is not drawn (" + view.getWidth() + "x" + view.getHeight() + ")");
        }
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        android.util.DisplayMetrics screen = view.getResources().getDisplayMetrics();
        if (at[0] < 0 || at[1] < 0 || at[0] + view.getWidth() > screen.widthPixels || at[1] + view.getHeight() > screen.heightPixels) {
            throw new AssertionError(view + " lies off the screen (at " + at[0] + "," + at[1] + ")");
        }
    }

    /** Taps the shown text (its nearest clickable view). */
    static void tap(Activity activity, String text) {
        List<View> found = new ArrayList<>();
        for (View root : windows(activity)) collect(root, new ArrayList<>(), found);
        for (View v : found) {
            if (((TextView) v).getText().toString().trim().equals(text)) {
                View target = v;
                while (target != null && !target.isClickable()) {
                    target = target.getParent() instanceof View ? (View) target.getParent() : null;
                }
                if (target == null) throw new AssertionError(text + " is not clickable");
                assertDrawn(v);
                target.performClick();
                return;
            }
        }
        throw new AssertionError("no " + text + " in " + texts(activity));
    }

    private static void collect(View view, List<String> texts, List<View> views) {
        if (!view.isShown()) return;
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0) {
                texts.add(text.toString().trim());
                if (views != null) views.add(view);
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), texts, views);
        }
    }
}
