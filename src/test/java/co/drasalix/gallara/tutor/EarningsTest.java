package co.drasalix.gallara.tutor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import androidx.test.core.app.ApplicationProvider;
import backend.BackendStandIn;
import co.drasalix.gallara.R;
import co.drasalix.gallara.feature.tutor.earningsreport.EarningsReportActivity;
import co.drasalix.gallara.feature.tutor.earningsreport.MonthlyQuestionsActivity;
import co.drasalix.gallara.main.tutor.TutorMainActivity;
import co.drasalix.gallara.start.AppHost;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The month's earnings, opened from the open-question tab, and the sessions they count. */
@RunWith(RobolectricTestRunner.class)
public class EarningsTest {
    private BackendStandIn backend;
    private final AppHost host = new AppHost();

    @Before
    public void setUp() {
        backend = BackendStandIn.start();
        Tutor.signIn();
        JsonObject answered = backend.store().find("questions", "id", "501");
        answered.addProperty("aasm_state", "completed");
        answered.add("answered_by", JsonParser.parseString("{\"id\": 2, \"username\": \"tutor\"}"));
    }

    @After
    public void tearDown() {
        backend.shutdown();
    }

    @Test
    public void earningsOfTheMonthListItsSessions() {
        Activity main = host.launch(new Intent(ApplicationProvider.getApplicationContext(), TutorMainActivity.class));
        // A text containing 25 marks the loaded money figure; in these tests one session is worth
        // HKD25.00.
        Tutor.until(host, () -> host.visibleTexts().stream().anyMatch(t -> t.contains("25")));
        co.drasalix.gallara.chat.Shown.tap(main.findViewById(R.id.money));
        Tutor.until(host, () -> host.current() instanceof EarningsReportActivity
                && host.visibleTexts().stream().anyMatch(t -> t.contains("25")));
        // The first tab is the current month, titled as on the student's report.
        assertEquals("This month", ((com.google.android.material.tabs.TabLayout) host.current().findViewById(R.id.tabLayout)).getTabAt(0).getText().toString());

        // The questions area opens the list of the month's sessions.
        co.drasalix.gallara.chat.Shown.tap(host.current().findViewById(R.id.questionsTotalArea));
        Tutor.until(host, () -> host.current() instanceof MonthlyQuestionsActivity
                && host.visibleTexts().contains("How do I factor x^2 - 5x + 6?"));
        // Each session names its grade and subject, and when it was last active.
        List<String> texts = host.visibleTexts();
        assertTrue(texts.toString(), texts.contains("Secondary 1 Mathematics"));
        // The expected text is built from the stored last_active_at with the same CommonUtils
        // formatter, so the relative time matches.
        String lastActive = backend.store().find("questions", "id", "501").get("last_active_at").getAsString();
        assertTrue(texts.toString(), texts.contains(app.ui3.CommonUtils.getTimeDifferenceFromNow(lastActive)));
    }

    /** A month with no sessions: its list says so, with no ask button. */
    @Test
    public void aMonthWithNoSessionsListsNone() {
        // Undoes setUp's edit, removing answered_by and reopening the question, so the current
        // month has no sessions.
        JsonObject open = backend.store().find("questions", "id", "501");
        open.remove("answered_by");
        open.addProperty("aasm_state", "open");
        Activity main = host.launch(new Intent(ApplicationProvider.getApplicationContext(), TutorMainActivity.class));
        Tutor.until(host, () -> host.visibleTexts().contains("How do I factor x^2 - 5x + 6?"));
        co.drasalix.gallara.chat.Shown.tap(main.findViewById(R.id.money));
        Tutor.until(host, () -> host.current() instanceof EarningsReportActivity && host.visibleTexts().contains("Questions"));
        co.drasalix.gallara.chat.Shown.tap(host.current().findViewById(R.id.questionsTotalArea));
        Tutor.until(host, () -> host.current() instanceof MonthlyQuestionsActivity
                && Tutor.drawnTexts(host.current()).contains("No answered questions yet"));
        List<String> texts = Tutor.drawnTexts(host.current());
        // The empty list shows its hint text but no Ask now button.
        assertTrue(texts.toString(), texts.contains("Questions you have answered show here.") && !texts.contains("Ask now"));
    }

