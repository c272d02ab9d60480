/*
 * Shows a competition question to a tutor, collects the chosen options and moves the screen
 * through its outcome states. The caller starts it through startActivity with a Question; onCreate
 * reads it back, decides between single and multiple answer mode, binds the list adapter and the
 * answer button, and starts the view model's countdown. Status broadcasts are passed to the view
 * model, whose LiveData events switch the screen into its wrong, taken-by-other or times-up state
 * and open one result dialog found by dialogTag. The enter-chatroom event closes that dialog,
 * opens the chatroom and finishes this screen.
 */
package co.drasalix.gallara.feature.tutorcompetition

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseActivity
import app.broadcast.BroadcastSender
import co.drasalix.gallara.activity.PhotoViewerActivity
import co.drasalix.gallara.feature.chatroom.ChatroomActivity
import co.drasalix.gallara.view.GallaraCommonButton
import co.gallara.datamodel.model.question.chat.CompetitionPubnubMessage
import co.gallara.datamodel.model.question.chat.Question
import app.competition.result.CompetitionQuestionAdapter
import app.competition.result.CompetitionResultDialog
import app.ui2.visibleIf
import app.resources.ColorRes2
import app.resources.DrawableIds
import app.resources.LayoutIds
import app.resources.MenuRes
import app.resources.StringResourceIds
import app.resources.ViewIds
import app.ui3.getHighlightedString
import app.ui3.makeToast
import app.ui3.showErrorDialog
import app.ui3.showNoInternetDialog

class TutorCompetitionActivity : BaseActivity() {

    companion object {
        @JvmStatic
        fun startActivity(activity: Activity, question: Question) {
            // Puts the question under "DATA_PARCELABLE", the same key onCreate reads it back from.
            val intent = Intent(activity, TutorCompetitionActivity::class.java)
            val bundle = Bundle()
            bundle.putParcelable("DATA_PARCELABLE", question)
            intent.putExtras(bundle)
            activity.startActivity(intent)
        }
    }

    /**
     * Assigned once in onCreate from the intent extra; setupContent and the adapter depend on that
     * assignment having happened.
     */
    private lateinit var question: Question

    /**
     * Stays null until the options menu is inflated; the item starts hidden and only
     * showWrongAnswerState makes it visible.
     */
    private var reportMenuItem: MenuItem? = null

    /**
     * Lazy, so the provider is first queried in onCreate, once the activity can act as a
     * ViewModelStoreOwner.
     */
    private val viewModel by lazy { ViewModelProvider(this).get(TutorCompetitionViewModel::class.java) }

    /**
     * Shared key that lets showResultDialog avoid stacking dialogs and lets the chatroom and
     * dismiss events find the open dialog and close it.
     */
    private val dialogTag = "COMPETITION_RESULT_DIALOG"

