/*
 * Shows a popup menu of actions for a pending question and turns each choice into a confirmation
 * dialog, a screen launch or a callback on the pending-action listener. Every entry point stores
 * the question in a shared field first. Menu clicks and dialog buttons then read that field.
 * release clears the fragment, listener and question, so any later click does nothing.
 */
package co.drasalix.gallara.util

import android.view.Gravity
import android.view.MenuItem
import android.view.View

import androidx.appcompat.widget.PopupMenu
import androidx.fragment.app.Fragment

import co.drasalix.gallara.R
import co.drasalix.gallara.feature.home.talnoto.TalnoToActivity
import co.drasalix.gallara.fragment.dialog.universal.ButtonListener
import co.drasalix.gallara.fragment.dialog.universal.ImageDialogFragment
import co.drasalix.gallara.tracking.TrackingEvent
import co.gallara.datamodel.model.question.chat.Question

/**
 * Both the host fragment and the listener are nullable and mutable. A null fragment suppresses
 * every dialog and screen launch, and a null listener drops the callback.
 */
class QuestionOptionHelper(var fragment: Fragment?,
                           var listener: PendingActionListener?
) : PopupMenu.OnMenuItemClickListener {

    private var question: Question? = null

    fun showOptions(anchor: View, q:Question) {
        question = q
        // Only the exact askType "to_designate" picks the assigned-question menu; any other value,
        // null included, gets the open-question menu.
        val menuID = if (q.askType == "to_designate") {
            R.menu.menu_pending_question_assigned
        } else {
            R.menu.menu_pending_question_open
        }
        PopupMenu(anchor.context, anchor).apply {
            menuInflater.inflate(menuID, menu)
            gravity = Gravity.RIGHT
            // This helper is the click listener, so each choice is routed through onMenuItemClick
            // using the question stored above.
            setOnMenuItemClickListener(this@QuestionOptionHelper)
            show()
        }
    }

    override fun onMenuItemClick(item: MenuItem): Boolean {
        when (question) {
            // With no stored question, as after release, the click is consumed and nothing
            // happens.
            null -> return true
            else -> {
                when (item.itemId) {
                    R.id.to_public -> showSetPrivateQuestionToPublicDialog()

                    R.id.to_another_tutor -> showReselectingTutorSheet()

                    R.id.cancel -> showCancelQuestionDialog()
                }
            }
        }
        // Every item id, matched or not, reports the click as handled.
        return true
    }

    // To public
    fun showSetPrivateQuestionToPublicDialog(q: Question) {
        question = q
        showSetPrivateQuestionToPublicDialog()
    }

    private fun showSetPrivateQuestionToPublicDialog() {
        fragment?.let { f ->
            ImageDialogFragment.getBuilder()
                    .setTitle(R.string.alert_change_public_title)
                    .setDescription(R.string.alert_change_public_desc)
                    .setPositiveButtonText(R.string.alert_change_publice_yes)
                    .setDismissText(R.string.common_not_now)
                    .setActionListener(
                            object : ButtonListener() {
                                override fun onConfirmClick() {
                                    // The question is read when the button is pressed, not when
                                    // the dialog opens, so the listener gets whichever question
                                    // was stored most recently.
                                    listener?.onChangeToPublic(question)
                                }
                            }
                    ).buildAllowingStateLoss(f.fragmentManager, null)
        }
    }



    fun showCancelQuestionDialog(q: Question) {
        question = q
        showCancelQuestionDialog()
    }

    private fun showCancelQuestionDialog() {
        fragment?.let { f ->
            ImageDialogFragment.getBuilder()
                    .setTitle(R.string.alert_cancel_question_title)
                    .setDescription(R.string.alert_cancel_question_content)
                    .setNegativeButtonText(R.string.alert_cancel_question_yes)
                    .setDismissText(R.string.alert_cancel_question_no)
                    .setActionListener(
                            object : ButtonListener() {
                                // In this dialog the negative button carries the confirm-cancel
                                // text, and the click is tracked before the listener is told.
                                override fun onNegativeClick() {
                                    TrackingEvent.trackClickEvent(R.string.category_qa_student, R.string.action_qa_student_cancel_question)
                                    listener?.onCancelQuestion(question)
                                }
                            }
                    ).buildAllowingStateLoss(f.fragmentManager, null)
        }
    }

    fun showReselectingTutorSheet(q: Question) {
        question = q
        showReselectingTutorSheet()
    }

    private fun showReselectingTutorSheet() {
        fragment?.let { f ->
            TalnoToActivity.start(f, question)
        }
    }


    /**
     * Resource clean up
     */
    fun release() {
        fragment = null
        listener = null
        question = null
    }
}
