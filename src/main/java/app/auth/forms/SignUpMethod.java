/*
 * Records the chosen sign-up method in one process-wide instance. Each static helper stores its
 * code on the lazily created singleton, and toParam later turns the stored code into a lowercase
 * request value.
 */
package app.auth.forms;

public class SignUpMethod {
    public static final String EMAIL = "EMAIL";
    public static final String PHONE = "PHONE";
    public static final String KAKAO = "KAKAO";
    public static final String NOWTV = "NOWTV";
    public static final String FACEBOOK = "FB";

    private String signUpMethod = "NONE";
    private static volatile SignUpMethod instance;

    public static void emailLogin() {
        SignUpMethod.getInstance().setSignUpMethod(EMAIL);
    }

    public static void phoneLogin() {
        SignUpMethod.getInstance().setSignUpMethod(PHONE);
    }

    public static void facebookLogin() {
        SignUpMethod.getInstance().setSignUpMethod(FACEBOOK);
    }

    public static void kakaoLogin() {
        SignUpMethod.getInstance().setSignUpMethod(KAKAO);
    }

    public static void nowTVLogin() {
        SignUpMethod.getInstance().setSignUpMethod(NOWTV);
    }


    /**
     * The volatile field lets the unlocked first check see a fully built instance, and the second
     * check inside the lock keeps two threads from each creating one.
     */
    public static SignUpMethod getInstance() {
        if (instance == null) {
            synchronized (SignUpMethod.class) {
                if (instance == null) {
                    instance = new SignUpMethod();
                }
            }
        }

        return instance;
    }

    public String getSignUpMethod() {
        return signUpMethod;
    }

    public void setSignUpMethod(String signUpMethod) {
        this.signUpMethod = signUpMethod;
    }

    /**
     * Maps KAKAO, FB, NOWTV and PHONE to their parameter names. EMAIL, the initial "NONE", any
     * other string and null all give an empty string; for example, after emailLogin() this returns
     * "".
     */
    public String toParam(){
        if(signUpMethod != null) {
            switch (signUpMethod) {
                case KAKAO:
                    return "kakao";
                case FACEBOOK:
                    return "facebook";
                case NOWTV:
                    return "now_tv";
                case PHONE:
                    return "phone";
                default:
                    return "";
            }
        }
        return "";
    }
}
