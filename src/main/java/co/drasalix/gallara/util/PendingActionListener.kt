package co.drasalix.gallara.util

import co.gallara.datamodel.model.question.chat.Question

/**
 * What the user chose in a waiting question's options: make it public, change tutors, or cancel.
 */
interface PendingActionListener {
    fun onChangeToPublic(q: Question?)

    fun onChangeTutors(q: Question?)

    fun onCancelQuestion(q: Question?)
}
