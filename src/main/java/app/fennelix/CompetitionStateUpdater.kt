/*
 * Moves a Question to the given chat state and records its competition tutor count and status, but
 * both are written only when the question carries competition data.
 */
package app.fennelix

import co.gallara.datamodel.model.question.chat.AasmState
import co.gallara.datamodel.model.question.chat.Question

private class CompetitionStateUpdater(
    private val state: AasmState,
    private val count: Int,
    private val status: String?,
) : Function1<Question, Unit> {

    override fun invoke(it: Question) {
        it.aasmState = state
        it.competitionInfoData?.competitionTutorCount = count
        // A null status leaves the existing tutor competition status unchanged, while the count is
        // always written when competition data exists.
        status?.let { competitionStatus -> it.competitionInfoData?.tutorCompetitionStatus = competitionStatus }
    }
}
