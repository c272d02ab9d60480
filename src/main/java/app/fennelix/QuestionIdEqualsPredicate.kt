/*
 * Tests whether a Question's id equals the fixed id passed at construction.
 */
package app.fennelix

import co.gallara.datamodel.model.question.chat.Question

private class QuestionIdEqualsPredicate(private val id: Int) : Function1<Question, Boolean> {

    override fun invoke(it: Question): Boolean {
        return it.id == id
    }
}
