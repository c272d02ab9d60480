/*
 * Keeps one pending deep-link target in a process-wide singleton and, when an activity calls
 * handleRedirection, turns it into a screen, bottom sheet, dialog or share chooser.
 * setRedirectionFlag stores the target and handleRedirection consumes it. For a logged-in user the
 * target goes to the dispatch table for the stored role, and student and tutor pages that table
 * does not list fall through to dispatchCommon; the target is then cleared. For a logged-out user
 * only OAUTH is acted on, and the target is kept. Some branches fetch data in the activity's
 * lifecycleScope before opening anything and show an error dialog when the fetch fails.
 */
package app.ui3

import co.drasalix.gallara.util.showErrorDialog
import co.drasalix.gallara.util.showNoInternetDialog
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import app.architecture.ApiException
import app.architecture.Result
import app.architecture.UnknownException
import app.asking.AskTracker
import app.base.BaseActivity
import app.fennelix.QuestionRepository
import app.config2.AppPrefs
import app.dialog.ImageDialogFragment
import app.checkout.ui.ChoosePlansBottomSheet
import app.payment.helper.PurchaseRepository
import app.payment.plan.PurchaseTracker
import app.profile.HomeTutorProfileBottomSheet
import app.resources.StringResourceIds
import app.ui2.startActivity
import bundle.ui.BundleOptionsRepository
import co.drasalix.gallara.activity.EditProfileActivity
import co.drasalix.gallara.activity.RedeemActivity
import co.drasalix.gallara.activity.ReferralActivity
import co.drasalix.gallara.activity.SingleFragmentActivity
import co.drasalix.gallara.feature.bank.BankInfoActivity
import co.drasalix.gallara.feature.bundle.BundleCartActivity
import co.drasalix.gallara.feature.bundle.PrepackActivity
import co.drasalix.gallara.feature.chatroom.ChatroomActivity
import co.drasalix.gallara.feature.content.course.CourseIntroActivity
import co.drasalix.gallara.feature.content.regularclass.topic.LiveTopicMainActivity
import co.drasalix.gallara.feature.favoritelistsetting.TutorListActivity
import co.drasalix.gallara.feature.onboarding.signin.TransparentNowTVSignInActivity
import co.drasalix.gallara.feature.onboarding.signupemail.TransparentEmailVerifyActivity
import co.drasalix.gallara.feature.payment.billinghistory.BillingHistoryPageActivity
import co.drasalix.gallara.feature.payment.common.PackageInfoSheetActivity
import co.drasalix.gallara.feature.payment.currentsubscription.CurrentSubscriptionActivity
import co.drasalix.gallara.feature.payment.upgradedowngrade.UpgradePlanListActivity
import co.drasalix.gallara.feature.profile.CompleteProfileActivity
import co.drasalix.gallara.feature.profile.EditPhoneActivity
import co.drasalix.gallara.feature.qa.history.QaHistoryActivity
import co.drasalix.gallara.feature.search.SearchActivity
import co.drasalix.gallara.feature.student.dashboard.DashboardActivity
import co.drasalix.gallara.feature.student.tokenpage.MyTokenActivity
import co.drasalix.gallara.feature.dordemex.DordeMexRoomActivity
import co.drasalix.gallara.feature.tutor.earningsreport.EarningsReportActivity
import co.drasalix.gallara.activity.MainActivity
import co.drasalix.gallara.main.tutor.TutorMainActivity
import co.gallara.datamodel.enumeration.Role
import co.gallara.datamodel.model.basic.BranchTarget
import co.gallara.datamodel.model.question.chat.Question
import co.gallara.datamodel.model.transaction.student.Plan
import kotlinx.coroutines.launch

/**
 * All state lives in this object for the whole process, so one activity can set a target and a
 * different activity can consume it later.
 */
object RedirectManager {
    /**
     * Holds only one target, so a later setRedirectionFlag replaces an earlier one that was never
     * handled; null means there is nothing to handle.
     */
    private var pendingTarget: BranchTarget? = null
    /**
     * Text for the SHARE page; shareText resets it to null after use, so each value is offered at
     * most once.
     */
    var shareMessage: String? = null
    /**
     * -1 means the user is in no question room; within this object, enterQuestionRoom and
     * leaveQuestionRoom are the only writers.
     */
    var currentQuestionRoomId: Int = -1
        private set

