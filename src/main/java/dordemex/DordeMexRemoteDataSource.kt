/*
 * Fetches study posts, a post snapshot and tip topics, and sets a post's favorite flag, picking
 * the student or tutor endpoint on each call from the stored role. Every public method builds a
 * client, runs the request inside safeApiCall and turns the response into a Result with getResult
 * or getNoDataResult. The role is read at call time, so a role change applies from the next
 * request.
 */
package dordemex

import app.architecture.Result
import app.architecture.safeApiCall
import co.gallara.apimodule.debugger.ApiV3
import co.gallara.datamodel.enumeration.Role
import co.gallara.datamodel.model.dordemex.StudyPost
import co.gallara.datamodel.model.dordemex.StudyPostSnapshot
import co.gallara.datamodel.model.dordemex.StudyPostsData
import co.gallara.datamodel.model.dordemex.StudyTipTopic
import co.gallara.datamodel.model.dordemex.StudyTipTopicsData
import app.config2.AppPrefs
import architecture.getNoDataResult
import architecture.getResult

// Students and tutors are served by separate endpoints.
class DordeMexRemoteDataSource {

    /**
     * A new client is built on every call from the current sender info, so updated sender info is
     * used without recreating this class.
     */
    private fun api() = ApiV3.create(AppPrefs.getSenderInfo())

    suspend fun getSingleStudyPost(postId: Int): Result<StudyPost> = safeApiCall {
        // Any role other than STUDENT goes to the tutor endpoint.
        if (AppPrefs.getRole() == Role.STUDENT) {
            api().getSingleStudyPost(postId).getResult()
        } else {
            api().getTutorSingleStudyPost(postId).getResult()
        }
    }

    suspend fun getStudyPostSnapshot(): Result<StudyPostSnapshot> = safeApiCall {
        if (AppPrefs.getRole() == Role.STUDENT) {
            api().getStudyPostSnapshot().getResult()
        } else {
            api().getTutorStudyPostSnapshot().getResult()
        }
    }

    /**
     * Null page and pageSize are passed through to the endpoint unchanged.
     */
    suspend fun getStudyPosts(page: Int? = null, pageSize: Int? = null): Result<StudyPostsData> =
        safeApiCall {
            if (AppPrefs.getRole() == Role.STUDENT) {
                api().getStudyPosts(page, pageSize).getResult()
            } else {
                api().getTutorStudyPosts(page, pageSize).getResult()
            }
        }

    suspend fun getStudyTipTopics(): Result<List<StudyTipTopic>> = safeApiCall {
        if (AppPrefs.getRole() == Role.STUDENT) {
            // The response body is unwrapped to its list by the role's mapper.
            api().getStudyTipTopics().getResult(StudentStudyTipTopicsMapper)
        } else {
            api().getTutorStudyTipTopics().getResult(TutorStudyTipTopicsMapper)
        }
    }

    suspend fun postStudyDialogFavorite(postId: Int, favorite: Boolean): Result<Void> = safeApiCall {
        if (AppPrefs.getRole() == Role.STUDENT) {
            api().postStudyDialogFavorite(postId, favorite).getNoDataResult()
        } else {
            api().postTutorStudyDialogFavorite(postId, favorite).getNoDataResult()
        }
    }

    /**
     * Both mappers return studyTipTopics as is, so changing one leaves the other role unaffected.
     */
    private object StudentStudyTipTopicsMapper : (StudyTipTopicsData) -> List<StudyTipTopic> {

        override fun invoke(data: StudyTipTopicsData): List<StudyTipTopic> {
            return data.studyTipTopics
        }
    }

    private object TutorStudyTipTopicsMapper : (StudyTipTopicsData) -> List<StudyTipTopic> {

        override fun invoke(data: StudyTipTopicsData): List<StudyTipTopic> {
            return data.studyTipTopics
        }
    }
}
