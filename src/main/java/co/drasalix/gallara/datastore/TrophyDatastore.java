/*
 * Keeps trophy groups in a SQLite table named trophy_group, where each row holds an _id and the
 * group serialized to JSON, plus an in-memory SparseArray cache keyed by group id. The query,
 * insert, update and delete methods each pick a case from the request code taken from the Bundle.
 * Each case runs its SQL inside a UniversalDAO transaction and then notifies the Bundle's
 * listener. Only the query path fills the cache from the table; inserts, updates and deletes
 * change the table alone, so callers keep the cache in step through the public cache methods. A
 * read-write lock guards every cache access, so lookups can run together while saves and deletes
 * run alone.
 */
package co.drasalix.gallara.datastore;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;

import co.drasalix.gallara.broadcast.BroadcastHandler;
import co.drasalix.gallara.db.UniversalDAO;
import co.drasalix.gallara.db.util.DBCommandListener;
import co.drasalix.gallara.db.util.DataAccessUtil;
import co.gallara.datamodel.coredata.GsonUtil;
import co.gallara.datamodel.model.trophy.Trophy;
import co.gallara.datamodel.model.trophy.TrophyGroup;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class TrophyDatastore extends BaseDatastore {

    /**
     * Request codes read back from the Bundle by extractRequestKey. A code a method's switch does
     * not list makes that method return false without notifying the listener.
     */
    public static final String QUERY_TROPHY = "QUERY_TROPHY";
    public static final String INSERT_TROPHY_LIST = "INSERT_TROPHY_LIST";
    public static final String UPDATE_TROPHY = "UPDATE_TROPHY";
    public static final String DELETE_TROPHY_BY_ID = "DELETE_TROPHY_BY_ID";
    public static final String DELETE_ALL_TROPHY = "DELETE_ALL_TROPHY";

    /**
     * volatile so the double-checked lock in getInstance never hands another thread a partly built
     * instance.
     */
    private static volatile TrophyDatastore sInstance;

    private UniversalDAO mDao;
    /**
     * Maps group id to group. It holds what query() or saveTrophyGroupsToCacheById put in, and is
     * read and written only under mRWLockTrophyArray.
     */
    private SparseArray<TrophyGroup> mIdToTrophyArray;
    private ReadWriteLock mRWLockTrophyArray;

    /**
     * Each instance built here starts with its own empty cache; only the instance created by
     * getInstance gets the initial load.
     */
    public TrophyDatastore() {
        mDao = UniversalDAO.getInstance();
        mIdToTrophyArray = new SparseArray<>();
        mRWLockTrophyArray = new ReentrantReadWriteLock();
    }

    public static TrophyDatastore getInstance() {
        if (sInstance == null) {
            synchronized (TrophyDatastore.class) {
                if (sInstance == null) {
                    // The initial load below is started only when the shared instance is first
                    // created; if it fails, no broadcast is sent.
                    sInstance = new TrophyDatastore();
                    // load all the data from storage when instance created for the first time
                    DataAccessUtil.TrophyGroups.queryTrophyGroups(new DBCommandListener() {
                        @Override
                        public void onDBCommandSuccess(String requestCode) {
                            BroadcastHandler.getInstance().sendTrophiesLoadedSuccess();
                        }

                        @Override
                        public void onDBCommandFailed(String requestCode) {

                        }
                    });
                }
            }
        }
        return sInstance;
    }

    /**
     * Makes sure the dataStore instance is created and loads the trophy groups from storage.
     */
    public static void initiate(DBCommandListener dbCommandListener) {
        // On the very first call, getInstance has already started one load, so this starts a
        // second one whose result goes to dbCommandListener; later calls start only this one.
        getInstance();
        DataAccessUtil.TrophyGroups.queryTrophyGroups(dbCommandListener);
    }

    @Override
    public boolean query(final Bundle bundle) {
        String requestCode = extractRequestKey(bundle);

        // An empty or missing request code runs nothing and does not notify the listener.
        if (TextUtils.isEmpty(requestCode)) {
            return false;
        }

        boolean isSuccess = false;


        switch (requestCode) {

            case QUERY_TROPHY:

                // The anonymous runnable cannot assign a local variable, so the cursor is passed
                // out through this list and read after the transaction has returned.
                final List<Cursor> cursors = new ArrayList<>();

                isSuccess = mDao.doTransaction(new UniversalDAO.TransactionRunnable() {
                    @Override
                    public void run(SQLiteDatabase database) {
                        // Reads every column and row of trophy_group, with no filter or order.
                        Cursor cursor = database.query("trophy_group", null, null, null, null, null, null);
                        cursors.add(cursor);
                    }
                });

                // isSuccess is not checked here: if the runnable added a cursor, it is read
                // whatever doTransaction returned.
                if (!cursors.isEmpty()) {
                    Cursor cursor = cursors.get(0);

                    if (cursor != null && cursor.getCount() > 0) {
                        List<TrophyGroup> trophyGroups = new ArrayList<>();

                        while (cursor.moveToNext()) {
                            // Only the json column is used; each row becomes one TrophyGroup
                            // through Gson.
                            String json = cursor.getString(cursor.getColumnIndex("json"));
                            TrophyGroup trophyGroup = GsonUtil.getInstance().fromJson(json, TrophyGroup.class);
                            trophyGroups.add(trophyGroup);
                        }

                        // Groups are merged into the cache, not swapped in. A cached group whose
                        // row is gone stays cached, and rows with an id of zero or less are
                        // dropped by the save.
                        saveTrophyGroupsToCacheById(trophyGroups);
                    }

                    // Closed on both the empty and the non-empty path.
                    if (cursor != null && !cursor.isClosed()) {
                        cursor.close();
                    }
                }

                // The listener is notified whether or not the query succeeded.
                notifyDBListener(bundle);
                break;

        }

        return isSuccess;
    }

    @Override
    public boolean insert(Bundle bundle) {
        String requestCode = extractRequestKey(bundle);

        if (TextUtils.isEmpty(requestCode)) {
            return false;
        }

        boolean isSuccess = false;

        switch (requestCode) {

            case INSERT_TROPHY_LIST:
                // -----------------------------------------------
                // Insert the trophy list
                // -----------------------------------------------

                final List<TrophyGroup> trophyGroups = bundle.getParcelableArrayList("DATA_PARCELABLE_LIST");

                // A null or empty list writes nothing, logs, returns false and still notifies the
                // listener below.
                if (trophyGroups != null && trophyGroups.size() > 0) {
                    isSuccess = mDao.doTransaction(new UniversalDAO.TransactionRunnable() {
                        @Override
                        public void run(SQLiteDatabase database) {
                            for (TrophyGroup trophyGroup : trophyGroups) {
                                ContentValues contentValues = new ContentValues();
                                contentValues.put("_id", trophyGroup.getId());
                                contentValues.put("json",
                                        GsonUtil.getInstance().toJson(trophyGroup));

                                // CONFLICT_REPLACE makes this an upsert: a row with the same _id
                                // is replaced, so inserting a group twice leaves one row holding
                                // the latest JSON. The cache is not touched.
                                database.insertWithOnConflict("trophy_group", null, contentValues, SQLiteDatabase.CONFLICT_REPLACE);
                            }
                        }
                    });
                } else {
                    printErrorLog(requestCode);
                }

                notifyDBListener(bundle);
                break;

        }

        return isSuccess;
    }

    @Override
    public boolean update(Bundle bundle) {
        String requestCode = extractRequestKey(bundle);

        if (TextUtils.isEmpty(requestCode)) {
            return false;
        }

        boolean isSuccess = false;

        switch (requestCode) {

            case UPDATE_TROPHY:

                // -----------------------------------------------
                // Update the trophy list
                // -----------------------------------------------

                final List<TrophyGroup> trophyGroups = bundle.getParcelableArrayList("DATA_PARCELABLE_LIST");

                if (trophyGroups != null && trophyGroups.size() > 0) {
                    isSuccess = mDao.doTransaction(new UniversalDAO.TransactionRunnable() {
                        @Override
                        public void run(SQLiteDatabase database) {
                            for (TrophyGroup trophyGroup : trophyGroups) {
                                String[] conditions = new String[1];
                                conditions[0] = String.valueOf(trophyGroup.getId());

                                ContentValues contentValues = new ContentValues();
                                contentValues.put("json", GsonUtil.getInstance().toJson(trophyGroup));

                                // Changes only rows whose _id already exists, so a group missing
                                // from the table is not added, unlike with INSERT_TROPHY_LIST.
                                // Only the json column is rewritten, and the cache is not touched.
                                database.update("trophy_group", contentValues, "_id=?", conditions);
                            }
                        }
                    });
                } else {
                    printErrorLog(requestCode);
                }

                notifyDBListener(bundle);
                break;

        }

        return isSuccess;
    }

    @Override
    public boolean delete(Bundle bundle) {
        String requestCode = extractRequestKey(bundle);

        if (TextUtils.isEmpty(requestCode)) {
            return false;
        }

        boolean isSuccess = false;

        switch (requestCode) {

            case DELETE_TROPHY_BY_ID:
                // -----------------------------------------------
                // Delete the trophy group by its id
                // -----------------------------------------------

                final TrophyGroup trophyGroup = bundle.getParcelable("DATA_PARCELABLE");

                if (trophyGroup != null) {
                    // Only the group's id is used. The cached entry stays until
                    // deleteTrophyGroupFromCacheById is called.
                    final String[] selectionArgs = {String.valueOf(trophyGroup.getId())};
                    isSuccess = mDao.doTransaction(new UniversalDAO.TransactionRunnable() {
                        @Override
                        public void run(SQLiteDatabase database) {
                            database.delete("trophy_group", "_id=?", selectionArgs);
                        }
                    });
                } else {
                    printErrorLog(requestCode);
                }

                notifyDBListener(bundle);
                break;

            case DELETE_ALL_TROPHY:

                // -----------------------------------------------
                // Delete all trophy list
                // -----------------------------------------------

                isSuccess = mDao.doTransaction(new UniversalDAO.TransactionRunnable() {
                    @Override
                    public void run(SQLiteDatabase database) {
                        // A null where clause deletes every row. The cache is left as it is, so
                        // callers clear it through deleteAllTrophyGroupsFromCache.
                        database.delete("trophy_group", null, null);
                    }
                });

                notifyDBListener(bundle);
                break;

        }

        return isSuccess;
    }

    @Override
    String getTag() {
        return TrophyDatastore.class.getSimpleName();
    }

    // =========================================================================================
    // =========================================================================================
    // =========================================================================================
    // ====================================== Cache =============================================
    // =========================================================================================
    // =========================================================================================
    // =========================================================================================

    public void saveTrophyGroupsToCacheById(List<TrophyGroup> trophyGroups) {
        // The write lock keeps every reader out while puts shift entries inside the array.
        mRWLockTrophyArray.writeLock().lock();

        try {
            for (TrophyGroup trophy : trophyGroups) {
                // Skips null groups and ids of zero or less. For duplicate ids the later group
                // wins: [id 3 A, id 3 B] leaves B under key 3.
                if (trophy != null && trophy.getId() > 0) {
                    mIdToTrophyArray.put(trophy.getId(), trophy);
                }
            }

        } finally {
            mRWLockTrophyArray.writeLock().unlock();
        }
    }

    public TrophyGroup readTrophyGroupFromCacheById(int uid) {
        mRWLockTrophyArray.readLock().lock();

        try {
            // Returns null when no group has that id.
            return mIdToTrophyArray.get(uid);

        } finally {
            mRWLockTrophyArray.readLock().unlock();
        }
    }

    public Trophy readTrophyFromCacheById(int id) {
        mRWLockTrophyArray.readLock().lock();

        try {
            // Scans groups in ascending id order, the order SparseArray keeps its keys in, and
            // returns the first trophy with a matching id. The cost grows with the total number of
            // trophies across all groups.
            for (int i = 0; i < mIdToTrophyArray.size(); i++) {
                TrophyGroup tmpTrophyGroup = mIdToTrophyArray.valueAt(i);

                for (Trophy trophy : tmpTrophyGroup.getTrophies()) {
                    if (trophy.getId() == id) {
                        return trophy;
                    }
                }
            }

            return null;

        } finally {
            mRWLockTrophyArray.readLock().unlock();
        }
    }

    public List<TrophyGroup> readAllTrophyGroupsFromCache() {
        mRWLockTrophyArray.readLock().lock();

        try {
            // The list is new and in ascending id order, but its elements are the cached group
            // objects themselves, so changing one changes the cache entry.
            List<TrophyGroup> trophyGroups = new ArrayList<>();

            for (int i = 0; i < mIdToTrophyArray.size(); i++) {
                trophyGroups.add(mIdToTrophyArray.valueAt(i));
            }

            return trophyGroups;

        } finally {
            mRWLockTrophyArray.readLock().unlock();
        }
    }

    public void deleteTrophyGroupFromCacheById(int trophyGroupId) {
        mRWLockTrophyArray.writeLock().lock();

        try {
            // The presence check keeps a delete of an unknown id from touching the array at all.
            if (mIdToTrophyArray.get(trophyGroupId) != null) {
                mIdToTrophyArray.delete(trophyGroupId);
                // size() compacts the array here, under the write lock, so later reads never do.
                mIdToTrophyArray.size();
            }
        } finally {
            mRWLockTrophyArray.writeLock().unlock();
        }
    }

    public void deleteAllTrophyGroupsFromCache() {
        mRWLockTrophyArray.writeLock().lock();

        try {
            // Drops every cached group; the table is left unchanged.
            mIdToTrophyArray.clear();

        } finally {
            mRWLockTrophyArray.writeLock().unlock();
        }
    }
}
