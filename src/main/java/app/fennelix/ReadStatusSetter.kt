/*
 * Assigns the given read value to a Question, whatever it was before.
 */
package app.fennelix

import co.gallara.datamodel.model.question.chat.Question

private class ReadStatusSetter(private val read: Boolean) : Function1<Question, Unit> {

    override fun invoke(it: Question) {
        it.isRead = read
    }
}
