/*
 * Robolectric tests for browsing quizzes as the seed student: each test launches one screen
 * through AppHost against a freshly started backend, taps as a user would, settles, then checks
 * visible texts, the screen now in front and rows stored by the backend. Content screens are
 * opened directly with a Subtopic given as a parcelable extra, without going through the quiz tab.
 * Two tests draw with native graphics to check drawn pixels, colors and sizes, and one of them
 * saves a screenshot. conceptRow climbs from a shown text to its RecyclerView row so the concept
 * tests can reach a row's icons.
 */
package co.drasalix.gallara.feature.quiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import co.drasalix.gallara.R;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import androidx.test.core.app.ApplicationProvider;
import backend.BackendStandIn;
import co.drasalix.gallara.activity.SingleFragmentActivity;
import co.drasalix.gallara.feature.garvanix.phase1.lannoza.QuizLannoZaActivity;
import co.drasalix.gallara.feature.quiz.simpleui.ixrovio.IxroVioActivity;
import co.drasalix.gallara.feature.quiz.simpleui.lannoza.LannoZaContentActivity;
import co.drasalix.gallara.feature.quiz.simpleui.subtopic.SubtopicContentActivity;
import co.drasalix.gallara.start.AppHost;
import co.gallara.datamodel.model.simpleui.Subtopic;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Browsing quizzes: the quiz tab, a subtopic's concepts, videos and reads, the concept self-check, a concept's and a quiz's study guides. */
@RunWith(RobolectricTestRunner.class)
public class QuizBrowseTest {
    /**
     * The backend for the current test; setUp replaces it and tearDown shuts it down.
     */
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
    public void quizTabListsSubjectsAndOpensASubtopicsContent() {
        AppHost host = new AppHost();
        // The quiz tab is hosted by SingleFragmentActivity and chosen by the intent action rather
        // than an extra.
        Intent tab = new Intent(ApplicationProvider.getApplicationContext(), SingleFragmentActivity.class)
                .setAction("ACTION_VIEW_QUIZ");
        Activity activity = host.launch(tab);
        List<String> texts = host.visibleTexts();
        assertTrue(texts.toString(), texts.contains("Mathematics"));
        assertTrue(texts.toString(), texts.contains("Algebra"));

        // Tapping a subtopic on the tab opens its content screen, checked through host.current()
        // after settle.
        QuizScreens.tapText(activity, "Linear equations");
        host.settle();

        assertTrue(host.current() instanceof SubtopicContentActivity);
        texts = host.visibleTexts();
        assertTrue(texts.toString(), texts.contains("Solving for x"));
        // The concept progress text "0/2" is shown on the content screen.
        assertTrue(texts.toString(), texts.contains("0/2"));
        // A video's row names its subject and subtopic.
        assertTrue(texts.toString(), texts.contains("Mathematics | Linear equations"));
    }

