// Stand-in for the app's own backend: asking a question, question lists, curricula, subjects and time slots.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.mockwebserver.MockResponse;

/**
 * Questions live in the table "questions", each student's remaining questions in "question_quotas"
 * (seeded). Asking stores a question for the signed-in student and takes one from the quota; with
 * none left the answer is an error. The lists answer from the stored questions by state.
 */
final class AskingRoutes {
    private AskingRoutes() {}

    private static final Pattern PART = Pattern.compile(
            "Content-Disposition: form-data; name=\"([^\"]+)\"(?:; filename=\"[^\"]*\")?\\r\\n(?:[^\\r\\n]+\\r\\n)*\\r\\n(.*?)\\r\\n--",
            Pattern.DOTALL);

    static void register(BackendStandIn s) {
        s.route("GET", "/api/v2/curriculums", (call, store) -> {
            JsonObject data = new JsonObject();
            data.add("curriculums", store.all("curriculums"));
            return BackendStandIn.ok(data);
        });
        s.route("GET", "/api/v3/students/subjects", (call, store) -> {
            // The grade the student lists subjects for is the grade of the question asked next.
            JsonObject user = AccountRoutes.signedIn(call, store);
            if (user != null && call.param("curriculum_id") != null) user.addProperty("asking_curriculum_id", call.param("curriculum_id"));
            JsonObject data = new JsonObject();
            data.add("subject_groups", new JsonArray());
            data.add("enabled_subjects", store.all("subjects"));
            data.add("disabled_subjects", new JsonArray());
            return BackendStandIn.ok(data);
        });
        s.route("GET", "/api/v3/students/subjects/{subject_id}/time_slots", AskingRoutes::timeSlots);
        s.route("GET", "/api/v3/students/quotas", AskingRoutes::quotas);
        s.route("GET", "/api/v3/students/canned_qz_descs", (call, store) -> {
            JsonArray list = new JsonArray();
            for (JsonObject row : store.table("canned_qz_descs")) {
                JsonObject d = row.deepCopy();
                d.addProperty("emoji_url", host(call) + "emojis/" + row.get("id").getAsInt() + ".png");
                list.add(d);
            }
            return BackendStandIn.ok(list);
        });
        s.route("POST", "/api/v2/students/{student_id}/questions", AskingRoutes::ask);
        s.route("GET", "/api/v2/students/{student_id}/questions_history", AskingRoutes::history);
        s.route("PATCH", "/api/v2/students/{student_id}/questions/{question_id}/cancel", AskingRoutes::cancel);
        s.route("PATCH", "/api/v2/students/{student_id}/questions/{question_id}/reassign",
                (call, store) -> setState(call, store, null, call.param("tutor_id")));
        s.route("PATCH", "/api/v2/students/{user_id}/questions/{question_id}/reopen",
                (call, store) -> setState(call, store, "open", ""));
        s.route("PATCH", "/api/v2/students/{user_id}/questions/{question_id}/accept", AskingRoutes::acceptTutor);
        s.route("PATCH", "/api/v2/students/{user_id}/questions/{question_id}/reject", AskingRoutes::rejectTutor);
        s.route("POST", "/api/v2/questions/{question_id}/read", (call, store) -> {
            JsonObject question = store.find("questions", "id", call.pathParams.get("question_id"));
            if (question == null) return BackendStandIn.error(404, "404", "No such question.");
            question.addProperty("is_read", true);
            return BackendStandIn.ok(question.get("id"));
        });
    }

