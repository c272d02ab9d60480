// Stand-in for the app's own backend: quiz outlines, a subtopic's concepts and their checks, its assessment (quizzes, answers, result) and concept study guides.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;

import okhttp3.mockwebserver.MockResponse;

/**
 * Quiz outlines (table "quiz_subjects": subjects with their topics and subtopics) feed the quiz tab;
 * each subtopic's concepts live in table "quiz_concepts" by "subtopic_id".
 */
final class QuizRoutes {
    private QuizRoutes() {}

    static void register(BackendStandIn s) {
        seed(s.store());
        s.route("GET", "/api/v3/students/quiz_outlines", (call, store) -> BackendStandIn.ok(outlines(store)));
        s.route("GET", "/api/v3/explore/{region_name}/quiz_outlines", (call, store) -> BackendStandIn.ok(outlines(store)));
        s.route("GET", "/api/v3/students/subtopics/{subtopic_id}/concepts", QuizRoutes::concepts);
        s.route("PATCH", "/api/v3/students/subtopics/{subtopic_id}/concept_checked_lists", QuizRoutes::checkConcept);
        s.route("GET", "/api/v3/students/subtopics/{subtopic_id}/quizzes", QuizRoutes::assessmentQuizzes);
        s.route("POST", "/api/v3/students/subtopics/{subtopic_id}/assessment_results", QuizRoutes::postAssessment);
        s.route("GET", "/api/v3/students/subtopics/{subtopic_id}/assessment_results", QuizRoutes::assessmentResult);
        s.route("GET", "/api/v3/students/concepts/{concept_id}/study_guides", QuizRoutes::studyGuides);
        s.route("GET", "/api/v3/students/subtopics/{subtopic_id}/study_guides", QuizRoutes::subtopicStudyGuides);
        s.route("GET", "/api/v3/students/quizzes/{quiz_id}/study_guides", QuizRoutes::quizStudyGuides);
        s.route("GET", "/api/v3/students/practices", QuizRoutes::practices);
        s.route("GET", "/api/v3/students/target", (call, store) -> BackendStandIn.ok(target(store)));
        s.route("PATCH", "/api/v3/students/target", QuizRoutes::setTarget);
        s.route("GET", "/contents/api/browsing/v1/posts", QuizRoutes::academyPosts);
        s.route("GET", "/contents/api/browsing/v1/posts/{id}", QuizRoutes::academyPost);
        for (JsonObject region : s.store().table("regions")) {
            s.route("GET", "/contents/api/browsing/v1/pages/academy_" + region.get("name").getAsString(), QuizRoutes::academyPage);
        }
        s.route("POST", "/contents/api/recording/v1/posts/{academy_id}", QuizRoutes::postEvent);
        s.route("GET", "/contents/api/recording/v1/recently_viewed_records", QuizRoutes::recentlyViewed);
        s.route("GET", "/api/v2/students/{student_id}/quizzes/stat/history", QuizRoutes::conceptHistory);
        s.route("GET", "/api/v2/students/{student_id}/quizzes", QuizRoutes::conceptNextQuiz);
        s.route("POST", "/api/v2/students/{student_id}/quizzes/{quiz_id}/answers", QuizRoutes::answerQuiz);
        s.route("POST", "/api/v2/students/{student_id}/quizzes/{quiz_id}/skip", QuizRoutes::skipQuiz);
        s.route("GET", "/api/v2/quizzes/{quiz_id}", QuizRoutes::quizById);
        s.route("PATCH", "/api/v3/students/bookmarks", (call, store) -> BackendStandIn.ok(null));
    }

    /** The concept (by its qms id) and the quizzes of its subtopic that belong to it. */
    private static java.util.List<JsonObject> conceptQuizzes(BackendStandIn.Store store, String qmsId) {
        java.util.List<JsonObject> out = new java.util.ArrayList<>();
        for (JsonObject concept : store.table("quiz_concepts")) {
            if (!concept.get("qms_id").getAsString().equals(qmsId)) continue;
            for (JsonObject q : quizzesOf(store, concept.get("subtopic_id").getAsInt())) {
                if (q.get("qz_id").getAsString().startsWith(concept.get("id").getAsInt() + "-")) out.add(q);
            }
        }
        return out;
    }

    private static JsonObject answerRow(BackendStandIn.Store store, String student, String quizId) {
        for (JsonObject r : store.table("quiz_answers")) {
            if (r.get("student_id").getAsString().equals(student) && r.get("quiz_id").getAsString().equals(quizId)) return r;
        }
        return null;
    }

