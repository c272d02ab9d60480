// Stand-in for the app's own backend: the tutor side (open questions, competition answers, dashboard, earnings, cash-out, bank and tax details).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import okhttp3.mockwebserver.MockResponse;

/**
 * Questions live in the table "questions" (the app's Question JSON); the tutor's own state (bank
 * details, tax declaration, cash-outs, reviews) in "tutor_accounts", one record per tutor, made on
 * first use. Open questions are those in "open", "competed" or "matching" that the tutor has not
 * declined; picking one makes it the tutor's ongoing session, and each answered session counts
 * toward the month's earnings until the tutor cashes out. A tutor whose own record says "is_eligible" also
 * earns the month's bonus rocket (see tier).
 */
final class TutorRoutes {
    private TutorRoutes() {}

    /** What one answered session pays, in the tutor's currency. */
    static final float SESSION_PAY = 25f;
    /** What each bonus rocket level pays an eligible tutor in a month, in the tutor's currency. */
    static final float BONUS_PAY = 100f;
    /** The month's bonus rocket targets (sessions, average rating, favourites) and its tier levels. */
    static final int BONUS_ANSWERED = 30, BONUS_FAVOURITED = 5, CAPPED_TIER = 3, TIER_SESSIONS = 10;
    static final float BONUS_RATING = 4.8f;
    static final String CURRENCY = "HKD";

    static void register(BackendStandIn s) {
        seed(s.store());
        s.route("GET", "/api/v2/tutors/{tutor_id}/questions_history", TutorRoutes::openQuestions);
        s.route("PATCH", "/api/v2/tutors/{tutor_id}/questions/{question_id}/pick", TutorRoutes::pick);
        s.route("PATCH", "/api/v2/tutors/{tutor_id}/questions/{question_id}/tutor_reject", TutorRoutes::reject);
        s.route("PATCH", "/api/v2/tutors/{id}/questions/{question_id}/answer", TutorRoutes::competitionAnswer);
        s.route("GET", "/api/v2/tutors/{tutor_id}/statistical_data", TutorRoutes::statisticalData);
        s.route("GET", "/api/v2/tutors/{tutor_id}/cashout", TutorRoutes::uncashed);
        s.route("POST", "/api/v2/tutors/{tutor_id}/cashout", TutorRoutes::cashOut);
        s.route("GET", "/api/v3/tutors/appraises", TutorRoutes::appraises);
        s.route("GET", "/api/v3/tutors/graphs", TutorRoutes::graphs);
        s.route("GET", "/api/v3/tutors/months", TutorRoutes::months);
        s.route("GET", "/api/v3/tutors/monthly_detail", TutorRoutes::monthlyDetail);
        s.route("GET", "/api/v3/tutors/monthly_questions", TutorRoutes::monthlyQuestions);
        s.route("GET", "/api/v3/tutors/cashout_histories", TutorRoutes::cashoutHistories);
        s.route("GET", "/api/v3/tutors/bank_lists", TutorRoutes::bankList);
        s.route("GET", "/api/v3/tutors/cashout_profile", TutorRoutes::cashoutProfile);
        s.route("PATCH", "/api/v3/tutors/bank", TutorRoutes::patchBank);
        s.route("POST", "/api/v3/tutors/identity_card", TutorRoutes::identityCard);
        s.route("POST", "/api/v3/users/profile/submit", TutorRoutes::submitApplication);
        s.route("GET", "/api/v3/colleges", (call, store) -> BackendStandIn.ok(store.all("colleges")));
        s.route("GET", "/api/v3/colleges/{college_id}/majors", (call, store) -> {
            JsonArray majors = new JsonArray();
            for (JsonObject m : store.table("majors")) {
                if (m.get("college_id").getAsString().equals(call.pathParams.get("college_id"))) majors.add(m);
            }
            return BackendStandIn.ok(majors);
        });
    }

    /** Open questions from the seeded student (a session, a competition, one asked of this tutor) and a few banks. */
    private static void seed(BackendStandIn.Store store) {
        if (store.table("banks").isEmpty()) {
            String[] banks = {"Bank of East Harbour", "City Savings Bank", "Peak Trust Bank"};
            for (int i = 0; i < banks.length; i++) {
                JsonObject bank = new JsonObject();
                bank.addProperty("id", i + 1);
                bank.addProperty("bank_name", banks[i]);
                bank.addProperty("is_active", true);
                store.table("banks").add(bank);
            }
        }
        if (store.find("questions", "id", "501") == null) {
            JsonObject normal = question(store, 501, "How do I factor x^2 - 5x + 6?", "normal", 1);
            store.table("questions").add(normal);
            JsonObject competition = question(store, 502, "Which option is the derivative of x^3?", "competition", 1);
            JsonObject info = new JsonObject();
            info.addProperty("competition_tutor_count", 1);
            info.addProperty("answer_options_count", 4);
            JsonArray right = new JsonArray();
            right.add(3);
            info.add("competition_answers", right);
            info.addProperty("competition_end_time", format(new Date(System.currentTimeMillis() + 3_600_000L)));
            info.addProperty("tutor_competition_answered_status", "not_answer_yet");
            info.addProperty("competition_answers_type", "character");
            competition.add("competition_info", info);
            store.table("questions").add(competition);
            JsonObject designated = question(store, 503, "Can you check my essay outline?", "normal", 2);
            designated.addProperty("ask_type", "to_designate");
            // Asked of the seed tutor: he is its "answered_by" until he answers or declines.
            designated.addProperty("assignee_id", 2);
            designated.add("answered_by", AskingRoutes.person(store, "2"));
            store.table("questions").add(designated);
        }
    }

