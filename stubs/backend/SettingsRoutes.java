// Stand-in for the app's own backend: profile edits, password, email, referral codes, notification settings and account deletion.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

import okhttp3.mockwebserver.MockResponse;

/**
 * Works on the account whose token the app sends (table "users", see AccountRoutes). Profile
 * fields sent by the app are stored on the account and read back by AccountRoutes.profile; the
 * notification settings live on the account too; delete-account reasons come from the seed table
 * "delete_account_reasons"; a referral code is another account's "referral_code".
 */
final class SettingsRoutes {
    private SettingsRoutes() {}

    static void register(BackendStandIn s) {
        s.route("PATCH", "/api/v2/users/{user_id}/update_user_attributes", SettingsRoutes::updateProfile);
        s.route("GET", "/api/v3/users/profile", SettingsRoutes::getProfile);
        s.route("PATCH", "/api/v2/users/{user_id}/update_password", SettingsRoutes::updatePassword);
        s.route("PATCH", "/api/v2/users/{user_id}/update_email", SettingsRoutes::updateEmail);
        s.route("POST", "/api/v2/users/{user_id}/resend_email_verification", SettingsRoutes::resendEmail);
        s.route("POST", "/api/v2/students/{user_id}/referre_or_redeem", SettingsRoutes::redeem);
        s.route("POST", "/api/v3/users/phone/send_verification", SettingsRoutes::sendPhoneCode);
        s.route("PATCH", "/api/v3/users/phone/verify", SettingsRoutes::verifyPhone);
        s.route("GET", "/api/v3/users/notification_settings", SettingsRoutes::getNotificationSettings);
        s.route("POST", "/api/v3/users/notification_settings", SettingsRoutes::postNotificationSettings);
        s.route("GET", "/api/v2/users/{user_id}/account_status", SettingsRoutes::accountStatus);
        s.route("GET", "/api/v3/delete_account_reasons", SettingsRoutes::deleteReasons);
        s.route("DELETE", "/api/v3/users", SettingsRoutes::deleteAccount);
    }

    /** The profile fields the app may change through update_user_attributes. */
    private static final String[] PROFILE_FIELDS = {"first_name", "last_name", "username", "display_name",
            "gender", "date_of_birth", "school_name", "tutor_introduction", "grade_level_id", "is_parent", "unconfirmed_email", "enable_email_notifications", "school_id", "major_id"};

    private static MockResponse updateProfile(BackendStandIn.Call call, BackendStandIn.Store store) {
        JsonObject user = AccountRoutes.signedIn(call, store);
        if (user == null) return AccountRoutes.notSignedIn();
        String username = call.param("username");
        if (username != null) {
            JsonObject other = store.find("users", "username", username);
            if (other != null && other != user) {
                return BackendStandIn.error(422, "20-200-0003-000", "This username is already taken.");
            }
        }
        boolean incomplete = AccountRoutes.completeProfileFields(user).size() > 0;
        for (String field : PROFILE_FIELDS) {
            JsonElement value = call.params.get(field);
            if (value != null) user.add(field, value);
        }
        // The profile now complete earns the region's free questions (question_quotas), once per account.
        if (incomplete && AccountRoutes.completeProfileFields(user).size() == 0 && !user.has("profile_quota_given")) {
            user.addProperty("profile_quota_given", true);
            JsonObject quota = store.find("question_quotas", "user_id", user.get("id").getAsString());
            if (quota == null) { quota = new JsonObject(); quota.add("user_id", user.get("id")); store.insert("question_quotas", quota); }
            quota.addProperty("remaining", (quota.has("remaining") ? quota.get("remaining").getAsInt() : 0)
                    + AccountRoutes.region(user, store).get("extra_quota_by_completing_profile").getAsInt());
        }
        TutorRoutes.storeExpectedSubjects(call, user);
        OnboardingRoutes.storeInterestingSubjects(call, user);
        return launchData(user, store);
    }

    private static MockResponse getProfile(BackendStandIn.Call call, BackendStandIn.Store store) {
        JsonObject user = AccountRoutes.signedIn(call, store);
        if (user == null) return AccountRoutes.notSignedIn();
        return BackendStandIn.ok(AccountRoutes.profile(user, store));
    }

    private static MockResponse updatePassword(BackendStandIn.Call call, BackendStandIn.Store store) {
        JsonObject user = AccountRoutes.signedIn(call, store);
        if (user == null) return AccountRoutes.notSignedIn();
        String newPassword = call.param("new_password");
        if (!String.valueOf(AccountRoutes.str(user, "password")).equals(call.param("old_password"))) {
            return BackendStandIn.error(422, "20-200-0004-000", "The current password is incorrect.");
        }
        if (newPassword == null || newPassword.length() < 8 || !newPassword.equals(call.param("new_password_confirmation"))) {
            return BackendStandIn.error(422, "20-200-0005-000", "The new password is not valid.");
        }
        user.addProperty("password", newPassword);
        return BackendStandIn.ok(null);
    }

    private static MockResponse updateEmail(BackendStandIn.Call call, BackendStandIn.Store store) {
        JsonObject user = AccountRoutes.signedIn(call, store);
        if (user == null) return AccountRoutes.notSignedIn();
        String email = call.param("new_email");
        JsonObject other = store.find("users", "email", email);
        if (email == null || (other != null && other != user)) {
            return BackendStandIn.error(422, "20-200-0002-000", "This email is already registered.");
        }
        user.addProperty("unconfirmed_email", email);
        return launchData(user, store);
    }

