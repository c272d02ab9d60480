/*
 * Turns app events into broadcasts. Each public send method builds an event with a fixed action
 * string and any extras, then hands it to broadcastEvent, which delivers it through
 * LocalBroadcastManager on the application context. Methods that carry no data go through
 * broadcastEventWithOnlyAction, which drops empty action names before building the event. The
 * shared instance is created by initialize and fetched by getInstance, so initialize must run
 * before any send call. sendQuestionStageChanged is the one path that skips the local manager and
 * sends a package-scoped system broadcast instead.
 */
package co.drasalix.gallara.broadcast;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import co.drasalix.gallara.application.App;
import co.drasalix.gallara.application.App;
import co.gallara.apimodule.ApiResponseCallback;
import co.gallara.datamodel.coredata.GsonUtil;
import co.gallara.datamodel.enumeration.TabItem;
import co.gallara.datamodel.model.api.BaseResponse;
import co.gallara.datamodel.model.garvanix.QuizStatisticsData;
import co.gallara.datamodel.model.question.chat.PubnubMessage;
import co.gallara.datamodel.model.question.chat.Question;

/**
 * Sends in-app broadcasts for API results, question updates and view refreshes.
 */

public final class BroadcastHandler {

    /**
     * Set by initialize and read by getInstance; it stays null until initialize runs.
     */
    private static BroadcastHandler sInstance;
    /**
     * Synchronized so two threads calling it together still create only one instance; later calls
     * keep the first one.
     */
    public static synchronized void initialize() {
        if (sInstance == null)
            sInstance = new BroadcastHandler();
    }

    public static BroadcastHandler getInstance() {
        // Fails fast instead of returning null, so a send call made before initialize surfaces as
        // an IllegalStateException at the caller.
        if (sInstance == null)
            throw new IllegalStateException("BroadcastHandler hasn't been initialized");
        return sInstance;
    }

    //<editor-fold desc="Normal Broadcast">
    /*********************************************
     * Normal Broadcast
     *******************************************/

    private void broadcastEvent(LocalBroadcastEvent event) {
        // If the application context is not available, the event is dropped silently and the
        // caller gets no error.
        Context context = App.getContext();
        if (context != null) {
            LocalBroadcastManager.getInstance(context)
                    .sendBroadcast(event.getIntent());
        }
    }

    private void broadcastEventWithOnlyAction(String actionName) {
        // A null or empty action is ignored, so no receiver ever gets an intent with a blank
        // action.
        if (!TextUtils.isEmpty(actionName))
            broadcastEvent(new LocalBroadcastEvent(actionName));

    }

    //</editor-fold>

    //<editor-fold desc="Service Handler">
    /*********************************************
     * Service Handler
     *******************************************/

    public void sendApiError(ApiResponseCallback.RequestCode requestCode, BaseResponse response) {
        // Receivers of ERROR get both the request code and the response, so they can tell which
        // call failed and why; sendApiFail differs by carrying only a text message under
        // API_FAIL_MSG.
        LocalBroadcastEvent event = new LocalBroadcastEvent("ERROR");
        event.putExtra("API_REQUEST_CODE", requestCode);
        event.putExtra("API_RESPONSE", response);
        broadcastEvent(event);
    }

    public void sendApiFail(ApiResponseCallback.RequestCode requestCode, String message) {
        LocalBroadcastEvent event = new LocalBroadcastEvent("FAIL");
        event.putExtra("API_REQUEST_CODE", requestCode);
        event.putExtra("API_FAIL_MSG", message);
        broadcastEvent(event);
    }

    public void sendForceUpdate() {
        broadcastEventWithOnlyAction("FORCE_UPDATE");
    }

    public void sendServerMaintenance() {
        broadcastEventWithOnlyAction("SERVER_MAINTENANCE");
    }

    public void sendTokenExpired() {
        broadcastEventWithOnlyAction("TOKEN_EXPIRED");
    }

    public void sendQuotaUpdated() {
        broadcastEventWithOnlyAction("QUESTION_QUOTA_UPDATED");
    }

    //</editor-fold>

    //<editor-fold desc="Ask Question Related">
    /*********************************************
     * Ask Question Related
     *******************************************/

    public void sendAskNewQuestionFromChatRoom() {
        broadcastEventWithOnlyAction("QUESTION_ASK_FROM_CHAT_ROOM");
    }

