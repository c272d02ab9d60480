/*
 * Tall bottom sheet that pages through syllabuses, one CurriculumLessonListFragment per page, with
 * tabs titled by syllabus name. newInstance packs the starting page, the list and the topic name
 * into arguments. onViewCreated unpacks them, wires the pager, tabs and close button, or dismisses
 * when the list is absent. The inner adapter reads the syllabuses field, so the field is filled
 * before the adapter is attached.
 */
package app.livechat

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import app.camera.getScreenHeight
import app.fragment.BaseBottomSheetDialogFragment
import app.resources.ColorRes2
import app.resources.LayoutIds
import app.resources.ViewIds
import app.ui3.getScreenHeightWithoutStatusbar
import app.ui3.getValidTop
import app.ui3.setTabTextWithViewPager2
import co.gallara.datamodel.model.live.Syllabus
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.tabs.TabLayoutMediator

class SyllabusDialog : BaseBottomSheetDialogFragment() {
    companion object {
        fun newInstance(initPosition: Int, syllabuses: List<Syllabus>, topicName: String): SyllabusDialog {
            return SyllabusDialog().also { dialog ->
                val bundle = Bundle()
                bundle.putString("STRING_TOPIC_NAME", topicName)
                bundle.putInt("DATA_INT", initPosition)
                bundle.putParcelableArrayList("DATA_PARCELABLE_LIST", ArrayList(syllabuses))
                dialog.arguments = bundle
            }
        }
    }

    /**
     * Kotlin's toString on a null value yields the text "null", so a missing topic name reaches
     * the pages as that string rather than as null.
     */
    private val topicName: String by lazy { arguments?.getString("STRING_TOPIC_NAME").toString() }
    /**
     * Held so that a repeated onViewCreated detaches the old mediator before attaching a new one.
     */
    private var tabMediator: TabLayoutMediator? = null

    private var syllabuses: ArrayList<Syllabus> = ArrayList()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(LayoutIds.dialog_topic_syllabus_detail, container, false)
    }

    @Suppress("UNCHECKED_CAST")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        arguments?.getParcelableArrayList<Syllabus>("DATA_PARCELABLE_LIST")?.let { list ->
            syllabuses = list

            requireView().findViewById<ViewPager2>(ViewIds.viewpager).also { pager ->
                pager.adapter = SyllabusPagerAdapter(childFragmentManager, lifecycle)
                (pager.adapter as SyllabusPagerAdapter).notifyDataSetChanged()
                // Deferred until after layout so that measuredWidth and the view positions are
                // available.
                pager.post {
                    // Height is the screen height without the status bar, minus the offset of the
                    // divider from the root view. For example, 2000 usable pixels with the divider
                    // at 300 and the root at 100 gives a height of 1800. Width is pinned to the
                    // measured width.
                    pager.layoutParams.also { layoutParams ->
                        layoutParams.height =
                            getScreenHeightWithoutStatusbar() - (pager.getValidTop(ViewIds.divider) - pager.getValidTop(ViewIds.rootView))
                        layoutParams.width = pager.measuredWidth
                        pager.layoutParams = layoutParams
                    }
                    // Without arguments the pager starts at page 0. ViewPager2 clamps an
                    // out-of-range index to a valid page. The jump is not animated.
                    pager.setCurrentItem(arguments?.getInt("DATA_INT") ?: 0, false)
                }
            }

            requireView().findViewById<ImageView>(ViewIds.closeButton).setOnClickListener {
                dismiss()
            }

            tabMediator?.detach()
            // Tab titles come from the same syllabuses list as the pages, so titles and pages line
            // up by index.
            tabMediator = setTabTextWithViewPager2(
                requireView().findViewById(ViewIds.tab),
                requireView().findViewById(ViewIds.viewpager),
                syllabuses.map { it.name }
            )
        } ?: dismiss()
    }

    override fun BottomSheetDialog.setup(layout: FrameLayout) {
        layout.setBackgroundResource(ColorRes2.transparent)

        behavior.let {
            // With fit-to-contents off and a peek height equal to the screen height, the sheet
            // opens at full height. Dragging it down to the collapsed state triggers
            // SyllabusSheetCallback, which dismisses it.
            it.isFitToContents = false
            it.peekHeight = getScreenHeight()
            it.state = BottomSheetBehavior.STATE_EXPANDED
            it.addBottomSheetCallback(SyllabusSheetCallback(this))
        }
    }

    inner class SyllabusPagerAdapter(fm: FragmentManager, lifecycle: Lifecycle) :
        FragmentStateAdapter(fm, lifecycle) {
        /**
         * Each position indexes syllabuses directly. getItemCount returns that list's size, so
         * every position is in range.
         */
        override fun createFragment(position: Int) =
            CurriculumLessonListFragment.newInstance(syllabuses[position], topicName)

        override fun getItemCount() = syllabuses.size
    }
}
