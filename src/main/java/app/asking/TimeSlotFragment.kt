/*
 * Bottom sheet that lists either a subject's date slots, loaded through the view model, or the
 * time slots of one date slot passed in its arguments. Tapping a date opens a new instance of this
 * sheet for that date. Tapping a time stores it in the shared AskingViewModel. Either tap closes
 * the current sheet. Rows are highlighted against the time selection read once when the view is
 * created.
 */
package app.asking

import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.resources.R
import app.ui.decoration.DividerDecoration
import app.ui2.dp
import app.ui2.visibleIf
import app.ui3.getColor
import app.ui3.getDisplayDate
import app.ui3.getDisplayTime
import co.drasalix.gallara.feature.qa.asking.AskingActivity
import co.gallara.datamodel.model.classes.DateSlot
import co.gallara.datamodel.model.classes.DateTimeSlot
import co.gallara.datamodel.model.classes.TimeSlot
import kotlinx.android.synthetic.main.fragment_time_dialog.*

class TimeSlotFragment : BaseBottomSheetDialog() {

    // Scoped to the hosting AskingActivity, so every sheet shares one selection. Hosting it in any
    // other activity makes the cast throw.
    override val viewModel: AskingViewModel by lazy {
        ViewModelProvider(requireActivity() as AskingActivity).get(AskingViewModel::class.java)
    }
    private lateinit var adapter: TimeSlotAdapter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_time_dialog, container, false)
    }

    // Reveals the content after data arrives, and the list slides up 20px while fading in after an
    // 80ms delay.
    override fun onSuccess() {
        title.isVisible = true
        topBar.isVisible = true

        recyclerView.isVisible = true
        recyclerView.translationY = 20f
        recyclerView.alpha = 0f
        recyclerView.animate().setStartDelay(80L).translationY(0f).alpha(1f).start()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The current selection is passed once, so highlighting does not follow later changes
        // while this sheet is open.
        adapter = TimeSlotAdapter(viewModel.timeSelection.data).apply {
            // Because dismiss runs after both branches, a date tap replaces this sheet with the
            // one for that date.
            clickEvent = {
                when (it) {
                    is DateSlot -> newInstance(it).show(requireActivity().supportFragmentManager, null)
                    is TimeSlot -> viewModel.setTimeSlot(it)
                }
                dismiss()
            }
        }.also {
            recyclerView.adapter = it
        }

        // Dividers are inset 16dp on each side and are left out if the drawable cannot be loaded.
        ContextCompat.getDrawable(recyclerView.context, R.drawable.setting_divider)?.let { divider ->
            recyclerView.addItemDecoration(
                DividerDecoration(dp(16), dp(16), divider)
            )
        }

        // These keys must match those written by newInstance below.
        val dateSlot: DateSlot? = arguments?.getParcelable("DATA_PARCELABLE")
        // Bundle.getInt yields 0 for a missing key, so only a null arguments bundle reaches the
        // dismiss branch.
        val subjectId = arguments?.getInt("INT_SUBJECT_ID") ?: run {
            dismiss()
            return
        }

        // A given date slot lists its time slots; otherwise the subject's date slots are loaded
        if (dateSlot != null) {
            title.text = getString(R.string.tbqa_request_drop4)
            adapter.setData(dateSlot.timeSlot)
            onSuccess()
        } else {
            title.text = getString(R.string.tbqa_request_drop3)
            // Null emissions are ignored. The list fills only when a non-null result arrives.
            viewModel.getDateSlotsSuccessEvent.observe(this, Observer {
                it?.let {
                    adapter.setData(it.dateSlots)
                    onSuccess()
                }
            })
            viewModel.getDateSlots(subjectId)
        }

        // The retry action reloads date slots for the same subject id, whichever mode the sheet is
        // in.
        baseBottomLoading.setup(requireActivity(), viewModel) { viewModel.getDateSlots(subjectId) }
    }

    // timeSlot is the current selection. When it is null, no date row is highlighted.
    private class TimeSlotAdapter(private val timeSlot: TimeSlot?) : QuestionCurriculumAdapter<TimeSlotAdapter.TimeSlotViewHolder, DateTimeSlot>() {

        override fun initiateViewHolder(layout: View) = TimeSlotViewHolder(layout)

        /**
         * Slots match on start and end only. For example, a selected 10:00–11:00 highlights a date
         * whose slots include 10:00–11:00.
         */
        private fun hasMatchingTimeSlot(dateSlot: DateSlot, timeSlot: TimeSlot): Boolean {
            return dateSlot.timeSlot.any { date ->
                date.startsAt == timeSlot.startsAt && date.endsAt == timeSlot.endsAt
            }
        }

        override fun isSelected(data: DateTimeSlot): Boolean {
            return when (data) {
                is DateSlot -> timeSlot?.run { hasMatchingTimeSlot(data, this) } ?: false
                is TimeSlot -> data.startsAt == timeSlot?.startsAt && data.endsAt == timeSlot?.endsAt
            }
        }

        /**
         * Date rows show an arrow and never a tick. Time rows show a tick only when selected.
         */
        class TimeSlotViewHolder(itemView: View) : SelectableViewHolder<DateTimeSlot>(itemView) {

            override fun bindData(data: DateTimeSlot) {
                when (data) {
                    is DateSlot -> {
                        title.text = data.getDisplayDate()
                        title.applyStyle(isSelected)
                        tick.isVisible = false
                        arrow.isVisible = true
                    }
                    is TimeSlot -> {
                        title.text = data.getDisplayTime()
                        title.applyStyle(isSelected)
                        tick.visibleIf(isSelected)
                        arrow.isVisible = false
                    }
                }
            }

            /**
             * Selected rows use bold text100, and all others use normal text80.
             */
            private fun TextView.applyStyle(isSelected: Boolean) {
                setTypeface(null, if (isSelected) Typeface.BOLD else Typeface.NORMAL)
                setTextColor(getColor(if (isSelected) R.color.text100 else R.color.text80))
            }
        }
    }

    companion object {

        /**
         * Subject mode: the sheet loads and lists date slots for this subject.
         */
        fun newInstance(subjectId: Int): TimeSlotFragment {
            return TimeSlotFragment().apply {
                arguments = Bundle().apply {
                    putInt("INT_SUBJECT_ID", subjectId)
                }
            }
        }

        /**
         * Date mode: the sheet lists this date's time slots. No subject id is stored, so the read
         * above returns 0.
         */
        fun newInstance(dateSlot: DateSlot): TimeSlotFragment {
            return TimeSlotFragment().apply {
                arguments = Bundle().apply {
                    putParcelable("DATA_PARCELABLE", dateSlot)
                }
            }
        }
    }
}
