/*
 * Sets a Question's read flag to the stored value, replacing the previous one.
 */
package app.fennelix

import co.gallara.datamodel.model.question.chat.Question

private class ReadFlagUpdater(private val read: Boolean) : Function1<Question, Unit> {
    override fun invoke(it: Question) {
        it.isRead = read
    }
}
