/*
 * Shows the question-flow dialogs and the popup menu, and starts the question detail, chatroom,
 * rating and favourite-tutor screens, all as extension functions on `FragmentActivity` or
 * `Activity`. Each dialog is built with the `ImageDialogFragment` builder. Only the button wired
 * through `ButtonListener` runs the caller's lambda, so the caller decides what happens next. The
 * navigation functions put the question data into intent extras under fixed string keys that the
 * target activity reads. Three of the four navigation functions do nothing when the activity is
 * finishing, but `openFavoriteTutorPage` has no such check. `QaNavigator` repeats every function
 * as a `@JvmStatic` call for Java callers.
 */
package co.drasalix.gallara.feature.qa

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.format.DateUtils
import android.view.Gravity
import android.view.View

import androidx.appcompat.widget.PopupMenu
import androidx.fragment.app.FragmentActivity

import co.drasalix.gallara.R
import co.drasalix.gallara.activity.VelteLinActivity
import co.drasalix.gallara.activity.SingleFragmentActivity
import co.drasalix.gallara.feature.chatroom.ChatroomActivity
import co.drasalix.gallara.fragment.dialog.universal.ButtonListener
import co.drasalix.gallara.fragment.dialog.universal.ImageDialogFragment
import co.drasalix.gallara.application.App
import co.drasalix.gallara.util.UIUtils
import co.drasalix.gallara.util.getHighlightedString
import co.gallara.datamodel.coredata.GsonUtil
import co.gallara.datamodel.coredata.PrefManager
import co.gallara.datamodel.enumeration.Role
import co.gallara.datamodel.model.question.chat.Question

import java.text.ParseException

/**
 * Shows a dialog with a single positive button. `confirmEvent` runs only from `onConfirmClick`, so
 * closing the dialog any other way runs nothing.
 */
fun FragmentActivity.showCancelPickedQuestionErrorDialog(confirmEvent: () -> Unit) {
    ImageDialogFragment.getBuilder()
        .setTitle(R.string.tbqa_list_stu_cancel_title2)
        .setDescription(R.string.tbqa_list_stu_cancel_desc2)
        .setPositiveButtonText(R.string.tbqa_got_it)
        .setActionListener(object : ButtonListener() {
            override fun onConfirmClick() {
                confirmEvent()
            }
        })
        .buildAllowingStateLoss(supportFragmentManager, null)
}

/**
 * `action` is tied to the negative button, the one labelled with the cancel text. The dismiss
 * button ("not now") has no handler, so choosing it only closes the dialog.
 */
fun FragmentActivity.showConfirmCancelClassDialog(action: () -> Unit) {
    ImageDialogFragment.getBuilder()
        .setTitle(R.string.tbqa_list_stu_cancel_title)
        .setDescription(R.string.tbqa_list_stu_cancel_desc)
        .setNegativeButtonText(R.string.tbqa_list_stu_cancel_btn1)
        .setDismissText(R.string.tbqa_not_now)
        .setActionListener(object : ButtonListener() {
            override fun onNegativeClick() {
                action.invoke()
            }
        })
        .buildAllowingStateLoss(supportFragmentManager, null)
}

/**
 * Shows the dialog only when the stored role is `STUDENT`; for any other role the call does
 * nothing.
 */
