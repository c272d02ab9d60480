/*
 * Shows one Subject's subtopics as a list, reading the Subject from the arguments bundle that
 * newInstance fills. On view creation it passes the subject's background color and card image
 * string to the ViewModel, then builds a list adapter whose clicks open subtopic content through
 * the ViewModel. Broadcasts for the two registered actions go to the ViewModel, and its
 * updateDataEvent makes the whole list redraw. Screen tracking is attempted on resume, on hide
 * changes and on visibility hint changes, but it is sent only when this page and its parent are
 * both visible.
 */
package co.drasalix.gallara.feature.quiz.simpleui.home

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import co.drasalix.gallara.databinding.FragmentQuizSubjectPageBinding
import co.drasalix.gallara.feature.quiz.simpleui.common.SimpleUIGa
import co.drasalix.gallara.fragment.BaseFragment
import co.gallara.datamodel.model.simpleui.Subject
import co.gallara.datamodel.model.simpleui.Subtopic

class QuizSubjectPageFragment : BaseFragment() {
    private lateinit var binding: FragmentQuizSubjectPageBinding
    private lateinit var viewModel: QuizSubjectPageViewModel
    /**
     * Kept after onViewCreated so the tracking calls and subtopic clicks can read the description.
     */
    private var subject: Subject? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentQuizSubjectPageBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewModel = obtainViewModel()
        // The key must match the one newInstance writes. With no arguments or a null value, no
        // color or image is set and the adapter gets the null list that getTopicList returns.
        val data = arguments?.getParcelable<Subject>("DATA_PARCELABLE")
        data?.let {
            arguments?.run {
                viewModel.setCardBackgroundColor(data.bgColor)
                viewModel.setCardImg(data.cardImg)
            }
        }
        this.subject = data
        observeEvents(viewModel)
        binding.recyclerview.adapter = object :
            QuizSimpleSubtopicAdapter(viewModel.cardBackgroundColor) {
            override fun onSubtopicClick(subtopic: Subtopic) {
                // Passes an empty string when there is no subject or no description.
                viewModel.startSubjectContentActivity(context, subtopic, subject?.description ?: "")
            }
        }.apply { setData(viewModel.getTopicList(data)) }
    }

    override fun onResume() {
        super.onResume()
        // Lets a bookmark change that arrived earlier refresh the list, but only while the page is
        // shown.
        if (userVisibleHint && parentVisibleState) viewModel.onResume()
        subject?.run { trackScreenIfNeed(this) }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        subject?.run { trackScreenIfNeed(this) }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        subject?.run { trackScreenIfNeed(this) }
    }

    override fun registerCreateReceivers() {
        registerOnCreateEvent("VIEW_UPDATE_CONCEPT_CHECKED")
        registerOnCreateEvent("VIEW_UPDATE_QUIZ_BOOKMARK")
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        // Returns the same ViewModel that is scoped to this fragment, so a broadcast updates the
        // state that the list observes.
        obtainViewModel().handleBroadcastResult(intent)
    }

    /**
     * A page with no parent fragment counts as not visible, so it never tracks and never runs the
     * ViewModel's onResume.
     */
    private val parentVisibleState: Boolean
        get() {
            if (parentFragment != null) {
                return parentFragment!!.isVisible
            }
            return false
        }

    // Screen is tracked only when both this page and its parent are visible
    private fun trackScreenIfNeed(subject: Subject) {
        if (userVisibleHint && parentVisibleState) {
            SimpleUIGa.trackSubjectScreen(subject.description)
        }
    }

    private fun obtainViewModel(): QuizSubjectPageViewModel {
        return ViewModelProviders.of(this).get(QuizSubjectPageViewModel::class.java)
    }

    private fun observeEvents(viewModel: QuizSubjectPageViewModel) {
        // Any event redraws every row through the adapter that was set in onViewCreated.
        viewModel.updateDataEvent.observe(
            this,
            Observer { (binding.recyclerview.adapter as QuizSimpleSubtopicAdapter).notifyDataSetChanged() })
    }

    companion object {
        @JvmStatic
        fun newInstance(quiz: Subject?): QuizSubjectPageFragment {
            val fragment = QuizSubjectPageFragment()
            val args = Bundle()
            // A null quiz is stored as null, so onViewCreated treats it as having no data.
            args.putParcelable("DATA_PARCELABLE", quiz)
            fragment.arguments = args

            return fragment
        }
    }
}
