package co.drasalix.gallara.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import androidx.test.core.app.ApplicationProvider;
import app.config2.AppPrefs;
import backend.BackendStandIn;
import co.drasalix.gallara.R;
import co.drasalix.gallara.activity.SingleFragmentActivity;
import android.view.MenuItem;
import android.widget.PopupMenu;
import org.robolectric.shadows.ShadowPopupMenu;
import co.drasalix.gallara.feature.chatroom.ChatroomActivity;
import co.drasalix.gallara.feature.favoritelistsetting.TutorListActivity;
import co.drasalix.gallara.feature.rate.session.VelteLinActivity;
import co.drasalix.gallara.start.AppHost;
import co.gallara.datamodel.coredata.GsonUtil;
import co.gallara.datamodel.enumeration.Role;
import co.gallara.datamodel.model.question.chat.Question;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The chat part's jobs through its screens (waits in build/pending until App, BaseActivity and
 * AppPrefs are in the build): chat in a session, rate it, favourite tutors.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatScreensTest {
    private BackendStandIn backend;
    private JsonObject question;

    @Before
    public void setUp() {
        backend = BackendStandIn.start();
        AppPrefs.INSTANCE.setJwt("seed-student-token");
        AppPrefs.INSTANCE.setRole(Role.STUDENT);
        AppPrefs.UserPrefs.INSTANCE.setId(1);
        question = backend.store().insert("questions", JsonParser.parseString(
                "{\"description\": \"What is 2 + 2?\", \"aasm_state\": \"on_going\", \"question_type\": \"normal\","
                        + " \"asked_by\": {\"id\": 1, \"username\": \"student\"},"
                        + " \"answered_by\": {\"id\": 2, \"username\": \"tutor\"},"
                        + " \"pubnub_channel_name\": \"question_77\", \"created_at\": \"2024-01-01 10:00:00 +0000\"}").getAsJsonObject());
    }

    @After
    public void tearDown() {
        backend.shutdown();
    }

    private Intent chatroomIntent() {
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), ChatroomActivity.class);
        intent.putExtra("co.drasalix.gallara.activity.QuestionRoomActivity.QROOM_QUESTION_STRING", question.toString());
        return intent;
    }

    @Test
    public void sentMessageShowsInTheChatRoom() {
        AppHost host = new AppHost();
        Activity room = host.launch(chatroomIntent());
        assertTrue(host.visibleTexts().contains("tutor"));
        assertTrue(host.visibleTexts().contains("What is 2 + 2?"));

        ((EditText) room.findViewById(R.id.editText)).setText("Is it 4?");
        room.findViewById(R.id.sendBtn).performClick();
        host.settle();

        assertTrue(host.visibleTexts().toString(), host.visibleTexts().contains("Is it 4?"));
        assertEquals(1, backend.store().table("messages").size());
    }

    @Test
    public void ratingASessionSendsTheStarsAndCloses() {
        Question q = GsonUtil.INSTANCE.createGson().fromJson(question, Question.class);
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), VelteLinActivity.class);
        intent.putExtra("DATA_PARCELABLE", q);
        intent.putExtra("PARCELABLE_USER", q.getAnsweredBy());
        intent.putExtra("DATA_INT", VelteLinActivity.SOURCE_CONVO);
        AppHost host = new AppHost();
        Activity rate = host.launch(intent);

        rate.findViewById(R.id.fourthStar).performClick();
        host.settle();
        rate.findViewById(R.id.submit).performClick();
        host.settle();

        assertEquals(4, backend.store().table("ratings").get(0).get("score").getAsInt());
        assertTrue(rate.isFinishing());
    }

    @Test
    public void favouriteTutorIsListed() {
        JsonObject row = new JsonObject();
        row.addProperty("student_id", 1);
        row.addProperty("tutor_id", 2);
        backend.store().insert("favorite_tutors", row);

        AppHost host = new AppHost();
        host.launch(new Intent(ApplicationProvider.getApplicationContext(), TutorListActivity.class));

        assertTrue(host.visibleTexts().toString(), host.visibleTexts().contains("tutor"));
    }

    @Test
    public void blockedTutorIsListedAndUnblocked() {
        JsonObject row = new JsonObject();
        row.addProperty("student_id", 1);
        row.addProperty("tutor_id", 2);
        backend.store().insert("black_lists", row);

        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), SingleFragmentActivity.class);
        intent.setAction("ACTION_VIEW_BLOCK_TUTORS");
        AppHost host = new AppHost();
        Activity screen = host.launch(intent);
        assertTrue(host.visibleTexts().toString(), host.visibleTexts().contains("tutor"));

        ((android.view.View) screen.findViewById(R.id.textViewUsername).getParent()).performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        MenuItem unblock = menu.getMenu().findItem(R.id.action_unblock);
        org.robolectric.Shadows.shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(unblock);
        host.settle();

        assertTrue(backend.store().table("black_lists").isEmpty());
        assertTrue(host.visibleTexts().contains(screen.getString(R.string.blacklist_empty_title)));
    }
}
