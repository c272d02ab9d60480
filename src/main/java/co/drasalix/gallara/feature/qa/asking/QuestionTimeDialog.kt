/*
 * Presents a bottom sheet for choosing a question time at two levels. Given a subject id, it asks
 * the shared asking view model for date slots and lists them. Given a DateSlot, it lists that
 * date's time slots instead. Tapping a date opens a new instance of this dialog for that date,
 * while tapping a time stores it in the view model; in both cases the current sheet then
 * dismisses. The selected time drives row highlighting, and onSuccess fades the list in once rows
 * are set.
 */
package co.drasalix.gallara.feature.qa.asking

import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView

import co.drasalix.gallara.R
import co.drasalix.gallara.databinding.FragmentTimeDialogBinding
import co.drasalix.gallara.feature.garvanix.phase1.view.VerticalDividerDecorator
import co.drasalix.gallara.application.App
import co.drasalix.gallara.util.getDisplayDate
import co.drasalix.gallara.util.getDisplayTime
import co.drasalix.gallara.util.visibleIf
import co.gallara.datamodel.model.classes.DateSlot
import co.gallara.datamodel.model.classes.DateTimeSlot
import co.gallara.datamodel.model.classes.TimeSlot

class QuestionTimeDialog : BaseLoadingBottomSheetDialog() {

    companion object {

        /**
         * Creates the top-level sheet. The id is read back in onViewCreated to request date slots.
         */
        fun newInstance(subjectId: Int): QuestionTimeDialog {
            val fragment = QuestionTimeDialog()
            val args = Bundle()
            args.putInt("INT_SUBJECT_ID", subjectId)
            fragment.arguments = args
            return fragment
        }

        /**
         * Creates the nested sheet. The DateSlot carries its own time slots, so this mode makes no
         * request.
         */
        fun newInstance(dateSlot: DateSlot): QuestionTimeDialog {
            val fragment = QuestionTimeDialog()
            val args = Bundle()
            args.putParcelable("DATA_PARCELABLE", dateSlot)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * The host must be an AskingActivity, or the cast throws. Every level of the sheet reaches the
     * view model through this activity.
     */
    override val viewModel by lazy { (activity as AskingActivity).obtainViewModel() }

    override val rootView: ViewGroup
        get() = binding.rootView

    private lateinit var binding: FragmentTimeDialogBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentTimeDialogBinding.inflate(inflater, container, false)
        binding.viewModel = viewModel
        return binding.rootView
    }

    private lateinit var adapter: QuestionTimeAdapter
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.recyclerView.run {
            // The adapter takes the value of viewModel.time once, here. A time chosen later does
            // not change the highlighting in this sheet.
            QuestionTimeAdapter(viewModel.time.get()).apply {
                // A date opens a nested dialog with its times; a time is picked directly
                this.setClickEvent {
                    val dateSlot = it as? DateSlot
                    if (dateSlot != null) {
                        // The nested sheet is shown through this dialog's fragment manager before
                        // this sheet dismisses.
                        newInstance(dateSlot = dateSlot).show(fragmentManager, null)
                    } else if (it is TimeSlot) {
                        viewModel.setTimeSlot(it)
                    }

                    dismiss()
                }
            }.also {

                this@QuestionTimeDialog.adapter = it

                // Inside run, this.adapter is the RecyclerView's own adapter. The line above
                // stores the same instance in the field that setData uses later.
                this.adapter = it
            }

            ContextCompat.getDrawable(context, R.drawable.setting_divider)?.let {
                addItemDecoration(VerticalDividerDecorator(App.dp(16), App.dp(16), it))
            }
        }

        // A DateSlot argument selects the nested mode and takes priority over a subject id.
        val dateSlot = arguments?.getParcelable<DateSlot>("DATA_PARCELABLE")
        if (dateSlot != null) {
            binding.title.text = getString(R.string.tbqa_request_drop4)
            adapter.setData(dateSlot.timeSlot)
            // The rows come straight from the argument, so the list is revealed immediately.
            onSuccess()
        } else {
            binding.title.text = getString(R.string.tbqa_request_drop3)
            viewModel.getDateSlotsSuccessEvent.observe(this, Observer {
                // Null events are skipped, and so are events that arrive while viewModel.state
                // holds 1.
                if (it != null && viewModel.state.get() != 1) {
                    adapter.setData(it.dateSlots)
                    onSuccess()
                }
            })

            // A missing id reads as 0, and any id of 0 or below sends no request, so the list
            // stays empty.
            val subjectId = arguments?.getInt("INT_SUBJECT_ID") ?: 0
            if (subjectId > 0) {
                viewModel.getDateSlots(subjectId)
            }
        }
    }

    override fun onSuccess() {
        binding.topBar.visibility = View.VISIBLE
        binding.recyclerView.run {
            // The list starts 20 px lower and fully transparent, then slides up and fades in after
            // an 80 ms delay.
            translationY = 20f
            alpha = 0f
            animate().setStartDelay(80).translationY(0f).alpha(1f).start()
        }
    }

    private class QuestionTimeAdapter(private val selected: TimeSlot?) : QuestionItemAdapter<QuestionTimeAdapter.ViewHolder, DateTimeSlot>() {

        override fun initiateViewHolder(layout: View) = ViewHolder(layout)

        /**
         * A date row counts as selected when one of its time slots has the same start and end as
         * the selected time. A time row is compared on both ends directly.
         */
        override fun isSelected(data: DateTimeSlot) = when (data) {
            is DateSlot -> selected != null && contains(data, selected)
            is TimeSlot -> data.startsAt == selected?.startsAt && data.endsAt == selected?.endsAt
        }

        private fun contains(dateSlot: DateSlot, time: TimeSlot): Boolean {
            dateSlot.timeSlot.forEach { timeSlot ->
                if (timeSlot.startsAt == time.startsAt && timeSlot.endsAt == time.endsAt) {
                    // Because forEach is inline, this return leaves contains itself as soon as the
                    // first matching slot is found.
                    return true
                }
            }
            return false
        }

        private class ViewHolder(itemView: View) : ItemViewHolder<DateTimeSlot>(itemView) {

            override fun bindData(data: DateTimeSlot) {
                when (data) {
                    is DateSlot -> {
                        // layoutText
                        title.run {
                            text = data.getDisplayDate()
                            // Inside title.run, a bare isSelected would mean the TextView's own
                            // property, so the holder's property is named explicitly.
                            setSelectedStyle(this, this@ViewHolder.isSelected)
                        }

                        // layoutImage
                        tick.visibility = View.GONE
                        // Date rows never show a tick. They always show the arrow that leads to
                        // their times.
                        arrow.visibility = View.VISIBLE
                    }

                    is TimeSlot -> {
                        // layoutText
                        title.run {
                            text = data.getDisplayTime()
                            setSelectedStyle(this, this@ViewHolder.isSelected)
                        }

                        // layoutImage
                        tick.visibleIf(isSelected)
                        // Time rows never show the arrow. The tick above sits outside title.run,
                        // so it follows the holder's selection.
                        arrow.visibility = View.GONE
                    }
                }
            }

            private fun setSelectedStyle(titleView: TextView, isSelected: Boolean) {
                // A selected row gets bold text in text100, and any other row gets normal text in
                // text80.
                titleView.setTypeface(null, if (isSelected) Typeface.BOLD else Typeface.NORMAL)
                titleView.setTextColor(App.getColor(if (isSelected) R.color.text100 else R.color.text80))
            }
        }
    }
}
