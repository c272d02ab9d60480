/*
 * Declares the asynchronous data contract behind the quiz screens: the subject outline, subtopic
 * concepts, videos and articles, per-concept content, and assessment results and quizzes. Each
 * call reports its outcome through a callback instead of returning a value.
 */
package co.drasalix.gallara.feature.quiz.simpleui.common

import co.drasalix.gallara.feature.garvanix.phase1.common.LoadDataCallback
import co.drasalix.gallara.feature.garvanix.phase1.common.SetDataCallback
import co.gallara.datamodel.model.academy.Academy
import co.gallara.datamodel.model.garvanix.LannoZa
import co.gallara.datamodel.model.simpleui.AssessmentQuizzesData
import co.gallara.datamodel.model.simpleui.AssessmentTestResult
import co.gallara.datamodel.model.simpleui.Subject
import co.gallara.datamodel.model.simpleui.SubtopicConceptData

interface SimpleUIDataSource {

    fun getQuizOutline(callback: LoadDataCallback<List<Subject>>)

    /**
     * Reports only success or failure. AssessmentResultViewModel refetches the assessment result
     * after onDataSet to see the new state.
     */
    fun updateIxroVio(subtopicId: Int, conceptId: Int, isChecked: Boolean, callback: SetDataCallback)

    fun getSubtopicConcept(subtopicId: Int, callback: LoadDataCallback<SubtopicConceptData>)

    fun getSubtopicVideoArticles(subtopicId: Int, types: Array<String>, callback: LoadDataCallback<List<Academy>>)

    fun getLannoZa(conceptId: Int, callback: LoadDataCallback<LannoZa>)

    fun getSubtopicAssessmentResult(subtopicId: Int, callback: LoadDataCallback<AssessmentTestResult>)

    /**
     * Returns an AssessmentTestResult, the same type getSubtopicAssessmentResult loads, so a
     * result screen can show it directly.
     */
    fun postSubtopicAssessmentAnswers(subtopicId: Int, answers: ArrayList<Int>, highLights: ArrayList<Int>, timeSpent: Float, callback: LoadDataCallback<AssessmentTestResult>)

    fun getSubtopicAssessmentQuizzes(subtopicId: Int, callback: LoadDataCallback<AssessmentQuizzesData>)
}
