// Stand-in for the app's own backend: course catalogue, a student's courses, live courses, announcements.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import okhttp3.mockwebserver.MockResponse;

/**
 * Tables: "courses" (course records as the app reads them: "id", "title", "picture",
 * "lessons_size", "subject_ids", "grade_level_id", "group_id"...), "student_courses" (records
 * {"student_token", "course_id", "live"}), "announcements" (by "course_id"); written by the
 * app's calls: "live_attendances" (joins), "course_ratings"; lesson progress is kept on the course's lessons.
 * "course_groups": the catalogue's lead groups (a subject) {"id", "name", "member_groups": [{"id", "name"}]};
 * a course's "group_id" names the member group it is in.
 */
final class CoursesRoutes {
    private CoursesRoutes() {}

    static void register(BackendStandIn s) {
        s.route("GET", "/api/v3/courses", CoursesRoutes::catalogue);
        s.route("GET", "/api/v3/courses/free_recommend", CoursesRoutes::freeCourses);
        s.route("GET", "/api/v3/courses/{id}", CoursesRoutes::course);
        s.route("GET", "/api/v4/courses/highlights", CoursesRoutes::highlights);
        s.route("GET", "/api/v4/courses/{id}", CoursesRoutes::course);
        s.route("GET", "/api/v3/course_groups/{course_groups_id}", CoursesRoutes::group);
        s.route("GET", "/api/v3/course_groups", CoursesRoutes::memberGroups);
        s.route("GET", "/api/v3/students/courses", CoursesRoutes::studentCourses);
        s.route("GET", "/api/v4/students/courses", CoursesRoutes::studentCourses);
        s.route("GET", "/api/v3/students/courses/upcoming_lives", CoursesRoutes::liveCourses);
        s.route("GET", "/api/v3/courses/{id}/announcements", CoursesRoutes::announcements);
        s.route("POST", "/api/v3/students/courses/join", CoursesRoutes::joinLive);
        s.route("GET", "/api/v3/students/courses/{id}", CoursesRoutes::studentCourse);
        s.route("PUT", "/api/v3/students/courses/{course_id}/lesson_progresses/{lesson_id}", CoursesRoutes::lessonProgress);
        s.route("POST", "/api/v3/students/courses/{id}/rating", CoursesRoutes::rate);
        s.route("GET", "/api/v4/instructors", CoursesRoutes::instructors);
        s.route("GET", "/api/v4/regions/{region_name}/banners", CoursesRoutes::sectionBanners);
        s.route("GET", "/api/v3/instructors/{id}", CoursesRoutes::instructor);
        s.route("GET", "/api/v3/instructors/{id}/courses", (c, st) -> instructorList(c, st, "courses"));
        s.route("GET", "/api/v3/instructors/{id}/live_topics", (c, st) -> instructorList(c, st, "live_topics"));
    }

    /** The courses data envelope: {"current_page", "total_pages", "courses"}. */
    private static JsonObject page(JsonArray courses) {
        JsonObject data = new JsonObject();
        data.addProperty("current_page", 1);
        data.addProperty("total_pages", 1);
        data.add("courses", courses);
        return data;
    }

    /** All courses, narrowed by "grade_level_id" and "subject_ids[]" when sent, their pictures on this server. */
    static MockResponse catalogue(BackendStandIn.Call call, BackendStandIn.Store store) {
        String grade = call.param("grade_level_id");
        String subject = call.param("subject_ids[]");
        JsonArray courses = new JsonArray();
        for (JsonObject course : store.table("courses")) {
            if (grade != null && !grade.equals(text(course, "grade_level_id"))) continue;
            if (subject != null && !hasSubject(course, subject)) continue;
            JsonObject listed = course.deepCopy();
            listed.add("picture", OnboardingRoutes.picture(call, "course", course));
            courses.add(listed);
        }
        JsonObject data = page(courses);
        data.add("lead_groups", store.all("course_groups"));
        return BackendStandIn.ok(data);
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
        JsonObject instructor = instructorRecord(store, text(course, "instructor_id"));
        if (instructor != null) {
            course = course.deepCopy();
            JsonArray instructors = new JsonArray();
            instructors.add(instructor);
            course.add("instructors", instructors);
        }
        JsonObject data = page(new JsonArray());
        data.add("course", course);
        return BackendStandIn.ok(data);
    }

