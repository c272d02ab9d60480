/*
 * Routes the app's ask entry points to the asking screens. Entry points set up the shared
 * AskDetails instance and call askable, which needs a live activity and remaining quota from
 * QuotaManager. Only when it passes do they start AskingActivity or PreAskingActivity, then log a
 * start-ask event built from AskDetails and AskTracker state. When quota is missing and payment UI
 * is not hidden, the check itself shows a dialog or opens the packages page, so callers only act
 * on the boolean. Designated-quota paths add a second check on the subscription count and show the
 * out-of-quota dialog instead.
 */
package app.ui3

import android.app.Activity
import android.net.Uri
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import analytics.BrazeEvent
import app.asking.AskDetails
import app.asking.AskTracker
import app.base.BaseActivity
import app.broadcast.refreshQuota
import app.config2.AppPrefs
import app.dialog.DialogCallback
import app.dialog.ImageDialogFragment
import app.home.holder.QuestionDraft
import app.resources.DrawableIds
import app.resources.StringResourceIds
import co.drasalix.gallara.feature.profile.CompleteProfileActivity
import co.drasalix.gallara.feature.qa.asking.AskingActivity
import co.drasalix.gallara.feature.qa.asking.PreAskingActivity
import co.gallara.datamodel.enumeration.Region
import co.gallara.datamodel.model.account.User
import co.gallara.datamodel.model.basic.BranchTarget
import co.gallara.datamodel.model.course.Course
import co.gallara.datamodel.model.question.Curriculum
import co.gallara.datamodel.model.question.QuestionType
import co.gallara.datamodel.model.question.chat.Question
import co.gallara.datamodel.model.question.subject.Subject

object AskRouter {

    /**
     * Notified after the out-of-designated-quota dialog's confirm button is handled, for paid and
     * unpaid users alike.
     */
    interface OutOfFavQuotasCallback {
        fun onOutOfFavQuotasDialogConfirmClick()
    }

    /**
     * Designated quota comes from subscription prefs, not QuotaManager, and only a positive
     * remainDesignateCount counts as having some.
     */
    private fun hasDesignatedQuota(): Boolean {
        return 0 < AppPrefs.SubscriptionPrefs.remainDesignateCount
    }

    /**
     * Returns true as soon as QuotaManager reports a positive count for the method. Otherwise it
     * always returns false, but first prompts the user unless payment UI is hidden. QA goes to the
     * profile or packages prompt, fellowship shows the friends dialog, and time-based opens the
     * mini classes packages path. Any other method, such as writing, fails with no prompt.
     */
    private fun canAskByQuota(activity: Activity, teachingMethod: String): Boolean {
        if (QuotaManager.hasQuotaLeftByTeaching(teachingMethod)) return true
        if (AppPrefs.UiHidePrefs.hidePayment) return false
        when (teachingMethod) {
            QuotaManager.TEACHING_QA -> {
                handleNoQuotaForQa(activity)
            }
            QuotaManager.TEACHING_FELLOWSHIP -> showFriendsQuotaDialog(activity)
            QuotaManager.TEACHING_TIME_BASE -> navigateToPackages(activity, false)
        }
        return false
    }

    private fun handleNoQuotaForQa(activity: Activity) {
        // When completing the profile can earn a free token, that offer comes first; otherwise the
        // user goes straight to the token packs path.
        if (HelpRequestManager.showGetFreeTokenHintByCompleteProfile()) {
            showCompleteProfileDialog(activity)
        } else {
            navigateToPackages(activity, true)
        }
    }

    /**
     * Opens profile completion with the columns from HelpRequestManager, converted to an array;
     * the true flag and the progress-bar drawable are passed through unchanged.
     */
    internal fun startCompleteProfile(activity: Activity) {
        CompleteProfileActivity.start(
            activity,
            HelpRequestManager.getCompleteProfileColumns().toTypedArray(),
            true,
            DrawableIds.bg_yellow100_progressbar_radius100
        )
    }

