/*
 * Activity extensions that start question-related screens with their intent extras, and
 * FragmentActivity extensions that show confirmation dialogs and pass button taps to lambdas from
 * the caller. The launchers do nothing while the activity is finishing, except
 * openFavoriteTutorPage, which has no such check. Every dialog is built with
 * buildAllowingStateLoss, except the expired-class dialog, which uses build. QuestionNavigator
 * passes a subset of these functions through as static methods for Java callers.
 */
package app.fennelix

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.format.DateUtils
import android.view.Gravity
import android.view.View
import androidx.appcompat.widget.PopupMenu
import androidx.fragment.app.FragmentActivity
import app.config2.AppPrefs
import app.dialog.DialogCallback
import app.dialog.ImageDialogFragment
import app.resources.AnimRes
import app.resources.ColorRes2
import app.resources.MenuRes
import app.resources.StringResourceIds
import app.resources.ViewIds
import app.ui3.CommonUtils
import app.ui3.TextFormatUtils
import app.ui3.appCxt
import co.drasalix.gallara.activity.SingleFragmentActivity
import co.drasalix.gallara.feature.chatroom.ChatroomActivity
import co.drasalix.gallara.feature.favoritelistsetting.TutorListActivity
import co.drasalix.gallara.feature.rate.session.VelteLinActivity
import co.gallara.datamodel.coredata.GsonUtil
import co.gallara.datamodel.enumeration.Role
import co.gallara.datamodel.model.question.chat.Question
import java.text.ParseException

fun Activity.openQuestionDetail(data: Question) {
    if (!isFinishing) {
        val intent = Intent(this, SingleFragmentActivity::class.java)
        intent.action = "ACTION_VIEW_SINGLE_QUESTION"
        intent.putExtra("STRING_ACTION_BAR_TEXT", getString(StringResourceIds.qa_question_details))
        // Only the question id is sent, while openRatingPage and openChatroom send the whole
        // Question.
        intent.putExtra("DATA_INT", data.id)
        startActivity(intent)
        overridePendingTransition(AnimRes.trans_left_in, AnimRes.trans_hold)
    }
}

/**
 * The preselected-rating extra is added only for a positive ratingNum: openRatingPage(q, 4) puts
 * 4, but the default 0 or any negative value leaves the extra out entirely.
 */
fun Activity.openRatingPage(question: Question, ratingNum: Int = 0) {
    if (!isFinishing) {
        val intent = Intent(this, VelteLinActivity::class.java)
        intent.putExtra("DATA_PARCELABLE", question)
        // DATA_INT is always 0 here, whatever ratingNum is.
        intent.putExtra("DATA_INT", 0)
        intent.putExtra("QUESTION_PUBNUBCHANNEL_NAME", question.pubnubChannelName)
        intent.putExtra("PARCELABLE_USER", question.answeredBy)
        if (ratingNum > 0) {
            intent.putExtra("PRESELETED_RATING_NUM", ratingNum)
        }
        startActivity(intent)
    }
}

/**
 * Unlike the other launchers, this one starts the activity even if the activity is finishing.
 */
fun Activity.openFavoriteTutorPage() {
    val intent = Intent(this, TutorListActivity::class.java)
    startActivity(intent)
    overridePendingTransition(AnimRes.trans_left_in, AnimRes.trans_fade_out_30)
}

/**
 * Only a confirm tap runs confirmEvent; the dismiss button has no handler in this callback.
 */
fun FragmentActivity.showTutorConfirmPickDialog(confirmEvent: () -> Unit) {
    ImageDialogFragment.getBuilder()
        .setTitle(StringResourceIds.tbqa_chatroom_accept_title)
        .setDescription(StringResourceIds.tbqa_chatroom_accept_desc)
        .setPositiveButtonText(StringResourceIds.tbqa_chatroom_accept_btn)
        .setDismissText(StringResourceIds.tbqa_not_now)
        .setActionListener(object : DialogCallback() {
            override fun onConfirmClick() {
                confirmEvent.invoke()
            }
        })
        .buildAllowingStateLoss(supportFragmentManager, null)
}

/**
 * Shows the pending-class menu anchored to the view and aligned right.
 */
fun FragmentActivity.showOpenQuestionPopupMenu(anchor: View, openDetailEvent: () -> Unit, cancelEvent: () -> Unit) {
    val popup = PopupMenu(this, anchor)
    popup.menuInflater.inflate(MenuRes.menu_pending_class, popup.menu)
    popup.gravity = Gravity.RIGHT
    popup.setOnMenuItemClickListener { item ->
        when (item.itemId) {
            ViewIds.cancel -> cancelEvent.invoke()
            ViewIds.detail -> openDetailEvent.invoke()
        }
        // Returning true consumes every click, including clicks on items that match neither id.
        true
    }
    popup.show()
}

/**
 * This dialog has only a positive button, so confirmEvent is the only way the caller gets a
 * response.
 */
fun FragmentActivity.showCancelPickedQuestionErrorDialog(confirmEvent: () -> Unit) {
    ImageDialogFragment.getBuilder()
        .setTitle(StringResourceIds.tbqa_list_stu_cancel_title2)
        .setDescription(StringResourceIds.tbqa_list_stu_cancel_desc2)
        .setPositiveButtonText(StringResourceIds.tbqa_got_it)
        .setActionListener(object : DialogCallback() {
            override fun onConfirmClick() {
                confirmEvent.invoke()
            }
        })
        .buildAllowingStateLoss(supportFragmentManager, null)
}