    /** A lead group's courses: those in the group itself or in one of its member groups, a page at a time. */
    private static MockResponse group(BackendStandIn.Call call, BackendStandIn.Store store) {
        String groupId = call.pathParams.get("course_groups_id");
        java.util.Set<String> groups = new java.util.HashSet<>(memberIds(store, groupId));
        groups.add(groupId);
        return inGroups(call, store, groups);
    }

    /** The courses of the member groups "member_group_ids[]" of the lead group "lead_group_id", a page at a time. */
    private static MockResponse memberGroups(BackendStandIn.Call call, BackendStandIn.Store store) {
        java.util.Set<String> groups = new java.util.HashSet<>(call.request.getRequestUrl().queryParameterValues("member_group_ids[]"));
        groups.retainAll(memberIds(store, call.param("lead_group_id")));
        return inGroups(call, store, groups);
    }

    private static java.util.List<String> memberIds(BackendStandIn.Store store, String leadGroupId) {
        java.util.List<String> ids = new java.util.ArrayList<>();
        JsonObject lead = store.find("course_groups", "id", leadGroupId);
        if (lead != null && lead.has("member_groups")) {
            for (com.google.gson.JsonElement m : lead.getAsJsonArray("member_groups")) ids.add(text(m.getAsJsonObject(), "id"));
        }
        return ids;
    }

    /** The courses whose "group_id" is one of groups: page "page" (from 1) of "size_per_page" (all when not sent). */
    private static MockResponse inGroups(BackendStandIn.Call call, BackendStandIn.Store store, java.util.Set<String> groups) {
        JsonArray all = new JsonArray();
        for (JsonObject course : store.table("courses")) {
            if (groups.contains(text(course, "group_id"))) all.add(course);
        }
        int size = call.param("size_per_page") != null ? Integer.parseInt(call.param("size_per_page")) : Math.max(1, all.size());
        int pageNo = call.param("page") != null ? Integer.parseInt(call.param("page")) : 1;
        JsonArray courses = new JsonArray();
        for (int i = (pageNo - 1) * size; i < Math.min(all.size(), pageNo * size); i++) courses.add(all.get(i));
        JsonObject data = page(courses);
        data.addProperty("current_page", pageNo);
        data.addProperty("total_pages", Math.max(1, (all.size() + size - 1) / size));
        return BackendStandIn.ok(data);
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
     * "zoom_meeting_password"), under "course" as the app's MeetingData reads it, and is recorded
     * in "live_attendances" (the attending count); others get a 403.
     */
    private static MockResponse joinLive(BackendStandIn.Call call, BackendStandIn.Store store) {
        String id = call.param("id");
        for (com.google.gson.JsonElement element : owned(call, store, true)) {
            JsonObject course = element.getAsJsonObject();
            if (id == null || !id.equals(text(course, "id"))) continue;
            JsonObject attendance = new JsonObject();
            attendance.addProperty("course_id", course.get("id").getAsInt());
            attendance.addProperty("student_token", call.token());
            store.insert("live_attendances", attendance);
            int attending = 0;
            for (JsonObject a : store.table("live_attendances")) {
                if (id.equals(text(a, "course_id"))) attending++;
            }
            JsonObject info = new JsonObject();
            info.addProperty("zoom_meeting_id", text(course, "zoom_meeting_id") != null ? text(course, "zoom_meeting_id") : "0");
            info.addProperty("zoom_meeting_password", text(course, "zoom_meeting_password") != null ? text(course, "zoom_meeting_password") : "");
            info.addProperty("zoom_meeting_student_number", attending);
            info.addProperty("attending_students_size", attending);
            JsonObject data = new JsonObject();
            data.add("course", info);
            return BackendStandIn.ok(data);
        }
        return BackendStandIn.error(403, "course_not_joinable", "This live course cannot be joined.");
    }

    /** A course the signed-in student owns, under "course"; 404 for one they do not own. */
    private static MockResponse studentCourse(BackendStandIn.Call call, BackendStandIn.Store store) {
        String id = call.pathParams.get("id");
        for (com.google.gson.JsonElement course : owned(call, store, false)) {
            if (!id.equals(text(course.getAsJsonObject(), "id"))) continue;
            JsonObject data = new JsonObject();
            data.add("course", course);
            data.addProperty("available_quota", 0);
            return BackendStandIn.ok(data);
        }
        return BackendStandIn.error(404, "course_not_enrolled", "You have not joined this course.");
    }

