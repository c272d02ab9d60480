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
    private final List<Record> stack = new ArrayList<>();
    /** The activities the app asked to start and the host has not started yet, in call order. */
    private final java.util.ArrayDeque<Request> requests = new java.util.ArrayDeque<>();

    /**
     * Frames come with the app's clock, as on a device: Robolectric's free-running frame clock moves
     * the app's time on by a frame at each frame, so an endless animation (the welcome cards' rows,
     * a please-wait logo) would run the app's timers on with it.
     */
    public AppHost() {
        org.robolectric.shadows.ShadowChoreographer.setPaused(true);
    }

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
        start(intent, null);
        settle();
        return current();
    }

    /** An activity the host started, with what the system keeps of it. */
    private static final class Record {
        final ActivityController<? extends Activity> controller;
        /** The activity that started it for a result (it gets the result), and the intent it started. */
        Record caller;
        Intent request;
        boolean resumed;
        boolean stopped;
        boolean destroyed;
        /** Results of the activities it started for one, which it gets before it next resumes. */
        final List<Runnable> results = new ArrayList<>();

        Record(ActivityController<? extends Activity> controller) {
            this.controller = controller;
        }

        Activity activity() {
            return controller.get();
        }

        void pause() {
            if (resumed) controller.pause();
            resumed = false;
        }

        void stop() {
            pause();
            if (!stopped && !destroyed) controller.stop();
            stopped = true;
        }

        void destroy() {
            if (destroyed) return;
            stop();
            controller.destroy();
            destroyed = true;
        }
    }

    /** An intent the app started, and the activity that started it. */
    private static final class Request {
        final Intent intent;
        final Record by;

        Request(Intent intent, Record by) {
            this.intent = intent;
            this.by = by;
        }
    }

    /**
     * Takes the intents the app has started since the last look (Robolectric hands them newest
     * first) into the requests, in call order, as started by the given activity.
     */
    private void takeRequests(Record by) {
        List<Intent> started = new ArrayList<>();
        org.robolectric.shadows.ShadowApplication app = shadowOf((Application) ApplicationProvider.getApplicationContext());
        for (Intent next = app.getNextStartedActivity(); next != null; next = app.getNextStartedActivity()) started.add(0, next);
        for (Intent next : started) {
            if (next.getComponent() != null) requests.add(new Request(next, by));
        }
    }

    /**
     * Starts the activity of the intent as the system would: the one in front pauses, the new one is
     * created and resumed (it gets no start when it finishes in onCreate), and those it covers stop.
     * An activity started for a result (by the app) knows its caller, which gets the result. The
     * flags the app uses act as on a device: NEW_TASK with CLEAR_TASK finishes the task's
     * activities, CLEAR_TOP those from the started class's up, FORWARD_RESULT hands the caller on.
     * What the new activity starts meanwhile is requested by it.
     */
    @SuppressWarnings("unchecked")
    private void start(Intent intent, Record by) {
        Record top = top();
        Class<? extends Activity> cls;
        try {
            cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException("activity not in the build: " + intent.getComponent(), e);
        }
        int flags = intent.getFlags();
        int clearTask = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK;
        if ((flags & clearTask) == clearTask) {
            for (Record r : stack) r.activity().finish();
        } else if ((flags & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0) {
            for (int i = 0; i < stack.size(); i++) {
                if (stack.get(i).activity().getClass() == cls && !stack.get(i).activity().isFinishing()) {
                    for (int j = i; j < stack.size(); j++) stack.get(j).activity().finish();
                    break;
                }
            }
        }
        // As on a device, the activity gets a copy of its intent, its extras passed through a Parcel.
        android.os.Parcel parcel = android.os.Parcel.obtain();
        intent.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Record started = new Record(Robolectric.buildActivity(cls, Intent.CREATOR.createFromParcel(parcel)));
        parcel.recycle();
        if (by != null) {
            if ((flags & Intent.FLAG_ACTIVITY_FORWARD_RESULT) != 0) {
                started.caller = by.caller;
                started.request = by.request;
                by.caller = null;
            } else if (requestCode(intent) >= 0) {
                started.caller = by;
                started.request = intent;
            }
            if (started.caller != null) shadowOf(started.activity()).setCallingActivity(started.caller.activity().getComponentName());
        }
        if (top != null) top.pause();
        stack.add(started);
        ActivityController<? extends Activity> c = started.controller;
        c.create();
        if (!started.activity().isFinishing()) c.start().postCreate(null);
        if (!started.activity().isFinishing()) {
            c.resume().visible().topActivityResumed(true);
            started.resumed = true;
        } else {
            started.stopped = true;
        }
        takeRequests(started);
        hideCovered();
    }

    /** The request code the app started the intent with (-1: not for a result). */
    private static int requestCode(Intent intent) {
        Object instrumentation = org.robolectric.shadow.api.Shadow.extract(
                ((android.app.ActivityThread) org.robolectric.RuntimeEnvironment.getActivityThread()).getInstrumentation());
        try {
            Object target = org.robolectric.util.ReflectionHelpers.callInstanceMethod(instrumentation,
                    "getTargetAndRequestCodeForIntent", org.robolectric.util.ReflectionHelpers.ClassParameter.from(Intent.class, intent));
            return org.robolectric.util.ReflectionHelpers.<Integer>getField(target, "requestCode");
        } catch (RuntimeException notRecorded) {
            return -1;
        }
    }

    /** The activity in front: the last one not destroyed. */
    private Record top() {
        for (int i = stack.size() - 1; i >= 0; i--) {
            if (!stack.get(i).destroyed) return stack.get(i);
        }
        return null;
    }

    /**
     * As the system does once the activity in front finishes: it pauses, the one below restarts, gets
     * the results waiting for it (a finished activity's result goes to the one that started it for
     * one, wherever it stands) and resumes; the finished one stops and is destroyed. Returns whether
     * one had finished.
     */
    private boolean closeFinished() {
        Record top = top();
        if (top == null || !top.activity().isFinishing()) return false;
        top.pause();
        Record below = null;
        for (int i = stack.indexOf(top) - 1; i >= 0 && below == null; i--) {
            Record r = stack.get(i);
            if (!r.destroyed && !r.activity().isFinishing()) below = r;
        }
        handResult(top);
        if (below != null) {
            if (below.stopped) below.controller.restart();
            below.stopped = false;
            for (Runnable result : below.results) result.run();
            below.results.clear();
            below.controller.resume().topActivityResumed(true);
            below.resumed = true;
            takeRequests(below);
        }
        top.destroy();
        hideCovered();
        return true;
    }

    /**
     * Stops what the activity in front covers (an activity with a translucent or floating window
     * leaves the one below it visible, paused), and destroys those below it that have finished.
     */
    private void hideCovered() {
        boolean covered = false;
        for (int i = stack.size() - 1; i >= 0; i--) {
            Record r = stack.get(i);
            if (r.destroyed) continue;
            if (r.activity().isFinishing()) {
                if (r != top()) {
                    handResult(r);
                    r.destroy();
                }
                continue;
            }
            if (covered) r.stop();
            if (!seeThrough(r.activity())) covered = true;
        }
    }

    /** The result a finished activity set waits for the activity that started it for one. */
    private static void handResult(Record done) {
        Record caller = done.caller;
        if (caller == null || caller.destroyed) return;
        org.robolectric.shadows.ShadowActivity result = shadowOf(done.activity());
        int code = result.getResultCode();
        Intent data = result.getResultIntent();
        Intent request = done.request;
        caller.results.add(() -> shadowOf(caller.activity()).receiveResult(request, code, data));
        done.caller = null;
    }

    private static boolean seeThrough(Activity a) {
        android.content.res.TypedArray window = a.getTheme().obtainStyledAttributes(
                new int[] {android.R.attr.windowIsTranslucent, android.R.attr.windowIsFloating});
        try {
            return window.getBoolean(0, false) || window.getBoolean(1, false);
        } finally {
            window.recycle();
        }
    }

    /**
     * Runs the main looper (and lets background work finish) until nothing more happens for two
     * seconds of the app's time, as a user waits before the next tap (debounced input checks run);
     * every activity started meanwhile is created and resumed in the order the app started them, as
     * the system would. The app's time moves on only by the looper's steps (frames come with it).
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
            for (int frame = 0; frame < 10 && heldBack(); frame++) nextFrame();
            takeRequests(top());
            Request next = requests.poll();
            if (next != null) {
                start(next.intent, next.by);
                quiet = 0;
                continue;
            }
            if (closeFinished()) {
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
        endViewAnimations();
    }

    /**
     * Whether messages that are due wait behind a layout pass (the sync barrier a scheduled traversal
     * puts into the queue until its frame runs): a device runs that frame within 16 ms, before it
     * does anything else with the app's activities.
     */
    private static boolean heldBack() {
        android.os.Message m = org.robolectric.util.ReflectionHelpers.getField(Looper.getMainLooper().getQueue(), "mMessages");
        boolean barrier = false;
        for (; m != null && m.getWhen() <= android.os.SystemClock.uptimeMillis(); m = org.robolectric.util.ReflectionHelpers.getField(m, "next")) {
            if (m.getTarget() == null) barrier = true;
            else if (barrier && !m.isAsynchronous()) return true;
        }
        return false;
    }

    /** Moves the app's clock on to the next frame (at most a frame's time) and runs what is then due. */
    private static void nextFrame() {
        long wait = org.robolectric.shadows.ShadowChoreographer.getNextVsyncTimeNanos() - android.os.SystemClock.uptimeNanos();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(Math.max(1, wait / 1_000_000 + 1)));
    }

    /**
     * Lets the view animations still pending on the screen and the dialogs over it end, as they have
     * on a device by the time the user looks: each (but an endless one) is moved past its end and
     * the window drawn once off screen, so the views take their end state and the animations' end
     * listeners run (a fragment hidden or removed with an animation goes).
     */
    private void endViewAnimations() {
        for (int pass = 0; pass < 5; pass++) {
            List<View> roots = new ArrayList<>();
            Activity a = current();
            if (a != null && a.getWindow() != null) roots.add(a.getWindow().getDecorView());
            for (Dialog d : shownDialogs()) {
                if (d.getWindow() != null) roots.add(d.getWindow().getDecorView());
            }
            boolean pending = false;
            for (View root : roots) pending |= expireAnimations(root);
            if (!pending) return;
            for (View root : roots) {
                Bitmap scratch = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
                root.draw(new Canvas(scratch));
                scratch.recycle();
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static boolean expireAnimations(View view) {
        boolean pending = false;
        android.view.animation.Animation animation = view.getAnimation();
        if (animation != null && !animation.hasEnded() && animation.getRepeatCount() != android.view.animation.Animation.INFINITE) {
            // Started long ago: the next frame finds it past its end.
            org.robolectric.util.ReflectionHelpers.setField(android.view.animation.Animation.class, animation, "mStartTime", Long.MIN_VALUE / 4);
            pending = true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) pending |= expireAnimations(group.getChildAt(i));
            // Children removed while animating stay drawn until their animation ends.
            List<View> leaving = org.robolectric.util.ReflectionHelpers.getField(group, "mDisappearingChildren");
            if (leaving != null) {
                for (View child : new ArrayList<>(leaving)) pending |= expireAnimations(child);
            }
        }
        return pending;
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

    /** The activity shown: the last one started that has not finished. */
    public Activity current() {
        for (int i = stack.size() - 1; i >= 0; i--) {
            Activity a = stack.get(i).activity();
            if (!a.isFinishing() && !a.isDestroyed()) return a;
        }
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).activity();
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
        endViewAnimations();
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
        endViewAnimations();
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
