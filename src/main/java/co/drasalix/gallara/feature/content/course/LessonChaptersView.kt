/*
 * A CoordinatorLayout that hosts a bottom-sheet panel listing a lesson's chapters. initView
 * inflates the layout, makes the close icon call hide, installs the chapter adapter and sets up
 * the sheet behavior. show builds chapter rows from the lesson's video timestamps, then makes the
 * panel visible and expands it. hide moves the sheet to the hidden state. switchLesson replaces
 * the data without touching the sheet, and onLessonProgress passes a progress value to the
 * adapter. Chapter selections reach a listener only after setup has been called.
 */
package co.drasalix.gallara.feature.content.course

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.RecyclerView

import app.course.ChapterListAdapter
import app.course.ChapterUiModel

import co.drasalix.gallara.view.SpacingItemDecoration

import app.resources.LayoutIds
import app.resources.ViewIds

import app.ui2.dp

import co.gallara.datamodel.model.course.Lesson

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_DRAGGING
import com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_EXPANDED
import com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_HIDDEN

class LessonChaptersView : CoordinatorLayout {
    interface ChapterSelectListener {
        fun onChapterSelected(chapter: ChapterUiModel, position: Int)
    }

    /**
     * Tracks only calls to show and hide; state changes that the bottom-sheet behavior makes on
     * its own do not update it.
     */
    var isShow = false

    private var listener: ChapterSelectListener? = null

    constructor(context: Context) : super(context) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initView(context)
    }

    private fun initView(context: Context?) {
        ViewGroup.inflate(context, LayoutIds.view_course_lesson_chapters, this)

        findViewById<ImageView>(ViewIds.close).setOnClickListener { hide() }

        findViewById<RecyclerView>(ViewIds.recyclerView).apply {
            setUpRecyclerView(this)
        }

        // from() reads the behavior from the panel's layout params, so the panel must be a direct
        // CoordinatorLayout child that has a BottomSheetBehavior; otherwise it throws
        // IllegalArgumentException.
        val behavior = BottomSheetBehavior.from(findViewById<ConstraintLayout>(ViewIds.chaptersPanel))
        // A peek height of 0 means the collapsed state shows none of the panel.
        behavior.peekHeight = 0
        behavior.addBottomSheetCallback(object: BottomSheetBehavior.BottomSheetCallback() {
            override fun onSlide(bottomSheet: View, slideOffset: Float) {}

            override fun onStateChanged(bottomSheet: View, newState: Int) {
                // Snap the panel back to expanded as soon as the user starts dragging it.
                if (newState == STATE_DRAGGING) {
                        behavior.state = STATE_EXPANDED
                }
            }
        })
    }

    private fun showPanel() {
        findViewById<ConstraintLayout>(ViewIds.chaptersPanel).visibility = View.VISIBLE
    }

    private fun setUpRecyclerView(view: RecyclerView) {
        // The first callback forwards a selection to whichever listener is set when it fires. The
        // second lets the adapter scroll the list to a given position.
        view.adapter = ChapterListAdapter(
            { chapter, position ->
                listener?.onChapterSelected(chapter, position)
            },
            { position -> view.scrollToPosition(position) }
        )
        view.addItemDecoration(SpacingItemDecoration(0, dp(2), 0, dp(2)))
    }

    private fun updateChapters(view: RecyclerView, lesson: Lesson, section: Int, total: Int) {
        // If the lesson has no timestamps the method returns early, leaving the previous chapters
        // and progress in the adapter.
        val chapters = lesson.videoTimestamps?.map { timestamp ->
            val chapter = lesson.videoTimestamps!!.indexOf(timestamp) + 1
            val title = "$section - $chapter"
            ChapterUiModel(timestamp.seconds, title, timestamp.description)
        } ?: return

        // The cast depends on the adapter installed in setUpRecyclerView and throws if it has been
        // replaced.
        val adapter = view.adapter as ChapterListAdapter
        adapter.setData(chapters)
        // The total argument is passed to the adapter as its progress value.
        adapter.updateProgress(total)
    }

    private fun updateAdapterProgress(view: RecyclerView, progress: Int) {
        val adapter = view.adapter as ChapterListAdapter
        adapter.updateProgress(progress)
    }

    fun setChapterSelectable(selectable: Boolean) {
        val adapter = findViewById<RecyclerView>(ViewIds.recyclerView).adapter as ChapterListAdapter
        adapter.setChapterSelectable(selectable)
    }

    fun setup(listener: ChapterSelectListener) {
        this.listener = listener
    }

    fun show(lesson: Lesson, section: Int, total: Int) {
        // The panel is made visible before the sheet is expanded.
        showPanel()

        findViewById<RecyclerView>(ViewIds.recyclerView).apply {
            updateChapters(this, lesson, section, total)
        }

        // from() returns the same behavior object each time, so the drag callback registered in
        // initView still applies.
        BottomSheetBehavior.from(findViewById<ConstraintLayout>(ViewIds.chaptersPanel)).state = STATE_EXPANDED

        isShow = true
    }

    fun hide() {
        isShow = false

        BottomSheetBehavior.from(findViewById<ConstraintLayout>(ViewIds.chaptersPanel)).state = STATE_HIDDEN
    }

    /**
     * Unlike show, this changes neither the panel's visibility, the sheet state nor isShow.
     */
    fun switchLesson(lesson: Lesson, section: Int, total: Int) {
        findViewById<RecyclerView>(ViewIds.recyclerView).apply {
            updateChapters(this, lesson, section, total)
        }
    }

    fun onLessonProgress(progress: Int) {
        // Each progress update goes straight to the adapter, even when the panel is hidden.
        findViewById<RecyclerView>(ViewIds.recyclerView).apply {
            updateAdapterProgress(this, progress)
        }
    }
}