    private static JsonObject question(BackendStandIn.Store store, int id, String description, String type, int subjectId) {
        JsonObject q = new JsonObject();
        q.addProperty("id", id);
        q.addProperty("description", description);
        q.addProperty("aasm_state", "open");
        q.addProperty("question_type", type);
        q.addProperty("ask_type", "to_open");
        q.addProperty("created_at", AccountRoutes.now());
        q.addProperty("updated_at", AccountRoutes.now());
        q.addProperty("expected_cancel_at", AskingRoutes.later(AskingRoutes.EXPIRES_AFTER));
        q.addProperty("pubnub_channel_name", "question_" + id);
        q.add("asked_by", AskingRoutes.person(store, "1"));
        JsonObject subject = store.find("subjects", "id", String.valueOf(subjectId));
        if (subject != null) q.add("subject", subject.deepCopy());
        JsonObject curriculum = store.find("curriculums", "id", "1");
        if (curriculum != null) q.add("curriculum", curriculum.deepCopy());
        q.addProperty("last_active_at", AccountRoutes.now());
        return q;
    }

    // ---- helpers ----

    /** The signed-in tutor, or null when the token names no tutor account. */
    private static JsonObject tutor(BackendStandIn.Call call, BackendStandIn.Store store) {
        JsonObject user = AccountRoutes.signedIn(call, store);
        return user != null && "Tutor".equalsIgnoreCase(AccountRoutes.str(user, "role")) ? user : null;
    }

    private static MockResponse notTutor() {
        return BackendStandIn.error(401, "20-100-0008-002", "Please log in again.");
    }

    /** The tutor's own record, made on first use. */
    static JsonObject account(JsonObject tutor, BackendStandIn.Store store) {
        String id = tutor.get("id").getAsString();
        JsonObject account = store.find("tutor_accounts", "tutor_id", id);
        if (account == null) {
            account = new JsonObject();
            account.addProperty("tutor_id", tutor.get("id").getAsInt());
            account.addProperty("is_tax_declared", false);
            account.add("bank", new JsonObject());
            account.add("cashouts", new JsonArray());
            account.add("appraises", seedAppraises());
            store.table("tutor_accounts").add(account);
        }
        return account;
    }

    /** A student's rating of a session joins the reviews of the tutor who answered it. */
    static void review(BackendStandIn.Store store, JsonObject question, JsonObject student, int score, String comment) {
        JsonElement by = question.get("answered_by");
        JsonObject tutor = by != null && by.isJsonObject() ? store.find("users", "id", by.getAsJsonObject().get("id").getAsString()) : null;
        if (tutor == null) return;
        JsonArray appraises = account(tutor, store).getAsJsonArray("appraises");
        JsonObject a = new JsonObject();
        a.addProperty("id", appraises.size() + 1);
        a.add("user_id", student.get("id"));
        a.addProperty("subject_description", question.has("subject") ? AccountRoutes.str(question.getAsJsonObject("subject"), "description") : null);
        a.addProperty("score", score);
        a.addProperty("comment", comment);
        a.addProperty("rated_student", AccountRoutes.str(student, "username"));
        a.addProperty("created_at", AccountRoutes.now());
        appraises.add(a);
    }

    private static JsonArray seedAppraises() {
        JsonArray list = new JsonArray();
        String[][] rows = {{"Mathematics", "5", "Clear and patient, thank you!", "student"},
                {"Physics", "4", "Helpful explanation.", "student"}};
        for (int i = 0; i < rows.length; i++) {
            JsonObject a = new JsonObject();
            a.addProperty("id", i + 1);
            a.addProperty("user_id", 1);
            a.addProperty("subject_description", rows[i][0]);
            a.addProperty("score", Integer.parseInt(rows[i][1]));
            a.addProperty("comment", rows[i][2]);
            a.addProperty("rated_student", rows[i][3]);
            a.addProperty("created_at", AccountRoutes.now());
            list.add(a);
        }
        return list;
    }

    private static String format(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss Z", Locale.US).format(date);
    }

    private static String yearMonth(Calendar c) {
        return new SimpleDateFormat("yyyyMM", Locale.US).format(c.getTime());
    }

    private static boolean in(String value, String... options) {
        for (String o : options) if (o.equals(value)) return true;
        return false;
    }

    /** Sessions the tutor has picked (not those still waiting for him), optionally only those not yet cashed out. */
    private static List<JsonObject> answered(JsonObject tutor, BackendStandIn.Store store, boolean uncashedOnly) {
        List<JsonObject> list = new ArrayList<>();
        int id = tutor.get("id").getAsInt();
        for (JsonObject q : store.table("questions")) {
            JsonElement by = q.get("answered_by");
            if (by == null || !by.isJsonObject() || by.getAsJsonObject().get("id").getAsInt() != id) continue;
            if ("open".equals(AccountRoutes.str(q, "aasm_state"))) continue;
            if (uncashedOnly && q.has("cashed_out") && q.get("cashed_out").getAsBoolean()) continue;
            list.add(q);
        }
        return list;
    }

