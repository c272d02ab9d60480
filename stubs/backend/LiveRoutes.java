// Stand-in for the app's own backend: live classes, their lessons and chat, my live schedule, my learning, the monthly report, the study room.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;

import okhttp3.mockwebserver.MockResponse;

/**
 * Tables (from seed-live.json beside seed.json): "live_topics" (fields merged into the seed's
 * rows of the same id; the topic list itself is served by OnboardingRoutes), "live_lessons" (by "live_topic_id"), "live_materials", "live_subject",
 * "live_chat_messages" (by "live_lesson_id"), "report_months"; "saved_live_lessons" records
 * {"student_token", "live_lesson_id"} are written by save/remove. The study room: "study_group"
 * (one row), "study_posts" (each with its "study_dialogs"), "study_tip_topics"; "study_dialog_likes"
 * {"token", "study_dialog_id"} are written by the favourite, "study_post_reads" {"token",
 * "study_post_id"} by reading the newest page, "live_ratings" {"token", "live_lesson_id" or
 * "live_topic_id", "stars", "comment"} by rating, "study_planet_members" {"token"} only by a test
 * (billing answers unpaid), and a paywalled dialog or tip is enabled for members only.
 */
final class LiveRoutes {
    private LiveRoutes() {}

    static void register(BackendStandIn s) {
        readSeed(s.store());
        s.route("GET", "/api/v4/live_topics/highlights", LiveRoutes::liveTopics);
        s.route("GET", "/api/v3/live_topics/free", LiveRoutes::freeTopics);
        s.route("GET", "/api/v4/live_topics/{id}", LiveRoutes::topicData);
        s.route("GET", "/api/v4/live_topics/{id}/checkout_collection", LiveRoutes::checkoutCollection);
        s.route("GET", "/api/v3/regions/{region_name}/live_lessons/upcoming", LiveRoutes::upcoming);
        s.route("GET", "/api/v3/regions/{region_name}/home/live_lessons", LiveRoutes::upcoming);
        s.route("GET", "/api/v4/regions/{region_name}/introductions", LiveRoutes::introductions);
        s.route("GET", "/api/v4/subjects", LiveRoutes::contentSubjects);
        s.route("POST", "/api/v3/students/live_lessons/{id}/save", (c, st) -> saveLesson(c, st, true));
        s.route("POST", "/api/v3/students/live_lessons/{id}/remove", (c, st) -> saveLesson(c, st, false));
        s.route("GET", "/api/v3/students/regular_classes/schedule/upcoming", (c, st) -> savedLessons(c, st, true));
        s.route("GET", "/api/v3/students/regular_classes/schedule/past", (c, st) -> savedLessons(c, st, false));
        s.route("GET", "/api/v3/students/regular_classes", LiveRoutes::studentClasses);
        s.route("GET", "/api/v3/students/live_lessons/daily_watch", LiveRoutes::dailyWatch);
        s.route("PUT", "/api/v3/students/live_lessons/daily_watch", LiveRoutes::dailyWatch);
        s.route("POST", "/api/v3/students/live_lessons/daily_watch/batch_record", LiveRoutes::noData);
        s.route("PUT", "/api/v3/students/live_lessons/{live_lesson_id}/lesson_progresses", LiveRoutes::noData);
        s.route("PUT", "/api/v3/students/live_lessons/{live_lesson_id}/online_lesson_progresses", (c, st) -> BackendStandIn.ok(new JsonObject()));
        s.route("POST", "/api/v3/students/live_lessons/{id}/rating", (c, st) -> rate(c, st, "live_lesson_id"));
        s.route("POST", "/api/v3/students/live_topics/{id}/rating", (c, st) -> rate(c, st, "live_topic_id"));
        s.route("GET", "/api/v3/live_lessons/{id}/chat_messages", LiveRoutes::chatMessages);
        s.route("POST", "/api/v3/live_lessons/{id}/chat_messages", LiveRoutes::postChatMessage);
        s.route("GET", "/api/v3/students/contents/up_next", LiveRoutes::upNext);
        s.route("GET", "/api/v3/students/contents/continue_watching", LiveRoutes::continueWatching);
        s.route("GET", "/api/v3/students/months", LiveRoutes::reportMonths);
        s.route("GET", "/api/v3/students/monthly_detail", LiveRoutes::monthlyDetail);
        for (String role : new String[] {"students", "tutors"}) {
            s.route("GET", "/api/v3/" + role + "/study_posts", LiveRoutes::studyPosts);
            s.route("GET", "/api/v3/" + role + "/study_posts/snapshot", LiveRoutes::studyPostSnapshot);
            s.route("GET", "/api/v3/" + role + "/study_posts/{id}", LiveRoutes::studyPost);
            s.route("GET", "/api/v3/" + role + "/study_tip_topics", LiveRoutes::studyTipTopics);
            s.route("POST", "/api/v3/" + role + "/study_dialogs/{study_dialog_id}/favorite", LiveRoutes::studyDialogFavorite);
        }
    }