    /**
     * A subject's days and their times, in the zone the app asked for ("time_zone", the device's),
     * as the app shows them: each day is its midnight there, the day of its first time.
     */
    private static MockResponse timeSlots(BackendStandIn.Call call, BackendStandIn.Store store) {
        java.text.SimpleDateFormat format = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss Z", java.util.Locale.US);
        format.setTimeZone(java.util.TimeZone.getTimeZone(call.param("time_zone") == null ? "UTC" : call.param("time_zone")));
        JsonArray dates = new JsonArray();
        for (JsonObject row : store.table("time_slots")) {
            if (row.get("subject_id").getAsString().equals(call.pathParams.get("subject_id"))) {
                JsonArray slots = new JsonArray();
                try {
                    for (JsonElement seeded : row.getAsJsonArray("time_slot")) {
                        JsonObject slot = new JsonObject();
                        for (String end : new String[]{"starts_at", "ends_at"}) {
                            slot.addProperty(end, format.format(format.parse(seeded.getAsJsonObject().get(end).getAsString())));
                        }
                        slots.add(slot);
                    }
                } catch (java.text.ParseException e) {
                    throw new IllegalStateException("seed time slot", e);
                }
                JsonObject date = new JsonObject();
                date.addProperty("date", AccountRoutes.str(slots.get(0).getAsJsonObject(), "starts_at").substring(0, 10) + " 00:00:00"
                        + AccountRoutes.str(slots.get(0).getAsJsonObject(), "starts_at").substring(19));
                date.add("time_slot", slots);
                dates.add(date);
            }
        }
        JsonObject data = new JsonObject();
        data.add("time_slots", dates);
        return BackendStandIn.ok(data);
    }

    /** The signed-in student's remaining questions, as the app's Quota model reads them (unpaid). */
    private static MockResponse quotas(BackendStandIn.Call call, BackendStandIn.Store store) {
        JsonObject user = AccountRoutes.signedIn(call, store);
        if (user == null) return AccountRoutes.notSignedIn();
        JsonObject quota = store.find("question_quotas", "user_id", user.get("id").getAsString());
        JsonArray types = new JsonArray();
        types.add(quotaType(1, "Q&A", "qa", quota, "remaining"));
        types.add(quotaType(2, "Lessons", "time_based", quota, "time_based"));
        JsonObject data = new JsonObject();
        data.add("expiring_quotas", new JsonObject());
        data.addProperty("subscription_quota", 0);
        data.addProperty("paid_user", false);
        data.addProperty("has_paid", false);
        // Questions the student may still send to a tutor of his choice: the quota row's "designate_tutor".
        data.addProperty("remain_designate_tutor_quota", quota == null || !quota.has("designate_tutor") ? 0 : quota.get("designate_tutor").getAsInt());
        data.addProperty("has_asked_question", store.find("questions", "student_id", user.get("id").getAsString()) != null);
        data.addProperty("consumer_type", "free");
        data.add("question_quota_types", types);
        return BackendStandIn.ok(data);
    }

    /** One of the student's quota types: what is left of it is the quota row's field of that name. */
    private static JsonObject quotaType(int id, String name, String method, JsonObject quota, String field) {
        JsonObject type = new JsonObject();
        type.addProperty("id", id);
        type.addProperty("name", name);
        type.addProperty("teaching_method", method);
        type.addProperty("available_quotas", quota == null || !quota.has(field) ? 0 : quota.get(field).getAsInt());
        type.addProperty("has_unlimited", false);
        return type;
    }

