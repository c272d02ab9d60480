package co.drasalix.gallara.tutor;

import static org.junit.Assert.assertEquals;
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

    private Activity openDashboard() {
        Activity main = host.launch(new Intent(ApplicationProvider.getApplicationContext(), TutorMainActivity.class));
        co.drasalix.gallara.chat.Shown.tap(main.findViewById(R.id.profile_button));
        Tutor.until(host, () -> host.visibleTexts().contains(CLEAR));
        return main;
    }

    private static TutorLineChartView chart(View view) {
        if (view instanceof TutorLineChartView && view.isShown()) return (TutorLineChartView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TutorLineChartView hit = chart(((ViewGroup) view).getChildAt(i));
                if (hit != null) return hit;
            }
        }
        return null;
    }

    @Test
    public void dashboardShowsProfileBadgesChartAndReviews() {
        Activity main = openDashboard();
        List<String> texts = host.visibleTexts();
        assertTrue(texts.toString(), texts.contains("Hi Tutor Chan"));
        assertTrue(texts.toString(), texts.contains("Harbour University"));
        assertTrue(texts.contains(CLEAR));
        assertTrue(texts.contains(HELPFUL));

        TutorLineChartView chart = chart(main.getWindow().getDecorView());
        assertNotNull("no chart shown", chart);
        assertEquals(6, chart.getData().getDataSets().get(0).getEntries().size());

        // Both badges the backend lists show; a tapped one opens its details.
        androidx.recyclerview.widget.RecyclerView badges = main.findViewById(R.id.badgeRecyclerview);
        assertEquals(2, badges.getChildCount());
        co.drasalix.gallara.chat.Shown.tap(badges.getChildAt(1));
        Tutor.until(host, () -> host.visibleTexts().contains("10 Favorited by 10 students"));
        assertTrue(host.visibleTexts().toString(), host.visibleTexts().contains("10 Favorited by 10 students"));
    }

    @Test
    public void reviewsFollowTheChosenOrder() {
        Activity main = openDashboard();
        List<String> texts = host.visibleTexts();
        assertTrue(texts.toString(), texts.indexOf(HELPFUL) < texts.indexOf(CLEAR));

        co.drasalix.gallara.course.Screen.scrollTap(main.findViewById(R.id.reviewSortBtn));
        host.settle();
        Tutor.clickInDialog(host, "Highest rating first");
        Tutor.until(host, () -> host.visibleTexts().indexOf(CLEAR) < host.visibleTexts().indexOf(HELPFUL));

        texts = host.visibleTexts();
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

        android.app.Dialog sheet = AppHost.shownDialogs().get(AppHost.shownDialogs().size() - 1);
        View content = (View) sheet.findViewById(R.id.progressbar).getParent();
        assertNotNull(content.getBackground());
        assertTrue(content.isShown());
    }
}
