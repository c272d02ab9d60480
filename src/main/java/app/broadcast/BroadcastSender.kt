/*
 * Sends in-process local broadcasts about question, chat, live, academy and view state changes.
 * Each public method builds a BroadcastMessage with a fixed action string, attaches zero or more
 * extras under fixed keys, and passes it to dispatch, which posts the intent through
 * LocalBroadcastManager. Events without data go through dispatchAction instead. Several actions
 * share extra keys such as QUESTION_ID, DATA_PARCELABLE and BUNDLE_PUBNUB_MESSAGE, so a receiver
 * must check the action before reading them.
 */
package app.broadcast

import androidx.localbroadcastmanager.content.LocalBroadcastManager
import co.drasalix.gallara.application.App
import co.gallara.datamodel.coredata.GsonUtil
import co.gallara.datamodel.enumeration.TabItem
import co.gallara.datamodel.model.live.LiveChatPubnubMessage
import co.gallara.datamodel.model.question.chat.CompetitionPubnubMessage
import co.gallara.datamodel.model.question.chat.MatchingPubnubMessage
import co.gallara.datamodel.model.question.chat.PubnubMessage
import co.gallara.datamodel.model.question.chat.Question

object BroadcastSender {

    /**
     * Gets the LocalBroadcastManager from the context returned by App.getContext(), so the intent
     * reaches only receivers registered with that manager in this process, not system-wide
     * receivers.
     */
    private fun dispatch(broadcast: BroadcastMessage) {
        LocalBroadcastManager.getInstance(App.getContext()).sendBroadcast(broadcast.intent)
    }

    /**
     * An empty action is dropped and nothing is sent; any other action is sent with no extras, so
     * receivers can react only to the action itself.
     */
    private fun dispatchAction(action: String) {
        if (action.isNotEmpty()) {
            dispatch(BroadcastMessage(action))
        }
    }

    /**
     * A null contentId is still passed to putExtra and sent, so receivers must cope with a null
     * STRING_ACADEMY_ID next to the like flag.
     */
    fun sendAcademyContentLike(contentId: String?, isLike: Boolean) {
        dispatch(BroadcastMessage("VIEW_UPDATE_ACADEMY_CONTENT_LIKE").apply {
            putExtra("STRING_ACADEMY_ID", contentId)
            putExtra("BOOLEAN_ACADEMY_IS_LIKE", isLike)
        })
    }

    fun sendAskNewQuestionFromChatRoom() {
        dispatchAction("QUESTION_ASK_FROM_CHAT_ROOM")
    }

    /**
     * The competition, matching and live chat senders all store their message object under
     * BUNDLE_PUBNUB_MESSAGE, so only the action tells a receiver which type to read back.
     */
    fun sendCompetitionQuestionStatus(competitionPubnubMessage: CompetitionPubnubMessage?) {
        dispatch(BroadcastMessage("COMPETITION_STATUS_CHANGED").apply {
            putExtra("BUNDLE_PUBNUB_MESSAGE", competitionPubnubMessage)
        })
    }

    /**
     * Unlike sendQuestionJustRated and sendStudentRejectTutor, this sends even when question is
     * null, so the receiver may find no usable DATA_PARCELABLE.
     */
    fun sendConceptTaggedBroadcast(question: Question?) {
        dispatch(BroadcastMessage("QUESTION_CONCEPT_TAGGED").apply {
            putExtra("DATA_PARCELABLE", question)
        })
    }

    /**
     * QUESTION_ID is attached only for ids of zero or more: 42 sends the extra 42, while -1 sends
     * the action with no QUESTION_ID, leaving the receiver with its own default.
     */
    fun sendGetSingleQuestionFromServer(questionId: Int) {
        dispatch(BroadcastMessage("QUESTION_REFRESH_LIST_WITH_ID").apply {
            if (questionId > -1) {
                putExtra("QUESTION_ID", questionId)
            }
        })
    }

    fun sendHandleCallToActionBroadcast() {
        dispatchAction("HANDLE_CALL_TO_ACTION")
    }

    /**
     * A null tab returns before anything is built, so no broadcast goes out;
     * sendShowBottomNaviRedDot, by contrast, still sends.
     */
    fun sendHideBottomNaviRedDot(tabEnum: TabItem?) {
        tabEnum ?: return
        dispatch(BroadcastMessage("VIEW_HIDE_BOTTOM_NAVI_RED_DOT").apply {
            putExtra("DATA_SERIALIZABLE", tabEnum)
        })
    }

    fun sendLiveChatBannedStatus(isBanned: Boolean, unbannedTimestamp: String?) {
        dispatch(BroadcastMessage("LIVE_CHAT_BANNED_STATUS_CHANGED").apply {
            putExtra("BOOLEAN_LIVE_CHAT_IS_BANNED", isBanned)
            putExtra("LIVE_CHAT_UNBANNED_TIMESTAMP", unbannedTimestamp)
        })
    }

