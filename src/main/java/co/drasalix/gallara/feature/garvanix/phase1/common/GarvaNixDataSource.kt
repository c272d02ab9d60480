/*
 * Contract for reading the feature's dashboard, subject lists, skip reasons, today's practice
 * history, goal and practice intros, and for updating the goal. No method returns a value; each
 * hands its result to the given LoadDataCallback, so callers receive data or errors only through
 * that callback.
 */
package co.drasalix.gallara.feature.garvanix.phase1.common

import co.gallara.datamodel.model.garvanix.GarvaNixGoal
import co.gallara.datamodel.model.garvanix.PracticeIntros
import co.gallara.datamodel.model.garvanix.PracticesData
import co.gallara.datamodel.model.garvanix.QuizSubject
import co.gallara.datamodel.model.garvanix.SkipReason
import co.gallara.datamodel.model.garvanix.TodayPracticesHistory
import co.gallara.datamodel.model.question.subject.Subject

interface GarvaNixDataSource {
    fun getDashboard(subjectId: Int, callback: LoadDataCallback<PracticesData>)
    fun getSkipReasons(callback: LoadDataCallback<List<SkipReason>>)
    fun getExamSubjects(callback: LoadDataCallback<List<Subject>>)
    fun getClassicQuizSubjects(callback: LoadDataCallback<List<QuizSubject>>)
    fun getTodayPracticesHistory(subjectId: Int, callback: LoadDataCallback<TodayPracticesHistory>)
    fun getEcGoal(subjectId: Int, callback: LoadDataCallback<GarvaNixGoal>)
    /**
     * Sends a new goal, quiz count and number of days for the subject; the callback receives the
     * goal from the reply.
     */
    fun patchEcGoal(subjectId: Int, goal: String?, quizCount: Int, days: Int, callback: LoadDataCallback<GarvaNixGoal>)
    fun getPracticeIntros(subjectId: Int, callback: LoadDataCallback<PracticeIntros>)
}