    public void sendCancelledQuestionLoadedSuccess() {
        broadcastEventWithOnlyAction("CANCELLED_QUESTIONS_LOADED_SUCCESS");
    }

    public void sendQuestionLoadedSuccess(int questionId) {
        LocalBroadcastEvent event = new LocalBroadcastEvent("QUESTION_LOADED_SUCCESS");
        event.putExtra("QUESTION_ID", questionId);
        broadcastEvent(event);
    }

    public void sendQuestionJustRated(Question question) {
        LocalBroadcastEvent event = new LocalBroadcastEvent("QUESTION_UPDATE_JUST_RATED_Q");
        // With a null question the action is still sent, just without DATA_PARCELABLE, so
        // receivers must handle a missing extra.
        if (question != null)
            event.putExtra("DATA_PARCELABLE", question);
        broadcastEvent(event);
    }

    public void sendStudentRejectTutor(Question question) {
        LocalBroadcastEvent event = new LocalBroadcastEvent("QUESTION_STUDENT_REJECT_TUTOR");
        // Same null handling as sendQuestionJustRated: the event goes out either way.
        if (question != null)
            event.putExtra("DATA_PARCELABLE", question);
        broadcastEvent(event);
    }

    public void sendQuestionBeenFinished(int questionId) {
        LocalBroadcastEvent event = new LocalBroadcastEvent("QUESTION_QUESTION_HAS_BEEN_ENDED");
        event.putExtra("QUESTION_ID", questionId);
        broadcastEvent(event);
    }

    public void sendGetSingleQuestionFromServer(int listTabId, int questionId) {
        LocalBroadcastEvent event = new LocalBroadcastEvent("QUESTION_REFRESH_LIST_WITH_ID");
        // DATA_INT is always attached, whatever the question id is.
        event.putExtra("DATA_INT", listTabId);

        // Only ids of zero or more are attached. For example, sendGetSingleQuestionFromServer(2,
        // -1) sends DATA_INT=2 and no QUESTION_ID, so a receiver sees the key as absent rather
        // than as -1.
        if (questionId > -1)
            event.putExtra("QUESTION_ID", questionId);

        broadcastEvent(event);
    }

    public void sendNewOpenQuestionReceived() {
        broadcastEventWithOnlyAction("QUESTION_NEW_OPEN_QUESTION");
    }

    public void sendRefreshFinishList() {
        broadcastEventWithOnlyAction("QUESTION_REFRESH_FINISH_LIST");
    }

    public void sendRefreshOngoingList() {
        broadcastEventWithOnlyAction("QUESTION_REFRESH_ONGOING_LIST");
    }

    public void sendStudentJustPostedQuestion(Question question) {
        LocalBroadcastEvent event = new LocalBroadcastEvent("QUESTION_STUDENT_JUST_POSTED_Q");
        event.putExtra("DATA_PARCELABLE", question);
        broadcastEvent(event);
    }

    public void sendRefreshSingleQuestionLocally(int question_id) {
        LocalBroadcastEvent event = new LocalBroadcastEvent("QUESTION_REFRESH_SINGLE_Q_LOCALLY");
        event.putExtra("QUESTION_ID", question_id);
        broadcastEvent(event);
    }

    public void sendTutorCompleteSession(int questionId, long timestamp) {
        LocalBroadcastEvent event = new LocalBroadcastEvent("QUESTION_TUTOR_COMPLETE_SESSION");
        event.putExtra("QUESTION_ID", questionId);
        event.putExtra("NOTIFICATION_TIMESTAMP", timestamp);
        broadcastEvent(event);
    }

    public void sendStudentConfirmCompleteSession(int questionId, boolean isStudentAccept, long timestamp) {
        LocalBroadcastEvent event = new LocalBroadcastEvent("QUESTION_STUDENT_CONFIRM_COMPLETE_SESSION");
        event.putExtra("QUESTION_ID", questionId);
        event.putExtra("BOOLEAN_IS_STUDENT_ACCEPT_COMPLETE_SESSION", isStudentAccept);
        // The accept flag and the timestamp are always attached, so a false flag is sent
        // explicitly rather than left out.
        event.putExtra("NOTIFICATION_TIMESTAMP", timestamp);
        broadcastEvent(event);
    }

