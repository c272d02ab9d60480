// Stand-in for the app's own backend: sign-up choices, phone sign-up, social and NOW TV sign-in, password reset, welcome pages.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.UUID;

import okhttp3.mockwebserver.MockResponse;

/**
 * Accounts go to the table "users" as in {@link AccountRoutes}: a phone sign-up stores an
 * unverified account whose code is sent by "SMS" (kept in the row), a social sign-in finds or makes
 * the account of the provider's user id, and the welcome pages read the table "live_topics" (their
 * courses are the catalogue's, {@link CoursesRoutes}); the pictures named by records are served as
 * plain squares. School types with their grade levels, districts and schools come from the tables
 * "school_types", "districts" and "schools"; a profile shows the school type and grade of its stored
 * "grade_level_id", the school of its "school_id" and its uploaded picture.
 */
final class OnboardingRoutes {
    private OnboardingRoutes() {}

    /** The code the stand-in "sends" by SMS for every phone verification. */
    static final String SMS_CODE = "1234";

    static void register(BackendStandIn s) {
        s.route("GET", "/api/v3/app_info", OnboardingRoutes::appInfo);
        s.route("POST", "/api/v4/on_board/phone/register", OnboardingRoutes::phoneRegister);
        s.route("POST", "/api/v4/on_board/phone/resend_verification_code", OnboardingRoutes::phoneResend);
        s.route("POST", "/api/v4/on_board/phone/verification", OnboardingRoutes::phoneVerify);
        s.route("POST", "/api/v3/on_board/oauth_login", OnboardingRoutes::oauthLogin);
        s.route("POST", "/api/v3/on_board/oauth_register", OnboardingRoutes::oauthRegister);
        s.route("GET", "/api/v4/oauth/authorize_url", OnboardingRoutes::authorizeUrl);
        s.route("GET", "/oauth/{provider}/authorize", OnboardingRoutes::authorizePage);
        s.route("POST", "/api/v4/on_board/authorize", OnboardingRoutes::authorize);
        s.route("POST", "/api/v2/users/send_reset_password_instructions", OnboardingRoutes::resetByEmail);
        s.route("POST", "/api/v3/on_board/forget_password", OnboardingRoutes::resetByPhone);
        s.route("GET", "/pictures/{name}", OnboardingRoutes::pictureFile);
        s.route("GET", "/api/v3/regions/{region_name}/live_topics", OnboardingRoutes::liveTopics);
        s.route("GET", "/api/v3/demo_sessions", OnboardingRoutes::demoSessions);
        s.route("GET", "/api/v2/school_types", (call, store) -> BackendStandIn.ok(store.all("school_types")));
        s.route("GET", "/api/v2/districts", (call, store) -> BackendStandIn.ok(store.all("districts")));
        s.route("GET", "/api/v2/districts/{district_id}/schools", OnboardingRoutes::schools);
        s.route("GET", "/api/v2/users/check/username", OnboardingRoutes::checkUsername);
        s.route("GET", "/api/v4/students/subject_categories", OnboardingRoutes::subjectCategories);
        s.route("PATCH", "/api/v2/users/{user_id}/update_profile_pic", OnboardingRoutes::uploadAvatar);
    }

    /** Sign-up and sign-in choices of a region: Korea signs up by phone with Kakao, Hong Kong by email with NOW TV. */
    private static MockResponse appInfo(BackendStandIn.Call call, BackendStandIn.Store store) {
        String region = call.param("region_name");
        JsonArray providers = new JsonArray();
        providers.add("facebook");
        if ("kr".equals(region)) providers.add("kakao");
        if ("hk".equals(region)) providers.add("now_tv");
        JsonObject data = new JsonObject();
        data.add("providers", providers);
        data.addProperty("student_register_type", "hk".equals(region) || "sg".equals(region) ? "email" : "phone");
        return BackendStandIn.ok(data);
    }