    private static MockResponse ask(BackendStandIn.Call call, BackendStandIn.Store store) {
        JsonObject user = AccountRoutes.signedIn(call, store);
        if (user == null) return AccountRoutes.notSignedIn();
        JsonObject fields = multipart(call);
        // A timed class takes one of the student's lessons, any other question one of his questions.
        boolean timed = fields.has("type") && "time_based".equals(fields.get("type").getAsString());
        String counter = timed ? "time_based" : "remaining";
        JsonObject quota = store.find("question_quotas", "user_id", user.get("id").getAsString());
        int remaining = quota == null || !quota.has(counter) ? 0 : quota.get(counter).getAsInt();
        if (remaining <= 0) {
            return BackendStandIn.error(422, "20-300-0001-001", "You have no questions left.");
        }
        String subjectId = fields.has("subject_id") ? fields.get("subject_id").getAsString() : null;
        if (subjectId == null || store.find("subjects", "id", subjectId) == null) {
            return BackendStandIn.error(422, "20-300-0001-002", "Please choose a subject.");
        }
        // An expired question asked again ("question_id") waits for a tutor again, under its own id.
        String again = fields.has("question_id") ? fields.get("question_id").getAsString() : null;
        JsonObject question = again == null ? new JsonObject() : store.find("questions", "id", again);
        if (again != null && (question == null || askerId(question) != user.get("id").getAsInt()
                || !"expired".equals(AccountRoutes.str(question, "aasm_state")))) {
            return BackendStandIn.error(422, "20-300-0001-003", "This question cannot be asked again.");
        }
        quota.addProperty(counter, remaining - 1);
        question.remove("assignee_id");
        question.remove("answered_by");
        question.addProperty("description", fields.has("description") ? fields.get("description").getAsString() : "");
        question.addProperty("subject_id", Integer.parseInt(subjectId));
        question.add("subject", store.find("subjects", "id", subjectId));
        question.addProperty("question_type", fields.has("type") ? fields.get("type").getAsString() : "normal");
        question.addProperty("aasm_state", "open");
        question.addProperty("student_id", user.get("id").getAsInt());
        question.add("asked_by", person(store, user.get("id").getAsString()));
        // The chosen tutor is the question's "answered_by" until one answers; else it goes to every tutor.
        question.addProperty("ask_type", fields.has("designate_tutor_id") ? "to_designate" : "to_open");
        if (fields.has("designate_tutor_id")) {
            question.addProperty("assignee_id", fields.get("designate_tutor_id").getAsInt());
            question.add("answered_by", person(store, fields.get("designate_tutor_id").getAsString()));
            if (quota.has("designate_tutor")) quota.addProperty("designate_tutor", quota.get("designate_tutor").getAsInt() - 1);
        }
        // A question asked from a quiz keeps its quiz, the answer chosen and the topic.
        if (fields.has("quiz_id")) question.add("quiz_id", fields.get("quiz_id"));
        if (fields.has("quiz_answer")) question.addProperty("quiz_answer", fields.get("quiz_answer").getAsInt());
        if (fields.has("topic_id")) question.addProperty("topic_id", fields.get("topic_id").getAsInt());
        JsonObject curriculum = store.find("curriculums", "id", AccountRoutes.str(user, "asking_curriculum_id"));
        if (curriculum != null) question.add("curriculum", curriculum.deepCopy());
        if (call.param("picture") != null) {
            // The photo as the backend keeps it: a picture and its thumbnail on this server.
            question.addProperty("picture_url", host(call) + "files/picture/" + call.param("picture"));
            question.addProperty("picture_thumb_url", host(call) + "files/picture/thumb_" + call.param("picture"));
        }
        for (String slot : new String[]{"starts_at", "ends_at"}) {
            if (fields.has(slot)) question.add(slot, fields.get(slot));
        }
        question.addProperty("created_at", AccountRoutes.now());
        question.addProperty("updated_at", AccountRoutes.now());
        question.addProperty("last_active_at", AccountRoutes.now());
        question.addProperty("expected_cancel_at", later(EXPIRES_AFTER));
        if (again == null) store.insert("questions", question);
        // Its real-time channel: the client reads the question's id from the name.
        question.addProperty("pubnub_channel_name", "question_" + question.get("id").getAsInt());
        JsonObject data = new JsonObject();
        data.add("question", question);
        data.addProperty("qqt_id", timed ? 2 : 1);
        return BackendStandIn.ok(data);
    }

    private static MockResponse history(BackendStandIn.Call call, BackendStandIn.Store store) {
        JsonObject user = AccountRoutes.signedIn(call, store);
        if (user == null) return AccountRoutes.notSignedIn();
        String statuses = call.request.getRequestUrl().queryParameterValues("statuses[]").toString();
        String type = call.param("type");
        JsonArray list = new JsonArray();
        for (JsonObject q : store.table("questions")) {
            boolean mine = askerId(q) == user.get("id").getAsInt();
            boolean ofType = type == null || type.equals(AccountRoutes.str(q, "question_type"));
            boolean inState = statuses.equals("[]") || statuses.contains(String.valueOf(AccountRoutes.str(q, "aasm_state")));
            // A record stored without its last activity (as other routes store them) was last active when last changed.
            if (!q.has("last_active_at")) q.add("last_active_at", q.has("updated_at") ? q.get("updated_at") : q.get("created_at"));
            if (mine && ofType && inState) list.add(q);
        }
        JsonObject data = new JsonObject();
        data.add("questions", list);
        data.addProperty("ongoing_question_count", list.size());
        data.addProperty("history_question_count", list.size());
        data.addProperty("current_page", 1);
        data.addProperty("total_pages", 1);
        data.add("favorite_tutor", null);
        data.addProperty("is_newbie", list.size() == 0);
        return BackendStandIn.ok(data);
    }