    @JvmStatic
    fun setRedirectionFlag(target: BranchTarget?) {
        // A null argument does nothing and does not clear a target that is already pending;
        // clearing happens only after a logged-in dispatch.
        if (target == null)
            return

        pendingTarget = target
    }

    private fun clearPendingTarget() {
        pendingTarget = null
    }

    @JvmStatic
    fun hasTarget() = pendingTarget != null

    @JvmStatic
    fun handleRedirection(activity: BaseActivity) {
        // Delegates with an empty Bundle, which the dispatch branches pass on to the activities
        // they start.
        handleRedirection(activity, Bundle())
    }

    @JvmStatic
    fun handleRedirection(activity: BaseActivity, bundle: Bundle) {
        // Returns at once when no target is pending.
        val target = pendingTarget ?: return

        // The role chooses the table; roles other than student and tutor react only to
        // EMAIL_VERIFIED.
        if (AppPrefs.isLoggedIn()) {
            when (AppPrefs.role) {
                Role.STUDENT -> dispatchStudent(activity, target, bundle)
                Role.TUTOR -> dispatchTutor(activity, target, bundle)
                else -> dispatchOtherRole(activity, target, bundle)
            }

            // Runs after dispatch returns, even when the branch returned early, did nothing or
            // only launched a coroutine, so a logged-in call attempts each target only once.
            clearPendingTarget()
        } else {
            // The logged-out path never clears the target, so it stays pending and a later call,
            // for example after login, can still dispatch it.
            when (target.page) {
                // Example: the path "cb?code=abc&state=1" yields "abc". A path with no "?" is
                // scanned whole, and if no part contains "code" the method returns without
                // starting sign-in.
                BranchTarget.TargetPage.OAUTH -> {
                    // Takes the value of the "code" query parameter from the path
                    val code = target.page
                            .bundle
                            ?.getString("path")
                            ?.split("?")?.lastOrNull()
                            ?.split("&")?.firstOrNull { it.contains("code") }
                            ?.split("=")?.lastOrNull()
                            ?: return

                    TransparentNowTVSignInActivity.startActivity(activity, code)
                }

                else -> {}
            }
        }
    }

