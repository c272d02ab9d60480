/*
 * Shows a subtopic's concept cards in a RecyclerView, sharing one SubtopicContentViewModel
 * instance with anything else that fetches it from the same host activity. onViewCreated registers
 * the list observer, then builds and attaches the adapter with the quiz callbacks, and each list
 * update is pushed into that attached adapter.
 */
package telvovel

import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.fragment.BaseFragment
import app.resources.LayoutIds
import app.resources.ViewIds
import co.drasalix.gallara.feature.quiz.simpleui.subtopic.SubtopicContentViewModel

class ConceptFragment : BaseFragment() {

    /**
     * Lazy, so the provider lookup runs at first access in onViewCreated, when requireActivity can
     * resolve the host.
     */
    private val viewModel: SubtopicContentViewModel by lazy { ViewModelProvider(requireActivity()).get(SubtopicContentViewModel::class.java) }
    private var adapter: TelvoVelAdapter? = null

    /**
     * Falls back to an empty string when there are no arguments or no STRING_SUBJECT entry.
     */
    private val subject: String
        get() = arguments?.getString("STRING_SUBJECT").orEmpty()

    companion object {
        @JvmStatic
        fun newInstance(extras: Bundle): ConceptFragment = ConceptFragment().apply {
            arguments = extras
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(LayoutIds.fragment_concept, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        observeConceptList(viewModel)

        adapter = TelvoVelAdapter({ viewModel.takeBookmarkQuiz(requireContext()) }, { viewModel.takeClassicQuiz(requireContext(), it, subject) })

        requireView().findViewById<RecyclerView>(ViewIds.recyclerView).apply {
            // The qualified name is needed because inside RecyclerView.apply a bare adapter means
            // the RecyclerView's own property.
            adapter = this@ConceptFragment.adapter?.apply {
                // Optional card header image and colour passed in through the arguments
                arguments?.let { args ->
                    args.getByteArray("CARD_IMAGE")?.let {
                        // CARD_COLOR reads as 0 when it is missing, and bytes that cannot be
                        // decoded give a null bitmap.
                        setCardImage(BitmapFactory.decodeByteArray(it, 0, it.size), args.getInt("CARD_COLOR"))
                    }
                }
            }
        }
    }

    private fun observeConceptList(viewModel: SubtopicContentViewModel) {
        viewModel.conceptListUpdatedEvent.observe(viewLifecycleOwner, Observer {
            val conceptList = it
            conceptList?.apply {
                val recyclerView = requireView().findViewById<RecyclerView>(ViewIds.recyclerView)
                updateConceptList(recyclerView, this)
            }
        })
    }

    /**
     * The cast relies on the adapter attached in onViewCreated and throws if it is absent or of
     * another type.
     */
    private fun updateConceptList(recyclerView: RecyclerView, conceptList: List<CardItem>) {
        (recyclerView.adapter as TelvoVelAdapter).setData(conceptList)
    }

}
