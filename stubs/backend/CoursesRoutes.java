// Stand-in for the app's own backend: course catalogue, a student's courses, live courses, announcements (part "courses").
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import okhttp3.mockwebserver.MockResponse;

/**
 * Tables: "courses" (course records as the app reads them: "id", "title", "picture",
 * "lessons_size", "subject_ids", "grade_level_id", "group_id"...), "student_courses" (records
 * {"student_token", "course_id", "live"}), "announcements" (by "course_id").
 */
final class CoursesRoutes {
    private CoursesRoutes() {}

    static void register(BackendStandIn s) {
        s.route("GET", "/api/v3/courses", CoursesRoutes::catalogue);
        s.route("GET", "/api/v3/courses/free_recommend", CoursesRoutes::freeCourses);
        s.route("GET", "/api/v3/courses/{id}", CoursesRoutes::course);
        s.route("GET", "/api/v4/courses/{id}", CoursesRoutes::course);
        s.route("GET", "/api/v3/course_groups/{course_groups_id}", CoursesRoutes::group);
        s.route("GET", "/api/v3/students/courses", CoursesRoutes::studentCourses);
        s.route("GET", "/api/v4/students/courses", CoursesRoutes::studentCourses);
        s.route("GET", "/api/v3/students/courses/upcoming_lives", CoursesRoutes::liveCourses);
        s.route("GET", "/api/v3/courses/{id}/announcements", CoursesRoutes::announcements);
        s.route("POST", "/api/v3/students/courses/join", CoursesRoutes::joinLive);
    }

    /** The courses data envelope: {"current_page", "total_pages", "courses"}. */
    private static JsonObject page(JsonArray courses) {
        JsonObject data = new JsonObject();
        data.addProperty("current_page", 1);
        data.addProperty("total_pages", 1);
        data.add("courses", courses);
        return data;
    }

    /** All courses, narrowed by "grade_level_id" and "subject_ids[]" when sent. */
    private static MockResponse catalogue(BackendStandIn.Call call, BackendStandIn.Store store) {
        String grade = call.param("grade_level_id");
        String subject = call.param("subject_ids[]");
        JsonArray courses = new JsonArray();
        for (JsonObject course : store.table("courses")) {
            if (grade != null && !grade.equals(text(course, "grade_level_id"))) continue;
            if (subject != null && !hasSubject(course, subject)) continue;
            courses.add(course);
        }
        return BackendStandIn.ok(page(courses));
    }

    private static MockResponse freeCourses(BackendStandIn.Call call, BackendStandIn.Store store) {
        JsonArray courses = new JsonArray();
        for (JsonObject course : store.table("courses")) {
            if ("0".equals(text(course, "price"))) courses.add(course);
        }
        return BackendStandIn.ok(page(courses));
    }

    private static MockResponse course(BackendStandIn.Call call, BackendStandIn.Store store) {
        JsonObject course = store.find("courses", "id", call.pathParams.get("id"));
        if (course == null) return BackendStandIn.error(404, "course_not_found", "The course does not exist.");
        JsonObject data = page(new JsonArray());
        data.add("course", course);
        return BackendStandIn.ok(data);
    }

    private static MockResponse group(BackendStandIn.Call call, BackendStandIn.Store store) {
        String groupId = call.pathParams.get("course_groups_id");
        JsonArray courses = new JsonArray();
        for (JsonObject course : store.table("courses")) {
            if (groupId.equals(text(course, "group_id"))) courses.add(course);
        }
        return BackendStandIn.ok(page(courses));
    }

    private static MockResponse studentCourses(BackendStandIn.Call call, BackendStandIn.Store store) {
        return BackendStandIn.ok(page(owned(call, store, false)));
    }

    private static MockResponse liveCourses(BackendStandIn.Call call, BackendStandIn.Store store) {
        return BackendStandIn.ok(page(owned(call, store, true)));
    }

    /** The signed-in student's courses (only the live ones when liveOnly). */
    private static JsonArray owned(BackendStandIn.Call call, BackendStandIn.Store store, boolean liveOnly) {
        JsonArray courses = new JsonArray();
        String token = call.token();
        for (JsonObject owned : store.table("student_courses")) {
            if (token == null || !token.equals(text(owned, "student_token"))) continue;
            if (liveOnly && !"true".equals(text(owned, "live"))) continue;
            JsonObject course = store.find("courses", "id", text(owned, "course_id"));
            if (course != null) courses.add(course);
        }
        return courses;
    }

    private static MockResponse announcements(BackendStandIn.Call call, BackendStandIn.Store store) {
        JsonArray list = new JsonArray();
        for (JsonObject a : store.table("announcements")) {
            if (call.pathParams.get("id").equals(text(a, "course_id"))) list.add(a);
        }
        JsonObject data = new JsonObject();
        data.addProperty("current_page", 1);
        data.addProperty("total_pages", 1);
        data.add("announcements", list);
        return BackendStandIn.ok(data);
    }

    /**
     * Joining a live course ("id" in the form): only a live course the signed-in student owns
     * gets the Zoom meeting number and password stored on the course ("zoom_meeting_id",
     * "zoom_meeting_password"), under "course" as the app's MeetingData reads it; others get a 403.
     */
    private static MockResponse joinLive(BackendStandIn.Call call, BackendStandIn.Store store) {
        String id = call.param("id");
        for (com.google.gson.JsonElement element : owned(call, store, true)) {
            JsonObject course = element.getAsJsonObject();
            if (id == null || !id.equals(text(course, "id"))) continue;
            JsonObject info = new JsonObject();
            info.addProperty("zoom_meeting_id", text(course, "zoom_meeting_id") != null ? text(course, "zoom_meeting_id") : "0");
            info.addProperty("zoom_meeting_password", text(course, "zoom_meeting_password") != null ? text(course, "zoom_meeting_password") : "");
            info.addProperty("zoom_meeting_student_number", 0);
            info.addProperty("attending_students_size", 0);
            JsonObject data = new JsonObject();
            data.add("course", info);
            return BackendStandIn.ok(data);
        }
        return BackendStandIn.error(403, "course_not_joinable", "This live course cannot be joined.");
    }

    private static boolean hasSubject(JsonObject course, String subjectId) {
        if (!course.has("subject_ids")) return false;
        for (com.google.gson.JsonElement id : course.getAsJsonArray("subject_ids")) {
            if (id.getAsString().equals(subjectId)) return true;
        }
        return false;
    }

    private static String text(JsonObject row, String field) {
        return row.has(field) && !row.get(field).isJsonNull() ? row.get(field).getAsString() : null;
    }
}
