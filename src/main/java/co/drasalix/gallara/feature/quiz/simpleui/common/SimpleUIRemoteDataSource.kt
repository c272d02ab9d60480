/*
 * Requests quiz outlines, subtopic concepts, academy items, assessment answers, results, quizzes
 * and study guides through the shared ApiCaller, and also sends concept check updates. Each public
 * method files the caller's callback under one RequestCode in requestPairs, then starts the call
 * with a routeTo wrapper. When a reply arrives, the wrapper files that same callback again and
 * forwards the reply to the three response methods at the bottom. Those methods look the callback
 * up by code. On success they pick the branch by code and cast the data to that code's type; on
 * error or failure they pick by the callback's own type.
 */
package co.drasalix.gallara.feature.quiz.simpleui.common

import co.drasalix.gallara.feature.garvanix.phase1.common.LoadDataCallback
import co.drasalix.gallara.feature.garvanix.phase1.common.SetDataCallback
import co.drasalix.gallara.application.App
import co.drasalix.gallara.util.isExploreModeOn
import co.gallara.apimodule.ApiResponseCallback.RequestCode
import co.gallara.apimodule.ApiCaller
import co.gallara.apimodule.ApiResponseCallback
import co.gallara.datamodel.coredata.PrefManager
import co.gallara.datamodel.model.academy.Academy
import co.gallara.datamodel.model.api.BaseResponse
import co.gallara.datamodel.model.garvanix.LannoZa
import co.gallara.datamodel.model.simpleui.AssessmentQuizzesData
import co.gallara.datamodel.model.simpleui.AssessmentTestResult
import co.gallara.datamodel.model.simpleui.Subject
import co.gallara.datamodel.model.simpleui.SubtopicConceptData

/**
 * Each request gets its own ApiResponseCallback, which hands the response to this object together
 * with that request's caller, and this object routes it by its RequestCode.
 */
class SimpleUIRemoteDataSource : SimpleUIDataSource, ApiResponseCallback {

    /**
     * One callback is kept per request code; the per-request callback stores its own caller here
     * just before its response is routed, so each response reaches the caller that made it.
     */
    private val requestPairs = HashMap<RequestCode?, Any>()

    /**
     * The entry is rewritten with the requestCode the reply carries, so the shared handler finds
     * this wrapper's callback even if another request with the same code was started after this
     * one.
     */
    private fun routeTo(callback: Any): ApiResponseCallback = object : ApiResponseCallback {
        override fun onApiResponseSuccess(requestCode: RequestCode?, response: BaseResponse<*>?) {
            requestPairs[requestCode] = callback
            this@SimpleUIRemoteDataSource.onApiResponseSuccess(requestCode, response)
        }

        override fun onApiResponseError(requestCode: RequestCode?, response: BaseResponse<*>?) {
            requestPairs[requestCode] = callback
            this@SimpleUIRemoteDataSource.onApiResponseError(requestCode, response)
        }

        override fun onApiResponseFailed(requestCode: RequestCode?, msg: String?) {
            requestPairs[requestCode] = callback
            this@SimpleUIRemoteDataSource.onApiResponseFailed(requestCode, msg)
        }
    }

    /**
     * Both branches file the callback under GET_QUIZ_OUTLINES, so the success handler reads either
     * reply as a List of Subject. Explore mode adds the region from PrefManager, turned into a
     * string.
     */
    override fun getQuizOutline(callback: LoadDataCallback<List<Subject>>) {

        requestPairs[RequestCode.GET_QUIZ_OUTLINES] = callback

        if (isExploreModeOn()) {
            ApiCaller.getInstance(App.appCxt()).getQuizOutlinesExploreMode(
                    PrefManager.getRegion(App.appCxt()).toString(),
                    routeTo(callback)
            )
        } else {
            ApiCaller.getInstance(App.appCxt()).getQuizOutlines(routeTo(callback))
        }
    }

    /**
     * Same explore-mode split as getQuizOutline, with subtopicId passed to both endpoints.
     */
    override fun getSubtopicConcept(subtopicId: Int, callback: LoadDataCallback<SubtopicConceptData>) {
        requestPairs[RequestCode.GET_SUBTOPIC_CONCEPTS] = callback

        if (isExploreModeOn()) {
            ApiCaller.getInstance(App.appCxt()).getSubtopicConceptExploreMode(
                    PrefManager.getRegion(App.appCxt()).toString(),
                    subtopicId,
                    routeTo(callback)
            )
        } else {
            ApiCaller.getInstance(App.appCxt()).getSubtopicConcept(subtopicId, routeTo(callback))
        }
    }

    /**
     * There is no explore-mode branch here, so the same endpoint is used in both modes, and types
     * is forwarded unchanged.
     */
    override fun getSubtopicVideoArticles(subtopicId: Int, types: Array<String>, callback: LoadDataCallback<List<Academy>>) {

        requestPairs[RequestCode.GET_ACADEMY_BY_SUBTOPIC] = callback

        ApiCaller.getInstance(App.appCxt()).getAcademyBySubtopic(subtopicId, types, routeTo(callback))
    }

    /**
     * The reply carries no data for the caller: on success the SetDataCallback only gets
     * onDataSet. On error or failure it goes through the same onApiError and onNetworkError paths
     * as the loaders.
     */
    override fun updateIxroVio(subtopicId: Int, conceptId: Int, isChecked: Boolean, callback: SetDataCallback) {

        requestPairs[RequestCode.POST_CONCEPT_CHECK] = callback

        ApiCaller.getInstance(App.appCxt()).patchIxroVio(subtopicId, conceptId, isChecked, routeTo(callback))
    }

