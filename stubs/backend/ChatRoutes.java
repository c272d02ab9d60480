// Stand-in for the app's own backend and its real-time channel (PubNub): chat messages, session rating, favourite and blocked tutors, tutor profiles.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.mockwebserver.MockResponse;

/**
 * Tables: "questions" (each with "asked_by" and "answered_by" user records and a
 * "pubnub_channel_name"), "messages" (by "question_id"), "favorite_tutors" and "black_lists"
 * (records {"student_id", "tutor_id"}), "ratings". Tutors are the "users" with role Tutor.
 *
 * <p>A message sent to a question is stored and published on the question's channel; the app
 * receives it through its PubNub client, which the host setting points at this server, by the
 * subscribe long-poll answered here ("d" holds the payload as a JSON string, as the app reads it).
 */
final class ChatRoutes {
    private ChatRoutes() {}

    /** Messages published on real-time channels, oldest first: {"channel", "timetoken", "payload"}. */
    private static final List<JsonObject> PUBLISHED = new ArrayList<>();
    private static long lastTimetoken = System.currentTimeMillis() * 10000L;

    static void register(BackendStandIn s) {
        s.route("GET", "/api/v2/questions/{question_id}", ChatRoutes::question);
        s.route("GET", "/api/v2/questions/{question_id}/messages", ChatRoutes::messages);
        s.route("POST", "/api/v2/questions/{question_id}/messages", ChatRoutes::postMessage);
        s.route("GET", "/api/v2/questions/{question_id}/stage_expiration", ChatRoutes::stage);
        s.route("PATCH", "/api/v2/questions/{question_id}/finish", ChatRoutes::finish);
        s.route("PATCH", "/api/v2/questions/{question_id}/transform_stage", ChatRoutes::transformStage);
        s.route("POST", "/api/v2/questions/{question_id}/read", (call, store) -> BackendStandIn.ok(0));
        s.route("POST", "/api/v2/tutors/{tutor_id}/questions/{question_id}/read", (call, store) -> BackendStandIn.ok(null));
        s.route("POST", "/api/v2/students/{student_id}/questions/{id}/rate", ChatRoutes::rate);
        s.route("PATCH", "/api/v3/endorsements/{id}", ChatRoutes::endorse);
        s.route("GET", "/api/v2/messages/system_messages_list", (call, store) -> {
            if (AccountRoutes.signedIn(call, store) == null) return AccountRoutes.notSignedIn();
            JsonObject data = new JsonObject();
            data.add("system_message_list", store.all("system_messages"));
            return BackendStandIn.ok(data);
        });
        s.route("POST", "/api/v2/questions/{question_id}/messages/system_messages", ChatRoutes::systemMessage);
        s.route("GET", "/api/v2/questions/{question_id}/subtopics", ChatRoutes::subtopics);
        s.route("PATCH", "/api/v2/questions/{question_id}/subtopics", ChatRoutes::tagSubtopics);
        s.route("GET", "/api/v2/students/{student_id}/favorite_tutors", ChatRoutes::favoriteTutors);
        s.route("POST", "/api/v2/students/{student_id}/favorite_tutors/{tutor_id}/follow", ChatRoutes::follow);
        s.route("PATCH", "/api/v2/students/{user_id}/favorite_tutors/{tutor_id}/unfollow", ChatRoutes::unfollow);
        s.route("GET", "/api/v3/students/recent_tutors", ChatRoutes::recentTutors);
        s.route("GET", "/api/v3/students/top_tutors", ChatRoutes::topTutors);
        s.route("GET", "/api/v3/students/black_lists", ChatRoutes::blackList);
        s.route("POST", "/api/v3/students/black_lists/{tutor_id}/block", ChatRoutes::block);
        s.route("DELETE", "/api/v3/students/black_lists/{tutor_id}/unblock", ChatRoutes::unblock);
        // The real-time channel (PubNub's HTTP interface).
        s.route("GET", "/v2/subscribe/{sub_key}/{channels}/0", ChatRoutes::subscribe);
        s.route("GET", "/v2/presence/sub-key/{sub_key}/channel/{channels}/heartbeat", ChatRoutes::presenceOk);
        s.route("GET", "/v2/presence/sub-key/{sub_key}/channel/{channels}/leave", ChatRoutes::presenceOk);
        s.route("GET", "/v2/presence/sub-key/{sub_key}/channel/{channels}/uuid/{uuid}/data", ChatRoutes::presenceOk);
    }

    // --- questions and messages ---------------------------------------------------------------

    private static MockResponse question(BackendStandIn.Call call, BackendStandIn.Store store) {
        JsonObject question = store.find("questions", "id", call.pathParams.get("question_id"));
        if (question == null) return BackendStandIn.error(404, "20-300-0001-000", "This question does not exist.");
        JsonObject data = new JsonObject();
        data.add("question", question);
        return BackendStandIn.ok(data);
    }

