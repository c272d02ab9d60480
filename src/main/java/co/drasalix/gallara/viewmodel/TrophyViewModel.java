/*
 * Shows trophy groups from the local data store as an observable list and opens a detail dialog
 * for a cached trophy. The constructor fills the list at once, executeGetTrophiesFromRemote asks
 * the data method for remote data, and refreshDataFromDatastore rebuilds the list from local data.
 * These methods must not run after onActivityDestroy, which nulls the data method.
 */
package co.drasalix.gallara.viewmodel;

import androidx.databinding.BaseObservable;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableList;
import androidx.fragment.app.FragmentManager;

import co.drasalix.gallara.datastore.method.TrophyDataMethod;
import co.drasalix.gallara.fragment.TrophyDetailFragment;
import co.gallara.datamodel.model.trophy.Trophy;
import co.gallara.datamodel.model.trophy.TrophyGroup;

public class TrophyViewModel extends BaseObservable implements BaseLifeCycleViewModel {

    private TrophyDataMethod mDataMethod;
    public final ObservableList<TrophyGroup> trophyGroups = new ObservableArrayList<>();

    /**
     * Default constructor
     */
    public TrophyViewModel() {
        mDataMethod = new TrophyDataMethod();
        trophyGroups.addAll(mDataMethod.getTrophyGroups(false));
    }

    @Override
    public void onActivityCreate() {

    }

    @Override
    public void onActivityResume() {

    }

    @Override
    public void onActivityDestroy() {
        mDataMethod = null;
    }

    public void executeGetTrophiesFromRemote() {
        // The returned groups are dropped; the list changes only when refreshDataFromDatastore is
        // called.
        mDataMethod.getTrophyGroups(true);
    }

    public void refreshDataFromDatastore() {
        // Clearing first makes the list a copy of the store rather than adding to old entries.
        trophyGroups.clear();
        trophyGroups.addAll(mDataMethod.getTrophyGroups(false));
    }

    public void openTrophyDetail(int trophyId, FragmentManager fm) {
        Trophy trophy = mDataMethod.getTrophyFromCacheById(trophyId);

        // An id not in the cache opens nothing.
        if (trophy != null) {
            TrophyDetailFragment
                    .newInstance(trophy)
                    .show(fm, null);
        }
    }
}
