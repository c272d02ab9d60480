/*
 * Bottom sheet that lists the review sort options and hands the chosen one to the parent
 * fragment's TutorDashboardViewModel. The labels come from SortOrder.getSortingList(), with a
 * cancel label appended. onViewCreated passes them to a SortAdapter whose click callback calls
 * onReviewSorted with the tapped label and then dismisses the sheet. The dialog must be shown as a
 * child of a fragment, because both the ViewModel lookup and the visibility check go through
 * requireParentFragment(), which throws otherwise.
 */
package app.tutor.dashboard

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.fragment.BaseBottomSheetDialogFragment
import app.resources.R
import app.tutorprofile.viewmodel.TutorDashboardViewModel
import tutor.model.SortOrder

class ReviewSortingDialog : BaseBottomSheetDialogFragment() {

    companion object {
        fun newInstance(): ReviewSortingDialog = ReviewSortingDialog()
    }

    /**
     * Scoped to the parent fragment, so the dialog shares the parent's ViewModel instance instead
     * of creating its own. Because it is lazy, the lookup first runs when a row is tapped.
     */
    private val viewModel by lazy {
        ViewModelProvider(requireParentFragment()).get(TutorDashboardViewModel::class.java)
    }

    /**
     * Built when the fragment object is created. The cancel label is the last item and goes
     * through the same click path as the sort options, so onReviewSorted receives its text too.
     */
    private val sortingOptions = mutableListOf<String>().apply {
        addAll(SortOrder.getSortingList())
        // Top-level helper, not Fragment.getString
        add(app.ui3.getString(R.string.common_cancel))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_review_sorting_dialog, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // When the parent is not visible, the list gets no adapter, so the sheet shows no options.
        if (requireParentFragment().isVisible) {
            requireView().findViewById<RecyclerView>(R.id.recyclerView).apply {
                adapter = SortAdapter {
                    viewModel.onReviewSorted(it)
                    dismiss()
                }.also {
                    it.setData(sortingOptions)
                }
            }
        }
    }

    class SortViewHolder(view: View) : RecyclerView.ViewHolder(view)

    /**
     * Receives the labels through setData and reports the tapped label's text, not an index or a
     * SortOrder value.
     */
    inner class SortAdapter(private val sortClickAction: (sort: String) -> Unit) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        private val items = mutableListOf<String>()

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_review_sorting, parent, false).let {
                        SortViewHolder(it).apply {
                            itemView.setOnClickListener { onItemClick(this, this@SortAdapter, it) }
                        }
                    }
        }

        override fun getItemCount(): Int = items.size

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val item = items[position]

            holder.itemView.apply {
                findViewById<TextView>(R.id.sortText).text = item
            }
        }

        fun setData(dataList: List<String>) {
            items.clear()
            items.addAll(dataList)
            notifyDataSetChanged()
        }

        private fun onItemClick(holder: SortViewHolder, adapter: SortAdapter, view: View) {
            // A tap during a removal or a pending layout has no position and is ignored.
            if (holder.adapterPosition != RecyclerView.NO_POSITION) {
                adapter.sortClickAction(items[holder.adapterPosition])
            }
        }
    }
}
