/*
 * Sends question and class requests through ApiCaller and hands each reply back to the caller that
 * asked for it. Where student and tutor endpoints differ, the stored role picks which one is
 * called. Each public method first stores its DataCallback in requestPair under a RequestCode,
 * then passes this instance as the ApiResponseCallback. The three response methods look up the
 * callback by code, cast the payload to that code's type, deliver it and remove the entry. The map
 * holds one callback per code, so a second request of the same kind made before the first reply
 * replaces the earlier callback.
 */
package co.drasalix.gallara.feature.qa

import co.drasalix.gallara.architecture.DataCallback
import co.drasalix.gallara.application.App
import co.gallara.apimodule.ApiCaller
import co.gallara.apimodule.ApiResponseCallback
import co.gallara.apimodule.ApiResponseCallback.RequestCode
import co.gallara.datamodel.coredata.PrefManager
import co.gallara.datamodel.enumeration.Role
import co.gallara.datamodel.model.api.ApiWrapper
import co.gallara.datamodel.model.api.AskQuestionData
import co.gallara.datamodel.model.api.BaseResponse
import co.gallara.datamodel.model.api.QuestionPost
import co.gallara.datamodel.model.question.chat.LoadMoreQuestionList
import co.gallara.datamodel.model.question.chat.Question
import java.util.HashMap

class QuestionRemoteDataSource : ApiResponseCallback {

    /**
     * Holds the pending callback for each request code, at most one per code; any of the three
     * response methods removes the entry for its code.
     */
    private val requestPair = HashMap<RequestCode, Any>()

    /**
     * The callback is stored before the request is sent so it is in place when the reply arrives.
     * For a role other than student or tutor, no request is sent and the stored callback is never
     * called.
     */
    fun getOngoingQuestions(pageSize: Int, pageNum: Int, callback: DataCallback<LoadMoreQuestionList>) {
        requestPair[RequestCode.GET_ONGOING_QUESTIONS] = callback
        when (PrefManager.getRole(App.appCxt())) {
            Role.STUDENT -> getStudentOngoingQuestions(pageSize, pageNum)
            Role.TUTOR -> getTutorOngoingQuestions(pageSize, pageNum)
            else -> Unit
        }
    }

    private fun getStudentOngoingQuestions(pageSize: Int, pageNum: Int) {
        // This instance is passed as the listener; the fourth argument is null.
        ApiCaller.getInstance(App.appCxt())
                .getStudentOngoingQuestions(pageSize, pageNum, null, this)
    }

    private fun getTutorOngoingQuestions(pageSize: Int, pageNum: Int) {
        ApiCaller.getInstance(App.appCxt())
                .getTutorOngoingQuestions(pageSize, pageNum, null, this)
    }

    /**
     * subjectIds may be null and is passed unchanged to the endpoint for the current role.
     */
    fun getFinishedQuestion(pageSize: Int, pageNum: Int, subjectIds: IntArray?,
                            callback: DataCallback<LoadMoreQuestionList>) {
        requestPair[RequestCode.GET_FINISHED_QUESTIONS] = callback
        when (PrefManager.getRole(App.appCxt())) {
            Role.STUDENT -> getStudentFinishedQuestion(pageSize, pageNum, subjectIds)
            Role.TUTOR -> getTutorFinishedQuestion(pageSize, pageNum, subjectIds)
            else -> Unit
        }
    }

    private fun getStudentFinishedQuestion(pageSize: Int, pageNum: Int, subjectIds: IntArray?) {
        ApiCaller.getInstance(App.appCxt())
                .getStudentFinishedQuestions(pageSize, pageNum, subjectIds, null, this)
    }

    private fun getTutorFinishedQuestion(pageSize: Int, pageNum: Int, subjectIds: IntArray?) {
        ApiCaller.getInstance(App.appCxt())
                .getTutorFinishedQuestions(pageSize, pageNum, subjectIds, null, this)
    }

    /**
     * Passes true as the second argument; on success the payload is read as an ApiWrapper and only
     * its question reaches the callback.
     */
    fun patchCancelQuestion(id: Int, callback: DataCallback<Question>) {
        requestPair[RequestCode.CANCEL_QUESTION] = callback
        ApiCaller.getInstance(App.appCxt())
                .cancelGallaraQuestion(id, true, this)
    }

    /**
     * Shares the ApiWrapper unwrapping with cancel and reopen in onApiResponseSuccess.
     */
    fun patchReassignQuestion(id: Int, tutorId: Int, callback: DataCallback<Question>) {
        requestPair[RequestCode.PATCH_REASSIGN_QUESTION_TO_TUTOR] = callback
        ApiCaller.getInstance(App.appCxt())
                .assignQuestionToAnotherTutor(id, tutorId, this)
    }

    fun patchPublishQuestion(id: Int, callback: DataCallback<Question>) {
        requestPair[RequestCode.PATCH_REOPEN_PRIVATE_QUESTION] = callback
        ApiCaller.getInstance(App.appCxt())
                .reopenPrivateQuestion(id, this)
    }