    /**
     * A lesson's watched seconds ("progress_duration") of an owned course: kept on the lesson
     * (finished when it reaches the lesson's "duration"); the course's progress is the share of
     * finished lessons and its last read lesson this one. Answers {"lesson": progress}.
     */
    private static MockResponse lessonProgress(BackendStandIn.Call call, BackendStandIn.Store store) {
        String courseId = call.pathParams.get("course_id");
        String lessonId = call.pathParams.get("lesson_id");
        String seconds = call.param("progress_duration");
        JsonObject course = null;
        for (com.google.gson.JsonElement c : owned(call, store, false)) {
            if (courseId.equals(text(c.getAsJsonObject(), "id"))) course = c.getAsJsonObject();
        }
        if (course == null) return BackendStandIn.error(404, "course_not_enrolled", "You have not joined this course.");
        if (seconds == null) return BackendStandIn.error(422, "progress_duration_missing", "progress_duration is required.");
        JsonObject lesson = null;
        int finished = 0;
        JsonArray lessons = course.has("lessons") ? course.getAsJsonArray("lessons") : new JsonArray();
        for (com.google.gson.JsonElement l : lessons) {
            JsonObject row = l.getAsJsonObject();
            if (lessonId.equals(text(row, "id"))) {
                lesson = row;
                int duration = row.has("duration") ? row.get("duration").getAsInt() : 0;
                int watched = (int) Double.parseDouble(seconds);
                row.addProperty("progress_duration", watched);
                row.addProperty("status", watched >= duration ? "finished" : "learning");
            }
            if ("finished".equals(text(row, "status"))) finished++;
        }
        if (lesson == null) return BackendStandIn.error(404, "lesson_not_found", "The lesson does not exist.");
        course.addProperty("learning_progress", lessons.size() == 0 ? 0 : (double) finished / lessons.size());
        course.addProperty("last_read_lesson_id", lesson.get("id").getAsInt());
        if (lesson.has("order")) course.addProperty("last_read_lesson_order", lesson.get("order").getAsInt());
        JsonObject userCourse = new JsonObject();
        userCourse.add("last_read_lesson_id", lesson.get("id"));
        userCourse.add("last_read_lesson_order", course.get("last_read_lesson_order"));
        userCourse.add("learning_progress", course.get("learning_progress"));
        JsonObject progress = new JsonObject();
        progress.add("id", lesson.get("id"));
        progress.add("lesson_id", lesson.get("id"));
        progress.add("progress_duration", lesson.get("progress_duration"));
        progress.add("status", lesson.get("status"));
        progress.add("user_course", userCourse);
        JsonObject data = page(new JsonArray());
        data.add("lesson", progress);
        return BackendStandIn.ok(data);
    }

    /** A rating ("stars" 1 to 5, "comment") of an owned course, kept in "course_ratings". */
    private static MockResponse rate(BackendStandIn.Call call, BackendStandIn.Store store) {
        String id = call.pathParams.get("id");
        boolean mine = false;
        for (com.google.gson.JsonElement c : owned(call, store, false)) {
            mine |= id.equals(text(c.getAsJsonObject(), "id"));
        }
        if (!mine) return BackendStandIn.error(403, "course_not_enrolled", "You have not joined this course.");
        String stars = call.param("stars");
        if (stars == null || Double.parseDouble(stars) < 1 || Double.parseDouble(stars) > 5) {
            return BackendStandIn.error(422, "invalid_stars", "Choose one to five stars.");
        }
        JsonObject rating = new JsonObject();
        rating.addProperty("course_id", Integer.parseInt(id));
        rating.addProperty("student_token", call.token());
        rating.addProperty("stars", (int) Double.parseDouble(stars));
        rating.addProperty("comment", call.param("comment"));
        store.insert("course_ratings", rating);
        return BackendStandIn.ok(null);
    }

    /** The catalogue's highlights, narrowed by "subject_ids[]" when sent, at most "limit". */
    private static MockResponse highlights(BackendStandIn.Call call, BackendStandIn.Store store) {
        String subject = call.param("subject_ids[]");
        String limit = call.param("limit");
        JsonArray courses = new JsonArray();
        for (JsonObject course : store.table("courses")) {
            if (subject != null && !hasSubject(course, subject)) continue;
            if (limit != null && courses.size() >= Integer.parseInt(limit)) break;
            // As the course's own record: its instructor, and its first lesson free to preview.
            JsonObject card = course.deepCopy();
            JsonObject instructor = instructorRecord(store, text(course, "instructor_id"));
            if (instructor != null) {
                JsonArray instructors = new JsonArray();
                instructors.add(instructor);
                card.add("instructors", instructors);
            }
            if (course.has("lessons")) {
                for (com.google.gson.JsonElement lesson : course.getAsJsonArray("lessons")) {
                    if ("true".equals(text(lesson.getAsJsonObject(), "preview"))) {
                        card.add("first_free_lesson", lesson);
                        break;
                    }
                }
            }
            courses.add(card);
        }
        JsonObject data = new JsonObject();
        data.add("highlights_courses", courses);
        return BackendStandIn.ok(data);
    }