    /**
     * The channel name and the message travel in one intent, so a receiver gets both together;
     * either may be null.
     */
    fun sendLiveChatMessage(channelName: String?, liveChatPubnubMessage: LiveChatPubnubMessage?) {
        dispatch(BroadcastMessage("LIVE_CHAT_MESSAGE").apply {
            putExtra("BUNDLE_CHANNEL_NAME", channelName)
            putExtra("BUNDLE_PUBNUB_MESSAGE", liveChatPubnubMessage)
        })
    }

    fun sendMatchingQuestionCancelled(questionId: Int) {
        dispatch(BroadcastMessage("MATCHING_QUESTION_CANCELLED").apply {
            putExtra("QUESTION_ID", questionId)
        })
    }

    fun sendMatchingQuestionStatus(matchingPubnubMessage: MatchingPubnubMessage?) {
        dispatch(BroadcastMessage("MATCHING_STATUS_CHANGED").apply {
            putExtra("BUNDLE_PUBNUB_MESSAGE", matchingPubnubMessage)
        })
    }

    fun sendNewOpenQuestionReceived(questionId: Int) {
        dispatch(BroadcastMessage("QUESTION_NEW_OPEN_QUESTION").apply {
            putExtra("QUESTION_ID", questionId)
        })
    }

    fun sendNewStudyPostBroadcast(studyPostId: Int) {
        dispatch(BroadcastMessage("NEW_STUDY_POST").apply {
            putExtra("STUDY_POST_ID", studyPostId)
        })
    }

    fun sendNotificationSettingChanged(type: String?) {
        dispatch(BroadcastMessage("NOTIFICATION_SETTING_CHANGED").apply {
            putExtra("STRING_NOTIFICATION_TYPE", type)
        })
    }

    fun sendPurchaseContent() {
        dispatchAction("VIEW_UPDATE_CONTENT_PURCHASE")
    }

    fun sendQuestionBeenFinished(questionId: Int) {
        dispatch(BroadcastMessage("QUESTION_QUESTION_HAS_BEEN_ENDED").apply {
            putExtra("QUESTION_ID", questionId)
        })
    }

    fun sendQuestionExpired() {
        dispatchAction("QUESTION_EXPIRED")
    }

    /**
     * Returns early on null, so QUESTION_UPDATE_JUST_RATED_Q is only sent with a question
     * attached.
     */
    fun sendQuestionJustRated(question: Question?) {
        question ?: return
        dispatch(BroadcastMessage("QUESTION_UPDATE_JUST_RATED_Q").apply {
            putExtra("DATA_PARCELABLE", question)
        })
    }

    /**
     * The message is turned into a JSON string with the Gson from GsonUtil.createGson() before it
     * is attached, so under this action BUNDLE_PUBNUB_MESSAGE holds a String that the receiver
     * must parse, not the object itself.
     */
    fun sendQuestionNewMessage(pubNubMessage: PubnubMessage) {
        dispatch(BroadcastMessage("ACTION_NEW_MESSAGE").apply {
            putExtra("BUNDLE_PUBNUB_MESSAGE", GsonUtil.createGson().toJson(pubNubMessage))
        })
    }

    fun sendQuestionPicked() {
        dispatchAction("QUESTION_PICKED")
    }

    /**
     * Sends three extras in one intent: the id as an Int, the action text as a possibly null
     * String, and the timestamp as a Long under NOTIFICATION_TIMESTAMP.
     */
    fun sendQuestionStageChanged(questionId: Int, bpfMessageAction: String?, timestamp: Long) {
        dispatch(BroadcastMessage("QUESTION_STAGE_CHANGED").apply {
            putExtra("QUESTION_ID", questionId)
            putExtra("STRING_BPF_MESSAGE_ACTION", bpfMessageAction)
            putExtra("NOTIFICATION_TIMESTAMP", timestamp)
        })
    }

    fun sendQuotaUpdated() {
        dispatchAction("QUESTION_QUOTA_UPDATED")
    }

    fun sendRefreshFavTutors() {
        dispatchAction("REFRESH_FAV_TUTORS")
    }

    fun sendRefreshFinishList() {
        dispatchAction("QUESTION_REFRESH_FINISH_LIST")
    }

    fun sendRefreshLiveListBroadcast() {
        dispatchAction("REFRESH_LIVE_LIST")
    }

    fun sendRefreshOngoingList() {
        dispatchAction("QUESTION_REFRESH_ONGOING_LIST")
    }

