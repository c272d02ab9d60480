/*
 * Tests drive the tutor dashboard, reached by tapping profile_button on TutorMainActivity, against
 * a fresh BackendStandIn with the tutor signed in. openDashboard waits for the CLEAR review text
 * before any test reads the screen. The first test also calls records() to add a tutor account
 * with two reviews and three favourite_tutors rows. It then checks the profile texts, the rating
 * chart's points, the lifetime figure and a badge's details. The second test checks the review
 * order before and after sorting, and the third renders the badge sheet with native graphics and
 * checks that it has a background. chart() searches the window's view tree for the chart that is
 * actually drawn.
 */
package co.drasalix.gallara.tutor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import androidx.test.core.app.ApplicationProvider;
import backend.BackendStandIn;
import co.drasalix.gallara.R;
import co.drasalix.gallara.main.tutor.TutorMainActivity;
import co.drasalix.gallara.start.AppHost;
import co.drasalix.gallara.view.TutorLineChartView;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The tutor's dashboard tab: profile, badges, the charts of the last months, and the reviews in the order chosen. */
@RunWith(RobolectricTestRunner.class)
public class DashboardTest {
    /** The seeded reviews as the list quotes them. */
    private static final String CLEAR = "\"Clear and patient, thank you!\"";
    /**
     * The quotes are part of the string, so the same constant is both a valid JSON string literal
     * inside review() and the text the list shows.
     */
    private static final String HELPFUL = "\"Helpful explanation.\"";
    private BackendStandIn backend;
    private final AppHost host = new AppHost();

    @Before
    public void setUp() {
        backend = BackendStandIn.start();
        Tutor.signIn();
    }

    @After
    public void tearDown() {
        backend.shutdown();
    }

    /**
     * Waiting for CLEAR makes sure the reviews have loaded after the tab switch.
     */
    private Activity openDashboard() {
        Activity main = host.launch(new Intent(ApplicationProvider.getApplicationContext(), TutorMainActivity.class));
        co.drasalix.gallara.chat.Shown.tap(main.findViewById(R.id.profile_button));
        Tutor.until(host, () -> host.visibleTexts().contains(CLEAR));
        return main;
    }