    /** A new number waits unconfirmed; its code goes by SMS (the onboarding stand-in's code). */
    private static MockResponse sendPhoneCode(BackendStandIn.Call call, BackendStandIn.Store store) {
        JsonObject user = AccountRoutes.signedIn(call, store);
        if (user == null) return AccountRoutes.notSignedIn();
        String phone = call.param("phone_number");
        if (phone == null || phone.isEmpty()) return BackendStandIn.error(422, "20-200-0013-000", "Please enter a valid phone number.");
        JsonObject other = store.find("users", "phone", phone);
        if (other != null && other != user) return BackendStandIn.error(422, "20-200-0033-000", "This phone number is already registered.");
        user.addProperty("unconfirmed_phone", phone);
        user.addProperty("phone_country_code", call.param("country_code"));
        user.addProperty("phone_verification_code", OnboardingRoutes.SMS_CODE);
        return BackendStandIn.ok(null);
    }

    /** The right code makes the unconfirmed number the account's confirmed phone. */
    private static MockResponse verifyPhone(BackendStandIn.Call call, BackendStandIn.Store store) {
        JsonObject user = AccountRoutes.signedIn(call, store);
        if (user == null) return AccountRoutes.notSignedIn();
        if (!user.has("unconfirmed_phone") || !java.util.Objects.equals(AccountRoutes.str(user, "phone_verification_code"), call.param("phone_code"))) {
            return BackendStandIn.error(422, "20-200-0014-000", "The verification code is incorrect.");
        }
        user.add("phone", user.remove("unconfirmed_phone"));
        user.add("country_code", user.remove("phone_country_code"));
        user.remove("phone_verification_code");
        user.addProperty("phone_confirmed_at", AccountRoutes.now());
        return BackendStandIn.ok(null);
    }

    private static MockResponse resendEmail(BackendStandIn.Call call, BackendStandIn.Store store) {
        JsonObject user = AccountRoutes.signedIn(call, store);
        if (user == null) return AccountRoutes.notSignedIn();
        return launchData(user, store);
    }

    private static MockResponse redeem(BackendStandIn.Call call, BackendStandIn.Store store) {
        JsonObject user = AccountRoutes.signedIn(call, store);
        if (user == null) return AccountRoutes.notSignedIn();
        JsonObject referrer = store.find("users", "referral_code", call.param("code"));
        if (referrer == null || referrer == user) {
            return BackendStandIn.error(422, "20-300-0001-000", "This code is not valid.");
        }
        if (user.has("redeemed_code")) {
            return BackendStandIn.error(422, "20-300-0002-000", "You have already redeemed a code.");
        }
        int quota = 3;
        user.addProperty("redeemed_code", call.param("code"));
        int available = (user.has("available_quota") ? user.get("available_quota").getAsInt() : 0) + quota;
        user.addProperty("available_quota", available);
        JsonObject data = new JsonObject();
        data.addProperty("available_quota", available);
        data.addProperty("referre_quota", quota);
        return BackendStandIn.ok(data);
    }

    /** The account's notification settings, first those of the seed table "notification_settings". */
    private static JsonArray settings(JsonObject user, BackendStandIn.Store store) {
        if (!user.has("notification_settings")) user.add("notification_settings", store.all("notification_settings").deepCopy());
        return user.getAsJsonArray("notification_settings");
    }

    private static MockResponse getNotificationSettings(BackendStandIn.Call call, BackendStandIn.Store store) {
        JsonObject user = AccountRoutes.signedIn(call, store);
        if (user == null) return AccountRoutes.notSignedIn();
        return BackendStandIn.ok(settings(user, store));
    }

    private static MockResponse postNotificationSettings(BackendStandIn.Call call, BackendStandIn.Store store) {
        JsonObject user = AccountRoutes.signedIn(call, store);
        if (user == null) return AccountRoutes.notSignedIn();
        JsonArray settings = settings(user, store);
        JsonElement sent = call.params.get("setting_types");
        if (sent != null && sent.isJsonObject()) {
            for (Map.Entry<String, JsonElement> e : sent.getAsJsonObject().entrySet()) {
                for (JsonElement s : settings) {
                    JsonObject setting = s.getAsJsonObject();
                    if (e.getKey().equals(AccountRoutes.str(setting, "setting_type"))) setting.add("active", e.getValue());
                }
            }
        }
        return BackendStandIn.ok(settings);
    }

    private static MockResponse accountStatus(BackendStandIn.Call call, BackendStandIn.Store store) {
        JsonObject user = AccountRoutes.signedIn(call, store);
        if (user == null) return AccountRoutes.notSignedIn();
        JsonObject data = new JsonObject();
        data.addProperty("has_ongoing_sessions", false);
        data.addProperty("has_active_plans", false);
        return BackendStandIn.ok(data);
    }

    private static MockResponse deleteReasons(BackendStandIn.Call call, BackendStandIn.Store store) {
        return BackendStandIn.ok(store.all("delete_account_reasons"));
    }

    private static MockResponse deleteAccount(BackendStandIn.Call call, BackendStandIn.Store store) {
        JsonObject user = AccountRoutes.signedIn(call, store);
        if (user == null) return AccountRoutes.notSignedIn();
        String password = call.param("password");
        if (password != null && !password.equals(AccountRoutes.str(user, "password"))) {
            return BackendStandIn.error(422, "20-200-0004-000", "The password is incorrect.");
        }
        store.table("users").remove(user);
        return BackendStandIn.ok(null);
    }

    /** The app's AppLaunchData for the account after a change: its profile and token. */
    private static MockResponse launchData(JsonObject user, BackendStandIn.Store store) {
        JsonObject data = new JsonObject();
        data.add("user", AccountRoutes.profile(user, store));
        data.addProperty("jwt", AccountRoutes.str(user, "jwt"));
        return BackendStandIn.ok(data);
    }
}
