package co.drasalix.gallara.course;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.test.core.app.ApplicationProvider;
import backend.BackendStandIn;
import co.drasalix.gallara.R;
import co.drasalix.gallara.feature.content.course.CourseIntroActivity;
import co.drasalix.gallara.feature.content.course.CourseRoomActivity;
import co.drasalix.gallara.architecture.Result;
import co.drasalix.gallara.feature.course.CoursesFragment;
import co.drasalix.gallara.feature.course.CoursesViewModel;
import co.gallara.datamodel.model.course.MeetingInfo;
import co.drasalix.gallara.feature.instructorprofile.InstructorProfileActivity;
import co.drasalix.gallara.start.AppHost;
import com.google.android.youtube.player.StandInYouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerSupportFragment;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The courses tab and the screens it leads to, started as the app starts them, against the
 * backend stand-in (stubs/backend/CoursesRoutes) with the seed student signed in.
 */
@RunWith(RobolectricTestRunner.class)
public class CourseScreensTest {
    private final Context context = ApplicationProvider.getApplicationContext();
    private final AppHost host = new AppHost();
    private BackendStandIn backend;

    @Before
    public void start() {
        backend = BackendStandIn.start();
        Student.signIn();
    }

    @After
    public void stop() {
        backend.shutdown();
    }

    /** The student main's courses tab (the student main hosts CoursesFragment as its course tab). */
    private void openCoursesTab() {
        host.launch(FragmentHost.intent(context, CoursesFragment.class, null));
        Screen.waitFor(host, context.getString(R.string.course_top_title1));
    }

    private StandInYouTubePlayer youTube() {
        for (Fragment f : ((FragmentActivity) host.current()).getSupportFragmentManager().getFragments()) {
            if (f instanceof YouTubePlayerSupportFragment) return ((YouTubePlayerSupportFragment) f).getStandInPlayer();
        }
        throw new AssertionError("no YouTube player on " + host.current());
    }

    private void waitUntil(java.util.function.BooleanSupplier done) {
        Screen.waitUntil(host, done, "not reached");
    }

    @Test
    public void coursesTabListsLiveCoursesAndMine() {
        openCoursesTab();

        // The live course first, then "My courses" with the video course and where the student is.
        java.util.List<String> texts = host.visibleTexts();
        assertTrue(texts.toString(), texts.indexOf("Reading and writing") < texts.indexOf("My courses"));
        assertTrue(texts.toString(), texts.indexOf("Algebra basics") > texts.indexOf("My courses"));
    }

    /**
     * Joining goes through the courses tab's view model, as the tab's live row does: the tab's
     * wait dialog loops a logo animation that never lets Robolectric's main looper go idle.
     */
    private Result<MeetingInfo> joinLive(int courseId) {
        CoursesViewModel viewModel = new CoursesViewModel((android.app.Application) context);
        java.util.List<Result<MeetingInfo>> seen = new java.util.ArrayList<>();
        viewModel.getJoinLiveEvent().observeForever(seen::add);
        viewModel.joinLive(courseId);
        waitUntil(() -> !seen.isEmpty() && !(seen.get(seen.size() - 1) instanceof Result.Loading));
        return seen.get(seen.size() - 1);
    }

    @Test
    public void joiningOwnLiveCourseGetsItsMeeting() {
        Result<MeetingInfo> result = joinLive(2);

        MeetingInfo meeting = ((Result.Success<MeetingInfo>) result).getData();
        assertEquals("81234567890", meeting.getMeetingId());
        assertEquals("read42", meeting.getMeetingPassword());
        assertEquals(2, backend.store().table("live_attendances").get(0).get("course_id").getAsInt());
    }

    @Test
    public void liveCourseNoLongerJoinableGivesTheServersMessage() {
        // The enrolment ended.
        backend.store().table("student_courses").removeIf(row -> row.get("course_id").getAsInt() == 2);

        Result<MeetingInfo> result = joinLive(2);

        assertEquals("This live course cannot be joined.", ((Result.Error) result).getException().getMessage());
        assertTrue(backend.store().table("live_attendances").isEmpty());
    }

