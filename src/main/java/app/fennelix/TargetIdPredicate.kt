/*
 * Tests a Question's id for equality with the target id given at construction.
 */
package app.fennelix

import co.gallara.datamodel.model.question.chat.Question

private class TargetIdPredicate(private val id: Int) : Function1<Question, Boolean> {
    override fun invoke(it: Question): Boolean {
        return it.id == id
    }
}
