/*
 * Sends Google Analytics hits for screen views and click events, each carrying the same set of
 * custom dimensions: user id, timestamp, interactive user, advertising id, consumer type and grade
 * level. Static, lazily created Google Analytics, Tracker and Firebase instances are shared across
 * calls until `resetInstance` clears them. `Builder` resolves string resources into a hit map and
 * wraps it in a `TrackingEvent` whose `track` sends it. In UAT builds, both screen views and built
 * events are only logged and saved to the debugger's `LogRecorder`; the `Builder` returns an event
 * with a null context, so `track` sends nothing.
 */
package co.drasalix.gallara.tracking;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

import co.drasalix.gallara.R;
import co.drasalix.gallara.application.App;
import co.drasalix.gallara.application.App;
import co.drasalix.gallara.util.Version;
import co.gallara.apimodule.debugger.GaLogger;
import co.gallara.apimodule.debugger.LogRecorder;
import co.gallara.datamodel.coredata.PrefManager;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

public class TrackingEvent {

  private static final String TAG = TrackingEvent.class.getSimpleName();

  private static Tracker sTracker;
    /**
     * Custom dimension indexes passed to `setCustomDimension`. Indexes 2 and 3 are not used here.
     */
    private static final int CUSTOM_KEY_USER_ID = 1;
    private static final int CUSTOM_KEY_HIT_TIMESTAMP = 4;
    private static final int CUSTOM_KEY_INTERACTIVE_USER_ID = 5;
    private static final int CUSTOM_KEY_DEVICE_ID = 6;
    private static final int CUSTOM_KEY_USER_CONSUMER_TYPE = 7;
    private static final int CUSTOM_KEY_GRADE_LEVEL = 8;
  private static FirebaseAnalytics sFirebaseAnalytics;
    private static GoogleAnalytics sGoogleAnalytics;
    private String mActionName;
    private Bundle mFaEvent;
    private Map<String, String> mGaEvent;
    private Context mContext;

    private static GoogleAnalytics getGoogleAnalytics(){
        if (sGoogleAnalytics == null) {
            sGoogleAnalytics = GoogleAnalytics.getInstance(App.getContext());
        }
        return sGoogleAnalytics;
    }

  /**
   * Re-applies the user id and currency on every call, so preference changes made after the
   * Tracker was created still reach later hits. The uid is set only when the stored id is
   * positive.
   */
  private static Tracker getTracker(){
    Context context = App.getContext();

      if (sTracker == null) {
          sTracker = getGoogleAnalytics().newTracker(R.xml.global_tracker);
      }

    if(PrefManager.getId(context) > 0){
      sTracker.set("&uid", String.valueOf(PrefManager.getId(context)));
    }
      if(getCurrecyCode() != null){
        sTracker.set("&cu",getCurrecyCode());
      }
    return sTracker;
  }

  /**
   * Clears the cached instances. The next getter call recreates them, and the Firebase user id is
   * then rebuilt from the current preferences.
   */
  public static void resetInstance() {
    sFirebaseAnalytics = null;
    sGoogleAnalytics = null;
    sTracker = null;
  }

  private static FirebaseAnalytics getAnalytics() {
    Context context = App.getContext();
    if (sFirebaseAnalytics == null) {
      // Firebase user id in the form "id-username". For example, id 42 and username "user" give
      // "42-user".
      String userID = PrefManager.getId(context) + "-" + PrefManager.getUsername(context);

      sFirebaseAnalytics = FirebaseAnalytics.getInstance(context);
      sFirebaseAnalytics.setUserId(userID);
    }

    return sFirebaseAnalytics;
  }

  private TrackingEvent(Context context) {
    mContext = context;
  }

  private void setActionName(String actionName) {
      mActionName = actionName;
  }

  private void setFaEvent(Bundle faEvent) {
      mFaEvent = faEvent;
  }

  private void setGaEvent(Map<String, String> gaEvent) {
    mGaEvent = gaEvent;
  }

  public void track() {
    // A null context marks an event built in UAT or with an empty category or action, so nothing
    // is sent.
    if (mContext == null || mActionName == null || mActionName.equals("")) {
      return;
    }

    getTracker().send(mGaEvent);
  }

