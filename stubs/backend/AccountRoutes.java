// Stand-in for the app's own backend: app launch, email sign-up and login.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.UUID;

import okhttp3.mockwebserver.MockResponse;

/**
 * Accounts live in the table "users" (seeded with a demo student). Sign-up stores an account,
 * login checks the stored password and hands out the account's token, and app launch answers for
 * the account whose token the app sends.
 */
final class AccountRoutes {
    private AccountRoutes() {}

    static void register(BackendStandIn s) {
        s.route("POST", "/api/v2/app_launch", AccountRoutes::appLaunch);
        s.route("POST", "/api/v3/on_board/email/register", AccountRoutes::emailRegister);
        s.route("POST", "/api/v3/on_board/email/verify_status", AccountRoutes::emailVerifyStatus);
        s.route("POST", "/api/v3/on_board/email/verify_confirmation_token", AccountRoutes::confirmEmail);
        s.route("GET", "/users/confirmation", AccountRoutes::followVerificationLink);
        s.route("POST", "/api/v3/on_board/login", AccountRoutes::login);
        s.route("POST", "/api/v2/logout", (call, store) -> BackendStandIn.ok(null));
    }

    /** The account whose token the request carries, or null. */
    static JsonObject signedIn(BackendStandIn.Call call, BackendStandIn.Store store) {
        return store.find("users", "jwt", call.token());
    }

    static MockResponse notSignedIn() {
        return BackendStandIn.error(401, "20-100-0008-002", "Please log in again.");
    }

    private static MockResponse appLaunch(BackendStandIn.Call call, BackendStandIn.Store store) {
        JsonObject user = signedIn(call, store);
        if (user == null) return notSignedIn();
        if ("true".equals(call.param("terms_of_service"))) user.addProperty("terms_of_service", true);
        JsonObject data = new JsonObject();
        data.add("user", profile(user, store));
        data.addProperty("jwt", str(user, "jwt"));
        // The session names a password account's sign-in "normal" (the app's Provider.NORMAL); the
        // stored type (email, phone) is what verify_status answers as the account's provider.
        String loginType = str(user, "login_type");
        data.addProperty("login_type", "email".equals(loginType) || "phone".equals(loginType) ? "normal" : loginType);
        data.add("ui_hide_settings", region(user, store).get("ui_hide_settings"));
        data.add("price_format", region(user, store).get("price_format"));
        data.add("canned_messages", ChatRoutes.cannedMessages(user, store));
        data.addProperty("study_planet_notification_enabled", false);
        data.addProperty("live_notification_enabled", false);
        data.add("extra_quota_by_completing_profile", region(user, store).get("extra_quota_by_completing_profile"));
        data.addProperty("extra_quota_by_fulfilling_required_fields", 0);
        data.add("extra_info", region(user, store).get("extra_info"));
        return BackendStandIn.ok(data);
    }

    private static MockResponse emailRegister(BackendStandIn.Call call, BackendStandIn.Store store) {
        String email = call.param("email");
        String password = call.param("password");
        if (email == null || email.isEmpty() || password == null || password.isEmpty()) {
            return BackendStandIn.error(422, "20-200-0001-000", "Email and password are required.");
        }
        if (store.find("users", "email", email) != null) {
            return BackendStandIn.error(422, "20-200-0002-000", "This email is already registered.");
        }
        JsonObject user = new JsonObject();
        user.addProperty("email", email);
        user.addProperty("password", password);
        user.addProperty("username", email.substring(0, email.indexOf('@') < 0 ? email.length() : email.indexOf('@')));
        user.addProperty("role", "Student");
        user.addProperty("region_name", call.param("region_name"));
        user.addProperty("login_type", "email");
        user.addProperty("confirmation_token", UUID.randomUUID().toString());
        user.addProperty("jwt", UUID.randomUUID().toString());
        user.addProperty("created_at", now());
        // The verification email's link, kept in the row as the SMS code is (OnboardingRoutes).
        user.addProperty("verification_link", call.request.getRequestUrl().newBuilder().encodedPath("/users/confirmation")
                .query(null).addQueryParameter("confirmation_token", str(user, "confirmation_token")).build().toString());
        store.insert("users", user);
        JsonObject data = new JsonObject();
        data.addProperty("id", str(user, "id"));
        data.addProperty("email", email);
        data.addProperty("confirmation_token", str(user, "confirmation_token"));
        return BackendStandIn.ok(data);
    }

