/*
 * Hands Firebase messages to FcmNotificationListenerService and reads the notifications it posts
 * through Robolectric's NotificationManager shadow. A notification action is carried out by giving
 * its intent to NotificationActionReceiver and then running NotificationActionService's work by
 * hand on a worker thread while the main looper is idled. Setup starts BackendStandIn, signs in a
 * student and stores a question, and every message names that question's id. The student tests
 * check the shown text and that a typed reply reaches the messages table. The tutor tests sign in
 * a tutor, answer a designation, follow the redirect_target through PreActivateActivity, and read
 * the question's state from the store.
 */
package co.drasalix.gallara.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.core.app.JobIntentService;
import androidx.core.app.NotificationCompat;
import androidx.core.app.RemoteInput;
import androidx.test.core.app.ApplicationProvider;
import backend.BackendStandIn;
import co.drasalix.gallara.service.FcmNotificationListenerService;
import co.drasalix.gallara.service.NotificationActionReceiver;
import co.drasalix.gallara.service.NotificationActionService;
import co.drasalix.gallara.start.AppHost;
import co.gallara.datamodel.model.account.NotificationUiModel;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.JsonObject;
import java.lang.reflect.Method;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Push: a message becomes a notification, and its actions (reply, a tutor's accept and decline) are carried out. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {
    private BackendStandIn backend;
    private final Context context = ApplicationProvider.getApplicationContext();
    /**
     * The id the store gives the question inserted in setup; receive puts it in each message's
     * data.
     */
    private int questionId;

    @Before
    public void signIn() throws InterruptedException {
        backend = BackendStandIn.start();
        SignedInStudent.signIn();
        JsonObject question = new JsonObject();
        question.addProperty("description", "Solve 2x = 4");
        question.addProperty("pubnub_channel_name", "question-channel");
        questionId = backend.store().insert("questions", question).get("id").getAsInt();
    }

    @After
    public void stop() {
        backend.shutdown();
    }

    /** The message FCM hands over for a tutor's chat message or designation request. */
    private Notification receive(String status, String category, String chatMessage) {
        // This inner data travels as a JSON string in gallara_data, inside a wrapper typed qa,
        // next to a top-level message field.
        JsonObject data = new JsonObject();
        data.addProperty("status", status);
        data.addProperty("title", "Tutor Chan");
        data.addProperty("chat_message", chatMessage);
        data.addProperty("username", "Tutor Chan");
        data.addProperty("question_id", questionId);
        data.addProperty("category", category);
        JsonObject gallaraData = new JsonObject();
        gallaraData.addProperty("type", "qa");
        gallaraData.add("data", data);
        RemoteMessage message = new RemoteMessage.Builder("gallara@fcm.googleapis.com")
                .addData("message", "You have a new message")
                .addData("gallara_data", gallaraData.toString())
                .build();
        // setupService creates the service through its lifecycle, so onMessageReceived can be
        // called directly without a real Firebase delivery.
        Robolectric.setupService(FcmNotificationListenerService.class).onMessageReceived(message);
        List<Notification> shown = shadowOf(context.getSystemService(NotificationManager.class)).getAllNotifications();
        // The newest notification is used. If the service posted none, size is 0 and get(-1)
        // throws, which fails the test.
        return shown.get(shown.size() - 1);
    }

    /** Taps a notification action as the system does: its broadcast reaches the receiver, which queues the service's work. */
    private void tap(NotificationCompat.Action action, Bundle typed) throws Exception {
        PendingIntent pending = action.getActionIntent();
        // The saved intent is copied, so adding the reply results changes only this copy and not
        // the intent held by the PendingIntent.
        Intent intent = new Intent(shadowOf(pending).getSavedIntent());
        // addResultsToIntent attaches the typed text the way the system does for a remote-input
        // reply; a null bundle stands for a plain button.
        if (typed != null) RemoteInput.addResultsToIntent(action.getRemoteInputs(), intent, typed);
        handOver(intent);
    }

    private void handOver(Intent intent) throws Exception {
        // The receiver is called directly with the action's intent, and the work it queues is then
        // run below.
        new NotificationActionReceiver().onReceive(context, intent);
        // Robolectric's JobScheduler keeps queued work: the service does it here, as the system would.
        NotificationActionService service = Robolectric.setupService(NotificationActionService.class);
        // getDeclaredMethod on JobIntentService finds the abstract protected onHandleWork.
        // setAccessible lifts the protected access, and invoke dispatches to the service's own
        // override.
        Method work = JobIntentService.class.getDeclaredMethod("onHandleWork", Intent.class);
        work.setAccessible(true);
        // JobIntentService runs onHandleWork on a worker thread, and the main looper runs meanwhile.
        Throwable[] failed = new Throwable[1];
        Thread worker = new Thread(() -> {
            try {
                work.invoke(service, intent);
            } catch (Throwable t) {
                failed[0] = t;
            }
        });
        worker.start();
        // Each pass runs the main looper's pending work and then waits up to 10 ms for the worker.
        // Work the worker posts to the main thread therefore runs, and the loop ends when the
        // worker exits.
        while (worker.isAlive()) {
            shadowOf(android.os.Looper.getMainLooper()).idle();
            worker.join(10);
        }
        // A reflective call's failure arrives as InvocationTargetException, and wrapping it keeps
        // that as the cause in the test's report.
        if (failed[0] != null) throw new Exception(failed[0]);
    }

    @Test
    public void chatMessageBecomesANotificationWithTheTutorsText() {
        // A null category gives a plain chat notification, and only its text and title are
        // checked.
        Notification shown = receive("message", null, "Try dividing both sides by 2");
        String text = String.valueOf(NotificationCompat.getExtras(shown).getCharSequence(NotificationCompat.EXTRA_TEXT));
        assertTrue(text, text.contains("Try dividing both sides by 2"));
        assertEquals("Tutor Chan", String.valueOf(NotificationCompat.getContentTitle(shown)));
    }

    @Test
    public void replyFromTheNotificationIsSentToTheQuestion() throws Exception {
        // With category message_reply, the test expects the notification's first action to be the
        // reply.
        Notification shown = receive("message", "message_reply", "Try dividing both sides by 2");
        NotificationCompat.Action reply = NotificationCompat.getAction(shown, 0);
        Bundle typed = new Bundle();
        // The typed text goes under KEY_TEXT_REPLY, the remote-input key NotificationActionService
        // defines.
        typed.putCharSequence(NotificationActionService.KEY_TEXT_REPLY, "Thanks, x = 2");
        tap(reply, typed);

        AppHost host = new AppHost();
        // The reply is sent asynchronously, so the test settles up to 50 times while the messages
        // table is empty. If it is still empty, get(0) throws.
        for (int i = 0; i < 50 && backend.store().table("messages").isEmpty(); i++) host.settle();
        JsonObject sent = backend.store().table("messages").get(0);
        assertEquals("Thanks, x = 2", sent.get("description").getAsString());
        assertEquals(questionId, sent.get("question_id").getAsInt());
    }

    /** Taps the button showing text in a shown dialog. */
    private static void tapInDialog(AppHost host, String text) {
        for (android.app.Dialog d : AppHost.shownDialogs()) {
            android.view.View hit = co.drasalix.gallara.chat.Shown.find(d.getWindow().getDecorView(), text);
            if (hit != null) {
                while (!hit.isClickable()) hit = (android.view.View) hit.getParent();
                co.drasalix.gallara.chat.Shown.tap(hit);
                host.settle();
                return;
            }
        }
        // The message lists the visible texts, to show what was on screen instead.
        throw new AssertionError("no dialog shows " + text + ": " + host.visibleTexts());
    }

    /**
     * The signed-in tutor answers the designation of the question from its notification (as an
     * Android 11 device shows it); the start takes the answer to the tutor main.
     */
    private AppHost answerFromTheNotification(String answer, int id) throws Exception {
        co.drasalix.gallara.tutor.TutorSession.signIn("tutor@gallara.test");
        // From Android 12 on the designation notification shows no buttons; earlier ones send these.
        Notification shown = receive("accept_designate", "pickup_request", null);
        assertEquals(0, NotificationCompat.getActionCount(shown));
        // Since the posted notification has no buttons, the test builds by hand the
        // NotificationUiModel such a button would carry, using the question id for several of its
        // fields.
        NotificationUiModel model = new NotificationUiModel(id, null, "Tutor Chan", "", id,
                "GROUP_MESSAGE" + id, id, "ACTION_TUTOR_DESIGNATED", true, "Tutor Chan", null);
        Intent intent = new Intent(context, NotificationActionReceiver.class).putExtra("DATA_PARCELABLE", model);
        // The intent's type alone selects accept or decline; the receiver gets the same model for
        // both.
        intent.setType("accept".equals(answer) ? NotificationActionService.DESIGNATE_ACCEPT : NotificationActionService.DESIGNATE_DECLINE);
        handOver(intent);
        // Handling the answer starts PreActivateActivity with a redirect_target built from the
        // answer and the id. For accept on 503 that is notification_accept_question/503.
        Intent started = shadowOf((android.app.Application) context).getNextStartedActivity();
        assertEquals("co.drasalix.gallara.activity.PreActivateActivity", started.getComponent().getClassName());
        assertEquals("notification_" + answer + "_question/" + id, started.getStringExtra("redirect_target"));
        // A new AppHost launches the recorded intent, so the start runs the way it would from the
        // notification.
        AppHost host = new AppHost();
        host.launch(started);
        return host;
    }

    @Test
    public void acceptFromATutorsNotificationPicksTheQuestionThroughTheStart() throws Exception {
        // The stand-in's question asked of the seed tutor.
        JsonObject question = backend.store().find("questions", "id", "503");
        AppHost host = answerFromTheNotification("accept", 503);
        HomeScreensTest.settleUntil(host, () -> host.current().getClass().getSimpleName().equals("ChatroomActivity"));
        assertEquals("ChatroomActivity", host.current().getClass().getSimpleName());
        // After accepting, the question is expected to be on_going and answered by the user with
        // id 2.
        assertEquals("on_going", question.get("aasm_state").getAsString());
        assertEquals(2, question.getAsJsonObject("answered_by").get("id").getAsInt());
    }

    @Test
    public void declineFromATutorsNotificationDeclinesTheQuestionThroughTheStart() throws Exception {
        JsonObject question = backend.store().find("questions", "id", "503");
        AppHost host = answerFromTheNotification("decline", 503);
        // Declining asks for confirmation in a dialog, so the test waits for one to show and then
        // taps Decline.
        HomeScreensTest.settleUntil(host, () -> !AppHost.shownDialogs().isEmpty());
        tapInDialog(host, "Decline");
        HomeScreensTest.settleUntil(host, () -> question.has("rejected_by"));
        // rejected_by is expected to hold the id 2 as a quoted string.
        assertTrue(question.toString(), question.getAsJsonArray("rejected_by").toString().contains("\"2\""));
    }
}