    /** The banners of a content section ("section_name": course, live): those of "banners" whose "section_name" matches. */
    private static MockResponse sectionBanners(BackendStandIn.Call call, BackendStandIn.Store store) {
        String section = call.param("section_name");
        JsonArray list = new JsonArray();
        for (JsonObject banner : store.table("banners")) {
            if (section != null && section.equals(text(banner, "section_name"))) list.add(banner);
        }
        JsonObject data = new JsonObject();
        data.add("banners", list);
        return BackendStandIn.ok(data);
    }

    /** The instructors that teach a course (the instructors the live topics name, as in the instructor page). */
    private static MockResponse instructors(BackendStandIn.Call call, BackendStandIn.Store store) {
        JsonArray list = new JsonArray();
        java.util.Set<String> seen = new java.util.HashSet<>();
        for (JsonObject topic : store.table("live_topics")) {
            if (!topic.has("instructors") || !topic.get("instructors").isJsonArray()) continue;
            for (com.google.gson.JsonElement i : topic.getAsJsonArray("instructors")) {
                String id = text(i.getAsJsonObject(), "id");
                if (seen.add(id) && taught(store, "courses", id).size() > 0) list.add(i);
            }
        }
        JsonObject data = new JsonObject();
        data.add("instructors", list);
        return BackendStandIn.ok(data);
    }

    /**
     * An instructor's page: the instructor as the live topics name it (seed-live.json), with the
     * courses whose "instructor_id" is theirs and the live topics they teach; 404 for anyone else.
     */
    private static MockResponse instructor(BackendStandIn.Call call, BackendStandIn.Store store) {
        String id = call.pathParams.get("id");
        JsonObject instructor = instructorRecord(store, id);
        if (instructor == null) return BackendStandIn.error(404, "instructor_not_found", "The instructor does not exist.");
        JsonArray courses = taught(store, "courses", id);
        JsonArray topics = taught(store, "live_topics", id);
        instructor.addProperty("course_count", courses.size());
        instructor.addProperty("live_topic_count", topics.size());
        JsonObject data = new JsonObject();
        data.add("instructor", instructor);
        data.add("about", new JsonArray());
        data.add("live_topics", topics);
        data.add("courses", courses);
        data.add("inhouse_tutors", new JsonArray());
        return BackendStandIn.ok(data);
    }

    /** The instructor as the live topics name them (seed-live.json), or null. */
    private static JsonObject instructorRecord(BackendStandIn.Store store, String id) {
        JsonObject instructor = null;
        for (JsonObject topic : store.table("live_topics")) {
            if (!topic.has("instructors") || !topic.get("instructors").isJsonArray()) continue;
            for (com.google.gson.JsonElement i : topic.getAsJsonArray("instructors")) {
                if (i.getAsJsonObject().get("id").getAsString().equals(id)) instructor = i.getAsJsonObject().deepCopy();
            }
        }
        return instructor;
    }

    private static MockResponse instructorList(BackendStandIn.Call call, BackendStandIn.Store store, String table) {
        JsonObject data = new JsonObject();
        data.add(table, taught(store, table, call.pathParams.get("id")));
        return BackendStandIn.ok(data);
    }

    /** Courses with this "instructor_id", or live topics naming this instructor. */
    private static JsonArray taught(BackendStandIn.Store store, String table, String instructorId) {
        JsonArray rows = new JsonArray();
        for (JsonObject row : store.table(table)) {
            boolean theirs = instructorId.equals(text(row, "instructor_id"));
            if (row.has("instructors") && row.get("instructors").isJsonArray()) {
                for (com.google.gson.JsonElement i : row.getAsJsonArray("instructors")) {
                    theirs |= instructorId.equals(text(i.getAsJsonObject(), "id"));
                }
            }
            if (theirs) rows.add(row);
        }
        return rows;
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