    @Test
    public void subtopicsContentIsFilteredByConcept() {
        AppHost host = new AppHost();
        // The subtopic goes in as the DATA_PARCELABLE extra, so the content screen opens without
        // the tab.
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), SubtopicContentActivity.class)
                .putExtra("DATA_PARCELABLE", new Subtopic(111, "Linear equations", true, 2, 0));
        Activity content = host.launch(intent);
        List<String> texts = host.visibleTexts();
        // Before any filter, the section headers count 2 videos and 2 reads.
        assertTrue(texts.toString(), texts.contains("Videos 2"));
        assertTrue(texts.toString(), texts.contains("Reads 2"));

        // The filter icon opens a bottom sheet dialog, which is the first entry of shownDialogs.
        co.drasalix.gallara.chat.Shown.tap(content.findViewById(R.id.filterIcon));
        host.settle();
        // The sheet opens at half the screen: the user drags it up to see all its rows.
        com.google.android.material.bottomsheet.BottomSheetBehavior.from(AppHost.shownDialogs().get(0).findViewById(R.id.design_bottom_sheet))
                .setState(com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_EXPANDED);
        host.settle();
        // The concept rows live in the sheet's window, so the tap searches the dialog's decor view
        // and not the activity.
        QuizScreens.tapText(AppHost.shownDialogs().get(0).getWindow().getDecorView(), "Word problems");
        host.settle();

        texts = host.visibleTexts();
        assertTrue(texts.toString(), texts.contains("Word problems"));
        // After filtering by "Word problems", "Solving for x" no longer shows and the video count
        // falls from 2 to 1.
        assertFalse(texts.toString(), texts.contains("Solving for x"));
        assertTrue(texts.toString(), texts.contains("Videos 1"));
    }

    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void checkingTheLastConceptShowsTheChecklistDone() throws java.io.IOException {
        AppHost host = new AppHost();
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), SubtopicContentActivity.class)
                .putExtra("DATA_PARCELABLE", new Subtopic(112, "Quadratic equations", true, 1, 0));
        // Tapping the concept progress layout opens the concept checklist, which must be an
        // IxroVioActivity.
        co.drasalix.gallara.chat.Shown.tap(host.launch(intent).findViewById(R.id.conceptProgressLayout));
        host.settle();
        Activity activity = host.current();
        assertTrue(activity.toString(), activity instanceof IxroVioActivity);

        QuizScreens.tapText(activity, "Factorising");
        host.settle();

        // The check reached the backend: the quiz_concepts row with id 1003 has is_checked set.
        assertTrue(backend.store().find("quiz_concepts", "id", "1003").get("is_checked").getAsBoolean());
        // The completion dialog plays its animation and closes itself; the toast tells the count.
        assertTrue(ShadowDialog.getLatestDialog() != null);
        // The toast uses its own view, so its text is read from that view's R.id.text.
        TextView toast = ShadowToast.getLatestToast().getView().findViewById(R.id.text);
        assertEquals("1 concepts checked", toast.getText().toString());
        // The checked concept shows its tick (drawn, sized, blue) over its row's filled background.
        View row = conceptRow(activity, "Factorising");
        ImageView tick = row.findViewById(R.id.check);
        co.drasalix.gallara.chat.Shown.check(tick);
        // Filters are compared by equality, so the tick must carry blue120 with SRC_IN mode
        // exactly.
        assertEquals(new PorterDuffColorFilter(activity.getColor(R.color.blue120), PorterDuff.Mode.SRC_IN), tick.getColorFilter());
        View filled = row.findViewById(R.id.checkedBackground);
        // The filled background must span the whole row's width and have some height, so it covers
        // the row.
        assertTrue(filled.getWidth() + "x" + filled.getHeight(), filled.getWidth() == row.getWidth() && filled.getHeight() > 0);
        co.drasalix.gallara.chat.Shown.screenshot(host, "quiz-concept-checked");
    }

    /** The concept checklist's row that names [concept]. */
    private static View conceptRow(Activity activity, String concept) {
        View v = co.drasalix.gallara.chat.Shown.find(activity.getWindow().getDecorView(), concept);
        while (!(v.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) v = (View) v.getParent();
        return v;
    }

    /**
     * The fixed 360x640 dp screen gives the toolbar one known layout for the pixel checks below.
     */
    @Test
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h640dp")
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void studyGuideShowsTheConceptsGuide() {
        // Opened from the concept checklist: the concept's shown study-guide icon.
        AppHost host = new AppHost();
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), SubtopicContentActivity.class)
                .putExtra("DATA_PARCELABLE", new Subtopic(111, "Linear equations", true, 2, 0));
        co.drasalix.gallara.chat.Shown.tap(host.launch(intent).findViewById(R.id.conceptProgressLayout));
        host.settle();
        // The row's detail icon opens the concept's study guide screen.
        co.drasalix.gallara.chat.Shown.tap(conceptRow(host.current(), "Solving for x").findViewById(R.id.detailIcon));
        host.settle();

        assertTrue(host.current().toString(), host.current() instanceof LannoZaContentActivity);
        List<String> texts = host.visibleTexts();
        assertTrue(texts.toString(), texts.contains("Study guide: Solving for x"));
        // The bar shows the concept's name (drawn in its place, readable, nothing over it); its close icon ends the guide.
        Activity guide = host.current();
        androidx.appcompat.widget.Toolbar bar = guide.findViewById(R.id.toolbar);
        TextView title = (TextView) co.drasalix.gallara.chat.Shown.find(bar, "Solving for x");
        View window = guide.getWindow().getDecorView();
        // The window is drawn into a bitmap and every pixel color inside the title's bounds is
        // collected; more than one color means text was drawn there rather than a flat fill.
        android.graphics.Bitmap shot = android.graphics.Bitmap.createBitmap(window.getWidth(), window.getHeight(), android.graphics.Bitmap.Config.ARGB_8888);
        window.draw(new android.graphics.Canvas(shot));
        int[] at = new int[2];
        title.getLocationInWindow(at);
        java.util.Set<Integer> drawn = new java.util.HashSet<>();
        for (int x = at[0]; x < at[0] + title.getWidth(); x++) for (int y = at[1]; y < at[1] + title.getHeight(); y++) drawn.add(shot.getPixel(x, y));
        assertTrue(drawn.size() > 1 && co.drasalix.gallara.chat.Shown.readable(title));
        // Each ImageButton in the toolbar is tapped, and the close icon among them finishes the
        // guide after settle.
        for (int i = 0; i < bar.getChildCount(); i++) {
            if (bar.getChildAt(i) instanceof android.widget.ImageButton) co.drasalix.gallara.chat.Shown.tap(bar.getChildAt(i));
        }
        host.settle();
        assertTrue(guide.isFinishing());
    }

    @Test
    public void quizsStudyGuideShowsItsConcept() {
        AppHost host = new AppHost();
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), QuizLannoZaActivity.class)
                .putExtra("STRING_QUIZ_ID", "1004-2");
        host.launch(intent);

        // The guide loads asynchronously, so waitForText steps until its concept's title shows.
        QuizScreens.waitForText(host, "Study guide: Pythagoras");
    }
}
