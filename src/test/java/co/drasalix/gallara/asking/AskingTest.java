package co.drasalix.gallara.asking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.provider.MediaStore;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ActivityScenario;
import androidx.test.core.app.ApplicationProvider;
import app.config2.AppPrefs;
import app.resources.ViewIds;
import app.ui3.QuotaManager;
import backend.BackendStandIn;
import co.drasalix.gallara.feature.qa.asking.AskingActivity;
import co.drasalix.gallara.feature.qa.asking.DescriptionTypingActivity;
import co.drasalix.gallara.feature.qa.asking.PreAskingActivity;
import co.drasalix.gallara.feature.qa.asking.RevealActivity;
import co.drasalix.gallara.feature.qa.flow.QaWaitingActivity;
import co.gallara.datamodel.model.question.chat.Question;
import qa.flow.QuestionUiStateEventStore;
import qa.flow.WaitingState;
import co.drasalix.gallara.feature.qa.photo.camera.SkippableCameraActivity;
import co.drasalix.gallara.feature.qa.photo.editing.CroppableView;
import co.drasalix.gallara.feature.qa.photo.editing.PhotoEditorActivity;
import co.drasalix.gallara.start.AppHost;
import co.drasalix.gallara.activity.MainActivity;
import co.gallara.datamodel.model.basic.BranchTarget;
import com.google.gson.JsonObject;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowToast;