    @Test
    public void eachMonthTheBackendReportsIsATab() {
        // Moving the one session to last month should give two tabs: this month and last month.
        backend.store().find("questions", "id", "501").addProperty("answered_at", stamp(-1));
        host.launch(new Intent(ApplicationProvider.getApplicationContext(), EarningsReportActivity.class));
        java.util.Calendar month = java.util.Calendar.getInstance();
        String current = "This month";
        month.add(java.util.Calendar.MONTH, -1);
        // Shows the year, drops the day and abbreviates the month, matching how tabs for months
        // other than the current one are titled.
        String previous = android.text.format.DateUtils.formatDateTime(ApplicationProvider.getApplicationContext(), month.getTimeInMillis(),
                android.text.format.DateUtils.FORMAT_SHOW_YEAR | android.text.format.DateUtils.FORMAT_NO_MONTH_DAY | android.text.format.DateUtils.FORMAT_ABBREV_MONTH);

        Tutor.until(host, () -> host.visibleTexts().contains(current) && host.visibleTexts().contains(previous));
    }

    /** A session answered this month a year ago: its month is titled with its year, not as this month. */
    @Test
    public void theSameMonthLastYearIsNotThisMonth() {
        // Twelve months back lands on the same calendar month, so a tab title that compared the
        // month alone would wrongly read This month.
        backend.store().find("questions", "id", "501").addProperty("answered_at", stamp(-12));
        host.launch(new Intent(ApplicationProvider.getApplicationContext(), EarningsReportActivity.class));
        java.util.Calendar month = java.util.Calendar.getInstance();
        month.add(java.util.Calendar.MONTH, -12);
        String lastYear = android.text.format.DateUtils.formatDateTime(ApplicationProvider.getApplicationContext(), month.getTimeInMillis(),
                android.text.format.DateUtils.FORMAT_SHOW_YEAR | android.text.format.DateUtils.FORMAT_NO_MONTH_DAY | android.text.format.DateUtils.FORMAT_ABBREV_MONTH);

        Tutor.until(host, () -> host.visibleTexts().contains("This month") && host.visibleTexts().contains(lastYear));
    }

    /** Physics sessions answered this month, two last month and one two months ago: each month reads its own. */
    @Test
    public void earningsMonthAndSubjectFromRecords() {
        JsonObject session = backend.store().find("questions", "id", "501");
        // The subject is replaced by a copy of stored subject 3, which the assertions expect to
        // read Physics, and deepCopy keeps the records from sharing one object.
        session.add("subject", backend.store().find("subjects", "id", "3").deepCopy());
        // Together with the original this gives one session this month, two last month and one two
        // months back, so three tabs.
        for (int ago : new int[]{-1, -1, -2}) backend.store().insert("questions", session.deepCopy()).addProperty("answered_at", stamp(ago));
        Activity main = host.launch(new Intent(ApplicationProvider.getApplicationContext(), TutorMainActivity.class));
        Tutor.until(host, () -> host.visibleTexts().stream().anyMatch(t -> t.contains("25")));
        co.drasalix.gallara.chat.Shown.tap(main.findViewById(R.id.money));
        Tutor.until(host, () -> host.current() instanceof EarningsReportActivity && Tutor.texts(host.current()).contains("Physics"));
        // The subjects lie below the bonus rocket: each month's page is scrolled past it, as a swipe would.
        android.view.ViewGroup pager = host.current().findViewById(R.id.viewPager);
        for (int i = 0; i < pager.getChildCount(); i++) {
            // Each page is scrolled down by its own rocket's height, so the subject rows come on
            // screen to be drawn.
            pager.getChildAt(i).findViewById(R.id.content).scrollBy(0, pager.getChildAt(i).findViewById(R.id.bonusRocketArea).getHeight());
        }
        host.settle();
        com.google.android.material.tabs.TabLayout tabs = host.current().findViewById(R.id.tabLayout);
        assertEquals(3, tabs.getTabCount());
        assertEquals("This month", tabs.getTabAt(0).getText().toString());
        List<String> texts = Tutor.drawnTexts(host.current());
        // In drawn order the count comes just before the Questions label, so the text before it is
        // the month's count.
        assertEquals(texts.toString(), "1", texts.get(texts.indexOf("Questions") - 1));
        // The multiplication sign followed by 1 is the session count for Physics, and one session
        // gives HKD25.00.
        assertTrue(texts.toString(), texts.containsAll(java.util.Arrays.asList("Physics", "\u00d71", "HKD25.00")) && !texts.contains("Mathematics"));

        co.drasalix.gallara.chat.Shown.tap(tabs.getTabAt(1).view);
        host.settle();
        // A frame drawn moves the pager on to the chosen page (the host draws none).
        host.current().findViewById(R.id.viewPager).computeScroll();
        texts = Tutor.drawnTexts(host.current());
        // The two sessions last month give a count of 2 and 2 × 25 = HKD50.00.
        assertEquals(texts.toString(), "2", texts.get(texts.indexOf("Questions") - 1));
        assertTrue(texts.toString(), texts.containsAll(java.util.Arrays.asList("Physics", "HKD50.00")));
    }

