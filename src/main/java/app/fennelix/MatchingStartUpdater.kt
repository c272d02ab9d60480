/*
 * Switches a Question into the matching state and stamps the given end time, which is silently
 * skipped when matching data is absent.
 */
package app.fennelix

import co.gallara.datamodel.model.question.chat.AasmState
import co.gallara.datamodel.model.question.chat.Question

private class MatchingStartUpdater(private val endTime: String) : Function1<Question, Unit> {
    override fun invoke(it: Question) {
        it.aasmState = AasmState.MATCHING
        it.matchingInfoData?.matchingEndTime = endTime
    }
}
