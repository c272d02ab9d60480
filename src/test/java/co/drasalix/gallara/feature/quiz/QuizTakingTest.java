/*
 * Drives the quiz screens end to end: each test starts a BackendStandIn, writes the seed student's
 * session into prefs, and launches one activity through an AppHost. The screens are then driven
 * through QuizScreens and chat.Shown taps, with host.settle() after each tap so that the screen
 * changes and backend replies are applied. Assertions check both the texts now shown and the rows
 * the backend stored, so a screen that only looks right but sends nothing still fails. Tests that
 * add data to the backend must do so before launching the screen that reads it.
 */
package co.drasalix.gallara.feature.quiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import java.time.Duration;
import androidx.test.core.app.ApplicationProvider;
import backend.BackendStandIn;
import co.drasalix.gallara.R;
import co.drasalix.gallara.feature.garvanix.phase1.common.StaticQuizViewActivity;
import co.drasalix.gallara.feature.quiz.simpleui.assessment.AssessmentQuizHistoryActivity;
import co.drasalix.gallara.feature.quiz.simpleui.assessment.AssessmentQuizTakingActivity;
import co.drasalix.gallara.feature.quiz.simpleui.assessment.AssessmentResultActivity;
import co.drasalix.gallara.start.AppHost;
import com.google.gson.JsonObject;
import co.drasalix.gallara.feature.garvanix.phase1.classicquiz.ClassicQuizTakingActivity;
import co.drasalix.gallara.feature.quiz.simpleui.subtopic.SubtopicContentActivity;
import co.drasalix.gallara.feature.search.SearchActivity;
import co.drasalix.gallara.feature.search.quiz.SearchQuizTakingActivity;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import co.gallara.datamodel.model.simpleui.Subtopic;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Taking quizzes: a subtopic's assessment with its result and history, a concept's classic quiz, a searched quiz, a quiz sent in chat. */
@RunWith(RobolectricTestRunner.class)
public class QuizTakingTest {
    /**
     * Recreated for each test, so table rows read by index 0 are the ones written by that test.
     */
    private BackendStandIn backend;

    @Before
    public void setUp() {
        backend = BackendStandIn.start();
        // The screens read the token, role and user id from these prefs for their requests, so
        // this must run before any launch.
        QuizScreens.signInSeedStudent();
    }

    @After
    public void tearDown() {
        backend.shutdown();
    }

