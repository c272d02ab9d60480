/*
 * Matches any Question with the same id as the reference question, comparing ids only.
 */
package app.fennelix

import co.gallara.datamodel.model.question.chat.Question

private class SameQuestionIdPredicate(private val question: Question) : Function1<Question, Boolean> {
    override fun invoke(entry: Question): Boolean {
        return entry.id == question.id
    }
}