/**
 * The cancel action sits on the negative button, so only onNegativeClick runs action; the dismiss
 * text just labels the way out.
 */
fun FragmentActivity.showConfirmCancelClassDialog(action: () -> Unit) {
    ImageDialogFragment.getBuilder()
        .setTitle(StringResourceIds.tbqa_list_stu_cancel_title)
        .setDescription(StringResourceIds.tbqa_list_stu_cancel_desc)
        .setNegativeButtonText(StringResourceIds.tbqa_list_stu_cancel_btn1)
        .setDismissText(StringResourceIds.tbqa_not_now)
        .setActionListener(object : DialogCallback() {
            override fun onNegativeClick() {
                action.invoke()
            }
        })
        .buildAllowingStateLoss(supportFragmentManager, null)
}

/**
 * Uses the same negative-button pattern as showConfirmCancelClassDialog, with the question-cancel
 * texts.
 */
fun FragmentActivity.showConfirmCancelQuestionDialog(action: () -> Unit) {
    ImageDialogFragment.getBuilder()
        .setTitle(StringResourceIds.alert_cancel_question_title)
        .setDescription(StringResourceIds.alert_cancel_question_content)
        .setNegativeButtonText(StringResourceIds.alert_cancel_question_yes)
        .setDismissText(StringResourceIds.alert_cancel_question_no)
        .setActionListener(object : DialogCallback() {
            override fun onNegativeClick() {
                action.invoke()
            }
        })
        .buildAllowingStateLoss(supportFragmentManager, null)
}

/**
 * Shown only when the stored role is STUDENT; for any other role the call does nothing. If
 * expectedCancelAt fails to parse, the stack trace is printed and no dialog appears.
 */
fun FragmentActivity.showEditExpiredClassDialog(question: Question, reEditQuestionEvent: () -> Unit, cancelQuestionEvent: () -> Unit) {
    if (AppPrefs.role == Role.STUDENT) {
        try {
            // This step can throw the ParseException caught below; forDate.time gives epoch
            // milliseconds for DateUtils.
            val forDate = CommonUtils.formatRawDateString(question.expectedCancelAt)
            val timeInMillis = forDate.time
            // Formatted in the device locale as weekday, date with year, and abbreviated time. The
            // same string is highlighted below.
            val time = DateUtils.formatDateTime(appCxt(), timeInMillis, DateUtils.FORMAT_ABBREV_TIME or DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_SHOW_YEAR or DateUtils.FORMAT_SHOW_WEEKDAY or DateUtils.FORMAT_SHOW_TIME)

            // The formatted time is put into the description, and that same substring is then
            // colored red.
            val description = getString(StringResourceIds.tbqa_list_stu_resend_desc, time)
            ImageDialogFragment.getBuilder()
                .setTitle(StringResourceIds.tbqa_list_stu_resend_title)
                .setDescription(TextFormatUtils.getHighlightedString(description, time, ColorRes2.red100))
                .setPositiveButtonText(StringResourceIds.tbqa_list_stu_resend_btn1)
                .setDismissText(StringResourceIds.tbqa_list_stu_resend_btn2)
                .setActionListener(object : DialogCallback() {
                    override fun onConfirmClick() {
                        reEditQuestionEvent.invoke()
                    }

                    // Here the dismiss button is not a plain close: it runs cancelQuestionEvent,
                    // while confirm runs reEditQuestionEvent.
                    override fun onDismissClick() {
                        cancelQuestionEvent.invoke()
                    }
                })
                .build(supportFragmentManager, null)
        } catch (e: ParseException) {
            e.printStackTrace()
        }
    }
}

fun Activity.openChatroom(question: Question) {
    if (!isFinishing) {
        val intent = Intent(this, ChatroomActivity::class.java)
        val extras = Bundle()
        // The whole Question is sent as a Gson JSON string under this key, not as a parcelable.
        extras.putString("co.drasalix.gallara.activity.QuestionRoomActivity.QROOM_QUESTION_STRING", GsonUtil.createGson().toJson(question))
        intent.putExtras(extras)
        // Assigning flags replaces any earlier flags on the intent, leaving only
        // FLAG_ACTIVITY_NEW_TASK.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        startActivity(intent)
        overridePendingTransition(AnimRes.trans_left_in, AnimRes.trans_fade_out_30)
    }
}

/**
 * Each method forwards to the matching extension function above, so Java code can call them
 * without the extension syntax.
 */
object QuestionNavigator {
    @JvmStatic fun openQuestionDetail(activity: Activity, data: Question) = activity.openQuestionDetail(data)
    @JvmStatic fun openChatroom(activity: Activity, question: Question) = activity.openChatroom(question)
    /**
     * Accepts a nullable activity and silently does nothing when it is null.
     */
    @JvmStatic fun openFavoriteTutorPage(activity: Activity?) { activity?.openFavoriteTutorPage() }
    @JvmStatic fun showConfirmCancelClassDialog(activity: FragmentActivity, action: () -> Unit) = activity.showConfirmCancelClassDialog(action)
    @JvmStatic fun showEditExpiredClassDialog(activity: FragmentActivity, question: Question, reEditQuestionEvent: () -> Unit, cancelQuestionEvent: () -> Unit) = activity.showEditExpiredClassDialog(question, reEditQuestionEvent, cancelQuestionEvent)
}