    /** Adds the live tables; a "live_topics" row enriches the seed's row of the same id. */
    private static void readSeed(BackendStandIn.Store store) {
        File file = new File(new File(System.getProperty("gallara.seed", "stubs/backend/seed.json")).getParentFile(), "seed-live.json");
        if (!file.exists()) return;
        JsonObject seed;
        try (Reader reader = new InputStreamReader(Files.newInputStream(file.toPath()), StandardCharsets.UTF_8)) {
            seed = JsonParser.parseReader(reader).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException("backend stand-in: cannot read " + file.getAbsolutePath(), e);
        }
        for (Map.Entry<String, JsonElement> table : seed.entrySet()) {
            for (JsonElement element : table.getValue().getAsJsonArray()) {
                JsonObject row = element.getAsJsonObject();
                JsonObject known = row.has("id") ? store.find(table.getKey(), "id", row.get("id").getAsString()) : null;
                if (known != null) {
                    for (Map.Entry<String, JsonElement> field : row.entrySet()) known.add(field.getKey(), field.getValue());
                } else {
                    store.table(table.getKey()).add(row);
                }
            }
        }
    }

    private static JsonObject page(String name, JsonArray list) {
        JsonObject data = new JsonObject();
        data.add(name, list);
        data.addProperty("current_page", 1);
        data.addProperty("total_pages", 1);
        return data;
    }

    /** Live topics, narrowed by "subject_ids[]" when sent. */
    private static MockResponse liveTopics(BackendStandIn.Call call, BackendStandIn.Store store) {
        String subject = call.param("subject_ids[]");
        JsonArray topics = new JsonArray();
        for (JsonObject topic : store.table("live_topics")) {
            if (subject != null && !subject.equals(text(topic, "subject_id"))) continue;
            topics.add(topic);
        }
        return BackendStandIn.ok(page("live_topics", topics));
    }

    /** {"free_live_topics": [{"id", "first_free_live_lesson"}]} for topics with a free lesson. */
    private static MockResponse freeTopics(BackendStandIn.Call call, BackendStandIn.Store store) {
        JsonArray list = new JsonArray();
        for (JsonObject topic : store.table("live_topics")) {
            for (JsonObject lesson : lessonsOf(store, text(topic, "id"))) {
                if (!"free".equals(text(lesson, "status"))) continue;
                JsonObject free = new JsonObject();
                free.add("id", topic.get("id"));
                free.add("first_free_live_lesson", lesson);
                list.add(free);
                break;
            }
        }
        JsonObject data = new JsonObject();
        data.add("free_live_topics", list);
        return BackendStandIn.ok(data);
    }

