/*
 * Shows a tutor's waiting screen for a question being matched, then plays either a matched or a
 * taken-by-other sequence. Broadcasts and view-model events drive the screen: onCreate reads the
 * question, builds the views, wires the observers and hands the channel to the view model. Each
 * observer either adds a tutor to the queue, updates the countdown, runs a result animation or
 * closes the screen. Two coroutine jobs animate trailing dots. onPause cancels them, and onResume
 * restarts only those it finds cancelled.
 */
package co.drasalix.gallara.feature.matchingsystem

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseActivity
import app.broadcast.BroadcastSender
import app.config2.AppPrefs
import co.drasalix.gallara.view.SpacingItemDecoration
import app.dialog.DialogCallback
import app.dialog.ImageDialogFragment
import app.ui2.dp
import app.ui2.preciseDp
import ui.tutoravatar.TutorAvatarAdapter as MatchingTutorAdapter
import app.ui3.CommonUtils
import app.ui3.RedirectManager
import app.ui3.SlideItemAnimator
import app.ui3.expandViewHeightAnimation
import app.ui3.fadeIn
import app.ui3.fadeOut
import app.ui3.scaleAnimation
import app.ui3.setCircledImageUrl
import app.ui3.setRoundedCornerImageSource
import app.ui3.setStatusBarColor
import app.ui3.showErrorDialog
import app.ui3.showNoInternetDialog
import app.ui3.slideAndFadeInAnimation
import app.ui3.slideAndFadeOutAnimation
import app.ui3.slideInAnimation
import co.drasalix.gallara.activity.PhotoViewerActivity
import co.drasalix.gallara.feature.chatroom.ChatroomActivity
import co.drasalix.gallara.view.RatioImageView
import co.drasalix.gallara.view.GallaraCommonButton
import co.gallara.datamodel.model.question.chat.MatchingCandidate
import co.gallara.datamodel.model.question.chat.MatchingPubnubMessage
import co.gallara.datamodel.model.question.chat.Question
import de.hdodenhof.circleimageview.CircleImageView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class MatchingTutorActivity : BaseActivity() {

    private lateinit var question: Question
    /**
     * Resolved lazily through ViewModelProvider, so it is scoped to this activity; the broadcast
     * handler, the observers and the lifecycle all share this one instance.
     */
    private val viewModel: MatchingTutorViewModel by lazy { ViewModelProvider(this).get(MatchingTutorViewModel::class.java) }
    /**
     * Each job stays null until its first start, so onResume cannot restart a dot animation before
     * it has first been shown.
     */
    private var remainingDotJob: Job? = null
    private var bottomDotJob: Job? = null

    /**
     * Property names passed to the slide helpers to choose the animated axis.
     */
    private val translationX = "translationX"
    private val translationY = "translationY"
    /**
     * Durations in milliseconds for fades, slides, the scale-in and the expand animation.
     */
    private val shortDuration = 200L
    private val mediumDuration = 400L
    private val longDuration = 600L

    override fun onBroadcastReceived(context: Context, intent: Intent) {
        if (intent == null) return

        // A missing action ends handling; the two actions match those registered in onCreateSetup.
        when (intent.action ?: return) {
            "MATCHING_STATUS_CHANGED" -> {
                // A message without a parcelable payload is dropped.
                val data = intent.getParcelableExtra<MatchingPubnubMessage>("BUNDLE_PUBNUB_MESSAGE") ?: return
                viewModel.handlePubnubMessage(data)
            }
            "MATCHING_QUESTION_CANCELLED" -> {
                // The -1 default only matches if the shown question's id is also -1, so a
                // cancellation for another question leaves this screen alone.
                val questionId = intent.getIntExtra("QUESTION_ID", -1)
                if (questionId == question.id) {
                    viewModel.questionCancelEvent.call()
                }
            }
        }
    }

    override fun onCreateSetup() {
        // Registers both actions that onBroadcastReceived switches on.
        registerBroadcastReceiver("MATCHING_STATUS_CHANGED")
        registerBroadcastReceiver("MATCHING_QUESTION_CANCELLED")
    }

    override fun onBackPressed() {
        // The close button also routes here, so both exits play the slide-right transition and
        // send the reminder broadcast.
        super.onBackPressed()

        overridePendingTransition(R.anim.trans_fade_in_30, R.anim.trans_right_out)
        BroadcastSender.sendToolTipRemindQuestionForTutor()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_matching_tutor)
        setStatusBarColor(getColor(R.color.black_alpha5))
        CommonUtils.setStatusBarTranslucentAbove(this)

        // Without the parcelable question, the rest of setup is skipped.
        question = intent.getParcelableExtra("DATA_PARCELABLE") ?: return

        setupViews()
        // Observers are attached before the subscription and countdown start, so events from them
        // have a listener.
        observeViewModel(viewModel)

        // The channel name and question id are handed to the view model, whose events return
        // through the observers wired above.
        viewModel.subscribeToChannel(question.matchingPubnubChannelName, question.id)
        // The countdown only starts when the question carries an end time.
        question.matchingInfoData?.matchingEndTime?.let {
            viewModel.startCountDownRemainingTime(it)
        }

        // Added last so the view model sees lifecycle changes only after setup is done.
        lifecycle.addObserver(viewModel)
    }

    override fun onDestroy() {
        // Drops the references only; the jobs run in lifecycleScope, which ends with the activity.
        remainingDotJob = null
        bottomDotJob = null

        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()

        // Stops both dot loops while the screen is hidden, so no text updates happen in the
        // background.
        arrayOf(remainingDotJob, bottomDotJob).forEach {
            it?.cancel()
        }

        RedirectManager.leaveQuestionRoom()
    }

    override fun onResume() {
        super.onResume()

        // Restarts a loop only if onPause cancelled it; a job that was never started (null) stays
        // off.
        if (remainingDotJob?.isCancelled == true) {
            remainingDotJob = startRunningDotAnimation(findViewById(R.id.remainingTimeAnimatedDot))
        }
        if (bottomDotJob?.isCancelled == true) {
            bottomDotJob = startRunningDotAnimation(findViewById(R.id.bottomDescAnimatedDot))
        }

        // Pairs with leaveQuestionRoom in onPause, using the same question id.
        RedirectManager.enterQuestionRoom(question.id)
    }

    private fun setupViews() {
        // With a picture, the image is shown and opens the photo viewer on tap, and the
        // description goes under it. Without one, the image and that caption are hidden and the
        // text goes into questionContent's contentDesc instead.
        question.pictureUrl?.let { url ->
            findViewById<RatioImageView>(R.id.questionImage).apply {
                setRoundedCornerImageSource(url)
                setOnClickListener {
                    val intent = Intent(this@MatchingTutorActivity, PhotoViewerActivity::class.java)
                    intent.putExtra("STRING_IMAGE_URL", url)
                    startActivity(intent)
                }
            }
            findViewById<ConstraintLayout>(R.id.questionContent).visibility = View.GONE
            findViewById<TextView>(R.id.questionDesc).text = question.desc
        } ?: run {
            findViewById<RatioImageView>(R.id.questionImage).visibility = View.GONE
            findViewById<TextView>(R.id.questionDesc).visibility = View.GONE
            findViewById<TextView>(R.id.contentDesc).text = question.desc
        }

        findViewById<RecyclerView>(R.id.tutorQueueRecyclerView).apply {
            adapter = MatchingTutorAdapter()
            // Item spacing in dp is converted to pixels here.
            addItemDecoration(SpacingItemDecoration(4.dp(), 16.dp(), 4.dp(), 16.dp()))
            itemAnimator = SlideItemAnimator(16.preciseDp(), 4.preciseDp(), 4.preciseDp())
        }

        findViewById<ImageView>(R.id.close).setOnClickListener {
            onBackPressed()
        }

        // Deferred through post so the initial tutors are added through the adapter after the view
        // is laid out, rather than during onCreate.
        findViewById<RecyclerView>(R.id.tutorQueueRecyclerView).post {
            question.matchingInfoData?.matchingTutorList?.let { tutorList ->
                for (tutor in tutorList) {
                    addTutorToQueue(tutor)
                }
            }
        }
    }

    private fun observeViewModel(viewModel: MatchingTutorViewModel) {
        // A null time is ignored and leaves the last text in place.
        viewModel.remainingTimeChangedEvent.observe(this, Observer { time ->
            time?.let {
                findViewById<TextView>(R.id.remainingTime).text = getString(R.string.match_stat1_desc, time)
            }
        })

        viewModel.remainingTimeUpEvent.observe(this, Observer {
            findViewById<TextView>(R.id.remainingTime).text = getString(R.string.match_stat2_desc2)

            findViewById<TextView>(R.id.remainingTimeAnimatedDot).visibility = View.VISIBLE
            // After time is up, the dot view is shown and its loop started; onResume can later
            // restart it after a pause.
            remainingDotJob = startRunningDotAnimation(findViewById(R.id.remainingTimeAnimatedDot))
        })

        viewModel.finishActivityEvent.observe(this, Observer {
            finish()
        })

        viewModel.errorMsgEvent.observe(this, Observer { errMsg ->
            showErrorDialog(this, errMsg)
        })

        viewModel.noInternetEvent.observe(this, Observer {
            showNoInternetDialog(this)
        })

        viewModel.newTutorJoinEvent.observe(this, Observer { tutor ->
            tutor?.let {
                addTutorToQueue(it)
            }
        })

        viewModel.matchedSuccessEvent.observe(this, Observer {
            showMatchedSuccessView()
        })

        viewModel.matchedFailEvent.observe(this, Observer {
            showMatchedFailView()
        })

        viewModel.enterChatroomEvent.observe(this, Observer { question ->
            question?.let {
                openChatroom(it)
            }
        })

        viewModel.questionCancelEvent.observe(this, Observer {
            showCancelDialog()
        })
    }

    private fun showMatchedSuccessView() {
        // The steps run in order on the main thread: fade and slide out the matching views, wait
        // 200 ms, show the user's avatar, slide in the backgrounds and texts, start the dots, wait
        // 200 ms, then ask the view model to enter the chatroom.
        lifecycleScope.launch(Dispatchers.Main) {
            hideMatchingViews()
            delay(shortDuration)

            AppPrefs.UserPrefs.avatarUrl?.let {
                findViewById<CircleImageView>(R.id.tutorImage).setCircledImageUrl(it)
            }

            animateBackgrounds()

            arrayOf<View>(
                    findViewById(R.id.tutorTakeQuestionTitle),
                    findViewById(R.id.tutorImage),
                    findViewById(R.id.tutorTakeQuestionDesc),
                    findViewById(R.id.bottomDesc),
                    findViewById(R.id.bottomDescAnimatedDot)
            ).forEach {
                // Each view starts below its place by bottomDesc's height plus 16dp. For example,
                // a 40 px height at 3x density gives 40 + 48 = 88 px.
                it.slideAndFadeInAnimation(translationY, (findViewById<TextView>(R.id.bottomDesc).height + 16.dp()).toFloat(), duration = shortDuration)
            }

            bottomDotJob = startRunningDotAnimation(findViewById(R.id.bottomDescAnimatedDot))

            delay(shortDuration)
            // Leads to enterChatroomEvent, which opens the chatroom and finishes this screen.
            viewModel.enterChatroom()
        }
    }

    private fun showMatchedFailView() {
        // After the matching views hide, the title and leave button fade in and the image scales
        // from 0 to 1 over 400 ms. After a further 200 ms, the reasons panel expands over 600 ms.
        lifecycleScope.launch(Dispatchers.Main) {
            hideMatchingViews()
            delay(shortDuration)

            arrayOf<TextView>(
                    findViewById(R.id.takeByOtherTitle),
                    findViewById(R.id.leaveBtn)
            ).forEach {
                it.fadeIn(shortDuration)
            }

            findViewById<CardView>(R.id.takenByOtherImage).scaleAnimation(mediumDuration, *floatArrayOf(0f, 1f))

            delay(shortDuration)
            findViewById<ConstraintLayout>(R.id.takeByOtherReasons).expandViewHeightAnimation(longDuration)
        }

        // Set outside the coroutine, so the leave button works even while its fade-in is still
        // running.
        findViewById<GallaraCommonButton>(R.id.leaveBtn).setOnClickListener {
            finish()
        }
    }

    private fun hideMatchingViews() {
        arrayOf<View>(
                findViewById(R.id.close),
                findViewById(R.id.statusTitle),
                findViewById<RatioImageView>(R.id.questionImage),
                findViewById<TextView>(R.id.questionDesc),
                findViewById<ConstraintLayout>(R.id.questionContent)
        ).forEach {
            it.fadeOut(shortDuration)
        }

        // All three views slide by the same summed distance, e.g. 48 px of countdown text plus a
        // 300 px queue gives 348 px, so the queue clears the screen together with the text.
        val toHideHeight = (findViewById<TextView>(R.id.remainingTime).height + findViewById<RecyclerView>(R.id.tutorQueueRecyclerView).height).toFloat()

        arrayOf<View>(
                findViewById(R.id.remainingTime),
                findViewById(R.id.remainingTimeAnimatedDot),
                findViewById(R.id.tutorQueueRecyclerView)
        ).forEach {
            it.slideAndFadeOutAnimation(translationY, toHideHeight, shortDuration)
        }
    }

    private fun addTutorToQueue(tutor: MatchingCandidate) {
        (findViewById<RecyclerView>(R.id.tutorQueueRecyclerView).adapter as MatchingTutorAdapter).addTutor(tutor)
    }

    private fun showCancelDialog() {
        // The tag check keeps repeated cancel events from stacking dialogs.
        if (supportFragmentManager.findFragmentByTag("CANCEL_DIALOG") != null) return

        // The dialog can't be dismissed without confirming, and confirming closes the screen.
        ImageDialogFragment.getBuilder()
                .setDescription(R.string.alert_stu_cancelled_tut_desc)
                .setPositiveButtonText(R.string.common_confirm)
                .setActionListener(object : DialogCallback() {
                    override fun onConfirmClick() {
                        finish()
                    }
                })
                .setCancelable(false)
                .build(supportFragmentManager, "CANCEL_DIALOG")
    }

    private fun animateBackgrounds() {
        // Each right-side icon starts offset by its own width and slides to its place, becoming
        // visible as it starts; the left one starts at minus its width.
        listOf(findViewById<ImageView>(R.id.bgRight1), findViewById(R.id.bgRight2), findViewById(R.id.bgRight3)).forEach { icon ->
            icon.slideInAnimation(translationX, icon.width.toFloat(), duration = shortDuration, onStart = { icon.visibility = View.VISIBLE })
        }
        findViewById<ImageView>(R.id.bgLeft).slideInAnimation(translationX, -findViewById<ImageView>(R.id.bgLeft).width.toFloat(), duration = shortDuration, onStart = { findViewById<ImageView>(R.id.bgLeft).visibility = View.VISIBLE })
    }

    private fun openChatroom(question: Question) {
        // Finishing after the launch keeps this waiting screen out of the back stack.
        ChatroomActivity.startQuestionRoomActivity(this, question)
        finish()
    }

    // Cycles the text through "", "." and ".." every 500 ms until the job is cancelled
    private fun startRunningDotAnimation(view: TextView) = lifecycleScope.launch(Dispatchers.Main) {
        var animateDotCount = 0
        // The first change waits 500 ms, so the view keeps its existing text for the first half
        // second.
        delay(500)
        while (true) {
            when (animateDotCount) {
                0 -> view.text = ""
                1 -> view.text = "."
                2 -> view.text = ".."
            }
            // Steps 0 → 1 → 2 → 0; the prefix increment assigns the already-incremented value.
            animateDotCount = if (animateDotCount == 2) 0 else ++animateDotCount
            delay(500)
        }
    }


    companion object {
        fun startActivity(activity: Activity, question: Question) {
            // Puts the question under the same key onCreate reads, and pairs the slide-left entry
            // with the slide-right exit in onBackPressed.
            val intent = Intent(activity, MatchingTutorActivity::class.java).apply {
                val bundle = Bundle()
                bundle.putParcelable("DATA_PARCELABLE", question)
                this.putExtras(bundle)
            }
            activity.startActivity(intent)
            activity.overridePendingTransition(R.anim.trans_left_in, R.anim.trans_fade_out_30)
        }
    }
}
