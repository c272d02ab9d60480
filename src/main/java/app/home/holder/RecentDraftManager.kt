/*
 * Stores one draft (a question being asked, or an academy, quiz or course draft) in AppPrefs as a
 * numeric type code plus a Gson JSON string, and restores it later. saveDraft writes both prefs.
 * parseRecentDraftData reads them back, maps the code to a concrete QuestionDraft subclass, clears
 * the prefs and publishes the result through the SingleLiveEvent returned by getDraftDataFetched.
 * An observer can pass that draft to addRecentDraftView, which builds a matching view holder whose
 * click action reopens the right screen.
 */
package app.home.holder

import android.app.Activity
import android.net.Uri
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import app.architecture.SingleLiveEvent
import app.asking.AskDetails
import app.config2.AppPrefs
import app.home.holder.QuestionDraft.*
import app.course.openCourseRoom
import app.resources.StringResourceIds
import app.ui3.AskRouter
import app.ui3.getString
import app.ui3.openInAppBrowserWithAcademy
import co.drasalix.gallara.feature.content.course.CourseRoomActivity
import co.drasalix.gallara.feature.garvanix.phase1.classicquiz.ClassicQuizTakingActivity
import co.drasalix.gallara.feature.inappbrowser.ContentBrowserActivity
import co.drasalix.gallara.feature.qa.asking.AskingActivity
import com.google.gson.Gson

class RecentDraftManager {

    companion object {
        /**
         * Shared lazily created manager; destroyInstance sets it back to null so the next
         * getInstance call builds a new one with an empty draftData.
         */
        private var instance: RecentDraftManager? = null

        @JvmStatic
        fun getInstance(): RecentDraftManager {

            // if already an instance exists
            if (instance != null) {
                return instance!!
            }

            // synchronize instance access between multiple threads
            return synchronized(RecentDraftManager::class.java) {
                // Re-checked inside the lock so two threads that both passed the first null check
                // still create only one manager.
                if (instance == null) {
                    instance = RecentDraftManager()
                }
                instance!!
            }
        }

        @JvmStatic
        fun destroyInstance() {
            instance = null
        }
    }

    private val draftData = SingleLiveEvent<QuestionDraft>()
    /**
     * isTarget compares exact fully qualified class names, so a subclass of one of these
     * activities does not match.
     */
    private val targetActivityNames = listOf(
        AskingActivity::class.java.name,
        ContentBrowserActivity::class.java.name,
        ClassicQuizTakingActivity::class.java.name,
        CourseRoomActivity::class.java.name
    )

    fun getDraftDataFetched(): SingleLiveEvent<QuestionDraft> {
        return draftData
    }

    /**
     * Returns a lambda without running it; the screen is launched only when the view holder built
     * in addRecentDraftView invokes the action.
     */
    private fun createDraftAction(draft: QuestionDraft, activity: FragmentActivity): () -> Unit {
        return when (draft) {
            is NormalQuestionDraft -> {
                {
                    // Each asking branch first resets AskDetails with a source value, such as this
                    // tag or the draft's course, and then resumes the draft's base through
                    // AskRouter.
                    AskDetails.createInstance("qa")
                    AskRouter.startAskingByDraft(activity, draft.base)
                }
            }
            is CourseQuestionDraft -> {
                {
                    AskDetails.createInstance(draft.course)
                    AskRouter.startAskingByDraft(activity, draft.base)
                }
            }
            is QuizQuestionDraft -> {
                {
                    val quiz = draft.quizAsking
                    // Quiz drafts rebuild AskDetails from the saved subject, image and quiz
                    // fields; the !! on imageUri throws at click time if the stored draft has no
                    // image URI.
                    AskDetails.createInstance(
                        draft.base.subject?.id,
                        Uri.parse(draft.base.imageUri!!),
                        quiz.quizId,
                        quiz.answer,
                        quiz.topicId,
                        quiz.subtopicId
                    )
                    AskRouter.startAskingByDraft(activity, draft.base)
                }
            }
            is TimeBasedQuestionDraft -> {
                {
                    AskDetails.createInstance("time_based")
                    AskRouter.startAskingByDraft(activity, draft.base)
                }
            }
            is FellowshipQuestionDraft -> {
                {
                    AskDetails.createInstance("fellowship")
                    AskRouter.startAskingByDraft(activity, draft.base)
                }
            }
            is RecentAcademyDraft -> {
                {
                    // The academy draft opens in the in-app browser with the app-home UTM source
                    // string.
                    openInAppBrowserWithAcademy(
                        activity,
                        draft.academy.id,
                        getString(StringResourceIds.utm_source_app_home)
                    )
                }
            }
            is RecentQuizDraft -> {
                {
                    ClassicQuizTakingActivity.startActivity(
                        activity,
                        draft.subjectName,
                        draft.concept,
                        "home"
                    )
                }
            }
            is RecentCourseDraft -> {
                {
                    activity.openCourseRoom(draft.course)
                }
            }
        }
    }

