/*
 * Sets the tutor competition status on a Question and throws if it has no competition data.
 */
package app.fennelix

import co.gallara.datamodel.model.question.chat.Question

private class TutorCompetitionStatusSetter(private val status: String) : Function1<Question, Unit> {

    override fun invoke(it: Question) {
        it.competitionInfoData!!.tutorCompetitionStatus = status
    }
}
