/*
 * Drives a two-step picker: it loads the districts, lets the user filter and pick one, then loads
 * that district's schools, lets the user filter and pick one, and posts the chosen school id. The
 * districts and schools lists hold the full server results, and filteredData holds the rows
 * currently on screen. selectedDistrict is the stage switch: while it is null the code works on
 * districts, otherwise on schools. onActivityCreate must run before anything else, because every
 * request goes through mCaller, which it creates and onActivityDestroy sets back to null. API
 * results come back through the three ApiResponseCallback methods, which update the loading flags,
 * the lists and the one-shot events.
 */
package co.drasalix.gallara.viewmodel;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import androidx.databinding.BaseObservable;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableList;

import co.drasalix.gallara.R;
import co.drasalix.gallara.application.App;
import co.drasalix.gallara.architecture.SingleLiveEvent;
import co.drasalix.gallara.tracking.AnalyticsTracker;
import co.drasalix.gallara.application.App;
import co.drasalix.gallara.util.UIUtils;
import co.drasalix.gallara.view.SimplerTextWatcher;
import co.gallara.apimodule.ApiCaller;
import co.gallara.apimodule.ApiResponseCallback;
import co.gallara.datamodel.coredata.PrefManager;
import co.gallara.datamodel.model.account.District;
import co.gallara.datamodel.model.account.LoggedinUser;
import co.gallara.datamodel.model.account.School;
import co.gallara.datamodel.model.api.BaseResponse;
import co.gallara.datamodel.model.basic.Displayable;

import java.util.ArrayList;
import java.util.List;

public class SelectSchoolViewModel extends BaseObservable implements BaseLifeCycleViewModel, ApiResponseCallback {
    private ApiCaller mCaller;

    /**
     * Read from preferences in onActivityCreate. When false, the first district is chosen
     * automatically, the district list is never shown, and the clear button cannot return to it.
     */
    private boolean mSearchDistrictsEnabled = true;

    /**
     * Unfiltered server results; setFilterKeyword and clearSelectedItem rebuild filteredData from
     * these.
     */
    private final List<District> districts = new ArrayList<>();
    private final List<School> schools = new ArrayList<>();

    public final ObservableField<String> searchKeyword = new ObservableField<>();

    /**
     * Bound list rows, taken from districts while selectedDistrict is null and from schools
     * otherwise.
     */
    public final ObservableList<Displayable> filteredData = new ObservableArrayList<>();
    public final ObservableField<District> selectedDistrict = new ObservableField<>();

    public final ObservableBoolean isLoading = new ObservableBoolean(false);
    /**
     * Set only by a transport failure of a district or school load, and cleared by the next load
     * or by clearSelectedItem.
     */
    public final ObservableBoolean isLoadFailed = new ObservableBoolean(false);
    public final ObservableBoolean isSearching = new ObservableBoolean(false);

    public final SingleLiveEvent<Void> finishActivityEvent = new SingleLiveEvent<>();
    public final SingleLiveEvent<String> errorMsgDialogEvent = new SingleLiveEvent<>();
    public final SingleLiveEvent<Void> noInternetDialogEvent = new SingleLiveEvent<>();
    public final SingleLiveEvent<Void> startInputActivityEvent = new SingleLiveEvent<>();

    @Override
    public void onActivityCreate() {
        // mCaller must exist before executeGetDistricts runs on the next line.
        mCaller = ApiCaller.getInstance(App.getContext());
        mSearchDistrictsEnabled = PrefManager.getSearchDistrictsEnabled(App.getContext());
        executeGetDistricts();
    }

    @Override
    public void onActivityResume() {

    }

    @Override
    public void onActivityDestroy() {
        mCaller = null;
        districts.clear();
        schools.clear();
        filteredData.clear();
        selectedDistrict.set(null);
    }

    private void executeGetDistricts() {
        // Besides sending the request, this sets the loading state and empties the old rows, so
        // the list stays empty until the response arrives.
        mCaller.getDistricts(this);
        isLoading.set(true);
        isLoadFailed.set(false);
        districts.clear();
        filteredData.clear();
        new AnalyticsTracker.ScreenView(R.string.screen_profile_student_school_select_region).track();
    }

    private void executeGetSchools() {
        // With no district chosen there is nothing to query, so no request is sent and the loading
        // flags stay as they are.
        if (selectedDistrict.get() == null) return;
        mCaller.getSchools(selectedDistrict.get().getId(), this);
        isLoading.set(true);
        isLoadFailed.set(false);
        schools.clear();
        filteredData.clear();
        new AnalyticsTracker.ScreenView(R.string.screen_profile_student_school_select_school).track();
    }

    private void executePostSchool(School school) {
        mCaller.postUserSchoolId(school.getId(), this);
        isLoading.set(true);
    }

