package co.drasalix.gallara.asking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;
import androidx.test.core.app.ActivityScenario;
import androidx.test.core.app.ApplicationProvider;
import app.resources.ViewIds;
import co.drasalix.gallara.feature.qa.asking.DescriptionTypingActivity;
import co.drasalix.gallara.feature.qa.asking.RevealActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Part "asking" (waits for the joined build: the screens need part start's App and BaseActivity).
 * Typing the description of a question, and the rules the asking screens rest on.
 */
@RunWith(RobolectricTestRunner.class)
public class AskingTest {

    private static Intent typing(String text) {
        return new Intent(ApplicationProvider.getApplicationContext(), DescriptionTypingActivity.class)
                .putExtra("KEY_DEFAULT_TEXT", text)
                .putExtra("BOOLEAN_SHOW_FAMILY_REMINDER", false);
    }

    /** Job 1: the student types the description and taps done; the text goes back to the asking screen. */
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

    /** Error path: the reveal screen started without a tap position closes at once. */
    @Test
    public void revealWithoutPositionCloses() {
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), RevealActivity.class);
        try (ActivityScenario<RevealActivity> s = ActivityScenario.launch(intent)) {
            org.robolectric.shadows.ShadowLooper.idleMainLooper();
            assertEquals(androidx.lifecycle.Lifecycle.State.DESTROYED, s.getState());
        }
    }
}
