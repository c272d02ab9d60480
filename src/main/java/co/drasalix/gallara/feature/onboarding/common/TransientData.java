/*
 * Process-wide holder for the sign-up method chosen during onboarding, read later, for example by
 * ErrorDialog, to pick a message or to build a request parameter.
 */
package co.drasalix.gallara.feature.onboarding.common;

import androidx.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class TransientData {
    public static final String PHONE = "PHONE";
    public static final String FACEBOOK = "FB";
    public static final String KAKAO = "KAKAO";
    /**
     * Initial value, absent from Source, so toParam() returns "" until a method is set.
     */
    private static final String NONE = "NONE";

    private static TransientData sInstance;

    @StringDef({PHONE, FACEBOOK, KAKAO})
    @Retention(RetentionPolicy.SOURCE)
    public @interface Source {}

    private String mSignUpMethod = NONE;

    /**
     * Lazily creates the single instance, locking on the class only while it is still null.
     */
    public static TransientData getInstance() {
        if (sInstance == null) {
            synchronized (TransientData.class) {
                if (sInstance == null) {
                    sInstance = new TransientData();
                }
            }
        }
        return sInstance;
    }

    public static void phoneLogin() {
        getInstance().setSignUpMethod(PHONE);
    }

    public static void facebookLogin() {
        getInstance().setSignUpMethod(FACEBOOK);
    }

    public static void kakaoLogin() {
        getInstance().setSignUpMethod(KAKAO);
    }

    public void setSignUpMethod(@Source String method) {
        mSignUpMethod = method;
    }

    public String getSignUpMethod() {
        return mSignUpMethod;
    }

    /**
     * Maps the stored constant to a lowercase parameter, so FB gives "facebook"; NONE or null
     * gives "".
     */
    public String toParam() {
        if (mSignUpMethod != null) {
            switch (mSignUpMethod) {
                case FACEBOOK:
                    return "facebook";
                case PHONE:
                    return "phone";
                case KAKAO:
                    return "kakao";
            }
        }
        return "";
    }
}