    /** The sessions the tutor answered in a month ("yyyyMM"). */
    private static List<JsonObject> answeredIn(JsonObject tutor, BackendStandIn.Store store, String month) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject q : answered(tutor, store, false)) if (month.equals(answeredMonth(q))) list.add(q);
        return list;
    }

    /** The month ("yyyyMM") a session was answered in: when the tutor took it ("answered_at"), else when it was asked. */
    private static String answeredMonth(JsonObject q) {
        return AccountRoutes.str(q, q.has("answered_at") ? "answered_at" : "created_at").substring(0, 7).replace("-", "");
    }

    /** Whether the tutor takes part in the bonus rocket: "is_eligible" on his own record (without it, not). */
    private static boolean eligible(JsonObject tutor) {
        return tutor.has("is_eligible") && tutor.get("is_eligible").getAsBoolean();
    }

    /** How many students keep the tutor among their favourites. */
    private static int favourites(JsonObject tutor, BackendStandIn.Store store) {
        int favourited = 0;
        for (JsonObject row : store.table("favorite_tutors")) if (AccountRoutes.str(tutor, "id").equals(AccountRoutes.str(row, "tutor_id"))) favourited++;
        return favourited;
    }

    /**
     * The month's bonus rocket level, by the app's rule: the normal state is complete once the month's sessions,
     * its average rating and the favourites all reach their targets; from then on the tutor is in tier levels,
     * level 1 at once and one more per TIER_SESSIONS sessions over the target, up to CAPPED_TIER (0 before).
     * An eligible tutor earns BONUS_PAY per level.
     */
    private static int tier(JsonObject tutor, BackendStandIn.Store store, String month) {
        int answered = answeredIn(tutor, store, month).size();
        if (answered < BONUS_ANSWERED || averageRate(account(tutor, store).getAsJsonArray("appraises"), month) < BONUS_RATING
                || favourites(tutor, store) < BONUS_FAVOURITED) return 0;
        return Math.min(1 + (answered - BONUS_ANSWERED) / TIER_SESSIONS, CAPPED_TIER);
    }

    private static boolean bankCompleted(JsonObject account) {
        JsonObject bank = account.getAsJsonObject("bank");
        for (String field : new String[]{"bank_name", "account_number", "account_holder_name"}) {
            JsonElement v = bank.get(field);
            if (v == null || v.isJsonNull() || v.getAsString().isEmpty()) return false;
        }
        return true;
    }

    // ---- open questions ----

    private static MockResponse openQuestions(BackendStandIn.Call call, BackendStandIn.Store store) {
        JsonObject tutor = tutor(call, store);
        if (tutor == null) return notTutor();
        String id = tutor.get("id").getAsString();
        // The states asked for; the open list (it asks for "open") holds every tutor's open
        // questions, the others only the tutor's own sessions of the asked type.
        List<String> statuses = call.values("statuses[]");
        String type = call.param("type");
        JsonArray questions = new JsonArray();
        for (JsonObject q : store.table("questions")) {
            if (!statuses.contains(AccountRoutes.str(q, "aasm_state"))) continue;
            if (!statuses.contains("open")) {
                JsonElement by = q.get("answered_by");
                // The tutor's own: those he answers, and those in matching whose queue he joined.
                boolean joined = false;
                JsonElement matching = q.get("matching_info");
                if (matching != null && matching.isJsonObject() && matching.getAsJsonObject().has("matching_candidates_pics")) {
                    for (JsonElement c : matching.getAsJsonObject().getAsJsonArray("matching_candidates_pics")) {
                        joined |= id.equals(AccountRoutes.str(c.getAsJsonObject(), "id"));
                    }
                }
                boolean mine = joined || by != null && by.isJsonObject() && id.equals(AccountRoutes.str(by.getAsJsonObject(), "id"));
                if (!mine || !(type == null || "all".equals(type) || type.equals(AccountRoutes.str(q, "question_type")))) continue;
            }
            JsonElement rejected = q.get("rejected_by");
            if (rejected != null && rejected.toString().contains("\"" + id + "\"")) continue;
            questions.add(q);
        }
        JsonObject data = new JsonObject();
        data.add("questions", questions);
        data.addProperty("ongoing_question_count", 0);
        data.addProperty("history_question_count", 0);
        data.addProperty("current_page", 1);
        data.addProperty("total_pages", 1);
        data.add("favorite_tutor", null);
        data.addProperty("is_newbie", false);
        return BackendStandIn.ok(data);
    }

    private static JsonObject tutorUser(JsonObject tutor) {
        JsonObject by = new JsonObject();
        by.addProperty("id", tutor.get("id").getAsInt());
        by.addProperty("username", AccountRoutes.str(tutor, "username"));
        by.addProperty("display_name", AccountRoutes.str(tutor, "username"));
        by.addProperty("profile_pic_url", AccountRoutes.pictureUrl(tutor));
        by.add("instructor_ids", new JsonArray());
        return by;
    }

    private static MockResponse pick(BackendStandIn.Call call, BackendStandIn.Store store) {
        JsonObject tutor = tutor(call, store);
        if (tutor == null) return notTutor();
        JsonObject q = store.find("questions", "id", call.pathParams.get("question_id"));
        if (q == null || in(AccountRoutes.str(q, "aasm_state"), "cancelled", "expired")) {
            return BackendStandIn.error(422, "20-310-0009-008", "The student has cancelled this question.");
        }
        if (!in(AccountRoutes.str(q, "aasm_state"), "open", "competed", "matching")) {
            return BackendStandIn.error(422, "20-310-0034-000", "Another tutor has picked this question.");
        }
        JsonObject data = new JsonObject();
        data.add("messages", new JsonArray());
        data.addProperty("referre_quota", 0);
        JsonElement info = q.get("competition_info");
        if (info != null && info.isJsonObject() && !"public_already".equals(
                AccountRoutes.str(info.getAsJsonObject(), "tutor_competition_answered_status"))) {
            // A running competition: the tutor enters it and answers there.
            data.add("question", q);
            return BackendStandIn.ok(data);
        }
        if ("matching".equals(AccountRoutes.str(q, "aasm_state"))) {
            // A question in matching: the tutor joins its queue; the match is announced on its channel.
            JsonObject matching = q.has("matching_info") ? q.getAsJsonObject("matching_info") : new JsonObject();
            JsonArray candidates = matching.has("matching_candidates_pics") ? matching.getAsJsonArray("matching_candidates_pics") : new JsonArray();
            JsonObject me = new JsonObject();
            me.addProperty("id", tutor.get("id").getAsInt());
            me.addProperty("profile_pic_url", AccountRoutes.pictureUrl(tutor));
            candidates.add(me);
            matching.add("matching_candidates_pics", candidates);
            matching.addProperty("tutor_matching_state", "joined");
            q.add("matching_info", matching);
            data.add("question", q);
            return BackendStandIn.ok(data);
        }
        q.add("answered_by", tutorUser(tutor));
        q.addProperty("aasm_state", "on_going");
        q.addProperty("updated_at", AccountRoutes.now());
        q.addProperty("answered_at", AccountRoutes.now());
        q.addProperty("last_active_at", AccountRoutes.now());
        AskingRoutes.announce(q, "pick");
        data.add("question", q);
        return BackendStandIn.ok(data);
    }

    private static MockResponse reject(BackendStandIn.Call call, BackendStandIn.Store store) {
        JsonObject tutor = tutor(call, store);
        if (tutor == null) return notTutor();
        JsonObject q = store.find("questions", "id", call.pathParams.get("question_id"));
        if (q == null) return BackendStandIn.error(404, "20-310-0009-009", "This question is no longer available.");
        JsonArray rejected = q.has("rejected_by") ? q.getAsJsonArray("rejected_by") : new JsonArray();
        rejected.add(tutor.get("id").getAsString());
        q.add("rejected_by", rejected);
        if ("to_designate".equals(AccountRoutes.str(q, "ask_type"))) {
            // The student learns it on his personal channel: he may send it to another tutor.
            JsonObject p = new JsonObject();
            p.addProperty("pubnub_channel_type", "personal");
            p.addProperty("type", "question");
            JsonObject d = new JsonObject();
            d.addProperty("status", "tutor_reject_designate");
            d.addProperty("question_id", q.get("id").getAsInt());
            p.add("data", d);
            ChatRoutes.publish("personal_" + AskingRoutes.askerId(q), p);
        }
        return BackendStandIn.ok(null);
    }

    private static MockResponse competitionAnswer(BackendStandIn.Call call, BackendStandIn.Store store) {
        JsonObject tutor = tutor(call, store);
        if (tutor == null) return notTutor();
        JsonObject q = store.find("questions", "id", call.pathParams.get("question_id"));
        if (q == null || !q.has("competition_info")) {
            return BackendStandIn.error(404, "20-310-0009-009", "This question is no longer available.");
        }
        if (!in(AccountRoutes.str(q, "aasm_state"), "open", "competed")) {
            return BackendStandIn.error(422, "20-310-0034-000", "Another tutor has solved this question.");
        }
        String answer = call.param("competition_answers[]");
        JsonObject info = q.getAsJsonObject("competition_info");
        boolean correct = answer != null && info.getAsJsonArray("competition_answers").toString().equals("[" + answer + "]");
        JsonObject result = q.deepCopy();
        result.getAsJsonObject("competition_info").addProperty("tutor_competition_answered_status",
                correct ? "answered_correct" : "answered_wrong");
        if (correct) {
            q.add("answered_by", tutorUser(tutor));
            q.addProperty("aasm_state", "on_going");
            q.addProperty("answered_at", AccountRoutes.now());
            result.add("answered_by", tutorUser(tutor));
            result.addProperty("aasm_state", "on_going");
        }
        JsonObject data = new JsonObject();
        data.add("messages", new JsonArray());
        data.add("question", result);
        data.addProperty("referre_quota", 0);
        return BackendStandIn.ok(data);
    }

    // ---- dashboard ----

    private static MockResponse statisticalData(BackendStandIn.Call call, BackendStandIn.Store store) {
        JsonObject tutor = tutor(call, store);
        if (tutor == null) return ChatRoutes.tutorProfile(call, store); // a student sees the tutor's profile
        JsonObject account = account(tutor, store);
        int answered = answered(tutor, store, false).size();
        JsonObject p = new JsonObject();
        p.addProperty("tutor_name", AccountRoutes.str(tutor, "username"));
        p.addProperty("display_name", AccountRoutes.str(tutor, "username"));
        p.addProperty("school_name", AccountRoutes.str(tutor, "school_name"));
        p.addProperty("profile_pic_url", AccountRoutes.pictureUrl(tutor));
        int favourited = favourites(tutor, store);
        p.addProperty("average_rate", averageRate(account.getAsJsonArray("appraises"), null));
        p.addProperty("answer_count", answered);
        p.addProperty("since_date", AccountRoutes.str(tutor, "created_at").substring(0, 10));
        p.addProperty("followed_students_count", favourited);
        p.addProperty("endorsement_count", 0);
        p.addProperty("is_followed", false);
        p.addProperty("tutor_introduction", AccountRoutes.orDefault(tutor, "tutor_introduction", ""));
        p.add("compliments", account.getAsJsonArray("appraises"));
        JsonArray badges = new JsonArray();
        badges.add(badge(1, "answered_question_reach_50", "Answered 50 questions", answered >= 50, "answered", 50));
        badges.add(badge(2, "favorited_by_reach_10", "Favorited by 10 students", favourited >= 10, "favorited", 10));
        p.add("all_tutor_badges", badges);
        p.addProperty("presence", true);
        p.addProperty("is_busy", false);
        p.add("subject_categories", new JsonArray());
        p.addProperty("last_cashout_amount", 0f);
        p.addProperty("display_currency", CURRENCY);
        p.add("endorsements", new JsonArray());
        p.add("top_answered_subjects", new JsonArray());
        p.add("instructors", new JsonArray());
        return BackendStandIn.ok(p);
    }

    private static JsonObject badge(int id, String name, String description, boolean achieved, String type, int target) {
        JsonObject b = new JsonObject();
        b.addProperty("id", id);
        b.addProperty("name", name);
        b.addProperty("description", description);
        b.addProperty("is_achieve", achieved);
        b.addProperty("badge_type", type);
        b.addProperty("target_number", target);
        return b;
    }

    /** The average score of the reviews (0 without one); given a month ("yyyyMM"), of that month's reviews only. */
    static float averageRate(JsonArray appraises, String month) {
        float total = 0;
        int count = 0;
        for (JsonElement a : appraises) {
            if (month != null && !month.equals(AccountRoutes.str(a.getAsJsonObject(), "created_at").substring(0, 7).replace("-", ""))) continue;
            total += a.getAsJsonObject().get("score").getAsFloat();
            count++;
        }
        return count == 0 ? 0 : total / count;
    }

    /** Each of the last six months' average score of the reviews (0 in a month without one). */
    private static float[] monthlyRates(JsonArray appraises) {
        float[] rates = new float[6];
        Calendar c = Calendar.getInstance();
        c.add(Calendar.MONTH, -(rates.length - 1));
        for (int i = 0; i < rates.length; i++, c.add(Calendar.MONTH, 1)) rates[i] = averageRate(appraises, yearMonth(c));
        return rates;
    }

    /** Each of the last six months' count of the sessions asked in it, shared among that many tutors. */
    private static float[] monthlyCounts(List<JsonObject> sessions, int tutors) {
        float[] counts = new float[6];
        Calendar c = Calendar.getInstance();
        c.add(Calendar.MONTH, -(counts.length - 1));
        for (int i = 0; i < counts.length; i++, c.add(Calendar.MONTH, 1)) {
            for (JsonObject q : sessions) if (yearMonth(c).equals(AccountRoutes.str(q, "created_at").substring(0, 7).replace("-", ""))) counts[i]++;
            counts[i] /= tutors;
        }
        return counts;
    }

    /** Reviews in the order the app asks for: "high_to_low"/"low_to_high" by score, "old_to_new", else newest first. */
    private static MockResponse appraises(BackendStandIn.Call call, BackendStandIn.Store store) {
        JsonObject tutor = tutor(call, store);
        if (tutor == null) return notTutor();
        List<JsonObject> list = new ArrayList<>();
        account(tutor, store).getAsJsonArray("appraises").forEach(e -> list.add(e.getAsJsonObject()));
        String order = call.param("order_condition");
        if ("low_to_high".equals(order)) list.sort((a, b) -> a.get("score").getAsInt() - b.get("score").getAsInt());
        else if ("high_to_low".equals(order)) list.sort((a, b) -> b.get("score").getAsInt() - a.get("score").getAsInt());
        else if ("old_to_new".equals(order)) list.sort((a, b) -> a.get("id").getAsInt() - b.get("id").getAsInt());
        else list.sort((a, b) -> b.get("id").getAsInt() - a.get("id").getAsInt());
        JsonArray page = new JsonArray();
        list.forEach(page::add);
        JsonObject data = new JsonObject();
        data.add("appraises", page);
        data.addProperty("current_page", 1);
        data.addProperty("total_pages", 1);
        return BackendStandIn.ok(data);
    }

    /** The last six months of each graph; this month's answered sessions are the last point; ratings are the tutor's reviews against all tutors'. */
    private static MockResponse graphs(BackendStandIn.Call call, BackendStandIn.Store store) {
        JsonObject tutor = tutor(call, store);
        if (tutor == null) return notTutor();
        int answered = answered(tutor, store, false).size();
        JsonArray graphs = new JsonArray();
        List<JsonObject> sessions = new ArrayList<>();
        int tutors = 0;
        for (JsonObject user : store.table("users")) {
            if (!"Tutor".equalsIgnoreCase(AccountRoutes.str(user, "role"))) continue;
            tutors++;
            sessions.addAll(answered(user, store, false));
        }
        graphs.add(graph("question", "value", answered, monthlyCounts(answered(tutor, store, false), 1), monthlyCounts(sessions, tutors)));
        JsonArray appraises = account(tutor, store).getAsJsonArray("appraises"), all = new JsonArray();
        for (JsonObject account : store.table("tutor_accounts")) all.addAll(account.getAsJsonArray("appraises"));
        graphs.add(graph("rating", "value", averageRate(appraises, null), monthlyRates(appraises), monthlyRates(all)));
        JsonObject data = new JsonObject();
        data.add("graphs", graphs);
        return BackendStandIn.ok(data);
    }

    private static JsonObject graph(String name, String type, float career, float[] primary, float[] secondary) {
        JsonObject g = new JsonObject();
        g.addProperty("name", name);
        g.addProperty("type", type);
        g.addProperty("career_performance", career);
        g.add("primary", entries(primary));
        g.add("secondary", entries(secondary));
        return g;
    }

    private static JsonArray entries(float[] values) {
        JsonArray list = new JsonArray();
        Calendar c = Calendar.getInstance();
        c.add(Calendar.MONTH, -(values.length - 1));
        for (float v : values) {
            JsonObject e = new JsonObject();
            e.addProperty("x", yearMonth(c));
            e.addProperty("y", v);
            list.add(e);
            c.add(Calendar.MONTH, 1);
        }
        return list;
    }

    // ---- earnings and cash-out ----

    /** This month and the months the tutor answered sessions in, newest first. */
    private static MockResponse months(BackendStandIn.Call call, BackendStandIn.Store store) {
        JsonObject tutor = tutor(call, store);
        if (tutor == null) return notTutor();
        java.util.TreeSet<String> months = new java.util.TreeSet<>(java.util.Collections.reverseOrder());
        months.add(yearMonth(Calendar.getInstance()));
        for (JsonObject q : answered(tutor, store, false)) months.add(answeredMonth(q));
        JsonArray list = new JsonArray();
        for (String month : months) {
            JsonObject p = new JsonObject();
            p.addProperty("year", Integer.parseInt(month.substring(0, 4)));
            p.addProperty("month", Integer.parseInt(month.substring(4)));
            list.add(p);
        }
        return BackendStandIn.ok(list);
    }

    /**
     * A month's statistics from the sessions the tutor answered in it, per subject and kind (time-based ones are
     * classes), and its bonus rocket (see tier): normal strategy until the three targets are reached, then tiers.
     */
    private static MockResponse monthlyDetail(BackendStandIn.Call call, BackendStandIn.Store store) {
        JsonObject tutor = tutor(call, store);
        if (tutor == null) return notTutor();
        String month = call.param("month");
        if (month == null || month.length() != 6) return BackendStandIn.error(422, "20-400-0001-000", "Unknown month.");
        List<JsonObject> sessions = answeredIn(tutor, store, month);
        int answered = sessions.size(), classes = 0;
        boolean cashedOut = answered > 0;
        JsonArray subjects = new JsonArray();
        for (JsonObject q : sessions) {
            String askType = "time_based".equals(AccountRoutes.str(q, "question_type")) ? "time_based" : "normal";
            if (askType.equals("time_based")) classes++;
            if (!q.has("cashed_out") || !q.get("cashed_out").getAsBoolean()) cashedOut = false;
            JsonObject subject = q.has("subject") ? q.getAsJsonObject("subject") : new JsonObject();
            String curriculum = q.has("curriculum") ? AccountRoutes.str(q.getAsJsonObject("curriculum"), "name") : "";
            JsonObject row = null;
            for (JsonElement e : subjects) {
                JsonObject r = e.getAsJsonObject();
                if (java.util.Objects.equals(subject.get("id"), r.get("id")) && curriculum.equals(AccountRoutes.str(r, "curriculum_name")) && askType.equals(AccountRoutes.str(r, "ask_type"))) row = r;
            }
            if (row == null) {
                row = new JsonObject();
                row.add("id", subject.get("id"));
                row.addProperty("description", AccountRoutes.str(subject, "description"));
                row.addProperty("curriculum_name", curriculum);
                row.addProperty("ask_type", askType);
                row.addProperty("count", 0);
                row.addProperty("payout", 0f);
                subjects.add(row);
            }
            row.addProperty("count", row.get("count").getAsInt() + 1);
            row.addProperty("payout", row.get("payout").getAsFloat() + SESSION_PAY);
        }
        int questions = answered - classes, favourited = favourites(tutor, store), tier = tier(tutor, store, month);
        float bonus = eligible(tutor) ? tier * BONUS_PAY : 0f;
        JsonObject d = new JsonObject();
        d.addProperty("id", Integer.parseInt(month));
        d.addProperty("year", Integer.parseInt(month.substring(0, 4)));
        d.addProperty("month", Integer.parseInt(month.substring(4)));
        // A cash-out is being processed (it is paid to the bank account later).
        d.addProperty("cashout_status", cashedOut ? "processing" : "not_yet_cashout");
        d.addProperty("display_currency", CURRENCY);
        d.addProperty("average_rating", averageRate(account(tutor, store).getAsJsonArray("appraises"), month));
        d.addProperty("bonus_average_rating", BONUS_RATING);
        d.addProperty("answered_amount", answered);
        d.addProperty("bonus_answered_amount", BONUS_ANSWERED);
        d.addProperty("favorited_amount", favourited);
        d.addProperty("bonus_favorited_amount", BONUS_FAVOURITED);
        d.addProperty("qa_total_count", questions);
        d.addProperty("qa_valid_count", questions);
        d.addProperty("qa_invalid_count", 0);
        d.addProperty("tbqa_total_count", classes);
        d.addProperty("tbqa_valid_count", classes);
        d.addProperty("tbqa_invalid_count", 0);
        d.addProperty("basic_qa_earnings", questions * SESSION_PAY);
        d.addProperty("basic_tbqa_earnings", classes * SESSION_PAY);
        d.addProperty("bonus_earnings", bonus);
        d.addProperty("total_earnings", answered * SESSION_PAY + bonus);
        d.add("subject_list", subjects);
        d.addProperty("is_eligible", eligible(tutor));
        d.addProperty("current_strategy_of_payout_rate", tier > 0 ? "tier" : "normal");
        d.addProperty("capped_tier", CAPPED_TIER);
        d.addProperty("question_count_per_tier", TIER_SESSIONS);
        d.addProperty("current_tier", tier);
        d.addProperty("answered_question_count_by_tier", tier > 0 ? (answered - BONUS_ANSWERED) % TIER_SESSIONS : 0);
        JsonObject data = new JsonObject();
        data.add("tutor_criteria_material", d);
        return BackendStandIn.ok(data);
    }

    /** A month's sessions of one kind: those the tutor answered in that month (all valid). */
    private static MockResponse monthlyQuestions(BackendStandIn.Call call, BackendStandIn.Store store) {
        JsonObject tutor = tutor(call, store);
        if (tutor == null) return notTutor();
        String month = call.param("month");
        if (month == null || month.length() != 6) return BackendStandIn.error(422, "20-400-0001-000", "Unknown month.");
        String type = call.param("qa_type");
        JsonArray questions = new JsonArray();
        if (!"false".equals(call.param("valid"))) {
            for (JsonObject q : answeredIn(tutor, store, month)) {
                if (type == null || type.equals(AccountRoutes.str(q, "question_type"))) questions.add(q);
            }
        }
        JsonObject data = new JsonObject();
        data.add("questions", questions);
        data.addProperty("ongoing_question_count", 0);
        data.addProperty("history_question_count", questions.size());
        data.addProperty("current_page", 1);
        data.addProperty("total_pages", 1);
        data.addProperty("is_newbie", false);
        return BackendStandIn.ok(data);
    }

    private static MockResponse uncashed(BackendStandIn.Call call, BackendStandIn.Store store) {
        JsonObject tutor = tutor(call, store);
        if (tutor == null) return notTutor();
        int count = answered(tutor, store, true).size();
        JsonObject data = new JsonObject();
        data.addProperty("uncashed_money", count * SESSION_PAY);
        data.addProperty("total_answered_questions_count", answered(tutor, store, false).size());
        data.addProperty("uncashed_count", count);
        data.addProperty("is_bank_account_completed", bankCompleted(account(tutor, store)));
        data.addProperty("currency", CURRENCY);
        return BackendStandIn.ok(data);
    }

    private static MockResponse cashOut(BackendStandIn.Call call, BackendStandIn.Store store) {
        JsonObject tutor = tutor(call, store);
        if (tutor == null) return notTutor();
        JsonObject account = account(tutor, store);
        if (!bankCompleted(account)) return BackendStandIn.error(422, "20-500-0001-000", "Please fill in your bank details first.");
        List<JsonObject> sessions = answered(tutor, store, true);
        if (sessions.isEmpty()) return BackendStandIn.error(422, "20-500-0002-000", "There is nothing to cash out.");
        for (JsonObject q : sessions) q.addProperty("cashed_out", true);
        Calendar c = Calendar.getInstance();
        JsonObject h = new JsonObject();
        h.addProperty("year", c.get(Calendar.YEAR));
        h.addProperty("month", c.get(Calendar.MONTH) + 1);
        h.addProperty("answered_questions", sessions.size());
        h.addProperty("invalidated_questions", 0);
        h.addProperty("basic_earning", sessions.size() * SESSION_PAY);
        h.add("is_eligible", null);
        h.addProperty("bonus_earning", 0f);
        h.addProperty("total_earning", sessions.size() * SESSION_PAY);
        h.addProperty("display_currency", CURRENCY);
        h.addProperty("status", "Processing");
        account.getAsJsonArray("cashouts").add(h);
        return BackendStandIn.ok(null);
    }

    private static MockResponse cashoutHistories(BackendStandIn.Call call, BackendStandIn.Store store) {
        JsonObject tutor = tutor(call, store);
        if (tutor == null) return notTutor();
        JsonObject data = new JsonObject();
        data.add("cashout_histories", account(tutor, store).getAsJsonArray("cashouts"));
        return BackendStandIn.ok(data);
    }

    // ---- bank and tax details ----

    private static MockResponse bankList(BackendStandIn.Call call, BackendStandIn.Store store) {
        if (tutor(call, store) == null) return notTutor();
        return BackendStandIn.ok(store.all("banks"));
    }

    private static MockResponse cashoutProfile(BackendStandIn.Call call, BackendStandIn.Store store) {
        JsonObject tutor = tutor(call, store);
        if (tutor == null) return notTutor();
        JsonObject account = account(tutor, store);
        JsonObject bank = account.getAsJsonObject("bank").deepCopy();
        bank.addProperty("is_bank_account_completed", bankCompleted(account));
        JsonObject data = new JsonObject();
        data.addProperty("is_tax_declared", account.get("is_tax_declared").getAsBoolean());
        data.add("bank", bank);
        return BackendStandIn.ok(data);
    }

    /** Stores the fields sent; a bank chosen from the list ("bank_list_id") gives its name. */
    private static MockResponse patchBank(BackendStandIn.Call call, BackendStandIn.Store store) {
        JsonObject tutor = tutor(call, store);
        if (tutor == null) return notTutor();
        JsonObject account = account(tutor, store);
        JsonObject bank = account.getAsJsonObject("bank");
        for (String field : new String[]{"bank_name", "account_number", "account_holder_name", "branch_name",
                "account_type", "phone_number", "resident_registration_number"}) {
            String value = call.param(field);
            if (value != null) bank.addProperty(field, value);
        }
        String listId = call.param("bank_list_id");
        if (listId != null) {
            JsonObject chosen = store.find("banks", "id", listId);
            if (chosen == null) return BackendStandIn.error(422, "20-500-0003-000", "Unknown bank.");
            bank.addProperty("bank_name", AccountRoutes.str(chosen, "bank_name"));
        }
        if (call.param("passbook_pic") != null) bank.addProperty("passbook_pic", "/uploads/" + call.param("passbook_pic"));
        JsonObject answer = bank.deepCopy();
        answer.addProperty("is_bank_account_completed", bankCompleted(account));
        return BackendStandIn.ok(answer);
    }

    private static MockResponse identityCard(BackendStandIn.Call call, BackendStandIn.Store store) {
        JsonObject tutor = tutor(call, store);
        if (tutor == null) return notTutor();
        for (String field : new String[]{"full_name", "id_number", "address"}) {
            String value = call.param(field);
            if (value == null || value.trim().isEmpty()) {
                return BackendStandIn.error(422, "20-500-0004-000", "Please fill in your name, ID number and address.");
            }
        }
        account(tutor, store).addProperty("is_tax_declared", true);
        return BackendStandIn.ok(null);
    }

    // ---- the tutor's profile: review status and subjects ----

    /** A tutor's profile carries the review status and every subject, marked when the tutor teaches it. */
    static void addTutorProfile(JsonObject user, JsonObject profile, BackendStandIn.Store store) {
        if (!"Tutor".equalsIgnoreCase(AccountRoutes.str(user, "role"))) return;
        profile.addProperty("role_status", AccountRoutes.orDefault(user, "role_status", "Approved"));
        // The default avatar the server hands every account that has not uploaded one.
        profile.addProperty("is_default_avatar", !user.has("profile_pic"));
        JsonArray chosen = user.has("expected_subject_ids") ? user.getAsJsonArray("expected_subject_ids") : null;
        if (chosen == null) {
            JsonObject listed = store.find("tutors", "id", user.get("id").getAsString());
            chosen = listed != null && listed.has("subject_ids") ? listed.getAsJsonArray("subject_ids") : new JsonArray();
        }
        JsonArray subjects = new JsonArray();
        for (JsonObject s : store.table("subjects")) {
            JsonObject e = new JsonObject();
            e.addProperty("id", s.get("id").getAsInt());
            e.addProperty("name", AccountRoutes.str(s, "name"));
            e.addProperty("selected", chosen.contains(s.get("id")));
            subjects.add(e);
        }
        profile.add("expected_subjects", subjects);
        JsonObject major = store.find("majors", "id", AccountRoutes.str(user, "major_id"));
        if (major != null) profile.add("major", major);
    }

    /** Keeps the "expected_subject_ids[]" fields of a profile update (each id is its own field). */
    static void storeExpectedSubjects(BackendStandIn.Call call, JsonObject user) {
        if (call.body == null || !call.body.contains("expected_subject_ids")) return;
        JsonArray ids = new JsonArray();
        for (String pair : call.body.split("&")) {
            String[] kv = pair.split("=", 2);
            if (kv.length == 2 && java.net.URLDecoder.decode(kv[0], java.nio.charset.StandardCharsets.UTF_8).equals("expected_subject_ids[]")) {
                ids.add(Integer.parseInt(kv[1]));
            }
        }
        user.add("expected_subject_ids", ids);
    }

    /** An applicant's form goes to review; an approved or already reviewed tutor cannot send it again. */
    private static MockResponse submitApplication(BackendStandIn.Call call, BackendStandIn.Store store) {
        JsonObject tutor = tutor(call, store);
        if (tutor == null) return notTutor();
        if (!in(AccountRoutes.orDefault(tutor, "role_status", "Approved"), "No_cert", "Audit_on_hold")) {
            return BackendStandIn.error(422, "20-200-0010-000", "Your application has already been sent.");
        }
        tutor.addProperty("role_status", "Under_review");
        return BackendStandIn.ok(null);
    }
}
