/*
 * Lets the user pick a different tutor for a question and returns the choice to the caller. start
 * launches it for a result, passing the question, subject and current tutor ids as extras.
 * TalnoToState turns those extras into the view model's configuration. The user picks one tutor in
 * a single-select list, and the ask button calls confirm. A successful reassign bundle is shown as
 * a toast and returned as the result. The bottom loading view offers retry. Dismissing the bottom
 * sheet closes the screen without a result.
 */
package co.drasalix.gallara.feature.home.talnoto

import android.app.Activity
import android.app.ActivityOptions
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import architecture.ViewModelFactory
import app.asking.QuestionTutorAdapter
import app.base.BaseActivity
import co.drasalix.gallara.feature.home.BottomSheet
import co.drasalix.gallara.feature.qa.asking.BaseBottomLoadingView
import co.drasalix.gallara.view.GallaraCommonButton
import co.gallara.datamodel.model.account.AlteRel
import co.gallara.datamodel.model.question.chat.Question
import talnoto.TalnoToViewModel
import talnoto.SingleSelectAdapter
import app.resources.ColorRes2 as ColorIds
import app.resources.LayoutIds
import app.resources.StringResourceIds
import app.resources.ViewIds
import app.ui2.dp
import app.ui2.visibleIf
import app.ui3.makeToast
import app.ui3.openStaticTutorProfile

class TalnoToActivity : BaseActivity() {

    companion object {

        /**
         * These keys serve both the launch extras and the result bundle; finishWithTutor reads
         * TUTOR_NAME from that bundle.
         */
        const val QUESTION_ID = "QUESTION_ID"
        const val SUBJECT_ID = "SUBJECT_ID"
        const val CURRENT_TUTOR = "CURRENT_TUTOR"
        const val TUTOR_ID = "TUTOR_ID"
        const val TUTOR_NAME = "TUTOR_NAME"

        /**
         * A question with no subject or no answering tutor stores -1 for that id.
         */
        private fun buildArguments(question: Question) = Bundle().apply {
            putInt(SUBJECT_ID, question.subject?.id ?: -1)
            putInt(QUESTION_ID, question.id)
            putInt(CURRENT_TUTOR, question.answeredBy?.id ?: -1)
        }

        fun start(caller: Fragment, question: Question?) {
            start(caller.requireActivity(), question)
        }

        fun start(activity: Activity, question: Question?) {
            // A null question starts nothing.
            if (question == null) return
            val intent = Intent(activity, TalnoToActivity::class.java).apply {
                putExtras(buildArguments(question))
            }
            // Request code 11; on success the caller gets RESULT_OK with the bundle from
            // finishWithTutor.
            activity.startActivityForResult(
                intent,
                11,
                ActivityOptions.makeSceneTransitionAnimation(activity).toBundle()
            )
        }
    }

    /**
     * The factory passes the application and a TalnoToState read from the intent the first time
     * onCreate touches the view model.
     */
    private val viewModel: TalnoToViewModel by lazy {
        val savedState = TalnoToState(this)
        ViewModelProvider(
            this,
            ViewModelFactory {
                TalnoToViewModel(application, savedState)
            }
        ).get(TalnoToViewModel::class.java)
    }

    /**
     * Bundle.getInt returns 0 for a missing key, so the -1 fallbacks apply only when the intent
     * has no extras at all.
     */
    private class TalnoToState(activity: TalnoToActivity) :
        TalnoToViewModel.Config {

        override val questionId: Int =
            activity.intent.extras?.getInt(QUESTION_ID) ?: -1

        override val currentTutorId: Int =
            activity.intent.extras?.getInt(CURRENT_TUTOR) ?: -1

        override val subjectId: Int =
            activity.intent.extras?.getInt(SUBJECT_ID) ?: -1

        /**
         * These settings are fixed for this screen and do not come from the intent.
         */
        override val selectedTutor: AlteRel? = null
        override val isAskPublicEnabled: Boolean = true
        override val isAutoPublishEnabled: Boolean = false
        override val isAutoPublishChecked: Boolean = false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutIds.activity_reselect_tutor)

