/*
 * Shows a bottom sheet listing preview lessons, with a description chosen by whether the offer is
 * a semester or a subscription. newInstance stores the lessons, the semester flag and an optional
 * last day in the arguments Bundle, and the lazy fields read them back on first use. onViewCreated
 * fills in the description and the list, then posts a resize of the list. setup opens the sheet
 * expanded and dismisses it once it collapses.
 */
package bundle.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.fragment.BaseBottomSheetDialogFragment
import app.resources.R
import app.camera.getScreenHeight
import bundle.ui.LessonItemDecoration
import app.ui3.getFormatDate
import app.ui3.getScreenHeightWithoutStatusbar
import app.ui3.getValidTop
import co.gallara.datamodel.model.transaction.student.PreviewLesson
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

class AvailableLessonDialog : BaseBottomSheetDialogFragment() {

    /**
     * The key must match the one newInstance writes; missing arguments or a missing key give an
     * empty list.
     */
    private val parcelableLessons by lazy {
        arguments?.getParcelableArrayList<PreviewLesson>("DATA_PARCELABLE_LIST").orEmpty()
    }

    /**
     * Only a stored true counts, so missing arguments select the subscription text.
     */
    private val isSemester: Boolean by lazy {
        arguments?.getBoolean("BOOLEAN_IS_SEMESTER") == true
    }

    private val lastDay: String? by lazy {
        arguments?.getString("STRING_LAST_DAY")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.dialog_available_lesson, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<TextView>(R.id.description).text = if (isSemester) {
            getString(R.string.available_episode_semester_description)
        } else {
            getString(R.string.available_episode_subscription_description, getFormatDate(lastDay.toString()))
        }

        requireView().findViewById<RecyclerView>(R.id.lessonRecyclerView).also {
            it.adapter = LessonListAdapter(parcelableLessons, isSemester)
            it.addItemDecoration(LessonItemDecoration)
            // Posted so fitToScreen runs after layout, when the list's measuredWidth and position
            // are known.
            it.post { fitToScreen(it) }
        }

        requireView().findViewById<ImageView>(R.id.backButton).setOnClickListener(::onBackButtonClick)
    }

    override fun BottomSheetDialog.setup(layout: FrameLayout) {
        layout.setBackgroundResource(R.color.transparent)
        behavior.run {
            // Setting the peek height to the screen height and the state to STATE_EXPANDED opens
            // the sheet fully. Dragging it down to collapsed then closes it through the callback.
            isFitToContents = false
            peekHeight = getScreenHeight()
            state = BottomSheetBehavior.STATE_EXPANDED
            addBottomSheetCallback(DismissOnCollapseCallback(this@setup))
        }
    }

    private fun fitToScreen(view: RecyclerView) {
        val layoutParams = view.layoutParams
        val statusHeight = getScreenHeightWithoutStatusbar()
        // The height is the value from getScreenHeightWithoutStatusbar minus getValidTop against
        // rootView, e.g. 1800 − 400 = 1400 px. The width stays at the measured width.
        layoutParams.height = statusHeight - view.getValidTop(R.id.rootView)
        layoutParams.width = view.measuredWidth
        view.layoutParams = layoutParams
    }

    private fun onBackButtonClick(view: View) {
        dismiss()
    }

    /**
     * Dismisses the given dialog when the sheet reaches the collapsed state; slide events are
     * ignored.
     */
    private class DismissOnCollapseCallback(private val sheet: BottomSheetDialog) : BottomSheetBehavior.BottomSheetCallback() {
        override fun onSlide(bottomSheet: View, slideOffset: Float) {}

        override fun onStateChanged(bottomSheet: View, newState: Int) {
            if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
                sheet.dismiss()
            }
        }
    }

    companion object {
        fun newInstance(lessons: List<PreviewLesson>, isSemester: Boolean, lastDay: String? = null): AvailableLessonDialog =
            AvailableLessonDialog().apply {
                arguments = Bundle().apply {
                    // Copied into an ArrayList because putParcelableArrayList takes that type.
                    putParcelableArrayList("DATA_PARCELABLE_LIST", ArrayList(lessons))
                    putBoolean("BOOLEAN_IS_SEMESTER", isSemester)
                    putString("STRING_LAST_DAY", lastDay)
                }
            }
    }
}
