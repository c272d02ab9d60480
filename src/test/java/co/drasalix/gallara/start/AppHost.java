package co.drasalix.gallara.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.test.core.app.ApplicationProvider;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * The app's host under Robolectric: launches the manifest's MAIN/LAUNCHER activity as the system
 * would, follows every activity the app starts, and runs the main looper until the screen settles.
 */
public final class AppHost {
    private final List<ActivityController<? extends Activity>> controllers = new ArrayList<>();

    /** The launch intent of the MAIN/LAUNCHER activity, with an optional link and redirect_target. */
    public static Intent launchIntent(String link, String redirectTarget) {
        Context app = ApplicationProvider.getApplicationContext();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        if (intent == null) throw new IllegalStateException("the manifest has no MAIN/LAUNCHER activity");
        if (link != null && !link.isEmpty()) {
            intent.setAction(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(link));
        }
        if (redirectTarget != null && !redirectTarget.isEmpty()) {
            intent.putExtra("redirect_target", redirectTarget);
        }
        return intent;
    }

    public Activity launch(Intent intent) {
        start(intent);
        settle();
        return current();
    }

    @SuppressWarnings("unchecked")
    private void start(Intent intent) {
        try {
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent);
            controllers.add(controller);
            controller.setup();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException("activity not in the build: " + intent.getComponent(), e);
        }
    }

    /**
     * Runs the main looper (and lets background work finish) until nothing more happens for two
     * seconds of the app's time, as a user waits before the next tap (debounced input checks run);
     * every activity started meanwhile is created and resumed, as the system would.
     */
    public void settle() {
        int quiet = 0;
        // A screen whose animation never ends never goes idle: it counts as settled after 20 s.
        long end = System.currentTimeMillis() + 20_000;
        for (int i = 0; i < 1000 && quiet < 20 && System.currentTimeMillis() < end; i++) {
            // While the app's background work runs, the app's time keeps pace with real time (its
            // timeouts read it); else it moves on 100 ms a step.
            boolean busy = backgroundBusy();
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(busy ? 20 : 100));
            Intent next = shadowOf((Application) ApplicationProvider.getApplicationContext()).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                pauseCurrent();
                start(next);
                quiet = 0;
                continue;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            quiet = !busy && shadowOf(Looper.getMainLooper()).isIdle() && !backgroundBusy() ? quiet + 1 : 0;
        }
    }

    /** Whether a worker thread (coroutines, OkHttp calls, Rx, AsyncTask) is running app work now. */
    private static boolean backgroundBusy() {
        ThreadGroup root = Thread.currentThread().getThreadGroup();
        while (root.getParent() != null) root = root.getParent();
        Thread[] threads = new Thread[root.activeCount() + 16];
        int count = root.enumerate(threads);
        boolean busy = false;
        for (int i = 0; i < count; i++) {
            Thread t = threads[i];
            String name = t.getName();
            boolean worker = name.startsWith("DefaultDispatcher-worker") || name.startsWith("Rx")
                    || name.startsWith("AsyncTask") || (name.startsWith("OkHttp") && !name.contains("TaskRunner")
                    && !name.contains("MockWebServer"));
            if (worker && t.getState() == Thread.State.RUNNABLE) {
                // A call that runs on for seconds is a long poll (the real-time channel): not waited for.
                Long since = busySince.putIfAbsent(t, System.currentTimeMillis());
                if (since == null || System.currentTimeMillis() - since < 3_000) busy = true;
            } else {
                busySince.remove(t);
            }
        }
        return busy;
    }

    private static final java.util.Map<Thread, Long> busySince = new java.util.WeakHashMap<>();

    private void pauseCurrent() {
        for (int i = controllers.size() - 1; i >= 0; i--) {
            ActivityController<? extends Activity> c = controllers.get(i);
            if (!c.get().isFinishing()) {
                c.pause().stop();
                return;
            }
        }
    }

    /** The activity shown: the last one started that has not finished. */
    public Activity current() {
        for (int i = controllers.size() - 1; i >= 0; i--) {
            Activity a = controllers.get(i).get();
            if (!a.isFinishing() && !a.isDestroyed()) return a;
        }
        return controllers.isEmpty() ? null : controllers.get(controllers.size() - 1).get();
    }

    /** Dialogs showing now, newest last. */
    public static List<Dialog> shownDialogs() {
        List<Dialog> shown = new ArrayList<>();
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing()) shown.add(d);
        }
        return shown;
    }

    /** The texts of the shown views of the activity and of the dialogs over it, in tree order. */
    public List<String> visibleTexts() {
        List<String> texts = new ArrayList<>();
        Activity a = current();
        if (a != null) collect(a.getWindow().getDecorView(), texts);
        for (Dialog d : shownDialogs()) {
            if (d.getWindow() != null) collect(d.getWindow().getDecorView(), texts);
        }
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (!view.isShown()) return;
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0) texts.add(text.toString().trim());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), texts);
        }
    }

    /** Draws the activity's window, then each shown dialog over it, into a PNG file. */
    public void screenshot(File file) throws IOException {
        Activity a = current();
        View decor = a.getWindow().getDecorView();
        int width = Math.max(decor.getWidth(), 1);
        int height = Math.max(decor.getHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        decor.draw(canvas);
        for (Dialog d : shownDialogs()) {
            if (d.getWindow() == null) continue;
            View dv = d.getWindow().getDecorView();
            canvas.save();
            canvas.translate((width - dv.getWidth()) / 2f, (height - dv.getHeight()) / 2f);
            dv.draw(canvas);
            canvas.restore();
        }
        File parent = file.getAbsoluteFile().getParentFile();
        if (parent != null) parent.mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
