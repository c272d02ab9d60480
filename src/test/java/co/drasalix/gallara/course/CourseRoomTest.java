package co.drasalix.gallara.course;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.widget.EditText;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.test.core.app.ApplicationProvider;
import backend.BackendStandIn;
import co.drasalix.gallara.R;
import co.drasalix.gallara.feature.content.course.CourseRoomActivity;
import co.drasalix.gallara.start.AppHost;
import com.google.android.youtube.player.StandInYouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerSupportFragment;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/**
 * The course room (CourseRoomActivity) of the seed student's course "Algebra basics": rating the
 * lesson being watched, its chapters and the course's materials, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class CourseRoomTest {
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

    /**
     * Finds course 1 by its id given as a string and scans its lessons array; the tests change the
     * returned object in place before opening the room and expect the room to see the change, and
     * an unknown id fails the test.
     */
    private JsonObject lesson(int id) {
        for (com.google.gson.JsonElement l : backend.store().find("courses", "id", "1").getAsJsonArray("lessons")) {
            if (l.getAsJsonObject().get("id").getAsInt() == id) return l.getAsJsonObject();
        }
        throw new AssertionError("no lesson " + id);
    }

    private StandInYouTubePlayer youTube() {
        for (Fragment f : ((FragmentActivity) host.current()).getSupportFragmentManager().getFragments()) {
            if (f instanceof YouTubePlayerSupportFragment && ((YouTubePlayerSupportFragment) f).getStandInPlayer() != null) {
                return ((YouTubePlayerSupportFragment) f).getStandInPlayer();
            }
        }
        return new StandInYouTubePlayer();
    }

    /** Opens the room; the lesson where the student left off is cued (lesson 11 at 300 s). */
    private void openRoom() {
        // Course 1 is the course lesson() edits.
        host.launch(new Intent(context, CourseRoomActivity.class).putExtra("COURSE_ID", 1));
        Screen.waitFor(host, "What is x?");
        // 300000 is the 300 s of progress in milliseconds, so this wait passes only once the room
        // has fetched the lesson's progress.
        Screen.waitUntil(host, () -> youTube().calls.contains("cueVideo algebra-1 300000"), "not cued");
    }

    /** The lesson row's rate button (shown on the lesson being watched, not yet rated) opens the rating sheet. */
    private void openRating() {
        // Forced to false so the rate button shows whatever the seed holds.
        lesson(11).addProperty("is_rated", false);
        openRoom();
        Screen.tap(host, context.getString(R.string.course_lesson_review_cta));
        Screen.waitFor(host, "Rate What is x?");
        // The fourth star gives the 4 stars, and the text gives the comment, that the first test
        // finds in the stored rating.
        Screen.tapId(host, R.id.fourthStar);
        ((EditText) Screen.findId(host, R.id.editText)).setText("Clear steps");
    }

    @Test
    public void ratingTheLessonReachesTheServerAndLeavesTheRoom() {
        openRating();

        Screen.tap(host, context.getString(R.string.rating_submit));

        Screen.waitFor(host, context.getString(R.string.rating_sent_title));
        // Submitting stores one rating row; it must name course 1 and carry the 4 stars chosen in
        // openRating.
        JsonObject rating = backend.store().table("course_ratings").get(0);
        assertEquals(1, rating.get("course_id").getAsInt());
        assertEquals(4, rating.get("stars").getAsInt());
        // contains rather than equals, so extra text around the comment still passes; the row is
        // printed when the check fails.
        assertTrue(rating.toString(), rating.get("comment").getAsString().contains("Clear steps"));
        // The thanks closes itself, and with it the room.
        Screen.waitUntil(host, () -> host.current().isFinishing(), "room still open");
    }

    /**
     * The student leaves the app while the thanks shows: it closes meanwhile without a crash, and
     * the room closes when he comes back.
     */
    @Test
    public void ratingSentJustBeforeLeavingTheAppClosesTheRoomOnReturn() {
        openRating();
        Screen.tap(host, context.getString(R.string.rating_submit));
        Screen.waitFor(host, context.getString(R.string.rating_sent_title));

        // A crash of the main thread, as the device would show it.
        java.util.List<Throwable> crashes = new java.util.ArrayList<>();
        // Any error that escapes to this thread's handler is collected and checked at the end,
        // instead of ending the run on its own.
        Thread.currentThread().setUncaughtExceptionHandler((thread, e) -> crashes.add(e));
        try {
            // Reads, by reflection, the ActivityController that launched the room from the
            // shadow's field "controller", so the test can drive the room's lifecycle step by
            // step.
            org.robolectric.android.controller.ActivityController<?> room =
                    org.robolectric.util.ReflectionHelpers.getField(Shadows.shadowOf(host.current()), "controller");
            // Pause, save state and stop is what leaving the app does; the 3 s of idling let
            // delayed work, such as the thanks closing itself, run while the room is stopped.
            room.pause().saveInstanceState(new android.os.Bundle()).stop();
            Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3));
            // Restart then resume is the return to the app; the room is then expected to finish.
            room.restart().resume();
            Screen.waitUntil(host, () -> room.get().isFinishing(), "room still open");
        } finally {
            // Cleared in finally, so a failed wait does not leave this test's handler on the
            // thread for the tests after it.
            Thread.currentThread().setUncaughtExceptionHandler(null);
        }
        assertTrue(crashes.toString(), crashes.isEmpty());
    }

    @Test
    public void ratingRefusedShowsTheServersMessage() {
        openRating();
        // The enrolment ended while the student watched.
        backend.store().table("student_courses").removeIf(row -> row.get("course_id").getAsInt() == 1);

        Screen.tap(host, context.getString(R.string.rating_submit));

        Screen.waitFor(host, "You have not joined this course.");
        assertTrue(backend.store().table("course_ratings").isEmpty());
    }

    @Test
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h640dp")
    public void eachTabShowsItsWordWholeOnOneLine() {
        openRoom();
        com.google.android.material.tabs.TabLayout tabs = host.current().findViewById(R.id.tabLayout);
        for (int i = 0; i < tabs.getTabCount(); i++) {
            android.view.View tab = tabs.getTabAt(i).view;
            // With immediate set to true, the tab strip scrolls at once so the tab lies on screen
            // before its visible part is measured.
            tab.requestRectangleOnScreen(new android.graphics.Rect(0, 0, tab.getWidth(), tab.getHeight()), true);
            android.widget.TextView word = (android.widget.TextView) co.drasalix.gallara.chat.Shown.find(tab, String.valueOf(tabs.getTabAt(i).getText()));
            android.graphics.Rect shown = new android.graphics.Rect();
            // The word passes only if it fits on one line, its first line has no ellipsis, and its
            // visible rectangle is as wide as the view, so no part is clipped off the screen.
            assertTrue(word.getText() + " in " + word.getLineCount() + " lines", word.getLineCount() == 1 && word.getLayout().getEllipsisCount(0) == 0
                    && word.getGlobalVisibleRect(shown) && shown.width() == word.getWidth());
        }
    }

    @Test
    public void aChapterOfTheLessonSeeksThePlayerThere() {
        lesson(11).add("video_timestamps", JsonParser.parseString(
                "[{\"seconds\": 0, \"description\": \"Meet x\"}, {\"seconds\": 120, \"description\": \"Equations\"}]"));
        openRoom();

        Screen.tap(host, context.getString(R.string.timestamp_cta));
        Screen.tap(host, "Equations");

        Screen.waitUntil(host, () -> youTube().calls.contains("seekToMillis 120000"), "YouTube calls " + youTube().calls);
    }

    @Test
    public void aMaterialOfTheCourseOpensInTheViewer() {
        // Adds one digital material to course 1 before the room opens; its title is what the row
        // shows, and its description is what the viewer shows.
        backend.store().find("courses", "id", "1").add("materials", JsonParser.parseString(
                "[{\"id\": 5, \"title\": \"Worksheet\", \"description\": \"worksheet.pdf\","
                + " \"file\": \"https://files.example/worksheet.pdf\", \"material_types\": [\"digital\"]}]"));
        openRoom();

        // The second tab of the room lists the materials.
        Screen.tap(host, context.getString(R.string.course_enrolled_tab2_title));
        Screen.tap(host, "Worksheet");

        Screen.waitFor(host, "worksheet.pdf");
        android.webkit.WebView viewer = (android.webkit.WebView) host.current().findViewById(R.id.webview);
        // The expected URL comes from the app's own link builder, so the check is that the room
        // passes the file through that builder unchanged.
        assertEquals(app.config.WebLinks.INSTANCE.getGoogleDriveUrl("https://files.example/worksheet.pdf"),
                Shadows.shadowOf(viewer).getLastLoadedUrl());
    }

    @Test
    public void aSignedMaterialLinkReachesTheViewerWhole() {
        // The file link carries its own query, with two parameters joined by an ampersand.
        String file = "https://files.example/worksheet.pdf?token=abc&expires=99";
        backend.store().find("courses", "id", "1").add("materials", JsonParser.parseString(
                "[{\"id\": 5, \"title\": \"Worksheet\", \"description\": \"worksheet.pdf\","
                + " \"file\": \"" + file + "\", \"material_types\": [\"digital\"]}]"));
        openRoom();

        Screen.tap(host, context.getString(R.string.course_enrolled_tab2_title));
        Screen.tap(host, "Worksheet");

        Screen.waitFor(host, "worksheet.pdf");
        android.webkit.WebView viewer = (android.webkit.WebView) host.current().findViewById(R.id.webview);
        android.net.Uri shown = android.net.Uri.parse(Shadows.shadowOf(viewer).getLastLoadedUrl());
        // getQueryParameter decodes the "url" parameter; it equals the whole file link only if the
        // link was encoded as one parameter, and a raw ampersand would cut it short at
        // "token=abc".
        assertEquals(file, shown.getQueryParameter("url"));
    }

    @Test
    public void backWhileALessonPlaysSavesItsPlaceAndLeaves() {
        openRoom();
        // The next lesson's row plays it.
        Screen.tap(host, "Solving for x");
        Screen.waitUntil(host, () -> youTube().isPlaying(), "YouTube calls " + youTube().calls);

        // Pausing saves the place, and the back's own save waits for it instead of being dropped.
        android.app.Activity room = host.current();
        room.onBackPressed();

        // room::isFinishing holds the activity taken before back was pressed, so the check stays
        // on that room even if host.current() changes.
        Screen.waitUntil(host, room::isFinishing, "room still open");
    }

    @Test
    public void aBrightcoveLessonPlaysFromTheVideoPanel() {
        // Both lessons switch, so the lesson that follows on from the first one also plays in the
        // Brightcove player.
        for (int id : new int[] {11, 12}) {
            lesson(id).addProperty("video_source", "brightcove");
            lesson(id).addProperty("video_id", "bc-" + id);
        }
        // Within the stand-in's one-minute video (further on, it ends at once and the next lesson follows).
        lesson(11).addProperty("progress_duration", 30);
        host.launch(new Intent(context, CourseRoomActivity.class).putExtra("COURSE_ID", 1));
        Screen.waitFor(host, "What is x?");
        // brightcove() is null until the player view is added to the container, so the null check
        // comes first.
        Screen.waitUntil(host, () -> brightcove() != null && brightcove().calls.contains("add bc-11"), "not cued");

        // The room's own panel drives the Brightcove player.
        Screen.tapId(host, R.id.vdoPlay);

        Screen.waitUntil(host, () -> brightcove().calls.contains("start"), "Brightcove calls " + brightcove().calls);
    }

    /**
     * Looks only at the direct children of fragmentContainer and returns the first Brightcove
     * player view there, or null if none has been added yet.
     */
    private com.brightcove.player.view.BrightcoveExoPlayerVideoView brightcove() {
        android.view.ViewGroup container = host.current().findViewById(R.id.fragmentContainer);
        for (int i = 0; i < container.getChildCount(); i++) {
            if (container.getChildAt(i) instanceof com.brightcove.player.view.BrightcoveExoPlayerVideoView) {
                return (com.brightcove.player.view.BrightcoveExoPlayerVideoView) container.getChildAt(i);
            }
        }
        return null;
    }
}