    private static MockResponse phoneRegister(BackendStandIn.Call call, BackendStandIn.Store store) {
        String phone = call.param("phone");
        String password = call.param("password");
        if (phone == null || phone.isEmpty() || password == null || password.length() < 8) {
            return BackendStandIn.error(422, "20-200-0013-000", "Please enter a valid phone number and password.");
        }
        JsonObject user = store.find("users", "phone", phone);
        if (user != null && user.has("confirmed_at")) {
            return BackendStandIn.error(422, "20-200-0033-000", "This phone number is already registered.");
        }
        if (user == null) {
            user = new JsonObject();
            user.addProperty("phone", phone);
            user.addProperty("username", "user" + phone);
            user.addProperty("role", "Student");
            user.addProperty("login_type", "phone");
            user.addProperty("jwt", UUID.randomUUID().toString());
            user.addProperty("created_at", AccountRoutes.now());
            store.insert("users", user);
        }
        user.addProperty("country_code", call.param("country_code"));
        user.addProperty("password", password);
        user.addProperty("verification_code", SMS_CODE);
        return BackendStandIn.ok(phone);
    }

    private static MockResponse phoneResend(BackendStandIn.Call call, BackendStandIn.Store store) {
        JsonObject user = store.find("users", "phone", call.param("phone"));
        if (user == null) return BackendStandIn.error(422, "20-200-0013-000", "This phone number is not registered.");
        user.addProperty("verification_code", SMS_CODE);
        return BackendStandIn.ok(null);
    }

    private static MockResponse phoneVerify(BackendStandIn.Call call, BackendStandIn.Store store) {
        JsonObject user = store.find("users", "phone", call.param("phone"));
        if (user == null || !java.util.Objects.equals(AccountRoutes.str(user, "verification_code"), call.param("verification_code"))) {
            return BackendStandIn.error(422, "20-200-0014-000", "The verification code is incorrect.");
        }
        user.addProperty("confirmed_at", AccountRoutes.now());
        return BackendStandIn.ok(AccountRoutes.baseUser(user, store));
    }

    private static MockResponse oauthLogin(BackendStandIn.Call call, BackendStandIn.Store store) {
        JsonObject user = store.find("users", "provider_uid", call.param("provider_uid"));
        if (user == null || !java.util.Objects.equals(call.param("provider"), AccountRoutes.str(user, "login_type"))) {
            return BackendStandIn.error(404, "20-100-0001-001", "No account uses this sign-in yet.");
        }
        return BackendStandIn.ok(AccountRoutes.baseUser(user, store));
    }

    private static MockResponse oauthRegister(BackendStandIn.Call call, BackendStandIn.Store store) {
        String uid = call.param("provider_uid");
        if (uid == null || uid.isEmpty() || call.param("provider_token") == null) {
            return BackendStandIn.error(422, "20-200-0047-000", "The sign-in could not be verified.");
        }
        JsonObject user = socialUser(store, call.param("provider"), uid);
        user.addProperty("country_code", call.param("country_code"));
        return BackendStandIn.ok(AccountRoutes.baseUser(user, store));
    }

    /** The NOW TV sign-in page; it hands its code back through the app's oauth link (gallara://oauth/...). */
    private static MockResponse authorizeUrl(BackendStandIn.Call call, BackendStandIn.Store store) {
        JsonObject data = new JsonObject();
        data.addProperty("authorize_url", call.request.getRequestUrl().newBuilder()
                .encodedPath("/oauth/" + call.param("provider") + "/authorize").query(null)
                .addQueryParameter("redirect_uri", "gallara://oauth/" + call.param("provider"))
                .addQueryParameter("state", UUID.randomUUID().toString()).build().toString());
        return BackendStandIn.ok(data);
    }

    /** The sign-in page signs a new provider user in: the browser goes on to the redirect with a new code (the user's id, see authorize) and the state. */
    private static MockResponse authorizePage(BackendStandIn.Call call, BackendStandIn.Store store) {
        return new MockResponse().setResponseCode(302).setHeader("Location", call.param("redirect_uri") + "?code=" + UUID.randomUUID()
                + "&state=" + java.net.URLEncoder.encode(call.param("state"), java.nio.charset.StandardCharsets.UTF_8));
    }