    private static MockResponse messages(BackendStandIn.Call call, BackendStandIn.Store store) {
        JsonObject me = AccountRoutes.signedIn(call, store);
        if (me == null) return AccountRoutes.notSignedIn();
        String questionId = call.pathParams.get("question_id");
        JsonArray messages = new JsonArray();
        List<JsonObject> rows = store.table("messages");
        // Newest first, as the app reverses the list to show it.
        for (int i = rows.size() - 1; i >= 0; i--) {
            if (questionId.equals(str(rows.get(i), "question_id"))) messages.add(rows.get(i));
        }
        JsonObject data = new JsonObject();
        data.add("messages", messages);
        data.addProperty("last_tutor_read_message_id", -1);
        return BackendStandIn.ok(data);
    }

    private static MockResponse postMessage(BackendStandIn.Call call, BackendStandIn.Store store) {
        JsonObject me = AccountRoutes.signedIn(call, store);
        if (me == null) return AccountRoutes.notSignedIn();
        JsonObject question = store.find("questions", "id", call.pathParams.get("question_id"));
        if (question == null) return BackendStandIn.error(404, "20-300-0001-000", "This question does not exist.");
        Multipart form = new Multipart(call);
        String type = form.field("mtype");
        if (type == null || type.isEmpty()) return BackendStandIn.error(422, "20-300-0002-000", "The message has no type.");
        String description = form.field("description");
        if ("text".equals(type) && (description == null || description.trim().isEmpty())) {
            return BackendStandIn.error(422, "20-300-0003-000", "The message is empty.");
        }

        JsonObject message = new JsonObject();
        message.addProperty("mtype", type);
        message.addProperty("description", description);
        message.addProperty("question_id", question.get("id").getAsInt());
        message.addProperty("gallara_uid", me.get("id").getAsInt());
        message.addProperty("message_action", "content");
        message.addProperty("created_at", now());
        message.addProperty("updated_at", now());
        if (form.hasFile("image")) message.addProperty("picture_url", fileUrl(call, "image"));
        if (form.hasFile("audio_record")) message.addProperty("audio_record_url", fileUrl(call, "audio"));
        String canned = call.param("canned_message_id");
        if (canned != null) message.addProperty("canned_message_id", Integer.parseInt(canned));
        String replyTo = call.param("reply_to_message_id");
        JsonObject replied = replyTo == null ? null : store.find("messages", "id", replyTo);
        if (replied != null) message.add("reply_to", replied.deepCopy());
        store.insert("messages", message);

        publish(str(question, "pubnub_channel_name"), pubnubPayload(message, question, me));

        JsonObject data = new JsonObject();
        JsonArray list = new JsonArray();
        list.add(message);
        data.add("messages", list);
        return BackendStandIn.ok(data);
    }

    /** The real-time payload of a question message, in the fields PubnubMessage reads. */
    private static JsonObject pubnubPayload(JsonObject message, JsonObject question, JsonObject sender) {
        JsonObject p = new JsonObject();
        p.addProperty("pubnub_channel_type", "question");
        p.addProperty("recipient", "to_both");
        p.add("asked_by", idOf(question.get("asked_by")));
        p.add("answered_by", idOf(question.get("answered_by")));
        p.addProperty("id", message.get("id").getAsInt());
        p.addProperty("mType", str(message, "mtype"));
        p.addProperty("message_action", str(message, "message_action"));
        p.addProperty("from", str(sender, "id"));
        p.addProperty("username", str(sender, "username"));
        p.addProperty("text", str(message, "description"));
        p.addProperty("timestamp", str(message, "created_at"));
        p.addProperty("ms_timestamp", System.currentTimeMillis());
        if (message.has("picture_url")) p.addProperty("fullImage", str(message, "picture_url"));
        if (message.has("audio_record_url")) p.addProperty("audioRecordUrl", str(message, "audio_record_url"));
        if (message.has("reply_to")) p.add("reply_to", message.get("reply_to"));
        return p;
    }

    // --- the session's stages (1 begin, 2 clarify, 3 waiting for the student to end, 4 accomplished) ---

    private static final String[] STAGE_ACTIONS = {"begin_answer", "clarify", "waiting", "accomplish"};

    private static MockResponse stage(BackendStandIn.Call call, BackendStandIn.Store store) {
        JsonObject question = store.find("questions", "id", call.pathParams.get("question_id"));
        if (question == null) return BackendStandIn.error(404, "20-300-0001-000", "This question does not exist.");
        return BackendStandIn.ok(stageData(question));
    }