  public static void trackScreen(String screen) {
    if (screen == null || screen.equals("")) return;

    String log = String.format("Track screen view: %s", screen);
    // The literal "-1" is passed as the interactive user id for the dimension summary.
    log += AnalyticsTracker.getCustomDimensionsString("-1");
      Log.d(TAG, log);

      // In UAT builds, the screen view is saved for the debugger and no hit is sent.
      if(Version.isUat()){
          saveForDebuggingMode("ScreenView : " + screen, log);
          return;
      }

      Map<String, String> event = getScreenViewBuilder().build();
      // The screen name is set on the shared Tracker, so it also stays attached to hits sent after
      // this one.
      getTracker().setScreenName(screen);
      getTracker().send(event);
  }

    private static HitBuilders.ScreenViewBuilder getScreenViewBuilder() {

        return new HitBuilders.ScreenViewBuilder()
          .setCustomDimension(CUSTOM_KEY_USER_ID, String.valueOf(PrefManager.getId(App.getContext())))
          .setCustomDimension(CUSTOM_KEY_HIT_TIMESTAMP, composeTimestamp())
          .setCustomDimension(CUSTOM_KEY_INTERACTIVE_USER_ID, "-1")// screen views carry no interactive user id
          .setCustomDimension(CUSTOM_KEY_DEVICE_ID, PrefManager.getAdvertisingId(App.getContext()))
          .setCustomDimension(CUSTOM_KEY_USER_CONSUMER_TYPE, PrefManager.getConsumerType(App.getContext()))
            .setCustomDimension(CUSTOM_KEY_GRADE_LEVEL, getGradeLevel());
    }

    public static void trackClickEvent(int category, int action) {
    trackClickEventWithLabel(category, action, null);
  }

  public static void trackGarvaNixEvent(int actionRes,String detail){
    // The category is fixed to the exam coach category, and `detail` becomes the label.
    trackClickEventWithLabel(R.string.category_exam_coach,actionRes,detail);
  }

  public static void trackClickEventWithLabel(int category, int action, String label){
        // Both resources are resolved before building, so each must be a valid string id. A null
        // label prints as "null".
        String log = String.format("Track click event - category: %s, action: %s, and label: %s.",
              App.getContext().getString(category),
              App.getContext().getString(action),
              label);
      Log.d(TAG, log);

      Builder eventBuilder = new Builder(App.getContext())
          .setCategory(category)
          .setAction(action)
          .setLabel(label);
    eventBuilder.build().track();
  }

  private static void saveForDebuggingMode(String tag, String result){
    GaLogger logger = new GaLogger(tag);
    logger.record(result);
      LogRecorder.getInstance().saveLogger(logger);
  }

    private static String composeTimestamp() {
        // Formats in the default locale. The ZZZZZ pattern in `SimpleDateFormat` yields an RFC 822
        // zone such as +0800.
        return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZZZZZ").format(new Date());
}

    private static String getCurrecyCode() {
    // Maps the stored region to an ISO 4217 currency code. Any region not listed returns null, so
    // `getTracker` leaves "&cu" unset.
    switch (PrefManager.getRegion(App.getContext())){
      case ID:
        return "IDR";
      case SG:
        return "SGD";
      case HK:
        return "HKD";
      case KO:
        return "KRW";
      case MY:
        return "MYR";
      case AU:
        return "AUD";
      case NZ:
        return "NZD";
      case TW:
        return "TWD";
      case JP:
        return "JPY";
        case TH:
            return "THB";
    }
    return null;
  }

  private static String getGradeLevel(){
    return PrefManager.getGradeLevelGeneralName(App.getContext());
  }

  /**
   * Collects the category and action (as a resource or a string), plus an optional label, value
   * and interactive user id. `build` then turns these into a sendable `TrackingEvent`.
   */
  public static class Builder{
    @StringRes
    private int category;
    @StringRes
    private int action;
    private String actionString;
    private String label;
    private Integer value;
    private String interactiveUserId;
    private Context mContext;

    public Builder(@NonNull Context context) {
        mContext = context;
    }

    public Builder setCategory(@StringRes int category) {
      this.category = category;
      return this;
    }

    public Builder setAction(@StringRes int action) {
      this.action = action;
      return this;
    }