    /**
     * Student table; pages not listed here go on to dispatchCommon.
     */
    private fun dispatchStudent(activity: BaseActivity, target: BranchTarget, bundle: Bundle) {
        when (target.page) {
            BranchTarget.TargetPage.QA -> {
                // The asking pages need a connection; when offline a toast is shown instead, and
                // the caller still clears the target.
                if (NavigationUtils.isOnline()) {
                    // Only plain QA logs the click with source "external"; TIMEBASE_QA and
                    // QA_DESCRIPTION skip this tracking.
                    AskTracker.getInstance().onClick("external")
                    AskRouter.startAskingQuestion(activity)
                } else {
                    showNoInternetDetectedToast(activity)
                }
            }
            BranchTarget.TargetPage.TIMEBASE_QA -> {
                if (NavigationUtils.isOnline()) {
                    AskRouter.startAskingQuestion(activity, "time_based")
                } else {
                    showNoInternetDetectedToast(activity)
                }
            }
            BranchTarget.TargetPage.QA_DESCRIPTION -> {
                if (NavigationUtils.isOnline()) {
                    AskRouter.startAskingByDescription(activity)
                } else {
                    showNoInternetDetectedToast(activity)
                }
            }

            // Each of these pages is a section of the student main screen, and openStudentMain
            // selects it from the page value.
            BranchTarget.TargetPage.ONGOING_QUESTION,
            BranchTarget.TargetPage.HOME,
            BranchTarget.TargetPage.QZ,
            BranchTarget.TargetPage.QZ_SUBTOPIC_VIDEO,
            BranchTarget.TargetPage.QZ_SUBTOPIC_QUIZ,
            BranchTarget.TargetPage.QZ_SUBTOPIC_ARTICLE,
            BranchTarget.TargetPage.REDEEM_PROMOTION,
            BranchTarget.TargetPage.FELLOWSHIP,
            BranchTarget.TargetPage.REGULAR_CLASS_DASHBOARD,
            BranchTarget.TargetPage.COURSE_DASHBOARD,
            BranchTarget.TargetPage.REGULAR_CLASS,
            BranchTarget.TargetPage.COURSES,
            BranchTarget.TargetPage.MY_LEARNING -> openStudentMain(activity, target, bundle)

            BranchTarget.TargetPage.REFERRAL_PAGE -> {
                // The referral flag also guards REDEEM_PAGE below; returning here opens nothing,
                // but handleRedirection still clears the target.
                if (AppPrefs.UiHidePrefs.hideReferral) {
                    return
                }

                activity.startActivity(ReferralActivity::class.java, bundle, false)
            }
            BranchTarget.TargetPage.REDEEM_PAGE -> {
                if (AppPrefs.UiHidePrefs.hideReferral) {
                    return
                }

                activity.startActivity(RedeemActivity::class.java, bundle, false)
            }

            BranchTarget.TargetPage.COMPLETED_QUESTION -> {
                activity.startActivity(QaHistoryActivity::class.java, null, false)
            }
            BranchTarget.TargetPage.PACKAGES_LIST -> {
                // When the shop tab is hidden, the purchase view opens on its own in
                // SingleFragmentActivity with the page's extras, unless payment is hidden as well,
                // in which case nothing opens; otherwise the shop is shown as a main-screen
                // section.
                if (AppPrefs.UiHidePrefs.hideShopTab) {
                    if (AppPrefs.UiHidePrefs.hidePayment) {
                        return
                    }

                    Intent(activity, SingleFragmentActivity::class.java).apply {
                        action = "ACTION_VIEW_PURCHASE"
                        target.page.bundle?.let { putExtras(it) }
                        putExtra("BOOLEAN_USE_CUSTOM_ACTION_BAR", true)
                    }.let {
                        // Started for a result, but nothing in this object reads that result.
                        activity.startActivityForResult(it, 32)
                    }
                } else {
                    openStudentMain(activity, target, bundle)
                }
            }

            BranchTarget.TargetPage.BANNER -> NavigationUtils.openInAppBrowserWithBanner(activity, target.page.bundle)
            BranchTarget.TargetPage.GRADE_LEVEL -> {
                CompleteProfileActivity.start(activity, ProfileColumn.GRADE_LEVEL_ID)
            }
            BranchTarget.TargetPage.PROFILE -> {
                activity.startActivity(EditProfileActivity::class.java, bundle, false)
            }
            BranchTarget.TargetPage.TUTOR_PROFILE -> {
                // parsePathId parses the whole "path" as one number, so "42" works, while a path
                // such as "tutor/42" gives null and the branch does nothing.
                val id = target.page.parsePathId() ?: return
                NavigationUtils.goToProfile(activity, id, null)
            }
            BranchTarget.TargetPage.TUTOR_PROFILE_ASK -> {
                val id = target.page.parsePathId() ?: return
                HomeTutorProfileBottomSheet.newInstance(userId = id)
                        .show(activity.supportFragmentManager, null)
            }
            BranchTarget.TargetPage.VERIFY_PHONE -> {
                activity.startActivity(EditPhoneActivity::class.java, null, false)
            }
            BranchTarget.TargetPage.PRESIGNUP_WRITING -> {
                // Only the tracking call runs in this branch; it opens no screen.
                trackPresignUp()
            }
            BranchTarget.TargetPage.SINGLE_PLAN -> {
                val id = target.page.parsePathId() ?: return
                openSinglePlan(activity, id)
            }
            BranchTarget.TargetPage.BILLING_HISTORY -> {
                Intent(activity, BillingHistoryPageActivity::class.java).apply {
                    // Copies the page's own bundle into the intent, not the bundle parameter.
                    target.page.bundle?.let { putExtras(it) }
                }.let(activity::startActivity)
            }
            BranchTarget.TargetPage.CURRENT_SUBSCRIPTION -> {
                CurrentSubscriptionActivity.start(activity)
            }
            BranchTarget.TargetPage.COURSE -> {
                val id = target.page.parsePathId() ?: return
                CourseIntroActivity.startActivity(activity, id)
            }
            BranchTarget.TargetPage.WEB_PLAN -> {
                val planId = target.page.parsePathId() ?: return
                // The id goes through Int before it becomes text, so a path of " 007 " is sent as
                // "7".
                NavigationUtils.openInAppBrowserWithWebPlan(activity, planId.toString())
            }
            BranchTarget.TargetPage.STUDY_PLANET -> {
                activity.startActivity(DordeMexRoomActivity::class.java)
            }
            BranchTarget.TargetPage.FAVORITE_TUTOR -> {
                TutorListActivity.start(activity)
            }
            BranchTarget.TargetPage.QUOTA_BALANCE -> {
                MyTokenActivity.start(activity)
            }
            BranchTarget.TargetPage.STUDY_DASHBOARD -> {
                activity.startActivity(DashboardActivity::class.java)
            }
            BranchTarget.TargetPage.LIVE_COURSE -> {
                val path = target.page.bundle?.getString("path") ?: return
                // Local helper that splits at "&", takes the first piece containing the key and
                // parses the text after its first "=". For example, "topic_id=12&lesson_id=5"
                // gives topic 12 and lesson 5.
                fun String.cleanupPath(key: String): Int? {
                    return this.split("&")
                                   .firstOrNull { it.contains(key) }
                                   ?.split("=")
                                   ?.getOrNull(1)
                                   ?.parseToInt()
                }

                val topicId = path.cleanupPath("topic_id") ?: return
                // lesson_id is optional, so the topic opens with a null lesson when it is absent;
                // a missing or non-numeric topic_id makes the branch return instead.
                val lessonId = path.cleanupPath("lesson_id")
                LiveTopicMainActivity.startActivity(activity, topicId, lessonId)
            }
            BranchTarget.TargetPage.UPGRADE_SUBSCRIPTION -> {
                UpgradePlanListActivity.start(activity, target.page.bundle)
            }
            BranchTarget.TargetPage.SEARCH -> {
                // A missing path falls back to an empty keyword, so search still opens.
                val keyword = target.page.bundle?.getString("path") ?: ""
                SearchActivity.startActivity(activity, keyword)
            }
            BranchTarget.TargetPage.CHECKOUT_COLLECTION -> {
                val path = target.page.bundle?.getString("path") ?: return
                // The id comes from the last "/" segment, so "bundle/15" gives 15; the full path
                // is passed along because openCheckoutCollection chooses the screen by words in
                // it.
                val id = path.split("/").last().parseToInt() ?: return

                openCheckoutCollection(activity, path, id)
            }
            else -> dispatchCommon(activity, target, bundle)
        }
    }