    /** A new stage starts a ten-minute expiry; accomplishing it leaves the session to be rated. */
    private static MockResponse transformStage(BackendStandIn.Call call, BackendStandIn.Store store) {
        JsonObject me = AccountRoutes.signedIn(call, store);
        if (me == null) return AccountRoutes.notSignedIn();
        JsonObject question = store.find("questions", "id", call.pathParams.get("question_id"));
        if (question == null) return BackendStandIn.error(404, "20-300-0001-000", "This question does not exist.");
        int stage = java.util.Arrays.asList(STAGE_ACTIONS).indexOf(call.param("action")) + 1;
        if (stage == 0) return BackendStandIn.error(422, "20-300-0004-000", "This stage does not exist.");
        question.addProperty("answer_stage", stage);
        question.addProperty("current_stage_expired_at", format(new Date(System.currentTimeMillis() + 600_000L)));
        // Both sides learn the new stage on the question's channel.
        notice(store, question, me, STAGE_ACTIONS[stage - 1], STAGE_NOTICES[stage - 1]);
        // The asker's confirmation ends the session: it waits for its rating.
        if (stage == 4) {
            question.addProperty("aasm_state", "unrated");
            notice(store, question, me, "end_session", "The session has ended.");
        }
        return BackendStandIn.ok(stageData(question));
    }

    private static final String[] STAGE_NOTICES = {"The tutor has started answering.",
            "The student has more to ask.", "The tutor asks to end the session.", "The student has confirmed the end of the session."};

    /** A notice of the room (message_action names it), stored and published on the question's channel. */
    private static void notice(BackendStandIn.Store store, JsonObject question, JsonObject sender, String action, String text) {
        JsonObject notice = new JsonObject();
        notice.addProperty("mtype", "text");
        notice.addProperty("description", text);
        notice.addProperty("question_id", question.get("id").getAsInt());
        notice.addProperty("gallara_uid", sender.get("id").getAsInt());
        notice.addProperty("message_action", action);
        notice.addProperty("created_at", now());
        notice.addProperty("updated_at", now());
        store.insert("messages", notice);
        publish(str(question, "pubnub_channel_name"), pubnubPayload(notice, question, sender));
    }

    /** One of the backend's system messages ("system_message_id"), sent to the room as a "system_message". */
    private static MockResponse systemMessage(BackendStandIn.Call call, BackendStandIn.Store store) {
        JsonObject me = AccountRoutes.signedIn(call, store);
        if (me == null) return AccountRoutes.notSignedIn();
        JsonObject question = store.find("questions", "id", call.pathParams.get("question_id"));
        if (question == null) return BackendStandIn.error(404, "20-300-0001-000", "This question does not exist.");
        JsonObject template = store.find("system_messages", "system_message_id", call.param("system_message_id"));
        if (template == null) return BackendStandIn.error(422, "20-300-0005-000", "This system message does not exist.");
        notice(store, question, me, "system_message", str(template, "message_body"));
        return BackendStandIn.ok(null);
    }

    /** The asker ends the session: the question waits for its rating. */
    private static MockResponse finish(BackendStandIn.Call call, BackendStandIn.Store store) {
        JsonObject me = AccountRoutes.signedIn(call, store);
        if (me == null) return AccountRoutes.notSignedIn();
        JsonObject question = store.find("questions", "id", call.pathParams.get("question_id"));
        if (question == null) return BackendStandIn.error(404, "20-300-0001-000", "This question does not exist.");
        question.addProperty("aasm_state", "unrated");
        question.addProperty("answer_stage", 4);
        // Both sides learn it on the question's channel: the room shows the notice and ends.
        notice(store, question, me, "end_session", "The session has ended.");
        JsonObject data = new JsonObject();
        data.add("question", question);
        return BackendStandIn.ok(data);
    }

    private static JsonObject stageData(JsonObject question) {
        JsonObject data = new JsonObject();
        data.addProperty("answer_stage", question.has("answer_stage") ? question.get("answer_stage").getAsInt() : 1);
        data.addProperty("current_stage_expired_at", question.has("current_stage_expired_at")
                ? str(question, "current_stage_expired_at") : format(new Date(System.currentTimeMillis() + 600_000L)));
        return data;
    }

    // --- rating -------------------------------------------------------------------------------

