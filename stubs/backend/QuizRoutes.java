// Stand-in for the app's own backend: quiz outlines and a subtopic's concepts (part "quiz").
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
        JsonArray concepts = new JsonArray();
        for (JsonObject row : store.table("quiz_concepts")) {
            if (row.get("subtopic_id").getAsInt() == subtopicId) concepts.add(row);
        }
        if (concepts.size() == 0) return BackendStandIn.error(404, "not_found", "No such subtopic");
        JsonObject data = new JsonObject();
        data.add("concepts", concepts);
        data.addProperty("total_bookmarked_count", 0);
        data.addProperty("concept_checked_count", 0);
        data.addProperty("concept_count", concepts.size());
        data.addProperty("complete_assessment", false);
        data.addProperty("assessment_correct_rate", 0f);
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