        findViewById<RecyclerView>(ViewIds.recyclerView).apply {
            layoutManager = LinearLayoutManager(this@TalnoToActivity)
            // The adapter is seeded with the current tutor id, and every row selection is
            // forwarded to viewModel.select.
            val adapter = SingleSelectAdapter(viewModel.currentTutorId)
            adapter.selectTutorAction = { tutor -> viewModel.select(tutor) }
            setAdapter(adapter)
            // With no item animator, selection changes redraw rows without the default change
            // animation.
            itemAnimator = null
            addItemDecoration(QuestionTutorAdapter.DividerDecoration)
        }

        findViewById<BottomSheet>(ViewIds.bottomSheet)
            .registerCallback(object : BottomSheet.Callbacks {
                override fun onSheetDismissed() {
                    // No result is set here, so the caller sees the default canceled result.
                    finishAfterTransition()
                }
            })
        findViewById<GallaraCommonButton>(ViewIds.askButton).apply {
            setOnClickListener { viewModel.confirm() }
        }

        findViewById<BaseBottomLoadingView>(ViewIds.baseBottomLoading).apply {
            setup(this@TalnoToActivity, viewModel) { viewModel.retry() }
        }

        // start is called before the observers are attached.
        viewModel.start()
        observeViewModel(viewModel)
    }

    /**
     * Fades the list in: it starts 20 px low and transparent, then after an 80 ms delay slides up
     * to full opacity.
     */
    fun onSuccess() {
        findViewById<RecyclerView>(ViewIds.recyclerView).apply {
            animateIn(this)
        }
    }

    private fun resolveColor(@ColorRes colorRes: Int) = app.ui3.getColor(colorRes)

    private fun observeViewModel(viewModel: TalnoToViewModel) {
        viewModel.selected.observe(this, Observer {
            // The button is grey while no tutor is selected and blue once one is; its padding is
            // reapplied on every change.
            if (it == null) {
                findViewById<GallaraCommonButton>(ViewIds.askButton).apply {
                    setBackgroundTouchColor(resolveColor(ColorIds.text40), resolveColor(ColorIds.text40))
                }
            } else {
                findViewById<GallaraCommonButton>(ViewIds.askButton).apply {
                    setBackgroundTouchColor(resolveColor(ColorIds.blue100), resolveColor(ColorIds.blue120))
                }
            }
            findViewById<GallaraCommonButton>(ViewIds.askButton).apply {
                setContentPadding(0, dp(12), 0, dp(12))
            }
        })
        viewModel.reassignSuccess.observe(this, Observer { extra ->
            extra?.let { finishWithTutor(it) }
        })
        viewModel.dataLoaded.observe(this, Observer {
            findViewById<RecyclerView>(ViewIds.recyclerView).apply {
                (adapter as QuestionTutorAdapter)
                    .setData(viewModel.uiModels)
            }
        })
        viewModel.openProfileEvent.observe(this, Observer {
            it?.let {
                // A user id of zero or less opens no profile.
                val tutorId = it.userId.takeIf { it > 0 }
                tutorId?.let {
                    openStaticTutorProfile(this, it)
                }
            }
        })
        viewModel.showTutorListEvent.observe(this, Observer {
            // Shows the top bar, list, gradient and ask button together.
            listOf<View>(
                findViewById<View>(ViewIds.topBar),
                findViewById<RecyclerView>(ViewIds.recyclerView),
                findViewById<View>(ViewIds.bottomGradient),
                findViewById<GallaraCommonButton>(ViewIds.askButton)
            ).forEach { it.visibility = View.VISIBLE }
        })
        viewModel.getLoadingStateEvent().observe(this, Observer { state ->
            findViewById<TextView>(ViewIds.talnoToTitle).visibleIf(state == 2)
        })
    }

    private fun finishWithTutor(bundle: Bundle) {
        // A missing name gives an empty string in the toast. The whole bundle is then returned as
        // the result extras.
        makeToast(this, getString(
            StringResourceIds.changed_to_another_tutor_msg,
            bundle.getString(TUTOR_NAME, "")
        )).show()

        val intent = Intent().apply {
            putExtras(bundle)
        }
        setResult(Activity.RESULT_OK, intent)
        finishAfterTransition()
    }

    private fun animateIn(view: View) {
        view.translationY = 20f
        view.alpha = 0f
        view.animate()
            .setStartDelay(80)
            .translationY(0f)
            .alpha(1f)
            .start()
    }
}