    /** A topic with its lessons split by status, its materials and its subject. */
    private static MockResponse topicData(BackendStandIn.Call call, BackendStandIn.Store store) {
        JsonObject topic = store.find("live_topics", "id", call.pathParams.get("id"));
        if (topic == null) return BackendStandIn.error(404, "live_topic_not_found", "The class does not exist.");
        JsonArray scheduled = new JsonArray();
        JsonArray finished = new JsonArray();
        JsonArray free = new JsonArray();
        for (JsonObject lesson : lessonsOf(store, text(topic, "id"))) {
            JsonObject shown = withSaved(call, store, lesson);
            String status = text(lesson, "status");
            if ("finished".equals(status)) finished.add(shown);
            else if ("free".equals(status)) free.add(shown);
            else scheduled.add(shown);
        }
        JsonArray materials = new JsonArray();
        for (JsonObject material : store.table("live_materials")) {
            if (text(topic, "id").equals(text(material, "live_topic_id"))) materials.add(material);
        }
        JsonObject data = new JsonObject();
        data.add("live_topic", topic);
        data.add("scheduled_lessons", scheduled);
        data.add("finished_lessons", finished);
        data.add("free_lessons", free);
        data.add("all_materials", materials);
        data.add("pop_up_rating_lesson", JsonNull.INSTANCE);
        data.add("subject", store.table("live_subject").isEmpty() ? JsonNull.INSTANCE : store.table("live_subject").get(0));
        return BackendStandIn.ok(data);
    }

    /**
     * How the topic is sold: a single collection holding the store plan named by the topic's
     * "plan_id" (the store's "store_plans"), or {"checkout_collection": null} when it names none.
     */
    private static MockResponse checkoutCollection(BackendStandIn.Call call, BackendStandIn.Store store) {
        JsonObject topic = store.find("live_topics", "id", call.pathParams.get("id"));
        JsonObject plan = topic == null ? null : store.find("store_plans", "id", text(topic, "plan_id"));
        JsonObject data = new JsonObject();
        if (plan == null) {
            data.add("checkout_collection", JsonNull.INSTANCE);
            return BackendStandIn.ok(data);
        }
        JsonObject collection = new JsonObject();
        collection.addProperty("id", topic.get("id").getAsInt() * 10 + 3);
        collection.addProperty("collection_type", "single");
        collection.addProperty("title", text(topic, "name"));
        collection.addProperty("description", text(topic, "detail_info"));
        collection.addProperty("is_presale_expired", true);
        collection.addProperty("has_more_collections", false);
        collection.addProperty("has_physical_material", false);
        collection.addProperty("is_semester", false);
        collection.add("plan", plan);
        collection.add("lessons", new JsonArray());
        data.add("checkout_collection", collection);
        return BackendStandIn.ok(data);
    }

    /** Lessons still to come (status upcoming or live), narrowed by "subject_ids[]" when sent. */
    private static MockResponse upcoming(BackendStandIn.Call call, BackendStandIn.Store store) {
        String subject = call.param("subject_ids[]");
        JsonArray lessons = new JsonArray();
        for (JsonObject lesson : store.table("live_lessons")) {
            String status = text(lesson, "status");
            if (!"upcoming".equals(status) && !"live".equals(status)) continue;
            if (subject != null && !subject.equals(text(lesson, "live_subject_id"))) continue;
            lessons.add(withSaved(call, store, lesson));
        }
        return BackendStandIn.ok(page("live_lessons", lessons));
    }

    /** The subjects a content dashboard filters by: {"subjects": [...]} (the same list for every "content_type"). */
    private static MockResponse contentSubjects(BackendStandIn.Call call, BackendStandIn.Store store) {
        JsonObject data = new JsonObject();
        data.add("subjects", store.all("live_subject"));
        return BackendStandIn.ok(data);
    }

    private static MockResponse introductions(BackendStandIn.Call call, BackendStandIn.Store store) {
        JsonObject data = new JsonObject();
        data.add("introductions", new JsonArray());
        return BackendStandIn.ok(data);
    }

    /** Saves (or removes) the lesson in the signed-in student's schedule. */
    private static MockResponse saveLesson(BackendStandIn.Call call, BackendStandIn.Store store, boolean save) {
        String id = call.pathParams.get("id");
        if (store.find("live_lessons", "id", id) == null) return BackendStandIn.error(404, "live_lesson_not_found", "The lesson does not exist.");
        String token = call.token();
        store.table("saved_live_lessons").removeIf(row -> id.equals(text(row, "live_lesson_id")) && same(token, text(row, "student_token")));
        if (save) {
            JsonObject row = new JsonObject();
            row.addProperty("student_token", token);
            row.addProperty("live_lesson_id", id);
            store.table("saved_live_lessons").add(row);
        }
        return noData(call, store);
    }

