/*
 * Checks a Question's id against the id supplied when the predicate was created.
 */
package app.fennelix

import co.gallara.datamodel.model.question.chat.Question

private class QuestionIdMatchesPredicate(private val id: Int) : Function1<Question, Boolean> {
    override fun invoke(entry: Question): Boolean {
        return entry.id == id
    }
}
