/*
 * Drives a two-step school-then-grade picker drawn as a stack of TextView cells inside a
 * RelativeLayout, sliding lists in and out as the presenter reports each choice. The presenter
 * calls showFirstList, animateForward, showSchoolListBackward and showGradeListBackward; a click
 * on a cell goes through onItemClick back to the presenter. The cells list is the shared state:
 * once chosen, the locked school cell sits at index 0 and the locked grade cell at index 1, and
 * listStartIndex marks where the current selectable list begins. isAnimating is set while an
 * animation runs and makes onItemClick ignore clicks until the set ends.
 */
package co.drasalix.gallara.feature.onboarding.selectGrade

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.graphics.Typeface
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView

import co.drasalix.gallara.R
import app.base.BaseActivity
import co.drasalix.gallara.util.DialogManager
import co.drasalix.gallara.util.DialogUtil
import co.drasalix.gallara.util.UIUtils
import co.gallara.datamodel.model.account.SchoolGradeLevel

/**
 * Controlled by [SelectSchoolContract.Presenter]
 */
abstract class BaseSelectSchoolActivity : BaseActivity(), SelectSchoolContract.View {

    companion object {
        /**
         * Length in ms of every fade, slide and vertical move.
         */
        const val DURATION = 300L
        /**
         * Stagger in ms per row, so the row at offset 3 starts 150 ms after the first.
         */
        const val DELAY = 50
        /**
         * Pixel offset a cell slides in from; slide-outs travel half of it, 80.
         */
        const val TRANSLATION_X = 160f

        const val TYPE_ONBOARDING = 1
        const val TYPE_OTHERS = 2
    }

    /**
     * isLocked marks a cell pinned at the school or grade slot, and newIndex is that slot (-1 when
     * unlocked); originalIndex is the index handed to the presenter on click.
     */
    data class Cell(val view: TextView, var isLocked: Boolean, var originalIndex: Int,
                    var newIndex: Int)

    /**
     * While true, onItemClick ignores every click; each animation set clears it when it ends.
     */
    protected var isAnimating: Boolean = false
    /**
     * Kept in step with the progress bar and the wait dialog; nothing here reads it, but
     * subclasses can.
     */
    protected var isLoading: Boolean = false

    /**
     * Slots in cells for the locked selections; the selectable list starts after the slots in use.
     */
    private val SCHOOL_POSITION = 0
    private val GRADE_POSITION = 1

    /**
     * Pixel height of a row; a cell's topMargin is its index times this value.
     */
    private var cellHeight: Int = 0
    /**
     * First index in cells of the selectable list: 0 with nothing chosen, 1 after a school, 2
     * after a grade.
     */
    private var listStartIndex: Int = 0

    private lateinit var viewPresenter: SelectSchoolContract.Presenter
    private var cells: MutableList<Cell> = mutableListOf()

    /**
     * The layout must contain R.id.list_layout and may contain R.id.loading.
     */
    abstract var layoutResource: Int

    abstract fun onClick(view: View)

    /**
     * When null, fullScreenLoading only updates isLoading.
     */
    abstract var dialogManager: DialogManager?

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(layoutResource)

        // Read before the presenter starts, so any cells spawned from presenter callbacks get the
        // right height.
        cellHeight = resources.getDimension(R.dimen.grade_level_height).toInt()