    /**
     * On success the payload is cast to AskQuestionData and passed on without unwrapping.
     */
    fun postQuestion(post: QuestionPost,
                     callback: DataCallback<AskQuestionData<*>>) {
        requestPair[RequestCode.STUDENT_ASK_QUESTION] = callback
        ApiCaller.getInstance(App.appCxt())
                .postQuestion(post, this)
    }

    /**
     * Always calls the student endpoint with page size 100 and page 1, whatever the role, so only
     * the first 100 items can be returned.
     */
    fun getPendingClasses(callback: DataCallback<LoadMoreQuestionList>) {
        requestPair[RequestCode.GET_PENDING_CLASSES] = callback
        ApiCaller.getInstance(App.appCxt())
                .getStudentPendingClasses(100, 1, null, this)
    }

    /**
     * Uses the same role dispatch as getOngoingQuestions, under its own request code.
     */
    fun getOngoingClasses(pageSize: Int, pageNum: Int, callback: DataCallback<LoadMoreQuestionList>) {
        requestPair[RequestCode.GET_ONGOING_CLASSES] = callback

        when(PrefManager.getRole(App.appCxt())) {
            Role.STUDENT -> getStudentOngoingClasses(pageSize, pageNum)
            Role.TUTOR -> getTutorOngoingClasses(pageSize, pageNum)
            else -> Unit
        }


    }

    private fun getStudentOngoingClasses(pageSize: Int, pageNum: Int) {
        ApiCaller.getInstance(App.appCxt())
                .getStudentOngoingClasses(pageSize, pageNum, null, this)
    }

    private fun getTutorOngoingClasses(pageSize: Int, pageNum: Int) {
        ApiCaller.getInstance(App.appCxt())
                .getTutorOngoingClasses(pageSize, pageNum, null, this)
    }

    fun getFinishedClasses(pageSize: Int, pageNum: Int, subjectIds: IntArray?, callback: DataCallback<LoadMoreQuestionList>) {
        requestPair[RequestCode.GET_FINISHED_CLASSES] = callback
        when(PrefManager.getRole(App.appCxt())) {
            Role.STUDENT -> getStudentFinishedClasses(pageSize, pageNum, subjectIds)
            Role.TUTOR -> getTutorFinishedClasses(pageSize, pageNum, subjectIds)
            else -> Unit
        }
    }

    private fun getStudentFinishedClasses(pageSize: Int, pageNum: Int, subjectIds: IntArray?) {
        ApiCaller.getInstance(App.appCxt())
                .getStudentFinishedClasses(pageSize, pageNum, subjectIds, null, this)
    }

    private fun getTutorFinishedClasses(pageSize: Int, pageNum: Int, subjectIds: IntArray?) {
        ApiCaller.getInstance(App.appCxt())
                .getTutorFinishedClasses(pageSize, pageNum, subjectIds, null, this)
    }

    /**
     * Chooses the payload type by request code. The five list codes get LoadMoreQuestionList, the
     * ask code gets AskQuestionData, and the three patch codes get ApiWrapper.question. If no
     * callback is stored, as? gives null and the argument is not evaluated. Otherwise a null or
     * differently typed payload makes the cast throw before the entry is removed.
     */
    override fun onApiResponseSuccess(requestCode: RequestCode?, response: BaseResponse<*>?) {
        when (requestCode) {
            RequestCode.GET_ONGOING_QUESTIONS,
            RequestCode.GET_FINISHED_QUESTIONS,
            RequestCode.GET_PENDING_CLASSES,
            RequestCode.GET_ONGOING_CLASSES,
            RequestCode.GET_FINISHED_CLASSES -> {
                (requestPair[requestCode] as? DataCallback<LoadMoreQuestionList>)
                        ?.onDataLoaded(response?.data as LoadMoreQuestionList)
            }
            RequestCode.STUDENT_ASK_QUESTION -> {
                (requestPair[requestCode] as? DataCallback<AskQuestionData<*>>)
                        ?.onDataLoaded(response?.data as AskQuestionData<*>)
            }
            RequestCode.CANCEL_QUESTION,
            RequestCode.PATCH_REASSIGN_QUESTION_TO_TUTOR,
            RequestCode.PATCH_REOPEN_PRIVATE_QUESTION -> {
                (requestPair[requestCode] as? DataCallback<Question>)
                        ?.onDataLoaded((response?.data as ApiWrapper).question)
            }
            else -> Unit
        }
        // Runs for every code, including unhandled ones, so each stored callback is notified at
        // most once.
        requestPair.remove(requestCode)
    }

    /**
     * Server-side error: passes the response's errorCode and response fields to onApiError. The
     * star projection accepts a callback of any type because no payload is delivered.
     */
    override fun onApiResponseError(requestCode: RequestCode, response: BaseResponse<*>) {
        (requestPair[requestCode] as? DataCallback<*>)?.onApiError(response.errorCode, response.response)
        requestPair.remove(requestCode)
    }

    /**
     * Transport failure: msg is dropped and the callback only receives onNetworkError.
     */
    override fun onApiResponseFailed(requestCode: RequestCode, msg: String) {
        (requestPair[requestCode] as? DataCallback<*>)?.onNetworkError()
        requestPair.remove(requestCode)
    }
}