/**
 * Asking a question from the reveal screen through the pre-asking and
 * asking screens to the stand-in, the camera's photo, typing the description, a timed class's
 * time; the quota rule.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class AskingTest {
    private BackendStandIn backend;

    @Before
    public void signIn() {
        backend = BackendStandIn.start();
        // A fresh session: the app drops its cached questions at sign-out the same way.
        app.fennelix.QuestionRepository.destroyInstance();
        // And the waiting states it keeps per question (a fresh process has none; ids repeat per test).
        QuestionUiStateEventStore.destroyInstance();
        AppPrefs.INSTANCE.setJwt("seed-student-token");
        AppPrefs.UserPrefs.INSTANCE.setId(1);
        AppPrefs.INSTANCE.setRole(co.gallara.datamodel.enumeration.Role.STUDENT);
    }

    @After
    public void stop() {
        backend.shutdown();
    }

    /**
     * Runs the main looper, letting background calls to the stand-in finish, until done. The
     * looper's clock moves on no faster than real time, so the app's network timeouts (read
     * against that clock) do not run out while a call is still on its way.
     */
    static void waitUntil(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            step();
            if (done.getAsBoolean()) return;
        }
        throw new AssertionError("condition not reached");
    }

    private static void step() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
        try {
            Thread.sleep(25);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    /** The student's quota as the app fetches it from the stand-in. */
    private void refreshQuota(int remaining) {
        backend.store().find("question_quotas", "user_id", "1").addProperty("remaining", remaining);
        QuotaManager.INSTANCE.setQuotaTypes(null);
        app.broadcast.RefreshQuotaBroadcastKt.refreshQuota();
        waitUntil(() -> QuotaManager.INSTANCE.getQuotaTypes() != null);
    }

    private static Intent reveal() {
        return new Intent(ApplicationProvider.getApplicationContext(), RevealActivity.class)
                .putExtra(RevealActivity.CLICK_POSITIONS, new int[] {540, 1800});
    }

    /** Taps the list row (in the dialogs shown) whose text is the given one. */
    private static void tapRow(String text) {
        for (Dialog d : AppHost.shownDialogs()) {
            View row = co.drasalix.gallara.chat.Shown.find(d.getWindow().getDecorView(), text);
            if (row != null) {
                while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
                co.drasalix.gallara.chat.Shown.tap(row);
                return;
            }
        }
        throw new AssertionError("no row " + text);
    }

    private static Intent nextStarted() {
        Intent next = shadowOf((Application) ApplicationProvider.getApplicationContext()).getNextStartedActivity();
        assertNotNull("no screen started", next);
        return next;
    }

    /** Runs the main looper for a second, letting the app's calls to the stand-in finish. */
    private static void settle() {
        for (int i = 0; i < 40; i++) step();
    }

    static String visibleText(Activity a) {
        StringBuilder texts = new StringBuilder();
        collect(a.getWindow().getDecorView(), texts);
        return texts.toString();
    }

    private static void collect(View view, StringBuilder texts) {
        if (!view.isShown()) return;
        if (view instanceof TextView) texts.append(((TextView) view).getText()).append('|');
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), texts);
        }
    }

    /**
     * From the reveal screen through the pre-asking screen ("text only") to the asking screen: the
     * student types the description and picks grade and subject. Each screen is started from the
     * intent the one before started; a result goes back as the system hands it on.
     */
    private static AskingActivity fillInQuestion() {
        Application app = ApplicationProvider.getApplicationContext();
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        Robolectric.buildActivity(RevealActivity.class, reveal()).setup();
        settle();
        Intent next = nextStarted();
        assertEquals(PreAskingActivity.class.getName(), next.getComponent().getClassName());

        Activity pre = Robolectric.buildActivity(PreAskingActivity.class, next).setup().get();
        pre.findViewById(ViewIds.text_only).performClick();
        next = nextStarted();
        assertEquals(AskingActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(pre.isFinishing());

        AskingActivity asking = Robolectric.buildActivity(AskingActivity.class, next).setup().get();
        settle();
        Intent typingIntent = shadowOf(asking).getNextStartedActivityForResult().intent;
        Activity typing = Robolectric.buildActivity(DescriptionTypingActivity.class, typingIntent).setup().get();
        ((EditText) typing.findViewById(ViewIds.editText)).setText("What is 2+2?");
        typing.findViewById(ViewIds.doneButton).performClick();
        assertTrue(typing.isFinishing());
        shadowOf(asking).receiveResult(typingIntent, shadowOf(typing).getResultCode(), shadowOf(typing).getResultIntent());
        settle();
        assertTrue(visibleText(asking).contains("What is 2+2?"));

        pickGradeAndSubject(asking);
        return asking;
    }

    /** Secondary 1 and Mathematics, picked in the asking screen's grade and subject sheets. */
    private static void pickGradeAndSubject(Activity asking) {
        asking.findViewById(ViewIds.gradeButton).performClick();
        settle();
        tapRow("Secondary 1");
        settle();
        asking.findViewById(ViewIds.subjectButton).performClick();
        settle();
        tapRow("Mathematics");
        settle();
    }

    /**
     * Taps "ask". The please-wait dialog's logo animation loops for as long as it shows, so
     * frames stop being drawn while the question is posted.
     */
    private static void tapAsk(AskingActivity asking) {
        ShadowChoreographer.setPaused(true);
        TextView send = asking.findViewById(ViewIds.askButton);
        android.graphics.Rect shown = new android.graphics.Rect();
        // The send button lies wholly on the screen, tall enough for its word.
        assertTrue(send.getText() + " is cut or off the screen", send.getGlobalVisibleRect(shown) && shown.height() == send.getHeight()
                && send.getHeight() >= send.getLayout().getHeight() + send.getCompoundPaddingTop() + send.getCompoundPaddingBottom());
        co.drasalix.gallara.chat.Shown.tap(send);
    }

    /**
     * The student asks from the reveal screen; the stand-in keeps the question, takes one
     * from the quota, and the waiting screen opens.
     */
    @Test
    public void askedQuestionReachesTheStandIn() {
        refreshQuota(3);
        AskingActivity asking = fillInQuestion();

        tapAsk(asking);
        settle();
        waitUntil(asking::isFinishing);

        JsonObject question = backend.store().find("questions", "student_id", "1");
        assertEquals("What is 2+2?", question.get("description").getAsString());
        assertEquals(1, question.get("subject_id").getAsInt());
        assertEquals(2, backend.store().find("question_quotas", "user_id", "1").get("remaining").getAsInt());
        assertEquals(QaWaitingActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    /**
     * To a chosen tutor: on the asking screen the student chooses to ask a tutor of his
     * choice and picks Tutor Chan; the stand-in keeps him as the question's tutor, and the waiting
     * screen names him.
     */
    @Test
    @Config(qualifiers = "w320dp-h500dp")
    public void questionToAChosenTutorWaitsNamingHim() {
        backend.store().find("question_quotas", "user_id", "1").addProperty("designate_tutor", 1);
        refreshQuota(3);
        AskingActivity asking = fillInQuestion();
        asking.findViewById(ViewIds.tutorButton).performClick();
        settle();
        StringBuilder shown = new StringBuilder();
        for (Dialog d : AppHost.shownDialogs()) collect(d.getWindow().getDecorView(), shown);
        assertTrue(shown + " / " + visibleText(asking), shown.toString().contains("Ask a favourite tutor"));
        tapRow("Ask a favourite tutor");
        waitUntil(() -> AppHost.shownDialogs().stream().anyMatch(d -> co.drasalix.gallara.chat.Shown.find(d.getWindow().getDecorView(), "Tutor Chan") != null));
        tapRow("Tutor Chan");
        settle();
        tapAsk(asking);
        settle();
        waitUntil(asking::isFinishing);

        JsonObject question = backend.store().find("questions", "student_id", "1");
        assertEquals("to_designate", question.get("ask_type").getAsString());
        assertEquals("Tutor Chan", question.getAsJsonObject("answered_by").get("username").getAsString());
        Intent next = nextStarted();
        assertEquals(QaWaitingActivity.class.getName(), next.getComponent().getClassName());
        ShadowChoreographer.setPaused(false);
        Activity waiting = Robolectric.buildActivity(QaWaitingActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        settle();
        assertTrue(visibleText(waiting), visibleText(waiting).contains("Tutor Chan"));
        // His row, slid up over the waiting words, lies on the screen.
        co.drasalix.gallara.chat.Shown.check(waiting.findViewById(co.drasalix.gallara.R.id.tutorNameTextView));
    }

    /** A photo file as the camera would leave it. */
    private static Uri photoFile(String name) throws IOException {
        File file = new File(ApplicationProvider.getApplicationContext().getCacheDir(), name);
        Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.WHITE);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return Uri.fromFile(file);
    }

    /**
     * With the camera: with the camera allowed the asking screen opens the camera screen, and
     * the photo it returns goes to the photo editor. The camera is a device: its result is handed
     * back as the system would.
     */
    @Test
    public void photoFromTheCameraGoesToTheEditor() throws IOException {
        refreshQuota(3);
        shadowOf((Application) ApplicationProvider.getApplicationContext()).grantPermissions(
                PreAskingActivity.Companion.getPermissions());
        Robolectric.buildActivity(RevealActivity.class, reveal()).setup();
        settle();
        AskingActivity asking = Robolectric.buildActivity(AskingActivity.class, nextStarted()).setup().get();
        settle();

        Intent camera = shadowOf(asking).getNextStartedActivityForResult().intent;
        assertEquals(SkippableCameraActivity.class.getName(), camera.getComponent().getClassName());
        shadowOf(asking).receiveResult(camera, Activity.RESULT_OK,
                new Intent().putExtra("KEY_RESULT_PHOTO_URI", photoFile("taken.jpg")));
        Intent editor = shadowOf(asking).getNextStartedActivityForResult().intent;
        assertEquals(PhotoEditorActivity.class.getName(), editor.getComponent().getClassName());
        assertEquals(photoFile("taken.jpg"), editor.getParcelableExtra("KEY_PHOTO_URI"));
    }

    /** Taps the first row of the newest dialog's list and returns its text. */
    private static String tapFirstRow() {
        Dialog d = AppHost.shownDialogs().get(AppHost.shownDialogs().size() - 1);
        RecyclerView list = find(d.getWindow().getDecorView(), RecyclerView.class);
        View row = list.getChildAt(0);
        String text = find(row, TextView.class).getText().toString();
        row.performClick();
        return text;
    }

    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** From the student main, the home's lesson button and the description typed: the asking screen of a timed class. */
    private static AskingActivity describeTimedClass(AppHost host, Activity main) {
        for (int i = 0; i < 15 && !host.visibleTexts().contains("2 essays left"); i++) host.settle();
        co.drasalix.gallara.chat.Shown.touch(co.drasalix.gallara.chat.Shown.find(main.getWindow().getDecorView(), "2 essays left"));
        host.settle();
        Activity typing = host.current();
        assertEquals(DescriptionTypingActivity.class, typing.getClass());
        ((EditText) typing.findViewById(ViewIds.editText)).setText("Fractions, please");
        typing.findViewById(ViewIds.doneButton).performClick();
        host.settle();
        return (AskingActivity) host.current();
    }

    /**
     * Booking a timed class from the student main. In a region that offers timed classes the
     * home's lesson button opens the asking screen for a timed class, which asks for the description
     * first; the student picks grade and subject, one of the stand-in's days for the subject and a
     * time of that day, and sends. The stand-in keeps the class with the chosen time and takes one of
     * the student's lessons; the app says the question was sent and goes back to the student main.
     */
    @Test
    @Config(qualifiers = "w360dp-h2400dp")
    public void timedClassSlotIsChosen() {
        backend.store().find("regions", "name", "hk").getAsJsonObject("ui_hide_settings")
                .addProperty("hide_time_based_question_entry", false);
        // A timed class takes the grade the student asked in before (the asking screen keeps it).
        AppPrefs.INSTANCE.setCurriculum(new co.gallara.datamodel.model.question.Curriculum(1, "Secondary 1"));
        AppHost host = new AppHost();
        Activity main = host.launch(AppHost.launchIntent(null, null));
        AskingActivity asking = describeTimedClass(host, main);
        co.drasalix.gallara.chat.Shown.tap(asking.findViewById(ViewIds.subjectButton));
        settle();
        tapRow("Mathematics");
        settle();
        asking.findViewById(ViewIds.timeButton).performClick();
        settle();
        String day = tapFirstRow();
        settle();
        String time = tapFirstRow();
        settle();

        String shown = ((TextView) asking.findViewById(ViewIds.timeText)).getText().toString();
        assertTrue(shown, shown.endsWith(" " + time) && shown.contains("2024"));
        // The day row and the chosen time name the same day.
        assertTrue(day + " / " + shown, shown.startsWith(day));
        tapAsk(asking);
        waitUntil(asking::isFinishing);
        host.settle();

        JsonObject question = backend.store().find("questions", "student_id", "1");
        assertEquals("time_based", question.get("question_type").getAsString());
        assertEquals("Fractions, please", question.get("description").getAsString());
        // The stand-in answered the slots in the device's zone (the host's is UTC): 10:00 in Hong Kong.
        assertEquals("2024-01-08 02:00:00 +0000", question.get("starts_at").getAsString());
        assertEquals("2024-01-08 03:00:00 +0000", question.get("ends_at").getAsString());
        assertEquals(1, backend.store().find("question_quotas", "user_id", "1").get("time_based").getAsInt());
        assertEquals("Your question has been sent", ((TextView) ShadowToast.getLatestToast().getView()
                .findViewById(ViewIds.text)).getText().toString());
        assertEquals(main, host.current());
    }

    /**
     * A timed class whose subject is changed after its days were shown: the time sheet lists the
     * days of the subject chosen now, not those of the subject chosen before.
     */
    @Test
    @Config(qualifiers = "w360dp-h2400dp")
    public void timedClassDaysFollowTheSubject() {
        backend.store().find("regions", "name", "hk").getAsJsonObject("ui_hide_settings")
                .addProperty("hide_time_based_question_entry", false);
        backend.store().insert("time_slots", com.google.gson.JsonParser.parseString("{\"subject_id\": 2, \"time_slot\": "
                + "[{\"starts_at\": \"2024-01-09 10:00:00 +0800\", \"ends_at\": \"2024-01-09 11:00:00 +0800\"}]}").getAsJsonObject());
        AppPrefs.INSTANCE.setCurriculum(new co.gallara.datamodel.model.question.Curriculum(1, "Secondary 1"));
        AppHost host = new AppHost();
        AskingActivity asking = describeTimedClass(host, host.launch(AppHost.launchIntent(null, null)));
        String[] days = new String[2];
        String[] subjects = {"Mathematics", "English"};
        for (int i = 0; i < 2; i++) {
            co.drasalix.gallara.chat.Shown.tap(asking.findViewById(ViewIds.subjectButton));
            settle();
            // The sheet shows one row at a time; the subject's row is scrolled into it.
            find(AppHost.shownDialogs().get(AppHost.shownDialogs().size() - 1).getWindow().getDecorView(), RecyclerView.class)
                    .scrollToPosition(i);
            settle();
            tapRow(subjects[i]);
            settle();
            asking.findViewById(ViewIds.timeButton).performClick();
            settle();
            days[i] = tapFirstRow();
            settle();
            tapFirstRow();
            settle();
        }

        assertFalse(days[0] + " / " + days[1], days[0].equals(days[1]));
    }

    /**
     * A tutor competition's answer sheet, open when the asking screen is re-created (as on turning
     * the device), is shown again with its answer options and both reminders.
     */
    @Test
    @Config(qualifiers = "w360dp-h2400dp")
    public void competitionAnswerSheetIsShownAgainOnRecreation() {
        backend.store().find("subjects", "id", "1").addProperty("can_compete", true);
        AppPrefs.UiHidePrefs.INSTANCE.setHideCompetitionProcess(false);
        refreshQuota(3);
        AskingActivity asking = fillInQuestion();
        asking.findViewById(ViewIds.tutorButton).performClick();
        settle();
        tapRow("Tutor competition");
        settle();

        asking.recreate();
        settle();
        StringBuilder shown = new StringBuilder();
        for (Dialog d : AppHost.shownDialogs()) collect(d.getWindow().getDecorView(), shown);
        assertTrue(shown.toString(), shown.toString().contains("|Set answer options|"));
        assertTrue(shown.toString(), shown.toString().contains("|A|B|C|D|"));
        assertTrue(shown.toString(), shown.toString().contains("|Tutors answer with one of the options.|The first correct answer wins.|"));
    }

    /** Error path: the backend refuses a question when the quota was spent meanwhile; the app says why. */
    @Test
    public void spentQuotaRefusedByTheBackendIsShown() {
        refreshQuota(1);
        AskingActivity asking = fillInQuestion();
        backend.store().find("question_quotas", "user_id", "1").addProperty("remaining", 0);

        tapAsk(asking);
        settle();

        assertTrue(AppHost.shownDialogs().stream()
                .anyMatch(d -> co.drasalix.gallara.chat.Shown.find(d.getWindow().getDecorView(), "You have no questions left.") != null));
        assertEquals(null, backend.store().find("questions", "student_id", "1"));
        assertFalse(asking.isFinishing());
    }

    /** Rule: with no quota left the reveal opens no asking screen but the packages (shop) page. */
    @Test
    public void noQuotaLeftOpensThePackagesInstead() {
        refreshQuota(0);
        Robolectric.buildActivity(RevealActivity.class, reveal()).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        Intent next = shadowOf((Application) ApplicationProvider.getApplicationContext()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(BranchTarget.TargetPage.PACKAGES_LIST, next.getSerializableExtra("DATA_SERIALIZABLE"));
        assertEquals(null, shadowOf((Application) ApplicationProvider.getApplicationContext()).getNextStartedActivity());
    }

    private static Intent typing(String text) {
        return new Intent(ApplicationProvider.getApplicationContext(), DescriptionTypingActivity.class)
                .putExtra("KEY_DEFAULT_TEXT", text)
                .putExtra("BOOLEAN_SHOW_FAMILY_REMINDER", false);
    }

    /** The student types the description and taps done; the text goes back to the asking screen. */
    @Test
    public void typedDescriptionIsReturned() {
        try (ActivityScenario<DescriptionTypingActivity> s = ActivityScenario.launch(typing(""))) {
            s.onActivity(a -> {
                ((EditText) a.findViewById(ViewIds.editText)).setText("What is 2+2?");
                assertEquals("88", ((TextView) a.findViewById(ViewIds.textCount)).getText().toString());
                a.findViewById(ViewIds.doneButton).performClick();
                assertTrue(a.isFinishing());
                assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
                assertEquals("What is 2+2?", shadowOf(a).getResultIntent().getStringExtra("INPUT_TEXT"));
            });
        }
    }

    /** Rule: a description of blanks cannot be sent. */
    @Test
    public void blankDescriptionCannotBeSent() {
        try (ActivityScenario<DescriptionTypingActivity> s = ActivityScenario.launch(typing(""))) {
            s.onActivity(a -> {
                ((EditText) a.findViewById(ViewIds.editText)).setText("   ");
                assertFalse(a.findViewById(ViewIds.doneButton).isEnabled());
            });
        }
    }
    /**
     * The photo editor: the camera's photo opens in the editor, the student crops it, turns
     * it and makes it brighter, then goes on; the edited photo is saved to the device's photos and handed
     * back to the asking screen, which shows it and offers the description.
     */
    @Test
    public void editedPhotoGoesOnToTheDescription() throws IOException {
        // The device's media store keeps the photo the editor saves (its first new entry).
        ByteArrayOutputStream saved = new ByteArrayOutputStream();
        shadowOf(ApplicationProvider.getApplicationContext().getContentResolver()).registerOutputStream(
                Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "1"), saved);
        refreshQuota(3);
        shadowOf((Application) ApplicationProvider.getApplicationContext()).grantPermissions(
                PreAskingActivity.Companion.getPermissions());
        Robolectric.buildActivity(RevealActivity.class, reveal()).setup();
        settle();
        AskingActivity asking = Robolectric.buildActivity(AskingActivity.class, nextStarted()).setup().get();
        settle();
        Intent camera = shadowOf(asking).getNextStartedActivityForResult().intent;
        shadowOf(asking).receiveResult(camera, Activity.RESULT_OK,
                new Intent().putExtra("KEY_RESULT_PHOTO_URI", photoFile("taken.jpg")));
        Intent editing = shadowOf(asking).getNextStartedActivityForResult().intent;

        PhotoEditorActivity editor = Robolectric.buildActivity(PhotoEditorActivity.class, editing).setup().get();
        ImageView picture = editor.findViewById(ViewIds.picture);
        waitUntil(() -> picture.getDrawable() instanceof BitmapDrawable && picture.getWidth() > 0);
        Bitmap shown = ((BitmapDrawable) picture.getDrawable()).getBitmap();
        // The student drags the crop frame's right edge 60 px in.
        CroppableView crop = editor.findViewById(ViewIds.croppable_view);
        float right = crop.getCropArea().right;
        float middle = crop.getCropArea().centerY();
        crop.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, right - 1, middle, 0));
        crop.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, right - 61, middle, 0));
        crop.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, right - 61, middle, 0));
        assertEquals(right - 60, crop.getCropArea().right, 0.5f);
        // The frame's width in the photo's pixels.
        float cropWidth = crop.getCropArea().width() * shown.getWidth() / picture.getWidth();
        editor.findViewById(ViewIds.rotate).performClick();
        settle();
        editor.findViewById(ViewIds.brightness).performClick();
        settle();
        ((SeekBar) editor.findViewById(ViewIds.seek_bar)).setProgress(80);
        co.drasalix.gallara.chat.Shown.tap(editor.findViewById(ViewIds.done));
        assertNotNull(picture.getColorFilter());
        shadowOf(editor).clickMenuItem(ViewIds.action_proceed);

        assertTrue(editor.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(editor).getResultCode());
        Intent edited = shadowOf(editor).getResultIntent();
        assertEquals(Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "1"),
                edited.getParcelableExtra("KEY_PHOTO_URI"));
        // The saved photo is the framed part, turned: the frame's width is its height.
        Bitmap photo = BitmapFactory.decodeByteArray(saved.toByteArray(), 0, saved.size());
        assertEquals(cropWidth, photo.getHeight(), 1f);

        // The media store hands the saved photo back when the asking screen reads it.
        shadowOf(ApplicationProvider.getApplicationContext().getContentResolver()).registerInputStreamSupplier(
                edited.getParcelableExtra("KEY_PHOTO_URI"), () -> new ByteArrayInputStream(saved.toByteArray()));
        shadowOf(asking).receiveResult(editing, Activity.RESULT_OK, edited);
        waitUntil(() -> ((ImageView) asking.findViewById(ViewIds.image)).getDrawable() instanceof BitmapDrawable);
        assertTrue(asking.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof app.asking.QuestionDescriptionFragment));

        // The description sheet offers the backend's descriptions; the student types his own.
        waitUntil(() -> AppHost.shownDialogs().stream().anyMatch(d -> co.drasalix.gallara.chat.Shown.find(d.getWindow().getDecorView(), "Type your own question") != null));
        tapRow("Type your own question");
        settle();
        Intent typingIntent = shadowOf(asking).getNextStartedActivityForResult().intent;
        Activity typing = Robolectric.buildActivity(DescriptionTypingActivity.class, typingIntent).setup().get();
        ((EditText) typing.findViewById(ViewIds.editText)).setText("Which angle is larger?");
        typing.findViewById(ViewIds.doneButton).performClick();
        shadowOf(asking).receiveResult(typingIntent, shadowOf(typing).getResultCode(), shadowOf(typing).getResultIntent());
        settle();
        pickGradeAndSubject(asking);
        tapAsk(asking);
        settle();
        waitUntil(asking::isFinishing);

        // The stand-in keeps what was sent: the description, the photo, the grade.
        JsonObject question = backend.store().find("questions", "student_id", "1");
        assertEquals("Which angle is larger?", question.get("description").getAsString());
        assertTrue(question.toString(), question.has("picture_url"));
        assertEquals("Secondary 1", question.getAsJsonObject("curriculum").get("name").getAsString());
    }
    /**
     * A question no tutor took in time expires; on the waiting screen the student edits it
     * and posts it again: the same question waits for a tutor again, one question of the quota
     * spent.
     */
    @Test
    public void expiredQuestionIsPostedAgain() {
        refreshQuota(3);
        JsonObject row = com.google.gson.JsonParser.parseString("{\"question_type\": \"normal\", \"student_id\": 1,"
                + " \"subject_id\": 1, \"subject\": {\"id\": 1, \"name\": \"Mathematics\", \"description\": \"Mathematics\"},"
                + " \"asked_by\": {\"id\": 1, \"username\": \"student\"}, \"description\": \"What is 2+2?\","
                + " \"aasm_state\": \"expired\", \"created_at\": \"2024-01-01 00:00:00 +0000\","
                + " \"expected_cancel_at\": \"2024-01-02 00:00:00 +0000\","
                + " \"updated_at\": \"2024-01-01 00:00:00 +0000\"}").getAsJsonObject();
        backend.store().insert("questions", row);
        // The expiry's push notification, as the app applies it.
        QuestionUiStateEventStore.getInstance().updateQuestionState(row.get("id").getAsInt(), WaitingState.EXPIRED);
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), QaWaitingActivity.class)
                .putExtra("QUESTION", new com.google.gson.Gson().fromJson(row, Question.class));
        Activity waiting = Robolectric.buildActivity(QaWaitingActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        settle();

        co.drasalix.gallara.chat.Shown.tap(waiting.findViewById(ViewIds.editQuestionButton));
        assertTrue(waiting.isFinishing());
        AskingActivity asking = Robolectric.buildActivity(AskingActivity.class, nextStarted()).setup().get();
        settle();
        assertTrue(visibleText(asking).contains("What is 2+2?"));
        pickGradeAndSubject(asking);
        tapAsk(asking);
        settle();
        waitUntil(asking::isFinishing);

        assertEquals("open", row.get("aasm_state").getAsString());
        assertEquals(1, backend.store().table("questions").stream()
                .filter(q -> "What is 2+2?".equals(q.get("description").getAsString())).count());
        assertEquals(2, backend.store().find("question_quotas", "user_id", "1").get("remaining").getAsInt());
        assertEquals(QaWaitingActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    /** Taps the shown dialog's control of the given word. */
    private static void tapInDialog(String word) {
        for (Dialog d : AppHost.shownDialogs()) {
            View control = co.drasalix.gallara.chat.Shown.find(d.getWindow().getDecorView(), word);
            if (control != null) {
                co.drasalix.gallara.chat.Shown.tap(control);
                return;
            }
        }
        throw new AssertionError("no " + word);
    }

    /**
     * A question no tutor picks in its 24 hours expires. The home counts its question back;
     * its row in the question tab offers "Edit and ask again" and "Delete"; deleting takes none.
     */
    @Test
    @Config(qualifiers = "w360dp-h2400dp")
    public void unpickedQuestionExpiresAndItsQuestionIsReturned() {
        // Only this question: the tutor side's seeded ones (asked by this student) would expire too.
        backend.store().table("questions").clear();
        refreshQuota(3);
        AskingActivity asking = fillInQuestion();
        tapAsk(asking);
        waitUntil(asking::isFinishing);
        assertEquals(QaWaitingActivity.class.getName(), nextStarted().getComponent().getClassName());
        backend.passTime(Duration.ofHours(25).toMillis());

        AppHost host = new AppHost();
        Activity main = host.launch(AppHost.launchIntent(null, null));
        for (int i = 0; i < 15 && !host.visibleTexts().contains("3 questions left"); i++) host.settle();
        assertTrue(host.visibleTexts().toString(), host.visibleTexts().contains("3 questions left"));
        co.drasalix.gallara.chat.Shown.tap(main.findViewById(ViewIds.tutor_button));
        for (int i = 0; i < 15 && !host.visibleTexts().contains("What is 2+2?"); i++) host.settle();
        View row = co.drasalix.gallara.chat.Shown.find(main.getWindow().getDecorView(), "What is 2+2?");
        while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        co.drasalix.gallara.chat.Shown.tap(row.findViewById(ViewIds.q_container));
        host.settle();
        assertTrue(host.visibleTexts().toString(), host.visibleTexts().contains("Edit and ask again"));
        tapInDialog("Delete");
        host.settle();
        tapInDialog(main.getString(co.drasalix.gallara.R.string.alert_cancel_question_yes));
        JsonObject question = backend.store().find("questions", "student_id", "1");
        waitUntil(() -> "cancelled".equals(question.get("aasm_state").getAsString()));
        assertEquals(3, backend.store().find("question_quotas", "user_id", "1").get("remaining").getAsInt());
    }
}