    /**
     * @param beFrom true for the token packs path, false for mini classes (TH region only).
     */
    internal fun navigateToPackages(activity: Activity, beFrom: Boolean) {
        // Only a BaseActivity can navigate; any other activity makes this a no-op.
        if (activity is BaseActivity) {
            val target = BranchTarget.TargetPage.PACKAGES_LIST

            // Outside TH no bundle is set, so beFrom has no effect there.
            if (AppPrefs.getRegion() == Region.TH) {
                val bundle = Bundle()

                bundle.putString("path", if (beFrom) "token_packs" else "mini_classes")
                target.bundle = bundle
            }

            BranchNavigator.navigateTo(activity, target)
        }
    }

    private fun showCompleteProfileDialog(activity: Activity) {
        // Shown only for an AppCompatActivity, because it needs its support fragment manager;
        // otherwise nothing appears.
        if (activity is AppCompatActivity) {
            ImageDialogFragment.getBuilder().setImageRes(DrawableIds.ic_img_dialog_coin)
                .setTitle(StringResourceIds.complete_profile_title)
                .setDescription(StringResourceIds.complete_profile_description)
                .setPositiveButtonText(StringResourceIds.complete_profile_cta)
                .setNeutralText(StringResourceIds.balance_empty_btn)
                .setDismissText(app.resources.StringResourceIds.common_back)
                .setActionListener(object : DialogCallback() {
                    // Confirm opens profile completion and neutral opens the token packs path; no
                    // handler is set for dismiss.
                    override fun onConfirmClick() {
                        startCompleteProfile(activity)
                    }

                    override fun onNeutralClick() {
                        navigateToPackages(activity, true)
                    }
                })
                .buildAllowingStateLoss(activity.supportFragmentManager, null)
        }
    }

    /**
     * Information only: no action listener is set, so nothing follows the button and the ask is
     * not started.
     */
    private fun showFriendsQuotaDialog(activity: Activity) {
        if (activity is AppCompatActivity) {
            ImageDialogFragment.getBuilder().setImageRes(DrawableIds.ic_img_dialog_sorry)
                .setTitle(StringResourceIds.no_quota_dialog_title)
                .setDescription(StringResourceIds.no_quota_friends_desc)
                .setPositiveButtonText(StringResourceIds.tbqa_got_it)
                .buildAllowingStateLoss(activity.supportFragmentManager, null)
        }
    }

    private fun startAskingActivity(activity: Activity?, teachingMethod: String) {
        // A null or finishing activity stops here, before AskDetails is touched.
        if (null == activity || activity.isFinishing) return

        // AskDetails is created before the quota check, so it stays set even when askable fails
        // and no screen opens.
        AskDetails.createInstance(teachingMethod)

        if (askable(activity, teachingMethod)) {
            AskingActivity.startActivity(activity, true)
            // Logged after starting, because trackStartAsk reads the AskDetails created just
            // above.
            trackStartAsk()
        }
    }

    private fun startPreAskingActivity(
        activity: Activity?,
        teachingMethod: String = QuotaManager.TEACHING_QA
    ) {
        if (null == activity || activity.isFinishing) return

        AskDetails.createInstance(teachingMethod)
        if (askable(activity, teachingMethod)) {
            PreAskingActivity.startActivityWithPermission(activity)
            trackStartAsk()
        }
    }

    private fun trackStartAsk() {
        // Both values are required: with no AskDetails instance, or an empty AskTracker from, no
        // event is sent.
        val teachingMethod = AskDetails.getInstance()?.teachingMethod ?: return
        val from = AskTracker.getInstance().from.ifEmpty { null } ?: return
        BrazeEvent(StringResourceIds.bz_event_start_ask)
            .property(StringResourceIds.bz_prop_teaching_method, teachingMethod)
            .property(StringResourceIds.bz_prop_ask_from, from)
            .track()
    }

    /**
     * Asks about a quiz from its screen: the subject, the quiz image, the quiz and the chosen
     * answer go into the question.
     */
    @JvmStatic
    fun startAskQuestion(
        fa: FragmentActivity, subjectId: Int?, imageUri: Uri?, quizId: String?,
        quizPosition: Int?, topicId: Int?, subtopicId: Int
    ) {
        // Both the image and the quiz id are required; if either is missing, nothing is created or
        // started.
        if (imageUri == null || quizId == null) return

        AskDetails.createInstance(subjectId, imageUri, quizId, quizPosition, topicId, subtopicId)
        // The storage-permission check runs only after askable passes. A false result stops the
        // start, but the quiz AskDetails stays created.
        if (askable(fa) && PermissionUtils.checkStoragePermission(fa)) {
            AskTracker.getInstance().onClick("quiz")
            AskingActivity.startActivity(fa, false)
            trackStartAsk()
        }
    }

