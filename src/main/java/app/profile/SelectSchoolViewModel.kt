/*
 * A two-level picker for one profile field: it loads a first list (districts or colleges), then
 * the second-level list (schools or majors) under the chosen entry, and submits the final pick
 * through ProfileRepository. executeGetPrimaryData fills primaryData; a selection is stored in
 * primarySelectedEvent, and executeGetSecondaryData then fills secondaryData. displayData holds
 * whichever level is active, narrowed by setFilterKeyword. queryHint, title, onBackPressed and
 * reload all branch on whether primarySelectedEvent is null. Fetch and submit outcomes reach the
 * UI through single-shot events.
 */
package app.profile

import android.app.Application
import androidx.annotation.VisibleForTesting
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.architecture.ApiException
import app.architecture.Result
import app.architecture.SingleLiveEvent
import app.architecture.UnknownException
import app.config2.AppPrefs
import app.resources.StringResourceIds
import app.ui3.ProfileColumn
import co.gallara.datamodel.model.account.College
import co.gallara.datamodel.model.account.District
import co.gallara.datamodel.model.account.Major
import co.gallara.datamodel.model.account.School
import co.gallara.datamodel.model.basic.Displayable
import kotlinx.coroutines.launch

/**
 * profileColumn decides which lists are loaded and which column is written. CITY uses only the
 * district level, because picking a district submits at once.
 */
