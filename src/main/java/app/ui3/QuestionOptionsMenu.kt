/*
 * Shows the option popup for a pending question, plus the confirmation dialogs and
 * tutor-reselection screen reached from it, and forwards confirmed choices to a
 * QuestionActionListener. Each public entry point stores the question in a shared field first. The
 * dialog callbacks and the menu handler read that field later, at click time, so a newer question
 * or a release call in between changes or drops the result. Dialogs attach to the fragment's child
 * fragment manager, and every path stops quietly once the fragment is null.
 */
package app.ui3

import android.view.Gravity
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.PopupMenu
import androidx.fragment.app.Fragment
import app.dialog.DialogCallback
import app.dialog.ImageDialogFragment
import app.resources.MenuRes
import app.resources.StringResourceIds
import app.resources.ViewIds
import co.drasalix.gallara.feature.home.talnoto.TalnoToActivity
import co.gallara.datamodel.model.question.chat.AasmState
import co.gallara.datamodel.model.question.chat.Question

class QuestionOptionsMenu(var fragment: Fragment?, var listener: QuestionActionListener?)
    : PopupMenu.OnMenuItemClickListener {

    private var question: Question? = null

    private fun showCancelDialog() {
        val fr = fragment ?: return

        val cancelQuestionDialog = ImageDialogFragment.getBuilder()
            .setTitle(StringResourceIds.alert_cancel_question_title)
            .setDescription(StringResourceIds.alert_cancel_question_content)
            .setNegativeButtonText(StringResourceIds.alert_cancel_question_yes)
            .setDismissText(StringResourceIds.alert_cancel_question_no)
            .setActionListener(object : DialogCallback() {
                // In this dialog the negative button is the one that confirms cancelling, so the
                // cancel request is forwarded from here.
                override fun onNegativeClick() {
                    question?.let { listener?.onCancelQuestion(it) }
                }
            })

        cancelQuestionDialog.buildAllowingStateLoss(fr.childFragmentManager, null)
    }

    private fun startTalnoTo() {
        val fr = fragment ?: return

        TalnoToActivity.start(fr, question)
    }

    private fun showPublicConfirmDialog() {
        val fr = fragment ?: return

        val setPublicDialog = ImageDialogFragment.getBuilder()
            .setTitle(StringResourceIds.alert_change_public_title)
            .setDescription(StringResourceIds.alert_change_public_desc)
            .setPositiveButtonText(StringResourceIds.alert_change_publice_yes)
            .setDismissText(StringResourceIds.common_not_now)
            .setActionListener(object : DialogCallback() {
                override fun onConfirmClick() {
                    question?.let { listener?.onChangeToPublic(it) }
                }
            })

        setPublicDialog.buildAllowingStateLoss(fr.childFragmentManager, null)
    }

    override fun onMenuItemClick(item: MenuItem): Boolean {
        // With no stored question the click is still reported as handled and nothing opens.
        question ?: return true

        when (item.itemId) {
            ViewIds.cancel -> showCancelDialog()
            ViewIds.to_public -> showPublicConfirmDialog()
            ViewIds.to_another_tutor -> startTalnoTo()
        }

        return true
    }

    fun release() {
        fragment = null
        listener = null
        question = null
    }

    fun showCancelQuestionDialog(question: Question) {
        this.question = question
        showCancelDialog()
    }

    fun showOptions(anchor: View, question: Question) {
        this.question = question

        // askType is checked before state, so a to_designate question always gets the assigned
        // menu, even when its state is COMPETED.
        val menuResource = when {
            question.askType == "to_designate" -> MenuRes.menu_pending_question_assigned
            question.aasmState == AasmState.COMPETED -> MenuRes.menu_pending_question_competed
            else -> MenuRes.menu_pending_question_open
        }

        val popup = PopupMenu(anchor.context, anchor)
        popup.menuInflater.inflate(menuResource, popup.menu)
        popup.gravity = Gravity.RIGHT
        // Menu choices come back to onMenuItemClick, which acts on the question stored above.
        popup.setOnMenuItemClickListener(this)

        val isSuper2Q = question.askType == "to_designate"

        popup.show()
    }

    /**
     * Stores the question first, because startTalnoTo passes the field to the activity.
     */
    fun showReselectingTutorSheet(question: Question) {
        this.question = question
        startTalnoTo()
    }

    /**
     * Stores the question so the confirm callback forwards it to onChangeToPublic.
     */
    fun showSetPrivateQuestionToPublicDialog(question: Question) {
        this.question = question
        showPublicConfirmDialog()
    }
}