    private static MockResponse rate(BackendStandIn.Call call, BackendStandIn.Store store) {
        JsonObject me = AccountRoutes.signedIn(call, store);
        if (me == null) return AccountRoutes.notSignedIn();
        JsonObject question = store.find("questions", "id", call.pathParams.get("id"));
        if (question == null) return BackendStandIn.error(404, "20-300-0001-000", "This question does not exist.");
        String score = call.param("score");
        int value = score == null ? 0 : Integer.parseInt(score);
        if (value < 1 || value > 5) return BackendStandIn.error(422, "20-400-0001-000", "Please choose a rating from 1 to 5 stars.");
        JsonObject rating = new JsonObject();
        rating.addProperty("question_id", question.get("id").getAsInt());
        rating.addProperty("student_id", me.get("id").getAsInt());
        rating.addProperty("score", value);
        rating.addProperty("comment", call.param("comment"));
        store.insert("ratings", rating);
        TutorRoutes.review(store, question, me, value, call.param("comment"));
        question.addProperty("aasm_state", "finished");

        JsonObject rate = new JsonObject();
        rate.add("question", question);
        JsonObject data = new JsonObject();
        data.add("rate", rate);
        data.add("question", question);
        return BackendStandIn.ok(data);
    }

    /** The asker endorses a session (or its tutor approves or refuses the endorsement): stored as {"question_id", "user_id", "action"}. */
    private static MockResponse endorse(BackendStandIn.Call call, BackendStandIn.Store store) {
        JsonObject me = AccountRoutes.signedIn(call, store);
        if (me == null) return AccountRoutes.notSignedIn();
        JsonObject question = store.find("questions", "id", call.pathParams.get("id"));
        if (question == null) return BackendStandIn.error(404, "20-300-0001-000", "This question does not exist.");
        String action = call.param("action");
        if (!java.util.Arrays.asList("endorse", "approve", "refuse").contains(action)) {
            return BackendStandIn.error(422, "20-400-0002-000", "This endorsement action does not exist.");
        }
        JsonObject row = new JsonObject();
        row.addProperty("question_id", question.get("id").getAsInt());
        row.addProperty("user_id", me.get("id").getAsInt());
        row.addProperty("action", action);
        store.insert("endorsements", row);
        question.addProperty("endorsement_state", action);
        return BackendStandIn.ok(null);
    }

    // --- concept tags (table "subtopics": {"id", "name", "subject_id"}) ------------------------

    private static MockResponse subtopics(BackendStandIn.Call call, BackendStandIn.Store store) {
        JsonObject me = AccountRoutes.signedIn(call, store);
        if (me == null) return AccountRoutes.notSignedIn();
        JsonObject question = store.find("questions", "id", call.pathParams.get("question_id"));
        if (question == null) return BackendStandIn.error(404, "20-300-0001-000", "This question does not exist.");
        return BackendStandIn.ok(subtopicData(store, question));
    }

    /** The tutor tags the question with subtopics of its subject ("subtopic_ids"). */
    private static MockResponse tagSubtopics(BackendStandIn.Call call, BackendStandIn.Store store) {
        JsonObject me = AccountRoutes.signedIn(call, store);
        if (me == null) return AccountRoutes.notSignedIn();
        JsonObject question = store.find("questions", "id", call.pathParams.get("question_id"));
        if (question == null) return BackendStandIn.error(404, "20-300-0001-000", "This question does not exist.");
        JsonElement ids = call.params.get("subtopic_ids");
        JsonArray tagged = new JsonArray();
        for (JsonElement subtopic : subtopicData(store, question).getAsJsonArray("subtopics")) {
            if (ids != null && ids.isJsonArray() && ids.getAsJsonArray().contains(subtopic.getAsJsonObject().get("id"))) tagged.add(subtopic);
        }
        question.add("tutor_defined_subtopics", tagged);
        return BackendStandIn.ok(subtopicData(store, question));
    }

    private static JsonObject subtopicData(BackendStandIn.Store store, JsonObject question) {
        JsonElement subject = question.get("subject");
        String subjectId = subject != null && subject.isJsonObject() ? str(subject.getAsJsonObject(), "id") : null;
        JsonArray subtopics = new JsonArray();
        for (JsonObject row : store.table("subtopics")) {
            if (subjectId != null && subjectId.equals(str(row, "subject_id"))) {
                JsonObject s = new JsonObject();
                s.add("id", row.get("id"));
                s.add("name", row.get("name"));
                subtopics.add(s);
            }
        }
        JsonObject data = new JsonObject();
        data.add("subtopics", subtopics);
        data.add("question", question);
        return data;
    }

    // --- favourite tutors ---------------------------------------------------------------------

    private static final int FAVORITE_QUOTA = 5;

    private static MockResponse favoriteTutors(BackendStandIn.Call call, BackendStandIn.Store store) {
        JsonObject me = AccountRoutes.signedIn(call, store);
        if (me == null) return AccountRoutes.notSignedIn();
        return BackendStandIn.ok(favoriteData(me, store));
    }

