/*
 * Keeps trophy groups in TrophyDatastore in step with the server. getTrophyGroups returns the
 * cached groups and can start getTrophies. The success callback diffs the remote groups against
 * the cached ones, overwrites both the cache and the database with the remote list, and broadcasts
 * the positions of changed trophies. The broadcast is sent only when the group structure differs
 * or at least one matched trophy reports a change, so a refresh with no changes sends nothing.
 */
package co.drasalix.gallara.datastore.method;

import co.drasalix.gallara.application.GallaraApplication;
import co.drasalix.gallara.broadcast.BroadcastHandler;
import co.drasalix.gallara.datastore.TrophyDatastore;
import co.drasalix.gallara.db.util.DataAccessUtil;
import co.gallara.apimodule.ApiCaller;
import co.gallara.apimodule.ApiResponseCallback;
import co.gallara.datamodel.model.api.ApiWrapper;
import co.gallara.datamodel.model.api.BaseResponse;
import co.gallara.datamodel.model.trophy.Trophy;
import co.gallara.datamodel.model.trophy.TrophyGroup;

import java.util.ArrayList;
import java.util.List;

public class TrophyDataMethod extends BaseDataMethod {
    private TrophyDatastore mDatastore = TrophyDatastore.getInstance();
    private ApiCaller mApiCaller = ApiCaller.getInstance(GallaraApplication.getContext());

    private ApiResponseCallback mCallback = new ApiResponseCallback() {
        @Override
        public void onApiResponseSuccess(RequestCode requestCode, BaseResponse response) {
            switch (requestCode) {
                case GET_TROPHIES:
                    ApiWrapper wrapper = (ApiWrapper) response.getData();
                    List<TrophyGroup> groups = wrapper.getTrophyGroups();

                    // The local groups must be read before the save below, because the save
                    // overwrites the very data they are compared against.
                    List<TrophyGroup> localGroups = mDatastore.readAllTrophyGroupsFromCache();
                    /* Compare with trophy processing */
                    List<int[]> changedList = compareRemoteAndLocalData(groups, localGroups);
                    // Copies the index pairs into a two-column array for the broadcast; for
                    // example, changes at group 0 trophy 3 and group 2 trophy 1 become
                    // {{0,3},{2,1}}.
                    int[][] changedItem = new int[changedList.size()][2];
                    for (int i = 0; i < changedList.size(); i++) {
                        changedItem[i] = changedList.get(i);
                    }

                    mDatastore.saveTrophyGroupsToCacheById(groups);
                    DataAccessUtil.TrophyGroups.saveTrophyGroups(groups);

                    // isListChanged catches added, removed, reordered or count- or
                    // progress-changed items, while changedList covers matched trophies that
                    // compareChange flags; either one is enough to notify.
                    if (isListChanged(groups, localGroups) || changedList.size() != 0) {
                        BroadcastHandler.getInstance().sendTrophiesLoadedSuccessWithItemChanged(changedItem);
                    }
                    break;
            }
        }

        @Override
        public void onApiResponseError(RequestCode requestCode, BaseResponse response) {
            sendApiErrorBroadcast(requestCode, response);
        }

        @Override
        public void onApiResponseFailed(RequestCode requestCode, String message) {
            sendApiFailBroadcast(requestCode, message);
        }
    };

    /**
     * Returns the cache synchronously; remote results arrive only through the broadcast sent from
     * mCallback.
     */
    public List<TrophyGroup> getTrophyGroups(boolean getRemoteData) {
        List<TrophyGroup> groups = mDatastore.readAllTrophyGroupsFromCache();

        if (getRemoteData) {
            mApiCaller.getTrophies(mCallback);
        }

        return groups;
    }

    public Trophy getTrophyFromCacheById(int trophyId) {
        return mDatastore.readTrophyFromCacheById(trophyId);
    }

    @Override
    public void onDestroy() {
        mApiCaller = null;
        mCallback = null;
    }

    /**
     * Pairs each remote group with the first cached group it equals, then each of its trophies
     * with the first equal cached trophy. Whenever compareChange reports true, it records
     * {groupIndex, trophyIndex} using remote positions. Groups or trophies with no cached match
     * produce no entry, so new items are left to isListChanged.
     */
    private List<int[]> compareRemoteAndLocalData(
            List<TrophyGroup> remote,
            List<TrophyGroup> local) {
        List<int[]> list = new ArrayList<>();

        for (int i = 0; i < remote.size(); i++) {
            TrophyGroup dataGroup = remote.get(i);
            for (TrophyGroup localGroup : local) {
                if (dataGroup.equals(localGroup)) {
                    List<Trophy> trophies = dataGroup.getTrophies();
                    List<Trophy> localTrophies = localGroup.getTrophies();
                    for (int j = 0; j < trophies.size(); j++) {
                        Trophy dataItem = trophies.get(j);
                        for (Trophy localTrophy : localTrophies) {
                            if (dataItem.equals(localTrophy) && dataItem.compareChange(localTrophy)) {
                                int[] indexGroup = {i, j};
                                list.add(indexGroup);
                                break;
                            }
                        }
                    }
                    break;
                }
            }
        }
        return list;
    }

    /**
     * Compares the two lists position by position, so the same groups in a different order count
     * as a change. Any size mismatch, unequal group or trophy at the same index, or different
     * count or progress returns true; otherwise it returns false. Two empty lists return false.
     */
    private boolean isListChanged(List<TrophyGroup> remote, List<TrophyGroup> local) {
        // Groups comparison
        if (remote.size() != local.size()) {
            return true;
        } else {
            for (int i = 0; i < remote.size(); i++) {
                TrophyGroup remoteGroup = remote.get(i);
                TrophyGroup localGroup = local.get(i);
                if (!remoteGroup.equals(localGroup)) {
                    return true;
                }
                // Trophy comparison
                List<Trophy> trophies = remoteGroup.getTrophies();
                List<Trophy> tph = localGroup.getTrophies();
                if (trophies.size() != tph.size()) {
                    return true;
                } else {
                    for (int j = 0; j < trophies.size(); j++) {
                        Trophy newTp = trophies.get(j);
                        Trophy oldTp = tph.get(j);
                        if (!newTp.equals(oldTp)) {
                            return true;
                        }
                        if (newTp.getCount() != oldTp.getCount()) {
                            return true;
                        }
                        if (newTp.getProgress() != oldTp.getProgress()) {
                            return true;
                        }
                    }
                }
            }
            return false;
        }
    }
}
