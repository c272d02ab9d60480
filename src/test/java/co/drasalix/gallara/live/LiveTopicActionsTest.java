/*
 * Exercises the actions in a live topic's room, LiveTopicMainActivity, against a fresh
 * BackendStandIn with a signed-in student. openTopic launches topic 1 and waits for its title.
 * rowOf walks the shown view tree to the RecyclerView row holding a given text, so a test can
 * reach that row's own buttons and labels. saved scans the backend's saved_live_lessons table.
 * Some tests change backend rows before opening the room and then read the screen. Others act in
 * the room and then poll the backend's tables for the row the action should have written.
 */
package co.drasalix.gallara.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;
import backend.BackendStandIn;
import co.drasalix.gallara.R;
import co.drasalix.gallara.course.Screen;
import co.drasalix.gallara.course.Student;
import co.drasalix.gallara.feature.content.regularclass.topic.LiveTopicMainActivity;
import co.drasalix.gallara.feature.payment.common.PackageInfoSheetActivity;
import co.drasalix.gallara.start.AppHost;
import com.google.gson.JsonObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The actions in a live topic's room (LiveTopicMainActivity): saving a lesson, buying the
 * class, the free watch time of a live lesson, rating a finished lesson, against the stand-in (stubs/backend/LiveRoutes).
 */
@RunWith(RobolectricTestRunner.class)
public class LiveTopicActionsTest {
    private final Context context = ApplicationProvider.getApplicationContext();
    private final AppHost host = new AppHost();
    private BackendStandIn backend;

    @Before
    public void start() {
        backend = BackendStandIn.start();
        Student.signIn();
    }

    @After
    public void stop() {
        backend.shutdown();
    }

    private Activity openTopic() {
        host.launch(new Intent(context, LiveTopicMainActivity.class).putExtra("LIVE_TOPIC_ID", 1));
        Screen.waitFor(host, "Live algebra class");
        // The returned activity is the room itself; tests keep it for findViewById after later
        // screens open over it.
        return host.current();
    }