    private static MockResponse authorize(BackendStandIn.Call call, BackendStandIn.Store store) {
        String code = call.param("authorization_code");
        if (code == null || code.isEmpty()) {
            return BackendStandIn.error(422, "20-200-0047-000", "The sign-in could not be verified.");
        }
        return BackendStandIn.ok(AccountRoutes.baseUser(socialUser(store, call.param("provider"), code), store));
    }

    private static JsonObject socialUser(BackendStandIn.Store store, String provider, String uid) {
        JsonObject user = store.find("users", "provider_uid", uid);
        if (user != null) return user;
        user = new JsonObject();
        user.addProperty("provider_uid", uid);
        user.addProperty("username", provider + uid);
        user.addProperty("role", "Student");
        user.addProperty("login_type", provider);
        user.addProperty("jwt", UUID.randomUUID().toString());
        user.addProperty("confirmed_at", AccountRoutes.now());
        user.addProperty("created_at", AccountRoutes.now());
        return store.insert("users", user);
    }

    private static MockResponse resetByEmail(BackendStandIn.Call call, BackendStandIn.Store store) {
        JsonObject user = store.find("users", "email", call.param("email"));
        if (user == null) user = store.find("users", "username", call.param("email"));
        if (user == null) return BackendStandIn.error(404, "20-300-0010-000", "No account uses this email.");
        return BackendStandIn.ok(null);
    }

    private static MockResponse resetByPhone(BackendStandIn.Call call, BackendStandIn.Store store) {
        JsonObject user = store.find("users", "phone", call.param("phone"));
        if (user == null) return BackendStandIn.error(404, "20-300-0010-000", "No account uses this phone number.");
        return BackendStandIn.ok(null);
    }

    private static MockResponse liveTopics(BackendStandIn.Call call, BackendStandIn.Store store) {
        JsonArray topics = new JsonArray();
        for (JsonObject row : store.table("live_topics")) {
            JsonObject topic = row.deepCopy();
            topic.add("picture", picture(call, "live", row));
            topics.add(topic);
        }
        JsonObject data = new JsonObject();
        data.add("live_topics", topics);
        data.addProperty("current_page", 1);
        data.addProperty("total_pages", 1);
        return BackendStandIn.ok(data);
    }

    /** A picture served by the stand-in's own host. */
    static JsonObject picture(BackendStandIn.Call call, String kind, JsonObject row) {
        String url = call.request.getRequestUrl().newBuilder()
                .encodedPath("/pictures/" + kind + "-" + row.get("id").getAsInt() + ".png").query(null).build().toString();
        JsonObject p = new JsonObject();
        p.addProperty("large_url", url);
        p.addProperty("original_url", url);
        p.addProperty("medium_url", url);
        p.addProperty("thumb_url", url);
        return p;
    }

