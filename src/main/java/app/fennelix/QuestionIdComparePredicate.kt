/*
 * Matches questions sharing the held question's id, and throws on the first call if the held
 * question is null.
 */
package app.fennelix

import co.gallara.datamodel.model.question.chat.Question

private class QuestionIdComparePredicate(private val question: Question?) : Function1<Question, Boolean> {
    override fun invoke(entry: Question): Boolean {
        return entry.id == question!!.id
    }
}