    /** This server's address, as the app reached it (files it keeps are named under it). */
    private static String host(BackendStandIn.Call call) {
        return call.request.getRequestUrl().newBuilder().encodedPath("/").query(null).build().toString();
    }

    /** The asking student's id: "student_id", or the id of "asked_by" (as other routes store them). */
    static int askerId(JsonObject q) {
        if (q.has("student_id")) return q.get("student_id").getAsInt();
        JsonElement by = q.get("asked_by");
        return by != null && by.isJsonObject() && by.getAsJsonObject().has("id") ? by.getAsJsonObject().get("id").getAsInt() : -1;
    }

    private static MockResponse setState(BackendStandIn.Call call, BackendStandIn.Store store,
                                         String state, String assignee) {
        JsonObject user = AccountRoutes.signedIn(call, store);
        if (user == null) return AccountRoutes.notSignedIn();
        JsonObject question = store.find("questions", "id", call.pathParams.get("question_id"));
        if (question == null) return BackendStandIn.error(404, "404", "No such question.");
        if (state != null) question.addProperty("aasm_state", state);
        if (assignee != null) {
            // The designated tutor is the question's "answered_by" until one answers.
            question.remove("answered_by");
            question.addProperty("ask_type", assignee.isEmpty() ? "to_open" : "to_designate");
            if (assignee.isEmpty()) question.remove("assignee_id");
            else {
                question.addProperty("assignee_id", Integer.parseInt(assignee));
                question.add("answered_by", person(store, assignee));
            }
        }
        JsonObject data = new JsonObject();
        data.add("question", question);
        return BackendStandIn.ok(data);
    }

    /**
     * The student cancels a question no tutor has taken yet: the question (or lesson) that asking it
     * took from his quota is returned.
     */
    private static MockResponse cancel(BackendStandIn.Call call, BackendStandIn.Store store) {
        JsonObject user = AccountRoutes.signedIn(call, store);
        JsonObject question = store.find("questions", "id", call.pathParams.get("question_id"));
        boolean open = question != null && "open".equals(AccountRoutes.str(question, "aasm_state"));
        MockResponse answer = setState(call, store, "cancelled", null);
        if (user == null || !open || askerId(question) != user.get("id").getAsInt()) return answer;
        giveBack(store, question);
        return answer;
    }

    /** The question (or lesson) that asking the question took goes back to its student's quota. */
    private static void giveBack(BackendStandIn.Store store, JsonObject question) {
        JsonObject quota = store.find("question_quotas", "user_id", String.valueOf(askerId(question)));
        String counter = "time_based".equals(AccountRoutes.str(question, "question_type")) ? "time_based" : "remaining";
        if (quota != null) quota.addProperty(counter, (quota.has(counter) ? quota.get(counter).getAsInt() : 0) + 1);
    }

    /**
     * An open question that no tutor picked by its "expected_cancel_at" (on the stand-in's clock)
     * expires: the student is told on its real-time channel, as of a pick, and gets back what asking
     * it took.
     */
    static void expire(BackendStandIn.Store store) {
        for (JsonObject q : store.table("questions")) {
            if (!"open".equals(AccountRoutes.str(q, "aasm_state")) || AccountRoutes.str(q, "expected_cancel_at") == null) continue;
            try {
                java.util.Date due = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss Z", java.util.Locale.US).parse(AccountRoutes.str(q, "expected_cancel_at"));
                if (due.getTime() > BackendStandIn.now()) continue;
            } catch (java.text.ParseException e) {
                throw new IllegalStateException("expected_cancel_at", e);
            }
            q.addProperty("aasm_state", "expired");
            q.addProperty("updated_at", AccountRoutes.now());
            giveBack(store, q);
            announce(q, "expire");
        }
    }

    /** A user as a question's "asked_by" or "answered_by", in the fields the lists and the chat room read. */
    static JsonObject person(BackendStandIn.Store store, String id) {
        JsonObject user = store.find("users", "id", id);
        String name = user != null ? AccountRoutes.str(user, "username") : "";
        JsonObject by = new JsonObject();
        by.addProperty("id", Integer.parseInt(id));
        by.addProperty("username", name);
        by.addProperty("display_name", name);
        by.addProperty("profile_pic_url", user != null ? AccountRoutes.pictureUrl(user) : "");
        by.add("instructor_ids", new JsonArray());
        return by;
    }