    public void sendTutorRejectStudent(int questionId) {
        LocalBroadcastEvent event = new LocalBroadcastEvent("QUESTION_TUTOR_REJECT_QUESTION");
        event.putExtra("QUESTION_ID", questionId);
        broadcastEvent(event);
    }

    public void sendTutorReadMessage(int questionId, int lastReadMessageId) {
        LocalBroadcastEvent event = new LocalBroadcastEvent("QUESTION_TUTOR_READ_MSG");
        event.putExtra("QUESTION_ID", questionId);
        event.putExtra("MESSAGE_ID", lastReadMessageId);
        broadcastEvent(event);
    }

    // Sent as a regular (not local) broadcast through the application context
    public void sendQuestionStageChanged(int questionId, String bpfMessageAction, long timestamp) {
        Intent questionStageIntent = new Intent("QUESTION_STAGE_CHANGED");
        questionStageIntent.putExtra("QUESTION_ID", questionId);
        questionStageIntent.putExtra("STRING_BPF_MESSAGE_ACTION", bpfMessageAction);
        questionStageIntent.putExtra("NOTIFICATION_TIMESTAMP", timestamp);
        // Limiting the intent to this app's package keeps the system broadcast inside the app.
        // Receivers for QUESTION_STAGE_CHANGED must be registered on a Context, because
        // LocalBroadcastManager never sees this intent.
        questionStageIntent.setPackage(App.getContext().getPackageName());
        App.getContext().sendBroadcast(questionStageIntent);
    }

    public void sendQuestionExpired() {
        broadcastEventWithOnlyAction("QUESTION_EXPIRED");
    }

    public void sendQuestionPicked() {
        broadcastEventWithOnlyAction("QUESTION_PICKED");
    }

    public void sendTimeBasedQuestionStart(int questionId) {
        LocalBroadcastEvent event = new LocalBroadcastEvent("TB_QUESTION_START");
        event.putExtra("QUESTION_ID", questionId);
        broadcastEvent(event);
    }

    public void sendTimeBasedQuestionEnd(int questionId) {
        LocalBroadcastEvent event = new LocalBroadcastEvent("TB_QUESTION_END");
        event.putExtra("QUESTION_ID", questionId);
        broadcastEvent(event);
    }

    public void sendQuestionNewMessage(PubnubMessage message) {
        LocalBroadcastEvent event = new LocalBroadcastEvent("ACTION_NEW_MESSAGE");
        // The message is turned into a JSON string with the shared Gson instance rather than
        // attached as an object. Receivers therefore read BUNDLE_PUBNUB_MESSAGE as a String and
        // must parse it back.
        event.putExtra("BUNDLE_PUBNUB_MESSAGE", GsonUtil.getInstance().toJson(message));
        broadcastEvent(event);
    }

    public void sendMessageLoadedSuccess(int questionId) {
        LocalBroadcastEvent event = new LocalBroadcastEvent("MESSAGE_LOADED_SUCCESS");
        event.putExtra("QUESTION_ID", questionId);
        broadcastEvent(event);
    }

    public void sendMessageUpdateSuccess(int questionId) {
        LocalBroadcastEvent event = new LocalBroadcastEvent("MESSAGE_UPDATE_SUCCESS");
        event.putExtra("QUESTION_ID", questionId);
        broadcastEvent(event);
    }

    public void sendNewMessageLoadSuccess(int questionId) {
        // Reuses the MESSAGE_LOADED_SUCCESS action of sendMessageLoadedSuccess. Receivers tell the
        // two apart only by BOOLEAN_IS_NEW_MESSAGE, which is true here and absent there.
        LocalBroadcastEvent event = new LocalBroadcastEvent("MESSAGE_LOADED_SUCCESS");
        event.putExtra("QUESTION_ID", questionId);
        event.putExtra("BOOLEAN_IS_NEW_MESSAGE", true);
        broadcastEvent(event);
    }

    //</editor-fold>

    //<editor-fold desc="Subject Related">
    /*********************************************
     * Subject Related
     *******************************************/
    public void sendSubjectsLoadedSuccess() {
        broadcastEventWithOnlyAction("ALL_SUBJECTS_LOADED");
    }

    public void sendSubjectLoadedByIdSuccess(int subjectId) {
        LocalBroadcastEvent event = new LocalBroadcastEvent("SUBJECT_LOADED_SUCCESS");
        event.putExtra("SUBJECT_ID", subjectId);
        broadcastEvent(event);
    }