    private static MockResponse follow(BackendStandIn.Call call, BackendStandIn.Store store) {
        JsonObject me = AccountRoutes.signedIn(call, store);
        if (me == null) return AccountRoutes.notSignedIn();
        JsonObject tutor = tutor(store, call.pathParams.get("tutor_id"));
        if (tutor == null) return BackendStandIn.error(404, "20-500-0001-000", "This tutor does not exist.");
        if (link(store, "favorite_tutors", me, tutor) == null) {
            if (links(store, "favorite_tutors", me).size() >= FAVORITE_QUOTA) {
                return BackendStandIn.error(422, "20-500-0002-000", "Your favourite tutor list is full.");
            }
            JsonObject row = new JsonObject();
            row.addProperty("student_id", me.get("id").getAsInt());
            row.addProperty("tutor_id", tutor.get("id").getAsInt());
            store.insert("favorite_tutors", row);
        }
        return BackendStandIn.ok(favoriteData(me, store));
    }

    private static MockResponse unfollow(BackendStandIn.Call call, BackendStandIn.Store store) {
        JsonObject me = AccountRoutes.signedIn(call, store);
        if (me == null) return AccountRoutes.notSignedIn();
        JsonObject tutor = tutor(store, call.pathParams.get("tutor_id"));
        if (tutor == null) return BackendStandIn.error(404, "20-500-0001-000", "This tutor does not exist.");
        store.table("favorite_tutors").remove(link(store, "favorite_tutors", me, tutor));
        return BackendStandIn.ok(favoriteData(me, store));
    }

    private static JsonObject favoriteData(JsonObject me, BackendStandIn.Store store) {
        JsonArray tutors = new JsonArray();
        for (JsonObject row : links(store, "favorite_tutors", me)) {
            JsonObject tutor = tutor(store, str(row, "tutor_id"));
            if (tutor == null) continue;
            JsonObject t = new JsonObject();
            t.addProperty("gallara_uid", tutor.get("id").getAsInt());
            t.addProperty("username", str(tutor, "username"));
            t.addProperty("profile_pic_url", AccountRoutes.pictureUrl(tutor));
            t.addProperty("active", true);
            t.addProperty("is_busy", false);
            t.add("rating", rating(store, tutor));
            JsonObject seeded = store.find("tutors", "id", str(tutor, "id"));
            if (seeded != null) t.add("last_actived_at", seeded.get("last_actived_at"));
            tutors.add(t);
        }
        JsonObject data = new JsonObject();
        data.add("favorite_tutors", tutors);
        data.addProperty("available_quota", FAVORITE_QUOTA - tutors.size());
        data.addProperty("available_favorite", FAVORITE_QUOTA);
        data.addProperty("quota_used", 0);
        data.addProperty("has_favorited", tutors.size());
        data.addProperty("has_paid", false);
        data.addProperty("paid_available_quota", 0);
        return data;
    }

    /** Tutors of the questions the student asked, latest first, each once. */
    private static MockResponse recentTutors(BackendStandIn.Call call, BackendStandIn.Store store) {
        JsonObject me = AccountRoutes.signedIn(call, store);
        if (me == null) return AccountRoutes.notSignedIn();
        JsonArray tutors = new JsonArray();
        List<String> seen = new ArrayList<>();
        List<JsonObject> questions = store.table("questions");
        for (int i = questions.size() - 1; i >= 0; i--) {
            JsonObject q = questions.get(i);
            if (!str(me, "id").equals(str(idObject(q.get("asked_by")), "id")) || "open".equals(str(q, "aasm_state"))) continue;
            JsonObject answerer = idObject(q.get("answered_by"));
            String tutorId = str(answerer, "id");
            JsonObject tutor = tutorId == null ? null : tutor(store, tutorId);
            if (tutor == null || seen.contains(tutorId)) continue;
            seen.add(tutorId);
            JsonObject t = new JsonObject();
            t.addProperty("id", tutor.get("id").getAsInt());
            t.addProperty("username", str(tutor, "username"));
            t.addProperty("display_name", str(tutor, "username"));
            t.addProperty("profile_pic_url", AccountRoutes.pictureUrl(tutor));
            t.addProperty("active", true);
            t.addProperty("is_followed", link(store, "favorite_tutors", me, tutor) != null);
            tutors.add(t);
        }
        JsonObject data = new JsonObject();
        data.add("tutors", tutors);
        return BackendStandIn.ok(data);
    }

