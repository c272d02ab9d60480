/*
 * Exercises SearchActivity against a BackendStandIn with a student signed in. The search helper
 * launches the screen, types a keyword, fires the keyboard's search action, and settles until
 * either the empty view or the result layout becomes visible. The tests then read the visible
 * texts, both views' visibility and the backend's tables. The feedback test opens the "can't find
 * it" dialog from a search with no results. It checks that an empty comment keeps the dialog open
 * and sends nothing, and that a written comment is stored, closes the dialog and shows a toast.
 */
package co.drasalix.gallara.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import androidx.appcompat.app.AlertDialog;
import androidx.test.core.app.ApplicationProvider;
import backend.BackendStandIn;
import co.drasalix.gallara.R;
import co.drasalix.gallara.feature.search.SearchActivity;
import co.drasalix.gallara.start.AppHost;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** Search: the keyword's results by section, no result, and the "can't find it" feedback. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class SearchScreenTest {
    private BackendStandIn backend;
    private final AppHost host = new AppHost();

    @Before
    public void signIn() throws InterruptedException {
        backend = BackendStandIn.start();
        SignedInStudent.signIn();
    }

    @After
    public void stop() {
        backend.shutdown();
    }

    private Activity search(String keyword) {
        Activity screen = host.launch(new Intent(ApplicationProvider.getApplicationContext(), SearchActivity.class));
        EditText editor = screen.findViewById(R.id.editor);
        editor.setText(keyword);
        // Firing IME_ACTION_SEARCH runs the editor's action listener the same way the keyboard's
        // search key does.
        editor.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        host.settle();
        // Waiting on either view means the helper returns for both found and not-found keywords.
        // It gives up after the settle limit in settleUntil.
        HomeScreensTest.settleUntil(host, () -> screen.findViewById(R.id.searchEmptyView).getVisibility() == View.VISIBLE
                || screen.findViewById(R.id.searchResultLayout).getVisibility() == View.VISIBLE);
        return screen;
    }

    @Test
    public void keywordShowsCoursesAndArticlesUnderTheirTabs() {
        Activity screen = search("algebra");
        List<String> texts = host.visibleTexts();
        assertTrue(texts.toString(), texts.containsAll(List.of("Courses", "Articles", "Algebra basics", "Algebra tips for exams")));
        assertEquals(View.GONE, screen.findViewById(R.id.searchEmptyView).getVisibility());
        // The search also records its keyword, which is read here as the first row of
        // search_histories.
        assertEquals("algebra", backend.store().table("search_histories").get(0).get("name").getAsString());
    }

    @Test
    public void keywordWithoutResultShowsTheEmptyView() {
        Activity screen = search("volcano");
        assertEquals(View.VISIBLE, screen.findViewById(R.id.searchEmptyView).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.searchResultLayout).getVisibility());
    }

    @Test
    public void feedbackIsSentOnlyWithAComment() {
        search("volcano");
        HomeScreensTest.tapText(host.current(), "Can't find it? Tell us");
        host.settle();
        List<Dialog> dialogs = AppHost.shownDialogs();
        AlertDialog dialog = (AlertDialog) dialogs.get(dialogs.size() - 1);

        // With the comment still empty, the positive button leaves the dialog open and stores no
        // feedback.
        co.drasalix.gallara.chat.Shown.tap(dialog.getButton(AlertDialog.BUTTON_POSITIVE));
        host.settle();
        assertTrue(dialog.isShowing());
        assertTrue(backend.store().table("search_feedbacks").isEmpty());

        ((EditText) dialog.findViewById(R.id.editor)).setText("Volcano lessons please");
        co.drasalix.gallara.chat.Shown.tap(dialog.getButton(AlertDialog.BUTTON_POSITIVE));
        host.settle();
        // The dialog closes only once the send has gone through, which may take several settles.
        HomeScreensTest.settleUntil(host, () -> !dialog.isShowing());
        assertFalse(dialog.isShowing());
        assertEquals("Volcano lessons please", backend.store().table("search_feedbacks").get(0).get("comment").getAsString());
        // The toast uses a custom view, so its text is read from the view with the id text.
        android.widget.TextView toast = ShadowToast.getLatestToast().getView().findViewById(R.id.text);
        assertEquals(host.current().getString(R.string.send_question_notification), toast.getText().toString());
    }
}
