/*
 * Shows a subtopic's concept cards in a list and turns taps on them into quiz launches.
 * onViewCreated gets a view model shared at activity scope and forwards its bookmark-size event to
 * the adapter. It then builds the adapter, passing the card image and color from the arguments.
 * Concept and bookmark taps go through considerExplore before reaching the view model. Screen
 * tracking runs from both onResume and setUserVisibleHint, and only once the page is visible and
 * the view model exists.
 */
package co.drasalix.gallara.feature.quiz.simpleui.subtopic

import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import co.drasalix.gallara.databinding.FragmentConceptBinding
import co.drasalix.gallara.feature.quiz.simpleui.common.SimpleUIGa
import co.drasalix.gallara.fragment.BaseFragment
import co.drasalix.gallara.util.Explore
import co.gallara.datamodel.model.simpleui.Concept

private const val KEY_CARD_IMAGE = "CARD_IMAGE"
private const val KEY_CARD_COLOR = "CARD_COLOR"

class ConceptFragment : BaseFragment() {

    /**
     * Assigned in onViewCreated. trackScreenIfNeed checks isInitialized because a visibility
     * callback can arrive before that.
     */
    private lateinit var viewModel: SubtopicContentViewModel

    private lateinit var binding: FragmentConceptBinding

    private var adapter: TelvoVelAdapter? = null

    companion object {
        @JvmStatic
        fun newInstance(extras: Bundle): ConceptFragment {
            return ConceptFragment().apply {
                arguments = extras
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentConceptBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // activity!! throws when the fragment is detached. Because the view model comes from the
        // activity, it is shared with anything else in that activity that requests
        // SubtopicContentViewModel.
        this@ConceptFragment.activity!!.also { activity ->
            viewModel = ViewModelProviders.of(activity).get(SubtopicContentViewModel::class.java).apply {

                // Observing with viewLifecycleOwner ties the updates to this view's lifetime. The
                // safe call skips a size that arrives while the adapter is unset.
                updateBookmarkSizeEvent.observe(viewLifecycleOwner, Observer { it?.let { size -> adapter?.setBookmarkSize(size) } })
            }

            binding.setViewModel(viewModel)

            adapter = object : TelvoVelAdapter() {
                override fun onConceptClick(concept: Concept) {
                    considerExplore {
                        viewModel.takeClassicQuiz(context, concept)
                    }
                }

                override fun onBookmarkClick() {
                    considerExplore {
                        viewModel.takeBookmarkQuiz(context)
                    }
                }
            }


            binding.recyclerView.adapter = adapter?.also { adapter ->
                arguments?.also { bundle ->
                    bundle.getByteArray(KEY_CARD_IMAGE)!!.also {
                        adapter.setCardImage(
                                BitmapFactory.decodeByteArray(it, 0, it.size),
                                bundle.getInt(KEY_CARD_COLOR)
                        )
                    }
                }
            }
        }


    }

    /**
     * Hands action to Explore.doIfExploreModeOff along with the host activity. Nothing runs while
     * no activity is attached.
     */
    fun considerExplore(action: () -> Unit) {
        activity?.apply {
            Explore.doIfExploreModeOff(this) {
                action()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        trackScreenIfNeed()
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        trackScreenIfNeed()
    }

    private fun trackScreenIfNeed() {
        // Both resume and visibility changes call this. The guard keeps it from reading viewModel
        // before onViewCreated.
        if (userVisibleHint && ::viewModel.isInitialized) {
            SimpleUIGa.trackSubtopicContentScreen(
                    viewModel.subjectName,
                    "QUIZZES",
                    viewModel.subtopicName
            )
        }
    }
}
