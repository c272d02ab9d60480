/*
 * Shows a list of course sections in a bottom sheet that opens fully expanded and dismisses itself
 * once it collapses. newInstance packs the sections into the fragment arguments. onViewCreated
 * reads them back, installs a CourseDetailAdapter2 on the RecyclerView and hands it the list.
 */
package app.course2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import app.fragment.BaseBottomSheetDialogFragment
import app.resources.ColorRes2
import app.resources.LayoutIds
import app.resources.ViewIds
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import course.detail.ui.SectionUi

class CourseDetailDialog : BaseBottomSheetDialogFragment() {

    companion object {
        /**
         * The list travels in the arguments Bundle under a key that onViewCreated reads back with
         * the same literal, so the two must change together.
         */
        fun newInstance(details: ArrayList<SectionUi>): CourseDetailDialog =
            CourseDetailDialog().apply {
                arguments = Bundle().apply {
                    putParcelableArrayList("DATA_PARCELABLE_LIST", details)
                }
            }
    }

    private fun setupDetailList(view: RecyclerView) {
        view.adapter = CourseDetailAdapter2()
        view.addItemDecoration(CourseDetailAdapter2.DetailItemDecoration())
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(LayoutIds.dialog_course_detail, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With no argument list there is nothing to show, so the dialog dismisses itself and
        // returns before touching the RecyclerView.
        val data = arguments?.getParcelableArrayList<SectionUi>("DATA_PARCELABLE_LIST") ?: run {
            dismiss()
            return
        }
        // setupDetailList must run first, because the cast below assumes the adapter is already a
        // CourseDetailAdapter2.
        setupDetailList(requireView().findViewById(ViewIds.recyclerView))
        requireView().findViewById<RecyclerView>(ViewIds.recyclerView).apply {
            (adapter as CourseDetailAdapter2).setData(data)
        }
    }

    override fun BottomSheetDialog.setup(layout: FrameLayout) {
        layout.setBackgroundResource(ColorRes2.transparent)
        behavior.apply {
            // A peek height of zero plus the expanded state makes the sheet open at full height. A
            // drag down to the collapsed state would leave nothing visible, so the callback below
            // turns that state into a dismiss.
            peekHeight = 0
            state = BottomSheetBehavior.STATE_EXPANDED
            addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                override fun onSlide(bottomSheet: View, slideOffset: Float) {}

                override fun onStateChanged(bottomSheet: View, newState: Int) {
                    if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
                        dismiss()
                    }
                }
            })
        }
    }
}