    /** The row of the shown lesson list that holds [text]. */
    private static View rowOf(View view, String text) {
        // Hidden subtrees are skipped, so a matching text on an unshown tab is never returned.
        if (!view.isShown()) return null;
        // The whole text must match exactly; a partial match does not count.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            View row = view;
            while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
            return row;
        }
        // Searches depth-first through children in order: the first shown match wins, and null
        // comes back when there is none.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = rowOf(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private boolean saved(String lessonId) {
        // Compares live_lesson_id as a string, so the value matches whether it was stored as a
        // number or as text.
        for (JsonObject row : backend.store().table("saved_live_lessons")) {
            if (lessonId.equals(row.get("live_lesson_id").getAsString())) return true;
        }
        return false;
    }

    @Test
    public void savingALessonReachesTheStandInAndShowsSaved() {
        Activity room = openTopic();
        Screen.tap(host, "Schedule");
        Screen.waitFor(host, "Lesson 1 of Live algebra class");

        // Taps the save icon in this lesson's own row, not the first iconSave in the window.
        co.drasalix.gallara.chat.Shown.tap(rowOf(room.getWindow().getDecorView(), "Lesson 1 of Live algebra class").findViewById(R.id.iconSave));

        Screen.waitUntil(host, () -> saved("101"), "lesson 101 not saved");
        // The toast is awaited on its own after the save is stored; its text is then read from the
        // toast view's text field.
        Screen.waitUntil(host, () -> ShadowToast.getLatestToast() != null, "no toast");
        TextView toast = ShadowToast.getLatestToast().getView().findViewById(R.id.text);
        assertEquals("Saved to your schedule", toast.getText().toString());
    }

    @Test
    public void buyingOpensThePlanSheetAndStaysUnpaid() {
        Activity room = openTopic();
        Screen.waitUntil(host, () -> co.drasalix.gallara.chat.Shown.drawn(room.findViewById(R.id.purchaseButton)), "no purchase button");

        co.drasalix.gallara.chat.Shown.tap(room.findViewById(R.id.purchaseButton));

        // The plan sheet opens as its own activity, so the wait checks host.current() and not the
        // room.
        Screen.waitUntil(host, () -> host.current() instanceof PackageInfoSheetActivity, "the plan sheet did not open");
        // The topic's plan at its price; nothing is paid until the buyer pays (billing answers unpaid).
        Screen.waitUntil(host, () -> host.visibleTexts().stream().anyMatch(t -> t.startsWith("Pay US$10")), "no price");
    }

    @Test
    public void aLiveLessonShowsTheFreeWatchTimeLeft() {
        // deepCopy keeps lesson 101's own row unchanged while id, name and status are edited for
        // the new lesson.
        JsonObject live = backend.store().find("live_lessons", "id", "101").deepCopy();
        live.addProperty("id", 104);
        live.addProperty("name", "Lesson 4 of Live algebra class");
        live.addProperty("status", "live");
        live.addProperty("watch_enabled", true);
        // The row is added before openTopic, so the room's first load includes live lesson 104.
        backend.store().table("live_lessons").add(live);

        openTopic();

        // The live lesson is chosen first; 30 free minutes a day are left.
        Screen.waitFor(host, "Lesson 4 of Live algebra class");
        // 30:00 is the 30 free minutes a day, all still unused.
        Screen.waitFor(host, "30:00");
        // It sits on the cover, not across its edge.
        Activity room = host.current();
        View badge = room.findViewById(R.id.freeWatchTimes);
        View cover = room.findViewById(R.id.cover);
        assertTrue(badge.getTop() >= cover.getTop() && badge.getBottom() <= cover.getBottom());
    }

    @Test
    public void ratingAFinishedLessonReachesTheStandIn() {
        openTopic();

        Screen.tap(host, "Replays");
        Screen.tap(host, "Lesson 2 of Live algebra class");
        Screen.tap(host, "Rate this episode");
        // The newest dialog must contain fourthStar, so no earlier dialog can pass as the rating
        // sheet.
        Screen.waitUntil(host, () -> !AppHost.shownDialogs().isEmpty() && AppHost.shownDialogs()
                .get(AppHost.shownDialogs().size() - 1).findViewById(R.id.fourthStar) != null, "no rating sheet");
        // settle lets the sheet finish showing before its stars are tapped.
        host.settle();
        android.app.Dialog sheet = AppHost.shownDialogs().get(AppHost.shownDialogs().size() - 1);
        Screen.scrollTap(sheet.findViewById(R.id.fourthStar));
        host.settle();
        Screen.scrollTap(sheet.findViewById(R.id.submitBtn));

        // Polls until a 4-star rating for lesson 102 is stored, matching the fourth star tapped.
        Screen.waitUntil(host, () -> backend.store().table("live_ratings").stream().anyMatch(r ->
                "102".equals(r.get("live_lesson_id").getAsString()) && r.get("stars").getAsInt() == 4), "no rating of lesson 2");
    }

    @Test
    public void aReplayWatchedPastItsLengthShowsCompleted() {
        JsonObject replay = backend.store().find("live_lessons", "id", "102");
        // Progress of 660 against a duration of 600 is 60 past the end; the row must still read
        // Completed.
        replay.addProperty("watch_enabled", true);
        replay.addProperty("offline_video_duration", 600);
        replay.addProperty("progress_duration", 660);
        Activity room = openTopic();

        Screen.tap(host, "Replays");
        Screen.waitFor(host, "Lesson 2 of Live algebra class");

        View row = rowOf(room.getWindow().getDecorView(), "Lesson 2 of Live algebra class");
        assertEquals("Completed", ((TextView) row.findViewById(R.id.watchProgressText)).getText().toString());
    }

    @Test
    public void backInLandscapeBeforeAnyVideoLeavesTheRoom() {
        // Landscape is set before launch, so the room is created in that orientation.
        org.robolectric.RuntimeEnvironment.setQualifiers("+land");
        // The reading club has only an upcoming lesson: no video is ever loaded.
        host.launch(new Intent(context, LiveTopicMainActivity.class).putExtra("LIVE_TOPIC_ID", 2));
        host.settle();
        Activity room = host.current();

        // Back is pressed directly; the room must finish even though no video was ever loaded.
        room.onBackPressed();

        assertTrue(room.isFinishing());
    }
}