    /** Per seeded subject, its tutors (seed "tutors" by "subject_ids"), the best rated first in each badge slot. */
    private static MockResponse topTutors(BackendStandIn.Call call, BackendStandIn.Store store) {
        JsonObject me = AccountRoutes.signedIn(call, store);
        if (me == null) return AccountRoutes.notSignedIn();
        JsonArray subjects = new JsonArray();
        for (JsonObject subject : store.table("subjects")) {
            List<JsonObject> tutors = new ArrayList<>();
            for (JsonObject seeded : store.table("tutors")) {
                JsonArray ids = seeded.getAsJsonArray("subject_ids");
                JsonObject user = tutor(store, str(seeded, "id"));
                if (user != null && ids != null && ids.contains(subject.get("id"))) tutors.add(user);
            }
            if (tutors.isEmpty()) continue;
            tutors.sort((a, b) -> Float.compare(rating(store, b).getAsFloat(), rating(store, a).getAsFloat()));
            JsonObject s = new JsonObject();
            s.add("id", subject.get("id"));
            s.addProperty("description", str(subject, "description"));
            s.add("endorsement", null);
            String[] slots = {"most_endorsed_tutor", "most_efficient_tutor", "most_favorited_tutor"};
            for (int i = 0; i < slots.length && i < tutors.size(); i++) {
                JsonObject t = new JsonObject();
                t.add("gallara_uid", tutors.get(i).get("id"));
                t.addProperty("username", str(tutors.get(i), "username"));
                t.addProperty("profile_pic_url", AccountRoutes.pictureUrl(tutors.get(i)));
                t.addProperty("is_elite", false);
                s.add(slots[i], t);
            }
            subjects.add(s);
        }
        JsonObject data = new JsonObject();
        data.add("subjects", subjects);
        return BackendStandIn.ok(data);
    }

    /**
     * A tutor's profile as a student sees it (TutorRoutes answers the tutor's own): the tutor's
     * reviews (his account's appraises) are its appraisals and average, the favourite and block
     * links the student's.
     */
    static MockResponse tutorProfile(BackendStandIn.Call call, BackendStandIn.Store store) {
        JsonObject me = AccountRoutes.signedIn(call, store);
        if (me == null) return AccountRoutes.notSignedIn();
        JsonObject tutor = tutor(store, call.pathParams.get("tutor_id"));
        if (tutor == null) return BackendStandIn.error(404, "20-500-0001-000", "This tutor does not exist.");
        // The tutor's reviews, the same his dashboard reads (a student's rating joins them).
        JsonArray compliments = TutorRoutes.account(tutor, store).getAsJsonArray("appraises");
        int answered = 0;
        for (JsonObject q : store.table("questions")) {
            // A question still waiting for the tutor he was asked by name is not answered yet.
            if (!str(tutor, "id").equals(str(idObject(q.get("answered_by")), "id")) || "open".equals(str(q, "aasm_state"))) continue;
            answered++;
        }
        int favourited = 0;
        for (JsonObject row : store.table("favorite_tutors")) if (str(tutor, "id").equals(str(row, "tutor_id"))) favourited++;
        JsonObject p = new JsonObject();
        p.addProperty("tutor_name", str(tutor, "username"));
        p.addProperty("display_name", str(tutor, "username"));
        p.addProperty("school_name", str(tutor, "school_name"));
        p.addProperty("profile_pic_url", AccountRoutes.pictureUrl(tutor));
        p.addProperty("average_rate", TutorRoutes.averageRate(compliments, null));
        p.addProperty("answer_count", answered);
        p.addProperty("since_date", str(tutor, "created_at").substring(0, 10));
        p.addProperty("followed_students_count", favourited);
        p.addProperty("endorsement_count", 0);
        p.addProperty("is_followed", link(store, "favorite_tutors", me, tutor) != null);
        p.addProperty("tutor_introduction", AccountRoutes.orDefault(tutor, "tutor_introduction", ""));
        p.add("compliments", compliments);
        p.add("all_tutor_badges", new JsonArray());
        p.addProperty("presence", true);
        p.addProperty("is_busy", false);
        p.add("subject_categories", new JsonArray());
        p.add("last_cashout_amount", null);
        p.add("display_currency", null);
        p.add("endorsements", new JsonArray());
        p.add("top_answered_subjects", new JsonArray());
        p.add("instructors", new JsonArray());
        return BackendStandIn.ok(p);
    }

    // --- blocked tutors -----------------------------------------------------------------------

    private static MockResponse blackList(BackendStandIn.Call call, BackendStandIn.Store store) {
        JsonObject me = AccountRoutes.signedIn(call, store);
        if (me == null) return AccountRoutes.notSignedIn();
        return BackendStandIn.ok(blackListData(me, store));
    }

    private static MockResponse block(BackendStandIn.Call call, BackendStandIn.Store store) {
        JsonObject me = AccountRoutes.signedIn(call, store);
        if (me == null) return AccountRoutes.notSignedIn();
        JsonObject tutor = tutor(store, call.pathParams.get("tutor_id"));
        if (tutor == null) return BackendStandIn.error(404, "20-500-0001-000", "This tutor does not exist.");
        if (link(store, "black_lists", me, tutor) == null) {
            JsonObject row = new JsonObject();
            row.addProperty("student_id", me.get("id").getAsInt());
            row.addProperty("tutor_id", tutor.get("id").getAsInt());
            store.insert("black_lists", row);
            // A blocked tutor leaves the favourite list.
            store.table("favorite_tutors").remove(link(store, "favorite_tutors", me, tutor));
        }
        return BackendStandIn.ok(null);
    }

