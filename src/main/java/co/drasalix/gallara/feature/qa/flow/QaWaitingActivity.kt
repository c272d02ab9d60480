/*
 * Drives the screen shown while a sent question waits for a tutor, turning the view model's events
 * into chained view animations until a tutor is found, the tutor rejects, the question expires or
 * is cancelled. The view model's LiveData supplies tutor info, rotating tips, timer text, cancel,
 * rollback, error and WaitingState events. setState maps each state to a coroutine on the
 * lifecycle scope that calls animation helpers with fixed delays between them. One currentStep
 * field, moved forward only through advanceStep (or reset by the rollback event), keeps each stage
 * from replaying. A picked state opens the chat room after 1.5 s and finishes this activity.
 */
package co.drasalix.gallara.feature.qa.flow

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.format.DateUtils
import android.view.Gravity
import android.view.View
import android.view.animation.LinearInterpolator
import androidx.appcompat.widget.PopupMenu
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.base.BaseActivity
import app.camera.getScreenWidth
import app.dialog.DialogCallback
import app.dialog.ImageDialogFragment
import qa.flow.QaWaitingViewModel
import qa.flow.WaitingState
import app.resources.ColorRes2
import app.resources.LayoutIds
import app.resources.MenuRes
import app.resources.RawRes
import app.resources.StringResourceIds
import app.resources.ViewIds
import app.ui2.dp
import app.ui3.AskRouter as AskNavigator
import app.ui3.RedirectManager
import app.ui3.appCxt
import app.ui3.fadeIn
import app.ui3.fadeOut
import app.ui3.CommonUtils.formatRawDateString
import app.ui3.getHighlightedString
import app.ui3.getScreenHeightWithoutStatusbar
import app.ui3.makeToast
import app.ui3.scaleAnimation
import app.ui3.setCircledImageUrl
import co.drasalix.gallara.util.showErrorDialog
import co.drasalix.gallara.util.showNoInternetDialog
import app.ui3.slideAndFadeInAnimation
import app.ui3.slideAndFadeOutAnimation
import app.ui3.slideInAnimation
import architecture.ViewModelFactory
import co.drasalix.gallara.feature.chatroom.ChatroomActivity
import co.drasalix.gallara.feature.home.talnoto.TalnoToActivity
import co.gallara.datamodel.model.question.chat.Question
import kotlinx.android.synthetic.main.activity_question_waiting_view.*
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class QaWaitingActivity : BaseActivity() {

    /**
     * Stages are ordered by the `step` number, not by ordinal; advanceStep accepts a stage only if
     * its number is strictly higher, e.g. from WAIT_FOR_TUTOR (2) to TUTOR_RESPONSE (3) passes,
     * back to SEND_QUESTION (1) is refused.
     */
    enum class FlowStep(val step: Int) {
        NOT_INIT(0),
        SEND_QUESTION(1),
        WAIT_FOR_TUTOR(2),
        TUTOR_RESPONSE(3),
        GLOBAL_SEARCH(4),
        GLOBAL_FIND(5),
        EXPIRE(6)
    }

    companion object {
        @JvmStatic
        fun startActivity(activity: Activity, question: Question) {
            val intent = Intent(activity, QaWaitingActivity::class.java)
            intent.putExtra("QUESTION", question)
            activity.startActivity(intent)
        }
    }

    /**
     * Assigned in onCreate before anything touches viewModel, because the lazy factory below reads
     * question.id.
     */
    private lateinit var question: Question

    /**
     * Created on first access; the factory lambda only runs when the provider holds no instance
     * for this activity yet, so question.id is read then.
     */
    private val viewModel: QaWaitingViewModel by lazy {
        ViewModelProvider(
            this,
            ViewModelFactory { QaWaitingViewModel(application, question.id) }
        ).get(QaWaitingViewModel::class.java)
    }

    /**
     * tutorName and tutorPicUrl come from the observed question; tutorName being non-null selects
     * the designated path in startWaitingTutorAnimation, animateEarthToTarget, the send animation
     * and the popup menu.
     */
    private var tutorName: String? = null
    private var tutorPicUrl: String? = null
    private var currentStep: FlowStep = FlowStep.NOT_INIT
    /**
     * Kept only so setState can dismiss an open menu when the state changes.
     */
    private var popupMenu: PopupMenu? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val parsed = intent.getParcelableExtra<Question>("QUESTION")
        // With no question the activity finishes before any layout, view model or observer is
        // created.
        if (parsed == null) {
            finish()
            return
        }
        question = parsed

        // Must come before the listener and view setup, since the synthetic view properties are
        // looked up in this content.
        setContentView(LayoutIds.activity_question_waiting_view)

        bindButtonListeners()
        initViews()

        // Only stores the tutor fields; the tutor views are bound later, when a stage starts.
        viewModel.question.observe(this) { question ->
            question?.let { this.updateTutorInfo(it) }
        }
        viewModel.rotatingTip.observe(this) { tip ->
            tip?.let { updateRotatingTip(it) }
        }
        viewModel.cancelSuccessEvent.observe(this) {
            showCancelledAndFinish()
        }
        viewModel.autoPublishTimer.observe(this) { timerText ->
            timerText?.let { showAutoPublishTimer(it) }
        }
        // Sets the step directly, bypassing advanceStep, so the waiting, response, search and
        // expire stages (all numbered higher) can run again while the send animation stays
        // skipped.
        viewModel.rollbackEvent.observe(this) {
            currentStep = FlowStep.SEND_QUESTION
        }
        viewModel.stateEvent.observe(this) { state ->
            state?.let { setState(it) }
        }
        viewModel.errorEvent.observe(this) { errorMsg ->
            errorMsg?.let { showErrorDialog(it) }
        }
        viewModel.noInternetEvent.observe(this) {
            showNoInternetDialog()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only request code 11 with data is handled; the result code is not checked and a missing
        // TUTOR_ID reaches the view model as -1.
        if (requestCode == 11 && data != null) {
            val tutorId = data.getIntExtra("TUTOR_ID", -1)
            viewModel.reassignSuccess(tutorId)
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    private fun bindButtonListeners() {
        cross.setOnClickListener { finish() }
        more.setOnClickListener { view -> showPopupMenu(view) }
    }

    private fun initViews() {
        // Start the earth below the visible screen
        earth.translationY = getScreenHeightWithoutStatusbar().toFloat()

        // Start earth lottie animation right away
        earth?.apply {
            setAnimation(RawRes.anim_waiting_view_earth)
            playAnimation()
            repeatCount = ValueAnimator.INFINITE
        }

        changeTutorButton.setOnClickListener { openTalnoTo() }
        cancelQuestionButton.setOnClickListener { showCancelQuestionDialog() }
        editQuestionButton.setOnClickListener { editQuestion() }
        cancelExpireQuestionButton.setOnClickListener { showCancelQuestionDialog() }

        // Set up background animation (not played yet)
        waitingViewBackground?.setAnimation(RawRes.anim_waiting_view_background)
    }

    override fun onResume() {
        super.onResume()
        // Paired with leaveQuestionRoom in onPause, so the room is marked entered only while this
        // screen is in the foreground.
        RedirectManager.enterQuestionRoom(question.id)
    }

    override fun onPause() {
        super.onPause()
        RedirectManager.leaveQuestionRoom()
    }

    /**
     * Shows the question sent animation, once per flow.
     */
    private fun startSendQuestionAnimation() {
        // Returns at once when the step is already SEND_QUESTION or later, e.g. on a second
        // opening event.
        if (!advanceStep(FlowStep.SEND_QUESTION)) return

        bindTutorViews()

        // The method returns right after launching, so the 2000 ms delay in setState overlaps the
        // 100 ms and 300 ms waits here.
        lifecycleScope.launch(Dispatchers.Main) {
            delay(100)

            // Slide earth up by half the screen width
            val earthTranslateUp = earth.translationY - getScreenWidth().toFloat() / 2
            earth.slideInAnimation(
                "translationY",
                earth.translationY, earthTranslateUp,
                duration = 200,
                onEnd = { earth.visibility = View.VISIBLE }
            )

            // Waits out the 200 ms earth slide before the text appears.
            delay(300)

            // Show "Question sent" text
            questionSentText.slideAndFadeInAnimation(
                "translationY",
                questionSentText.height.toFloat(), duration = 300
            )

            // Show tutor info if available
            if (tutorName != null) {
                tutorInfo.let {
                    it.slideAndFadeInAnimation("translationY", it.height.toFloat(), duration = 300)
                }
            }
        }
    }

    private fun openTalnoTo() {
        // Uses the view model's latest question, not the intent copy; does nothing while that
        // value is null.
        viewModel.question.value?.let { q ->
            TalnoToActivity.start(this, q)
        }
    }

    private fun editQuestion() {
        // Finishes only when a question exists to hand to the ask flow.
        viewModel.question.value?.let {
            AskNavigator.startAskingWithExpiredQuestion(this, it)
            finish()
        }
    }

    private fun showCancelQuestionDialog() {
        // The "yes" text sits on the negative button; its click asks the view model to cancel, and
        // success comes back through cancelSuccessEvent, which shows a toast and finishes.
        val ft = ImageDialogFragment.getBuilder()
            .setTitle(StringResourceIds.alert_cancel_question_title)
            .setDescription(StringResourceIds.alert_cancel_question_content)
            .setNegativeButtonText(StringResourceIds.alert_cancel_question_yes)
            .setDismissText(StringResourceIds.alert_cancel_question_no)
            .setActionListener(object : DialogCallback() {
                override fun onNegativeClick() {
                    viewModel.cancelQuestion(question)
                }
            })
        // Allows showing the dialog even after the activity state has been saved.
        ft.buildAllowingStateLoss(supportFragmentManager, null)
    }

    /**
     * Shows the state where the designated tutor accepted the question.
     */
    private fun showTutorAccepted() {
        // Play background animation in reverse
        reverseBackgroundAnimation()

        // Fade out chatbox elements
        waitForTutorAnimation.fadeOut()
        tips.fadeOut()
        more.fadeOut()

        // Slide up and fade out waiting text
        waitForTutorTitle.slideAndFadeOutAnimation("translationY", -waitForTutorTitle.height.toFloat(), 200)
        waitForTutorDescription.slideAndFadeOutAnimation("translationY", -waitForTutorDescription.height.toFloat(), 200)

        // Slide in accepted content
        tutorAcceptedTitle.slideAndFadeInAnimation("translationY", tutorAcceptedTitle.height.toFloat(), duration = 200)
        // New texts slide up from one view height below while the waiting texts leave upward by
        // their own height, both over 200 ms; this method has no step guard, launchFindTutorResult
        // does it.
        tutorAcceptedDescription.slideAndFadeInAnimation("translationY", tutorAcceptedDescription.height.toFloat(), duration = 200)

        // Move earth away
        animateEarthAway()

        // Show accept icon
        acceptIcon.scaleAnimation(200, *floatArrayOf(0f, 1f))
    }

    /**
     * Reacts to a new waiting state of the question.
     */
    private fun setState(state: WaitingState) {
        // Closes any open menu or cancel dialog first, so none of them stays up over the new
        // state.
        dismissPopupMenu()
        dismissFragmentDialogs()

        // Each branch launches its own coroutine, so states arriving close together run side by
        // side and advanceStep decides which visuals actually appear.
        when (state) {
            WaitingState.PUBLIC_OPENING -> {
                lifecycleScope.launch(Dispatchers.Main) {
                    startSendQuestionAnimation()
                    // Keeps the "question sent" text on screen for 2 s before switching to the
                    // waiting stage.
                    delay(2000)
                    hideQuestionSentText()
                    startWaitingTutorAnimation()
                }
            }
            WaitingState.DESIGNATED_OPENING -> {
                lifecycleScope.launch(Dispatchers.Main) {
                    startSendQuestionAnimation()
                    delay(2000)
                    hideQuestionSentText()
                    startWaitingTutorAnimation()
                }
            }
            WaitingState.DESIGNATED_PICKED -> {
                lifecycleScope.launch(Dispatchers.Main) {
                    // Picked and rejected states skip the send animation; if the flow starts here,
                    // currentStep jumps from NOT_INIT straight to a waiting stage.
                    hideQuestionSentText()
                    startWaitingTutorAnimation()
                    // Gives the waiting stage time to claim its step before the result stage is
                    // tried.
                    delay(500)
                    launchFindTutorResult(state)
                }
            }
            WaitingState.PUBLIC_PICKED -> {
                lifecycleScope.launch(Dispatchers.Main) {
                    hideQuestionSentText()
                    startWaitingTutorAnimation()
                    delay(500)
                    launchFindTutorResult(state)
                }
            }
            WaitingState.DESIGNATED_REJECTED -> {
                lifecycleScope.launch(Dispatchers.Main) {
                    hideQuestionSentText()
                    startWaitingTutorAnimation()
                    delay(500)
                    showTutorRejected()
                }
            }
            WaitingState.EXPIRED -> {
                // Runs synchronously with no delay; showExpiredState guards itself with the
                // highest step.
                showExpiredState()
            }
            else -> {
            }
        }
    }

    private fun showPopupMenu(anchor: View) {
        // Anchored to the tapped "more" view and right-aligned.
        val popup = PopupMenu(anchor.context, anchor, Gravity.RIGHT)
        popup.menuInflater.inflate(MenuRes.menu_qa_waiting_view, popup.menu)

        // Hide change tutor if no tutor assigned, highlight the cancel action
        for (i in 0 until popup.menu.size()) {
            val item = popup.menu.getItem(i)
            when (item.itemId) {
                ViewIds.action_change_tutor -> {
                    // Hidden when no tutor name is known, the same condition that selects the
                    // public path.
                    if (tutorName == null) {
                        item.isVisible = false
                    }
                }
                ViewIds.action_cancel_session -> {
                    // The whole text is passed as both content and highlight, so the entire title
                    // is coloured red.
                    val cancelText = getString(StringResourceIds.alert_cancel_question_yes)
                    item.title = getHighlightedString(
                        cancelText,
                        cancelText,
                        ColorRes2.red100,
                        false
                    )
                }
            }
        }

        // Returns true only for the two handled ids; other items report unhandled.
        popup.setOnMenuItemClickListener { menuItem ->
            var find = false
            when (menuItem?.itemId) {
                ViewIds.action_change_tutor -> {
                    openTalnoTo()
                    find = true
                }
                ViewIds.action_cancel_session -> {
                    showCancelQuestionDialog()
                    find = true
                }
            }
            find
        }

        popup.show()
        // Only the latest popup is kept for dismissPopupMenu.
        popupMenu = popup
    }

    /**
     * Shows the tutor found result, then opens the question room.
     */
    private fun launchFindTutorResult(state: WaitingState) {
        lifecycleScope.launch(Dispatchers.Main) {
            // PUBLIC_PICKED needs GLOBAL_FIND (5) and DESIGNATED_PICKED needs TUTOR_RESPONSE (3);
            // if the step can't advance, the coroutine ends, so a repeated picked event never
            // opens the chat room twice.
            when (state) {
                WaitingState.PUBLIC_PICKED -> {
                    if (!advanceStep(FlowStep.GLOBAL_FIND)) return@launch
                    showFindTutorAnimation()
                }
                WaitingState.DESIGNATED_PICKED -> {
                    if (!advanceStep(FlowStep.TUTOR_RESPONSE)) return@launch
                    showTutorAccepted()
                }
                else -> return@launch
            }

            // Leaves the result animation on screen for 1.5 s.
            delay(1500)

            // With a null question value the screen stays on the result and doesn't finish.
            viewModel.question.value?.let { q ->
                ChatroomActivity.startQuestionRoomActivity(this@QaWaitingActivity, q)
                finish()
            }
        }
    }

    /**
     * Shows the tutor found state for a public question.
     */
    private fun showFindTutorAnimation() {
        // No step guard here; launchFindTutorResult has already claimed GLOBAL_FIND.
        reverseBackgroundAnimation()

        // 1. Hide tips, more
        tips.fadeOut()
        more.fadeOut()

        // 2. Slide up search text and fade out
        searchForTutorTitle.slideAndFadeOutAnimation("translationY", -searchForTutorTitle.height.toFloat(), 200)
        searchForTutorDescription.slideAndFadeOutAnimation("translationY", -searchForTutorDescription.height.toFloat(), 200)

        // 3. Slide + Fade in FindTutorTitle & Description
        findTutorTitle.slideAndFadeInAnimation("translationY", findTutorTitle.height.toFloat(), duration = 200)
        findTutorDescription.slideAndFadeInAnimation("translationY", findTutorDescription.height.toFloat(), duration = 200)
    }

    /**
     * Shows the tutor rejected state with the change tutor and cancel buttons.
     */
    private fun showTutorRejected() {
        // Shares TUTOR_RESPONSE with the accepted path, so whichever result arrives first is the
        // only one shown.
        if (!advanceStep(FlowStep.TUTOR_RESPONSE)) return

        // Play background animation in reverse
        reverseBackgroundAnimation()

        // 1. Hide avatar/chatbox stuff
        waitForTutorAnimation.fadeOut()
        tips.fadeOut()
        more.fadeOut()

        // 2. Slide up waiting text and fade out
        waitForTutorTitle.slideAndFadeOutAnimation("translationY", -waitForTutorTitle.height.toFloat(), 200)
        waitForTutorDescription.slideAndFadeOutAnimation("translationY", -waitForTutorDescription.height.toFloat(), 200)

        // 3. Show rejected text
        tutorRejectTitle.slideAndFadeInAnimation("translationY", tutorRejectTitle.height.toFloat(), duration = 200)

        // 4. Move earth away
        animateEarthAway()

        // 5. Show reject icon
        rejectIcon.scaleAnimation(200, *floatArrayOf(0f, 1f))

        // 6. Show buttons
        changeTutorButton.slideAndFadeInAnimation("translationY", changeTutorButton.height.toFloat(), duration = 200)
        // These buttons are faded out again by either waiting runner if waiting restarts after a
        // rollback.
        cancelQuestionButton.slideAndFadeInAnimation("translationY", cancelQuestionButton.height.toFloat(), duration = 200)
    }

    /**
     * Starts waiting for the designated tutor, or searching for a tutor for a public question.
     */
    private fun startWaitingTutorAnimation() {
        lifecycleScope.launch(Dispatchers.Main) {
            // The branch depends on tutorName at the moment the coroutine runs, not when the state
            // arrived.
            if (tutorName != null) {
                if (!advanceStep(FlowStep.WAIT_FOR_TUTOR)) return@launch
                // Refreshes the name and avatar from the latest tutor fields.
                bindTutorViews()
                runWaitingTutorForAssignedTutor()
            } else {
                if (!advanceStep(FlowStep.GLOBAL_SEARCH)) return@launch
                runWaitingTutorForPublicQuestion()
            }

            // Forward speed undoes the -1 speed set by reverseBackgroundAnimation in result
            // states.
            waitingViewBackground.speed = 1f
            waitingViewBackground.playAnimation()
            // Skips the fade when the view is already shown, so it doesn't flicker.
            if (more.visibility != View.VISIBLE) {
                more.fadeIn()
            }

            // Show tip if available
            viewModel.rotatingTip.value?.let { updateRotatingTip(it) }
        }
    }

    /**
     * Runs the waiting animation for a designated tutor.
     */
    private fun runWaitingTutorForAssignedTutor() {
        // Clears the accepted and rejected leftovers first, so a restart after rollback begins
        // from a clean layout.
        lifecycleScope.launch(Dispatchers.Main) {
            // Slide tutor info up
            animateTutorInfoUp()
            // Move earth to its waiting position
            animateEarthToTarget()

            // Hide accepted texts & buttons
            tutorAcceptedTitle.fadeOut()
            tutorAcceptedDescription.fadeOut()
            tutorRejectTitle.fadeOut()
            changeTutorButton.fadeOut()
            cancelQuestionButton.fadeOut()
            acceptIcon.visibility = View.INVISIBLE
            rejectIcon.visibility = View.INVISIBLE

            // Show waiting tutor text
            waitForTutorTitle.slideAndFadeInAnimation("translationY", waitForTutorTitle.height.toFloat(), duration = 200)
            waitForTutorDescription.slideAndFadeInAnimation("translationY", waitForTutorDescription.height.toFloat(), duration = 200)

            // Lets the 300 ms earth move finish, because computeEarthOffset reads earth.y and
            // height afterwards.
            delay(500)

            // Show waiting tutor lottie animation
            val translateY = computeEarthOffset()
            // Places the waiting animation relative to the earth's settled position before fading
            // it in.
            waitForTutorAnimation.translationY = translateY
            waitForTutorAnimation.fadeIn()

            waitForTutorAnimation?.apply {
                setAnimation(RawRes.anim_waiting_view_designated)
                playAnimation()
                repeatCount = ValueAnimator.INFINITE
            }
        }
    }

    /**
     * Runs the searching animation for a public question.
     */
    private fun runWaitingTutorForPublicQuestion() {
        // Hides every designated-path element, including ones left from an earlier designated run.
        lifecycleScope.launch(Dispatchers.Main) {
            // Hide tutor info
            tutorInfo.fadeOut()
            waitForTutorTitle.fadeOut()
            waitForTutorDescription.fadeOut()
            waitForTutorAnimation.fadeOut()
            tutorRejectTitle.fadeOut()
            changeTutorButton.fadeOut()
            cancelQuestionButton.fadeOut()

            // Move earth to target position
            animateEarthToTarget()

            // Matches the 300 ms earth move before the search texts slide in.
            delay(300)

            // Show public search texts
            searchForTutorTitle.slideAndFadeInAnimation("translationY", searchForTutorTitle.height.toFloat(), duration = 200)
            searchForTutorDescription.slideAndFadeInAnimation("translationY", searchForTutorDescription.height.toFloat(), duration = 200)

            // Show public search circles
            publicSearchCircle.fadeIn()
            // Loops the search circles without end until a later state fades them out.
            publicSearchCircle?.apply {
                setAnimation(RawRes.anim_waiting_view_public)
                playAnimation()
                repeatCount = ValueAnimator.INFINITE
            }
        }
    }

    private fun showExpiredState() {
        // EXPIRE (6) is the highest step, so once reached no other stage can advance until a
        // rollback resets the step.
        if (!advanceStep(FlowStep.EXPIRE)) return

        reverseBackgroundAnimation()

        // Hide chat box elements
        tutorInfo.fadeOut()
        waitForTutorTitle.fadeOut()
        waitForTutorDescription.fadeOut()
        waitForTutorAnimation.fadeOut()
        searchForTutorTitle.fadeOut()
        searchForTutorDescription.fadeOut()
        publicSearchCircle.fadeOut()
        tips.fadeOut()
        more.fadeOut()

        animateEarthAway()
        showExpireMessage()
    }

    private fun showCancelledAndFinish() {
        // Reached through cancelSuccessEvent after the cancel dialog's request succeeds.
        val msg = getString(StringResourceIds.common_cancelled)
        makeToast(this, msg).show()
        finish()
    }

    private fun showAutoPublishTimer(timeText: String) {
        val title = getString(StringResourceIds.QA_autotransfer_title)
        // Overwrites the waiting description, so each timer update replaces the text shown there.
        waitForTutorDescription.text = "$title $timeText"
    }

    private fun showExpireMessage() {
        val expectedCancelAt = viewModel.question.value?.expectedCancelAt
        val date = formatRawDateString(expectedCancelAt ?: "")
        // Weekday, date, year and abbreviated time
        val expiredTime = DateUtils.formatDateTime(appCxt(), date.time, 16407)
        // Builds the expiry sentence with the formatted time, then a note title and three bulleted
        // note lines.
        val content = getString(StringResourceIds.qa_question_expired_desc, expiredTime) +
            "\n\n" +
            getString(StringResourceIds.qa_question_expired_desc_note_title) + "\n" +
            "・" + getString(StringResourceIds.qa_question_expired_desc_note_1) + "\n" +
            "・" + getString(StringResourceIds.qa_question_expired_desc_note_2) + "\n" +
            "・" + getString(StringResourceIds.qa_question_expired_desc_note_3)
        // Highlights the time string inside the content in white.
        expireDescription.text = getHighlightedString(content, expiredTime, ColorRes2.white, true)
        expireWording.slideAndFadeInAnimation("translationY", expireWording.height.toFloat(), duration = 200)
    }

    private fun updateTutorInfo(question: Question) {
        // A null answeredBy clears both fields, which sends later stages down the public path.
        tutorName = question.answeredBy?.username
        tutorPicUrl = question.answeredBy?.profilePicUrl
    }

    private fun updateRotatingTip(tip: String) {
        // Tips show only while waiting for a designated tutor or searching publicly; in any other
        // stage they are hidden.
        when (currentStep) {
            FlowStep.WAIT_FOR_TUTOR, FlowStep.GLOBAL_SEARCH -> {
                lifecycleScope.launch {
                    // Fades out, waits 200 ms, then swaps the text, so the change happens while
                    // the tip is hidden.
                    tips.fadeOut {}
                    delay(200)
                    tips.text = tip
                    tips.fadeIn()
                }
            }
            else -> {
                // Fades only when visible, so hidden tips aren't animated again.
                if (tips.visibility == View.VISIBLE) tips.fadeOut()
            }
        }
    }

    /**
     * Only advance step if the new step value is greater than current.
     * Returns true if step was advanced.
     */
    fun advanceStep(newStep: FlowStep): Boolean {
        // Equal steps are refused, so each stage's work runs at most once per pass through the
        // flow.
        return if (newStep.step > currentStep.step) {
            currentStep = newStep
            true
        } else {
            false
        }
    }

    /**
     * Y offset that places the waiting animation above the earth's center.
     */
    private fun computeEarthOffset(): Float {
        // Returns the Y at which the waiting animation's bottom sits dp(60) + dp(12) above the
        // earth's centre, e.g. earth.y 1000 and height 600 give a centre of 1300, from which that
        // gap and the animation's height are subtracted.
        return earth.y + earth.height / 2 - dp(60) - dp(12) - waitForTutorAnimation.height
    }

    /**
     * Moves the earth down to the bottom of the screen and restores its scale.
     */
    private fun animateEarthAway() {
        // Sets translationY to screen height minus half the earth's height, e.g. 2200 − 300 =
        // 1900, while the scale goes back to 1 within the same 300 ms.
        val targetY = getScreenHeightWithoutStatusbar().toFloat() - earth.height / 2
        val moveAway = ObjectAnimator.ofFloat(earth, "translationY", earth.translationY, targetY)
        val scaleXAway = ObjectAnimator.ofFloat(earth, "scaleX", earth.scaleX, 1f)
        val scaleYAway = ObjectAnimator.ofFloat(earth, "scaleY", earth.scaleY, 1f)
        val animatorSet = AnimatorSet().apply {
            duration = 300
            interpolator = LinearInterpolator()
            playTogether(moveAway, scaleYAway, scaleXAway)
        }
        animatorSet.start()
    }

    /**
     * Moves the earth to its waiting position.
     * Scales down to 120dp / screenWidth.
     */
    private fun animateEarthToTarget() {
        val screenWidth = getScreenWidth().toFloat()
        val screenHeight = getScreenHeightWithoutStatusbar().toFloat()
        val earthCenterY = earth.y + earth.height / 2
        // Shifts translationY by the distance from the earth's current centre to the target line
        // (half the screen height for public, 68% with a tutor), e.g. translationY 1660 and centre
        // 2200 with target 1100 give 1660 − 1100 = 560.
        val offsetY = earth.translationY - (earthCenterY - if (tutorName == null) {
            screenHeight / 2
        } else {
            screenHeight * 0.68f
        })
        val targetRatio = dp(120) / screenWidth

        // Move and scale run together for 300 ms with a linear interpolator, as in
        // animateEarthAway.
        val moveUp = ObjectAnimator.ofFloat(earth, "translationY", earth.translationY, offsetY)
        val scaleXAnim = ObjectAnimator.ofFloat(earth, "scaleX", earth.scaleX, targetRatio)
        val scaleYAnim = ObjectAnimator.ofFloat(earth, "scaleY", earth.scaleY, targetRatio)
        val animatorSet = AnimatorSet().apply {
            duration = 300
            interpolator = LinearInterpolator()
            playTogether(moveUp, scaleYAnim, scaleXAnim)
        }
        animatorSet.start()
    }

    /**
     * Slides tutor info up when a tutor has been assigned.
     */
    private fun animateTutorInfoUp() {
        // Animates from the current offset to dp(150) above the laid-out position over 300 ms.
        val animator = ObjectAnimator.ofFloat(
            tutorInfo, "translationY",
            tutorInfo.translationY + 0f,
            0f - dp(150)
        )
        animator.duration = 300
        animator.start()
    }

    private fun reverseBackgroundAnimation() {
        waitingViewBackground?.apply {
            // A negative speed plays the animation backward from its current frame;
            // startWaitingTutorAnimation sets it back to 1.
            speed = -1f
            playAnimation()
        }
    }

    private fun dismissPopupMenu() {
        popupMenu?.dismiss()
    }

    private fun dismissFragmentDialogs() {
        // Dismisses every ImageDialogFragment, which includes the cancel confirmation dialog.
        supportFragmentManager.fragments.forEach { fragment ->
            if (fragment is ImageDialogFragment) {
                fragment.dismiss()
            }
        }
    }

    private fun hideQuestionSentText() {
        questionSentText.fadeOut {
            // Set to INVISIBLE, not GONE, after the fade, so the view keeps its layout space.
            questionSentText.visibility = View.INVISIBLE
        }
    }

    private fun bindTutorViews() {
        // Shows whatever the tutor fields hold now; with no tutor they are null.
        tutorNameTextView.text = tutorName
        tutorAvatar.setCircledImageUrl(tutorPicUrl)
    }
}