    private static JsonObject wrapper(JsonArray history, JsonArray quizzes, int left, int subjectId) {
        JsonObject data = new JsonObject();
        data.add("quizzes", history);
        data.addProperty("subject_id", subjectId);
        data.add("qzs", quizzes);
        data.addProperty("left_in_concept", left);
        data.addProperty("left_in_subtopic", left);
        return data;
    }

    /** The concept's quizzes this student answered or skipped, as quiz records. */
    private static MockResponse conceptHistory(BackendStandIn.Call call, BackendStandIn.Store store) {
        String student = call.pathParams.get("student_id");
        JsonArray history = new JsonArray();
        for (JsonObject q : conceptQuizzes(store, String.valueOf(call.param("concept_id")))) {
            JsonObject answer = answerRow(store, student, q.get("qz_id").getAsString());
            if (answer == null) continue;
            JsonObject record = new JsonObject();
            record.addProperty("quiz_id", q.get("qz_id").getAsString());
            record.addProperty("time_spent", answer.get("time_spent").getAsInt());
            record.addProperty("is_bookmark", false);
            record.addProperty("is_mark", false);
            record.addProperty("correct_answer", q.get("correct_ans").getAsInt());
            record.addProperty("status", answer.get("status").getAsString());
            if (answer.has("answer")) record.addProperty("user_answer", answer.get("answer").getAsInt());
            history.add(record);
        }
        return BackendStandIn.ok(wrapper(history, new JsonArray(), 0, conceptSubjectId(store, String.valueOf(call.param("concept_id")))));
    }

    /** The concept's first quiz this student has not answered yet, and how many are left. */
    private static MockResponse conceptNextQuiz(BackendStandIn.Call call, BackendStandIn.Store store) {
        String student = call.pathParams.get("student_id");
        JsonArray next = new JsonArray();
        int left = 0;
        for (JsonObject q : conceptQuizzes(store, String.valueOf(call.param("concept_id")))) {
            if (answerRow(store, student, q.get("qz_id").getAsString()) != null) continue;
            if (next.size() == 0) next.add(q);
            left++;
        }
        return BackendStandIn.ok(wrapper(new JsonArray(), next, left, conceptSubjectId(store, String.valueOf(call.param("concept_id")))));
    }

    private static MockResponse answerQuiz(BackendStandIn.Call call, BackendStandIn.Store store) {
        return keepAnswer(call, store, Boolean.parseBoolean(call.param("pass")) ? "pass" : "fail");
    }

    private static MockResponse skipQuiz(BackendStandIn.Call call, BackendStandIn.Store store) {
        return keepAnswer(call, store, "skip");
    }

    private static MockResponse keepAnswer(BackendStandIn.Call call, BackendStandIn.Store store, String status) {
        String student = call.pathParams.get("student_id");
        String quizId = call.pathParams.get("quiz_id");
        JsonObject row = answerRow(store, student, quizId);
        if (row == null) {
            row = new JsonObject();
            row.addProperty("student_id", student);
            row.addProperty("quiz_id", quizId);
            store.table("quiz_answers").add(row);
        }
        row.addProperty("status", status);
        String answer = call.param("answer");
        if (answer != null) row.addProperty("answer", Integer.parseInt(answer));
        String time = call.param("time_spent");
        row.addProperty("time_spent", time == null ? 0 : Integer.parseInt(time));
        return BackendStandIn.ok(null);
    }

    private static MockResponse quizById(BackendStandIn.Call call, BackendStandIn.Store store) {
        String quizId = call.pathParams.get("quiz_id");
        for (JsonObject concept : store.table("quiz_concepts")) {
            for (JsonObject q : quizzesOf(store, concept.get("subtopic_id").getAsInt())) {
                if (q.get("qz_id").getAsString().equals(quizId)) return BackendStandIn.ok(q);
            }
        }
        return BackendStandIn.error(404, "not_found", "No such quiz");
    }

