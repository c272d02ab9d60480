/*
 * Implements the data source over ApiCaller. Each request method stores the caller's callback in
 * requestPairs under a fixed RequestCode and then starts the call with this object as the
 * listener. Replies come back through the three ApiResponseCallback methods, which look up the
 * callback by that code, pass it parsed data, the API error text or a network failure, and remove
 * the entry. So each request code has at most one pending callback, and a reply for a code with no
 * stored entry reaches no one.
 */
package co.drasalix.gallara.feature.garvanix.phase1.common

import co.drasalix.gallara.application.App
import co.gallara.apimodule.ApiCaller
import co.gallara.apimodule.ApiResponseCallback
import co.gallara.apimodule.ApiResponseCallback.RequestCode
import co.gallara.datamodel.model.api.BaseResponse
import co.gallara.datamodel.model.garvanix.GarvaNixGoal
import co.gallara.datamodel.model.garvanix.PracticeIntros
import co.gallara.datamodel.model.garvanix.PracticesData
import co.gallara.datamodel.model.garvanix.QuizSubject
import co.gallara.datamodel.model.garvanix.SkipReason
import co.gallara.datamodel.model.garvanix.TodayPracticesHistory
import co.gallara.datamodel.model.question.subject.Subject

class GarvaNixRemoteDataSource : GarvaNixDataSource, ApiResponseCallback {

    // Pending callbacks, keyed by the request code the API answers with
    private val requestPairs = HashMap<RequestCode, Any>()

    override fun getDashboard(subjectId: Int, callback: LoadDataCallback<PracticesData>) {
        // Only one callback is held per request code. Calling again before the reply replaces the
        // earlier callback, which then hears nothing. Entries are removed once the reply arrives.
        requestPairs[RequestCode.GET_PRACTICES_DATA] = callback
        // The data source passes itself as the listener, so the reply arrives in one of the three
        // response methods at the end of the class.
        ApiCaller.getInstance(App.appCxt()).getPracticesData(subjectId, this)
    }

    override fun getSkipReasons(callback: LoadDataCallback<List<SkipReason>>) {
        requestPairs[RequestCode.GET_QUIZ_REASONS] = callback
        ApiCaller.getInstance(App.appCxt()).getQuizSkipReasons(this)
    }

    override fun getExamSubjects(callback: LoadDataCallback<List<Subject>>) {
        requestPairs[RequestCode.GET_EXAM_COACH_SUBJECT] = callback
        ApiCaller.getInstance(App.appCxt()).getGarvaNixSubjects(this)
    }

    override fun getClassicQuizSubjects(callback: LoadDataCallback<List<QuizSubject>>) {
        requestPairs[RequestCode.GET_EXERCISE_SUBJECTS] = callback
        ApiCaller.getInstance(App.appCxt()).getClassicQuizSubjects(this)
    }

    override fun getTodayPracticesHistory(subjectId: Int, callback: LoadDataCallback<TodayPracticesHistory>) {
        requestPairs[RequestCode.GET_TODAY_PRACTICES_HISTORY] = callback
        ApiCaller.getInstance(App.appCxt()).getTodayPracticesHistory(subjectId, this)
    }

    override fun getEcGoal(subjectId: Int, callback: LoadDataCallback<GarvaNixGoal>) {
        requestPairs[RequestCode.GET_TARGET] = callback
        ApiCaller.getInstance(App.appCxt()).getTarget(subjectId, this)
    }

    override fun patchEcGoal(subjectId: Int, goal: String?, quizCount: Int, days: Int, callback: LoadDataCallback<GarvaNixGoal>) {
        requestPairs[RequestCode.PATCH_TARGET] = callback
        // ApiCaller.patchTarget takes days before quizCount, the reverse of this method's
        // parameter order.
        ApiCaller.getInstance(App.appCxt()).patchTarget(subjectId, goal, days, quizCount, this)
    }

    override fun getPracticeIntros(subjectId: Int, callback: LoadDataCallback<PracticeIntros>) {
        requestPairs[RequestCode.GET_PRACTICE_INTROS] = callback
        ApiCaller.getInstance(App.appCxt()).getPracticeIntros(subjectId, this)
    }

