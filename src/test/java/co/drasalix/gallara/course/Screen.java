package co.drasalix.gallara.course;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import co.drasalix.gallara.start.AppHost;

/** Taps on what shows, as a user would: the nearest clickable view around a shown text. */
public final class Screen {
    private Screen() {}

    /**
     * Settles until [text] shows (the stand-in's answers come back on other threads, so a busy
     * machine may need more than one settle), failing after 15 seconds.
     */
    public static void waitFor(AppHost host, String text) {
        waitUntil(host, () -> shows(host, text), "not shown: " + text);
    }

    /** Steps the app until [done], failing after 15 seconds. */
    public static void waitUntil(AppHost host, java.util.function.BooleanSupplier done, String what) {
        long end = System.currentTimeMillis() + 15_000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError(what + "; showing " + host.visibleTexts());
            step(host);
        }
    }

    /**
     * One step of the app: an activity it started is started by the host (which settles), else the
     * main looper runs 100 ms. The host's settle waits for a quiet looper, which never comes while
     * the app's wait dialog's logo animation loops (it keeps looping after the dialog closes).
     */
    public static void step(AppHost host) {
        android.app.Application app = androidx.test.core.app.ApplicationProvider.getApplicationContext();
        if (org.robolectric.Shadows.shadowOf(app).peekNextStartedActivity() != null) {
            host.settle();
            return;
        }
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        try {
            Thread.sleep(20);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** Whether [text] shows on the screen or a dialog over it. */
    public static boolean shows(AppHost host, String text) {
        return host.visibleTexts().contains(text);
    }

    /** Taps the shown text [text] (its nearest clickable view or ancestor), then steps the app once. */
    public static void tap(AppHost host, String text) {
        waitFor(host, text);
        View found = co.drasalix.gallara.chat.Shown.find(host.current().getWindow().getDecorView(), text);
        if (found == null) {
            for (android.app.Dialog d : AppHost.shownDialogs()) {
                if (found == null && d.getWindow() != null) found = co.drasalix.gallara.chat.Shown.find(d.getWindow().getDecorView(), text);
            }
        }
        if (found == null) throw new AssertionError("not shown: " + text + " in " + host.visibleTexts());
        View v = found;
        while (v != null && !v.isClickable()) {
            v = v.getParent() instanceof View ? (View) v.getParent() : null;
        }
        if (v == null) throw new AssertionError("nothing clickable around " + text);
        View shown = v;
        // A page still sliding in (a tab just tapped) is waited for, as a user waits.
        waitUntil(host, () -> {
            shown.requestRectangleOnScreen(new android.graphics.Rect(0, 0, shown.getWidth(), shown.getHeight()), true);
            return shown.getGlobalVisibleRect(new android.graphics.Rect());
        }, text + " is not on the screen");
        scrollTap(v);
        step(host);
    }

    /** Scrolls [control] onto the screen as a user would (its scrolling parents move), then taps it as a user can. */
    public static void scrollTap(View control) {
        control.requestRectangleOnScreen(new android.graphics.Rect(0, 0, control.getWidth(), control.getHeight()), true);
        co.drasalix.gallara.chat.Shown.tap(control);
    }

    /** Taps the shown view with this id (on the screen or a dialog over it), then steps the app once. */
    public static void tapId(AppHost host, int id) {
        waitUntil(host, () -> findId(host, id) != null, "not shown: view " + id);
        scrollTap(findId(host, id));
        step(host);
    }

    /** The shown view with this id on the screen or a dialog over it, or null. */
    public static View findId(AppHost host, int id) {
        View found = findId(host.current().getWindow().getDecorView(), id);
        for (android.app.Dialog d : AppHost.shownDialogs()) {
            if (found == null && d.getWindow() != null) found = findId(d.getWindow().getDecorView(), id);
        }
        return found;
    }

    private static View findId(View view, int id) {
        if (!view.isShown()) return null;
        if (view.getId() == id) return view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View f = findId(group.getChildAt(i), id);
                if (f != null) return f;
            }
        }
        return null;
    }
}