    /**
     * Used only when no positive action resource was set, because `getAction` prefers the
     * resource.
     */
    public Builder setAction(String actionStr){
      this.actionString = actionStr;
      return this;
    }

    public Builder setLabel(String label) {
      this.label = label;
      return this;
    }

    public Builder setValue(int value) {
      this.value = value;
      return this;
    }

    public Builder setSubjectName(String subjectName) {
      // Shares the label slot with `setLabel`, so whichever is called last wins. A null
      // `subjectName` throws here.
      this.label = subjectName.toUpperCase();
      return this;
    }

    public Builder setTopicId(int topicId) {
      // Writes into the same value slot as `setValue`, replacing any earlier value.
      this.value = topicId;
      return this;
    }

    public Builder setInteractiveUser(String userId){
      this.interactiveUserId = userId;
      return this;
    }

    public TrackingEvent build() {
      if(Version.isUat()){
            printAndSaveLog();
        return new TrackingEvent(null);
      }

      // Returns an inert event when the category is missing or blank, or when both action forms
      // are empty.
      if(mContext == null || isCategoryEmpty() || isActionEmpty()){
        return new TrackingEvent(null);
      }

      // The Firebase bundle mirrors the category, label and value, but the action name is stored
      // separately via `setActionName`.
      Bundle faEvent = new Bundle();
      faEvent.putString("category", mContext.getString(category));

      if (label != null) {
        faEvent.putString("label", label);
      }

      if (value != null) {
        faEvent.putInt("value", value);
      }

      TrackingEvent tracking = new TrackingEvent(mContext);
      tracking.setActionName(getAction());
      tracking.setFaEvent(faEvent);

      // Hits without an interactive user id carry "-1" in that dimension.
      String interactiveUser = !TextUtils.isEmpty(interactiveUserId) ? interactiveUserId : "-1";

      HitBuilders.EventBuilder eventBuilder = new HitBuilders.EventBuilder()
          .setCategory(mContext.getString(category))
          .setAction(getAction())
          .setCustomDimension(CUSTOM_KEY_USER_ID, String.valueOf(PrefManager.getId(App.getContext())))
          .setCustomDimension(CUSTOM_KEY_HIT_TIMESTAMP, composeTimestamp())
          .setCustomDimension(CUSTOM_KEY_DEVICE_ID, PrefManager.getAdvertisingId(mContext))
          .setCustomDimension(CUSTOM_KEY_INTERACTIVE_USER_ID, interactiveUser)
          .setCustomDimension(CUSTOM_KEY_USER_CONSUMER_TYPE, PrefManager.getConsumerType(App.getContext()))
          .setCustomDimension(CUSTOM_KEY_GRADE_LEVEL, getGradeLevel());
      if (label != null) {
        eventBuilder.setLabel(label);
      }
      if (value != null) {
        eventBuilder.setValue(value);
      }

      tracking.setGaEvent(eventBuilder.build());

      return tracking;
    }

    private boolean isCategoryEmpty() {
      return isStringResEmpty(category);
    }

    private boolean isActionEmpty() {
      // The action counts as empty only if both the string form and the resource form are empty.
      return TextUtils.isEmpty(actionString) && isStringResEmpty(action);
    }

    private boolean isStringResEmpty(@StringRes int res) {
      // A resource id of 0 means unset. Any other id is resolved to check that its text is not
      // blank.
      return res == 0 || TextUtils.isEmpty(mContext.getString(res));
    }

    private void printAndSaveLog(){
      // A null value is formatted by %d as "null" rather than throwing.
      String log = String.format(Locale.CANADA, "building GA events, CATEGORY is : %s , ACTION is : %s , " +
              "LABEL is : %s , VALUE is : %d", mContext.getString(category), getAction(), label, value);
      log += AnalyticsTracker.getCustomDimensionsString("-1");
      Log.d(TAG, log);
      // Commas are turned into blank lines so that each field appears on its own line in the
      // debugger record.
      saveForDebuggingMode(getAction(), log.replace(",", "\n\n"));
    }

    private String getAction() {
      // A positive resource id takes priority. For example, with action 0 and `actionString`
      // "share", the action is "share".
      return (action > 0) ? mContext.getString(action) : actionString;
    }
  }
}
