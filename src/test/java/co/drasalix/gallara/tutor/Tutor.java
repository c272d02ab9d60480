package co.drasalix.gallara.tutor;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/** Signing in and the view look-ups the tutor tests share. */
final class Tutor {
    private Tutor() {}

    /** The seed tutor, signed in through the app's own calls. */
    static void signIn() {
        signIn("tutor@gallara.test");
    }

    /** A seed tutor account, signed in as a fresh process would. */
    static void signIn(String email) {
        // A fresh process: the tutor repositories hold no answers of an earlier test.
        app.tutorprofile.repository.TutorProfileRepository.destroyInstance();
        co.drasalix.gallara.feature.tutorprofile.common.TutorProfileRepository.destroyInstance();
        app.earnings.EarningsRepository.destroyInstance();
        TutorSession.signIn(email);
    }

    /** The shown view under root whose subtree holds a TextView showing text, nearest the text first-up to a view with id. */
    static View rowWith(View root, String text, int id) {
        TextView label = find(root, text);
        if (label == null) throw new AssertionError("no view shows \"" + text + "\"");
        for (View v = label; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            View hit = v.findViewById(id);
            if (hit != null) return hit;
        }
        throw new AssertionError("no view with that id near \"" + text + "\"");
    }

    /** Taps the view showing text in a shown dialog (or the nearest clickable view around it). */
    static void clickInDialog(co.drasalix.gallara.start.AppHost host, String text) {
        for (android.app.Dialog d : co.drasalix.gallara.start.AppHost.shownDialogs()) {
            TextView hit = find(d.getWindow().getDecorView(), text);
            if (hit != null) {
                View v = hit;
                while (!v.isClickable() && v.getParent() instanceof View) v = (View) v.getParent();
                co.drasalix.gallara.course.Screen.scrollTap(v);
                host.settle();
                return;
            }
        }
        throw new AssertionError("no dialog shows \"" + text + "\": " + host.visibleTexts());
    }

    /** Taps the view showing text in a shown dialog; the caller lets the app run after. */
    static void tapInDialog(String text) {
        for (android.app.Dialog d : co.drasalix.gallara.start.AppHost.shownDialogs()) {
            TextView hit = find(d.getWindow().getDecorView(), text);
            if (hit != null) {
                View v = hit;
                while (!v.isClickable() && v.getParent() instanceof View) v = (View) v.getParent();
                co.drasalix.gallara.course.Screen.scrollTap(v);
                return;
            }
        }
        throw new AssertionError("no dialog shows \"" + text + "\"");
    }

    /** Whether a shown dialog shows text. */
    static boolean dialogShows(String text) {
        for (android.app.Dialog d : co.drasalix.gallara.start.AppHost.shownDialogs()) {
            if (find(d.getWindow().getDecorView(), text) != null) return true;
        }
        return false;
    }

    /** The texts an activity shows, for failure messages. */
    static java.util.List<String> texts(android.app.Activity activity) {
        java.util.List<String> texts = new java.util.ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts, false);
        return texts;
    }

    /** The texts drawn on the screen (not those of the pages beside the one shown). */
    static java.util.List<String> drawnTexts(android.app.Activity activity) {
        java.util.List<String> texts = new java.util.ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts, true);
        return texts;
    }

    private static void collect(View view, java.util.List<String> texts, boolean drawnOnly) {
        if (!view.isShown() || drawnOnly && !co.drasalix.gallara.chat.Shown.drawn(view)) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) texts.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), texts, drawnOnly);
        }
    }

    /** Lets the app run until done holds (an answer from the stand-in may take a moment). */
    static void until(co.drasalix.gallara.start.AppHost host, java.util.function.BooleanSupplier done) {
        for (int i = 0; i < 20 && !done.getAsBoolean(); i++) host.settle();
        if (!done.getAsBoolean()) throw new AssertionError("not reached: " + host.visibleTexts());
        host.settle();
    }

    /** Scrolls the list with that id to its last row, as a swipe would. */
    static void scrollToEnd(android.app.Activity activity, int listId) {
        androidx.recyclerview.widget.RecyclerView list = activity.findViewById(listId);
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
    }

    /** Taps the shown view that shows text (or the nearest clickable view around it). */
    static void tap(android.app.Activity activity, String text) {
        TextView label = find(activity.getWindow().getDecorView(), text);
        if (label == null) throw new AssertionError("no view shows \"" + text + "\"");
        View v = label;
        while (!v.isClickable() && v.getParent() instanceof View) v = (View) v.getParent();
        co.drasalix.gallara.course.Screen.scrollTap(v);
    }

    static void click(co.drasalix.gallara.start.AppHost host, String text) {
        tap(host.current(), text);
        host.settle();
    }

    static TextView find(View view, String text) {
        if (!view.isShown()) return null;
        if (view instanceof TextView && text.equals(String.valueOf(((TextView) view).getText()).trim())) return (TextView) view;
        if (view instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) view;
            for (int i = 0; i < g.getChildCount(); i++) {
                TextView hit = find(g.getChildAt(i), text);
                if (hit != null) return hit;
            }
        }
        return null;
    }
}
