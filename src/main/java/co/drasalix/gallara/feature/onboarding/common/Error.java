/*
 * Holds string error-code constants grouped by onboarding step, with no behavior of its own.
 * Several share a value: LOG_IN_OAUTH_INVALID_TOKEN, REGISTER_OAUTH_INVALID_TOKEN and
 * ACCOUNT_KIT_INVALID_TOKEN are all 20-200-0008-000, and LOG_IN_OAUTH_USER_NOT_FOUND equals
 * FORGOT_PASSWORD_USER_NOT_FOUND, so a code equal to one also equals the others.
 */
package co.drasalix.gallara.feature.onboarding.common;

/**
 * Inside this package, the simple name Error refers to this class rather than java.lang.Error.
 */
public final class Error {

    /* login */
    public static final String LOG_IN_NAME_OR_EMAIL_FAIL = "20-100-0001-000";
    public static final String LOG_IN_PHONE_FAIL = "20-100-0001-003";
    public static final String LOG_IN_OAUTH_USER_NOT_FOUND = "20-300-0010-000";
    public static final String LOG_IN_OAUTH_INVALID_TOKEN = "20-200-0008-000";

    /* set-password */
    public static final String SET_PASSWORD_TOO_SHORT = "20-200-0041-000";
    public static final String SET_PASSWORD_USER_NOT_FOUND = "20-100-0008-002";

    /* verify-phone */
    public static final String VERIFY_PHONE_EXISTS = "20-200-0033-000";

    /* register-oauth */
    public static final String REGISTER_OAUTH_SERVER_FAIL = "20-400-0003-000";
    public static final String REGISTER_OAUTH_INVALID_TOKEN = "20-200-0008-000";
    public static final String REGISTER_OAUTH_HAS_REGISTERED = "20-200-0047-000";
    public static final String REGISTER_OAUTH_EMAIL_USED = "20-200-0002-000";

    /* forgot-password */
    public static final String FORGOT_PASSWORD_USER_NOT_FOUND = "20-300-0010-000";
    /**
     * These extend the user-not-found code with -01 and -02, so exact comparison tells them apart,
     * but a prefix check would match all three.
     */
    public static final String FORGOT_PASSWORD_EMAIL_NOT_FOUND = "20-300-0010-000-01";
    public static final String FORGOT_PASSWORD_PHONE_NOT_FOUND = "20-300-0010-000-02";

    /* account kit */
    public static final String ACCOUNT_KIT_INVALID_TOKEN = "20-200-0008-000";
    public static final String ACCOUNT_KIT_HAS_REGISTERED_WITH_FB = "20-200-0068-000";
    public static final String ACCOUNT_KIT_HAS_REGISTERED_WITH_KAKAO = "20-200-0068-001";
    public static final String ACCOUNT_KIT_HAS_REGISTERED_WITH_PHONE = "20-200-0060-003";
}
