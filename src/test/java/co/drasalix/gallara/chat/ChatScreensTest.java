/*
 * Runs the chat's Android screens under Robolectric against a BackendStandIn that each setUp
 * starts, switches to the student side through ChatSession, and seeds with one ongoing question
 * between users 1 and 2. Most tests launch ChatroomActivity with the question as JSON, or
 * VelteLinActivity, the rating screen, with the question parsed into a Question. They act through
 * views and menus, wait with settleUntil, and then check both what AppHost shows and what landed
 * in the store's tables. Two helpers reach popup menus, which live in their own window, by
 * reflecting on the window manager's list of root views. tearDown stops the backend after each
 * test.
 */
package co.drasalix.gallara.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.test.core.app.ApplicationProvider;
import backend.BackendStandIn;
import co.drasalix.gallara.R;
import co.drasalix.gallara.activity.SingleFragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import java.util.List;
import co.drasalix.gallara.feature.chatroom.ChatroomActivity;
import co.drasalix.gallara.feature.favoritelistsetting.TutorListActivity;
import co.drasalix.gallara.feature.rate.session.VelteLinActivity;
import co.drasalix.gallara.start.AppHost;
import co.gallara.datamodel.coredata.GsonUtil;
import co.gallara.datamodel.model.question.chat.Question;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Chat through its screens: chat in a session, rate it, favourite tutors.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatScreensTest {
    /**
     * Fresh for each test; tests insert rows into its store to set the scene and read its tables
     * to check what the screens sent.
     */
    private BackendStandIn backend;
    /**
     * The row the store returned on insert, with its assigned id; chatroomIntent serialises this
     * object at call time, so properties a test adds before launching reach the room.
     */
    private JsonObject question;

    @Before
    public void setUp() {
        backend = BackendStandIn.start();
        ChatSession.student();
        // created_at lies more than a year back, which the year-marker test relies on; both users
        // get an empty instructor_ids list.
        question = backend.store().insert("questions", JsonParser.parseString(
                "{\"description\": \"What is 2 + 2?\", \"aasm_state\": \"on_going\", \"question_type\": \"normal\","
                        + " \"asked_by\": {\"id\": 1, \"username\": \"student\", \"instructor_ids\": []},"
                        + " \"answered_by\": {\"id\": 2, \"username\": \"tutor\", \"display_name\": \"tutor\", \"instructor_ids\": []},"
                        + " \"created_at\": \"2024-01-01 10:00:00 +0000\"}").getAsJsonObject());
        // The real-time client reads the question id from the channel's name.
        question.addProperty("pubnub_channel_name", "question_" + question.get("id").getAsInt());
    }

    @After
    public void tearDown() {
        backend.shutdown();
    }

    /**
     * The room receives the whole question as JSON under a fully qualified key, taken from the
     * question object at the moment this is called.
     */
    private Intent chatroomIntent() {
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), ChatroomActivity.class);
        intent.putExtra("co.drasalix.gallara.activity.QuestionRoomActivity.QROOM_QUESTION_STRING", question.toString());
        return intent;
    }

    @Test
    public void sentMessageShowsInTheChatRoom() {
        AppHost host = new AppHost();
        Activity room = host.launch(chatroomIntent());
        ChatSession.settleUntil(host, () -> host.visibleTexts().contains("What is 2 + 2?"));
        assertTrue(host.visibleTexts().toString(), host.visibleTexts().contains("tutor"));
        assertTrue(host.visibleTexts().toString(), host.visibleTexts().contains("What is 2 + 2?"));

        ((EditText) room.findViewById(R.id.editText)).setText("Is it 4?");
        room.findViewById(R.id.sendBtn).performClick();
        // The message comes back on the question's real-time channel (the stand-in's long poll).
        ChatSession.settleUntil(host, () -> host.visibleTexts().contains("Is it 4?"));

        assertTrue(host.visibleTexts().toString(), host.visibleTexts().contains("Is it 4?"));
        // Exactly one stored row: the echo that arrives on the channel is shown without being
        // posted a second time.
        assertEquals(1, backend.store().table("messages").size());
    }

    @Test
    public void roomOpensWhereEachReceiverMustSayWhoMayReachIt() {
        // Android 14 refuses, for an app that targets it, a receiver that does not say whether other
        // apps may reach it.
        System.setProperty("robolectric.validateReceiverExportFlags", "true");
        try {
            AppHost host = new AppHost();
            host.launch(chatroomIntent());
            ChatSession.settleUntil(host, () -> host.visibleTexts().contains("What is 2 + 2?"));
            // The question showing means every receiver registered while the room opened passed
            // the check.
            assertTrue(host.visibleTexts().toString(), host.visibleTexts().contains("What is 2 + 2?"));
        } finally {
            System.clearProperty("robolectric.validateReceiverExportFlags");
        }
    }

    @Test
    public void endingTheSessionOpensItsRating() {
        AppHost host = new AppHost();
        Activity room = host.launch(chatroomIntent());

        org.robolectric.Shadows.shadowOf(room).clickMenuItem(R.id.done);
        host.settle();
        // Scans every shown dialog and keeps the last one whose positive button is visible, so the
        // newest confirm dialog is the one clicked.
        View confirm = null;
        for (android.app.Dialog d : AppHost.shownDialogs()) {
            View positive = d.getWindow().getDecorView().findViewById(R.id.positive);
            if (positive != null && positive.isShown()) confirm = positive;
        }
        confirm.performClick();
        // The stand-in ends the session on the question's real-time channel.
        ChatSession.settleUntil(host, () -> host.current() instanceof VelteLinActivity);

        // Ending the session leaves the question unrated, waiting for the rating screen that
        // opened.
        assertEquals("unrated", backend.store().find("questions", "id", question.get("id").getAsString()).get("aasm_state").getAsString());
        assertTrue(String.valueOf(host.current()), host.current() instanceof VelteLinActivity);
        // The room finishes itself once the rating screen takes over.
        assertTrue(room.isFinishing());
    }

    /** Ending the session with no connection: the error shows and the please-wait overlay goes, so the room stays usable. */
    @Test
    public void endingTheSessionOfflineLeavesTheRoomUsable() {
        AppHost host = new AppHost();
        Activity room = host.launch(chatroomIntent());
        ChatSession.settleUntil(host, () -> host.visibleTexts().contains("What is 2 + 2?"));
        // Stops the backend after the room has loaded, so the end request below cannot connect.
        backend.shutdown();

        org.robolectric.Shadows.shadowOf(room).clickMenuItem(R.id.done);
        host.settle();
        ChatSession.confirmDialog();
        // The app's own no-internet string, read from resources so the check does not hard-code
        // its wording.
        String noInternet = room.getString(R.string.common_no_internet_msg);
        ChatSession.settleUntil(host, () -> host.visibleTexts().contains(noInternet));

        assertTrue(host.visibleTexts().toString(), host.visibleTexts().contains(noInternet));
        // No fragment with the please-wait tag remains, so the overlay was dismissed after the
        // failure.
        assertEquals(null, ((AppCompatActivity) room).getSupportFragmentManager().findFragmentByTag("PLEASE_WAIT_DIALOG_TAG"));
    }

    /** A time marker of a session over a year old names the year. */
    @Test
    public void timeOfASessionOverAYearOldShowsItsYear() {
        AppHost host = new AppHost();
        host.launch(chatroomIntent());
        ChatSession.settleUntil(host, () -> host.visibleTexts().contains("What is 2 + 2?"));

        // The question was asked on 1 January 2024, more than a year before the test runs.
        List<String> texts = host.visibleTexts();
        // Any shown text naming the year of the created_at set in setUp will do; the marker's
        // exact format is not checked.
        assertTrue(texts.toString(), texts.stream().anyMatch(t -> t.contains("2024")));
    }

    /**
     * From the student main's Questions tab: two texts and the tutor's reply show once each, in
     * order; one end of session opens one rating screen, whose menu names the tutor's state.
     */
    @Test
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h2400dp")
    public void chatFromTheQuestionsTabShowsEachMessageOnce() throws java.io.IOException {
        // The question gets a subject before the main screen loads its list; the qualifier above
        // gives a screen 360dp wide and 2400dp tall.
        question.add("subject", JsonParser.parseString("{\"id\": 1, \"description\": \"Mathematics\"}"));
        // Filled by the lifecycle callback below with each VelteLinActivity created, so the rating
        // screens can be counted.
        List<Activity> ratings = new java.util.ArrayList<>();
        ((android.app.Application) ApplicationProvider.getApplicationContext()).registerActivityLifecycleCallbacks(
                (android.app.Application.ActivityLifecycleCallbacks) java.lang.reflect.Proxy.newProxyInstance(getClass().getClassLoader(),
                        new Class<?>[] {android.app.Application.ActivityLifecycleCallbacks.class}, (proxy, method, args) -> {
                            // A dynamic proxy stands in for every callback of the interface; each
                            // returns null, which suits their void returns, and only
                            // onActivityCreated for a VelteLinActivity records anything.
                            if (method.getName().equals("onActivityCreated") && args[0] instanceof VelteLinActivity) ratings.add((Activity) args[0]);
                            return null;
                        }));
        AppHost host = new AppHost();
        Activity main = host.launch(AppHost.launchIntent(null, null));
        // Tapping tutor_button brings up the list holding the seeded question, as the wait for its
        // text confirms.
        Shown.tap(main.findViewById(R.id.tutor_button));
        ChatSession.settleUntil(host, () -> host.visibleTexts().contains("What is 2 + 2?"));
        View row = Shown.find(main.getWindow().getDecorView(), "What is 2 + 2?");
        while (!row.isClickable()) row = (View) row.getParent();
        Shown.tap(row);
        ChatSession.settleUntil(host, () -> host.current() instanceof ChatroomActivity);
        // This room was opened from the list rather than launched, so it is taken from the host as
        // the current activity.
        Activity room = host.current();
        for (String text : new String[] {"Is it 4?", "Or 5?"}) {
            ((EditText) room.findViewById(R.id.editText)).setText(text);
            // Settles between typing and tapping, so the room has reacted to the new text before
            // send is pressed.
            host.settle();
            Shown.tap(room.findViewById(R.id.sendBtn));
            // Each send waits for its own text to show before the next one starts, which fixes the
            // order checked below.
            ChatSession.settleUntil(host, () -> host.visibleTexts().contains(text));
        }
        // The tutor's reply is posted straight to the backend over HTTP with the tutor's bearer
        // header, so the room can learn of it only through its real-time channel.
        okhttp3.Request reply = new okhttp3.Request.Builder()
                .url(backend.url() + "api/v2/questions/" + question.get("id").getAsString() + "/messages")
                .header("Gallara-Authorization", "Bearer seed-tutor-token")
                .post(new okhttp3.MultipartBody.Builder().setType(okhttp3.MultipartBody.FORM)
                        .addFormDataPart("mtype", "text").addFormDataPart("description", "It is 4.").build()).build();
        // Closing the response frees its connection; its body is not needed.
        new okhttp3.OkHttpClient().newCall(reply).execute().close();
        ChatSession.settleUntil(host, () -> host.visibleTexts().contains("It is 4."));
        host.settle();
        List<String> texts = host.visibleTexts();
        for (String text : new String[] {"Is it 4?", "Or 5?", "It is 4."}) {
            // Each text shows exactly once: a message the room sent and then received back on the
            // channel must not show twice.
            assertEquals(texts.toString(), 1, java.util.Collections.frequency(texts, text));
        }
        // The screen keeps the send order: "Is it 4?" comes before "Or 5?", which comes before the
        // reply "It is 4.".
        assertTrue(texts.toString(), texts.indexOf("Is it 4?") < texts.indexOf("Or 5?") && texts.indexOf("Or 5?") < texts.indexOf("It is 4."));

        // Ends the session through the room's stage-complete control, found by its string rather
        // than by an id.
        Shown.tap(Shown.find(room.getWindow().getDecorView(), room.getString(R.string.tutor_chatroom_stage_complete)));
        host.settle();
        ChatSession.confirmDialog();
        ChatSession.settleUntil(host, () -> host.current() instanceof VelteLinActivity);
        host.settle();
        // Exactly one rating screen was created for the one end of session.
        assertEquals(1, ratings.size());

        // The rating's menu: "Block" for the tutor who is not blocked; it blocks him, then reads "Unblock".
        Activity rate = host.current();
        Shown.tap(rate.findViewById(R.id.fourthStar));
        host.settle();
        ListView menu = ratingMenu(rate, host);
        assertTrue(Shown.find(menu, rate.getString(R.string.common_block)) != null);
        // Item 0 of the popup list is Block here; clicking it by position is how the menu's list
        // is driven.
        menu.performItemClick(menu.getChildAt(0), 0, menu.getItemIdAtPosition(0));
        ChatSession.settleUntil(host, () -> !backend.store().table("black_lists").isEmpty());
        // Tutor id 2 is the question's answered_by user.
        assertEquals(2, backend.store().table("black_lists").get(0).get("tutor_id").getAsInt());
        // A fresh call opens the menu again, and it now offers Unblock for the tutor just blocked.
        assertTrue(Shown.find(ratingMenu(rate, host), rate.getString(R.string.common_unblock)) != null);
    }

    /** Taps the rating screen's overflow button; the menu's list. */
    private static ListView ratingMenu(Activity rate, AppHost host) {
        // Walks the toolbar's children and taps the last child of each ActionMenuView, then
        // settles and returns the list of the popup that opened.
        ViewGroup bar = rate.findViewById(R.id.toolbar);
        for (int i = 0; i < bar.getChildCount(); i++) {
            if (bar.getChildAt(i) instanceof androidx.appcompat.widget.ActionMenuView) {
                ViewGroup actions = (ViewGroup) bar.getChildAt(i);
                Shown.tap(actions.getChildAt(actions.getChildCount() - 1));
            }
        }
        host.settle();
        return shownPopupList();
    }

    @Test
    public void tutorsPhotoOpensInTheViewer() {
        // An image message from user 2, the question's tutor, so the room shows it as received;
        // its picture URL points at the backend's file route.
        JsonObject photo = new JsonObject();
        photo.addProperty("mtype", "image");
        photo.addProperty("picture_url", backend.url() + "files/image/1");
        photo.add("question_id", question.get("id"));
        photo.addProperty("gallara_uid", 2);
        photo.addProperty("message_action", "content");
        photo.addProperty("created_at", "2024-01-01 10:01:00 +0000");
        backend.store().insert("messages", photo);
        AppHost host = new AppHost();
        // The cast gives access to getSupportFragmentManager, which the viewer check below needs.
        AppCompatActivity room = (AppCompatActivity) host.launch(chatroomIntent());

        room.findViewById(R.id.image_received).performClick();
        host.settle();

        // The viewer is looked up in its container, so the tap must have added the fragment there
        // rather than opening another activity.
        Fragment viewer = room.getSupportFragmentManager().findFragmentById(R.id.photo_viewer_container);
        assertTrue(String.valueOf(viewer), viewer instanceof chatroom.PhotoViewerFragment);
    }

    @Test
    public void ratingASessionFavouritesTheTutorAndSendsTheStars() {
        Activity rate = rateAndFavour(new AppHost(), R.id.fourthStar);

        // The favourite row names tutor 2, and the rating stores 4, the score the fourth star
        // gives.
        assertEquals(2, backend.store().table("favorite_tutors").get(0).get("tutor_id").getAsInt());
        assertEquals(4, backend.store().table("ratings").get(0).get("score").getAsInt());
        assertTrue(rate.isFinishing());
    }

    @Test
    public void ratingBlocksTheTutorAndEndorsesAFiveStarSession() {
        // The question's JSON is parsed with the app's GsonUtil setup into the Question that the
        // rating screen takes as a parcelable.
        Question q = GsonUtil.INSTANCE.createGson().fromJson(question, Question.class);
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), VelteLinActivity.class);
        intent.putExtra("DATA_PARCELABLE", q);
        intent.putExtra("PARCELABLE_USER", q.getAnsweredBy());
        intent.putExtra("DATA_INT", VelteLinActivity.SOURCE_CONVO);
        AppHost host = new AppHost();
        Activity rate = host.launch(intent);
        // Waits until the submit button shows before acting on the screen.
        ChatSession.settleUntil(host, () -> rate.findViewById(R.id.submit).isShown());

        // The menu item with id action_unblock, used on a tutor not yet blocked, adds a
        // black_lists row, as the wait below checks.
        org.robolectric.Shadows.shadowOf(rate).clickMenuItem(R.id.action_unblock);
        ChatSession.settleUntil(host, () -> !backend.store().table("black_lists").isEmpty());
        rate.findViewById(R.id.fifthStar).performClick();
        host.settle();
        rate.findViewById(R.id.submit).performClick();
        // Five stars: the asker is asked to endorse the session.
        ChatSession.settleUntil(host, ChatSession::dialogShown);
        ChatSession.confirmDialog();
        ChatSession.settleUntil(host, () -> rate.isFinishing());

        assertEquals(2, backend.store().table("black_lists").get(0).get("tutor_id").getAsInt());
        assertEquals(5, backend.store().table("ratings").get(0).get("score").getAsInt());
        // Confirming the endorsement dialog stores an endorsement whose action is endorse.
        assertEquals("endorse", backend.store().table("endorsements").get(0).get("action").getAsString());
        assertTrue(rate.isFinishing());
    }

    /** Rated 2 stars (the tutor's records hold a 5 and a 4): the student's sheet of him and his own dashboard read one rating. */
    @Test
    public void ratedTutorReadsTheSameOnHisProfileSheetAndHisDashboard() {
        AppHost host = new AppHost();
        // Two stars added to the tutor's records of 5 and 4 give (5 + 4 + 2) / 3 = 11 / 3 =
        // 3.666…, the average both screens are checked against.
        rateAndFavour(host, R.id.secondStar);

        Activity list = host.launch(new Intent(ApplicationProvider.getApplicationContext(), TutorListActivity.class));
        ChatSession.settleUntil(host, () -> host.visibleTexts().contains("Tutor Chan"));
        View name = Shown.find(list.getWindow().getDecorView(), "Tutor Chan");
        while (!name.isClickable()) name = (View) name.getParent();
        Shown.tap(name);
        ChatSession.settleUntil(host, () -> host.visibleTexts().contains("\"Helpful explanation.\""));
        // The profile sheet is the last dialog shown after tapping the tutor's row.
        View sheet = AppHost.shownDialogs().get(AppHost.shownDialogs().size() - 1).getWindow().getDecorView();
        String seen = ((android.widget.TextView) sheet.findViewById(R.id.tutorRatingNumber)).getText().toString();
        // Cutting 3.666… to one decimal leaves 3.6.
        assertEquals("3.6", seen);

        // His dashboard's rating tab: the same reviews' average (two decimals there, one cut on the sheet).
        ChatSession.tutor();
        Activity main = host.launch(new Intent(ApplicationProvider.getApplicationContext(), co.drasalix.gallara.main.tutor.TutorMainActivity.class));
        Shown.tap(main.findViewById(R.id.profile_button));
        ChatSession.settleUntil(host, () -> Shown.find(main.getWindow().getDecorView(), "Rating") != null);
        ViewGroup charts = main.findViewById(R.id.chartViewPager);
        // Asks the chart pager's ancestors to scroll it fully into view before its tab is tapped.
        charts.requestRectangleOnScreen(new android.graphics.Rect(0, 0, charts.getWidth(), charts.getHeight()), true);
        View tab = Shown.find(main.getWindow().getDecorView(), "Rating");
        while (!tab.isClickable()) tab = (View) tab.getParent();
        co.drasalix.gallara.course.Screen.scrollTap(tab);
        host.settle();
        // A frame drawn moves the pager on to the chosen page (the host draws none).
        charts.computeScroll();
        String dashboard = null;
        // Of the pager's pages, the one whose lifetimePerformance view is drawn is read; a later
        // drawn page replaces an earlier one.
        for (int i = 0; i < charts.getChildCount(); i++) {
            View figure = charts.getChildAt(i).findViewById(R.id.lifetimePerformance);
            if (figure != null && Shown.drawn(figure)) dashboard = ((android.widget.TextView) figure).getText().toString();
        }
        // Rounding 3.666… to two decimals gives 3.67.
        assertEquals("3.67", dashboard);
        // The two figures differ by 0.07, within the 0.1 allowed, so both reflect the same
        // average.
        assertEquals(Float.parseFloat(dashboard), Float.parseFloat(seen), 0.1f);
    }

    /** The rating screen the room opens at the session's end: the student gives that star, favours the tutor and submits. */
    private Activity rateAndFavour(AppHost host, int star) {
        // Builds the intent VelteLinActivity gets at a session's end: the parsed question, its
        // answered_by user, and SOURCE_CONVO as the source.
        Question q = GsonUtil.INSTANCE.createGson().fromJson(question, Question.class);
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), VelteLinActivity.class);
        intent.putExtra("DATA_PARCELABLE", q);
        intent.putExtra("PARCELABLE_USER", q.getAnsweredBy());
        intent.putExtra("DATA_INT", VelteLinActivity.SOURCE_CONVO);
        Activity rate = host.launch(intent);
        rate.findViewById(star).performClick();
        host.settle();
        // The wait after this tap lets the favourite reach the store before submit closes the
        // screen.
        rate.findViewById(R.id.favButton).performClick();
        ChatSession.settleUntil(host, () -> !backend.store().table("favorite_tutors").isEmpty());
        rate.findViewById(R.id.submit).performClick();
        ChatSession.settleUntil(host, () -> rate.isFinishing());
        return rate;
    }

    @Test
    public void favouriteTutorIsListed() {
        // Student 1 favours tutor 2 before the list loads.
        JsonObject row = new JsonObject();
        row.addProperty("student_id", 1);
        row.addProperty("tutor_id", 2);
        backend.store().insert("favorite_tutors", row);

        AppHost host = new AppHost();
        host.launch(new Intent(ApplicationProvider.getApplicationContext(), TutorListActivity.class));
        ChatSession.settleUntil(host, () -> host.visibleTexts().contains("Tutor Chan"));

        assertTrue(host.visibleTexts().toString(), host.visibleTexts().contains("Tutor Chan"));
    }

    @Test
    public void blockedTutorIsListedAndUnblocked() {
        JsonObject row = new JsonObject();
        row.addProperty("student_id", 1);
        row.addProperty("tutor_id", 2);
        backend.store().insert("black_lists", row);

        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), SingleFragmentActivity.class);
        // The action picks what SingleFragmentActivity shows; here it is the list of blocked
        // tutors, as the assertions below confirm.
        intent.setAction("ACTION_VIEW_BLOCK_TUTORS");
        AppHost host = new AppHost();
        Activity screen = host.launch(intent);
        ChatSession.settleUntil(host, () -> host.visibleTexts().contains("Tutor Chan"));
        assertTrue(host.visibleTexts().toString(), host.visibleTexts().contains("Tutor Chan"));

        ((View) screen.findViewById(R.id.textViewUsername).getParent()).performClick();
        host.settle();
        ListView menu = shownPopupList();
        menu.performItemClick(menu.getChildAt(0), 0, menu.getItemIdAtPosition(0));
        // The list's empty title shows once its one tutor has been removed.
        ChatSession.settleUntil(host, () -> host.visibleTexts().contains(screen.getString(R.string.blacklist_empty_title)));

        assertTrue(backend.store().table("black_lists").isEmpty());
        assertTrue(host.visibleTexts().contains(screen.getString(R.string.blacklist_empty_title)));
    }

    /** The list of the popup menu shown last (AppCompat's PopupMenu shows it in its own window). */
    @SuppressWarnings("unchecked")
    private static ListView shownPopupList() {
        // WindowManagerGlobal is a hidden platform class, so its instance and its private mViews
        // list of root views are reached by reflection; any reflection failure fails the test.
        try {
            Class<?> global = Class.forName("android.view.WindowManagerGlobal");
            Object instance = global.getMethod("getInstance").invoke(null);
            java.lang.reflect.Field views = global.getDeclaredField("mViews");
            views.setAccessible(true);
            List<View> roots = (List<View>) views.get(instance);
            // The search starts from the root added last, so the newest window, the popup, is
            // found before the activity's own window.
            for (int i = roots.size() - 1; i >= 0; i--) {
                ListView list = findList(roots.get(i));
                if (list != null) return list;
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        // Reached when no root view holds a ListView.
        throw new AssertionError("no popup menu is shown");
    }

    /**
     * Depth-first search that returns the first ListView met in child order, or null if there is
     * none.
     */
    private static ListView findList(View view) {
        if (view instanceof ListView) return (ListView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ListView found = findList(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * A tutor's room opens with the "Stay safe" notice: its picture, title and text show, and
     * "I understand" closes it.
     */
    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void tutorsRoomOpensWithTheStaySafeNotice() throws java.io.IOException {
        // ChatSession.tutor() picks the tutor's side, whose room opens with the notice; the native
        // graphics mode set above lets the screenshot and the colour checks below work on drawn
        // pixels.
        ChatSession.tutor();
        AppHost host = new AppHost();
        Activity room = host.launch(chatroomIntent());
        ChatSession.settleUntil(host, ChatSession::dialogShown);
        Shown.screenshot(host, "chat-stay-safe");

        List<String> texts = host.visibleTexts();
        assertTrue(texts.toString(), texts.contains(room.getString(R.string.social_warning_title)));
        assertTrue(texts.toString(), texts.contains(room.getString(R.string.social_warning_description)));
        // The notice is the last dialog shown.
        android.app.Dialog notice = AppHost.shownDialogs().get(AppHost.shownDialogs().size() - 1);
        Shown.check(notice.findViewById(R.id.title));
        Shown.check(notice.findViewById(R.id.description));
        android.widget.TextView understand = notice.findViewById(R.id.positive);
        assertEquals(room.getString(R.string.social_warning_cta), understand.getText().toString());
        // The notice's one action: a coloured card its word reads on.
        assertTrue(Shown.backdrop(understand) != android.graphics.Color.WHITE && Shown.readable(understand));
        Shown.tap(understand);
        host.settle();

        // After the tap, the notice dialog itself must no longer be among the shown dialogs.
        assertTrue(String.valueOf(AppHost.shownDialogs()), !AppHost.shownDialogs().contains(notice));
    }
}