    @JvmStatic
    fun startAskQuestion(
        activity: Activity?, quizId: Int?, imageUri: Uri?,
        curriculumName: String?, curriculumId: Int?, subjectId: Int?, gradeId: Int?
    ) {
        if (imageUri == null || curriculumName == null) return

        AskDetails.createInstance(
            quizId,
            imageUri,
            curriculumName,
            curriculumId,
            subjectId,
            gradeId
        )
        if (askable(activity) && PermissionUtils.checkStoragePermission(activity)) {
            AskTracker.getInstance().onClick("quiz")
            // The !! holds because askable returns false for a null activity.
            AskingActivity.startActivity(activity!!, false)
            trackStartAsk()
        }
    }

    /**
     * Starts asking with the given teaching method; without one, the method follows the
     * hidden session-based entry setting.
     */
    @JvmStatic
    @JvmOverloads
    fun startAskingQuestion(activity: Activity?, fromPage: String? = null) {
        // A quota refresh is requested first; the checks below read whatever QuotaManager holds at
        // the time they run.
        refreshQuota()

        // fromPage, when given, is used directly as the teaching method. Without it, a true
        // hideSessionBasedQuestionEntry gives time_based and a false one gives qa.
        val teachingMethod = fromPage ?: if (AppPrefs.UiHidePrefs.hideSessionBasedQuestionEntry) {
            QuotaManager.TEACHING_TIME_BASE
        } else {
            QuotaManager.TEACHING_QA
        }

        // Time-based skips the pre-asking screen. A value matching none of the three, such as
        // writing, starts nothing.
        when (teachingMethod) {
            QuotaManager.TEACHING_QA -> startPreAskingActivity(activity)
            QuotaManager.TEACHING_TIME_BASE -> startAskingActivity(activity, teachingMethod)
            QuotaManager.TEACHING_FELLOWSHIP -> startPreAskingActivity(activity, teachingMethod)
        }
    }

    /**
     * Short-circuits in order, so the quota check and any dialog or navigation it triggers only
     * run for a non-null, non-finishing activity. The method defaults to QA.
     */
    fun askable(activity: Activity?, method: String = QuotaManager.TEACHING_QA): Boolean {
        return (activity != null
                && !activity.isFinishing
                && canAskByQuota(activity, method))
    }

    fun showOutOfDesignatedQuotaDialog(activity: Activity, callback: OutOfFavQuotasCallback?) {
        // Paid users get the got-it button and the paid description with no dismiss button. Unpaid
        // users get the plans button, the free description and a not-now dismiss.
        val hasPaid = AppPrefs.SubscriptionPrefs.hasPaid
        val btnTextRes = if (hasPaid) StringResourceIds.tbqa_got_it else StringResourceIds.btn_check_plans
        val descRes = if (hasPaid) StringResourceIds.fav_empty_paid_desc else StringResourceIds.fav_empty_free_desc
        val builder = ImageDialogFragment.getBuilder()
            .setImageRes(DrawableIds.ic_img_eve_cry)
            .setTitle(StringResourceIds.fav_empty_free_title)
            .setDescription(descRes)
            .setPositiveButtonText(btnTextRes)
            .setActionListener(object : DialogCallback() {
                override fun onConfirmClick() {
                    // hasPaid is read again at click time. Only unpaid users are sent to the
                    // packages list, and the callback fires either way.
                    if (!AppPrefs.SubscriptionPrefs.hasPaid) {
                        BranchNavigator.navigateTo(
                            activity as BaseActivity,
                            BranchTarget.TargetPage.PACKAGES_LIST
                        )
                    }
                    callback?.onOutOfFavQuotasDialogConfirmClick()
                }
            })
        if (!hasPaid) {
            builder.setDismissText(StringResourceIds.tbqa_not_now)
        }
        builder.buildAllowingStateLoss((activity as AppCompatActivity).supportFragmentManager, null)
    }