    /**
     * Recomputes the more-arrow on every scroll; each of the three end states detaches it so the
     * hidden arrow is not shown again.
     */
    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            updateMoreArrowVisibility()
        }
    }

    /**
     * True when competitionAnswerList has exactly one entry; for example 1 entry gives single mode
     * and 3 entries give multiple. It selects both the title and the adapter's mode.
     */
    private var singleAnswer = true

    override fun onCreateSetup() {
        // This action string must match the case in onBroadcastReceived, or status messages are
        // never handled.
        registerBroadcastReceiver("COMPETITION_STATUS_CHANGED")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(LayoutIds.activity_tutor_competition)

        // Without the extra the method returns once the layout is set, and none of the setup below
        // runs.
        val data: Question = intent.getParcelableExtra<Question>("DATA_PARCELABLE") ?: return
        question = data
        // The !! throws if the question carries no competition info.
        singleAnswer = question.competitionInfoData!!.competitionAnswerList.size == 1

        // The observers are attached before the countdown starts, so remaining-time updates reach
        // the adapter.
        observeViewModel(viewModel)
        viewModel.question = question

        setupContent()
        setupActionBar()

        viewModel.startCountDownRemainTime()
        lifecycle.addObserver(viewModel)
    }

    override fun onDestroy() {
        // One of the state methods may already have removed this listener; removing it a second
        // time has no effect.
        findViewById<RecyclerView>(ViewIds.recyclerView).removeOnScrollListener(scrollListener)
        super.onDestroy()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(MenuRes.menu_report_incorrect_answer, menu)

        // The whole title is passed as the highlight, so the full label is coloured red.
        reportMenuItem = menu.findItem(ViewIds.action_report_incorrect)?.also {
            it.isVisible = false
            val title = it.title.toString()
            it.title = getHighlightedString(title, title, ColorRes2.red100, false)
        }

        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                true
            }
            // Reachable only after the wrong-answer state has shown the item.
            ViewIds.action_report_incorrect -> {
                viewModel.reportWrongAnswer()
                true
            }
            else -> {
                super.onOptionsItemSelected(item)
            }
        }
    }

    override fun onBroadcastReceived(context: Context, intent: Intent) {
        when (intent?.action) {
            "COMPETITION_STATUS_CHANGED" -> {
                // A broadcast without a message is ignored.
                val message = intent.getParcelableExtra<CompetitionPubnubMessage>("BUNDLE_PUBNUB_MESSAGE") ?: return
                viewModel.handlePubnubMessage(message)
            }
        }
    }

    private fun observeViewModel(viewModel: TutorCompetitionViewModel) {
        viewModel.errorMsgEvent.observe(this, Observer { showErrorDialog(this, it) })
        viewModel.noInternetEvent.observe(this, Observer { showNoInternetDialog(this) })
        // A null time text is shown as empty.
        viewModel.remainTimeTextChangedEvent.observe(this, Observer { updateRemainTime(it ?: "") })
        viewModel.answerCorrectEvent.observe(this, Observer { showAnswerCorrectDialog() })
        viewModel.answerWrongEvent.observe(this, Observer {
            showWrongAnswerState()
            showAnswerWrongDialog()
        })
        viewModel.questionTakenByOtherEvent.observe(this, Observer {
            showTakenByOtherState()
            // A missing taken-by value falls back to 0L.
            showTakenByOtherDialog(it ?: 0L)
        })
        viewModel.timesUpEvent.observe(this, Observer {
            showTimesUpState()
            showTimesUpDialog()
        })
        // The dialog is closed and the pick is broadcast first, with id 0 when the question is
        // null. The chatroom opens only for a non-null question, but the screen finishes in every
        // case.
        viewModel.enterChatroomEvent.observe(this, Observer {
            (supportFragmentManager.findFragmentByTag(dialogTag) as? CompetitionResultDialog)?.dismiss()
            BroadcastSender.sendTutorOpenQuestionPicked(it?.id ?: 0)
            it?.let { enterChatroom(it) }
            finish()
        })
        viewModel.reportSuccessEvent.observe(this, Observer {
            makeToast(this, getString(StringResourceIds.preset_tutor_result_report_hint)).show()
        })
        viewModel.dismissDialogEvnet.observe(this, Observer {
            (supportFragmentManager.findFragmentByTag(dialogTag) as? CompetitionResultDialog)?.dismiss()
        })
    }

    private fun setupActionBar() {
        supportActionBar?.apply {
            // This sets the activity title, which the action bar displays; it is skipped when
            // there is no support action bar.
            this@TutorCompetitionActivity.title = getString(
                if (singleAnswer) StringResourceIds.preset_tutor_solve_title1 else StringResourceIds.preset_tutor_solve_title2
            )

            setDisplayHomeAsUpEnabled(true)
            setHomeAsUpIndicator(DrawableIds.ic_arrow_back_black_24dp)
        }
    }

    private fun setupContent() {
        findViewById<RecyclerView>(ViewIds.recyclerView).apply {
            // The listener ties the answer button's enabled state to the adapter's option
            // selection.
            adapter = CompetitionQuestionAdapter(question, singleAnswer).apply {
                listener = (object : CompetitionQuestionAdapter.OptionListener {
                    override fun onAnswerBtnEnableChanged(isEnable: Boolean) {
                        this@TutorCompetitionActivity.findViewById<GallaraCommonButton>(ViewIds.answerBtn).isEnabled = isEnable
                    }

                    override fun onQuestionImageClick(url: String) {
                        val intent = Intent(this@TutorCompetitionActivity, PhotoViewerActivity::class.java)
                        intent.putExtra("STRING_IMAGE_URL", url)
                        this@TutorCompetitionActivity.startActivity(intent)
                    }
                })
            }

            addOnScrollListener(scrollListener)
        }

        findViewById<GallaraCommonButton>(ViewIds.answerBtn).setOnClickListener {
            // Sends the positions selected in the adapter; the cast relies on the adapter that
            // setupContent set.
            viewModel.answer((findViewById<RecyclerView>(ViewIds.recyclerView).adapter as CompetitionQuestionAdapter).getAnswerPosList())
        }

        // Sets the arrow's starting state before any scroll event arrives.
        updateMoreArrowVisibility()
    }

    private fun showAnswerCorrectDialog() {
        showResultDialog("TYPE_ANSWER_CORRECT")
    }

    private fun showAnswerWrongDialog() {
        showResultDialog("TYPE_ANSWER_WRONG")
    }

    /**
     * On a wrong answer, reporting is offered, the arrow and the button are removed, and correct
     * answers stay hidden (false).
     */
    private fun showWrongAnswerState() {
        reportMenuItem?.isVisible = true

        intArrayOf(ViewIds.moreArrow, ViewIds.answerBtn).forEach { findViewById<View>(it).visibility = View.GONE }

        hideAdapterTime()
        findViewById<RecyclerView>(ViewIds.recyclerView).removeOnScrollListener(scrollListener)

        updateAnswerVisibility(false)
    }

    private fun showResultDialog(type: String, takenBy: Long = 0L) {
        val f = supportFragmentManager.findFragmentByTag(dialogTag)
        // A new dialog is created only when none is registered under the tag, so repeated events
        // show one dialog.
        if (f as? CompetitionResultDialog == null) {
            CompetitionResultDialog.newInstance(type, takenBy).show(supportFragmentManager, dialogTag)
        }
    }

    private fun updateAnswerVisibility(isShowAnswer: Boolean) {
        (findViewById<RecyclerView>(ViewIds.recyclerView).adapter as CompetitionQuestionAdapter).showCorrectAndWrongAnswers(isShowAnswer)
    }

    private fun showTakenByOtherDialog(takenBy: Long) {
        showResultDialog("TYPE_TAKEN_BY_OTHER", takenBy)
    }

    /**
     * Same as the wrong state except that the answers are revealed and the report item stays
     * hidden.
     */
    private fun showTakenByOtherState() {
        intArrayOf(ViewIds.moreArrow, ViewIds.answerBtn).forEach { findViewById<View>(it).visibility = View.GONE }

        hideAdapterTime()
        findViewById<RecyclerView>(ViewIds.recyclerView).removeOnScrollListener(scrollListener)

        updateAnswerVisibility(true)
    }

    private fun showTimesUpDialog() {
        showResultDialog("TYPE_TIMES_UP")
    }

    /**
     * Unlike the other states, the button stays visible and enabled with the expired label, and a
     * click still calls viewModel.answer.
     */
    private fun showTimesUpState() {
        findViewById<ImageView>(ViewIds.moreArrow).visibility = View.GONE

        findViewById<GallaraCommonButton>(ViewIds.answerBtn).text = getString(StringResourceIds.preset_tutor_expired_btn)
        findViewById<GallaraCommonButton>(ViewIds.answerBtn).isEnabled = true

        hideAdapterTime()
        findViewById<RecyclerView>(ViewIds.recyclerView).removeOnScrollListener(scrollListener)

        updateAnswerVisibility(true)
    }

    private fun updateMoreArrowVisibility() {
        findViewById<ImageView>(ViewIds.moreArrow).visibleIf(hasMoreBelow())
    }

    private fun updateRemainTime(remainTime: String) {
        (findViewById<RecyclerView>(ViewIds.recyclerView).adapter as CompetitionQuestionAdapter).updateRemainTime(remainTime)
    }

    private fun hasMoreBelow(): Boolean {
        val layoutManager = findViewById<RecyclerView>(ViewIds.recyclerView).layoutManager as? LinearLayoutManager
        // With 10 items, a last fully visible position of 6 gives true and 9 gives false. When no
        // item is fully visible the result is -1, which also gives true. An empty list gives -1
        // against -1, so the result is false.
        return layoutManager != null && layoutManager.findLastCompletelyVisibleItemPosition() != layoutManager.itemCount - 1
    }

    private fun hideAdapterTime() {
        (findViewById<RecyclerView>(ViewIds.recyclerView).adapter as CompetitionQuestionAdapter).hideTime()
    }

    private fun enterChatroom(question: Question) {
        ChatroomActivity.startQuestionRoomActivity(this, question)
    }
}