    private static MockResponse emailVerifyStatus(BackendStandIn.Call call, BackendStandIn.Store store) {
        JsonObject user = store.find("users", "email", call.param("email"));
        JsonObject data = new JsonObject();
        data.addProperty("email_status", user == null ? "new" : user.has("confirmed_at") ? "verified" : "unverify");
        data.addProperty("provider", user == null ? null : str(user, "login_type"));
        if (user != null) data.addProperty("message", registeredMessage(str(user, "login_type")));
        return BackendStandIn.ok(data);
    }

    /** What the backend says of an address already registered, by the way its account signs in. */
    private static String registeredMessage(String loginType) {
        String way = "facebook".equals(loginType) ? "Facebook" : "kakao".equals(loginType) ? "Kakao"
                : "now_tv".equals(loginType) ? "NOW TV" : "phone".equals(loginType) ? "your phone number" : null;
        return way == null ? "This email is already registered. Log in with your email and password."
                : "This email is already registered with " + way + ". Log in with " + way + ".";
    }

    /** The link in the verification email, followed in a browser: the address is verified. */
    private static MockResponse followVerificationLink(BackendStandIn.Call call, BackendStandIn.Store store) {
        JsonObject user = store.find("users", "confirmation_token", call.param("confirmation_token"));
        if (user == null) return new MockResponse().setResponseCode(404).setBody("This confirmation link is not valid.");
        if (!user.has("confirmed_at")) user.addProperty("confirmed_at", now());
        return new MockResponse().setHeader("Content-Type", "text/html; charset=utf-8").setHeader("Connection", "close")
                .setBody("<html><body>Your email address is verified. Go back to the app.</body></html>");
    }

    private static MockResponse confirmEmail(BackendStandIn.Call call, BackendStandIn.Store store) {
        JsonObject user = store.find("users", "confirmation_token", call.param("confirmation_token"));
        if (user == null) return BackendStandIn.error(422, "20-200-0008-000", "This confirmation link is not valid.");
        user.addProperty("confirmed_at", now());
        return BackendStandIn.ok(baseUser(user, store));
    }

    private static MockResponse login(BackendStandIn.Call call, BackendStandIn.Store store) {
        boolean byPhone = call.param("phone") != null;
        JsonObject user = byPhone
                ? store.find("users", "phone", call.param("phone"))
                : store.find("users", "email", call.param("username_or_email"));
        if (user == null && !byPhone) user = store.find("users", "username", call.param("username_or_email"));
        if (user == null || !str(user, "password").equals(call.param("password"))) {
            return BackendStandIn.error(401, byPhone ? "20-100-0001-003" : "20-100-0001-000",
                    "The account or password is incorrect.");
        }
        return BackendStandIn.ok(baseUser(user, store));
    }

    /** The account as the app's BaseUser (User plus jwt). */
    static JsonObject baseUser(JsonObject user, BackendStandIn.Store store) {
        JsonObject u = new JsonObject();
        u.addProperty("id", user.get("id").getAsInt());
        u.addProperty("email", str(user, "email"));
        u.addProperty("username", str(user, "username"));
        u.addProperty("display_name", str(user, "username"));
        u.addProperty("confirmed_at", str(user, "confirmed_at"));
        u.addProperty("phone", str(user, "phone"));
        u.addProperty("country_code", str(user, "country_code"));
        u.add("region", region(user, store));
        u.addProperty("jwt", str(user, "jwt"));
        u.addProperty("external_id", "ext-" + user.get("id").getAsInt());
        return u;
    }

