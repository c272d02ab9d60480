/*
 * Bottom sheet that lists the tips of one topic, received as a parcelable argument through
 * newInstance. onViewCreated fills the title and a StudyTipAdapter from that topic and forwards
 * tip clicks to a view model scoped to the activity. It then observes that view model's update
 * event, which replaces the adapter's list. Without the argument, the sheet dismisses itself.
 */
package dordemex

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.fragment.BaseBottomSheetDialogFragment
import app.resources.ColorIds
import app.resources.LayoutIds
import app.resources.ViewIds
import co.drasalix.gallara.view.SpacingItemDecoration
import app.ui2.dp
import app.ui3.getColor
import co.gallara.datamodel.model.dordemex.StudyTipTopic
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

internal class StudyTipsFragment : BaseBottomSheetDialogFragment() {

    /**
     * Fetched from the activity, so the instance is shared with everything else that obtains it
     * from the same activity.
     */
    private val viewModel: DordeMexRoomViewModel by lazy {
        ViewModelProvider(requireActivity()).get(DordeMexRoomViewModel::class.java)
    }

    companion object {
        fun newInstance(studyTipTopic: StudyTipTopic): StudyTipsFragment {
            return StudyTipsFragment().apply {
                arguments = Bundle().apply {
                    // This key must match the one read in onViewCreated.
                    putParcelable("DATA_PARCELABLE", studyTipTopic)
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(LayoutIds.fragment_study_tips, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A missing topic dismisses the sheet before any view is filled.
        val studyTipTopic = arguments?.getParcelable<StudyTipTopic>("DATA_PARCELABLE")
            ?: return dismiss()

        requireView().apply {
            findViewById<TextView>(ViewIds.title).text = studyTipTopic.name

            findViewById<RecyclerView>(ViewIds.recyclerView).apply {
                adapter = StudyTipAdapter { studyTip ->
                    viewModel.onStudyTipClick(studyTip)
                }.apply {
                    setData(studyTipTopic.studyTips)
                }

                // Adds 6dp of spacing on each of the four sides of the tip items.
                addItemDecoration(SpacingItemDecoration(6.dp(), 6.dp(), 6.dp(), 6.dp()))
            }
        }

        observeStudyTipUpdates(viewModel)
    }

    /**
     * Makes the sheet's container transparent and opens the sheet fully expanded.
     */
    override fun BottomSheetDialog.setup(layout: FrameLayout) {
        layout.setBackgroundColor(getColor(ColorIds.transparent))
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
    }

    private fun observeStudyTipUpdates(viewModel: DordeMexRoomViewModel) {
        viewModel.updateStudyTipsDialogEvent.observe(
            this,
            Observer {
                // Null events are ignored; the cast relies on onViewCreated having set a
                // StudyTipAdapter on this list.
                it?.let {
                    (requireView().findViewById<RecyclerView>(ViewIds.recyclerView).adapter as StudyTipAdapter)
                        .setData(it.studyTips)
                }
            }
        )
    }
}