    /** How long a question waits for a tutor before it expires. */
    static final long EXPIRES_AFTER = 24 * 3_600_000L;

    /** The time that far from now, in the server's format. */
    static String later(long millis) {
        return new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss Z", java.util.Locale.US).format(new java.util.Date(BackendStandIn.now() + millis));
    }

    /**
     * A change of the question (action "pick": a tutor's pick, "expire": its expiry), announced on
     * the question's real-time channel (the student's question list refreshes on a pick).
     */
    static void announce(JsonObject question, String action) {
        JsonObject p = new JsonObject();
        p.addProperty("pubnub_channel_type", "question");
        p.addProperty("recipient", "to_both");
        p.addProperty("asked_by", askerId(question));
        JsonElement by = question.get("answered_by");
        if (by != null && by.isJsonObject()) p.add("answered_by", by.getAsJsonObject().get("id"));
        p.addProperty("message_action", action);
        p.addProperty("aasm_state", AccountRoutes.str(question, "aasm_state"));
        p.addProperty("timestamp", AccountRoutes.now());
        p.addProperty("ms_timestamp", System.currentTimeMillis());
        ChatRoutes.publish(AccountRoutes.str(question, "pubnub_channel_name"), p);
    }

    /** The student takes the tutor who picked the question: the session starts. */
    private static MockResponse acceptTutor(BackendStandIn.Call call, BackendStandIn.Store store) {
        JsonObject question = pickedQuestion(call, store);
        if (question == null) return BackendStandIn.error(422, "20-310-0009-004", "No tutor is waiting for your answer.");
        question.addProperty("aasm_state", "on_going");
        question.addProperty("updated_at", AccountRoutes.now());
        return BackendStandIn.ok(null);
    }

    /**
     * The student turns down the tutor who picked the question: it waits for a tutor again, that
     * tutor no longer sees it, and one rejection fewer is left.
     */
    private static MockResponse rejectTutor(BackendStandIn.Call call, BackendStandIn.Store store) {
        JsonObject question = pickedQuestion(call, store);
        if (question == null) return BackendStandIn.error(422, "20-310-0009-004", "No tutor is waiting for your answer.");
        int left = question.has("reject_remaining_count") ? question.get("reject_remaining_count").getAsInt() : 0;
        if (left <= 0) return BackendStandIn.error(422, "20-310-0009-007", "You cannot turn down another tutor.");
        JsonArray rejected = question.has("rejected_by") ? question.getAsJsonArray("rejected_by") : new JsonArray();
        rejected.add(question.getAsJsonObject("answered_by").get("id").getAsString());
        question.add("rejected_by", rejected);
        question.remove("answered_by");
        question.addProperty("reject_remaining_count", left - 1);
        question.addProperty("aasm_state", "open");
        question.addProperty("updated_at", AccountRoutes.now());
        return BackendStandIn.ok(null);
    }

    /** The signed-in student's question that a tutor has picked, else null. */
    private static JsonObject pickedQuestion(BackendStandIn.Call call, BackendStandIn.Store store) {
        JsonObject user = AccountRoutes.signedIn(call, store);
        JsonObject question = store.find("questions", "id", call.pathParams.get("question_id"));
        if (user == null || question == null || askerId(question) != user.get("id").getAsInt()) return null;
        return "picked".equals(AccountRoutes.str(question, "aasm_state")) && question.has("answered_by") ? question : null;
    }

    /** The text fields of a multipart body (files are read as text and not kept). */
    private static JsonObject multipart(BackendStandIn.Call call) {
        JsonObject fields = call.params.deepCopy();
        String type = call.request.getHeader("Content-Type");
        if (type != null && type.contains("multipart")) {
            String body = call.body;
            Matcher m = PART.matcher(body);
            while (m.find()) {
                if (!m.group(0).contains("filename=")) fields.addProperty(m.group(1), m.group(2));
            }
        }
        for (java.util.Map.Entry<String, JsonElement> e : call.params.entrySet()) fields.add(e.getKey(), e.getValue());
        return fields;
    }
}