    /** The account as the app's UserProfileInfo. */
    static JsonObject profile(JsonObject user, BackendStandIn.Store store) {
        JsonObject p = new JsonObject();
        p.addProperty("gallara_uid", user.get("id").getAsInt());
        p.addProperty("external_id", "ext-" + user.get("id").getAsInt());
        p.addProperty("email", str(user, "email"));
        p.addProperty("confirmed_at", str(user, "confirmed_at"));
        p.addProperty("country_code", str(user, "country_code") == null ? "" : str(user, "country_code"));
        p.addProperty("created_at", str(user, "created_at"));
        p.addProperty("updated_at", str(user, "created_at"));
        p.addProperty("phone", str(user, "phone"));
        p.addProperty("unconfirmed_phone", str(user, "unconfirmed_phone"));
        p.addProperty("phone_confirmed_at", str(user, "phone_confirmed_at"));
        p.addProperty("dob", orDefault(user, "date_of_birth", ""));
        p.addProperty("gender", str(user, "gender"));
        p.addProperty("terms_of_service", user.has("terms_of_service") && user.get("terms_of_service").getAsBoolean());
        p.addProperty("role", str(user, "role"));
        p.addProperty("first_name", orDefault(user, "first_name", ""));
        p.addProperty("last_name", orDefault(user, "last_name", ""));
        p.addProperty("username", str(user, "username"));
        p.addProperty("display_name", orDefault(user, "display_name", str(user, "username")));
        p.add("region", region(user, store));
        p.addProperty("verified_school", false);
        p.addProperty("unconfirmed_email", str(user, "unconfirmed_email"));
        p.addProperty("school_name", str(user, "school_name"));
        if (user.has("school_type")) p.add("school_type", user.get("school_type"));
        OnboardingRoutes.addProfileSetup(user, p, store);
        p.add("complete_profile_fields", completeProfileFields(user));
        p.addProperty("tutor_introduction", str(user, "tutor_introduction"));
        p.addProperty("referral_code", str(user, "referral_code"));
        // The account's own real-time channel (a designated tutor's decline, purchases ...).
        p.addProperty("personal_pubnub_channel", "personal_" + user.get("id").getAsInt());
        TutorRoutes.addTutorProfile(user, p, store);
        return p;
    }

    /** A student's profile fields still empty, of those that complete a profile (each a step of the app's flow). */
    static JsonArray completeProfileFields(JsonObject user) {
        JsonArray fields = new JsonArray();
        if (!"Student".equals(str(user, "role"))) return fields;
        for (String field : new String[] {"first_name", "last_name", "date_of_birth"}) {
            String value = str(user, field);
            if (value == null || value.isEmpty()) fields.add(field);
        }
        return fields;
    }

    /** The account's region from the seed table "regions" (by name), else the first region. */
    static JsonObject region(JsonObject user, BackendStandIn.Store store) {
        JsonObject region = store.find("regions", "name", str(user, "region_name"));
        return region != null ? region : store.table("regions").get(0);
    }

    /** The current time in the server's format, "yyyy-MM-dd HH:mm:ss Z". */
    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss Z").format(new Date(BackendStandIn.now()));
    }

    /** A user's picture on this server (GET /pictures/{name} serves it): the one uploaded, else the default avatar. */
    static String pictureUrl(JsonObject user) {
        String picture = user.has("profile_pic") ? str(user, "profile_pic") : "avatar-default.png";
        return System.getProperty(co.gallara.apimodule.ServerHost.PROPERTY) + "pictures/" + picture;
    }

    /** The stored field as text, or the default when it was never set. */
    static String orDefault(JsonObject o, String field, String dflt) {
        String value = str(o, field);
        return value == null ? dflt : value;
    }

    static String str(JsonObject o, String field) {
        return o.has(field) && !o.get(field).isJsonNull() ? o.get(field).getAsString() : null;
    }
}