    //</editor-fold>

    //<editor-fold desc="Subscription Handle">
    public void sendSubscriptionsLoadSuccess() {
        broadcastEventWithOnlyAction("SUBSCRIPTION_LOAD_SUCCESS");
    }
    //</editor-fold>

    //<editor-fold desc="Search Subject Handle">
    public void sendSearchSubjectLoadedSuccess() {
        // Sends the same ALL_SUBJECTS_LOADED action as sendSubjectsLoadedSuccess, so every
        // receiver of that action runs for both calls and cannot tell which one fired.
        broadcastEventWithOnlyAction("ALL_SUBJECTS_LOADED");
    }
    //</editor-fold>

    //<editor-fold desc="Rating">
    /*****************************************
     * Rating
     ***************************************/
    public void sendShowRateSubjectDialog(int subjectId) {
        LocalBroadcastEvent event = new LocalBroadcastEvent("SHOW_APP_RATER_ON_STUDENT_RATING");
        // The subject id is carried under the APP_RATER_SCORE key, and receivers read it from
        // there.
        event.putExtra("APP_RATER_SCORE", subjectId);
        broadcastEvent(event);
    }

    public void sendShowRateOnTopicQuizCompletion() {
        broadcastEventWithOnlyAction("SHOW_APP_RATER_ON_STUDENT_TOPIC_COMPLETION");
    }

    public void sendShowRateOnTutorCompletingSession() {
        broadcastEventWithOnlyAction("SHOW_APP_RATER_ON_TUTOR_SESSION_COMPLETION");
    }

    //</editor-fold>

    //<editor-fold desc="Trophy">
    /*****************************************
     * Trophy
     ***************************************/
    public void sendTrophiesLoadedSuccess() {
        broadcastEventWithOnlyAction("TROPHIES_LOADED_SUCCESS");
    }

    public void sendTrophiesLoadedSuccessWithItemChanged(int[][] changedItemIndex) {
        // Shares the TROPHIES_LOADED_SUCCESS action with sendTrophiesLoadedSuccess.
        LocalBroadcastEvent event = new LocalBroadcastEvent("TROPHIES_LOADED_SUCCESS");
        // A null or zero-length array is left off. So sendTrophiesLoadedSuccessWithItemChanged(new
        // int[0][]) reaches receivers exactly like sendTrophiesLoadedSuccess(); only a non-empty
        // array adds CHANGED_ITEM_INDEX.
        if (changedItemIndex != null && changedItemIndex.length > 0)
            event.putExtra("CHANGED_ITEM_INDEX", changedItemIndex);
        broadcastEvent(event);
    }

    public void sendGetNewTrophy() {
        broadcastEventWithOnlyAction("GET_NEW_TROPHY");
    }

    //</editor-fold>

    //<editor-fold desc="Exam Coach">
    /*****************************************
     * Exam Coach
     ***************************************/
    public void sendExamSubtopicFinish(int subtopicId) {
        LocalBroadcastEvent event = new LocalBroadcastEvent("SUBTOPIC_FINISHED");
        event.putExtra("INT_SUBTOPIC_ID", subtopicId);
        broadcastEvent(event);
    }

    public void sendExamConceptUpdate(String conceptId, QuizStatisticsData data) {
        LocalBroadcastEvent event = new LocalBroadcastEvent("EXAM_CONCEPT_UPDATE");
        event.putExtra("STRING_CONCEPT_ID", conceptId);
        // The statistics object goes under the generic DATA_PARCELABLE key, the same key the
        // question events use. Receivers must check the action to know which type to read.
        event.putExtra("DATA_PARCELABLE", data);
        broadcastEvent(event);
    }

    public void sendExamAssessmentTargetSet() {
        broadcastEventWithOnlyAction("EXAM_ASSESSMENT_TARGET_SET");
    }

    //</editor-fold>

    //<editor-fold desc="View Actions">
    /*****************************************
     * View Actions
     ***************************************/

    public void sendShowBottomNaviRedDot(TabItem dotItem) {
        LocalBroadcastEvent event = new LocalBroadcastEvent("VIEW_SHOW_BOTTOM_NAVI_RED_DOT");
        // Without an item the action is still sent, just with no DATA_SERIALIZABLE extra.
        if (dotItem != null) {
            event.putExtra("DATA_SERIALIZABLE", dotItem);
        }
        broadcastEvent(event);
    }