    private fun openCheckoutCollection(
            activity: BaseActivity,
            path: String,
            id: Int
    ) {
        // Runs in the activity's lifecycleScope, so the fetch is cancelled if that activity is
        // destroyed before a result arrives.
        activity.lifecycleScope.launch {
            when (val result = BundleOptionsRepository.getInstance().getCheckoutCollectionDetail(id)) {
                is Result.Success -> {
                    // Records which content kinds are present, always in the order live_topic,
                    // course, group_pass, for purchase tracking; if none is present an empty list
                    // is passed.
                    val contentTypes = mutableListOf<String>()

                    val detail = result.data
                    if (!detail.liveTopics.isNullOrEmpty()) {
                        contentTypes.add("live_topic")
                    }
                    if (!detail.courses.isNullOrEmpty()) {
                        contentTypes.add("course")
                    }
                    if (!detail.groupPasses.isNullOrEmpty()) {
                        contentTypes.add("group_pass")
                    }
                    val trackingSource =
                            PurchaseTracker.getPurchaseContent(source = contentTypes)

                    // When the detail has no collection, nothing opens and no error is shown.
                    val collection = detail.checkoutCollection ?: return@launch

                    // Checked in order: "bundle" in the path wins over "prepack", and both win
                    // over hasMoreCollections, where null counts as false. Only the last two
                    // branches use trackingSource.
                    when {
                        path.contains("bundle") -> {
                            BundleCartActivity.start(activity, id)
                        }
                        path.contains("prepack") -> {
                            PrepackActivity.start(activity, id)
                        }
                        collection.hasMoreCollections ?: false -> {
                            val bottomSheet = ChoosePlansBottomSheet.newInstanceByCheckoutCollectionId(
                                checkoutCollectionId = id,
                                purchaseContent = trackingSource
                            )
                            bottomSheet.show(activity.supportFragmentManager, null)
                        }
                        else -> {
                            PackageInfoSheetActivity.start(
                                activity,
                                collection,
                                purchaseContent = trackingSource
                            )
                        }
                    }
                }
                is Result.Failure -> {
                    // Only ApiException and UnknownException produce a dialog; any other failure
                    // is ignored.
                    showRedirectError(activity, result.exception)
                }
                is Result.Loading -> {}
            }
        }
    }

    private fun showPackageInfo(activity: BaseActivity, plan: Plan) {
        PackageInfoSheetActivity.start(activity, plan)
    }

