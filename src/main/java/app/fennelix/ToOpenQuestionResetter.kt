/*
 * Shared stateless object that returns a Question to the to_open ask type and clears its answerer.
 */
package app.fennelix

import co.gallara.datamodel.model.question.chat.Question

private object ToOpenQuestionResetter : Function1<Question, Unit> {
    override fun invoke(it: Question) {
        it.askType = "to_open"
        it.answeredBy = null
    }
}
