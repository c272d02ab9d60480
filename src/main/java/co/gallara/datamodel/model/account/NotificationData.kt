/*
 * Holds a notification payload parsed by Gson: the outer object carries "type", and a nested
 * "data" object carries everything else. The read-only properties flatten that nested object for
 * callers. Each one reads from data and falls back to "", 0 or 0L when data is null, except
 * avatarUrl, chatMessage, username and category, which pass null through. The companion constants
 * are the string values that callers compare against type, status and category.
 */
package co.gallara.datamodel.model.account

import com.google.gson.annotations.SerializedName

class NotificationData {
    /**
     * Kept private so callers reach its fields only through the flattened getters below; it stays
     * null when the JSON has no "data" key.
     */
    @SerializedName(value = "data")
    private var data: Data? = null

    @SerializedName(value = "type")
    var type: String? = null
        private set

    /**
     * Resolves to "" both when data is null and when data.status is null, so callers can compare
     * against the STATUS_ constants without null checks.
     */
    val status: String
        get() = data?.status ?: ""

    val callToAction: String
        get() = data?.callToAction ?: ""

    /**
     * Returns 0 when data is null; since Data.courseId also starts at 0, a 0 here cannot tell a
     * missing data object from a missing course_id.
     */
    val courseId: Int
        get() = data?.courseId ?: 0

    val questionId: Int
        get() = data?.questionId ?: 0

    val studyPostId: Int
        get() = data?.studyPostId ?: 0

    /**
     * Unlike status or imageUrl, this getter and the next three keep null, so callers must handle
     * an absent value themselves.
     */
    val avatarUrl: String?
        get() = data?.avatarUrl

    val chatMessage: String?
        get() = data?.chatMessage

    /**
     * Backed by the JSON key "image_uri", even though the property is named imageUrl.
     */
    val imageUrl: String
        get() = data?.imageUrl ?: ""

    val username: String?
        get() = data?.username

    val category: String?
        get() = data?.category

    /**
     * The title falls back to "Gallara" rather than "", so a notification without a title still
     * has a displayable heading.
     */
    val title: String
        get() = data?.title ?: "Gallara"

    val badgeId: Int
        get() = data?.badgeId ?: 0

    val liveLessonId: Int
        get() = data?.liveLessonId ?: 0

    val liveTopicId: Int
        get() = data?.liveTopicId ?: 0

    // milliseconds
    val timestamp: Long
        get() = data?.timestampMillisecond ?: 0L

    /**
     * Mirrors the JSON "data" object; private setters mean its values come only from
     * deserialization, and the outer class only reads them.
     */
    class Data {

        @SerializedName(value = "status")
        var status: String? = null
            private set

        @SerializedName(value = "title")
        var title: String? = null
            private set

        @SerializedName(value = "chat_message")
        var chatMessage: String? = null
            private set

        @SerializedName(value = "image_uri")
        var imageUrl: String? = null
            private set

        @SerializedName(value = "call_to_action")
        var callToAction: String? = null
            private set

        @SerializedName(value = "username")
        var username: String? = null
            private set

        @SerializedName(value = "avatar_url")
        var avatarUrl: String? = null
            private set

        @SerializedName(value = "course_id")
        var courseId: Int = 0
            private set

        @SerializedName(value = "question_id")
        var questionId: Int = 0
            private set

        @SerializedName(value = "category")
        var category: String? = null
            private set

        /**
         * Nullable Long rather than a defaulted primitive, so an absent "ms_timestamp" stays null
         * and the outer timestamp getter turns it into 0L.
         */
        @SerializedName(value = "ms_timestamp")
        var timestampMillisecond: Long? = null
            private set

        @SerializedName(value = "badge_id")
        var badgeId: Int = 0
            private set

        @SerializedName(value = "study_post_id")
        var studyPostId: Int = 0
            private set

        @SerializedName(value = "live_topic_id")
        var liveTopicId: Int = 0
            private set

        @SerializedName(value = "live_lesson_id")
        var liveLessonId: Int = 0
            private set
    }

    /**
     * Raw string values compared against type, status and category; a server value that matches
     * none of them is not recognized by these constants.
     */
    companion object {
        const val CATEGORY_TUTOR_DESIGNATED = "pickup_request"
        const val CATEGORY_MESSAGE_REPLY = "message_reply"

        const val TYPE_LIVE = "live"
        const val TYPE_QZ = "qz"
        const val TYPE_QA = "qa"
        const val STATUS_SET_PUBLIC_AUTOMATICALLY = "set_public_automatically"
        const val TYPE_STUDY_PLANET = "study_planet"

        const val STATUS_MESSAGE = "message"

        const val STATUS_REQUEST_ENDORSE = "endorse"

        const val STATUS_MATCHING_SUCCESS = "matching_win"

        const val STATUS_MATCHING_FAILED = "matching_lose"

        const val STATUS_MATCHING_QUESTION_CANCEL = "matching_cancel"

        const val STATUS_FINISHED = "finished"

        const val STATUS_TUTOR_QUESTION_SESSION_COMPLETE = "accomplish_for_tutor"

        const val STATUS_STUDENT_REJECT_COMPLETE_QUESTION = "clarify"

        const val STATUS_TUTOR_WAITING_CONFIRM_COMPLETE_SESSION = "waiting"

        const val STATUS_STUDENT_QUESTION_SESSION_COMPLETE = "accomplish_for_student"

        const val STATUS_QUESTION_PICK = "pick"

        const val STATUS_FELLOWSHIP_PICK = "fellowship_pick"

        const val STATUS_QUESTION_OPEN = "open"

        const val STATUS_QUESTION_ACCEPTED = "accepted"

        const val STATUS_QUESTION_ACCEPT_DESIGNATE = "accept_designate"

        const val STATUS_QUESTION_CANCEL = "cancel"

        const val STATUS_QUESTION_EXPIRED = "expire"

        const val STATUS_TUTOR_REJECT_DESIGNATE = "tutor_reject_designate"

        const val STATUS_NEW_STUDY_POST = "new_study_post"

        const val STATUS_SYSTEM_MSG_BY_TUTOR = "system_message_by_tutor"
    }
}