    private fun openSinglePlan(activity: BaseActivity, id: Int) {
        // Called on the current thread before the plan fetch is launched.
        PurchaseRepository.getInstance().refreshSinglePlan()

        activity.lifecycleScope.launch {
            when(val res = PurchaseRepository.getInstance().getPlan(id)) {
                is Result.Success -> showPackageInfo(activity, res.data)
                is Result.Failure -> showRedirectError(activity, res.exception)
                is Result.Loading -> {}
            }
        }
    }

    /**
     * Other roles handle only EMAIL_VERIFIED; every other page is ignored, including the pages in
     * dispatchCommon.
     */
    private fun dispatchOtherRole(activity: BaseActivity, target: BranchTarget, bundle: Bundle) {
        when (target.page) {
            BranchTarget.TargetPage.EMAIL_VERIFIED -> {
                TransparentEmailVerifyActivity.startActivity(activity)
            }
            else -> {}
        }
    }

    private fun dispatchTutor(activity: BaseActivity, target: BranchTarget, bundle: Bundle) {
        when (target.page) {
            // These pages are sections of the tutor main screen; ONGOING_QUESTION below also goes
            // there.
            BranchTarget.TargetPage.HOME,
            BranchTarget.TargetPage.MY_LEARNING,
            BranchTarget.TargetPage.NOTIFICATION_ACCEPT_QUESTION,
            BranchTarget.TargetPage.NOTIFICATION_DECLINE_QUESTION -> {
                openTutorMain(activity, target, bundle)
            }
            BranchTarget.TargetPage.BANK_ACCOUNT -> {
                // Returning here opens nothing, but the caller still clears the target.
                if (AppPrefs.UiHidePrefs.hideBankDetail) {
                    return
                }

                activity.startActivity(BankInfoActivity::class.java, null, false)
            }
            BranchTarget.TargetPage.COMPLETED_QUESTION -> {
                activity.startActivity(QaHistoryActivity::class.java, null, false)
            }
            BranchTarget.TargetPage.EARNINGS_REPORT -> {
                activity.startActivity(EarningsReportActivity::class.java, null, false)
            }
            BranchTarget.TargetPage.VERIFY_PHONE -> {
                activity.startActivity(EditPhoneActivity::class.java, null, false)
            }
            BranchTarget.TargetPage.ONGOING_QUESTION -> {
                openTutorMain(activity, target, bundle)
            }
            BranchTarget.TargetPage.STUDY_PLANET -> {
                activity.startActivity(DordeMexRoomActivity::class.java)
            }
            BranchTarget.TargetPage.PACKAGES_LIST -> {
                // Tutors do not get the package list; instead a dialog with a single OK button
                // shows the student-only message.
                ImageDialogFragment.getBuilder()
                        .setDescription(StringResourceIds.banner_link_student_only)
                        .setNegativeButtonText(StringResourceIds.common_ok)
                        .build(activity.supportFragmentManager, null)
            }
            else -> dispatchCommon(activity, target, bundle)
        }
    }

    /**
     * Shared fallback for the student and tutor tables; pages not listed here do nothing.
     */
    private fun dispatchCommon(activity: BaseActivity, target: BranchTarget, bundle: Bundle) {
        when (target.page) {
            BranchTarget.TargetPage.QUESTIONROOM -> goToQuestionRoom(activity, target.page)
            BranchTarget.TargetPage.WEB_VIEW -> openWebLink(activity, target)
            BranchTarget.TargetPage.SHARE -> shareText(activity)
            BranchTarget.TargetPage.NOTIFICATION_CENTER -> {
                Intent(activity, SingleFragmentActivity::class.java).apply {
                    action = "ACTION_VIEW_INBOX_MESSAGE"
                }.let {
                    activity.startActivity(it)
                }
            }
            BranchTarget.TargetPage.CS_SUPPORT -> NavigationUtils.openSupportEmail(activity)
            BranchTarget.TargetPage.NOTIFICATION_SETTINGS -> {
                Intent(activity, SingleFragmentActivity::class.java).apply {
                    action = "ACTION_VIEW_NOTIFICATIONS"
                }.let {
                    activity.startActivity(it)
                }
            }

            else -> {}
        }
    }