    /** A picture the stand-in's records name: no art, so a plain solid square of a colour of its name. */
    private static MockResponse pictureFile(BackendStandIn.Call call, BackendStandIn.Store store) {
        java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(64, 64, java.awt.image.BufferedImage.TYPE_INT_RGB);
        int colour = 0x808080 | (call.pathParams.get("name").hashCode() & 0x7f7f7f);
        for (int x = 0; x < 64; x++) for (int y = 0; y < 64; y++) image.setRGB(x, y, colour);
        okio.Buffer png = new okio.Buffer();
        try {
            javax.imageio.ImageIO.write(image, "png", png.outputStream());
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        return new MockResponse().setHeader("Content-Type", "image/png").setHeader("Connection", "close").setBody(png);
    }

    /** A demo question session between a seeded student and tutor, for the tutorial screens. */
    private static MockResponse demoSessions(BackendStandIn.Call call, BackendStandIn.Store store) {
        JsonObject session = new JsonObject();
        session.addProperty("id", 1);
        session.addProperty("student_name", "student");
        session.addProperty("tutor_name", "Tutor Chan");
        session.addProperty("asked_by_id", 1);
        session.addProperty("answered_by_id", 2);
        session.addProperty("subject_name", "Mathematics");
        session.addProperty("description", "How do I solve 2x + 3 = 7?");
        session.add("messages", new JsonArray());
        session.addProperty("updated_at", AccountRoutes.now());
        JsonArray sessions = new JsonArray();
        sessions.add(session);
        JsonObject data = new JsonObject();
        data.add("demo_sessions", sessions);
        return BackendStandIn.ok(data);
    }

    private static MockResponse schools(BackendStandIn.Call call, BackendStandIn.Store store) {
        JsonArray schools = new JsonArray();
        for (JsonObject school : store.table("schools")) {
            if (school.get("district_id").getAsString().equals(call.pathParams.get("district_id"))) schools.add(school);
        }
        return BackendStandIn.ok(schools);
    }

    private static MockResponse subjectCategories(BackendStandIn.Call call, BackendStandIn.Store store) {
        JsonObject data = new JsonObject();
        data.add("subject_categories", store.all("subjects"));
        return BackendStandIn.ok(data);
    }

    /** The picture sent is kept by its file name. */
    private static MockResponse uploadAvatar(BackendStandIn.Call call, BackendStandIn.Store store) {
        JsonObject user = AccountRoutes.signedIn(call, store);
        if (user == null) return AccountRoutes.notSignedIn();
        String picture = call.param("new_profile_pic");
        if (picture == null || picture.isEmpty()) return BackendStandIn.error(422, "20-200-0040-000", "Please choose a picture.");
        user.addProperty("profile_pic", picture);
        JsonObject data = new JsonObject();
        data.add("user", AccountRoutes.profile(user, store));
        data.addProperty("jwt", AccountRoutes.str(user, "jwt"));
        return BackendStandIn.ok(data);
    }

    /** The subjects a student picked (interesting_subject_category_ids[], one field a subject). */
    static void storeInterestingSubjects(BackendStandIn.Call call, JsonObject user) {
        if (call.body == null || !call.body.contains("interesting_subject_category_ids")) return;
        JsonArray ids = new JsonArray();
        for (String pair : call.body.split("&")) {
            String[] kv = pair.split("=", 2);
            if (kv.length == 2 && java.net.URLDecoder.decode(kv[0], java.nio.charset.StandardCharsets.UTF_8).equals("interesting_subject_category_ids[]")) {
                ids.add(Integer.parseInt(kv[1]));
            }
        }
        user.add("interesting_subject_category_ids", ids);
    }

    /** A username is free when no other account has it. */
    private static MockResponse checkUsername(BackendStandIn.Call call, BackendStandIn.Store store) {
        JsonObject other = store.find("users", "username", call.param("username"));
        if (other != null && other != AccountRoutes.signedIn(call, store)) {
            return BackendStandIn.error(422, "20-200-0003-000", "This username is already taken.");
        }
        return BackendStandIn.ok(null);
    }

    /**
     * The profile's school type and grade level (of its grade_level_id), school (of its school_id)
     * and picture: the one uploaded, else the default avatar, both served by the stand-in's host.
     */
    static void addProfileSetup(JsonObject user, JsonObject profile, BackendStandIn.Store store) {
        profile.addProperty("profile_pic_url", AccountRoutes.pictureUrl(user));
        String gradeId = AccountRoutes.str(user, "grade_level_id");
        for (JsonObject type : store.table("school_types")) {
            for (com.google.gson.JsonElement grade : type.getAsJsonArray("grade_levels")) {
                if (grade.getAsJsonObject().get("id").getAsString().equals(gradeId)) {
                    profile.add("school_type", type);
                    profile.add("grade_level", grade);
                }
            }
        }
        JsonObject school = store.find("schools", "id", AccountRoutes.str(user, "school_id"));
        if (school != null) {
            profile.add("school", school);
            profile.addProperty("school_name", AccountRoutes.str(school, "name"));
        }
    }
}