    /**
     * The search's quiz results: each subtopic whose name (or one of whose concepts' names) holds
     * the keyword, with its subject and those concepts (all of them when the subtopic matched), each
     * with its quizzes.
     */
    static JsonArray searchSubtopics(BackendStandIn.Store store, String key) {
        JsonArray out = new JsonArray();
        for (JsonObject subject : store.table("quiz_subjects")) {
            for (com.google.gson.JsonElement t : subject.getAsJsonArray("topics")) {
                for (com.google.gson.JsonElement st : t.getAsJsonObject().getAsJsonArray("subtopics")) {
                    int id = st.getAsJsonObject().get("id").getAsInt();
                    String name = st.getAsJsonObject().get("name").getAsString();
                    boolean whole = name.toLowerCase(java.util.Locale.ROOT).contains(key);
                    JsonArray concepts = new JsonArray();
                    for (JsonObject concept : conceptsOf(store, id)) {
                        String conceptName = concept.get("name").getAsString();
                        if (!whole && !conceptName.toLowerCase(java.util.Locale.ROOT).contains(key)) continue;
                        JsonObject c = new JsonObject();
                        c.addProperty("id", concept.get("id").getAsInt());
                        c.addProperty("name", conceptName);
                        JsonArray quizzes = new JsonArray();
                        for (JsonObject q : quizzesOf(store, id)) {
                            if (q.get("qz_id").getAsString().startsWith(concept.get("id").getAsInt() + "-")) quizzes.add(q);
                        }
                        c.add("quizzes", quizzes);
                        concepts.add(c);
                    }
                    if (concepts.size() == 0) continue;
                    JsonObject s = new JsonObject();
                    s.addProperty("id", id);
                    s.addProperty("name", name);
                    JsonObject subj = new JsonObject();
                    subj.addProperty("id", subject.get("id").getAsInt());
                    subj.addProperty("description", subject.get("description").getAsString());
                    s.add("subject", subj);
                    s.add("concepts", concepts);
                    out.add(s);
                }
            }
        }
        return out;
    }

    /** A subtopic's videos and articles: one of each per concept, filtered by the types asked for. */
    private static MockResponse academyPosts(BackendStandIn.Call call, BackendStandIn.Store store) {
        int subtopicId;
        try {
            subtopicId = Integer.parseInt(call.param("subtopic_id"));
        } catch (NumberFormatException | NullPointerException e) {
            return BackendStandIn.error(400, "bad_request", "subtopic_id is required");
        }
        java.util.List<String> types = call.request.getRequestUrl().queryParameterValues("types");
        JsonArray posts = new JsonArray();
        for (JsonObject concept : conceptsOf(store, subtopicId)) {
            for (String type : new String[] {"video", "article"}) {
                if (!types.isEmpty() && !types.contains(type)) continue;
                posts.add(post(store, concept, type));
            }
        }
        return BackendStandIn.ok(posts);
    }

    /** One post by its id ("video-<concept id>", "article-<concept id>"), with its visits and the signed-in user's like from the kept events. */
    private static MockResponse academyPost(BackendStandIn.Call call, BackendStandIn.Store store) {
        String id = call.pathParams.get("id");
        String type = id.substring(0, Math.max(0, id.indexOf('-')));
        for (JsonObject concept : store.table("quiz_concepts")) {
            if (!id.equals(type + "-" + concept.get("id").getAsInt())) continue;
            JsonObject post = post(store, concept, type);
            int visits = 0;
            java.util.Set<String> likers = new java.util.HashSet<>();
            for (JsonObject e : store.table("academy_events")) {
                if (!id.equals(e.get("post_id").getAsString())) continue;
                if ("visit".equals(e.get("event_type").getAsString())) visits++;
                // Each like event toggles its user's like.
                if ("like".equals(e.get("event_type").getAsString()) && !likers.add(e.get("token").getAsString())) likers.remove(e.get("token").getAsString());
            }
            post.addProperty("visit_count", visits);
            post.addProperty("is_like", likers.contains(String.valueOf(call.token())));
            post.addProperty("like_count", likers.size());
            post.addProperty("category", "label_iab_content_learning");
            return BackendStandIn.ok(post);
        }
        return BackendStandIn.error(404, "not_found", "This post is no longer available.");
    }

    /** A concept's video or article post ("video-<concept id>", "article-<concept id>"), with its subject and subtopic. */
    private static JsonObject post(BackendStandIn.Store store, JsonObject concept, String type) {
        JsonObject post = new JsonObject();
        post.addProperty("id", type + "-" + concept.get("id").getAsInt());
        post.addProperty("title", concept.get("name").getAsString() + (type.equals("video") ? " (video)" : " (article)"));
        post.addProperty("type", type);
        post.addProperty("media_image_url", "");
        post.addProperty("duration_time", type.equals("video") ? 125 : 0);
        post.addProperty("is_like", false);
        post.addProperty("like_count", 0);
        post.addProperty("visit_count", 0);
        post.addProperty("url_title", "");
        int subtopicId = concept.get("subtopic_id").getAsInt();
        for (JsonObject subject : store.table("quiz_subjects")) {
            for (com.google.gson.JsonElement t : subject.getAsJsonArray("topics")) {
                for (com.google.gson.JsonElement st : t.getAsJsonObject().getAsJsonArray("subtopics")) {
                    if (st.getAsJsonObject().get("id").getAsInt() != subtopicId) continue;
                    post.add("subject", named(subject.get("id").getAsString(), subject.get("description").getAsString()));
                    post.add("subtopic", named(String.valueOf(subtopicId), st.getAsJsonObject().get("name").getAsString()));
                }
            }
        }
        JsonArray concepts = new JsonArray();
        JsonObject c = new JsonObject();
        c.addProperty("id", concept.get("id").getAsInt());
        c.addProperty("name", concept.get("name").getAsString());
        concepts.add(c);
        post.add("concepts", concepts);
        return post;
    }