fun FragmentActivity.showEditExpiredClassDialog(question: Question, reEditQuestionEvent: () -> Unit, cancelQuestionEvent: () -> Unit) {
    if (PrefManager.getRole(App.appCxt()) == Role.STUDENT) {
        // `formatRawDateString` may throw `ParseException` for a bad `expectedCancelAt`. In that
        // case the stack trace is printed and no dialog is shown, so neither callback can fire.
        try {
            val expectedDate = UIUtils.formatRawDateString(question.expectedCancelAt)
            // The OR-ed flags make the text include the weekday, date, year and abbreviated time.
            // The same string is later passed as the part to highlight.
            val cancelDate = DateUtils.formatDateTime(App.appCxt(), expectedDate.time, DateUtils.FORMAT_SHOW_TIME or DateUtils.FORMAT_SHOW_WEEKDAY or DateUtils.FORMAT_SHOW_YEAR or DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_ABBREV_TIME)
            val description = getString(R.string.tbqa_list_stu_resend_desc, cancelDate)

            ImageDialogFragment.getBuilder()
                .setTitle(R.string.tbqa_list_stu_resend_title)
                .setDescriptionString(getHighlightedString(description, cancelDate, R.color.red100))
                .setPositiveButtonText(R.string.tbqa_list_stu_resend_btn1)
                .setDismissText(R.string.tbqa_list_stu_resend_btn2)
                .setActionListener(object : ButtonListener() {
                    override fun onConfirmClick() {
                        reEditQuestionEvent.invoke()
                    }

                    // The dismiss button does not just close the dialog here; it runs the cancel
                    // callback.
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

fun FragmentActivity.showTutorConfirmPickDialog(confirmEvent: () -> Unit) {
    ImageDialogFragment.getBuilder()
        .setTitle(R.string.tbqa_chatroom_accept_title)
        .setDescription(R.string.tbqa_chatroom_accept_desc)
        .setPositiveButtonText(R.string.tbqa_chatroom_accept_btn)
        .setDismissText(R.string.tbqa_not_now)
        .setActionListener(object : ButtonListener() {
            override fun onConfirmClick() {
                confirmEvent.invoke()
            }
        })
        .buildAllowingStateLoss(supportFragmentManager, null)
}

/**
 * The menu is anchored to `anchor` and aligned right.
 */
fun FragmentActivity.showOpenQuestionPopupMenu(anchor: View, openDetailEvent: () -> Unit, cancelEvent: () -> Unit) {
    PopupMenu(this, anchor).apply {
        menuInflater.inflate(R.menu.menu_pending_class, menu)
        gravity = Gravity.RIGHT
        setOnMenuItemClickListener(PopupMenu.OnMenuItemClickListener { item ->
            when (item.itemId) {
                R.id.cancel -> cancelEvent.invoke()
                R.id.detail -> openDetailEvent.invoke()
            }
            // Returns true for every item, so the click counts as handled even when its id is
            // neither `cancel` nor `detail`.
            return@OnMenuItemClickListener true
        })
    }.show()
}

/**
 * The action string and the title and id extras are what `SingleFragmentActivity` receives. Only
 * the question id is passed, not the whole question.
 */
fun Activity.openQuestionDetail(data: Question) {
    if (!isFinishing) {
        val intent = Intent(this, SingleFragmentActivity::class.java).apply {
            action = "ACTION_VIEW_SINGLE_QUESTION"
            putExtra("STRING_ACTION_BAR_TEXT", getString(R.string.qa_question_details))
            putExtra("DATA_INT", data.id)
        }
        startActivity(intent)
        overridePendingTransition(R.anim.trans_left_in, R.anim.trans_hold)
    }
}

fun Activity.openChatroom(question: Question) {
    if (!isFinishing) {
        val intent = Intent(this, ChatroomActivity::class.java)
        val bundle = Bundle()
        // The whole question is serialised to JSON with Gson under this key, so `ChatroomActivity`
        // must read it back from the same key.
        bundle.putString("co.drasalix.gallara.activity.QuestionRoomActivity.QROOM_QUESTION_STRING", GsonUtil.getInstance().toJson(question))
        intent.putExtras(bundle)
        // Sets `FLAG_ACTIVITY_NEW_TASK`, replacing any flags already on the intent.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        startActivity(intent)
        overridePendingTransition(R.anim.trans_left_in, R.anim.trans_fade_out_30)
    }
}

fun Activity.openRatingPage(question: Question, preselectedRatingNum: Int = 0) {
    if (!isFinishing) {
        val intent = Intent(this, VelteLinActivity::class.java)
        intent.putExtra("DATA_PARCELABLE", question)
        intent.putExtra("DATA_INT", 0)
        intent.putExtra("QUESTION_PUBNUBCHANNEL_NAME", question.pubnubChannelName)
        intent.putExtra("PARCELABLE_USER", question.answeredBy)
        // The extra is added only for values above zero. With the default 0, or a negative value,
        // the key is absent, while 4, for example, is passed as 4.
        if (preselectedRatingNum > 0) intent.putExtra("PRESELETED_RATING_NUM", preselectedRatingNum)
        startActivity(intent)
    }
}

fun Activity.openFavoriteTutorPage() {
    val intent = Intent(this, SingleFragmentActivity::class.java)
    intent.action = "ACTION_VIEW_FAVOURITE_TUTORS"
    intent.putExtra("BOOLEAN_IS_HIDE_TEXT", true)
    startActivity(intent)
    overridePendingTransition(R.anim.trans_left_in, R.anim.trans_fade_out_30)
}

object QaNavigator {
    @JvmStatic fun showCancelPickedQuestionErrorDialog(activity: FragmentActivity, confirmEvent: () -> Unit) = activity.showCancelPickedQuestionErrorDialog(confirmEvent)
    @JvmStatic fun showConfirmCancelClassDialog(activity: FragmentActivity, action: () -> Unit) = activity.showConfirmCancelClassDialog(action)
    @JvmStatic fun showEditExpiredClassDialog(activity: FragmentActivity, question: Question, reEditQuestionEvent: () -> Unit, cancelQuestionEvent: () -> Unit) = activity.showEditExpiredClassDialog(question, reEditQuestionEvent, cancelQuestionEvent)
    @JvmStatic fun showTutorConfirmPickDialog(activity: FragmentActivity, confirmEvent: () -> Unit) = activity.showTutorConfirmPickDialog(confirmEvent)
    @JvmStatic fun showOpenQuestionPopupMenu(activity: FragmentActivity, anchor: View, openDetailEvent: () -> Unit, cancelEvent: () -> Unit) = activity.showOpenQuestionPopupMenu(anchor, openDetailEvent, cancelEvent)
    @JvmStatic fun openQuestionDetail(activity: Activity, data: Question) = activity.openQuestionDetail(data)
    @JvmStatic fun openChatroom(activity: Activity, question: Question) = activity.openChatroom(question)
    @JvmStatic @JvmOverloads fun openRatingPage(activity: Activity, question: Question, preselectedRatingNum: Int = 0) = activity.openRatingPage(question, preselectedRatingNum)
    @JvmStatic fun openFavoriteTutorPage(activity: Activity) = activity.openFavoriteTutorPage()
}
