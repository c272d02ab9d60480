/*
 * Declares two callbacks, each receiving a Question: cancel and change-to-public.
 */
package app.ui3

import co.gallara.datamodel.model.question.chat.Question

interface QuestionActionListener {
    fun onCancelQuestion(question: Question)
    fun onChangeToPublic(question: Question)
}