    @Test
    public void myCourseOpensItsRoomAndPlaysWhereTheStudentLeftOff() {
        openCoursesTab();

        Screen.tap(host, "Algebra basics");

        Screen.waitFor(host, "Solving for x");
        assertEquals(CourseRoomActivity.class, host.current().getClass());
        assertTrue(host.visibleTexts().contains("What is x?"));
        // The first lesson, 300 of its 600 seconds watched, is cued in the YouTube player.
        Screen.waitUntil(host, () -> youTube().calls.contains("cueVideo algebra-1 300000"), "YouTube calls " + youTube().calls);

        // Leaving the room saves the lesson's progress with the stand-in.
        host.current().onBackPressed();
        waitUntil(() -> lesson(1, 11).has("status"));
        assertEquals(300, lesson(1, 11).get("progress_duration").getAsInt());
        assertEquals(11, backend.store().find("courses", "id", "1").get("last_read_lesson_id").getAsInt());
    }

    private JsonObject lesson(int course, int lesson) {
        for (com.google.gson.JsonElement l : backend.store().find("courses", "id", String.valueOf(course)).getAsJsonArray("lessons")) {
            if (l.getAsJsonObject().get("id").getAsInt() == lesson) return l.getAsJsonObject();
        }
        throw new AssertionError("no lesson " + lesson);
    }

    @Test
    public void roomShowsTheCoursesAnnouncements() {
        host.launch(new Intent(context, CourseRoomActivity.class).putExtra("COURSE_ID", 1));
        Screen.waitFor(host, "What is x?");

        Screen.tap(host, "Announcements");

        Screen.waitFor(host, "Lesson 2 is out.");
        // Published on 2 January 2024 (not today).
        assertTrue(host.visibleTexts().toString(), host.visibleTexts().stream().anyMatch(t -> t.contains("2024")));
    }

    @Test
    public void roomOfACourseNotJoinedShowsTheServersMessage() {
        host.launch(new Intent(context, CourseRoomActivity.class).putExtra("COURSE_ID", 99));

        Screen.waitFor(host, "You have not joined this course.");
    }