class SelectSchoolViewModel(application: Application, private val profileColumn: ProfileColumn, private val
dataSource: ProfileRemoteDataSource) : AndroidViewModel(application) {

    // events
    val primarySelectedEvent = MutableLiveData<Displayable>()

    // data
    @VisibleForTesting
    val primaryData: MutableList<Displayable> = ArrayList()
    /**
     * Holds the children of the current primary selection and is cleared at the start of every
     * secondary fetch.
     */
    @VisibleForTesting
    val secondaryData: MutableList<Displayable> = ArrayList()

    // displayed
    val displayData = MutableLiveData<List<Displayable>>()

    // UI actions
    val clearSearchEvent = SingleLiveEvent<Void>()
    val isFetching = SingleLiveEvent<Boolean>()
    val isSubmitting = SingleLiveEvent<Boolean>()
    val updateSuccessEvent = SingleLiveEvent<Void>()
    val isNoInternet = SingleLiveEvent<Boolean>()
    val errorMsgDialogEvent = SingleLiveEvent<String?>()
    val noInternetDialogEvent = SingleLiveEvent<Void>()

    /**
     * For any column other than the four listed, the hint, the title and both loaders are null.
     */
    val queryHint: Int?
        get() = when (profileColumn) {
            ProfileColumn.CITY, ProfileColumn.SCHOOL_ID, ProfileColumn.SCHOOL_NAME -> if (primarySelectedEvent.value != null) StringResourceIds.profile_school_searchname else StringResourceIds.profile_school_searchcity
            ProfileColumn.MAJOR -> StringResourceIds.history_search
            else -> null
        }

    val title: Int?
        get() = when (profileColumn) {
            ProfileColumn.CITY, ProfileColumn.SCHOOL_ID, ProfileColumn.SCHOOL_NAME -> if (primarySelectedEvent.value != null) StringResourceIds.profile_school_name else StringResourceIds.profile_school_city
            ProfileColumn.MAJOR -> if (primarySelectedEvent.value != null) StringResourceIds.tutor_profile_major else StringResourceIds.tutor_profile_studyfield
            else -> null
        }

    /**
     * A null result matches neither the Success nor the Failure branch in the caller, so the only
     * visible effect is that isFetching toggles.
     */
    private suspend fun loadPrimaryData(): Result<List<Displayable>>? {
        return when (profileColumn) {
            ProfileColumn.CITY, ProfileColumn.SCHOOL_ID, ProfileColumn.SCHOOL_NAME -> dataSource.getDistricts()
            ProfileColumn.MAJOR -> dataSource.getColleges()
            else -> null
        }
    }

    private suspend fun loadSecondaryData(id: Int): Result<List<Displayable>>? {
        return when (profileColumn) {
            ProfileColumn.CITY, ProfileColumn.SCHOOL_ID, ProfileColumn.SCHOOL_NAME -> dataSource.getSchools(id)
            ProfileColumn.MAJOR -> dataSource.getMajors(id)
            else -> null
        }
    }

    /**
     * Whether the district is picked automatically instead of being searched; only for
     * [ProfileColumn.SCHOOL_ID] / [ProfileColumn.SCHOOL_NAME] when district search is disabled.
     */
    private val shouldSearchDistricts: Boolean
        get() {
            return when (profileColumn) {
                // This is true only when the preference is false, and it is never true for CITY or
                // MAJOR.
                ProfileColumn.SCHOOL_ID, ProfileColumn.SCHOOL_NAME -> !AppPrefs.RegionPrefs.searchDistrictsEnabled
                else -> false
            }
        }

    /**
     * isNoInternet is set for every failure, not only for connectivity ones. A message dialog is
     * added only for ApiException.
     */
    private fun showFetchError(failure: Result.Failure) {
        isNoInternet.value = true

        if (failure.exception is ApiException) {
            errorMsgDialogEvent.value = failure.exception.message
        }
    }

    private fun updateProfileColumn(column: ProfileColumn, value: Any) {
        // UnknownException shows the no-internet dialog. Any other exception type gets no UI
        // feedback beyond isSubmitting going back to false.
        viewModelScope.launch {
            isSubmitting.value = true
            val result = ProfileRepository.getInstance().updateProfileColumn(column, value)
            if (result is Result.Success) {
                updateSuccessEvent.call()
            } else if (result is Result.Failure) {
                val exception = result.exception
                if (exception is ApiException) {
                    errorMsgDialogEvent.value = exception.message
                } else if (exception is UnknownException) {
                    noInternetDialogEvent.call()
                }
            }
            isSubmitting.value = false
        }
    }

    @VisibleForTesting
    fun executeGetPrimaryData() {
        viewModelScope.launch {
            // Both the list and the display are emptied before the request, so stale entries are
            // not shown while fetching.
            primaryData.clear()
            displayData.value = emptyList<Displayable>()
            isFetching.value = true
            isNoInternet.value = false

            val result = loadPrimaryData()
            if (result is Result.Success) {
                primaryData.addAll(result.data)

                // update the display
                displayData.value = result.data

                // immediately pick the first district when districts are not searched
                if (shouldSearchDistricts) {
                    // displayData was just set to the fresh list, so position 0 is the first
                    // district. That district is then selected and its schools are loaded. If the
                    // list is empty, getOrNull yields null and nothing happens.
                    setSelectedListItem(0)
                }
            } else if (result is Result.Failure) {
                showFetchError(result)
            }
            isFetching.value = false
        }
    }

    @VisibleForTesting
    fun executeGetSecondaryData() {
        // Without a primary selection there is no id to load children for.
        if (primarySelectedEvent.value == null) {
            return
        }
        viewModelScope.launch {
            secondaryData.clear()
            displayData.value = emptyList()
            isFetching.value = true
            isNoInternet.value = false

            // The selection is captured before the suspending call so the reference check below
            // can detect a newer selection.
            val selected = primarySelectedEvent.value!!
            val result = loadSecondaryData(selected.id)
            if (primarySelectedEvent.value !== selected) {
                // The selection changed while fetching; this response no longer applies.
            } else if (result is Result.Success) {
                secondaryData.addAll(result.data)
                // update the display
                displayData.value = result.data
            } else if (result is Result.Failure) {
                showFetchError(result)
            }
            isFetching.value = false
        }
    }

    /**
     * Resets the primary selection and shows the primary data again.
     */
    private fun resetSelection() {
        primarySelectedEvent.value = null
        // This assigns the unfiltered primaryData itself, so any keyword filter is dropped.
        // clearSearchEvent is not fired here.
        displayData.value = primaryData
        isNoInternet.value = false
    }

    fun fetch() {
        executeGetPrimaryData()
    }

    fun onBackPressed(): Boolean {
        // Back is consumed only when a second-level list is showing and the district is not
        // auto-picked. Otherwise it returns false and the caller handles it.
        if (!shouldSearchDistricts && primarySelectedEvent.value != null) {
            resetSelection()
            return true
        }
        return false
    }

    /**
     * Re-runs the fetch for whichever level is currently active.
     */
    fun reload() {
        if (primarySelectedEvent.value == null) {
            executeGetPrimaryData()
        } else {
            executeGetSecondaryData()
        }
    }

    /**
     * Keeps [displayData] in sync with the given [keyword].
     *
     * @return `true` if data is altered from orignal
     */
    fun setFilterKeyword(keyword: String): Boolean {
        // An empty keyword restores the full list of the active level and reports no change.
        if (keyword.isEmpty()) {
            displayData.value = if (primarySelectedEvent.value == null) primaryData else secondaryData
            return false
        }

        if (primarySelectedEvent.value == null) {
            // Matching is a case-insensitive substring test on displayValue, e.g. keyword "ab"
            // keeps "Abc" and "Cab".
            displayData.value = primaryData.filter { it.displayValue.contains(keyword, ignoreCase = true) }
        } else {
            var filteredData = secondaryData.filter { it.displayValue.contains(keyword, ignoreCase = true) }
            // school columns also offer the keyword itself as a new school with id -1
            when (profileColumn) {
                ProfileColumn.CITY, ProfileColumn.SCHOOL_ID, ProfileColumn.SCHOOL_NAME -> {
                    // filter returns a read-only List, so it is copied before adding. The keyword
                    // entry is appended last, even when nothing else matches or a listed school
                    // already has that exact name.
                    filteredData = ArrayList(filteredData)
                    val school = School().apply {
                        id = -1
                        name = keyword
                    }
                    filteredData.add(school)
                }
                else -> {
                }
            }
            displayData.value = filteredData
        }
        return true
    }

    /**
     * Handles the item selection
     *
     * @param pos the selected position
     */
    fun setSelectedListItem(pos: Int) {
        // pos indexes the possibly filtered displayData, not primaryData. An out-of-range position
        // or a null list is ignored.
        val displayable = displayData.value?.getOrNull(pos) ?: return

        if (displayable is District) {
            when (profileColumn) {
                // For CITY, a district is the final answer and its id is submitted directly.
                ProfileColumn.CITY -> updateProfileColumn(ProfileColumn.CITY, displayable.id)
                else -> {
                    // select the new displayable and trigger secondary data fetching
                    primarySelectedEvent.value = displayable
                    // clear the search keyword
                    clearSearchEvent.call()
                    executeGetSecondaryData()
                }
            }

        } else if (displayable is School) {
            // Id -1 marks the typed-keyword entry built in setFilterKeyword. Its text is submitted
            // as SCHOOL_NAME, while real schools submit their id as SCHOOL_ID.
            if (displayable.id == -1) {
                updateProfileColumn(ProfileColumn.SCHOOL_NAME, displayable.name)
            } else {
                updateProfileColumn(ProfileColumn.SCHOOL_ID, displayable.id)
            }
        } else if (displayable is College) {
            // Colleges follow the same path as districts in the school columns: select, clear the
            // search, then load majors.
            primarySelectedEvent.value = displayable
            clearSearchEvent.call()
            executeGetSecondaryData()

        } else if (displayable is Major) {
            updateProfileColumn(ProfileColumn.MAJOR, displayable.id)
        }
    }

}