    @Override
    public void onApiResponseSuccess(RequestCode requestCode, BaseResponse response) {
        switch (requestCode) {
            case GET_DISTRICTS:
                List<District> newDistricts = (List<District>) response.getData();
                // An empty district list stops the spinner but leaves isLoadFailed false and
                // filteredData empty, because executeGetDistricts has already cleared it.
                if (newDistricts.size() == 0) {
                    isLoading.set(false);
                    return;
                }
                if (mSearchDistrictsEnabled) {
                    // For region search
                    districts.clear();
                    districts.addAll(newDistricts);
                    filteredData.clear();
                    filteredData.addAll(newDistricts);
                    isLoading.set(false);
                } else {
                    // If the region search is not enabled, the first region is chosen
                    // and its schools are loaded directly.
                    selectedDistrict.set(newDistricts.get(0));
                    // selectedDistrict is set first so the null guard in executeGetSchools passes,
                    // and isLoading stays true from the district request into the school request.
                    executeGetSchools();
                }
                break;
            case GET_SCHOOLS:
                // Unlike the district case, an empty school list is accepted and simply gives an
                // empty filteredData.
                List<School> newSchools = (List<School>) response.getData();
                schools.clear();
                schools.addAll(newSchools);
                filteredData.clear();
                filteredData.addAll(newSchools);
                isLoading.set(false);
                break;
            case UPDATE_PROFILE:
                // Assumes the response data is the updated LoggedinUser. It is stored before the
                // activity is asked to finish.
                PrefManager.saveUser(App.getContext(), (LoggedinUser) response.getData());
                isLoading.set(false);
                UIUtils.showProfileEditedSuccessToast();
                finishActivityEvent.call();
                break;
            default:
                break;
        }
    }

    @Override
    public void onApiResponseError(RequestCode requestCode, BaseResponse response) {
        // Every error code stops the spinner, but only the three known codes raise an error
        // dialog.
        isLoading.set(false);
        switch (requestCode) {
            case GET_DISTRICTS:
            case GET_SCHOOLS:
            case UPDATE_PROFILE:
                errorMsgDialogEvent.setValue(UIUtils.getFormattedErrorMessage(App.getContext(), response));
                break;
            default:
                break;
        }
    }

    @Override
    public void onApiResponseFailed(RequestCode requestCode, String message) {
        isLoading.set(false);
        switch (requestCode) {
            case GET_DISTRICTS:
            case GET_SCHOOLS:
                // A list-load failure is reported through isLoadFailed, and a click on
                // layoutNoInternet then calls reload; a failed profile update shows a dialog
                // instead.
                isLoadFailed.set(true);
                break;
            case UPDATE_PROFILE:
                noInternetDialogEvent.call();
                break;
            default:
                break;
        }
    }

    public void onViewClick(View view) {
        int id = view.getId();
        if (id == R.id.imageViewBack) {
            finishActivityEvent.call();
        } else if (id == R.id.imageViewClearText) {
            // The clear button works in two steps: the first press empties the keyword, and a
            // press with an empty keyword goes back from schools to the district list.
            if (!TextUtils.isEmpty(searchKeyword.get())) {
                searchKeyword.set(null);
            } else {
                clearSelectedItem();
            }
        } else if (id == R.id.layoutOther) {
            startInputActivityEvent.call();
        } else if (id == R.id.layoutNoInternet) {
            reload();
        }
    }

    public TextWatcher textWatcher = new SimplerTextWatcher() {
        @Override
        public void onAfterTextChanged(Editable s) {
            // Runs only when the typed text differs from searchKeyword, so text that already
            // matches the stored keyword does not rebuild the list. The filter runs before
            // searchKeyword is updated.
            if (!s.toString().equals(searchKeyword.get())) {
                setFilterKeyword(s.toString());
                searchKeyword.set(s.toString());

            }
        }
    };

    /**
     * The keyword must not be null. It matches as a case-insensitive substring, so "lin" matches
     * "Lincoln High". The method returns false when an empty keyword restores the full list and
     * true when a filter was applied.
     */
    public boolean setFilterKeyword(String keyword) {
        filteredData.clear();
        isSearching.set(keyword.length() > 0);
        if (keyword.length() == 0) {
            // An empty keyword restores every row of the current stage, chosen by whether a
            // district is selected.
            filteredData.addAll(selectedDistrict.get() == null ? districts : schools);
            return false;
        }
        if (selectedDistrict.get() == null) {
            // To filter districts
            for (District district : districts) {
                if (district.getName().toLowerCase().contains(keyword.toLowerCase())) {
                    filteredData.add(district);
                }
            }
        } else {
            // To filter schools
            for (School school : schools) {
                if (school.getName().toLowerCase().contains(keyword.toLowerCase())) {
                    filteredData.add(school);
                }
            }
        }
        return true;
    }

    /**
     * The position indexes filteredData, so it refers to the filtered rows. A district row moves
     * to the school stage and clears the keyword, and a school row posts the selection.
     */
    public void setSelectedListItem(int position) {
        if (filteredData.get(position) instanceof District) {
            selectedDistrict.set((District) filteredData.get(position));
            searchKeyword.set(null);
            executeGetSchools();
        } else if (filteredData.get(position) instanceof School) {
            executePostSchool((School) filteredData.get(position));
        }
    }

    private void clearSelectedItem() {
        // When district search is disabled this does nothing, so the user stays on the schools of
        // the district that was chosen automatically.
        if (mSearchDistrictsEnabled) {
            selectedDistrict.set(null);
            filteredData.clear();
            filteredData.addAll(districts);
            isLoadFailed.set(false);
        }
    }

    private void reload() {
        // Repeats whichever load matches the current stage, the same test that setFilterKeyword
        // uses.
        if (selectedDistrict.get() == null) {
            executeGetDistricts();
        } else {
            executeGetSchools();
        }
    }
}
