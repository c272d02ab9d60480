/*
 * Tests the study room, DordeMexRoomActivity, and the screens it leads to. Each test gets a fresh
 * BackendStandIn, a signed-in student and a freshly destroyed DordeMexRepository. openRoom
 * launches the room and waits for a seeded post's text. push adds a post to the backend's
 * study_posts table when its id is below 900, then sends the local NEW_STUDY_POST broadcast with
 * that id, so ids of 900 or more announce a post the backend lacks. Tests that unmute, like or
 * visit then poll the backend's tables for the record the app should have written.
 */
package co.drasalix.gallara.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;
import androidx.fragment.app.FragmentActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.test.core.app.ApplicationProvider;
import app.checkout.ui.ChoosePlansBottomSheet;
import app.config2.AppPrefs;
import backend.BackendStandIn;
import co.drasalix.gallara.R;
import co.drasalix.gallara.course.Screen;
import co.drasalix.gallara.course.Student;
import co.drasalix.gallara.feature.dordemex.DordeMexRoomActivity;
import co.drasalix.gallara.feature.inappbrowser.ContentBrowserActivity;
import co.drasalix.gallara.feature.quiz.simpleui.subtopic.SubtopicContentActivity;
import co.drasalix.gallara.start.AppHost;
import co.gallara.datamodel.model.simpleui.Subtopic;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import dordemex.DordeMexRepository;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The study room (DordeMexRoomActivity) with its group-info and study-tips sheets, against
 * the stand-in's study posts (stubs/backend/LiveRoutes, seed-live.json), the seed student signed in.
 */
@RunWith(RobolectricTestRunner.class)
public class StudyRoomTest {
    private final Context context = ApplicationProvider.getApplicationContext();
    private final AppHost host = new AppHost();
    private BackendStandIn backend;

    @Before
    public void start() {
        backend = BackendStandIn.start();
        Student.signIn();
        // DordeMexRepository is destroyed for each test, so the room loads its posts again instead
        // of reusing another test's repository.
        DordeMexRepository.destroyInstance();
    }

    @After
    public void stop() {
        backend.shutdown();
    }

    private void openRoom() {
        host.launch(new Intent(context, DordeMexRoomActivity.class));
        // Launching alone is not enough; this waits until a seeded post is actually drawn.
        Screen.waitFor(host, "Read each question twice before you answer.");
    }