    /** The stand-in's time stamp of now moved by that many months. */
    private static String stamp(int months) {
        // Calendar.add carries over into the year, so -1 in January gives December of the previous
        // year, and a day the target month lacks is clamped to its last day.
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.add(java.util.Calendar.MONTH, months);
        return new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss Z", java.util.Locale.US).format(c.getTime());
    }

    @Test
    public void anEarlierMonthListsTheSessionsAnsweredThen() {
        // The essay outline was answered last month, the factoring session (answered at setUp) this month.
        java.util.Calendar month = java.util.Calendar.getInstance();
        month.add(java.util.Calendar.MONTH, -1);
        // Question 503 is moved to last month while 501 stays in this month, so each page should
        // list only its own session.
        JsonObject earlier = backend.store().find("questions", "id", "503");
        earlier.addProperty("aasm_state", "completed");
        earlier.addProperty("answered_at", stamp(-1));
        String previous = android.text.format.DateUtils.formatDateTime(ApplicationProvider.getApplicationContext(), month.getTimeInMillis(),
                android.text.format.DateUtils.FORMAT_SHOW_YEAR | android.text.format.DateUtils.FORMAT_NO_MONTH_DAY | android.text.format.DateUtils.FORMAT_ABBREV_MONTH);

        Activity main = host.launch(new Intent(ApplicationProvider.getApplicationContext(), TutorMainActivity.class));
        Tutor.until(host, () -> host.visibleTexts().stream().anyMatch(t -> t.startsWith("HKD")));
        co.drasalix.gallara.chat.Shown.tap(main.findViewById(R.id.money));
        Tutor.until(host, () -> host.current() instanceof EarningsReportActivity && host.visibleTexts().contains(previous));
        Tutor.click(host, previous);
        // The earlier month's page, and on it the row of its sessions.
        String yearMonth = new java.text.SimpleDateFormat("yyyyMM", java.util.Locale.getDefault()).format(month.getTime());
        androidx.fragment.app.Fragment page = ((androidx.fragment.app.FragmentActivity) host.current()).getSupportFragmentManager().getFragments().stream()
                .filter(f -> f.getArguments() != null && yearMonth.equals(f.getArguments().getString(app.earnings.EarningsPagerFragment.KEY_YEAR_MONTH)))
                .findFirst().get();
        // The page's own questions area is used because every month page has a view with this id.
        android.view.View sessions = page.requireView().findViewById(R.id.questionsTotalArea);
        // A frame drawn moves the pager on to the chosen page (the host draws none).
        android.view.View pager = host.current().findViewById(R.id.viewPager);
        // computeScroll runs on each check, since the pager only moves on a drawn frame and the
        // host draws none.
        Tutor.until(host, () -> { pager.computeScroll(); return co.drasalix.gallara.chat.Shown.drawn(sessions); });
        co.drasalix.gallara.chat.Shown.tap(sessions);
        Tutor.until(host, () -> host.current() instanceof MonthlyQuestionsActivity
                && host.visibleTexts().contains("Can you check my essay outline?"));
        // The current month's factoring session must not appear in last month's list.
        assertTrue(host.visibleTexts().toString(), !host.visibleTexts().contains("How do I factor x^2 - 5x + 6?"));
    }

    /** The seed tutor is eligible: his bonus rocket shows the month's sessions, rating and favourites against their targets. */
    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void theBonusRocketShowsTheMonthsFigures() throws java.io.IOException {
        Activity main = host.launch(new Intent(ApplicationProvider.getApplicationContext(), TutorMainActivity.class));
        Tutor.until(host, () -> host.visibleTexts().stream().anyMatch(t -> t.contains("25")));
        co.drasalix.gallara.chat.Shown.tap(main.findViewById(R.id.money));
        Tutor.until(host, () -> host.current() instanceof EarningsReportActivity && Tutor.drawnTexts(host.current()).contains("Solved"));
        List<String> texts = Tutor.drawnTexts(host.current());
        // The nine texts from Solved onward come as label, value and target triples; subList
        // throws if fewer than nine follow.
        int solved = texts.indexOf("Solved");
        // One session this month, his two reviews (5 and 4) of this month, no student's favourite yet.
        assertEquals(texts.toString(), java.util.Arrays.asList("Solved", "1", "/30", "Rating", "4.5", "/4.8", "Favourited", "0", "/5"), texts.subList(solved, solved + 9));
        // The screenshot needs the native graphics mode set on this test.
        co.drasalix.gallara.chat.Shown.screenshot(host, "bonus-rocket");
    }
}
