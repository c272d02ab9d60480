/*
 * Shows a waiting screen for one question passed in through the intent: its picture or text, how
 * many tutors are solving it, a countdown and animated trailing dots. onCreate subscribes the view
 * model to the question's channel and starts the countdown. Status-change broadcasts are forwarded
 * to the view model. The view model's events then drive the screen: updating the title, disabling
 * the cancel menu, opening the chatroom or finishing. Menu state is kept in fields because the
 * cancel menu may need disabling before the options menu has been inflated.
 */
package co.drasalix.gallara.feature.qa.asking

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.fennelix.showConfirmCancelQuestionDialog
import app.base.BaseActivity
import app.ui3.makeToast
import app.ui3.setRoundedCornerImageSource
import co.drasalix.gallara.util.UIUtils.setStatusBarColor
import co.drasalix.gallara.util.UIUtils.setStatusBarTranslucentAbove
import co.drasalix.gallara.util.showErrorDialog
import co.drasalix.gallara.util.showNoInternetDialog
import co.drasalix.gallara.R
import co.drasalix.gallara.feature.chatroom.ChatroomActivity
import co.gallara.datamodel.model.question.chat.CompetitionPubnubMessage
import co.gallara.datamodel.model.question.chat.Question
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class WaitTutorAnswerActivity : BaseActivity() {

    companion object {
        /**
         * The question goes under the "DATA_PARCELABLE" key, and onCreate reads it back with that
         * same key, so both strings must stay in step.
         */
        fun startActivity(activity: Activity, question: Question) {
            val intent = Intent(activity, WaitTutorAnswerActivity::class.java)
            val bundle = Bundle()
            bundle.putParcelable("DATA_PARCELABLE", question)
            intent.putExtras(bundle)
            activity.startActivity(intent)
        }
    }

    /**
     * ViewModelProvider scopes the view model to this activity, and lazy defers creating it until
     * onCreate first touches it.
     */
    private val viewModel: WaitTutorAnswerViewModel by lazy {
        ViewModelProvider(this).get(
            WaitTutorAnswerViewModel::class.java
        )
    }
    private var menuCancelItem: MenuItem? = null
    /**
     * Set when disableCancelMenu runs before onCreateOptionsMenu has stored menuCancelItem, so the
     * disabled state can be applied once the menu exists.
     */
    private var menuStatusPending = false
    /**
     * Both jobs are cancelled in onPause and restarted in onResume only if they were cancelled; a
     * null job stays null and is not restarted.
     */
    private var dotAnimationJob: Job? = null
    private var bottomDotAnimationJob: Job? = null
    private lateinit var question: Question

    override fun onCreateSetup() {
        // The action string must match the one checked in onBroadcastReceived, or status changes
        // are never forwarded.
        registerBroadcastReceiver("COMPETITION_STATUS_CHANGED")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_wait_tutor_answer)
        setStatusBarColor(this, R.color.black_alpha5)
        setStatusBarTranslucentAbove(this)

        // Data
        question = intent.getParcelableExtra("DATA_PARCELABLE") ?: return

        // View
        initViews()

        // ViewModel
        observeViewModel(viewModel)
        // Reached only when the intent carried a question; otherwise onCreate has already
        // returned, before any views, observers or toolbar were set up.
        viewModel.subscribeToChannel(question.competitionPubnubChannelName, question.id)
        // With no end time the countdown never starts, so bottomDesc keeps whatever text it
        // already has.
        question.competitionInfoData?.competitionEndTime?.let {
            viewModel.startCountDownTimeToAskPublic(it)
        }

        setupToolbar()

        lifecycle.addObserver(viewModel)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_cancel_question, menu)
        menuCancelItem = menu.findItem(R.id.action_cancel)
        // Applies a disable request that came in before the menu was inflated, e.g. when the
        // question already had tutors at launch.
        if (menuStatusPending) {
            disableCancelMenu()
        }
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                // The toolbar's close icon takes the same path as the back button.
                onBackPressed()
                true
            }

            R.id.action_cancel -> {
                showCancelConfirm()
                true
            }

            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onDestroy() {
        dotAnimationJob?.cancel()
        dotAnimationJob = null
        bottomDotAnimationJob?.cancel()
        bottomDotAnimationJob = null
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // The top dots are not restarted after onQuestionSolved, because that method cancels the
        // job and sets it to null.
        if (dotAnimationJob?.isCancelled == true) {
            dotAnimationJob =
                startRunningDotAnimation(findViewById<TextView>(R.id.statusTitleAnimatedDot))
        }
        if (bottomDotAnimationJob?.isCancelled == true) {
            bottomDotAnimationJob =
                startRunningDotAnimation(findViewById<TextView>(R.id.bottomDescAnimatedDot))
        }
    }

    override fun onPause() {
        super.onPause()
        dotAnimationJob?.cancel()
        bottomDotAnimationJob?.cancel()
    }

    override fun onBroadcastReceived(context: Context, intent: Intent) {
        when (intent?.action) {
            "COMPETITION_STATUS_CHANGED" -> {
                (intent?.getParcelableExtra<CompetitionPubnubMessage>("BUNDLE_PUBNUB_MESSAGE")
                    ?: return).let {
                    viewModel.handlePubnubMessage(it)
                }
            }
        }
    }

    //<editor-fold desc="View">
    private fun initViews() {
        showQuestionImage()
        // A missing tutor count becomes 0, which updateTutorCount ignores, so the default title
        // stays and cancelling remains possible.
        updateTutorCount(question.competitionInfoData?.competitionTutorCount ?: 0)

        val statusTitleAnimatedDotTextView =
            findViewById<TextView>(R.id.statusTitleAnimatedDot)
        // Only the title dots start here; the bottom dots first start in onQuestionSolved.
        dotAnimationJob = startRunningDotAnimation(statusTitleAnimatedDotTextView)
    }

    private fun showQuestionImage() {
        val pictureUrl = question.pictureUrl
        if (pictureUrl != null) {
            findViewById<ImageView>(R.id.image).setRoundedCornerImageSource(
                pictureUrl
            )
        } else {
            findViewById<TextView>(R.id.imageText).text = question.desc
            findViewById<ImageView>(R.id.image).setImageResource(R.drawable.gradient_mask_4dp)
        }
    }

    /**
     * The loop never ends by itself; it stops only when the returned job is cancelled or
     * lifecycleScope is cancelled when the activity is destroyed. After a 500 ms pause it shows
     * "", ".", "..", "" and so on, one frame every 500 ms.
     */
    private fun startRunningDotAnimation(target: TextView): Job {
        return lifecycleScope.launch(Dispatchers.Main) {
            var animateDotCount = 0
            delay(500L)
            while (true) {
                when (animateDotCount) {
                    0 -> target.text = ""
                    1 -> target.text = "."
                    2 -> target.text = ".."
                }

                // Cycles 0→1→2→0: for example, count 2 becomes (2+1) rem 3 = 0, which clears the
                // dots again.
                animateDotCount = animateDotCount.plus(1).rem(3)
                delay(500L)
            }
        }
    }

    private fun updateTutorCount(tutorCount: Int) {
        // Zero means no tutor has started yet, so the title and cancel menu are left as they are.
        if (tutorCount == 0) return
        findViewById<TextView>(R.id.statusTitle).text =
            getString(R.string.preset_process_title2_1,tutorCount.toString())

        // As soon as at least one tutor is solving, cancelling is turned off.
        disableCancelMenu()
    }

    private fun onQuestionSolved() {
        findViewById<TextView>(R.id.statusTitle).text = getString(R.string.preset_process_title3)
        findViewById<TextView>(R.id.bottomDesc).text = getString(R.string.preset_process_title4_1)
        findViewById<TextView>(R.id.desc).visibility = View.GONE
        // Cleared because cancelling the job could leave "." or ".." frozen on screen.
        findViewById<TextView>(R.id.statusTitleAnimatedDot).text = ""
        dotAnimationJob?.cancel()
        dotAnimationJob = null
        bottomDotAnimationJob = startRunningDotAnimation(
            findViewById<TextView>(R.id.bottomDescAnimatedDot)
        )
    }

    private fun onTurnToPublic() {
        findViewById<TextView>(R.id.statusTitle).text = getString(R.string.preset_process_title5_3)
        findViewById<TextView>(R.id.bottomDesc).text = getString(R.string.preset_process_title5_4)
        findViewById<TextView>(R.id.desc).visibility = View.GONE
    }

    private fun disableCancelMenu() {
        // If the menu is not inflated yet, only the pending flag is set and onCreateOptionsMenu
        // applies it later.
        menuCancelItem?.let {
            it.title = getString(R.string.ongoing_list_preset_toast)
            it.isEnabled = false
        } ?: run {
            menuStatusPending = true
        }
    }

    private fun showCancelledAndFinish() {
        makeToast(this, getString(R.string.common_cancelled)).show()
        finish()
    }

    private fun showCancelConfirm() {
        // The lambda captures the question as it stands when the dialog is shown.
        val questionLocal = question
        showConfirmCancelQuestionDialog {
            viewModel.patchCancelQuestion(questionLocal)
        }
    }

    private fun openChatroom(question: Question) {
        // Finishing means the back button from the chatroom does not return to this waiting
        // screen.
        ChatroomActivity.startQuestionRoomActivity(this, question)
        finish()
    }

    private fun setupToolbar() {
        findViewById<Toolbar>(R.id.toolbar).let {
            setSupportActionBar(it)

            // Set overflow icon color to white
            it.overflowIcon?.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP)

            supportActionBar?.apply {
                setHomeAsUpIndicator(R.drawable.ic_close_white_24dp)
                setDisplayHomeAsUpEnabled(true)
                title = ""
            }
        }
    }
    //</editor-fold>

    //<editor-fold desc="ViewModel">
    private fun observeViewModel(viewModel: WaitTutorAnswerViewModel) {
        // A null text is formatted as an empty string rather than skipping the update.
        viewModel.timeToAskPublicTextChangedEvent.observe(this) {
            findViewById<TextView>(R.id.bottomDesc).text =
                getString(R.string.preset_process_subtitle2, it ?: ""
           )
        }
        // Null counts are dropped, so the title keeps its last value.
        viewModel.tutorSolvingNumChangedEvent.observe(this) {
            if (it != null) {
                updateTutorCount(it)
            }
        }
        viewModel.questionSolvedEvent.observe(this) {
            onQuestionSolved()
        }
        viewModel.turnToPublicEvent.observe(this) {
            onTurnToPublic()
        }
        viewModel.enterChatroomEvent.observe(this) {
            if (it != null) {
                openChatroom(it)
            }
        }
        // Closes without the toast that a successful cancel shows.
        viewModel.finishActivityEvent.observe(
            this
        ) {
            finish()
        }
        // Only a non-null result shows the "cancelled" toast and finishes.
        viewModel.cancelQuestionSuccessEvent.observe(this) {
            if (it != null) {
                showCancelledAndFinish()
            }
        }
        // The message is passed on unchanged to the error dialog.
        viewModel.errorMsgEvent.observe(this) {
            showErrorDialog(it)
        }
        viewModel.noInternetEvent.observe(this) {
            showNoInternetDialog()
        }
    }
    //</editor-fold>
}