        viewPresenter = SelectSchoolPresenter(this)
        // Starts only after the layout is set, so view callbacks from start find their views.
        viewPresenter.start()
    }

    override fun onDestroy() {
        viewPresenter.stop()
        super.onDestroy()
    }

    override fun getPresenter(): SelectSchoolContract.Presenter = viewPresenter

    override fun setPresenter(presenter: SelectSchoolContract.Presenter) {
        viewPresenter = presenter
    }

    /**
     * The school cell is locked at the school position once a school is selected
     */
    private fun isSchoolSelected(): Boolean = cells.isNotEmpty() && cells[SCHOOL_POSITION].isLocked

    /**
     * Unlike isSchoolSelected it does not check the size, so cells must hold at least two entries.
     */
    private fun isGradeSelected(): Boolean = cells[GRADE_POSITION].isLocked

    /**
     * Only grows the list, adding desiredSize minus cells.size new cells. New cells count their
     * margin and originalIndex from 0 within the new batch, so callers that already have cells
     * follow up with resetAllCellPositions.
     */
    private fun spawnTextCells(desiredSize: Int) {
        val difference = desiredSize - cells.size
        if (difference > 0) {
            (0 until difference).forEach {
                // Inflated without a parent, so the row size comes from the params set below.
                val textView = layoutInflater.inflate(R.layout.text_grade, null) as TextView
                val cell = Cell(textView, false, it, -1)

                val layoutParams = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, cellHeight)
                layoutParams.topMargin = cellHeight * it

                cells.add(cell)
                findViewById<RelativeLayout>(R.id.list_layout).addView(textView, layoutParams)
            }
        }
    }

    private fun isViewShown(cell: Cell): Boolean {
        // Cells faded to alpha 0 by a slide-out, or hidden by setViewInvisible, do not count as
        // shown and ignore clicks.
        return cell.view.alpha != 0f && cell.view.visibility == View.VISIBLE
    }

    /**
     * Handles both moving to front and back
     * Only responds when nothing is animating and the cell is shown
     */
    internal fun onItemClick(cell: Cell) {
        if (isAnimating) return

        if (isViewShown(cell)) {
            // A locked cell at slot 0 deselects the school and one at slot 1 deselects the grade;
            // an unlocked cell selects a grade if a school is locked, otherwise a school.
            if (cell.isLocked) {
                if (cell.newIndex == SCHOOL_POSITION) {
                    getPresenter().deselectSchool(cell.originalIndex)

                } else if (cell.newIndex == GRADE_POSITION) {
                    getPresenter().deselectGrade(cell.originalIndex)

                }

            } else if (!cell.isLocked) {
                if (isSchoolSelected()) {
                    getPresenter().selectGrade(cell.originalIndex)
                } else {
                    getPresenter().selectSchool(cell.originalIndex)
                }
            }
        }
    }

    /**
     * Spawns enough cells for the first list and moves them in from the right
     */
    override fun showFirstList(items: List<SchoolGradeLevel>) {
        // Starts at listStartIndex, which is 0 before any choice.
        spawnTextCells(items.size)

        moveRightInItems(items)
    }

    /**
     * Gives each unlocked cell its list index as originalIndex and a topMargin of index times
     * cellHeight; locked cells keep both. For example, an unlocked cell at index 3 gets topMargin
     * 3 × cellHeight.
     */
    private fun resetAllCellPositions() {
        val size = cells.size

        for (i in 0 until size) {
            val cell = cells[i]

            if (!cell.isLocked) {
                cell.originalIndex = i
                val layoutParams = cell.view.layoutParams as RelativeLayout.LayoutParams
                layoutParams.topMargin = cellHeight * i
                cell.view.layoutParams = layoutParams
            }
        }
    }

    /**
     * Sends the grade cell back into the list at clickedPos. While the grade slides back to its
     * own row, the school stays locked at slot 0 and the list restarts at index 1.
     */
    override fun showGradeListBackward(nextItems: List<SchoolGradeLevel>?, clickedPos: Int) {
        listStartIndex = GRADE_POSITION

        // 1. Move clicked item down
        moveDownClickedItem(listStartIndex)

        // 2. Move clicked item to the correct position
        val gradeCell = cells.removeAt(GRADE_POSITION)
        gradeCell.isLocked = false
        gradeCell.newIndex = -1
        gradeCell.originalIndex = clickedPos
        cells.add(clickedPos, gradeCell)

        // Renumbers every unlocked cell to its new index; the locked school at slot 0 is left as
        // is.
        resetAllCellPositions()

        // 3. Animate in data
        if (nextItems != null) {
            moveLeftInItems(clickedPos, nextItems)
        }
    }

    /**
     * The route back to the school list depends on whether a grade is also locked.
     */
    override fun showSchoolListBackward(nextItems: List<SchoolGradeLevel>?, clickedPos: Int) {
        listStartIndex = SCHOOL_POSITION

        // 1. Move clicked item down
        moveDownClickedItem(listStartIndex)

        if (isGradeSelected()) {
            backToSchoolListWithGrade(nextItems, clickedPos)
        } else {
            backToSchoolListWithoutGrade(nextItems, clickedPos)
        }
    }

    /**
     * When school is selected but grade is not, moving back to school happens directly with one animation
     * We can simply remove the school cell and move it back to the clicked position
     */
    private fun backToSchoolListWithoutGrade(nextItems: List<SchoolGradeLevel>?, clickedPos: Int) {
        for (j in cells.indices) {
            if (j != SCHOOL_POSITION) {
                changeTextToUnselected(j)
            }
        }

        // Move clicked cell to position clicked
        val schoolCell = cells.removeAt(SCHOOL_POSITION)
        cells.add(clickedPos, schoolCell)

        // Removing slot 0 shifted the cells before clickedPos up by one, so they are renumbered;
        // for example [S, a, b, c] with clickedPos 2 becomes [a, b, S, c], with a at 0 and b at 1.
        for (i in 0 until clickedPos) {
            val cell = cells[i]
            if (!cell.isLocked) {
                cell.originalIndex = i
            }
        }

        schoolCell.isLocked = false
        schoolCell.newIndex = -1

        // Cells whose originalIndex equals clickedPos stay in place while the rest leave.
        moveRightOutItems(clickedPos, object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator?) {
                // With no new items nothing else will run, so isAnimating is cleared here.
                if (nextItems != null) {
                    resetAllCellPositions()
                    moveLeftInItems(clickedPos, nextItems)
                } else {
                    isAnimating = false
                }
            }
        })
    }

    /**
     * When both school and grade are selected, pressing on school returns to school selection directly,
     * all other cells are removed, and the school cell is moved back down
     */
    private fun backToSchoolListWithGrade(nextItems: List<SchoolGradeLevel>?, clickedPos: Int) {
        // Throws away every cell: the views of all other cells leave the layout at once, while the
        // school view first slides back down. When that move ends, fresh cells are spawned for
        // nextItems; the one at the school's originalIndex is shown opaque and bold in place of
        // the old school view, which is then removed.
        listStartIndex = 0

        val schoolCell = cells[SCHOOL_POSITION]
        moveDownClickedItem(SCHOOL_POSITION, object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator?) {
                cells.clear()

                if (nextItems != null) {
                    spawnTextCells(nextItems.size)
                    // The cell at the school's originalIndex is skipped by the slide-in, so it
                    // appears at once.
                    moveLeftInItems(schoolCell.originalIndex, nextItems)

                    cells[schoolCell.originalIndex].view.alpha = 1f
                    changeTextToSelected(schoolCell.originalIndex)
                }

                findViewById<RelativeLayout>(R.id.list_layout).removeView(schoolCell.view)
            }
        })

        // Runs at once, before the school cell's move ends, while cells still holds every entry.
        cells.forEach {
            if (it.view != schoolCell.view) {
                findViewById<RelativeLayout>(R.id.list_layout).removeView(it.view)
            }
        }
    }

    /**
     * Locks the clicked cell at the top, moves out the other items and moves in the next items
     */
    override fun animateForward(nextItems: List<SchoolGradeLevel>?, clickedPos: Int) {
        // 1. Change view type to clicked
        changeTextToSelected(clickedPos)

        // 2. Move up clicked position
        moveUpClickedItem(clickedPos, nextItems != null)

        // 3. Remove clicked item
        val clickedCell = cells.removeAt(clickedPos)
        clickedCell.isLocked = true

        // 4. Add back according to type
        if (isSchoolSelected()) {
            clickedCell.newIndex = GRADE_POSITION
            cells.add(GRADE_POSITION, clickedCell)
            listStartIndex = GRADE_POSITION + 1

        } else {
            clickedCell.newIndex = SCHOOL_POSITION
            cells.add(SCHOOL_POSITION, clickedCell)
            listStartIndex = SCHOOL_POSITION + 1
        }

        // 5. Gray out all old items (exclude clicked position)
        for (j in listStartIndex until cells.size) {
            changeTextToUnselected(j)
        }

        // 6. Move out old items
        moveLeftOutItems(clickedPos, object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator?) {
                if (nextItems != null) {

                    // Make sure there are enough cells, then move them in and hide the unused ones
                    spawnTextCells(nextItems.size + 2) // 2 more view for clicked text
                    resetAllCellPositions()
                    moveRightInItems(nextItems)

                    // A single item with an empty name hides every cell from listStartIndex on,
                    // that item included.
                    if (nextItems.size == 1 && TextUtils.isEmpty(nextItems[0].name)) {
                        setViewInvisible(0)
                    }
                }

                // Nothing more to move in
                if (nextItems == null) {
                    isAnimating = false
                }
            }
        })
    }

    override fun loading(show: Boolean) {
        // The ?. lets layouts without a loading view skip this step.
        findViewById<ProgressBar>(R.id.loading)?.visibility = if (show) View.VISIBLE else View.GONE
        isLoading = show
    }

    override fun finishActivity() {
        // Calls finish only when the activity is not already finishing.
        if (!isFinishing) {
            finish()
        }
    }

    /**
     * If there are more cells than itemSize, hide the cells after the shown items
     */
    private fun setViewInvisible(itemSize: Int) {
        // Hides cells from itemSize + listStartIndex to the end and drops their listeners so they
        // cannot reach the presenter. For example, with listStartIndex 1, itemSize 3 and 6 cells,
        // indices 4 and 5 are hidden.
        if (cells.size > itemSize) {
            for (i in itemSize + listStartIndex until cells.size) {
                val view = cells[i].view
                view.visibility = View.GONE
                view.setOnClickListener(null)
            }
        }
    }

    override fun showNoInternetDialog() {
        DialogManager.showNoInternetDialog(this, null)
    }

    override fun showErrorMessage(message: String?) {
        // A null message shows no dialog.
        if (message != null) {
            DialogUtil.showErrorDialog(this, message)
        }
    }

    override fun fullScreenLoading(show: Boolean) {
        isLoading = show
        if (show) {
            dialogManager?.showTransparentPleaseWaitDialog()
        } else {
            dialogManager?.cancelPleaseWaitDialog()
        }
    }

    override fun showSuccessToast() {
        UIUtils.showProfileEditedSuccessToast()
    }

    //region ListView Animation

    private fun moveLeftOutItems(skip: Int, listener: Animator.AnimatorListener) {
        val animatorSet = AnimatorSet()

        for (i in 0 until cells.size) {
            val cell = cells[i]

            if (cell.originalIndex != skip && !cell.isLocked) {
                setDisappearingLeftOutAnimator(i, cell.view, animatorSet)
            }
        }

        animatorSet.addListener(listener)
        animatorSet.start()
        isAnimating = true
    }

    /**
     * Fills cells from listStartIndex with the item names. The cell at index skip gets its text
     * and listener but no animation. Stagger counts from the list start, so with listStartIndex 1
     * the first item starts at 0 ms and the third at 100 ms.
     */
    private fun moveLeftInItems(skip: Int, items: List<SchoolGradeLevel>) {
        val set = AnimatorSet()

        // Every time we move list items, we start at the first list item
        var listPos = listStartIndex

        // Set clicked listeners
        for (item in items) {
            val cell = cells[listPos]
            cell.view.text = item.name
            cell.view.visibility = View.VISIBLE
            cell.view.setOnClickListener(MoveLeftInClickListener(cell, item, this, listPos, skip, set))

            if (listPos != skip) {
                setAppearingLeftInAnimation(listPos - listStartIndex, cell.view, set)
            }

            listPos += 1
        }

        setViewInvisible(items.size)

        set.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator?) {
                isAnimating = false
            }
        })

        isAnimating = true
        set.start()
    }

    /**
     * Same fill as moveLeftInItems, but every item slides in from the right and none is skipped.
     */
    private fun moveRightInItems(items: List<SchoolGradeLevel>) {
        val set = AnimatorSet()
        var listPos = listStartIndex

        for (item in items) {
            val cell = cells[listPos]
            cell.view.text = item.name
            cell.view.visibility = View.VISIBLE
            cell.view.setOnClickListener(MoveRightInClickListener(cell, item, this, listPos, set))
            setAppearingRightInAnimator(listPos - listStartIndex, cell.view, set)

            listPos += 1
        }

        setViewInvisible(items.size)

        set.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator?) {
                isAnimating = false
            }
        })

        isAnimating = true
        set.start()
    }

    /**
     * Mirror of moveLeftOutItems, sliding cells out to the right.
     */
    private fun moveRightOutItems(skip: Int, listener: Animator.AnimatorListener) {
        val set = AnimatorSet()
        for (i in 0 until cells.size) {
            val cell = cells[i]

            if (cell.originalIndex != skip && !cell.isLocked) {
                setDisappearingRightOutAnimation(i, cells[i].view, set)
            }
        }

        set.addListener(listener)
        set.start()
        isAnimating = true
    }

    private fun moveUpClickedItem(pos: Int, toTop: Boolean) {
        // The row offset comes straight from the dimension as a float: with height 48 and pos 4,
        // the cell rises 192 to row 0 or 144 to row 1.
        val translationY = if (toTop) {
            resources.getDimension(R.dimen.grade_level_height) * pos.toFloat()
        } else {
            resources.getDimension(R.dimen.grade_level_height) * (pos.toFloat() - 1f)
        }

        cells[pos].view.animate().translationY(-translationY).setDuration(DURATION).start()
    }

    private fun moveDownClickedItem(pos: Int, listenerAdapter: AnimatorListenerAdapter? = null) {
        // Translation 0 returns the view to the row set by its topMargin; when no listener is
        // given, setListener(null) clears any earlier one.
        cells[pos].view.animate().translationY(0f).setDuration(DURATION).setListener(listenerAdapter).start()
    }

    private fun changeTextToUnselected(pos: Int) {
        val view = cells[pos].view
        view.setTextColor(view.resources.getColor(R.color.text60))
        view.setTypeface(null, Typeface.NORMAL)
    }

    private fun changeTextToSelected(pos: Int) {
        val view = cells[pos].view
        view.setTextColor(view.resources.getColor(R.color.text100))
        view.setTypeface(null, Typeface.BOLD)
    }

    /**
     * Each call resets the view to rest and adds a fade to 0 and a slide left by 80 to the set,
     * both delayed DELAY × pos; at pos 2 it runs from 100 to 400 ms.
     */
    private fun setDisappearingLeftOutAnimator(pos: Int, target: View, set: AnimatorSet) {
        target.translationX = 0f
        target.alpha = 1f
        val delay = (DELAY * pos).toLong()

        val fadeAnimator = ObjectAnimator.ofFloat(target, "alpha", 0f).apply {
            startDelay = delay
            duration = DURATION
        }

        val translateAnimator = ObjectAnimator.ofFloat(target, "translationX", -TRANSLATION_X / 2f).apply {
            startDelay = delay
            duration = DURATION
        }

        set.playTogether(fadeAnimator, translateAnimator)
    }

    /**
     * Starts hidden 160 px to the left and fades and slides to rest.
     */
    private fun setAppearingLeftInAnimation(pos: Int, target: View, set: AnimatorSet) {
        target.translationX = -TRANSLATION_X
        target.alpha = 0f
        val delay = (DELAY * pos).toLong()

        val fadeAnimator = ObjectAnimator.ofFloat(target, "alpha", 1f).apply {
            startDelay = delay
            duration = DURATION
        }

        val translateAnimator = ObjectAnimator.ofFloat(target, "translationX", 0f).apply {
            startDelay = delay
            duration = DURATION
        }

        set.playTogether(fadeAnimator, translateAnimator)
    }

    /**
     * Starts hidden 160 px to the right and fades and slides to rest.
     */
    private fun setAppearingRightInAnimator(pos: Int, target: View, set: AnimatorSet) {
        target.translationX = TRANSLATION_X
        target.alpha = 0f
        val delay = (DELAY * pos).toLong()

        val fadeAnimator = ObjectAnimator.ofFloat(target, "alpha", 1f).apply {
            startDelay = delay
            duration = DURATION
        }

        val translateAnimator = ObjectAnimator.ofFloat(target, "translationX", 0f).apply {
            startDelay = delay
            duration = DURATION
        }

        set.playTogether(fadeAnimator, translateAnimator)
    }

    /**
     * Fades out while sliding 80 px to the right, delayed by DELAY × pos.
     */
    private fun setDisappearingRightOutAnimation(pos: Int, target: View, set: AnimatorSet) {
        target.translationX = 0f
        target.alpha = 1f
        val delay = (DELAY * pos).toLong()

        val fadeAnimator = ObjectAnimator.ofFloat(target, "alpha", 0f).apply {
            startDelay = delay
            duration = DURATION
        }

        val translateAnimator = ObjectAnimator.ofFloat(target, "translationX", TRANSLATION_X / 2f).apply {
            startDelay = delay
            duration = DURATION
        }

        set.playTogether(fadeAnimator, translateAnimator)
    }

    //endregion
}
