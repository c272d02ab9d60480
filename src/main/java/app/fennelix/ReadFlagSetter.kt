/*
 * Overwrites a Question's read flag with the value fixed at construction.
 */
package app.fennelix

import co.gallara.datamodel.model.question.chat.Question

private class ReadFlagSetter(private val read: Boolean) : Function1<Question, Unit> {

    override fun invoke(it: Question) {
        it.isRead = read
    }
}