    fun sendRefreshWatchContentsBroadcast() {
        dispatchAction("REFRESH_WATCH_CONTENTS")
    }

    fun sendRequestQuestionEndorse(questionId: Int) {
        dispatch(BroadcastMessage("TUTOE_RECEIVE_ENDORSE_REQUEST").apply {
            putExtra("QUESTION_ID", questionId)
        })
    }

    fun sendSearchSubjectLoadedSuccess() {
        dispatchAction("ALL_SUBJECTS_LOADED")
    }

    /**
     * A null tab still sends the action but leaves out DATA_SERIALIZABLE, so
     * sendShowBottomNaviRedDot(null) sends a bare VIEW_SHOW_BOTTOM_NAVI_RED_DOT intent.
     */
    fun sendShowBottomNaviRedDot(tabEnum: TabItem?) {
        dispatch(BroadcastMessage("VIEW_SHOW_BOTTOM_NAVI_RED_DOT").apply {
            tabEnum?.let { putExtra("DATA_SERIALIZABLE", it) }
        })
    }

    fun sendShowRateOnTopicQuizCompletion() {
        dispatchAction("SHOW_APP_RATER_ON_STUDENT_TOPIC_COMPLETION")
    }

    /**
     * Sent even for a null question; the null goes straight to putExtra under DATA_PARCELABLE.
     */
    fun sendStudentJustPostedQuestion(question: Question?) {
        dispatch(BroadcastMessage("QUESTION_STUDENT_JUST_POSTED_Q").apply {
            putExtra("DATA_PARCELABLE", question)
        })
    }

    fun sendStudentRejectTutor(question: Question?) {
        question ?: return
        dispatch(BroadcastMessage("QUESTION_STUDENT_REJECT_TUTOR").apply {
            putExtra("DATA_PARCELABLE", question)
        })
    }

    /**
     * TB_QUESTION_START and TB_QUESTION_END carry only the id under QUESTION_ID, so the start and
     * end are told apart by action alone.
     */
    fun sendTimeBasedQuestionEnd(questionId: Int) {
        dispatch(BroadcastMessage("TB_QUESTION_END").apply {
            putExtra("QUESTION_ID", questionId)
        })
    }

    fun sendTimeBasedQuestionStart(questionId: Int) {
        dispatch(BroadcastMessage("TB_QUESTION_START").apply {
            putExtra("QUESTION_ID", questionId)
        })
    }

    fun sendToolTipRemindQuestionForTutor() {
        dispatchAction("VIEW_TOOL_TIP_END_WAITING_FOR_TUTOR")
    }

    fun sendTutorCompetitionQuestionAnswerWrong(questionId: Int) {
        dispatch(BroadcastMessage("TUTOR_COMPETITION_QUESTION_ANSWER_WRONG").apply {
            putExtra("QUESTION_ID", questionId)
        })
    }

    fun sendTutorOpenQuestionPicked(questionId: Int) {
        dispatch(BroadcastMessage("TUTOR_OPEN_QUESTION_PICKED").apply {
            putExtra("QUESTION_ID", questionId)
        })
    }

    /**
     * Both ids are Ints under separate keys; swapping the arguments at a call site would still
     * compile and send the wrong data.
     */
    fun sendTutorReadMessage(questionId: Int, messageId: Int) {
        dispatch(BroadcastMessage("QUESTION_TUTOR_READ_MSG").apply {
            putExtra("QUESTION_ID", questionId)
            putExtra("MESSAGE_ID", messageId)
        })
    }

    fun sendTutorRejectStudent(questionId: Int) {
        dispatch(BroadcastMessage("QUESTION_TUTOR_REJECT_QUESTION").apply {
            putExtra("QUESTION_ID", questionId)
        })
    }

    fun sendUpdateAvatar() {
        dispatchAction("VIEW_UPDATE_AVATAR")
    }

    fun sendUpdateConceptChecked() {
        dispatchAction("VIEW_UPDATE_CONCEPT_CHECKED")
    }

    fun sendUpdateGrade() {
        dispatchAction("VIEW_UPDATE_POST_GRADE_SELECTION")
    }

    fun sendUpdateHomeQuiz() {
        dispatchAction("VIEW_UPDATE_HOME_QUIZ")
    }

    /**
     * Like the other senders without data below, this carries no extras, so any receiver has to
     * load the state it needs by itself.
     */
    fun sendUpdateOngoingQuestionFromCache() {
        dispatchAction("UPDATE_FROM_CACHE")
    }

    fun sendUpdateQuizBookmark() {
        dispatchAction("VIEW_UPDATE_QUIZ_BOOKMARK")
    }

    fun sendUpdateViewPostPurchase() {
        dispatchAction("VIEW_UPDATE_POST_PURCHASE")
    }

}
