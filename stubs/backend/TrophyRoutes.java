// Stand-in for the app's own backend: a student's trophies (the trophy page, SingleFragmentActivity's ACTION_VIEW_TROPHY).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import okhttp3.mockwebserver.MockResponse;

/**
 * One trophy group, "Questions", whose trophies count the questions the signed-in student has
 * asked (table "questions"): progress is that count, capped at the goal; achieved is 1 once it is
 * reached.
 */
final class TrophyRoutes {
    private TrophyRoutes() {}

    static void register(BackendStandIn s) {
        s.route("GET", "/api/v2/students/{student_id}/trophies", TrophyRoutes::trophies);
    }

    private static MockResponse trophies(BackendStandIn.Call call, BackendStandIn.Store store) {
        JsonObject user = AccountRoutes.signedIn(call, store);
        if (user == null) return AccountRoutes.notSignedIn();
        int asked = 0;
        for (JsonObject q : store.table("questions")) {
            JsonElement by = q.has("student_id") ? q.get("student_id")
                    : q.has("asked_by") && q.get("asked_by").isJsonObject() ? q.getAsJsonObject("asked_by").get("id") : null;
            if (by != null && by.getAsInt() == user.get("id").getAsInt()) asked++;
        }
        JsonArray trophies = new JsonArray();
        trophies.add(trophy(101, "First question", "Ask your first question", 1, asked));
        trophies.add(trophy(102, "Curious mind", "Ask 10 questions", 10, asked));
        JsonObject group = new JsonObject();
        group.addProperty("id", 1);
        group.addProperty("name", "Questions");
        group.addProperty("icon_url", "https://img.gallara.example/trophies/group-1.png");
        group.addProperty("description", "Trophies for asking questions");
        group.add("trophies", trophies);
        JsonArray groups = new JsonArray();
        groups.add(group);
        JsonObject data = new JsonObject();
        data.add("trophy_groups", groups);
        return BackendStandIn.ok(data);
    }

    private static JsonObject trophy(int id, String name, String requirement, int goal, int asked) {
        JsonObject t = new JsonObject();
        t.addProperty("id", id);
        t.addProperty("name", name);
        t.addProperty("motto", "Keep asking, keep learning");
        t.addProperty("requirement", requirement);
        t.addProperty("icon_url", "https://img.gallara.example/trophies/" + id + ".png");
        t.addProperty("progress", Math.min(asked, goal));
        t.addProperty("goal", goal);
        t.addProperty("achieved", asked >= goal ? 1 : 0);
        t.addProperty("call_to_action", "qa");
        t.addProperty("deadline", "");
        t.addProperty("is_multiple", false);
        t.add("deadline_ts", new JsonArray());
        return t;
    }
}
