/*
 * Shows a bottom sheet where the user picks filter options for one course group, starting from
 * copies of the groups held by the parent fragment's CourseListViewModel. Selections live in a
 * SelectionListAdapter, whose listener enables or disables the clear button whenever the selection
 * changes. Apply sends the adapter's data to the view model, reports the group and the selected
 * names to CourseTracker, then dismisses the sheet. Clear only resets the adapter. Create the
 * dialog through newInstance so that the group id and title are in its arguments.
 */
package course.list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.lifecycle.ViewModelProvider
import app.fragment.BaseBottomSheetDialogFragment
import app.resources.ColorRes
import app.resources.LayoutIds
import app.course.CourseTracker
import app.ui3.getColor
import co.drasalix.gallara.view.BottomDividerDecoration
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import kotlinx.android.synthetic.main.fragment_course_filter_dialog.*

class CourseFilterDialog : BaseBottomSheetDialogFragment() {

    // Lazy, so the parent fragment is looked up on first use, after attachment.
    // requireParentFragment throws if this dialog has no parent fragment.
    private val viewModel by lazy {
        // Shares the view model of the parent fragment
        ViewModelProvider(requireParentFragment()).get(CourseListViewModel::class.java)
    }

    companion object {
        private const val KEY_GROUP_TITLE = "COURSE_GROUP_TITLE"
        private const val KEY_GROUP_ID = "COURSE_GROUP_ID"

        fun newInstance(id: Int, groupTitle: String): CourseFilterDialog {
            return CourseFilterDialog().apply {
                arguments = Bundle().apply {
                    putString(KEY_GROUP_TITLE, groupTitle)
                    putInt(KEY_GROUP_ID, id)
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(LayoutIds.fragment_course_filter_dialog, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        recyclerView.apply {
            adapter = SelectionListAdapter(object : SelectionListAdapter.SelectionListener {
                override fun onSelectChanged(any: Boolean) {
                    updateClearButton(any)
                }
            }).apply {
                // Hands the adapter copies of the groups, so edits made here land on those copies
                // and not on the view model's own group objects.
                setData(viewModel.courseFilteredGroups.map { it.copy() })
            }
            addItemDecoration(BottomDividerDecoration(16, 16, bottomInset = 72))
        }

        applyBtn.setOnClickListener { onApplyClicked(it) }
        clearBtn.setOnClickListener { onClearClicked(it) }
    }

    override fun BottomSheetDialog.setup(layout: FrameLayout) {

        layout.setBackgroundColor(getColor(ColorRes.transparent))

        // Set full height
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
        // With zero peek height a collapsed sheet shows nothing, so the callback below treats
        // collapsing like hiding.
        behavior.peekHeight = 0

        // Add callback for detecting dragging behavior of bottom sheet
        behavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onSlide(bottomSheet: View, slideOffset: Float) {
            }

            override fun onStateChanged(bottomSheet: View, newState: Int) {
                when (newState) {
                    // Dragging the sheet down to either state closes the whole dialog, so it never
                    // lingers invisibly.
                    BottomSheetBehavior.STATE_HIDDEN, BottomSheetBehavior.STATE_COLLAPSED -> {
                        dismiss()
                    }
                }
            }
        })
    }

    private fun updateClearButton(any: Boolean) {

        clearBtn.apply {
            isEnabled = any
            setTextColor(getColor(if (any) ColorRes.blue100 else ColorRes.text60))
        }
    }

    private fun clearSelections() {
        (recyclerView.adapter as SelectionListAdapter).clear()
    }

    private fun applyFilter() {
        (recyclerView.adapter as SelectionListAdapter).data.apply {

            // set filter to viewModel
            viewModel.filterCourses(this)

            // getInt already gives 0 for a missing key; the elvis operators cover a null arguments
            // bundle.
            val groupId = arguments?.getInt(KEY_GROUP_ID) ?: 0
            val groupName = arguments?.getString(KEY_GROUP_TITLE) ?: ""

            // filter those selected items and map them to item names
            val selectedNamesString = filter { it.isFilter }
                .joinToString(separator = ";") { it.name }

            CourseTracker.trackCourseFilterApply(groupId, groupName, selectedNamesString)
        }
    }

    private fun onApplyClicked(view: View) {
        applyFilter()

        // Dismissed after applyFilter, which still reads the adapter and the arguments.
        dismiss()
    }

    private fun onClearClicked(view: View) {
        clearSelections()
    }
}