    fun startAskingByDescription(activity: FragmentActivity?) {
        // Always uses QA, and AskDetails is created even when the check fails.
        AskDetails.createInstance(QuotaManager.TEACHING_QA)

        if (askable(activity)) {
            AskingActivity.startActivity(activity!!, false)
            trackStartAsk()
        }
    }

    fun startAskingByDraft(activity: Activity?, draft: QuestionDraft.BaseQuestionDraft?) {
        // On failure the AskDetails instance is destroyed. On success the draft, asserted
        // non-null, is handed to AskingActivity.
        if (askable(activity)) {
            AskTracker.getInstance().onClick("continue")
            AskingActivity.startActivityByDraft(activity!!, draft!!)
            trackStartAsk()
        } else {
            AskDetails.destroyInstance()
        }
    }

    fun startAskingWithDetails(
        activity: AppCompatActivity, curriculum: Curriculum?,
        subject: Subject?, user: User?, callback: OutOfFavQuotasCallback?
    ): Boolean {
        // All three arguments are asserted non-null. Returns true only when PreAskingActivity is
        // started. A failed quota check returns false, and so does missing designated quota, after
        // showing the out-of-quota dialog.
        AskDetails.createInstance(curriculum!!, subject!!, user!!)

        if (askable(activity)) {
            if (hasDesignatedQuota()) {
                PreAskingActivity.startActivityWithPermission(activity)
                trackStartAsk()
                return true
            } else {
                showOutOfDesignatedQuotaDialog(activity, callback)
            }
        }
        return false
    }

    fun startAskingWithExpiredQuestion(activity: Activity?, question: Question) {
        // The question type picks the quota to check. For example, COMPETITION is checked against
        // QA quota and TIME_BASED against time-based quota.
        val teachingMethod = when (question.questionType) {
            QuestionType.NORMAL,
            QuestionType.COMPETITION -> QuotaManager.TEACHING_QA
            QuestionType.TIME_BASED -> QuotaManager.TEACHING_TIME_BASE
            QuestionType.FELLOWSHIP -> QuotaManager.TEACHING_FELLOWSHIP
        }

        // Unlike most paths, AskDetails is created only after askable passes.
        if (askable(activity, teachingMethod)) {
            AskTracker.getInstance().onClick("expired_question")
            AskDetails.createInstance(question)
            AskingActivity.startActivity(activity!!, false)
            trackStartAsk()
        }
    }

    fun startAskingWithoutCamera(activity: FragmentActivity, instructor: User): Boolean {
        val isCamera = false

        // AskDetails records the instructor with the camera flag off, and the pre-asking screen is
        // also started with false.
        AskDetails.createInstance(instructor, isCamera)
        if (askable(activity)) {
            if (hasDesignatedQuota()) {
                PreAskingActivity.startActivityWithPermission(activity, false)
                trackStartAsk()
                return true
            } else {
                showOutOfDesignatedQuotaDialog(activity, null)
            }
        }
        return false
    }

    fun startAskingWithDetails(activity: FragmentActivity, user: User?): Boolean {
        // Same flow as the curriculum overload but with no callback; user is asserted non-null.
        AskDetails.createInstance(user!!)
        if (askable(activity)) {
            if (hasDesignatedQuota()) {
                PreAskingActivity.startActivityWithPermission(activity)
                trackStartAsk()
                return true
            } else {
                showOutOfDesignatedQuotaDialog(activity, null)
            }
        }
        return false
    }

    fun startAskingWithDetails(activity: FragmentActivity?, course: Course) {
        // Tracking runs before AskDetails is set up. The click action is derived from the course
        // id, and the id is also sent as a bundle parameter.
        if (askable(activity)) {
            val action = AskTracker.btnCourseClick(course.id)
            val parameter = Bundle()
            parameter.putInt(getString(StringResourceIds.parameter_course_id), course.id)
            AskTracker.getInstance().onClick(action, parameter)

            AskDetails.createInstance(course)
            AskingActivity.startActivity(activity!!, false)
            trackStartAsk()
        }
    }
}