    private static MockResponse unblock(BackendStandIn.Call call, BackendStandIn.Store store) {
        JsonObject me = AccountRoutes.signedIn(call, store);
        if (me == null) return AccountRoutes.notSignedIn();
        JsonObject tutor = tutor(store, call.pathParams.get("tutor_id"));
        if (tutor == null) return BackendStandIn.error(404, "20-500-0001-000", "This tutor does not exist.");
        store.table("black_lists").remove(link(store, "black_lists", me, tutor));
        return BackendStandIn.ok(blackListData(me, store));
    }

    private static JsonObject blackListData(JsonObject me, BackendStandIn.Store store) {
        JsonArray list = new JsonArray();
        for (JsonObject row : links(store, "black_lists", me)) {
            JsonObject tutor = tutor(store, str(row, "tutor_id"));
            if (tutor == null) continue;
            JsonObject t = new JsonObject();
            t.addProperty("id", tutor.get("id").getAsInt());
            t.addProperty("username", str(tutor, "username"));
            t.addProperty("profile_pic_url", AccountRoutes.pictureUrl(tutor));
            list.add(t);
        }
        JsonObject data = new JsonObject();
        data.add("black_lists", list);
        return data;
    }

    /** A tutor's canned messages for the app launch (table "canned_messages", in CannedMessage's fields); none for a student. */
    static JsonArray cannedMessages(JsonObject user, BackendStandIn.Store store) {
        JsonArray messages = new JsonArray();
        if ("Tutor".equalsIgnoreCase(str(user, "role"))) store.table("canned_messages").forEach(messages::add);
        return messages;
    }

    // --- the real-time channel ----------------------------------------------------------------

    static void publish(String channel, JsonObject payload) {
        if (channel == null) return;
        synchronized (PUBLISHED) {
            JsonObject entry = new JsonObject();
            entry.addProperty("channel", channel);
            entry.addProperty("timetoken", nextTimetoken());
            entry.addProperty("payload", payload.toString());
            PUBLISHED.add(entry);
        }
    }

    private static long nextTimetoken() {
        lastTimetoken = Math.max(lastTimetoken + 1, System.currentTimeMillis() * 10000L);
        return lastTimetoken;
    }

    /**
     * tt=0 is the handshake: the current timetoken, no messages. Later calls get the messages
     * published on the channels after tt, or, when there are none, an empty answer after the
     * long poll's wait.
     */
    private static MockResponse subscribe(BackendStandIn.Call call, BackendStandIn.Store store) {
        String tt = call.param("tt");
        // The sub_key path segment is never checked here; it is only echoed back in each message's
        // "k". PubNub refuses a subscribe whose key it does not know.
        long since = tt == null ? 0 : Long.parseLong(tt);
        // Only a comma escaped as %2C is decoded in the channel list, because the segment comes
        // from the encoded path. PubNub decodes the whole segment, so here a channel name with any
        // other escaped character matches no published entry.
        List<String> channels = List.of(call.pathParams.get("channels").replace("%2C", ",").split(","));
        JsonArray messages = new JsonArray();
        long timetoken;
        // The long poll: a subscribe with nothing newer waits (up to 4 s) for a publish. It waits on
        // the store, which lets the store go meanwhile; each answered call wakes it to look again.
        long end = System.currentTimeMillis() + 4_000;
        // The long poll gives up after at most 4 seconds and then answers with an empty message
        // list and the current timetoken. PubNub's own server holds a subscribe with nothing new
        // for minutes before it answers.
        try {
            while (since != 0 && lastTimetoken <= since && System.currentTimeMillis() < end) {
                store.wait(Math.max(1, end - System.currentTimeMillis()));
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        synchronized (PUBLISHED) {
            timetoken = Math.max(lastTimetoken, since);
            if (since != 0) {
                for (JsonObject entry : PUBLISHED) {
                    long t = entry.get("timetoken").getAsLong();
                    if (t <= since || !channels.contains(str(entry, "channel"))) continue;
                    JsonObject m = new JsonObject();
                    m.addProperty("a", "1");
                    m.addProperty("f", 0);
                    m.addProperty("c", str(entry, "channel"));
                    m.addProperty("b", str(entry, "channel"));
                    m.addProperty("k", call.pathParams.get("sub_key"));
                    m.addProperty("d", str(entry, "payload"));
                    JsonObject p = new JsonObject();
                    p.addProperty("t", String.valueOf(t));
                    // The region "r" is fixed at 1, both here and in the answer's own timetoken
                    // below. PubNub fills it with the region that served the message.
                    p.addProperty("r", 1);
                    m.add("p", p);
                    messages.add(m);
                }
            }
        }
        JsonObject t = new JsonObject();
        t.addProperty("t", String.valueOf(timetoken));
        t.addProperty("r", 1);
        JsonObject body = new JsonObject();
        body.add("t", t);
        body.add("m", messages);
        return new MockResponse().setResponseCode(200)
                .setHeader("Content-Type", "application/json; charset=utf-8").setBody(body.toString());
    }

    /**
     * Heartbeat, leave and the uuid data (state) calls all get this same fixed OK with an empty
     * payload, whatever they send, and nothing from them is kept. PubNub records presence from
     * heartbeats and leaves, and its state call stores the state it is given and sends it back in
     * the payload.
     */
    private static MockResponse presenceOk(BackendStandIn.Call call, BackendStandIn.Store store) {
        JsonObject body = new JsonObject();
        body.addProperty("status", 200);
        body.addProperty("message", "OK");
        body.addProperty("service", "Presence");
        body.add("payload", new JsonObject());
        return new MockResponse().setResponseCode(200)
                .setHeader("Content-Type", "application/json; charset=utf-8").setBody(body.toString());
    }

    // --- helpers ------------------------------------------------------------------------------

    private static JsonObject tutor(BackendStandIn.Store store, String id) {
        JsonObject user = store.find("users", "id", id);
        return user != null && "Tutor".equalsIgnoreCase(str(user, "role")) ? user : null;
    }

    private static JsonElement rating(BackendStandIn.Store store, JsonObject tutor) {
        JsonObject seeded = store.find("tutors", "id", str(tutor, "id"));
        return seeded != null && seeded.has("rating") ? seeded.get("rating") : new com.google.gson.JsonPrimitive(0);
    }

    private static List<JsonObject> links(BackendStandIn.Store store, String table, JsonObject student) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject row : store.table(table)) {
            if (str(student, "id").equals(str(row, "student_id"))) rows.add(row);
        }
        return rows;
    }