    /** The student's saved lessons still to come (upcoming) or finished (past). */
    private static MockResponse savedLessons(BackendStandIn.Call call, BackendStandIn.Store store, boolean upcoming) {
        JsonArray lessons = new JsonArray();
        for (JsonObject lesson : store.table("live_lessons")) {
            if (!isSaved(call, store, text(lesson, "id"))) continue;
            boolean past = "finished".equals(text(lesson, "status"));
            if (past == upcoming) continue;
            lessons.add(withSaved(call, store, lesson));
        }
        return BackendStandIn.ok(page("live_lessons", lessons));
    }

    /** The topics the student has saved a lesson of. */
    private static MockResponse studentClasses(BackendStandIn.Call call, BackendStandIn.Store store) {
        JsonArray topics = new JsonArray();
        for (JsonObject topic : store.table("live_topics")) {
            for (JsonObject lesson : lessonsOf(store, text(topic, "id"))) {
                if (isSaved(call, store, text(lesson, "id"))) {
                    topics.add(topic);
                    break;
                }
            }
        }
        return BackendStandIn.ok(page("live_topics", topics));
    }

    /** The free daily watch time: 30 minutes a day. */
    private static MockResponse dailyWatch(BackendStandIn.Call call, BackendStandIn.Store store) {
        long used = 0;
        String consumed = call.param("consume_seconds");
        if (consumed != null) used = Long.parseLong(consumed);
        JsonObject data = new JsonObject();
        data.addProperty("seconds_limit", 1800);
        data.addProperty("remaining_seconds", Math.max(0, 1800 - used));
        return BackendStandIn.ok(data);
    }

    private static MockResponse chatMessages(BackendStandIn.Call call, BackendStandIn.Store store) {
        JsonArray messages = new JsonArray();
        for (JsonObject message : store.table("live_chat_messages")) {
            if (call.pathParams.get("id").equals(text(message, "live_lesson_id"))) messages.add(message);
        }
        JsonObject data = new JsonObject();
        data.add("chat_messages", messages);
        data.add("unbanned_at", JsonNull.INSTANCE);
        return BackendStandIn.ok(data);
    }

    /** Stores the message under the sender's name; an empty message is refused. */
    private static MockResponse postChatMessage(BackendStandIn.Call call, BackendStandIn.Store store) {
        String text = call.param("description");
        if (text == null || text.trim().isEmpty()) return BackendStandIn.error(422, "message_empty", "The message is empty.");
        JsonObject user = AccountRoutes.signedIn(call, store);
        JsonObject message = new JsonObject();
        message.addProperty("live_lesson_id", call.pathParams.get("id"));
        message.addProperty("display_name", user != null ? text(user, "username") : "Student");
        message.addProperty("description", text);
        store.insert("live_chat_messages", message);
        // Published on the lesson's channel, in the fields LiveChatPubnubMessage reads.
        JsonObject lesson = store.find("live_lessons", "id", call.pathParams.get("id"));
        JsonObject p = new JsonObject();
        p.addProperty("pubnub_channel_type", "live_chat");
        p.addProperty("recipient", "to_all");
        p.add("id", message.get("id"));
        p.addProperty("user_id", user != null ? user.get("id").getAsInt() : 0);
        p.add("display_name", message.get("display_name"));
        p.addProperty("text", text);
        p.addProperty("display_style", "content");
        p.addProperty("status", "ongoing");
        ChatRoutes.publish(lesson == null ? null : text(lesson, "pubnub_channel_name"), p);
        return BackendStandIn.ok(message);
    }

    /** The next saved lesson to come, if any. */
    private static MockResponse upNext(BackendStandIn.Call call, BackendStandIn.Store store) {
        JsonObject data = new JsonObject();
        data.add("ongoing_session", JsonNull.INSTANCE);
        data.add("course_lesson", JsonNull.INSTANCE);
        JsonElement next = JsonNull.INSTANCE;
        for (JsonObject lesson : store.table("live_lessons")) {
            if ("upcoming".equals(text(lesson, "status")) && isSaved(call, store, text(lesson, "id"))) {
                next = withSaved(call, store, lesson);
                break;
            }
        }
        data.add("live_lesson", next);
        return BackendStandIn.ok(data);
    }

