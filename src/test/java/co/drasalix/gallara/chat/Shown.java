package co.drasalix.gallara.chat;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import co.drasalix.gallara.start.AppHost;
import java.io.File;
import java.io.IOException;

/** Taps a control only as a user could: drawn on the screen, enabled, with a size and a word or an image. */
public final class Shown {
    private Shown() {}

    public static void tap(View control) {
        check(control);
        control.performClick();
    }

    /** Fails unless the control is drawn on the screen, enabled, sized, and shows a word or an image. */
    public static void check(View control) {
        String name = control.getId() == View.NO_ID ? control.getClass().getSimpleName() : control.getResources().getResourceEntryName(control.getId());
        if (!drawn(control)) throw new AssertionError(name + " is not drawn on the screen");
        if (!control.isEnabled()) throw new AssertionError(name + " is not enabled");
        if (control.getWidth() == 0 || control.getHeight() == 0) {
            throw new AssertionError(name + " is " + control.getWidth() + "x" + control.getHeight());
        }
        if (!showsSomething(control)) throw new AssertionError(name + " shows no word and no image");
    }

    /** Whether the control is shown and lies (partly) on the screen: what a tap asks before it taps. */
    public static boolean drawn(View control) {
        return control.isShown() && control.getGlobalVisibleRect(new Rect());
    }

    private static boolean showsSomething(View view) {
        if (!view.isShown() || view.getWidth() == 0 || view.getHeight() == 0) return false;
        if (view instanceof TextView && ((TextView) view).getText().toString().trim().length() > 0) return true;
        if (view instanceof ImageView && ((ImageView) view).getDrawable() != null) return true;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (showsSomething(((ViewGroup) view).getChildAt(i))) return true;
            }
        }
        return false;
    }

    /** A finger's tap on the middle of the control, sent to its window: the touch goes to whatever lies under it there. */
    public static void touch(View control) {
        check(control);
        int[] at = new int[2];
        control.getLocationInWindow(at);
        float x = at[0] + control.getWidth() / 2f, y = at[1] + control.getHeight() / 2f;
        long t = android.os.SystemClock.uptimeMillis();
        control.getRootView().dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        control.getRootView().dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_UP, x, y, 0));
        // The view acts on the tap once the press has shown (a fraction of a second).
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(300));
    }

    /** The shown text view inside the view whose text is this one, or null. */
    public static View find(View view, String text) {
        if (!view.isShown()) return null;
        if (view instanceof TextView && text.equals(String.valueOf(((TextView) view).getText()).trim())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The colour filling most of the control as its window draws it (its card or what lies behind its word); needs GraphicsMode NATIVE. */
    public static int backdrop(View control) {
        View root = control.getRootView();
        android.graphics.Bitmap shot = android.graphics.Bitmap.createBitmap(root.getWidth(), root.getHeight(), android.graphics.Bitmap.Config.ARGB_8888);
        root.draw(new android.graphics.Canvas(shot));
        int[] at = new int[2];
        control.getLocationInWindow(at);
        java.util.Map<Integer, Integer> counts = new java.util.HashMap<>();
        int most = 0;
        for (int x = Math.max(at[0], 0); x < Math.min(at[0] + control.getWidth(), shot.getWidth()); x++) {
            for (int y = Math.max(at[1], 0); y < Math.min(at[1] + control.getHeight(), shot.getHeight()); y++) {
                if (counts.merge(shot.getPixel(x, y), 1, Integer::sum) > counts.getOrDefault(most, 0)) most = shot.getPixel(x, y);
            }
        }
        return most;
    }

    /** Whether the control's word reads on its backdrop: a contrast of 4.5 or more (WCAG AA for words). */
    public static boolean readable(TextView control) {
        return androidx.core.graphics.ColorUtils.calculateContrast(control.getCurrentTextColor(), backdrop(control) | 0xFF000000) >= 4.5;
    }

    /** The screen as drawn (under GraphicsMode NATIVE), in target/screens/NAME.png. */
    public static void screenshot(AppHost host, String name) throws IOException {
        host.screenshot(new File("target/screens/" + name + ".png"));
    }
}