    @Test
    public void answeredAssessmentIsScoredAndItsAnswersReviewed() {
        AppHost host = new AppHost();
        // The extra keys must match those the activity reads. Subtopic 121 is the one whose seeded
        // assessment has the two Pythagoras questions.
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), AssessmentQuizTakingActivity.class)
                .putExtra("INT_SUBTOPIC_ID", 121).putExtra("STRING_SUBTOPIC_NAME", "Triangles")
                .putExtra("STRING_SUBJECT", "Mathematics");
        Activity taking = host.launch(intent);
        assertTrue(host.visibleTexts().toString(), host.visibleTexts().contains("Pythagoras: question 1"));

        // Choosing an option moves the assessment to its next question once the host settles.
        QuizScreens.chooseOption(taking, "Right answer");
        host.settle();
        assertTrue(host.visibleTexts().toString(), host.visibleTexts().contains("Pythagoras: question 2"));
        QuizScreens.chooseOption(taking, "Wrong answer");
        host.settle();
        co.drasalix.gallara.chat.Shown.tap(taking.findViewById(R.id.submitBtn));
        // The result opens after the answers are scored and the loading has shown its 2.4 s.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        host.settle();

        JsonObject result = backend.store().table("quiz_assessment_results").get(0);
        // One right answer out of two gives 1 / 2 = 0.5, checked within a 0.001 tolerance because
        // the rate is stored as a float.
        assertEquals(0.5f, result.get("correct_rate").getAsFloat(), 0.001f);
        Activity shown = host.current();
        assertTrue(shown.toString(), shown instanceof AssessmentResultActivity);
        assertTrue(host.visibleTexts().toString(), host.visibleTexts().contains("Pythagoras"));
        // The same 0.5 rate shown as a percentage.
        assertTrue(host.visibleTexts().toString(), host.visibleTexts().contains("50%"));

        // The check-answer button opens the history, which lists each question with its
        // explanation.
        co.drasalix.gallara.chat.Shown.tap(shown.findViewById(R.id.check_answer_button));
        host.settle();
        assertTrue(host.current() instanceof AssessmentQuizHistoryActivity);
        List<String> texts = host.visibleTexts();
        assertTrue(texts.toString(), texts.contains("Pythagoras: question 1"));
        assertTrue(texts.toString(), texts.contains("The first option is right."));

        // The subtopic's page, opened again, tells the same score.
        host.launch(new Intent(ApplicationProvider.getApplicationContext(), SubtopicContentActivity.class)
                .putExtra("DATA_PARCELABLE", new Subtopic(121, "Triangles", true, 1, 0)).putExtra("STRING_SUBJECT", "Mathematics"));
        // The fresh page reads the stored result back from the backend, so it shows 50% without
        // the taps above being repeated.
        assertTrue(host.visibleTexts().toString(), host.visibleTexts().contains("50%"));
    }

    @Test
    public void classicQuizFromAConceptCardKeepsTheAnswerAndExplainsIt() {
        AppHost host = new AppHost();
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), SubtopicContentActivity.class)
                .putExtra("DATA_PARCELABLE", new Subtopic(111, "Linear equations", true, 2, 0))
                .putExtra("STRING_SUBJECT", "Mathematics");
        Activity content = host.launch(intent);
        // tapText climbs from the label to its nearest clickable parent. The 2 is subtopic 111's
        // concept count.
        QuizScreens.tapText(content, "Practice sets 2");
        host.settle();
        co.drasalix.gallara.course.Screen.tap(host, "Solving for x");
        host.settle();

        Activity quiz = host.current();
        assertTrue(quiz.toString(), quiz instanceof ClassicQuizTakingActivity);
        // The classic quiz loads its questions from the backend after it opens, so the test waits
        // for the first one.
        QuizScreens.waitForText(host, "Solving for x: question 1");
        // The concept's two quizzes, the first shown.
        assertTrue(host.visibleTexts().toString(), host.visibleTexts().contains(quiz.getString(R.string.quizzes_quiz_number, "1 / 2")));
        QuizScreens.chooseOption(quiz, "Right answer");
        host.settle();

        JsonObject answer = backend.store().table("quiz_answers").get(0);
        assertEquals("1001-1", answer.get("quiz_id").getAsString());
        // Choosing the right option is stored at once as a pass, before any next tap.
        assertEquals("pass", answer.get("status").getAsString());
        assertTrue(host.visibleTexts().toString(), host.visibleTexts().contains("The first option is right."));

        // The next-quiz button moves to question 2 of the same concept.
        QuizScreens.tapText(quiz, quiz.getString(R.string.qz_next_quiz));
        host.settle();
        assertTrue(host.visibleTexts().toString(), host.visibleTexts().contains("Solving for x: question 2"));
    }

    @Test
    public void askingAboutAPhysicsQuizFilesItUnderPhysics() {
        // A Physics outline (the stand-in's subject 3) with one concept.
        backend.store().table("quiz_subjects").add(com.google.gson.JsonParser.parseString("{\"id\": 3, \"description\": \"Physics\","
                + " \"bg_color\": \"#F0A020\", \"image_url\": \"\", \"topics\": [{\"id\": 31, \"name\": \"Mechanics\", \"is_active\": true,"
                + " \"subtopic_count\": 1, \"concept_count\": 1, \"concept_checked_count\": 0, \"subtopics\": [{\"id\": 311, \"name\": \"Motion\","
                + " \"is_active\": true, \"concept_count\": 1, \"bookmark_count\": 0}]}]}").getAsJsonObject());
        // The copy keeps the seeded concept's other fields, including its questions, so the new
        // concept shows the same options. deepCopy leaves the seeded row unchanged.
        JsonObject concept = backend.store().table("quiz_concepts").get(0).deepCopy();
        concept.addProperty("id", 3001);
        concept.addProperty("subtopic_id", 311);
        concept.addProperty("name", "Forces");
        concept.addProperty("qms_id", "c3001");
        backend.store().table("quiz_concepts").add(concept);
        // The student let the app keep the quiz's picture.
        shadowOf((android.app.Application) ApplicationProvider.getApplicationContext())
                .grantPermissions(android.Manifest.permission.READ_MEDIA_IMAGES, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The host is created only after the Physics rows and permissions are in place, so the
        // screens see them from their first request.
        AppHost host = new AppHost();
        Activity content = host.launch(new Intent(ApplicationProvider.getApplicationContext(), SubtopicContentActivity.class)
                .putExtra("DATA_PARCELABLE", new Subtopic(311, "Motion", true, 1, 0)).putExtra("STRING_SUBJECT", "Physics"));
        QuizScreens.tapText(content, "Practice sets 1");
        host.settle();
        co.drasalix.gallara.course.Screen.tap(host, "Forces");
        host.settle();
        Activity quiz = host.current();
        QuizScreens.waitForText(host, "Forces: question 1");
        QuizScreens.chooseOption(quiz, "Right answer");
        host.settle();

        // Asking the tutor fills AskDetails from the quiz's context.
        QuizScreens.tapText(quiz, quiz.getString(R.string.qz_ask_tutor));
        host.settle();

        // The question to the tutor is about Physics, the quiz's subject.
        assertEquals(3, app.asking.AskDetails.Companion.getInstance().getSubject().getId());
    }

    @Test
    public void searchedQuizGivesASecondTryBeforeShowingTheAnswer() {
        AppHost host = new AppHost();
        Activity search = host.launch(new Intent(ApplicationProvider.getApplicationContext(), SearchActivity.class));
        EditText editor = search.findViewById(R.id.editor);
        editor.setText("solving");
        // Sends the search as the keyboard's search key would, with no typing events needed.
        editor.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The subtopic the concept belongs to, with its concept card.
        QuizScreens.waitForText(host, "Linear equations");
        // The results show one concept under the matched subtopic.
        assertTrue(host.visibleTexts().toString(), host.visibleTexts().contains(search.getString(R.string.search_practices_concepts, 1)));

        QuizScreens.tapText(search, "Solving for x");
        host.settle();
        Activity taking = host.current();
        assertTrue(taking.toString(), taking instanceof SearchQuizTakingActivity);
        assertTrue(host.visibleTexts().toString(), host.visibleTexts().contains("Solving for x: question 1"));

        QuizScreens.chooseOption(taking, "Wrong answer");
        host.settle();
        // A wrong first choice gives a try-again prompt, and the explanation stays hidden.
        assertTrue(host.visibleTexts().toString(), host.visibleTexts().contains(taking.getString(R.string.quizzes_try_again)));
        assertFalse(host.visibleTexts().contains("The first option is right."));

        QuizScreens.chooseOption(taking, "Right answer");
        host.settle();
        assertTrue(host.visibleTexts().toString(), host.visibleTexts().contains("The first option is right."));
        // The first stored answer row is a pass.
        assertEquals("pass", backend.store().table("quiz_answers").get(0).get("status").getAsString());
    }

    @Test
    public void quizSentInChatShowsWhetherTheAnswerWasRight() {
        AppHost host = new AppHost();
        // The answer index 2 is shown as the option letter C, counting from A at index 0.
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), StaticQuizViewActivity.class)
                .putExtra("STRING_TOPIC_NAME", "Linear equations").putExtra("STRING_QUIZ_ID", "1001-2")
                .putExtra("INT_QUIZ_ANSWER", 2);
        host.launch(intent);

        List<String> texts = host.visibleTexts();
        assertTrue(texts.toString(), texts.contains("Solving for x: question 2"));
        // Quiz 1001-2 is the second Solving for x question, whose right option is the first one,
        // so index 2 is wrong.
        assertTrue(texts.toString(), texts.contains("Incorrect answer"));
        assertTrue(texts.toString(), texts.contains("C"));
    }

    @Test
    public void quizSentInChatAnsweredWithTheFirstOptionShowsA() {
        AppHost host = new AppHost();
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), StaticQuizViewActivity.class)
                .putExtra("STRING_TOPIC_NAME", "Linear equations").putExtra("STRING_QUIZ_ID", "1001-2")
                .putExtra("INT_QUIZ_ANSWER", 0);
        host.launch(intent);

        assertTrue(host.visibleTexts().toString(), host.visibleTexts().contains("Correct answer"));
        android.widget.TextView selected = host.current().findViewById(R.id.textSelectedAnswer);
        // Index 0 maps to A, the right first option, so the screen reports the answer as correct.
        assertEquals("A", selected.getText().toString());
    }

    @Test
    public void quizNoLongerServedShowsTheServersMessage() {
        AppHost host = new AppHost();
        // No answer index is sent, and the backend has no quiz 9999-1. The screen shows the
        // message the backend returns.
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), StaticQuizViewActivity.class)
                .putExtra("STRING_TOPIC_NAME", "Linear equations").putExtra("STRING_QUIZ_ID", "9999-1");
        host.launch(intent);

        assertTrue(host.visibleTexts().toString(), host.visibleTexts().contains("No such quiz"));
    }
}