    private static JsonObject link(BackendStandIn.Store store, String table, JsonObject student, JsonObject tutor) {
        for (JsonObject row : links(store, table, student)) {
            if (str(tutor, "id").equals(str(row, "tutor_id"))) return row;
        }
        return null;
    }

    private static JsonObject idObject(JsonElement user) {
        return user != null && user.isJsonObject() ? user.getAsJsonObject() : new JsonObject();
    }

    private static JsonElement idOf(JsonElement user) {
        JsonObject u = idObject(user);
        return u.has("id") ? u.get("id") : com.google.gson.JsonNull.INSTANCE;
    }

    private static String fileUrl(BackendStandIn.Call call, String kind) {
        String host = call.request.getRequestUrl().newBuilder().encodedPath("/").query(null).build().toString();
        return host + "files/" + kind + "/" + nextTimetoken();
    }

    private static String now() {
        return format(new Date());
    }

    private static String format(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss Z", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(date);
    }

    private static String str(JsonObject o, String field) {
        JsonElement v = o == null ? null : o.get(field);
        return v == null || v.isJsonNull() ? null : v.getAsString();
    }

    /** The fields and file parts of a multipart/form-data body. */
    private static final class Multipart {
        private final String body;
        private final String boundary;

        Multipart(BackendStandIn.Call call) {
            String type = call.request.getHeader("Content-Type");
            Matcher m = type == null ? null : Pattern.compile("boundary=([^;]+)").matcher(type);
            boundary = m != null && m.find() ? m.group(1) : null;
            body = call.body;
        }

        /** The text of the part named name, or null. */
        String field(String name) {
            for (String part : parts()) {
                String head = part.substring(0, Math.max(0, part.indexOf("\r\n\r\n")));
                if (head.contains("name=\"" + name + "\"") && !head.contains("filename=")) {
                    String value = part.substring(part.indexOf("\r\n\r\n") + 4);
                    return value.endsWith("\r\n") ? value.substring(0, value.length() - 2) : value;
                }
            }
            return null;
        }

        boolean hasFile(String name) {
            for (String part : parts()) {
                if (part.contains("name=\"" + name + "\"; filename=")) return true;
            }
            return false;
        }

        private List<String> parts() {
            List<String> parts = new ArrayList<>();
            if (boundary == null || body == null) return parts;
            for (String part : body.split("--" + Pattern.quote(boundary))) {
                String p = part.startsWith("\r\n") ? part.substring(2) : part;
                if (!p.isEmpty() && !p.startsWith("--")) parts.add(p);
            }
            return parts;
        }
    }
}