    fun addRecentDraftView(activity: FragmentActivity, container: ViewGroup, recentDraft: QuestionDraft) {
        val action = createDraftAction(recentDraft, activity)
        // The three camera-style asking drafts share CameraViewHolder; the academy, quiz and
        // course holders also receive their draft's data to display.
        when (recentDraft) {
            is NormalQuestionDraft -> CameraViewHolder.create(container, action)
            is QuizQuestionDraft -> CameraViewHolder.create(container, action)
            is CourseQuestionDraft -> CameraViewHolder.create(container, action)
            is TimeBasedQuestionDraft -> BookTutorViewHolder.create(container, action)
            is FellowshipQuestionDraft -> AskFriendViewHolder.create(container, action)
            is RecentAcademyDraft -> AcademyViewHolder.create(container, action, recentDraft.academy)
            is RecentQuizDraft -> ConceptViewHolder.create(container, action, recentDraft.concept)
            is RecentCourseDraft -> CourseViewHolder.create(container, action, recentDraft.course)
        }
    }

    fun clearDraft() {
        // -1 fails the type > 0 check in parseRecentDraftData, so after clearing, a later parse
        // publishes nothing.
        AppPrefs.recentDraftType = -1
        AppPrefs.recentDraftJsonString = ""
    }

    fun isTarget(activity: Activity): Boolean {
        return targetActivityNames.contains(activity.javaClass.name)
    }

    fun parseRecentDraftData() {
        val type = AppPrefs.recentDraftType
        val jsonString = AppPrefs.recentDraftJsonString

        // A missing code or empty JSON leaves draftData untouched and the prefs as they are.
        if (type > 0 && jsonString.isNotEmpty()) {
            // Codes 101–105 are asking drafts and 201–203 are academy, quiz and course drafts; for
            // example, type 104 deserializes the JSON as CourseQuestionDraft, and an unlisted code
            // such as 106 gives null.
            val recentDraftData: QuestionDraft? = when (type) {
                101 -> Gson().fromJson(
                    jsonString,
                    NormalQuestionDraft::class.java
                )
                102 -> Gson().fromJson(
                    jsonString,
                    QuizQuestionDraft::class.java
                )
                103 -> Gson().fromJson(
                    jsonString,
                    TimeBasedQuestionDraft::class.java
                )
                104 -> Gson().fromJson(
                    jsonString,
                    CourseQuestionDraft::class.java
                )
                105 -> Gson().fromJson(
                    jsonString,
                    FellowshipQuestionDraft::class.java
                )

                201 -> Gson().fromJson(
                    jsonString,
                    RecentAcademyDraft::class.java
                )
                202 -> Gson().fromJson(
                    jsonString,
                    RecentQuizDraft::class.java
                )
                203 -> Gson().fromJson(
                    jsonString,
                    RecentCourseDraft::class.java
                )

                else -> null
            }
            // Clearing happens before publishing, so the same stored draft is not delivered again;
            // an unlisted code is still cleared and null is published.
            clearDraft()
            draftData.setValue(recentDraftData)
        }
    }

    fun saveDraft(draft: QuestionDraft) {
        // The draft's own type value is stored and must match a code in parseRecentDraftData,
        // otherwise the saved draft is read back as null.
        AppPrefs.recentDraftType = draft.type
        AppPrefs.recentDraftJsonString = Gson().toJson(draft)
    }
}
