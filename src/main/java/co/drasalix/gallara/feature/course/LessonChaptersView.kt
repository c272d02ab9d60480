/*
 * Bottom-sheet panel that lists a lesson's chapters, built from the lesson's video timestamps.
 * setupViews inflates the layout, installs a LessonChaptersAdapter and fixes the sheet: its peek
 * height is 0, and any drag is pushed back to expanded, so the panel opens through show and closes
 * through hide or the close button. Callers register a listener with setup, then call show to bind
 * chapters and expand the sheet. switchLesson rebinds without touching the sheet, and
 * onLessonProgress forwards progress to the adapter.
 */
package co.drasalix.gallara.feature.course

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.RecyclerView

import base.app.core.Layouts
import app.resources.ViewIds
import base.app.core.common.decoration.ItemSpacingDecoration
import base.app.core.common.util.ActivityUtil

import co.gallara.datamodel.model.course.Lesson

import com.google.android.material.bottomsheet.BottomSheetBehavior

class LessonChaptersView : CoordinatorLayout {
    interface ChapterSelectListener {
        fun onChapterSelected(chapter: LessonChapter, lessonNumber: Int)
    }

    /**
     * Null until setup is called; chapter taps before then are dropped by the safe call.
     */
    private var listener: ChapterSelectListener? = null

    /**
     * Set true by show and false by hide; the sheet callback does not update it.
     */
    var isShow = false

    /**
     * Every constructor runs setupViews, so the layout, adapter and sheet behavior exist however
     * the view is created.
     */
    constructor(context: Context) : super(context) { setupViews(context) }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) { setupViews(context) }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) { setupViews(context) }

    private fun setupViews(context: Context) {
        View.inflate(context, Layouts.view_course_lesson_chapters, this)

        findViewById<ImageView>(ViewIds.close).setOnClickListener { hide() }

        findViewById<RecyclerView>(ViewIds.recyclerView).also { recyclerView ->
            setUpRecyclerView(recyclerView)

            BottomSheetBehavior.from(findViewById<ConstraintLayout>(ViewIds.chaptersPanel)).apply {
                // With a peek height of 0, the collapsed state shows none of the panel.
                peekHeight = 0

                addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                    override fun onStateChanged(bottomSheet: View, newState: Int) {
                        // Dragging is not allowed; keep the panel expanded
                        if (newState == BottomSheetBehavior.STATE_DRAGGING) {
                            state = BottomSheetBehavior.STATE_EXPANDED
                        }
                    }

                    override fun onSlide(bottomSheet: View, slideOffset: Float) { }
                })
            }
        }
    }

    private fun showPanel() {
        findViewById<ConstraintLayout>(ViewIds.chaptersPanel).visibility = View.VISIBLE
    }

    private fun bindChapters(recyclerView: RecyclerView, lesson: Lesson, lessonNumber: Int, progress: Int) {
        // A lesson without timestamps returns early and leaves the adapter's previous chapters and
        // progress in place.
        val timestamps = lesson.videoTimestamps ?: return

        val chapters = timestamps.map {
            // Labels read lessonNumber - position counting from 1, so lesson 3's second timestamp
            // becomes "3 - 2"; indexOf finds the first equal element, so equal timestamps share
            // the first one's number.
            LessonChapter(it.seconds, "$lessonNumber - ${timestamps.indexOf(it) + 1}", it.description)
        }

        (recyclerView.adapter as LessonChaptersAdapter).also {
            it.setData(chapters)
            // Progress is applied after setData, so it acts on the new chapter list.
            it.updateProgress(progress)
        }
    }

    private fun applyProgress(recyclerView: RecyclerView, progress: Int) {
        (recyclerView.adapter as LessonChaptersAdapter).updateProgress(progress)
    }

    private fun setUpRecyclerView(recyclerView: RecyclerView) {
        recyclerView.adapter = LessonChaptersAdapter(
            { chapter, lessonNumber -> listener?.onChapterSelected(chapter, lessonNumber) },
            { scrollTo -> recyclerView.scrollToPosition(scrollTo) }
        )
        recyclerView.addItemDecoration(
            ItemSpacingDecoration(0, ActivityUtil.dp(2), 0, ActivityUtil.dp(2))
        )
    }

    fun hide() {
        isShow = false
        BottomSheetBehavior.from(findViewById<ConstraintLayout>(ViewIds.chaptersPanel)).apply {
            state = BottomSheetBehavior.STATE_HIDDEN
        }
    }

    fun onLessonProgress(progress: Int) {
        applyProgress(findViewById(ViewIds.recyclerView), progress)
    }

    /**
     * Passed straight to the adapter, which decides how it affects chapter taps.
     */
    fun setChapterSelectable(selectable: Boolean) {
        (findViewById<RecyclerView>(ViewIds.recyclerView).adapter as LessonChaptersAdapter)
            .setChapterSelectable(selectable)
    }

    fun setup(listener: ChapterSelectListener) {
        this.listener = listener
    }

    fun show(lesson: Lesson, lessonNumber: Int, progress: Int) {
        showPanel()
        // The panel is made visible and the chapters are bound before the sheet is expanded.
        bindChapters(findViewById(ViewIds.recyclerView), lesson, lessonNumber, progress)

        BottomSheetBehavior.from(findViewById<ConstraintLayout>(ViewIds.chaptersPanel))
            .state = BottomSheetBehavior.STATE_EXPANDED
        isShow = true
    }

    fun switchLesson(lesson: Lesson, lessonNumber: Int, progress: Int) {
        // Only the list is rebound; isShow and the sheet state stay as they were, so this can run
        // while the panel is open or hidden.
        bindChapters(findViewById(ViewIds.recyclerView), lesson, lessonNumber, progress)
    }
}
