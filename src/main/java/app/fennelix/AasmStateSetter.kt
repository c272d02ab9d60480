/*
 * Overwrites the chat state of any Question it is applied to with the state fixed at construction.
 */
package app.fennelix

import co.gallara.datamodel.model.question.chat.AasmState
import co.gallara.datamodel.model.question.chat.Question

private class AasmStateSetter(private val state: AasmState) : Function1<Question, Unit> {

    override fun invoke(it: Question) {
        it.aasmState = state
    }
}
