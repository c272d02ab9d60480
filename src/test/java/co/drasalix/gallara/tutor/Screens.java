package co.drasalix.gallara.tutor;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import androidx.test.core.app.ApplicationProvider;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

/**
 * A back stack as the system keeps it, for screens that start others for a result: a started
 * activity goes on top; when the top one finishes, its result goes back to the one below, which
 * comes to the front again.
 */
final class Screens {
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();

    @SuppressWarnings("unchecked")
    Activity start(Intent intent) {
        try {
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            stack.add(Robolectric.buildActivity(cls, intent).setup());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        settle();
        return top();
    }

    /** The activity in front (the last one, once it has finished). */
    Activity top() {
        return stack.get(stack.size() - 1).get();
    }

    void settle() {
        int quiet = 0;
        for (int i = 0; i < 600 && quiet < 5; i++) {
            Intent next = shadowOf((Application) ApplicationProvider.getApplicationContext()).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                stack.get(stack.size() - 1).pause().stop();
                start(next);
                quiet = 0;
                continue;
            }
            if (top().isFinishing()) {
                if (stack.size() == 1) {
                    if (!top().isDestroyed()) stack.get(0).pause().stop().destroy();
                    return;
                }
                back();
                quiet = 0;
                continue;
            }
            shadowOf(Looper.getMainLooper()).idle();
            if (waiting()) {
                // The please-wait dialog's logo loops for as long as it shows, and the looper never
                // gets past it while time passes: run the app's answers until it is gone.
                pause();
                quiet = 0;
                continue;
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            pause();
            quiet = shadowOf(Looper.getMainLooper()).isIdle() ? quiet + 1 : 0;
        }
    }

    /**
     * Runs the app's answers as they come, without letting time pass, until the screen in front
     * finishes (a screen that closes itself while its please-wait dialog still animates), then
     * closes it as the system would.
     */
    void untilTopFinishes() {
        for (int i = 0; i < 250 && !top().isFinishing(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            pause();
        }
        if (!top().isFinishing()) throw new AssertionError(top().getClass().getSimpleName() + " did not close");
        settle();
    }

    private boolean waiting() {
        return top() instanceof androidx.fragment.app.FragmentActivity
                && ((androidx.fragment.app.FragmentActivity) top()).getSupportFragmentManager()
                        .findFragmentByTag("PLEASE_WAIT_DIALOG_TAG") != null;
    }

    private static void pause() {
        try {
            Thread.sleep(20);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    private void back() {
        ActivityController<? extends Activity> done = stack.remove(stack.size() - 1);
        ShadowActivity finished = shadowOf(done.get());
        done.pause().stop().destroy();
        ActivityController<? extends Activity> below = stack.get(stack.size() - 1);
        try {
            shadowOf(below.get()).receiveResult(done.get().getIntent(), finished.getResultCode(), finished.getResultIntent());
        } catch (RuntimeException notForResult) {
            // started without a result
        }
        below.restart().resume();
    }
}