    /**
     * answers, highLights and timeSpent are forwarded as given. The reply is read as an
     * AssessmentTestResult, the same type that getSubtopicAssessmentResult yields.
     */
    override fun postSubtopicAssessmentAnswers(subtopicId: Int, answers: ArrayList<Int>, highLights: ArrayList<Int>, timeSpent: Float, callback: LoadDataCallback<AssessmentTestResult>) {
        requestPairs[RequestCode.POST_EXAM_COACH_ANSWER] = callback

        ApiCaller.getInstance(App.appCxt()).postSubtopicAssessmentAnswers(subtopicId, answers, highLights, timeSpent, routeTo(callback))
    }

    /**
     * Shares its success branch with POST_EXAM_COACH_ANSWER, since both codes deliver an
     * AssessmentTestResult.
     */
    override fun getSubtopicAssessmentResult(subtopicId: Int, callback: LoadDataCallback<AssessmentTestResult>) {
        requestPairs[RequestCode.GET_EXAM_COACH_RESULT] = callback

        ApiCaller.getInstance(App.appCxt()).getSubtopicAssessmentResult(subtopicId, routeTo(callback))
    }

    override fun getSubtopicAssessmentQuizzes(subtopicId: Int, callback: LoadDataCallback<AssessmentQuizzesData>) {
        requestPairs[RequestCode.GET_ASSESSMENT_QUIZZES] = callback
        ApiCaller.getInstance(App.appCxt()).getSubtopicAssessmentQuizzes(subtopicId, routeTo(callback))
    }

    /**
     * The method and endpoint names differ, but the callback is filed under
     * GET_CONCEPT_STUDY_GUIDES, and that branch casts the data to LannoZa.
     */
    override fun getLannoZa(conceptId: Int, callback: LoadDataCallback<LannoZa>) {
        requestPairs[RequestCode.GET_CONCEPT_STUDY_GUIDES] = callback
        ApiCaller.getInstance(App.appCxt()).getConceptStudyGuides(conceptId, routeTo(callback))
    }

    /**
     * The callback lookup uses as?, and generic arguments are erased at runtime. So as?
     * LoadDataCallback<List<Subject>> only checks that the entry is a LoadDataCallback. A missing
     * entry gives null, and then no method is called. Codes not listed here fall to the empty
     * else.
     */
    override fun onApiResponseSuccess(requestCode: RequestCode?, response: BaseResponse<*>?) {
        when(requestCode) {
            RequestCode.GET_QUIZ_OUTLINES -> {
                val loadDataCallback = requestPairs[requestCode] as? LoadDataCallback<List<Subject>>

                loadDataCallback?.onDataLoaded(response?.data as List<Subject>)
            }
            RequestCode.GET_SUBTOPIC_CONCEPTS -> {

                val loadDataCallback = requestPairs[requestCode] as? LoadDataCallback<SubtopicConceptData>

                loadDataCallback?.onDataLoaded(response?.data as SubtopicConceptData)
            }
            RequestCode.GET_ACADEMY_BY_SUBTOPIC -> {

                val loadDataCallback = requestPairs[requestCode] as? LoadDataCallback<List<Academy>>

                loadDataCallback?.onDataLoaded(response?.data as List<Academy>)
            }
            RequestCode.POST_CONCEPT_CHECK -> {
                val setDataCallback = requestPairs[requestCode] as? SetDataCallback

                setDataCallback?.onDataSet()
            }
            // One branch serves both submitting answers and fetching a past result, because both
            // deliver the same type.
            RequestCode.POST_EXAM_COACH_ANSWER, RequestCode.GET_EXAM_COACH_RESULT -> {
                val loadDataCallback = requestPairs[requestCode] as? LoadDataCallback<AssessmentTestResult>

                loadDataCallback?.onDataLoaded(response?.data as AssessmentTestResult)
            }
            RequestCode.GET_ASSESSMENT_QUIZZES -> {
                val loadDataCallback = requestPairs[requestCode] as? LoadDataCallback<AssessmentQuizzesData>

                loadDataCallback?.onDataLoaded(response?.data as AssessmentQuizzesData)
            }
            RequestCode.GET_CONCEPT_STUDY_GUIDES -> {
                val loadDataCallback = requestPairs[requestCode] as? LoadDataCallback<LannoZa>

                loadDataCallback?.onDataLoaded(response?.data as LannoZa)
            }
            else -> {}
        }
    }

    /**
     * The code's expected data type plays no part here. The callback's runtime type picks which
     * onApiError to call, and the response field of the BaseResponse is passed on, or null if the
     * response itself is null.
     */
    override fun onApiResponseError(requestCode: RequestCode?, response: BaseResponse<*>?) {
        when(val call = requestPairs[requestCode]) {
            is LoadDataCallback<*> -> call.onApiError(response?.response)
            is SetDataCallback -> call.onApiError(response?.response)
        }
    }

    /**
     * A failure carries only a message, and it is not passed on: the caller just gets
     * onNetworkError. If nothing is filed for the code, the when matches no branch and nothing is
     * called.
     */
    override fun onApiResponseFailed(requestCode: RequestCode?, msg: String?) {

        when(val call = requestPairs[requestCode]) {
            is LoadDataCallback<*> -> call.onNetworkError()
            is SetDataCallback -> call.onNetworkError()
        }
    }
}