    public void sendHideBottomNaviRedDot(TabItem noDotItem) {
        LocalBroadcastEvent event = new LocalBroadcastEvent("VIEW_HIDE_BOTTOM_NAVI_RED_DOT");
        // Same rule as the show variant: a null tab item sends the action alone.
        if (noDotItem != null) {
            event.putExtra("DATA_SERIALIZABLE", noDotItem);
        }
        broadcastEvent(event);
    }

    public void sendUpdateAvatar() {
        broadcastEventWithOnlyAction("VIEW_UPDATE_AVATAR");
    }

    public void sendUpdateTutorIntroduction() {
        broadcastEventWithOnlyAction("VIEW_UPDATE_TUTOR_INTRODUCTION");
    }

    public void sendUpdateProfile() {
        broadcastEventWithOnlyAction("VIEW_UPDATE_PROFILE");
    }

    public void sendUpdateViewPostPurchase() {
        broadcastEventWithOnlyAction("VIEW_UPDATE_POST_PURCHASE");
    }

    public void sendUpdateGrade() {
        broadcastEventWithOnlyAction("VIEW_UPDATE_POST_GRADE_SELECTION");
    }

    public void sendUpdateHomeQuiz() {
        broadcastEventWithOnlyAction("VIEW_UPDATE_HOME_QUIZ");
    }

    public void sendAskPublicFromNoFavQuota() {
        broadcastEventWithOnlyAction("VIEW_ASK_PUBLIC_FROM_NO_FAV_QUOTA_DIALOG");
    }

    public void sendHomeScrollToPos(String scrollto) {
        LocalBroadcastEvent event = new LocalBroadcastEvent("HANDLE_HOME_SCROLL_TO_ACTION");
        event.putExtra("HOME_SCROLL_TO", scrollto);
        broadcastEvent(event);
    }

    public void sendRefreshFavTutors() {
        broadcastEventWithOnlyAction("REFRESH_FAV_TUTORS");
    }

    public void sendAcademyContentLike(String articleId, boolean isLiked) {
        LocalBroadcastEvent event = new LocalBroadcastEvent("VIEW_UPDATE_ACADEMY_CONTENT_LIKE");
        event.putExtra("STRING_ACADEMY_ID", articleId);
        event.putExtra("BOOLEAN_ACADEMY_IS_LIKE", isLiked);
        broadcastEvent(event);
    }

    public void sendUpdateQuizBookmark() {
        // Builds the event directly instead of going through broadcastEventWithOnlyAction. The
        // result is the same, because the action is a non-empty constant.
        broadcastEvent(new LocalBroadcastEvent("VIEW_UPDATE_QUIZ_BOOKMARK"));
    }

    public void sendPurchaseContent() {
        broadcastEventWithOnlyAction("VIEW_UPDATE_CONTENT_PURCHASE");
    }

    public void sendUpdateConceptChecked() {
        broadcastEvent(new LocalBroadcastEvent("VIEW_UPDATE_CONCEPT_CHECKED"));
    }

    //</editor-fold>

    //<editor-fold desc="CTA">
    /*****************************************
     * CTA - Call to action
     ***************************************/
    public void sendHandleCallToActionBroadcast() {
        broadcastEventWithOnlyAction("HANDLE_CALL_TO_ACTION");
    }

    public void sendHandleTutorProfileAskCTABroadcast() {
        broadcastEventWithOnlyAction("HANDLE_TUTOR_PROFILE_ASK_CALL_TO_ACTION");
    }
    //</editor-fold>

    //<editor-fold desc="Classroom">
    /*****************************************
     * Classroom
     ***************************************/
    public void sendConceptTaggedBroadcast(Question question) {
        LocalBroadcastEvent event = new LocalBroadcastEvent("QUESTION_CONCEPT_TAGGED");
        // Uses the same DATA_PARCELABLE key as the other question events, so the action decides
        // how the extra is read.
        event.putExtra("DATA_PARCELABLE", question);
        broadcastEvent(event);
    }
    //</editor-fold>

    public void sendRefreshCourseListBroadcast() {
        // Like the other action-only senders, this passes the empty-name guard and the
        // null-context check, so it can be dropped when no application context exists.
        broadcastEventWithOnlyAction("REFRESH_COURSE_LIST");
    }

}