    private fun goToQuestionRoom(activity: BaseActivity, page: BranchTarget.TargetPage) {
        // A path that is missing or not numeric means no room is opened and no error is shown.
        val id = page.parsePathId() ?: return
        // If the current screen is a chatroom for a different question it is finished first, so
        // the new room takes its place; a chatroom for the same question stays open, and the room
        // is still started again after the fetch.
        if (activity is ChatroomActivity && activity.question.id != id) {
            activity.finish()
        }

        activity.lifecycleScope.launch {
            when (val result = QuestionRepository.getInstance().getQuestion(id)) {
                is Result.Success -> openQuestionRoom(activity, result.data)
                is Result.Failure -> showRedirectError(activity, result.exception)
                is Result.Loading -> {}
            }
        }
    }

    private fun openWebLink(activity: BaseActivity, target: BranchTarget) {
        // With no bundle no browser opens; a bundle without the "InAppBrowserUrl" key passes a
        // null URL on to NavigationUtils.
        val bundle = target.page.bundle ?: return
        val urlLink = bundle.getString("InAppBrowserUrl")
        NavigationUtils.openInAppBrowserUrlLink(activity, urlLink, "")
    }

    private fun openStudentMain(activity: BaseActivity, target: BranchTarget, bundle: Bundle) {
        // When the user is already on the main screen it switches section in place; otherwise it
        // starts the main screen with the page as the "DATA_SERIALIZABLE" extra, passing bundle as
        // the start options.
        val mainActivity = activity as? MainActivity
        if (mainActivity != null) {
            mainActivity.setSelect(target.page)
        } else {
            val intent = Intent(activity, MainActivity::class.java).apply {
                putExtra("DATA_SERIALIZABLE", target.page)
            }

            activity.startActivity(intent, bundle)
        }
    }

    private fun openTutorMain(activity: BaseActivity, target: BranchTarget, bundle: Bundle) {
        // Same pattern as openStudentMain, applied to the tutor main screen.
        val mainActivity = activity as? TutorMainActivity
        if (mainActivity != null) {
            mainActivity.setSelect(target.page)
        } else {
            val intent = Intent(activity, TutorMainActivity::class.java).apply {
                putExtra("DATA_SERIALIZABLE", target.page)
            }

            activity.startActivity(intent, bundle)
        }
    }

    /**
     * Trims characters up to and including space, so spaces and control characters go. Blank text
     * gives null, and non-numeric or out-of-range text such as "3000000000" also gives null
     * through the caught NumberFormatException.
     */
    private fun BranchTarget.TargetPage.parsePathId(): Int? {
        return try {
            bundle?.getString("path")?.trim { it <= ' ' }?.ifBlank { null }?.toInt()
        } catch (e: NumberFormatException) {
            null
        }
    }

    /**
     * Same trimming and parsing as parsePathId, but for any string, for example a path segment or
     * a query value.
     */
    private fun String.parseToInt(): Int? {
        return try {
            trim { it <= ' ' }.ifBlank { null }?.toInt()
        } catch (e: NumberFormatException) {
            null
        }
    }

    private fun shareText(activity: Activity) {
        // When no message is set, no chooser opens.
        if (shareMessage == null) return

        val sendIntent = Intent(Intent.ACTION_SEND).apply {
            type = "text/plain"
            putExtra(Intent.EXTRA_TEXT, shareMessage)
        }
        activity.startActivity(Intent.createChooser(sendIntent, "Share via..."))

        // Reset after the chooser is started, so the same text is not shared again.
        shareMessage = null
    }

    /**
     * Exceptions of other types fall through the when without any dialog.
     */
    private fun showRedirectError(activity: BaseActivity, e: Exception) {
        when (e) {
            is ApiException -> activity.showErrorDialog(e.message)
            is UnknownException -> activity.showNoInternetDialog()
        }
    }

    private fun openQuestionRoom(activity: BaseActivity, question: Question) {
        ChatroomActivity.startQuestionRoomActivity(activity, question)
    }

    @JvmStatic
    fun redirectToGallaraShop(activity: BaseActivity) {
        // Goes through the normal pending-target path and replaces any target already pending. If
        // fromValue returns null, setRedirectionFlag ignores it and an earlier pending target is
        // handled instead; a logged-out user gets nothing.
        setRedirectionFlag(BranchTarget.fromValue("packages"))
        handleRedirection(activity)
    }

    /**
     * Called when a room is entered, so currentQuestionRoomId tells other code which room is open.
     */
    fun enterQuestionRoom(roomId: Int) {
        currentQuestionRoomId = roomId
    }

    /**
     * Restores -1, meaning no room is open.
     */
    fun leaveQuestionRoom() {
        currentQuestionRoomId = -1
    }
}
