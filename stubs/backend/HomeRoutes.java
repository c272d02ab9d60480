// Stand-in for the app's own backend: home banners, referral quota and search.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.Locale;

import okhttp3.mockwebserver.MockResponse;

/**
 * Banners (table "banners") feed the home tab and the academy search results; search keeps each
 * signed-in user's keywords in "search_histories", answers results from the seeded courses and
 * banners, and stores feedback in "search_feedbacks".
 */
final class HomeRoutes {
    private HomeRoutes() {}

    static void register(BackendStandIn s) {
        seed(s.store());
        s.route("GET", "/api/v2/banners", HomeRoutes::banners);
        s.route("GET", "/api/v3/explore/{region_name}/banners", HomeRoutes::banners);
        s.route("GET", "/api/v2/students/{user_id}/referre_quota", HomeRoutes::referralQuota);
        s.route("GET", "/api/v3/students/recommend_tutors", HomeRoutes::recommendTutors);
        s.route("GET", "/api/v3/explore/{region_name}/recommend_tutors", HomeRoutes::recommendTutors);
        s.route("POST", "/api/v3/search/suggesters", HomeRoutes::suggesters);
        s.route("POST", "/api/v3/search/results", HomeRoutes::results);
        s.route("GET", "/api/v3/search/histories", HomeRoutes::histories);
        s.route("DELETE", "/api/v3/search/histories", HomeRoutes::deleteHistories);
        s.route("GET", "/api/v3/search/popular_tags", HomeRoutes::popularTags);
        s.route("POST", "/api/v3/search/feedbacks", HomeRoutes::feedbacks);
        s.route("POST", "/api/v4/feedbacks", HomeRoutes::feedbacks);
        // The home's featured academy channels: the region's academy page (QuizRoutes' posts).
        for (JsonObject region : s.store().table("regions")) {
            s.route("GET", "/contents/api/browsing/v1/pages/first_page_" + region.get("name").getAsString(), QuizRoutes::academyPage);
        }
        // The guest's course tab: the catalogue, as the signed-in one (CoursesRoutes).
        s.route("GET", "/api/v3/explore/{region_name}/courses", CoursesRoutes::catalogue);
    }

    private static void seed(BackendStandIn.Store store) {
        if (!store.table("banners").isEmpty()) return;
        store.table("banners").add(banner(1, "How to ask a good question", "label_iab_content_howtos", "1200"));
        store.table("banners").add(banner(2, "Algebra tips for exams", "label_iab_content_learning", "860"));
        if (store.table("popular_tags").isEmpty()) {
            for (String tag : new String[] {"Algebra", "Reading", "Physics"}) {
                JsonObject row = new JsonObject();
                row.addProperty("name", tag);
                store.table("popular_tags").add(row);
            }
        }
    }

    private static JsonObject banner(int id, String title, String category, String views) {
        JsonObject row = new JsonObject();
        row.addProperty("id", id);
        row.addProperty("url", "https://www.gallara.example/articles/" + id);
        row.addProperty("content_i18n", title);
        row.addProperty("og_title", title);
        row.addProperty("category", category);
        row.addProperty("view_count", views);
        row.addProperty("style", "article");
        row.addProperty("liked", false);
        return row;
    }

    private static MockResponse banners(BackendStandIn.Call call, BackendStandIn.Store store) {
        JsonObject data = new JsonObject();
        data.add("banners", store.all("banners"));
        return BackendStandIn.ok(data);
    }

    private static MockResponse referralQuota(BackendStandIn.Call call, BackendStandIn.Store store) {
        JsonObject user = AccountRoutes.signedIn(call, store);
        if (user == null) return AccountRoutes.notSignedIn();
        JsonObject data = new JsonObject();
        data.addProperty("available_quota", user.has("available_quota") ? user.get("available_quota").getAsInt() : 0);
        data.addProperty("referre_quota", 0);
        return BackendStandIn.ok(data);
    }

    /** The seeded tutors (table "tutors"), those teaching subject_id when it is given. */
    private static MockResponse recommendTutors(BackendStandIn.Call call, BackendStandIn.Store store) {
        String subject = call.param("subject_id");
        JsonArray data = new JsonArray();
        for (JsonObject tutor : store.table("tutors")) {
            JsonArray subjectIds = tutor.getAsJsonArray("subject_ids");
            if (subject != null && !subject.isEmpty() && !subjectIds.contains(new JsonPrimitive(Integer.valueOf(subject)))) continue;
            JsonArray subjects = new JsonArray();
            for (JsonObject s : store.table("subjects")) {
                if (subjectIds.contains(s.get("id"))) subjects.add(s.get("description").getAsString());
            }
            String name = tutor.get("name").getAsString();
            JsonObject row = new JsonObject();
            row.addProperty("id", tutor.get("id").getAsInt());
            row.addProperty("first_name", name.split(" ")[0]);
            row.addProperty("last_name", name.contains(" ") ? name.substring(name.indexOf(' ') + 1) : "");
            row.addProperty("username", name);
            row.addProperty("profile_pic_url", AccountRoutes.pictureUrl(store.find("users", "id", tutor.get("id").getAsString())));
            row.addProperty("presence", true);
            row.addProperty("is_busy", false);
            row.add("top_answered_subjects", subjects);
            row.add("average_waiting_time", null);
            row.add("last_actived_at", tutor.get("last_actived_at"));
            data.add(row);
        }
        return BackendStandIn.ok(data);
    }

