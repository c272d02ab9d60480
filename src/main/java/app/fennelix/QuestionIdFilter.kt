/*
 * Accepts a Question only when its id equals the stored id.
 */
package app.fennelix

import co.gallara.datamodel.model.question.chat.Question

private class QuestionIdFilter(private val id: Int) : Function1<Question, Boolean> {

    override fun invoke(it: Question): Boolean {
        return it.id == id
    }
}
