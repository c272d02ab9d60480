package co.drasalix.gallara.feature.quiz;

import static org.junit.Assert.assertEquals;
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
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Taking quizzes: a subtopic's assessment with its result and history, and a quiz sent in chat. */
@RunWith(RobolectricTestRunner.class)
public class QuizTakingTest {
    private BackendStandIn backend;

    @Before
    public void setUp() {
        backend = BackendStandIn.start();
        QuizScreens.signInSeedStudent();
    }

    @After
    public void tearDown() {
        backend.shutdown();
    }

    @Test
    public void answeredAssessmentIsScoredAndItsAnswersReviewed() {
        AppHost host = new AppHost();
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), AssessmentQuizTakingActivity.class)
                .putExtra("INT_SUBTOPIC_ID", 121).putExtra("STRING_SUBTOPIC_NAME", "Triangles")
                .putExtra("STRING_SUBJECT", "Mathematics");
        Activity taking = host.launch(intent);
        assertTrue(host.visibleTexts().toString(), host.visibleTexts().contains("Pythagoras: question 1"));

        QuizScreens.chooseOption(taking, "Right answer");
        host.settle();
        assertTrue(host.visibleTexts().toString(), host.visibleTexts().contains("Pythagoras: question 2"));
        QuizScreens.chooseOption(taking, "Wrong answer");
        host.settle();
        taking.findViewById(R.id.submitBtn).performClick();
        // The result opens after the answers are scored and the loading has shown its 2.4 s.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        host.settle();

        JsonObject result = backend.store().table("quiz_assessment_results").get(0);
        assertEquals(0.5f, result.get("correct_rate").getAsFloat(), 0.001f);
        Activity shown = host.current();
        assertTrue(shown.toString(), shown instanceof AssessmentResultActivity);
        assertTrue(host.visibleTexts().toString(), host.visibleTexts().contains("Pythagoras"));

        shown.findViewById(R.id.check_answer_button).performClick();
        host.settle();
        assertTrue(host.current() instanceof AssessmentQuizHistoryActivity);
        List<String> texts = host.visibleTexts();
        assertTrue(texts.toString(), texts.contains("Pythagoras: question 1"));
        assertTrue(texts.toString(), texts.contains("The first option is right."));
    }

    @Test
    public void quizSentInChatShowsWhetherTheAnswerWasRight() {
        AppHost host = new AppHost();
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), StaticQuizViewActivity.class)
                .putExtra("STRING_TOPIC_NAME", "Linear equations").putExtra("STRING_QUIZ_ID", "1001-2")
                .putExtra("INT_QUIZ_ANSWER", 2);
        host.launch(intent);

        List<String> texts = host.visibleTexts();
        assertTrue(texts.toString(), texts.contains("Solving for x: question 2"));
        assertTrue(texts.toString(), texts.contains("Incorrect answer"));
        assertTrue(texts.toString(), texts.contains("C"));
    }
}