    /**
     * Picks the branch by request code, checks the payload's type, and only then calls the stored
     * callback. The generic casts are unchecked: as? only confirms the object is a
     * LoadDataCallback, and the type argument matches because each key is written only by the
     * request method of the same type.
     */
    override fun onApiResponseSuccess(requestCode: RequestCode, response: BaseResponse<*>) {
        when (requestCode) {
            // If data is not a PracticesData, null included, the callback is not called but is
            // still removed below.
            RequestCode.GET_PRACTICES_DATA -> {
                (response.data as? PracticesData)?.let {
                    (requestPairs[requestCode] as? LoadDataCallback<PracticesData>)?.onDataLoaded(it)
                }
            }

            RequestCode.GET_QUIZ_REASONS -> {
                (response.data as? List<*>)?.run {
                    // Only SkipReason items are kept from the list; if none remain, for example
                    // from an empty list or one holding only other types, the callback is not
                    // called at all.
                    this.filterIsInstance<SkipReason>().takeIf { it.isNotEmpty() }?.let {
                        (requestPairs[requestCode] as? LoadDataCallback<List<SkipReason>>)?.onDataLoaded(it)
                    }
                }
            }

            RequestCode.GET_EXAM_COACH_SUBJECT -> {
                (response.data as? List<*>)?.run {
                    // Unlike skip reasons, an empty subject list is still passed
                    // to onDataLoaded.
                    this.filterIsInstance<Subject>().let {
                        (requestPairs[requestCode] as? LoadDataCallback<List<Subject>>)?.onDataLoaded(it)
                    }
                }
            }

            // Any list payload matches here. An empty result after filtering is still
            // delivered.
            RequestCode.GET_EXERCISE_SUBJECTS -> {
                (response.data as? List<*>)?.run {
                    this.filterIsInstance<QuizSubject>().let {
                        (requestPairs[requestCode] as? LoadDataCallback<List<QuizSubject>>)?.onDataLoaded(it)
                    }
                }
            }

            // The remaining single-object replies follow the same pattern: a payload of any other
            // type is dropped without a call.
            RequestCode.GET_TODAY_PRACTICES_HISTORY -> {
                (response.data as? TodayPracticesHistory)?.run {
                    (requestPairs[requestCode] as? LoadDataCallback<TodayPracticesHistory>)?.onDataLoaded(this)
                }
            }

            RequestCode.GET_TARGET -> {
                (response.data as? GarvaNixGoal)?.run {
                    (requestPairs[requestCode] as? LoadDataCallback<GarvaNixGoal>)?.onDataLoaded(this)
                }
            }

            RequestCode.PATCH_TARGET -> {
                (response.data as? GarvaNixGoal)?.run {
                    (requestPairs[requestCode] as? LoadDataCallback<GarvaNixGoal>)?.onDataLoaded(this)
                }
            }

            RequestCode.GET_PRACTICE_INTROS -> {
                (response.data as? PracticeIntros)?.run {
                    (requestPairs[RequestCode.GET_PRACTICE_INTROS] as? LoadDataCallback<PracticeIntros>)?.onDataLoaded(this)
                }
            }

            else -> Unit
        }
        // Runs after every success, whether or not a branch delivered data, so a callback whose
        // payload failed its type check is discarded without hearing anything.
        requestPairs.remove(requestCode)
    }

    /**
     * remove returns the pending callback, so it is taken out and notified in one step; the
     * response's response field is passed on as the message.
     */
    override fun onApiResponseError(requestCode: RequestCode, response: BaseResponse<*>) {
        (requestPairs.remove(requestCode) as? LoadDataCallback<*>)?.onApiError(response.response)
    }

    /**
     * A transport failure reaches the callback as onNetworkError; msg is not passed on.
     */
    override fun onApiResponseFailed(requestCode: RequestCode, msg: String) {
        (requestPairs.remove(requestCode) as? LoadDataCallback<*>)?.onNetworkError()
    }
}
