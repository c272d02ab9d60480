/*
 * Sends AppsFlyer attribution events (sign-up, login, checkout start, invite, content view)
 * through static helpers that share a context captured when the class loads. The `@StringDef`
 * annotations limit the registration method and content type arguments to the listed constants at
 * compile-time lint. `initAppsflyerWithUser` initialises and starts the SDK with a conversion
 * listener. That listener stores install conversion data as JSON in preferences and turns app-open
 * attribution into a redirect target for `RedirectManager`. `setCustomerIdToAppsFlyer` links
 * events to the stored user id when one exists.
 */
package co.drasalix.gallara.tracking;

import android.content.Context;
import android.util.Log;

import androidx.annotation.StringDef;

import co.drasalix.gallara.application.App;
import co.drasalix.gallara.application.App;
import co.drasalix.gallara.util.RedirectManager;
import co.gallara.datamodel.coredata.PrefManager;
import co.gallara.datamodel.model.basic.BranchTarget;

import com.appsflyer.AppsFlyerConversionListener;
import com.appsflyer.AppsFlyerLib;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public final class AppsFlyerWrapper {

    public static final String QUIZ = "question_quiz";
    public static final String EXAM_COACH = "question_garvanix";
    public static final String FACEBOOK = "Facebook";
    public static final String KAKAO = "KAKAO";
    public static final String CMHK = "CMHK";
    public static final String EMAIL = "Email";

    @StringDef({KAKAO, FACEBOOK, CMHK, EMAIL})
    @Retention(RetentionPolicy.SOURCE)
    public @interface Method {
    }

    @StringDef({EXAM_COACH, QUIZ})
    @Retention(RetentionPolicy.SOURCE)
    public @interface Type {
    }

  private static final String TAG = AppsFlyerWrapper.class.getSimpleName();
  /**
   * Read once when the class initialises, so `App.getContext()` must already return a context
   * before the first use of this class.
   */
  private static Context mAppContext = App.getContext();

  /**
   * Tracking student signup/registration
   */
  public static void trackSignUp(@Method String registrationMethod) {
    Map<String, Object> eventValue = new HashMap<String, Object>();
    eventValue.put("af_registration_method", registrationMethod);
    eventValue.put("af_customer_segment", "student");
    // The event name and keys use AppsFlyer's predefined "af_" names, and the segment is always
    // "student".
    AppsFlyerLib.getInstance().logEvent(mAppContext, "af_complete_registration", eventValue);

      Log.d(TAG, "Sending student AppsFlyer sign-up event, and the method is : " + registrationMethod);
  }

  /**
   * Tracking student login
   */
  public static void trackStudentLogIn() {
    Map<String, Object> eventValue = new HashMap<String, Object>();
    eventValue.put("af_customer_segment", "student");
    AppsFlyerLib.getInstance().logEvent(mAppContext, "af_login", eventValue);

      Log.d(TAG, "Sending student AppsFlyer log-in event.");
  }

  /**
   * Tracking the start of a checkout. A quantity of 0 is sent as 9999999.
   */
  public static void trackCheckoutInitialized(float price,
                                               String currency,
                                               String contentType,
                                               int contentId,
                                               int quantity) {
    Map<String, Object> eventValue = new HashMap<String, Object>();
    eventValue.put("af_price", price);
    eventValue.put("af_currency", currency);
    eventValue.put("af_content_type", contentType);
    eventValue.put("af_content_id", contentId);
    // A quantity of 3 is sent as 3, while 0 is replaced before logging to AppsFlyer.
    eventValue.put("af_quantity", quantity == 0 ? 9999999 : quantity);
    AppsFlyerLib.getInstance().logEvent(mAppContext, "af_initiated_checkout", eventValue);

      // Logs the caller's raw quantity, so a 0 shows as 0 here even though the substituted value
      // was sent.
      Log.d(TAG, String.format("Sending trackCheckoutInitialized event, price : %s \n currency : %s \n " +
              "content_type : %s \n content_id : %d \n and quantity : %d",
              String.valueOf(price), currency, contentType, contentId, quantity));
  }

  /**
   * Tracking invite friends initialized.
   */
  public static void trackReferralInitialized() {
    Map<String, Object> eventValue = new HashMap<String, Object>();
    eventValue.put("af_description", "get free questions");
    AppsFlyerLib.getInstance().logEvent(mAppContext, "af_invite", eventValue);

      Log.d(TAG, "Sending trackReferralInitialized event!");
  }

  /**
   * Tracking a finished content view, e.g. a quiz
   * @param contentType quiz or garvaNix
   * @param contentId quiz id or question id
   */
  public static void trackStudentFinishQuiz(String contentType, String contentId) {
    Map<String, Object> eventValue = new HashMap<String, Object>();
    eventValue.put("af_content_type", contentType);
    eventValue.put("af_content_id", contentId);
    AppsFlyerLib.getInstance().logEvent(mAppContext, "af_content_view", eventValue);

      Log.d(TAG, "Sending trackStudentFinishQuiz event and type is : " + contentType + " id is : " + contentId);
  }

  /**
   * Calls `init`, `start` and `registerConversionListener` in that order, passing the same
   * listener to both `init` and the explicit registration.
   */
  public static void initAppsflyerWithUser() {
    App application = App.Companion.getInstance();
    AppsFlyerConversionListener listener =
        new AppsFlyerConversionListener() {
          @Override
          public void onConversionDataSuccess(Map<String, Object> conversionData) {
            if (conversionData != null) {
              // Serialises the conversion map to a JSON string, which replaces any conversion data
              // stored earlier.
              JSONObject jsonObject = new JSONObject(conversionData);
              String eventData = jsonObject.toString();

              PrefManager.setAppsflyerConversion(App.getContext(), eventData);
              Log.d(TAG, "initAppsFlyerWithUser conversion data is : " + eventData);
            }
          }

          @Override
          public void onConversionDataFail(String s) {}

          @Override
          public void onAppOpenAttribution(Map<String, String> map) {
            if (map != null) {
              // Converts the deep-link attribution map into a `BranchTarget` and records it as the
              // pending redirection.
              BranchTarget branchTarget = BranchTarget.fromAppsflyer(map);
              RedirectManager.setRedirectionFlag(branchTarget);
            }
          }

          @Override
          public void onAttributionFailure(String s) {}
        };

    AppsFlyerLib.getInstance().init("YOUR_APPSFLYER_DEV_KEY", listener, App.getContext());
    AppsFlyerLib.getInstance().start(application, "YOUR_APPSFLYER_DEV_KEY");
    AppsFlyerLib.getInstance().registerConversionListener(App.getContext(), listener);
  }

  public static void setCustomerIdToAppsFlyer() {
    // A stored id of -1 means there is no user, so no customer id is set.
    int id = PrefManager.getId(App.getContext());
    if (id != -1) {
      AppsFlyerLib.getInstance().setCustomerUserId(String.valueOf(id));

        Log.d(TAG, "initAppsFlyerWithUser with the customer id : "+ id);
    }
  }
}