    private static MockResponse suggesters(BackendStandIn.Call call, BackendStandIn.Store store) {
        String key = lower(call.param("key_in"));
        JsonArray data = new JsonArray();
        for (JsonObject course : store.table("courses")) {
            String title = course.get("title").getAsString();
            if (!key.isEmpty() && title.toLowerCase(Locale.ROOT).contains(key)) {
                JsonObject row = new JsonObject();
                row.addProperty("name", title);
                data.add(row);
            }
        }
        return BackendStandIn.ok(data);
    }

    private static MockResponse results(BackendStandIn.Call call, BackendStandIn.Store store) {
        String key = lower(call.param("key_in"));
        if (key.isEmpty()) return BackendStandIn.error(422, "20-300-0001-000", "Please enter a keyword.");
        JsonObject user = AccountRoutes.signedIn(call, store);
        if (user != null && store.find("search_histories", "name", call.param("key_in")) == null) {
            JsonObject history = new JsonObject();
            history.addProperty("name", call.param("key_in"));
            history.addProperty("user_id", user.get("id").getAsInt());
            store.insert("search_histories", history);
        }
        JsonArray courses = new JsonArray();
        for (JsonObject course : store.table("courses")) {
            String title = course.get("title").getAsString();
            if (!title.toLowerCase(Locale.ROOT).contains(key)) continue;
            JsonObject row = new JsonObject();
            row.addProperty("id", course.get("id").getAsInt());
            row.addProperty("title", title);
            row.add("picture", picture("https://img.gallara.example/courses/" + course.get("id").getAsInt() + ".png"));
            row.add("content_status", null);
            row.add("content_hashtags", new JsonArray());
            row.addProperty("lessons_amount", 6);
            courses.add(row);
        }
        JsonArray posts = new JsonArray();
        for (JsonObject banner : store.table("banners")) {
            String title = banner.get("og_title").getAsString();
            if (!title.toLowerCase(Locale.ROOT).contains(key)) continue;
            JsonObject author = new JsonObject();
            author.addProperty("name", "Gallara team");
            author.addProperty("avatar_url", "https://img.gallara.example/team.png");
            JsonObject row = new JsonObject();
            row.addProperty("id", banner.get("id").getAsString());
            row.addProperty("title", title);
            row.addProperty("thumbnail", "https://img.gallara.example/articles/" + banner.get("id").getAsString() + ".png");
            row.add("author", author);
            posts.add(row);
        }
        JsonObject data = new JsonObject();
        data.add("courses", courses);
        data.add("regular_classes", new JsonArray());
        data.add("academy_posts", posts);
        data.add("quiz_subtopics", QuizRoutes.searchSubtopics(store, key));
        data.add("live_programs", new JsonArray());
        return BackendStandIn.ok(data);
    }

    private static MockResponse histories(BackendStandIn.Call call, BackendStandIn.Store store) {
        JsonObject user = AccountRoutes.signedIn(call, store);
        if (user == null) return AccountRoutes.notSignedIn();
        JsonArray data = new JsonArray();
        for (JsonObject row : store.table("search_histories")) {
            if (row.get("user_id").getAsInt() == user.get("id").getAsInt()) data.add(row);
        }
        return BackendStandIn.ok(data);
    }

    private static MockResponse deleteHistories(BackendStandIn.Call call, BackendStandIn.Store store) {
        JsonObject user = AccountRoutes.signedIn(call, store);
        if (user == null) return AccountRoutes.notSignedIn();
        String id = call.param("id");
        store.table("search_histories").removeIf(row ->
                row.get("user_id").getAsInt() == user.get("id").getAsInt()
                        && (id == null || row.get("id").getAsString().equals(id)));
        return BackendStandIn.ok(null);
    }

    private static MockResponse popularTags(BackendStandIn.Call call, BackendStandIn.Store store) {
        return BackendStandIn.ok(store.all("popular_tags"));
    }

    private static MockResponse feedbacks(BackendStandIn.Call call, BackendStandIn.Store store) {
        String comment = call.param("comment");
        if (comment == null || comment.trim().isEmpty()) {
            return BackendStandIn.error(422, "20-300-0002-000", "Please tell us what you are looking for.");
        }
        JsonObject row = new JsonObject();
        row.addProperty("comment", comment);
        if (call.param("content_type") != null) row.addProperty("content_type", call.param("content_type"));
        store.insert("search_feedbacks", row);
        return BackendStandIn.ok(null);
    }

    private static JsonObject picture(String url) {
        JsonObject picture = new JsonObject();
        picture.addProperty("large_url", url);
        picture.addProperty("original_url", url);
        picture.addProperty("medium_url", url);
        picture.addProperty("thumb_url", url);
        return picture;
    }

    private static String lower(String s) {
        return s == null ? "" : s.trim().toLowerCase(Locale.ROOT);
    }
}