    /** Lessons with a video the student has saved, as continue-watching entries. */
    private static MockResponse continueWatching(BackendStandIn.Call call, BackendStandIn.Store store) {
        JsonArray contents = new JsonArray();
        for (JsonObject lesson : store.table("live_lessons")) {
            if (!lesson.has("video_id") || lesson.get("video_id").isJsonNull() || !isSaved(call, store, text(lesson, "id"))) continue;
            JsonObject content = new JsonObject();
            content.add("content_id", lesson.get("live_topic_id"));
            content.addProperty("content_type", "live_topic");
            content.add("content_name", lesson.get("live_topic_name"));
            content.add("content_picture", JsonNull.INSTANCE);
            content.add("picture", JsonNull.INSTANCE);
            content.add("course_lesson", JsonNull.INSTANCE);
            content.add("live_lesson", withSaved(call, store, lesson));
            contents.add(content);
        }
        return BackendStandIn.ok(page("user_contents", contents));
    }

    private static MockResponse reportMonths(BackendStandIn.Call call, BackendStandIn.Store store) {
        return BackendStandIn.ok(store.all("report_months"));
    }

    /**
     * The month ("month" = yyyyMM) of the signed-in student's solved questions: their count, the
     * count per subject and per hour of the day.
     */
    private static MockResponse monthlyDetail(BackendStandIn.Call call, BackendStandIn.Store store) {
        String month = call.param("month");
        if (month == null || !month.matches("\\d{6}")) return BackendStandIn.error(422, "month_missing", "Choose a month.");
        JsonObject user = AccountRoutes.signedIn(call, store);
        if (user == null) return AccountRoutes.notSignedIn();
        String prefix = month.substring(0, 4) + "-" + month.substring(4);
        int solved = 0;
        int[] hours = new int[24];
        Map<String, Integer> bySubject = new java.util.LinkedHashMap<>();
        for (JsonObject q : store.table("questions")) {
            if (!q.has("student_id") || q.get("student_id").getAsInt() != user.get("id").getAsInt()) continue;
            String created = text(q, "created_at");
            if (created == null || !created.startsWith(prefix)) continue;
            if (!java.util.Arrays.asList("finished", "solved", "closed").contains(text(q, "aasm_state"))) continue;
            solved++;
            hours[Integer.parseInt(created.substring(11, 13))]++;
            JsonObject subject = q.has("subject") && q.get("subject").isJsonObject() ? q.getAsJsonObject("subject") : null;
            String name = subject != null && subject.has("name") ? subject.get("name").getAsString() : "Other";
            bySubject.merge(name, 1, Integer::sum);
        }
        JsonArray subjects = new JsonArray();
        bySubject.forEach((name, count) -> {
            JsonObject row = new JsonObject();
            row.addProperty("name", name);
            row.addProperty("count", count);
            subjects.add(row);
        });
        JsonObject graphs = new JsonObject();
        for (int h = 0; h < 24; h++) graphs.addProperty("h" + h, hours[h]);
        JsonObject details = new JsonObject();
        details.addProperty("solved", solved);
        details.add("subjects", subjects);
        details.add("graphs", graphs);
        JsonObject data = new JsonObject();
        data.add("details", details);
        return BackendStandIn.ok(data);
    }

    // --- the study room ------------------------------------------------------------------------

    /** The posts newest first: the page after "study_post_id" (older ones), "post_count_per_page" long. */
    private static MockResponse studyPosts(BackendStandIn.Call call, BackendStandIn.Store store) {
        java.util.List<JsonObject> posts = new java.util.ArrayList<>(store.table("study_posts"));
        posts.sort((a, b) -> Integer.compare(b.get("id").getAsInt(), a.get("id").getAsInt()));
        String before = call.param("study_post_id");
        if (before != null) posts.removeIf(p -> p.get("id").getAsInt() >= Integer.parseInt(before));
        else if (!posts.isEmpty()) markRead(call, store, posts.get(0).get("id").getAsInt());
        String size = call.param("post_count_per_page");
        int count = size == null ? 10 : Integer.parseInt(size);
        JsonArray page = new JsonArray();
        for (int i = 0; i < Math.min(count, posts.size()); i++) page.add(studyPostOf(call, store, posts.get(i)));
        JsonObject data = new JsonObject();
        data.add("study_posts", page);
        data.addProperty("has_more_posts", posts.size() > count);
        return BackendStandIn.ok(data);
    }

