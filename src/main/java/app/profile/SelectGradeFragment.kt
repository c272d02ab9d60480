/*
 * Shows a two-stage picker: the user first picks a school level from a list of rows, then a grade
 * within it, and rows animate in and out between the stages. The view model drives the screen
 * through observed events (first list, school chosen with its grade list, backward step, selection
 * changes), and the fragment answers by reordering Cell entries in cells and animating their
 * views. Row clicks go back to the view model as select or deselect calls. The cells list,
 * selectionStartIndex and isAnimating are shared by every animation method: locked (chosen) rows
 * sit at the front of cells, and the rows from selectionStartIndex on show the current choices.
 */
package app.profile

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import analytics.trackBrazeUserChange
import app.analytics.onboarding.OnboardingTracker
import app.config2.AppPrefs
import co.drasalix.gallara.R.dimen as DimenIds
import app.resources.LayoutIds
import app.resources.StringResourceIds
import app.resources.ViewIds
import app.ui2.dp
import app.ui3.showErrorDialog
import app.ui3.showNoInternetDialog
import architecture.ViewModelFactory
import co.drasalix.gallara.view.CustomSelectionView
import co.drasalix.gallara.viewmodel.EditProfileViewModel
import co.gallara.datamodel.model.account.SchoolGradeLevel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class SelectGradeFragment : BaseProfileFragment() {

  /**
   * Ordered rows under list_layout. Each entry's view is added to the layout once in
   * ensureCellCount and reused across stages. Locked cells are moved to the front, so a cell's
   * list position and its originalIndex can differ.
   */
  private val cells = ArrayList<Cell>()

  /**@param originalIndex Is the initial position of the cell.

  Use [originalIndex] to identify the grade/school level.

  @param newIndex The position a locked cell was moved to, or -1 when the cell is not locked.*/
  data class Cell(val view: CustomSelectionView, var isLocked: Boolean, var originalIndex: Int, var newIndex: Int)

  /**
   * Scoped to the activity, so the school and grade choice outlives this fragment's view and is
   * replayed through schoolIndex and gradeIndex when the list is shown again.
   */
  private val gradeViewModel by lazy { ViewModelProvider(requireActivity()).get(SelectGradeViewModel::class.java) }
  /**
   * Also activity-scoped; used here only to refresh subjects after the grade level changes.
   */
  private val profileViewModel by lazy {
    ViewModelProvider(requireActivity(), ViewModelFactory {
      EditProfileViewModel(requireActivity().application, ProfileRepository.getInstance())
    }).get(EditProfileViewModel::class.java)
  }

  private val onboardingFlag by lazy { arguments?.getBoolean(BOOLEAN_ONBOARDING) ?: false }

  /**
   * Position in cells of the first row of the list on screen: 0 with nothing locked, 1 after one
   * locked row, 2 after two.
   */
  private var selectionStartIndex = 0

  /**
   * Row height in pixels, read in onCreate because buildCellLayoutParams needs it before any row
   * is laid out.
   */
  private var gradeRowHeight = 0

  /**
   * Set when an AnimatorSet starts here and cleared by its end listener; onCellClicked ignores
   * clicks while it is true.
   */
  var isAnimating = false

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    gradeRowHeight = resources.getDimension(DimenIds.grade_level_height).toInt()
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
    return inflater.inflate(LayoutIds.activity_select_grade_profile, container, false)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    updateTitle()
    observeViewModel(gradeViewModel)
    gradeViewModel.start()
  }

  override fun onBackClick() {
    // The view model takes the back press when it returns true; only otherwise does the base
    // fragment handle it.
    if (!gradeViewModel.onBackPressed()) {
      super.onBackClick()
    }
  }

  override fun onDestroyView() {
    // The rows belong to the destroyed view hierarchy. Clearing them lets ensureCellCount build
    // fresh rows for the next view, and selectionStartIndex returns to match the empty list.
    cells.clear()
    selectionStartIndex = 0
    super.onDestroyView()
  }

  override fun onNextClick() {
    gradeViewModel.updateGrade()
    // Subjects are refreshed only when the view model reports a changed grade level after
    // updateGrade.
    if (gradeViewModel.hasGradeLevelChanged()) {
      profileViewModel.refreshSubjects()
    }
    if (isOnboarding()) {
      trackBrazeUserChange()
      // Builds a school-grade label such as "High-10"; a missing choice prints as "null" through
      // the string template.
      OnboardingTracker.trackSetupGradeNextClick(
          "${gradeViewModel.selectedSchool?.name}" + "-" + "${gradeViewModel.selectedGrade?.name}")
    }
  }

  /**
   * Observers are tied to viewLifecycleOwner, so they drop with the view and are added again on
   * the next onViewCreated.
   */
  private fun observeViewModel(viewModel: SelectGradeViewModel) {
    viewModel.apply {
      showFirstListEvent.observe(viewLifecycleOwner, Observer {
        it?.let { showFirstList(it) }
      })

      selectSchoolEvent.observe(viewLifecycleOwner, Observer {
        it?.let { onSchoolSelected(it.first, it.second) }
      })

      schoolListBackwardEvent.observe(viewLifecycleOwner, Observer {
        it?.let {
          onSchoolBackward(it.first, it.second)
        }
      })

      completeButtonEvent.observe(viewLifecycleOwner, Observer {
        it?.let {
          setNextEnabled(it)
        }
      })

      loadingEvent.observe(viewLifecycleOwner, Observer {
        it?.let { setLoading(it) }
      })

      noInternetEvent.observe(viewLifecycleOwner, Observer {
        it?.let {
          showNoInternetDialog()
        }
      })

      // Error and success events skip the null check here; showError ignores a null message
      // itself.
      errorEvent.observe(viewLifecycleOwner, Observer {
        showError(it)
      })

      successEvent.observe(viewLifecycleOwner, Observer {
        onSuccess()
      })

      selectGradeEvent.observe(viewLifecycleOwner, Observer {
        it?.let { selectCellView(it) }
      })

      unSelectGradeEvent.observe(viewLifecycleOwner, Observer {
        it?.let { deselectCellView(it) }
      })
    }
  }

  private fun showError(message: String?) {
    message?.let { showErrorDialog(requireActivity(), message) }
  }

  private fun showNoInternetDialog() {
    showNoInternetDialog(requireActivity())
  }

  /**
   * Replays the saved school through the view model, which answers with selectSchoolEvent, then
   * waits 300 ms. A value of -1 means no saved school.
   */
  private suspend fun restoreSchoolSelection() {
    val schoolIndex = gradeViewModel.schoolIndex
    if (schoolIndex != -1) {
      gradeViewModel.selectSchool(schoolIndex)
    }
    delay(300)
  }

  /**
   * Same replay for the grade; called only once the grade rows exist.
   */
  fun restoreGradeSelection() {
    val gradeIndex = gradeViewModel.gradeIndex
    if (gradeIndex != -1) {
      gradeViewModel.selectGrade(gradeIndex)
    }
  }

  private fun showFirstList(list: List<SchoolGradeLevel>) {
    // Runs in lifecycleScope so the delays suspend without blocking the UI thread. Rows are
    // created, slid in, and after 300 ms any saved school is reselected.
    lifecycleScope.launch {
      ensureCellCount(list.size)
      animateGradesInFromRight(list)
      delay(300)
      restoreSchoolSelection()
    }
  }

  /**
   * Only grows the list. New cells take originalIndex and layout position from the loop counter,
   * which starts at 0 on every call: with 3 cells and size 5 the two new ones get 0 and 1 until
   * refreshCellPositions renumbers unlocked cells.
   */
  fun ensureCellCount(size: Int) {
    if (size > cells.size) {
      repeat(size - cells.size) {
        val cell = Cell(CustomSelectionView(requireContext()), false, it, -1)
        cells.add(cell)
        view!!.findViewById<RelativeLayout>(ViewIds.list_layout).addView(cell.view, buildCellLayoutParams(it))
      }
    }
  }

  /**
   * With gradeRowHeight 100 px at density 1: unlocked index 2 gets 2*(100+16)=232. With the first
   * cell locked, index 1 gets 0*116+100+24=124 and index 3 gets 2*116+100+24=356, which shifts the
   * list below the locked row down.
   */
  private fun buildCellLayoutParams(index: Int) = RelativeLayout.LayoutParams(
      RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT).apply {
    val margin16 = dp(16)
    topMargin = when {
      isFirstCellLocked() && index > 0 -> {
        val spaceBetweenLockedSchoolAndSchoolList = (index - 1) * (gradeRowHeight + margin16) + gradeRowHeight + dp(24)
        spaceBetweenLockedSchoolAndSchoolList
      }
      else -> {
        index * (gradeRowHeight + margin16)
      }
    }
    leftMargin = dp(16)
    rightMargin = dp(16)
  }

  /**
   * Highlights the chosen row, floats it to the locked slot, moves its Cell to the front,
   * deselects the remaining rows and slides the others out to the left. When that ends, the grade
   * rows are built and slid in from the right.
   */
  private fun onSchoolSelected(list: List<SchoolGradeLevel>?, index: Int) {
    selectCellView(index)
    animateCellUp(index)

    // Removing and reinserting shifts the positions of the cells in between; their originalIndex
    // stays stale until refreshCellPositions runs.
    val selectedCell = cells.removeAt(index).apply {
      isLocked = true
    }
    // If cell 0 is already locked, the new one goes to position 1 and the list starts at 2;
    // otherwise it takes position 0 and the list starts at 1.
    selectionStartIndex = if (isFirstCellLocked()) {
      // e.g. School List 1, Grade List n
      selectedCell.newIndex = 1
      cells.add(1, selectedCell)
      2
    } else {
      selectedCell.newIndex = 0
      cells.add(0, selectedCell)
      1
    }
    for (i in selectionStartIndex until cells.size) {
      deselectCellView(i)
    }

    animateOutExceptFromLeft(index, object : AnimatorListenerAdapter() {
      override fun onAnimationEnd(animation: Animator) {
        if (list != null) {
          // The 2 leaves room for up to two locked rows ahead of the grade list, since
          // selectionStartIndex is at most 2.
          ensureCellCount(list.size + 2)
          restoreGradeSelection()
          refreshCellPositions()
          animateGradesInFromRight(list)

          // A single grade with a null or empty name hides every row from selectionStartIndex on,
          // leaving only the locked rows.
          if (list.size == 1 && TextUtils.isEmpty(list[0].name)) {
            hideCellsFrom(0)
          }
        }
        // With no list no grade animation starts, so the flag is cleared here; otherwise
        // animateGradesInFromRight's listener clears it.
        if (list == null) {
          isAnimating = false
        }
      }
    })

    backVisibleEvent?.value = true
  }

  /**
   * Binds list item k to the row at selectionStartIndex + k and staggers by k. With start 1 and
   * three items, cells 1, 2 and 3 get delays of 0, 50 and 100 ms. Rows past the list are then
   * hidden.
   */
  fun animateGradesInFromRight(list: List<SchoolGradeLevel>) {
    val set = AnimatorSet()
    var end = selectionStartIndex
    for (i in list) {
      val cell = cells[end]
      cell.bind(i)
      slideInFromRight(end - selectionStartIndex, cell.view, set)
      end++
    }
    hideCellsFrom(list.size)
    set.addListener(object : AnimatorListenerAdapter() {
      override fun onAnimationEnd(animation: Animator) {
        isAnimating = false
      }
    })
    isAnimating = true
    set.start()
  }

  /**
   * Same as animateGradesInFromRight, but row selectedIndex is bound without animating, so the row
   * the user came back from stays in place.
   */
  fun animateGradesInFromLeft(selectedIndex: Int, list: List<SchoolGradeLevel>) {
    val set = AnimatorSet()
    var end = selectionStartIndex
    for (i in list) {
      val cell = cells[end]
      cell.bind(i)
      if (end != selectedIndex) {
        slideInFromLeft(end - selectionStartIndex, cell.view, set)
      }
      end++
    }
    hideCellsFrom(list.size)
    set.addListener(object : AnimatorListenerAdapter() {
      override fun onAnimationEnd(animation: Animator) {
        isAnimating = false
      }
    })
    isAnimating = true
    set.start()
  }

  /**
   * index counts from the start of the list: with selectionStartIndex 1 and index 3, cells 4
   * onward are hidden. Their click listeners are removed until bind sets them again.
   */
  fun hideCellsFrom(index: Int) {
    if (cells.size > index) {
      for (i in index + selectionStartIndex until cells.size) {
        cells[i].view.apply {
          visibility = View.GONE
          setOnClickListener(null)
        }
      }
    }
  }

  /**
   * Returns to the school stage: the list restarts at 0 and cell 0 slides back to its laid-out
   * spot. If a second locked row exists, all rows are rebuilt; otherwise the school rows slide
   * back around the chosen one.
   */
  private fun onSchoolBackward(list: List<SchoolGradeLevel>?, index: Int) {
    selectionStartIndex = 0
    animateCellDown(0)
    if (isSecondCellLocked()) {
      collapseToSelected(list)
    } else {
      expandFromSelected(list, index)
    }
    backVisibleEvent?.value = false
  }

  /**
   * Moves the locked cell from 0 back to position index, renumbers the unlocked cells before it
   * and unlocks it. The other school rows slide out to the right and then back in from the left.
   */
  private fun expandFromSelected(list: List<SchoolGradeLevel>?, index: Int) {
    for (i in cells.indices) {
      if (i != 0) {
        deselectCellView(i)
      }
    }
    val cell = cells.removeAt(0)
    cells.add(index, cell)
    for (i in 0 until index) {
      cells[i].apply {
        if (!isLocked) {
          originalIndex = i
        }
      }
    }
    cell.apply {
      isLocked = false
      newIndex = -1
    }

    animateOutExceptFromRight(index, object : AnimatorListenerAdapter() {
      override fun onAnimationEnd(animation: Animator) {
        if (list != null) {
          refreshCellPositions()
          animateGradesInFromLeft(index, list)
        }
      }
    })
  }

  /**
   * Removes every view except the chosen one at once and waits for that one to slide down. Then it
   * rebuilds the rows and selects the one at the chosen cell's originalIndex, forcing its alpha to
   * 1 because that row gets no fade-in.
   */
  private fun collapseToSelected(list: List<SchoolGradeLevel>?) {
    selectionStartIndex = 0

    val selectedCell = cells[0]
    animateCellDown(0, object : AnimatorListenerAdapter() {
      override fun onAnimationEnd(animation: Animator) {
        cells.clear()

        if (list != null) {
          ensureCellCount(list.size)
          animateGradesInFromLeft(selectedCell.originalIndex, list)

          cells[selectedCell.originalIndex].view.alpha = 1f
          selectCellView(selectedCell.originalIndex)
        }

        view!!.findViewById<RelativeLayout>(ViewIds.list_layout).removeView(selectedCell.view)
      }
    })

    cells.forEach {
      if (it.view != selectedCell.view) {
        view!!.findViewById<RelativeLayout>(ViewIds.list_layout).removeView(it.view)
      }
    }
  }

  /**
   * Slides out every row that is neither locked nor at originalIndex equal to index, delayed by
   * list position; the caller's listener runs when the set ends.
   */
  private fun animateOutExceptFromRight(index: Int, listener: AnimatorListenerAdapter) {
    val set = AnimatorSet()
    for (i in cells.indices) {
      val cell = cells[i]
      if (cell.originalIndex != index && !cell.isLocked) {
        slideOutToRight(i, cells[i].view, set)
      }
    }
    set.addListener(listener)
    set.start()
    isAnimating = true
  }


  private fun animateOutExceptFromLeft(selectedIndex: Int, listener: AnimatorListenerAdapter) {
    val set = AnimatorSet()
    for (i in cells.indices) {
      val cell = cells[i]
      if (cell.originalIndex != selectedIndex && !cell.isLocked) {
        slideOutToLeft(i, cell.view, set)
      }
    }
    set.addListener(listener)
    set.start()
    isAnimating = true
  }

  /**
   * Sets each unlocked cell's originalIndex to its current position and rebuilds its layout
   * params, so its margin matches whether cell 0 is now locked.
   */
  fun refreshCellPositions() {
    for (index in cells.indices) {
      cells[index].apply {
        if (!isLocked) {
          originalIndex = index
          view.layoutParams as RelativeLayout.LayoutParams
          view.layoutParams = buildCellLayoutParams(index)
        }
      }
    }
  }

  /**
   * Starts 160 px left and transparent, then moves to 0 and full alpha over 300 ms after an
   * index*50 ms delay. The slide-out helpers travel 80 px instead.
   */
  private fun slideInFromLeft(index: Int, view: View, set: AnimatorSet) {
    view.translationX = (-2 * 80).toFloat()
    view.alpha = 0f

    val delay = (index * 50).toLong()

    val fadeInAnimation = ObjectAnimator.ofFloat(view, "alpha", 1f).apply {
      startDelay = delay
      duration = 300
    }
    val slideInAnimation = ObjectAnimator.ofFloat(view, "translationX", 0f).apply {
      startDelay = delay
      duration = 300
    }
    set.playTogether(fadeInAnimation, slideInAnimation)
  }

  private fun slideOutToLeft(index: Int, view: View, set: AnimatorSet) {
    view.translationX = 0f
    view.alpha = 1f

    val delay = (index * 50).toLong()

    val fadeOutAnimiatino = ObjectAnimator.ofFloat(view, "alpha", 0f).apply {
      startDelay = delay
      duration = 300
    }
    val slideOutAnimation = ObjectAnimator.ofFloat(view, "translationX", (-80).toFloat()).apply {
      startDelay = delay
      duration = 300
    }
    set.playTogether(fadeOutAnimiatino, slideOutAnimation)
  }

  private fun slideInFromRight(index: Int, view: View, set: AnimatorSet) {
    view.translationX = (2 * 80).toFloat()
    view.alpha = 0f

    val delay = (index * 50).toLong()

    val fadeInAnimation = ObjectAnimator.ofFloat(view, "alpha", 1f).apply {
      startDelay = delay
      duration = 300
    }
    val slideInAnimation = ObjectAnimator.ofFloat(view, "translationX", 0f).apply {
      startDelay = delay
      duration = 300
    }

    set.playTogether(fadeInAnimation, slideInAnimation)
  }

  private fun slideOutToRight(index: Int, view: View, set: AnimatorSet) {
    view.translationX = 0f
    view.alpha = 1f

    val delay = (index * 50).toLong()

    val fadeOutAnimation = ObjectAnimator.ofFloat(view, "alpha", 0f).apply {
      startDelay = delay
      duration = 300
    }
    val slideOutAnimation = ObjectAnimator.ofFloat(view, "translationX", 80f).apply {
      startDelay = delay
      duration = 300
    }

    set.playTogether(fadeOutAnimation, slideOutAnimation)
  }

  private fun animateCellUp(index: Int) {
    // Moving up by the cell's own top, less the top of its locked slot, places it in the slot the
    // locked cell now owns.
    val slotTop = if (isFirstCellLocked()) buildCellLayoutParams(1).topMargin else 0
    // For example, a slot top of 124 and a view top of 232 give a translationY of -108.
    val y = (slotTop - cells[index].view.top).toFloat()
    val animations = cells[index].view.animate()
    animations.translationY(y)
    animations.duration = 300
    animations.start()
  }

  /**
   * Resetting translationY to 0 returns the row to its laid-out spot. A null listener clears any
   * listener left on the view's reused animator.
   */
  private fun animateCellDown(index: Int, listener: AnimatorListenerAdapter? = null) {
    cells[index].view.apply {
      animate().translationY(0f).apply {
        duration = 300
        setListener(listener)
      }.start()
    }
  }

  private fun updateTitle() {
    view!!.findViewById<TextView>(ViewIds.title).text = getString(
        if (AppPrefs.isParent) StringResourceIds.onboarding_setup_parent_grade else StringResourceIds.onboarding_setup_student_grade)
  }

  private fun selectCellView(index: Int) {
    cells[index].view.setIsSelect(true)
  }

  private fun deselectCellView(index: Int) {
    cells[index].view.setIsSelect(false)
  }

  private fun setNextEnabled(isEnabled: Boolean) {
    nextEnableEvent?.value = isEnabled
  }

  /**
   * Rows faded to zero alpha or not visible are not clickable.
   */
  private fun isCellClickable(cell: Cell) = cell.view.alpha != 0f && cell.view.visibility == View.VISIBLE

  private fun setLoading(isLoading: Boolean) {
    loadingEvent?.value = isLoading
  }

  /**
   * A locked row at 0 (the school) clears both grade and school; a locked row at 1 clears only the
   * grade. An unlocked row selects a grade once a school is locked, else a school, by
   * originalIndex.
   */
  private fun onCellClicked(cell: Cell) {
    if (!isAnimating && isCellClickable(cell)) {
      if (cell.isLocked) {
        if (cell.newIndex == 0) {
          gradeViewModel.deselectGrade()
          gradeViewModel.deselectSchool(cell.originalIndex)
        } else if (cell.newIndex == 1) {
          gradeViewModel.deselectGrade()
        }
      } else {
        if (isFirstCellLocked()) {
          gradeViewModel.selectGrade(cell.originalIndex)
        } else {
          gradeViewModel.selectSchool(cell.originalIndex)
        }
      }
    }
  }

  private fun isOnboarding() = onboardingFlag

  private fun isFirstCellLocked() = cells.isNotEmpty() && cells[0].isLocked

  /**
   * Reads cells[1] directly.
   */
  private fun isSecondCellLocked() = cells[1].isLocked

  override fun onAfterResume() {
    if (isOnboarding()) {
      OnboardingTracker.trackSetupGradeEnter()
    }
  }

  /**
   * Sets the row text, makes the row visible and points its click listener at this cell.
   */
  private fun Cell.bind(data: SchoolGradeLevel) {
    view.setText(data.name)
    view.visibility = View.VISIBLE
    view.setOnClickListener {
      onCellClicked(this)
    }
  }

  companion object {
    private const val BOOLEAN_ONBOARDING = "BOOLEAN_IS_ONBOARDING"

    /**
     * The flag goes into arguments, which the framework keeps when it recreates the fragment.
     */
    fun newInstance(isOnboarding: Boolean = false): SelectGradeFragment {
      val fragment = SelectGradeFragment()
      fragment.arguments = Bundle().apply {
        putBoolean(BOOLEAN_ONBOARDING, isOnboarding)
      }
      return fragment
    }
  }
}