    private JsonObject insertCourseToBuy() {
        return backend.store().insert("courses", JsonParser.parseString(
                "{\"title\": \"Geometry\", \"description\": \"Angles and shapes.\", \"type\": \"video\", \"instructor_id\": 2,"
                + " \"lessons_size\": 1, \"subject_ids\": [1], \"enroll_status\": \"unenrolled\","
                + " \"picture\": {\"large_url\": \"l\", \"original_url\": \"o\", \"medium_url\": \"m\"},"
                + " \"checkout_collection\": {\"id\": 7, \"title\": \"Geometry\", \"has_more_collections\": true,"
                + " \"plan\": {\"id\": 70, \"name\": \"Geometry\", \"currency\": \"USD\", \"plan_type\": \"consumable\", \"purchasable\": true,"
                + " \"payment_methods\": [{\"id\": 701, \"platform\": \"android\", \"method_type\": \"braintree\", \"currency\": \"USD\","
                + " \"display_currency\": \"US$\", \"price\": 20.0, \"renewable\": false}]}},"
                + " \"lessons\": [{\"id\": 31, \"title\": \"Angles\", \"video_id\": \"geometry-1\", \"video_source\": \"youtube\","
                + " \"duration\": 600, \"preview\": true, \"order\": 1}]}").getAsJsonObject());
    }

    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void introOfACourseToBuyPreviewsALessonThenAsksToBuy() throws java.io.IOException {
        int id = insertCourseToBuy().get("id").getAsInt();
        host.launch(new Intent(context, CourseIntroActivity.class).putExtra("COURSE_ID", id));
        Screen.waitFor(host, "Geometry");

        Screen.tap(host, context.getString(R.string.course_enrolled_tab1));
        Screen.tap(host, "Angles");
        waitUntil(() -> youTube().calls.contains("loadVideo geometry-1 0"));
        // The preview ends: the paywall asks to buy the course.
        youTube().seekToMillis(StandInYouTubePlayer.DURATION_MILLIS);
        Screen.waitFor(host, context.getString(R.string.course_paywall_title_courses));

        // Its title reads white over the black player; its shown close takes it away, back to the intro.
        android.widget.TextView title = null;
        for (android.app.Dialog d : AppHost.shownDialogs()) {
            if (title == null) title = (android.widget.TextView) co.drasalix.gallara.chat.Shown.find(d.getWindow().getDecorView(), context.getString(R.string.course_paywall_title_courses));
        }
        assertEquals(android.graphics.Color.WHITE, title.getCurrentTextColor());
        host.screenshot(new java.io.File("target/screens/course-paywall.png"));
        // "Purchase now" is its main action: a coloured card its word reads on.
        android.widget.TextView purchase = title.getRootView().findViewById(R.id.purchaseButton);
        assertTrue(co.drasalix.gallara.chat.Shown.backdrop(purchase) != android.graphics.Color.WHITE && co.drasalix.gallara.chat.Shown.readable(purchase));
        co.drasalix.gallara.chat.Shown.tap(title.getRootView().findViewById(R.id.close));
        Screen.step(host);
        assertTrue(host.visibleTexts().toString(), !Screen.shows(host, context.getString(R.string.course_paywall_title_courses)));
        assertTrue(host.current() instanceof CourseIntroActivity);
    }

    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void instructorPageShowsTheirCourses() throws java.io.IOException {
        // The instructor tutors online too, so the page has a second tab.
        for (JsonObject topic : backend.store().table("live_topics")) {
            for (com.google.gson.JsonElement i : topic.getAsJsonArray("instructors")) {
                if (i.getAsJsonObject().get("id").getAsInt() == 2) i.getAsJsonObject().addProperty("askable_tutor_id", 2);
            }
        }
        // The student's quota as the app fetched it on its home, where a user comes from.
        app.ui3.QuotaManager.INSTANCE.setQuotaTypes(null);
        app.broadcast.RefreshQuotaBroadcastKt.refreshQuota();
        Screen.waitUntil(host, () -> app.ui3.QuotaManager.INSTANCE.getQuotaTypes() != null, "no quota");
        // From the About tab of the intro of a course they teach.
        int id = insertCourseToBuy().get("id").getAsInt();
        host.launch(new Intent(context, CourseIntroActivity.class).putExtra("COURSE_ID", id));
        Screen.waitUntil(host, () -> instructorRow(host.current().getWindow().getDecorView()) != null, "no instructor row");
        co.drasalix.gallara.chat.Shown.tap(instructorRow(host.current().getWindow().getDecorView()));

        Screen.waitUntil(host, () -> host.current() instanceof InstructorProfileActivity, "the instructor page did not open");
        Screen.waitFor(host, "Algebra basics");
        // It opens with its header shown: the app bar expanded, the instructor's name and subject on screen.
        com.google.android.material.appbar.AppBarLayout appBar = host.current().findViewById(R.id.appBar);
        host.screenshot(new java.io.File("target/screens/course-instructor-page.png"));
        assertEquals(0, appBar.getTop());
        android.view.View card = host.current().findViewById(R.id.card);
        assertEquals("Tutor Chan", ((android.widget.TextView) card.findViewById(R.id.name)).getText().toString());
        assertTrue(card.findViewById(R.id.name).getGlobalVisibleRect(new android.graphics.Rect()));
        assertTrue(card.findViewById(R.id.subject).getGlobalVisibleRect(new android.graphics.Rect()));
        assertEquals(1, ((android.widget.TextView) card.findViewById(R.id.tutor)).getLineCount());
        androidx.recyclerview.widget.LinearLayoutManager rows = (androidx.recyclerview.widget.LinearLayoutManager)
                ((androidx.recyclerview.widget.RecyclerView) host.current().findViewById(R.id.recyclerView)).getLayoutManager();
        assertEquals(0, rows.findFirstVisibleItemPosition());
        com.google.android.material.tabs.TabLayout tabs = host.current().findViewById(R.id.tabLayout);
        assertEquals(0, tabs.getSelectedTabPosition());

        // The second tab scrolls its section to the top of the list and collapses the header.
        Screen.tap(host, context.getString(R.string.instructorProfile_qa_label));
        waitUntil(() -> rows.findFirstVisibleItemPosition() == 1 && rows.findViewByPosition(1).getTop() == 0
                && appBar.getTop() == -appBar.getTotalScrollRange());
        assertEquals(1, tabs.getSelectedTabPosition());

        // Its "Ask" starts asking the instructor: the student has no question left for a tutor of his choice.
        Screen.tap(host, context.getString(R.string.common_ask));
        Screen.waitFor(host, context.getString(R.string.assign_question_quota_left_zero));
    }