    /** A post the stand-in publishes, then announces as a push would. */
    private void push(int postId) {
        // Ids below 900 get a row first. The 999 used by the missing-post test is never added, so
        // its broadcast names a post the backend does not have.
        if (postId < 900) {
            // The dialog id is postId times 10, for example 30 for post 3, so it stays apart from
            // post ids.
            backend.store().table("study_posts").add(JsonParser.parseString("{\"id\": " + postId + ", \"title\": \"Fractions\","
                    + " \"publish_time\": \"2026-12-14 09:00:00 +0800\", \"study_dialogs\": [{\"id\": " + postId * 10 + ","
                    + " \"content_type\": \"text\", \"description\": \"Turn fractions into decimals to compare them.\","
                    + " \"cta_type\": \"no_action\", \"paywalled\": false}]}").getAsJsonObject());
        }
        // LocalBroadcastManager delivers only inside the process, to receivers registered with it.
        LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("NEW_STUDY_POST").putExtra("STUDY_POST_ID", postId));
    }

    @Test
    public void roomShowsItsGroupPostsAndTipTopics() {
        openRoom();

        // These texts come from three sources: a group post, the group's name and a tip topic.
        assertTrue(Screen.shows(host, "Five algebra tricks for the exam week."));
        assertTrue(Screen.shows(host, "Study Planet"));
        assertTrue(Screen.shows(host, "Exam week"));
    }

    @Test
    public void groupInfoAndStudyTipsOpenAsSheets() {
        openRoom();

        Screen.tap(host, "Study Planet");
        Screen.waitFor(host, "Study tips from the Gallara tutors, every morning.");
        Screen.tap(host, "Exam week");
        Screen.waitFor(host, "Sleep eight hours before the exam.");
    }

    @Test
    public void aPushedPostIsAppended() {
        openRoom();

        push(3);

        Screen.waitFor(host, "Turn fractions into decimals to compare them.");
    }

    @Test
    public void aPushedPostThatIsGoneShowsTheError() {
        openRoom();

        push(999);

        Screen.waitFor(host, "This post is no longer available.");
    }

    @Test
    public void unmutingReachesTheStandIn() {
        // Notifications are switched off first, so the menu toggle turns them on.
        AppPrefs.INSTANCE.setDordeMexNotificationEnabled(false);
        openRoom();

        // Robolectric's clickMenuItem selects the options menu item as if the user had tapped it.
        shadowOf(host.current()).clickMenuItem(R.id.action_switch_notification);

        Screen.waitUntil(host, () -> studyPlanetSetting() , "study planet notifications not turned on");
        TextView toast = ShadowToast.getLatestToast().getView().findViewById(R.id.text);
        assertEquals("Notifications on", toast.getText().toString());
    }

    private boolean studyPlanetSetting() {
        // Looks the seed user up by jwt. Missing notification_settings or no study_planet entry
        // both count as off.
        JsonObject user = backend.store().find("users", "jwt", "seed-student-token");
        if (!user.has("notification_settings")) return false;
        for (JsonElement s : user.getAsJsonArray("notification_settings")) {
            JsonObject setting = s.getAsJsonObject();
            if ("study_planet".equals(setting.get("setting_type").getAsString())) return setting.get("active").getAsBoolean();
        }
        return false;
    }

    @Test
    public void aPaywalledPostOpensThePlansWhileUnpaid() {
        openRoom();

        Screen.tap(host, "Read the tricks");

        // The room stays the current activity; the plans open as a bottom-sheet fragment inside
        // it, found through its fragment manager.
        FragmentActivity room = (FragmentActivity) host.current();
        Screen.waitUntil(host, () -> room.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof ChoosePlansBottomSheet), "the plans sheet did not open");
    }

    @Test
    public void aMemberOpensAPaywalledPostAndLikesIt() {
        // Only a test makes a study planet member: billing answers unpaid.
        JsonObject member = new JsonObject();
        // Membership is keyed by the same token the seed user carries as jwt.
        member.addProperty("token", "seed-student-token");
        backend.store().table("study_planet_members").add(member);
        openRoom();

        Screen.tap(host, "Read the tricks");
        Screen.waitUntil(host, () -> host.current() instanceof ContentBrowserActivity, "the post's page did not open");
        // The paywalled post's page shows its premium tag and its like, which the member taps.
        Screen.waitFor(host, context.getString(R.string.iab_premium));
        // Waits until mark exists and has been laid out with a width, so the tap lands on a drawn
        // view.
        Screen.waitUntil(host, () -> Screen.findId(host, R.id.mark) != null && Screen.findId(host, R.id.mark).getWidth() > 0, "no like shown");
        Screen.tapId(host, R.id.mark);

        // The liked dialog is 21, matched on study_dialog_id as a string.
        Screen.waitUntil(host, () -> backend.store().find("study_dialog_likes", "study_dialog_id", "21") != null, "the like did not reach the stand-in");
        // The page is still current after the like, so liking does not close it.
        assertTrue(host.current() instanceof ContentBrowserActivity);
    }

    @Test
    public void aVideoRowOpensItsPostInTheBrowser() {
        // A subtopic's content, as the quiz tab opens it: its video rows show their length.
        host.launch(new Intent(context, SubtopicContentActivity.class)
                .putExtra("DATA_PARCELABLE", new Subtopic(111, "Linear equations", true, 2, 0)));
        // 02:05 is the length shown on a video row, which proves the subtopic's content has
        // loaded.
        Screen.waitFor(host, "02:05");

        Screen.tap(host, "Solving for x (video)");

        // The post is fetched (browsing/v1/posts/{id}) and its visit kept; the page stays open.
        Screen.waitUntil(host, () -> host.current() instanceof ContentBrowserActivity, "the post's page did not open");
        // Matches a visit event for post video-1001; the final check confirms the page stays open
        // afterwards.
        Screen.waitUntil(host, () -> backend.store().table("academy_events").stream().anyMatch(e ->
                "video-1001".equals(e.get("post_id").getAsString()) && "visit".equals(e.get("event_type").getAsString())), "no visit kept");
        assertTrue(host.current() instanceof ContentBrowserActivity);
    }
}
