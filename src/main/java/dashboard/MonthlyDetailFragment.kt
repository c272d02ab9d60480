/*
 * Shows one month's learning statistics and lets the user open that month's finished questions.
 * The factory stores yearMonth in the arguments, and onViewCreated reads it back, wires the click
 * handlers and starts loading. loadStatistics shows the spinner and observes the activity-scoped
 * DashboardViewModel. handleStatisticsResult then shows either the content or the no-internet
 * group, and showStatistics fills the texts, the bar chart and the SubjectListAdapter. Tapping the
 * arrow collapses or expands the subject list and rotates the arrow to match.
 */
package dashboard

import android.animation.ObjectAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.ScrollView
import android.widget.TextView

import androidx.constraintlayout.widget.Group
import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import androidx.lifecycle.ViewModelProvider

import app.architecture.Result
import app.architecture.ApiException
import app.fennelix.QuestionListType
import app.fragment.BaseFragment
import app.resources.ColorRes2
import app.resources.LayoutIds
import app.resources.ViewIds
import app.ui2.ViewUtils
import app.ui2.startActivity
import app.ui3.getColor
import app.ui3.showErrorDialog

import co.drasalix.gallara.feature.tutor.earningsreport.MonthlyQuestionsActivity
import co.drasalix.gallara.view.StudentLearningBarChart
import co.gallara.datamodel.model.question.QuestionState
import co.gallara.datamodel.model.question.QuestionType
import co.gallara.datamodel.model.student.dashboard.LearningReport

class MonthlyDetailFragment : BaseFragment() {

    companion object {
        /**
         * onViewCreated reads the month back under the same key; without it the fragment attaches
         * no handlers and never loads.
         */
        fun newInstance(yearMonth: String): MonthlyDetailFragment {
            return MonthlyDetailFragment().apply {
                arguments = Bundle().apply {
                    putString("KEY_YEAR_MONTH", yearMonth)
                }
            }
        }
    }

    /**
     * The ViewModel is scoped to the host activity, so it is shared with that activity's other
     * users. activity!! throws if this is first read while the fragment is detached.
     */
    private val viewModel: DashboardViewModel by lazy {
        ViewModelProvider(activity!!).get(DashboardViewModel::class.java)
    }
    /**
     * Set in onViewCreated after the month argument is found. Reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var adapter: SubjectListAdapter
    private lateinit var yearMonth: String

    private fun showStatistics(data: LearningReport.StatisticsData) {
        requireView().findViewById<TextView>(ViewIds.questionCount).text = data.solved.toString()

        // An empty subject list greys the count, disables the history link and hides the subject
        // group.
        val isEmptyData = data.subjects.isEmpty()
        requireView().findViewById<TextView>(ViewIds.questionCount).setTextColor(getColor(if (isEmptyData) ColorRes2.text60 else ColorRes2.blue100))
        requireView().findViewById<TextView>(ViewIds.history).setTextColor(getColor(if (isEmptyData) ColorRes2.text60 else ColorRes2.blue100))
        requireView().findViewById<TextView>(ViewIds.history).isEnabled = !isEmptyData

        ViewUtils.visibleIf(requireView().findViewById<Group>(ViewIds.subjectsGroup), !isEmptyData)
        // The arrow appears only when there are more rows than SubjectListAdapter.COLLAPSE_COUNT
        // (3), the only case where the list is collapsed.
        ViewUtils.visibleIf(requireView().findViewById<ImageView>(ViewIds.subjectArrow), data.subjects.size > 3)

        adapter.setData(data.subjects)
        requireView().findViewById<StudentLearningBarChart>(ViewIds.barChart).setData(data.graphs)
    }

    /**
     * Hides both the content and the error view before showing the spinner, so only one of the
     * three is visible until a result arrives.
     */
    private fun loadStatistics(yearMonth: String) {
        requireView().findViewById<ScrollView>(ViewIds.content).visibility = View.GONE
        requireView().findViewById<Group>(ViewIds.no_internet_view).visibility = View.GONE
        requireView().findViewById<ProgressBar>(ViewIds.loading).visibility = View.VISIBLE

        // Each call gets a fresh LiveData, so a retry starts a new request rather than replaying
        // the old result.
        viewModel.getStatisticsData(yearMonth).observe(viewLifecycleOwner) {
            if (it != null) {
                handleStatisticsResult(it)
            }
        }
    }

    private fun handleStatisticsResult(result: Result<LearningReport.StatisticsData>) {
        // The spinner is hidden on every result, including Loading, which otherwise changes
        // nothing.
        requireView().findViewById<ProgressBar>(ViewIds.loading).visibility = View.GONE

        when (result) {
            is Result.Success -> {
                requireView().findViewById<ScrollView>(ViewIds.content).visibility = View.VISIBLE
                showStatistics(result.data)
            }
            is Result.Failure -> {
                requireView().findViewById<Group>(ViewIds.no_internet_view).visibility = View.VISIBLE

                // Any failure shows the retry view, but only an ApiException also raises a dialog
                // with its message.
                if (result.exception is ApiException)
                    activity!!.showErrorDialog(
                        result.exception.message
                    )
            }
            is Result.Loading -> Unit
        }
    }

    private fun onRetryClick(view: View) {
        // Retrying reuses the month stored in onViewCreated.
        loadStatistics(yearMonth)
    }

    private fun onHistoryClick(view: View) {
        openMonthlyQuestions()
    }

    private fun onSubjectArrowClick(view: View) {
        // The toggle runs first, so the arrow animates toward the new state.
        adapter.toggleExpanded()
        val arrow = requireView().findViewById<ImageView>(ViewIds.subjectArrow)
        animateArrow(arrow, adapter.isExpanded)
    }

    private fun openMonthlyQuestions() {
        // The question list type carries this month, NORMAL questions and VALID state, and is
        // passed to MonthlyQuestionsActivity as a bundle.
        startActivity(
            MonthlyQuestionsActivity::class.java,
            QuestionListType.MonthlyFinished(
                yearMonth,
                QuestionType.NORMAL,
                QuestionState.VALID
            ).toBundle()
        )
    }

    private fun animateArrow(view: View, isExpanded: Boolean) {
        // Expanding rotates the arrow from 0° to 180° and collapsing rotates it from 180° back to
        // 0°, each over 300 ms.
        ObjectAnimator.ofFloat(view, "rotation", if (isExpanded) 0f else 180f, if (isExpanded) 180f else 0f).apply {
            duration = 300
            interpolator = FastOutSlowInInterpolator()
            start()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(LayoutIds.fragment_dashboard_monthly_detail, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // If the month argument is missing, no handlers are attached and nothing loads.
        yearMonth = arguments?.getString("KEY_YEAR_MONTH") ?: return

        requireView().findViewById<ImageView>(ViewIds.no_internet_icon).setOnClickListener(::onRetryClick)
        requireView().findViewById<TextView>(ViewIds.history).setOnClickListener(::onHistoryClick)
        requireView().findViewById<ImageView>(ViewIds.subjectArrow).setOnClickListener(::onSubjectArrowClick)

        // The adapter is created before loading starts, so showStatistics can always call setData
        // on it.
        adapter = SubjectListAdapter(requireView().findViewById(ViewIds.subjects))
        loadStatistics(yearMonth)
    }
}