    /** The About tab's instructor row (the info row above names the instructor too, without a link). */
    private static android.view.View instructorRow(android.view.View view) {
        if (!view.isShown()) return null;
        if (view.getId() == R.id.name && view instanceof android.widget.TextView && "Tutor Chan".equals(((android.widget.TextView) view).getText().toString())
                && ((android.view.View) view.getParent()).isClickable()) return (android.view.View) view.getParent();
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                android.view.View found = instructorRow(((android.view.ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void instructorsLiveTopicListShowsWhatTheyTeach() {
        // The instructor page's "all live classes" list (InstructorListType.LIVETOPIC).
        host.launch(new Intent(context, co.drasalix.gallara.feature.instructorprofile.courselist.InstructorCourseListActivity.class)
                .putExtra("COURSE_TYPE", app.course.list.InstructorListType.LIVETOPIC.ordinal()).putExtra("INSTRUCTOR_ID", 2));

        Screen.waitFor(host, "Live algebra class");
    }

    @Test
    public void catalogueShowsHighlightedCoursesAndInstructors() {
        // The course dashboard (CourseHomeFragment), as the app's content links start it.
        host.launch(FragmentHost.intent(context, app.course.CourseHomeFragment.class, null));

        Screen.waitFor(host, "Algebra basics");
        // The highlight card holds, below its picture, its title, instructor and lesson count, and its free lesson.
        assertTrue(host.visibleTexts().toString(), host.visibleTexts().containsAll(java.util.List.of("Algebra basics", "Tutor Chan",
                "2 lessons", "What is x?", context.getString(R.string.courseoptimization_watch_free))));
        // The instructors are further down: the student scrolls to them.
        android.view.View list = co.drasalix.gallara.chat.Shown.find(host.current().getWindow().getDecorView(), "Meet the instructors");
        while (!(list instanceof androidx.recyclerview.widget.RecyclerView)) list = (android.view.View) list.getParent();
        ((androidx.recyclerview.widget.RecyclerView) list).scrollBy(0, list.getHeight());
        Screen.waitFor(host, "Tutor Chan");
    }

    @Test
    public void myCoursesListShowsTheStudentsCourses() {
        host.launch(new Intent(context, co.drasalix.gallara.activity.SingleFragmentActivity.class).setAction("ACTION_VIEW_COURSE_LIST")
                .putExtra("BOOLEAN_USE_CUSTOM_ACTION_BAR", true).putExtra("COURSE_GROUP_TITLE", "My courses")
                .putExtra("COURSE_GROUP_TYPE", course.list.CourseListFragment.TYPE_MY_COURSES));

        Screen.waitFor(host, "Algebra basics");
    }

    private void insertGroupCourse(String title, int group) {
        backend.store().insert("courses", JsonParser.parseString("{\"title\": \"" + title + "\", \"type\": \"video\", \"group_id\": " + group
                + ", \"lessons_size\": 1, \"picture\": {\"large_url\": \"l\", \"original_url\": \"o\", \"medium_url\": \"m\"}}").getAsJsonObject());
    }

    @Test
    public void filteringASubjectsCoursesByGroupShowsOnlyThatGroup() {
        // The subject "Math" (a lead group) with two member groups, one course in each.
        backend.store().table("course_groups").add(JsonParser.parseString("{\"id\": 5, \"name\": \"Math\", \"member_groups\":"
                + " [{\"id\": 51, \"name\": \"Algebra\"}, {\"id\": 52, \"name\": \"Geometry\"}]}").getAsJsonObject());
        insertGroupCourse("Linear equations", 51);
        insertGroupCourse("Triangles", 52);
        // The subject's course list, as the catalogue's "more" opens it (CourseListFragment.openCourseListFragment).
        host.launch(new Intent(context, co.drasalix.gallara.activity.SingleFragmentActivity.class).setAction("ACTION_VIEW_COURSE_LIST")
                .putExtra("BOOLEAN_USE_CUSTOM_ACTION_BAR", true).putExtra("COURSE_GROUP_TITLE", "Math")
                .putExtra("COURSE_GROUP_TYPE", course.list.CourseListFragment.TYPE_LEAD_COURSES_GROUP).putExtra("COURSE_GROUP_ID", 5));
        Screen.waitFor(host, "Linear equations");
        Screen.waitFor(host, "Triangles");

        Screen.tapId(host, R.id.filterIcon);
        Screen.tap(host, "Geometry");
        Screen.tap(host, context.getString(R.string.course_filter_apply_courses));

        // The list is fetched again for the chosen member group only.
        waitUntil(() -> !Screen.shows(host, "Linear equations") && Screen.shows(host, "Triangles"));

        // Clearing the filter brings the whole subject back.
        Screen.tapId(host, R.id.filterIcon);
        Screen.tap(host, context.getString(R.string.course_filter_clear_courses));
        Screen.tap(host, context.getString(R.string.course_filter_apply_courses));
        waitUntil(() -> Screen.shows(host, "Linear equations") && Screen.shows(host, "Triangles"));
    }

    @Test
    public void recommendedCoursesListShowsTheChosenGradesCourses() {
        backend.store().insert("courses", JsonParser.parseString("{\"title\": \"Fractions\", \"type\": \"video\", \"grade_level_id\": 10, \"lessons_size\": 1}").getAsJsonObject());
        app.config2.AppPrefs.INSTANCE.setContentGradeLevelFilterId(10);
        // The catalogue's recommended "more" (CourseListFragment.openCourseListFragment).
        host.launch(new Intent(context, co.drasalix.gallara.activity.SingleFragmentActivity.class).setAction("ACTION_VIEW_COURSE_LIST")
                .putExtra("BOOLEAN_USE_CUSTOM_ACTION_BAR", true).putExtra("COURSE_GROUP_TITLE", "Recommended")
                .putExtra("COURSE_GROUP_TYPE", course.list.CourseListFragment.TYPE_RECOMMENDED_COURSES));

        Screen.waitFor(host, "Fractions");
        // The seeded courses are of no grade.
        assertTrue(host.visibleTexts().toString(), !Screen.shows(host, "Algebra basics"));
    }

    @Test
    public void singlePlayerPlaysTheLessonsVideo() {
        co.gallara.datamodel.model.course.Lesson lesson = new com.google.gson.Gson().fromJson(
                "{\"id\": 31, \"title\": \"Angles\", \"description\": \"Angles in a triangle.\", \"video_id\": \"geometry-1\", \"video_source\": \"youtube\", \"duration\": 600}",
                co.gallara.datamodel.model.course.Lesson.class);
        // As CourseNavigator.openSinglePlayerPage starts it for a YouTube lesson.
        host.launch(new Intent(context, co.drasalix.gallara.feature.course.SinglePlayerActivity.class).putExtra("DATA_PARCELABLE", lesson));

        waitUntil(() -> youTube().calls.contains("loadVideo geometry-1 0"));
        assertTrue(youTube().calls.toString(), youTube().calls.contains("setShowFullscreenButton false"));
    }
}