    /**
     * A depth-first walk that returns the first chart that is also drawn, which skips charts the
     * pager holds for tabs not on screen. It returns null when no drawn chart exists.
     */
    private static TutorLineChartView chart(View view) {
        if (view instanceof TutorLineChartView && co.drasalix.gallara.chat.Shown.drawn(view)) return (TutorLineChartView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TutorLineChartView hit = chart(((ViewGroup) view).getChildAt(i));
                if (hit != null) return hit;
            }
        }
        return null;
    }

    /** The tutor's reviews (a 4 long ago, a 2 this month) and 3 students' favourites. */
    private void records() {
        // The current time is written in the store's format with a US locale, so the second review
        // falls in this month.
        String now = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss Z", java.util.Locale.US).format(new java.util.Date());
        // The account belongs to tutor_id 2 and has an empty bank and no cashouts, so only its
        // reviews matter here.
        backend.store().insert("tutor_accounts", com.google.gson.JsonParser.parseString("{\"tutor_id\": 2, \"bank\": {}, \"cashouts\": [], \"appraises\": ["
                + review(1, 4, CLEAR, "2020-01-06 10:00:00 +0000") + ", " + review(2, 2, HELPFUL, now) + "]}").getAsJsonObject());
        // Three rows, for students 1, 2 and 3, each favouriting tutor 2.
        for (int s = 1; s <= 3; s++) backend.store().insert("favorite_tutors", com.google.gson.JsonParser.parseString("{\"student_id\": " + s + ", \"tutor_id\": 2}").getAsJsonObject());
    }

    /**
     * quoted must already be a JSON string literal, as CLEAR and HELPFUL are, since it is pasted
     * in without added quotes.
     */
    private static String review(int id, int score, String quoted, String at) {
        return "{\"id\": " + id + ", \"user_id\": 1, \"subject_description\": \"Mathematics\", \"score\": " + score
                + ", \"comment\": " + quoted + ", \"rated_student\": \"student\", \"created_at\": \"" + at + "\"}";
    }

    @Test
    public void dashboardShowsProfileBadgesChartAndReviews() {
        records();
        Activity main = openDashboard();
        List<String> texts = host.visibleTexts();
        assertTrue(texts.toString(), texts.contains("Hi Tutor Chan"));
        assertTrue(texts.toString(), texts.contains("Harbour University"));
        assertTrue(texts.contains(CLEAR));
        assertTrue(texts.contains(HELPFUL));

        // The rating tab reads the reviews' average; this month's point, this month's review.
        View pager = main.findViewById(R.id.chartViewPager);
        // Scrolls the whole pager on screen so the Rating tab tap and the chart's drawing reach
        // it.
        pager.requestRectangleOnScreen(new android.graphics.Rect(0, 0, pager.getWidth(), pager.getHeight()), true);
        Tutor.tap(main, "Rating");
        host.settle();
        // A frame drawn moves the pager on to the chosen page (the host draws none).
        pager.computeScroll();
        TutorLineChartView chart = chart(main.getWindow().getDecorView());
        assertNotNull("no chart shown", chart);
        // The first data set holds six points, and index 5 is this month's.
        assertEquals(6, chart.getData().getDataSets().get(0).getEntries().size());
        assertEquals("3", ((android.widget.TextView) ((View) chart.getParent()).findViewById(R.id.lifetimePerformance)).getText().toString());
        // Only the score-2 review is dated now, so this month's point in the second data set reads
        // 2, while the score-4 review falls in an older month.
        assertEquals(2f, chart.getData().getDataSets().get(1).getEntries().get(5).getY(), 0.01f);

        // Both badges the backend lists show; a tapped one opens its details.
        androidx.recyclerview.widget.RecyclerView badges = main.findViewById(R.id.badgeRecyclerview);
        // Each badge the backend lists becomes one child of the badge list.
        assertEquals(2, badges.getChildCount());
        // The second badge's details show progress of 3 of 10, matching the three favourite rows
        // from records(), and the test expects no Completed label at that count.
        co.drasalix.gallara.course.Screen.scrollTap(badges.getChildAt(1));
        Tutor.until(host, () -> host.visibleTexts().contains("10 Favorited by 10 students"));
        assertTrue(host.visibleTexts().toString(), host.visibleTexts().contains("Favorited 3 of 10"));
        assertFalse(host.visibleTexts().contains("Completed"));
    }

    @Test
    public void reviewsFollowTheChosenOrder() {
        // No records() here, so the order is checked on the reviews already shown, where HELPFUL
        // comes before CLEAR by default.
        Activity main = openDashboard();
        List<String> texts = host.visibleTexts();
        assertTrue(texts.toString(), texts.indexOf(HELPFUL) < texts.indexOf(CLEAR));

        // The sort button opens a dialog, and settle lets it show before clickInDialog looks for
        // the option.
        co.drasalix.gallara.course.Screen.scrollTap(main.findViewById(R.id.reviewSortBtn));
        host.settle();
        Tutor.clickInDialog(host, "Highest rating first");
        Tutor.until(host, () -> host.visibleTexts().indexOf(CLEAR) < host.visibleTexts().indexOf(HELPFUL));

        texts = host.visibleTexts();
        // The chosen option's label stays on screen after the dialog closes.
        assertTrue(texts.toString(), texts.contains("Highest rating first"));
        assertTrue(texts.indexOf(CLEAR) < texts.indexOf(HELPFUL));
    }

    /** A tapped badge opens its details sheet, drawn on its own background over the tabs. */
    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void badgeDetailsSheetDrawsOverTheTabs() throws java.io.IOException {
        Activity main = openDashboard();
        androidx.recyclerview.widget.RecyclerView badges = main.findViewById(R.id.badgeRecyclerview);
        co.drasalix.gallara.chat.Shown.tap(badges.getChildAt(1));
        Tutor.until(host, () -> host.visibleTexts().contains("10 Favorited by 10 students"));
        co.drasalix.gallara.chat.Shown.screenshot(host, "tutor-badge-sheet");

        // The last dialog in the host's list is the most recently shown one, the badge sheet.
        android.app.Dialog sheet = AppHost.shownDialogs().get(AppHost.shownDialogs().size() - 1);
        // The progress bar's parent is taken as the sheet's content view, whose own background
        // keeps the tabs from showing through.
        View content = (View) sheet.findViewById(R.id.progressbar).getParent();
        assertNotNull(content.getBackground());
        assertTrue(content.isShown());
    }
}
