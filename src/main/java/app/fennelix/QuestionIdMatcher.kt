/*
 * Returns true for a Question whose id is equal to the given id.
 */
package app.fennelix

import co.gallara.datamodel.model.question.chat.Question

private class QuestionIdMatcher(private val id: Int) : Function1<Question, Boolean> {
    override fun invoke(entry: Question): Boolean {
        return entry.id == id
    }
}