    private static MockResponse studyPost(BackendStandIn.Call call, BackendStandIn.Store store) {
        JsonObject post = store.find("study_posts", "id", call.pathParams.get("id"));
        if (post == null) return BackendStandIn.error(404, "study_post_not_found", "This post is no longer available.");
        return BackendStandIn.ok(studyPostOf(call, store, post));
    }

    /** The room's row in lists: the newest post's first text, its time, the unread count and the group. */
    private static MockResponse studyPostSnapshot(BackendStandIn.Call call, BackendStandIn.Store store) {
        JsonObject group = store.table("study_group").isEmpty() ? null : store.table("study_group").get(0);
        if (group == null) return BackendStandIn.error(404, "study_group_not_found", "The study room is not open in your region.");
        JsonObject newest = null;
        int unread = 0;
        int read = 0;
        for (JsonObject row : store.table("study_post_reads")) {
            if (same(call.token(), text(row, "token"))) read = Math.max(read, row.get("study_post_id").getAsInt());
        }
        for (JsonObject post : store.table("study_posts")) {
            if (newest == null || post.get("id").getAsInt() > newest.get("id").getAsInt()) newest = post;
            if (post.get("id").getAsInt() > read) unread++;
        }
        String description = "";
        if (newest != null) {
            for (JsonElement dialog : newest.getAsJsonArray("study_dialogs")) {
                String text = text(dialog.getAsJsonObject(), "description");
                if (text != null) {
                    description = text;
                    break;
                }
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("description", description);
        data.add("picture", group.get("avatar_url"));
        data.add("publish_time", newest == null ? JsonNull.INSTANCE : newest.get("publish_time"));
        data.addProperty("unread_count", unread);
        data.add("study_group", group);
        return BackendStandIn.ok(data);
    }

    private static MockResponse studyTipTopics(BackendStandIn.Call call, BackendStandIn.Store store) {
        boolean member = isStudyPlanetMember(call, store);
        JsonArray topics = new JsonArray();
        for (JsonObject topic : store.table("study_tip_topics")) {
            JsonObject copy = topic.deepCopy();
            for (JsonElement tip : copy.getAsJsonArray("study_tips")) {
                JsonObject t = tip.getAsJsonObject();
                t.addProperty("enabled", member || !"true".equals(text(t, "paywalled")));
            }
            topics.add(copy);
        }
        JsonObject data = new JsonObject();
        data.add("study_tip_topics", topics);
        return BackendStandIn.ok(data);
    }

    /** Likes ("is_liked" true) or unlikes a dialog for the signed-in user. */
    private static MockResponse studyDialogFavorite(BackendStandIn.Call call, BackendStandIn.Store store) {
        String id = call.pathParams.get("study_dialog_id");
        if (studyDialog(store, id) == null) return BackendStandIn.error(404, "study_dialog_not_found", "This post is no longer available.");
        store.table("study_dialog_likes").removeIf(row -> id.equals(text(row, "study_dialog_id")) && same(call.token(), text(row, "token")));
        if ("true".equals(call.param("is_liked"))) {
            JsonObject row = new JsonObject();
            row.addProperty("token", call.token());
            row.addProperty("study_dialog_id", id);
            store.table("study_dialog_likes").add(row);
        }
        return noData(call, store);
    }

    /** A copy of the post whose dialogs tell whether this user liked them and may open them. */
    private static JsonObject studyPostOf(BackendStandIn.Call call, BackendStandIn.Store store, JsonObject post) {
        boolean member = isStudyPlanetMember(call, store);
        JsonObject copy = post.deepCopy();
        for (JsonElement element : copy.getAsJsonArray("study_dialogs")) {
            JsonObject dialog = element.getAsJsonObject();
            String id = text(dialog, "id");
            boolean liked = false;
            for (JsonObject row : store.table("study_dialog_likes")) {
                if (id.equals(text(row, "study_dialog_id")) && same(call.token(), text(row, "token"))) liked = true;
            }
            dialog.addProperty("is_liked", liked);
            dialog.addProperty("enabled", member || !"true".equals(text(dialog, "paywalled")));
        }
        return copy;
    }

    private static JsonObject studyDialog(BackendStandIn.Store store, String id) {
        for (JsonObject post : store.table("study_posts")) {
            for (JsonElement dialog : post.getAsJsonArray("study_dialogs")) {
                if (id.equals(text(dialog.getAsJsonObject(), "id"))) return dialog.getAsJsonObject();
            }
        }
        return null;
    }

    private static void markRead(BackendStandIn.Call call, BackendStandIn.Store store, int postId) {
        store.table("study_post_reads").removeIf(row -> same(call.token(), text(row, "token")));
        JsonObject row = new JsonObject();
        row.addProperty("token", call.token());
        row.addProperty("study_post_id", postId);
        store.table("study_post_reads").add(row);
    }

    private static boolean isStudyPlanetMember(BackendStandIn.Call call, BackendStandIn.Store store) {
        return call.token() != null && store.find("study_planet_members", "token", call.token()) != null;
    }

    /** {"data": null}: the app reads these answers as Void. */
    private static MockResponse noData(BackendStandIn.Call call, BackendStandIn.Store store) {
        return BackendStandIn.ok(null);
    }

    private static java.util.List<JsonObject> lessonsOf(BackendStandIn.Store store, String topicId) {
        java.util.List<JsonObject> lessons = new java.util.ArrayList<>();
        for (JsonObject lesson : store.table("live_lessons")) {
            if (topicId != null && topicId.equals(text(lesson, "live_topic_id"))) lessons.add(lesson);
        }
        return lessons;
    }

    /**
     * A copy of the lesson whose "is_saved" tells whether this student saved it, and
     * "is_rateable" whether it is finished and not yet rated by this student.
     */
    private static JsonObject withSaved(BackendStandIn.Call call, BackendStandIn.Store store, JsonObject lesson) {
        JsonObject copy = lesson.deepCopy();
        copy.addProperty("is_saved", isSaved(call, store, text(lesson, "id")));
        copy.addProperty("is_rateable", "finished".equals(text(lesson, "status")) && rating(call, store, "live_lesson_id", text(lesson, "id")) == null);
        return copy;
    }

    /**
     * Stores the student's stars (1 to 5) and comment for the lesson or topic ([field] names
     * which); a sheet closed unrated sends no stars and stores nothing.
     */
    private static MockResponse rate(BackendStandIn.Call call, BackendStandIn.Store store, String field) {
        String id = call.pathParams.get("id");
        String stars = call.param("stars");
        if (stars == null) return noData(call, store);
        int value = Integer.parseInt(stars);
        if (value < 1 || value > 5) return BackendStandIn.error(422, "rating_invalid", "Please choose a rating from 1 to 5 stars.");
        JsonObject row = rating(call, store, field, id);
        if (row == null) {
            row = new JsonObject();
            row.addProperty("token", call.token());
            row.addProperty(field, id);
            store.table("live_ratings").add(row);
        }
        row.addProperty("stars", value);
        row.addProperty("comment", call.param("comment"));
        return noData(call, store);
    }

    private static JsonObject rating(BackendStandIn.Call call, BackendStandIn.Store store, String field, String id) {
        for (JsonObject row : store.table("live_ratings")) {
            if (id != null && id.equals(text(row, field)) && same(call.token(), text(row, "token"))) return row;
        }
        return null;
    }

    private static boolean isSaved(BackendStandIn.Call call, BackendStandIn.Store store, String lessonId) {
        for (JsonObject row : store.table("saved_live_lessons")) {
            if (lessonId != null && lessonId.equals(text(row, "live_lesson_id")) && same(call.token(), text(row, "student_token"))) return true;
        }
        return false;
    }

    private static boolean same(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }

    private static String text(JsonObject row, String field) {
        return row.has(field) && !row.get(field).isJsonNull() ? row.get(field).getAsString() : null;
    }
}