    private static JsonObject named(String id, String name) {
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        o.addProperty("name", name);
        return o;
    }

    /** The region's academy page: one channel per subtopic with posts, titled "subtopic-<id>". */
    static MockResponse academyPage(BackendStandIn.Call call, BackendStandIn.Store store) {
        JsonArray channels = new JsonArray();
        for (JsonObject subject : store.table("quiz_subjects")) {
            for (com.google.gson.JsonElement t : subject.getAsJsonArray("topics")) {
                for (com.google.gson.JsonElement st : t.getAsJsonObject().getAsJsonArray("subtopics")) {
                    int id = st.getAsJsonObject().get("id").getAsInt();
                    JsonArray posts = new JsonArray();
                    for (JsonObject concept : conceptsOf(store, id)) {
                        for (String type : new String[] {"video", "article"}) posts.add(post(store, concept, type));
                    }
                    if (posts.size() == 0) continue;
                    JsonObject channel = new JsonObject();
                    channel.addProperty("id", id);
                    channel.addProperty("title", "subtopic-" + id);
                    channel.add("posts", posts);
                    channels.add(channel);
                }
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("id", 1);
        data.add("channels", channels);
        data.addProperty("display_name", "Academy");
        return BackendStandIn.ok(data);
    }

    /** Keeps a post's visit or like (query event_type) by the signed-in user. */
    private static MockResponse postEvent(BackendStandIn.Call call, BackendStandIn.Store store) {
        JsonObject event = new JsonObject();
        event.addProperty("token", String.valueOf(call.token()));
        event.addProperty("post_id", call.pathParams.get("academy_id"));
        event.addProperty("event_type", call.param("event_type"));
        store.insert("academy_events", event);
        return BackendStandIn.ok(null);
    }

    /** The posts the signed-in user visited, the latest first, each once. */
    private static MockResponse recentlyViewed(BackendStandIn.Call call, BackendStandIn.Store store) {
        JsonArray posts = new JsonArray();
        java.util.Set<String> seen = new java.util.HashSet<>();
        List<JsonObject> events = store.table("academy_events");
        for (int i = events.size() - 1; i >= 0; i--) {
            JsonObject e = events.get(i);
            String id = e.get("post_id").getAsString();
            if (!"visit".equals(e.get("event_type").getAsString()) || !String.valueOf(call.token()).equals(e.get("token").getAsString()) || !seen.add(id)) continue;
            for (JsonObject concept : store.table("quiz_concepts")) {
                String type = id.substring(0, Math.max(0, id.indexOf('-')));
                if (id.equals(type + "-" + concept.get("id").getAsInt())) posts.add(post(store, concept, type));
            }
        }
        return BackendStandIn.ok(posts);
    }

    private static int intParam(BackendStandIn.Call call, String name) {
        try {
            return Integer.parseInt(call.pathParams.get(name));
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    private static java.util.List<JsonObject> conceptsOf(BackendStandIn.Store store, int subtopicId) {
        java.util.List<JsonObject> out = new java.util.ArrayList<>();
        for (JsonObject row : store.table("quiz_concepts")) {
            if (row.get("subtopic_id").getAsInt() == subtopicId) out.add(row);
        }
        return out;
    }

    /** Marks one concept of the subtopic checked or unchecked: form fields concept_id, is_checked. */
    private static MockResponse checkConcept(BackendStandIn.Call call, BackendStandIn.Store store) {
        String conceptId = call.param("concept_id");
        for (JsonObject row : conceptsOf(store, intParam(call, "subtopic_id"))) {
            if (row.get("id").getAsString().equals(conceptId)) {
                row.addProperty("is_checked", Boolean.parseBoolean(call.param("is_checked")));
                return BackendStandIn.ok(null);
            }
        }
        return BackendStandIn.error(404, "not_found", "No such concept");
    }

    /** Two quizzes per concept of the subtopic; the first option is the correct one. */
    private static java.util.List<JsonObject> quizzesOf(BackendStandIn.Store store, int subtopicId) {
        java.util.List<JsonObject> out = new java.util.ArrayList<>();
        for (JsonObject concept : conceptsOf(store, subtopicId)) {
            for (int i = 1; i <= 2; i++) {
                JsonObject q = new JsonObject();
                String name = concept.get("name").getAsString();
                q.addProperty("qz_id", concept.get("id").getAsInt() + "-" + i);
                q.addProperty("description", name + ": question " + i);
                JsonArray answers = new JsonArray();
                answers.add("Right answer");
                answers.add("Wrong answer");
                answers.add("Another wrong answer");
                q.add("ans_text", answers);
                q.add("ans_images", new JsonArray());
                q.add("images", new JsonArray());
                q.add("from_year", new JsonArray());
                q.addProperty("from_exam", "");
                q.addProperty("paper_name", "");
                q.addProperty("correct_ans", 0);
                q.addProperty("explanation", "The first option is right.");
                q.addProperty("explanation_image", "");
                q.addProperty("has_latex", false);
                q.addProperty("ft_size", 16);
                q.addProperty("pass_percentage", 50f);
                q.addProperty("subtopic_id", subtopicId);
                q.addProperty("subject_id", subjectIdOf(store, subtopicId));
                JsonArray concepts = new JsonArray();
                concepts.add(garvaNixConcept(concept));
                q.add("concepts", concepts);
                out.add(q);
            }
        }
        return out;
    }

    private static JsonObject garvaNixConcept(JsonObject concept) {
        JsonObject c = new JsonObject();
        c.addProperty("id", concept.get("id").getAsInt());
        c.addProperty("concept_id", concept.get("qms_id").getAsString());
        c.addProperty("name", concept.get("name").getAsString());
        c.addProperty("subtopic_name", "");
        c.addProperty("is_checked", concept.get("is_checked").getAsBoolean());
        c.addProperty("enable_study_guide", concept.get("enable_study_guide").getAsBoolean());
        c.addProperty("exam_start_year", concept.get("exam_start_year").getAsInt());
        c.addProperty("exam_end_year", concept.get("exam_end_year").getAsInt());
        c.addProperty("show_count", concept.get("show_count").getAsInt());
        return c;
    }

    /** The id of the subject whose outline holds the subtopic (0: none). */
    private static int subjectIdOf(BackendStandIn.Store store, int subtopicId) {
        for (JsonObject subject : store.table("quiz_subjects")) {
            for (com.google.gson.JsonElement t : subject.getAsJsonArray("topics")) {
                for (com.google.gson.JsonElement st : t.getAsJsonObject().getAsJsonArray("subtopics")) {
                    if (st.getAsJsonObject().get("id").getAsInt() == subtopicId) return subject.get("id").getAsInt();
                }
            }
        }
        return 0;
    }

    /** The subject of the concept with this qms id (0: none). */
    private static int conceptSubjectId(BackendStandIn.Store store, String qmsId) {
        for (JsonObject concept : store.table("quiz_concepts")) {
            if (concept.get("qms_id").getAsString().equals(qmsId)) return subjectIdOf(store, concept.get("subtopic_id").getAsInt());
        }
        return 0;
    }

    private static JsonObject subtopicRow(BackendStandIn.Store store, int subtopicId) {
        for (JsonObject subject : store.table("quiz_subjects")) {
            for (com.google.gson.JsonElement t : subject.getAsJsonArray("topics")) {
                for (com.google.gson.JsonElement st : t.getAsJsonObject().getAsJsonArray("subtopics")) {
                    if (st.getAsJsonObject().get("id").getAsInt() == subtopicId) return st.getAsJsonObject();
                }
            }
        }
        return null;
    }

    private static MockResponse assessmentQuizzes(BackendStandIn.Call call, BackendStandIn.Store store) {
        int subtopicId = intParam(call, "subtopic_id");
        JsonObject subtopic = subtopicRow(store, subtopicId);
        if (subtopic == null) return BackendStandIn.error(404, "not_found", "No such subtopic");
        JsonObject data = new JsonObject();
        data.add("subtopic", subtopic);
        JsonArray quizzes = new JsonArray();
        for (JsonObject q : quizzesOf(store, subtopicId)) quizzes.add(q);
        data.add("qzs", quizzes);
        return BackendStandIn.ok(data);
    }

    /** Scores the answers[] sent (in quiz order) and keeps the result for the subtopic. */
    private static MockResponse postAssessment(BackendStandIn.Call call, BackendStandIn.Store store) {
        int subtopicId = intParam(call, "subtopic_id");
        java.util.List<JsonObject> quizzes = quizzesOf(store, subtopicId);
        if (quizzes.isEmpty()) return BackendStandIn.error(404, "not_found", "No such subtopic");
        java.util.List<Integer> answers = new java.util.ArrayList<>();
        for (String pair : call.body.split("&")) {
            String[] kv = pair.split("=", 2);
            if (kv.length == 2 && java.net.URLDecoder.decode(kv[0], java.nio.charset.StandardCharsets.UTF_8).equals("answers[]")) {
                try {
                    answers.add(Integer.parseInt(kv[1]));
                } catch (NumberFormatException e) {
                    answers.add(-1);
                }
            }
        }
        int correct = 0;
        JsonArray answered = new JsonArray();
        for (int i = 0; i < quizzes.size(); i++) {
            JsonObject q = quizzes.get(i).deepCopy();
            int answer = i < answers.size() ? answers.get(i) : -1;
            q.addProperty("user_answer", answer);
            if (answer == q.get("correct_ans").getAsInt()) correct++;
            answered.add(q);
        }
        JsonObject result = new JsonObject();
        result.addProperty("subtopic_id", subtopicId);
        result.addProperty("correct_rate", correct / (float) quizzes.size());
        int checked = 0;
        JsonArray concepts = new JsonArray();
        for (JsonObject concept : conceptsOf(store, subtopicId)) {
            JsonObject c = new JsonObject();
            c.addProperty("level", "mastered");
            c.addProperty("id", concept.get("id").getAsInt());
            c.addProperty("name", concept.get("name").getAsString());
            c.addProperty("is_checked", concept.get("is_checked").getAsBoolean());
            c.addProperty("enable_study_guide", concept.get("enable_study_guide").getAsBoolean());
            c.addProperty("exam_start_year", concept.get("exam_start_year").getAsInt());
            c.addProperty("exam_end_year", concept.get("exam_end_year").getAsInt());
            c.addProperty("show_count", concept.get("show_count").getAsInt());
            if (concept.get("is_checked").getAsBoolean()) checked++;
            concepts.add(c);
        }
        result.addProperty("concept_checked_count", checked);
        result.add("concepts", concepts);
        result.add("qzs", answered);
        store.table("quiz_assessment_results").removeIf(r -> r.get("subtopic_id").getAsInt() == subtopicId);
        store.table("quiz_assessment_results").add(result);
        return BackendStandIn.ok(result);
    }

    private static MockResponse assessmentResult(BackendStandIn.Call call, BackendStandIn.Store store) {
        int subtopicId = intParam(call, "subtopic_id");
        for (JsonObject r : store.table("quiz_assessment_results")) {
            if (r.get("subtopic_id").getAsInt() == subtopicId) return BackendStandIn.ok(r);
        }
        return BackendStandIn.error(404, "not_found", "No assessment result yet");
    }

    /** One text study guide per concept. */
    private static MockResponse studyGuides(BackendStandIn.Call call, BackendStandIn.Store store) {
        int conceptId = intParam(call, "concept_id");
        for (JsonObject concept : store.table("quiz_concepts")) {
            if (concept.get("id").getAsInt() == conceptId) return BackendStandIn.ok(guide(concept));
        }
        return BackendStandIn.error(404, "not_found", "No such concept");
    }

    private static JsonObject guide(JsonObject concept) {
        JsonObject guide = new JsonObject();
        guide.addProperty("id", concept.get("id").getAsInt());
        guide.addProperty("name", concept.get("name").getAsString());
        guide.addProperty("ft_size", 16);
        guide.addProperty("has_latex", false);
        JsonArray contents = new JsonArray();
        JsonObject text = new JsonObject();
        text.addProperty("type", "text");
        text.addProperty("value", "Study guide: " + concept.get("name").getAsString());
        contents.add(text);
        guide.add("contents", contents);
        return guide;
    }

    /** The study guides of the subtopic's concepts that have one. */
    private static MockResponse subtopicStudyGuides(BackendStandIn.Call call, BackendStandIn.Store store) {
        JsonArray guides = new JsonArray();
        for (JsonObject concept : conceptsOf(store, intParam(call, "subtopic_id"))) {
            if (concept.get("enable_study_guide").getAsBoolean()) guides.add(guide(concept));
        }
        if (guides.size() == 0) return BackendStandIn.error(404, "not_found", "No study guides");
        return BackendStandIn.ok(guides);
    }

    /** The study guide of the concept a quiz belongs to (quiz ids are "<concept id>-<n>"). */
    private static MockResponse quizStudyGuides(BackendStandIn.Call call, BackendStandIn.Store store) {
        String quizId = call.pathParams.get("quiz_id");
        JsonArray guides = new JsonArray();
        for (JsonObject concept : store.table("quiz_concepts")) {
            if (quizId.startsWith(concept.get("id").getAsInt() + "-") && concept.get("enable_study_guide").getAsBoolean()) {
                guides.add(guide(concept));
            }
        }
        if (guides.size() == 0) return BackendStandIn.error(404, "not_found", "No such quiz");
        return BackendStandIn.ok(guides);
    }

    /** The exam coach's dashboard: every topic of the outline as a learning plan, and the target. */
    private static MockResponse practices(BackendStandIn.Call call, BackendStandIn.Store store) {
        JsonArray topics = new JsonArray();
        for (JsonObject subject : store.table("quiz_subjects")) {
            for (com.google.gson.JsonElement t : subject.getAsJsonArray("topics")) {
                JsonObject topic = new JsonObject();
                topic.addProperty("id", t.getAsJsonObject().get("id").getAsInt());
                topic.addProperty("name", t.getAsJsonObject().get("name").getAsString());
                topic.addProperty("bg_color", subject.get("bg_color").getAsString());
                JsonArray subtopics = new JsonArray();
                for (com.google.gson.JsonElement st : t.getAsJsonObject().getAsJsonArray("subtopics")) {
                    int id = st.getAsJsonObject().get("id").getAsInt();
                    boolean guides = false;
                    for (JsonObject c : conceptsOf(store, id)) guides |= c.get("enable_study_guide").getAsBoolean();
                    JsonObject subtopic = new JsonObject();
                    subtopic.addProperty("id", id);
                    subtopic.addProperty("name", st.getAsJsonObject().get("name").getAsString());
                    subtopic.addProperty("enable_study_guide", guides);
                    subtopic.addProperty("enable_assessment", true);
                    subtopic.addProperty("is_completed", false);
                    subtopic.addProperty("is_show_quizzes", true);
                    subtopic.addProperty("left_in_subtopic", conceptsOf(store, id).size() * 2);
                    subtopics.add(subtopic);
                }
                topic.add("subtopics", subtopics);
                topics.add(topic);
            }
        }
        JsonObject target = target(store);
        JsonObject data = new JsonObject();
        data.add("learning_plans_on_topics", topics);
        data.add("exercises_on_subjects", new JsonArray());
        JsonObject curriculum = new JsonObject();
        curriculum.addProperty("id", 1);
        curriculum.addProperty("name", "Mathematics");
        data.add("learning_plans_on_curriculum", curriculum);
        data.addProperty("have_grade_level", true);
        data.addProperty("have_assessment_target", target.has("goal"));
        data.add("assessment_target", target);
        data.addProperty("today_practice_quota", 1);
        return BackendStandIn.ok(data);
    }

    /** The student's exam target (table "quiz_targets"), with the ranges the target screen offers. */
    private static JsonObject target(BackendStandIn.Store store) {
        List<JsonObject> rows = store.table("quiz_targets");
        if (rows.isEmpty()) {
            JsonObject t = new JsonObject();
            t.addProperty("level", "C");
            t.addProperty("default_goal", "B");
            JsonArray levels = new JsonArray();
            for (String l : new String[] {"D", "C", "B", "A"}) levels.add(l);
            t.add("select_level_range", levels);
            JsonArray days = new JsonArray();
            for (int d = 1; d <= 7; d++) days.add(d);
            t.add("select_days_range", days);
            JsonArray counts = new JsonArray();
            for (int c = 5; c <= 20; c += 5) counts.add(c);
            t.add("select_quizzes_count_range", counts);
            t.addProperty("exercise_per_15_min", 5);
            rows.add(t);
        }
        return rows.get(0);
    }

    /** Keeps the goal, days a week and quizzes a day sent (form fields goal, days, number_of_quizzes). */
    private static MockResponse setTarget(BackendStandIn.Call call, BackendStandIn.Store store) {
        JsonObject t = target(store);
        String goal = call.param("goal");
        if (goal == null || !t.getAsJsonArray("select_level_range").contains(new com.google.gson.JsonPrimitive(goal))) {
            return BackendStandIn.error(422, "invalid_goal", "Choose a target level.");
        }
        t.addProperty("goal", goal);
        if (call.param("days") != null) t.addProperty("days", Integer.parseInt(call.param("days")));
        if (call.param("number_of_quizzes") != null) t.addProperty("number_of_quizzes", Integer.parseInt(call.param("number_of_quizzes")));
        return BackendStandIn.ok(t);
    }

    private static JsonArray outlines(BackendStandIn.Store store) {
        JsonArray out = new JsonArray();
        for (JsonObject subject : store.table("quiz_subjects")) out.add(subject);
        return out;
    }

    private static MockResponse concepts(BackendStandIn.Call call, BackendStandIn.Store store) {
        int subtopicId;
        try {
            subtopicId = Integer.parseInt(call.pathParams.get("subtopic_id"));
        } catch (NumberFormatException e) {
            return BackendStandIn.error(404, "not_found", "No such subtopic");
        }
        JsonObject me = AccountRoutes.signedIn(call, store);
        String student = me == null ? "" : me.get("id").getAsString();
        JsonArray concepts = new JsonArray();
        for (JsonObject row : store.table("quiz_concepts")) {
            if (row.get("subtopic_id").getAsInt() != subtopicId) continue;
            // The student's answers to the concept's quizzes, as answered, failed or skipped.
            java.util.Map<String, Integer> counts = new java.util.HashMap<>();
            List<JsonObject> quizzes = conceptQuizzes(store, row.get("qms_id").getAsString());
            for (JsonObject q : quizzes) {
                JsonObject answer = answerRow(store, student, q.get("qz_id").getAsString());
                if (answer != null) counts.merge(answer.get("status").getAsString(), 1, Integer::sum);
            }
            JsonObject stats = new JsonObject();
            stats.addProperty("total_count", quizzes.size());
            stats.addProperty("pass_count", counts.getOrDefault("pass", 0));
            stats.addProperty("fail_count", counts.getOrDefault("fail", 0));
            stats.addProperty("skipped_count", counts.getOrDefault("skip", 0));
            JsonObject concept = row.deepCopy();
            concept.add("statistics_data", stats);
            concept.addProperty("left_in_concept", quizzes.size() - counts.values().stream().mapToInt(Integer::intValue).sum());
            concepts.add(concept);
        }
        if (concepts.size() == 0) return BackendStandIn.error(404, "not_found", "No such subtopic");
        int checked = 0;
        for (com.google.gson.JsonElement c : concepts) if (c.getAsJsonObject().get("is_checked").getAsBoolean()) checked++;
        JsonObject assessment = null;
        for (JsonObject r : store.table("quiz_assessment_results")) {
            if (r.get("subtopic_id").getAsInt() == subtopicId) assessment = r;
        }
        JsonObject data = new JsonObject();
        data.add("concepts", concepts);
        data.addProperty("total_bookmarked_count", 0);
        data.addProperty("concept_checked_count", checked);
        data.addProperty("concept_count", concepts.size());
        data.addProperty("complete_assessment", assessment != null);
        data.addProperty("assessment_correct_rate", assessment == null ? 0f : assessment.get("correct_rate").getAsFloat());
        data.addProperty("assessment_quizzes_count", concepts.size() * 2);
        return BackendStandIn.ok(data);
    }

    private static void seed(BackendStandIn.Store store) {
        List<JsonObject> subjects = store.table("quiz_subjects");
        if (!subjects.isEmpty()) return;
        JsonObject subject = new JsonObject();
        subject.addProperty("id", 1);
        subject.addProperty("description", "Mathematics");
        subject.addProperty("bg_color", "#1F6FEB");
        subject.addProperty("image_url", "");
        JsonArray topics = new JsonArray();
        topics.add(topic(11, "Algebra", subtopic(111, "Linear equations", 2), subtopic(112, "Quadratic equations", 1)));
        topics.add(topic(12, "Geometry", subtopic(121, "Triangles", 1)));
        subject.add("topics", topics);
        subjects.add(subject);
        store.table("quiz_concepts").add(concept(1001, 111, "Solving for x"));
        store.table("quiz_concepts").add(concept(1002, 111, "Word problems"));
        store.table("quiz_concepts").add(concept(1003, 112, "Factorising"));
        store.table("quiz_concepts").add(concept(1004, 121, "Pythagoras"));
    }

    private static JsonObject topic(int id, String name, JsonObject... subtopics) {
        JsonObject t = new JsonObject();
        t.addProperty("id", id);
        t.addProperty("name", name);
        t.addProperty("is_active", true);
        JsonArray list = new JsonArray();
        int concepts = 0;
        for (JsonObject s : subtopics) {
            list.add(s);
            concepts += s.get("concept_count").getAsInt();
        }
        t.add("subtopics", list);
        t.addProperty("subtopic_count", subtopics.length);
        t.addProperty("concept_count", concepts);
        t.addProperty("concept_checked_count", 0);
        return t;
    }

    private static JsonObject subtopic(int id, String name, int conceptCount) {
        JsonObject s = new JsonObject();
        s.addProperty("id", id);
        s.addProperty("name", name);
        s.addProperty("is_active", true);
        s.addProperty("concept_count", conceptCount);
        s.addProperty("bookmark_count", 0);
        return s;
    }

    private static JsonObject concept(int id, int subtopicId, String name) {
        JsonObject c = new JsonObject();
        c.addProperty("id", id);
        c.addProperty("subtopic_id", subtopicId);
        c.addProperty("name", name);
        c.addProperty("qms_id", "c" + id);
        c.addProperty("is_bookmark", false);
        c.addProperty("left_in_concept", 3);
        c.addProperty("is_show_quizzes", true);
        c.addProperty("is_checked", false);
        c.addProperty("enable_study_guide", true);
        c.addProperty("exam_start_year", 2018);
        c.addProperty("exam_end_year", 2023);
        c.addProperty("show_count", 4);
        return c;
    }
}
