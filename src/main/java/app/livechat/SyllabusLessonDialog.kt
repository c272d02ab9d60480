/*
 * Shows one syllabus lesson in a full-height bottom sheet: its name as title, then a tab and a
 * list row for key points and for summary, each only when it has content. The lesson arrives as a
 * Parcelable argument, and without it the sheet closes at once. TabRecyclerSync links the tabs to
 * the list, fed by the adapter's attach and detach callbacks, and is started only after the tabs
 * and rows exist. Links in the HTML open in the in-app browser, and collapsing the sheet dismisses
 * it.
 */
package app.livechat

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import app.camera.getScreenHeight
import app.fragment.BaseBottomSheetDialogFragment
import app.resources.ColorRes2
import app.resources.LayoutIds
import app.resources.StringResourceIds
import app.resources.ViewIds
import app.ui3.TabRecyclerSync
import app.ui3.getScreenHeightWithoutStatusbar
import app.ui3.getValidTop
import app.ui3.openInAppBrowserUrlLink
import co.gallara.datamodel.model.live.SyllabusLesson
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.tabs.TabLayout

class SyllabusLessonDialog : BaseBottomSheetDialogFragment() {

    companion object {
        fun newInstance(syllabusLesson: SyllabusLesson): SyllabusLessonDialog {
            return SyllabusLessonDialog().apply {
                // This key must match the one read back in onViewCreated.
                arguments = Bundle().apply { putParcelable("DATA_PARCELABLE", syllabusLesson) }
            }
        }
    }

    /**
     * Lazy because building it needs the fragment's view, so it must not be touched before
     * onViewCreated.
     */
    private val tabController: TabRecyclerSync by lazy {
        TabRecyclerSync(
            activity = requireActivity(),
            tabLayout = requireView().findViewById(ViewIds.tab),
            recyclerView = requireView().findViewById(ViewIds.recyclerView),
            heightChangeListener = { })
    }

    private fun onBackClicked(view: View) {
        dismiss()
    }

    /**
     * Sizes the list to fill the screen below the header: the height is the screen height without
     * status bar minus the gap between the tops returned for rootView and bottomDivider, e.g. 2000
     * - 300 = 1700 px.
     */
    private fun adjustSheetHeight(recyclerView: RecyclerView) {
        val layoutParams = recyclerView.layoutParams
        val screenHeightWithoutStatusbar = getScreenHeightWithoutStatusbar()

        val tabLayoutHeight =
            recyclerView.getValidTop(ViewIds.bottomDivider) - recyclerView.getValidTop(ViewIds.rootView)

        layoutParams.apply {
            height = screenHeightWithoutStatusbar - tabLayoutHeight
            // measuredWidth is only known once the view has been measured, which is why this runs
            // from the posted call.
            width = recyclerView.measuredWidth
        }

        // Assigning the params back makes the view request a new layout at the new size.
        recyclerView.layoutParams = layoutParams
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(LayoutIds.dialog_topic_syllabus_lesson_detail, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val syllabusLesson = arguments?.getParcelable<SyllabusLesson>("DATA_PARCELABLE")

        // Without a lesson argument nothing is wired up.
        if (syllabusLesson == null) {
            dismiss()
            return
        }

        requireView().findViewById<ImageView>(ViewIds.backButton).setOnClickListener {
            onBackClicked(
                it
            )
        }
        val recyclerView = requireView().findViewById<RecyclerView>(ViewIds.recyclerView)

        // Resize once the view has been laid out.
        recyclerView.post {
            adjustSheetHeight(recyclerView)
        }

        val tabLayout = requireView().findViewById<TabLayout>(ViewIds.tab)
        // A null ripple colour turns off the touch ripple on the tabs.
        tabLayout.tabRippleColor = null
        syllabusLesson.apply {
            // Tabs are added under the same two checks and in the same order as the rows built
            // below, so tab index i matches row position i; with only a summary there is one tab
            // and one row, both at 0.
            if (!keyPointHtml.isNullOrEmpty()) {
                tabLayout.addTab(tabLayout.newTab().setText(getString(StringResourceIds.rc_topicpage_key_points)))
            }
            if (!summaryHtml.isNullOrEmpty()) {
                tabLayout.addTab(tabLayout.newTab().setText(getString(StringResourceIds.rc_topicpage_summary)))
            }

            requireView().findViewById<TextView>(ViewIds.title).text = name
        }

        // Forwards row attach and detach positions so tabController can change the selected tab as
        // the list scrolls.
        recyclerView.adapter = SyllabusLessonAdapter(object : AttachStateListener {
            override fun onViewAttachedToWindow(position: Int) {
                tabController.updateSelectedTabByViewAttach(position)
            }

            override fun onViewDetachedFromWindow(position: Int) {
                tabController.updateSelectedTabByViewDetached(position)
            }
        }, lifecycleScope, this::openUrlEvent)

        (recyclerView.adapter as SyllabusLessonAdapter).setData(
            arrayListOf<SyllabusLessonDetailUiModel>().apply {
                if (!syllabusLesson.keyPointHtml.isNullOrEmpty()) {
                    // The !! holds because isNullOrEmpty was just false for this field.
                    add(SyllabusLessonDetailUiModel(getString(StringResourceIds.rc_topicpage_key_points), syllabusLesson.keyPointHtml!!))
                }
                if (!syllabusLesson.summaryHtml.isNullOrEmpty()) {
                    add(SyllabusLessonDetailUiModel(getString(StringResourceIds.rc_topicpage_summary), syllabusLesson.summaryHtml!!))
                }
            })

        // Started last, once the tabs are added and the adapter holds its rows.
        tabController.init()
    }

    private fun openUrlEvent(url: String) {
        openInAppBrowserUrlLink(
            requireActivity(), url, ""
        )
    }

    /**
     * With isFitToContents off and the peek height set to the screen height, the sheet opens at
     * full height.
     */
    override fun BottomSheetDialog.setup(layout: FrameLayout) {
        layout.setBackgroundResource(ColorRes2.transparent)

        behavior.apply {
            isFitToContents = false
            peekHeight = getScreenHeight()
            state = BottomSheetBehavior.STATE_EXPANDED
            addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                override fun onSlide(bottomSheet: View, slideOffset: Float) {
                }

                // Dragging the sheet down to collapsed closes the dialog.
                override fun onStateChanged(bottomSheet: View, state: Int) {
                    if (state == BottomSheetBehavior.STATE_COLLAPSED) {
                        this@setup.dismiss()
                    }
                }
            })
        }
    }
}
