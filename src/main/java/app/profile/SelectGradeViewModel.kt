/*
 * Drives a two-step picker in which the user chooses a school type and then a grade level, and
 * saves the choice to the server. start() must run first: it loads the school types, which fill
 * the schools list and the name-to-grades map. selectSchool and selectGrade read that data to work
 * out selectedGradeId. updateGrade sends that id and then clears cached session data. Results
 * reach the UI through SingleLiveEvent emissions rather than return values.
 */
package app.profile

import android.app.Application
import academy.data.AcademyRepository
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import app.architecture.ApiException
import app.architecture.Result
import app.architecture.SingleLiveEvent
import app.architecture.UnknownException
import app.config2.AppPrefs
import app.quiz.simpleui2.SimpleUIRepository
import app.ui3.destroyHomeRepositories
import co.gallara.datamodel.model.account.SchoolGradeLevel
import kotlinx.coroutines.launch

class SelectGradeViewModel(application: Application) : AndroidViewModel(application) {

    private val repository = ProfileRepository.getInstance()

    var selectedSchool: SchoolGradeLevel? = null
        private set
    var selectedGrade: SchoolGradeLevel? = null
        private set
    /**
     * This is the id sent by updateGrade. It may be a school's own id, its first grade id or the
     * chosen grade's id, as worked out in updateSelectedGradeId.
     */
    private var selectedGradeId: Int? = null

    val showFirstListEvent = SingleLiveEvent<List<SchoolGradeLevel>>()
    val selectSchoolEvent = SingleLiveEvent<Pair<List<SchoolGradeLevel>?, Int>>()
    val selectGradeEvent = SingleLiveEvent<Int>()
    val unSelectGradeEvent = SingleLiveEvent<Int>()
    val schoolListBackwardEvent = SingleLiveEvent<Pair<List<SchoolGradeLevel>, Int>>()
    val completeButtonEvent = SingleLiveEvent<Boolean>()
    val loadingEvent = SingleLiveEvent<Boolean>()
    val noInternetEvent = SingleLiveEvent<Void>()
    val errorEvent = SingleLiveEvent<String?>()
    val successEvent = SingleLiveEvent<Void>()

    /**
     * Keyed by school name, so two schools with the same name share one entry and the last one
     * loaded wins.
     */
    private val schoolGradeMap = mutableMapOf<String?, List<SchoolGradeLevel>?>()
    private val schools = mutableListOf<SchoolGradeLevel>()

    var schoolIndex = -1
    var gradeIndex = -1

    fun start() {
        sendRequest {
            handleResult(repository.getSchoolTypeAndGradeLevels()) {
                updateSchools(it)
            }
        }
    }

    /**
     * Returns false while nothing is resolved, even if the stored grade id differs.
     */
    fun hasGradeLevelChanged(): Boolean {
        val newId = selectedGradeId
        return newId != null && newId != getOldGradeId()
    }

    /**
     * Needs start() to have loaded data; a position outside schools throws
     * IndexOutOfBoundsException.
     */
    fun selectSchool(position: Int) {
        schoolIndex = position
        selectedSchool = schools[position]
        updateSelectedGradeId()
        selectSchoolEvent.value = schoolGradeMap[selectedSchool?.name] to position
    }

    fun selectGrade(position: Int) {
        // The previously highlighted grade row is unselected before the new one is recorded.
        gradeIndex.takeIf { it != NONE_POSITION }?.let {
            unSelectGradeEvent.value = it
        }
        gradeIndex = position
        // Positions are offset by one against gradeLevels, so position 1 reads gradeLevels[0]. A
        // null school name or a missing entry leaves selectedGrade null.
        selectedGrade = schoolGradeMap[selectedSchool?.name]?.let { it[position - 1] }
        updateSelectedGradeId()
        selectGradeEvent.value = gradeIndex
    }

    fun updateGrade() {
        // With no resolved id, nothing is sent and no loading event fires.
        val id = selectedGradeId ?: return

        sendRequest {
            handleResult(repository.patchUpdateGradeLevelId(id)) {
                // Cached state is cleared before successEvent fires.
                resetSession()
                successEvent.call()
            }
        }
    }

    fun onBackPressed(): Boolean {
        // Returning false tells the caller this model did not consume the back press.
        if (schoolIndex == NONE_POSITION) return false

        deselectGrade()
        // The current schoolIndex is passed on as the view holder position for
        // schoolListBackwardEvent.
        deselectSchool(schoolIndex)
        return true
    }

    fun deselectGrade() {
        gradeIndex = NONE_POSITION
        selectedGrade = null
        selectedGradeId = null
        completeButtonEvent.value = false
    }

    fun deselectSchool(viewHolderPosition: Int) {
        schoolIndex = NONE_POSITION
        selectedSchool = null
        selectedGrade = null
        selectedGradeId = null
        schoolListBackwardEvent.value = schools to viewHolderPosition
        completeButtonEvent.value = false
    }

    private fun updateSchools(data: List<SchoolGradeLevel>) {
        schools.clear()
        schools.addAll(data)

        schoolGradeMap.clear()
        schools.forEach { school ->
            schoolGradeMap[school.name] = school.gradeLevels
        }

        showFirstListEvent.value = schools
    }

    /**
     * If a school has no grade levels, its own id is used. If isHasGrades is false, gradeLevels[0]
     * is used without waiting for a grade pick. Otherwise the picked grade's id is used, which
     * stays null until selectGrade runs.
     */
    private fun updateSelectedGradeId() {
        selectedSchool?.apply {
            when {
                gradeLevels.isEmpty() -> {
                    selectedGradeId = selectedSchool?.id
                    selectedGrade = null
                }
                !isHasGrades -> {
                    selectedGradeId = gradeLevels[0].id
                    selectedGrade = null
                }
                else -> {
                    selectedGradeId = selectedGrade?.id
                }
            }
        }
        // This only ever enables the button; disabling it happens in deselectGrade and
        // deselectSchool.
        if (selectedGradeId != null)
            completeButtonEvent.value = true
    }

    /**
     * A Result that is neither Success nor Failure runs neither branch.
     */
    private fun <T> handleResult(result:  Result<T>, dataBlock: (T) -> Unit) {
        if (result is Result.Success) {
            dataBlock(result.data)
        } else if (result is Result.Failure) {
            handleFailure(result)
        }
    }

    /**
     * Any other exception type emits no event.
     */
    private fun handleFailure(failure: Result.Failure) {
        when (failure.exception) {
            is ApiException -> {
                errorEvent.value = failure.exception.message
            }
            is UnknownException -> {
                noInternetEvent.call()
            }
        }
    }

    /**
     * loadingEvent goes back to false only after action returns.
     */
    private fun sendRequest(action: suspend () -> Unit) {
        viewModelScope.launch {
            loadingEvent.value = true
            action()
            loadingEvent.value = false
        }
    }

    /**
     * Clears the stored subject id to 0 and discards the cached repository instances.
     */
    private fun resetSession() {
        AppPrefs.garvaNixSubjectId = 0
        AcademyRepository.destroyInstance()
        SimpleUIRepository.destroyInstance()
        destroyHomeRepositories()
    }

    private fun getOldGradeId() = AppPrefs.UserPrefs.GradeLevelPrefs.gradeLevelId

    companion object {
        const val NONE_POSITION = -1
    }
}
