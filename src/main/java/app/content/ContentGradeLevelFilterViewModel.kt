/*
 * Drives a two-step picker for the content grade filter: first a school, then a grade.
 * getSchoolGradeLevels loads the schools, picks the starting layer from the saved filter id,
 * flattens the schools into items, and then emits either the school list or one school's grades.
 * onItemSelected and goBack use currentLayer to move between the two layers. Picking a leaf saves
 * its id and name to AppPrefs and fires selectGradeLevelAndLeave. items is kept so goBack can show
 * the schools again without reloading them.
 */
package app.content

import android.app.Application
import app.architecture.SingleLiveEvent
import app.config2.AppPrefs
import app.profile.ProfileRepository
import app.select.SelectItemUiModel
import app.ui2.BaseLoadingViewModel
import app.ui3.getContentGradeLevelFilterId
import co.gallara.datamodel.model.account.SchoolGradeLevel
import org.koin.core.component.inject

class ContentGradeLevelFilterViewModel(app: Application) : BaseLoadingViewModel(app) {
  enum class GradeLevelLayer {
    LAYER_SCHOOL, LAYER_GRADE
  }
  private val gradeLevelRepository: ProfileRepository by inject()

  private val showSchools = SingleLiveEvent<List<SelectItemUiModel>>()
  val showSchoolsEvent: SingleLiveEvent<List<SelectItemUiModel>>
    get() = showSchools
  private val showGradeLevels = SingleLiveEvent<Pair<String, List<SelectItemUiModel>>>()
  val showGradeLevelsEvent: SingleLiveEvent<Pair<String, List<SelectItemUiModel>>>
    get() = showGradeLevels
  val selectGradeLevelAndLeave = SingleLiveEvent<SelectItemUiModel>()
  val dismissEvent = SingleLiveEvent<Void>()

  /**
   * Records which list the screen shows. Every selection and back press is routed by it, so it
   * must change together with the list that is emitted.
   */
  internal var currentLayer = GradeLevelLayer.LAYER_SCHOOL

  internal val items = ArrayList<SelectItemUiModel>()

  /**
   * 因為目前只會有兩階層，GradeLevelLayer 才只會有兩階段
   */
  internal fun updateLayer(schoolItems: List<SchoolGradeLevel>) {
    // A saved id of -1 means no filter is set yet, so the school list shows first. A match on a
    // school id, or on a grade of a school without grades, also stays on schools; anything else
    // opens the grade layer.
    val selectedId = getSelectedGradeLevelId()
    currentLayer = when {
      selectedId == -1 -> GradeLevelLayer.LAYER_SCHOOL
      schoolItems.any { it.id == selectedId } -> GradeLevelLayer.LAYER_SCHOOL
      schoolItems.any { !it.isHasGrades && it.gradeLevels.any { level -> level.id == selectedId } } -> GradeLevelLayer.LAYER_SCHOOL
      else -> GradeLevelLayer.LAYER_GRADE
    }
  }

  internal fun updateItems(realItems: List<SchoolGradeLevel>) {
    items.clear()
    items.addAll(mapToItems(realItems))
  }

  internal fun getSelectedGradeLevelId(): Int {
    return getContentGradeLevelFilterId()
  }

  internal fun onSchoolSelected(item: SelectItemUiModel) {
    if (item.childList.isNotEmpty()) {
      // An item with children opens its grade list under the item's name, while a childless item
      // is selected at once.
      showGradeLevels.setValue(item.name to item.childList)
      currentLayer = GradeLevelLayer.LAYER_GRADE
    } else {
      selectGradeLevel(item)
    }
  }

  private fun onGradeSelected(item: SelectItemUiModel) {
    selectGradeLevel(item)
  }

  private fun selectGradeLevel(item: SelectItemUiModel) {
    AppPrefs.contentGradeLevelFilterId = item.id
    AppPrefs.contentGradeLevelFilterName = item.name
    selectGradeLevelAndLeave.value = item
  }

  private fun toItemsFromGradeLevels(gradeLevels: List<SchoolGradeLevel>): List<SelectItemUiModel> {
    return gradeLevels.map { gradeLevel ->
      SelectItemUiModel(
          gradeLevel.id,
          gradeLevel.name,
          getSelectedGradeLevelId() == gradeLevel.id
      )
    }
  }

  private fun mapToItems(realItems: List<SchoolGradeLevel>): List<SelectItemUiModel> {
    return realItems.map {
      // A school without grades but with grade levels becomes a single leaf item that carries its
      // first grade's id and name. For example, school 5 with grade 12 yields item 12 with no
      // children.
      val shouldUseGradeLevelId = !it.isHasGrades && it.gradeLevels.isNotEmpty()

      val id = if (shouldUseGradeLevelId) it.gradeLevels[0].id else it.id
      val name = if (shouldUseGradeLevelId) it.gradeLevels[0].name else it.name
      val isSelected = getSelectedGradeLevelId() == id
      val childList = if (shouldUseGradeLevelId) emptyList() else toItemsFromGradeLevels(it.gradeLevels)
      SelectItemUiModel(id = id, name = name, isSelected = isSelected, childList = childList)
    }
  }

  fun getSchoolGradeLevels() {
    launchCoroutine {
      handleResult(gradeLevelRepository.getSchoolTypeAndGradeLevels()) {
        updateLayer(it)
        updateItems(it)

        if (currentLayer != GradeLevelLayer.LAYER_SCHOOL) {
          // If no school lists the saved id as a child, the block returns and no list is emitted.
          val selectedSchool = items.firstOrNull {
            it.childList.any { it.id == getSelectedGradeLevelId() }
          } ?: return@handleResult
          onSchoolSelected(selectedSchool)
        } else {
          showSchools.value = items
        }
      }
    }
  }

  fun goBack() {
    when (currentLayer) {
      GradeLevelLayer.LAYER_SCHOOL -> dismissEvent.call()
      GradeLevelLayer.LAYER_GRADE -> {
        // Emits the stored school items again instead of reloading them.
        showSchools.value = items
        currentLayer = GradeLevelLayer.LAYER_SCHOOL
      }
    }
  }

  fun onItemSelected(selectedItem: SelectItemUiModel) {
    when (currentLayer) {
      GradeLevelLayer.LAYER_SCHOOL -> onSchoolSelected(selectedItem)
      GradeLevelLayer.LAYER_GRADE -> onGradeSelected(selectedItem)
    }
  }
}
