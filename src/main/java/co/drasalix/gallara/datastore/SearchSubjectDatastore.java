/*
 * Keeps search subjects both in the search_subjects table and in an in-memory list, and a Bundle
 * request's type key picks the operation. insert writes each subject in the given list, updating
 * the row with the same search_ids or inserting a new one. delete empties the table. query reads
 * every row's json column and decodes it with Gson; when rows exist, it replaces the in-memory
 * list and notifies the listener. Database work runs inside runnables handed to the shared
 * UniversalDAO, and each method returns the boolean result of that call, while one read-write lock
 * guards the in-memory list, which callers only read as copies.
 */
package co.drasalix.gallara.datastore;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.text.TextUtils;

import co.drasalix.gallara.db.UniversalDAO;
import co.gallara.datamodel.coredata.GsonUtil;
import co.gallara.datamodel.model.question.subject.SearchSubject;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

@SuppressWarnings("Unchecked")
public final class SearchSubjectDatastore extends BaseDatastore {

    private UniversalDAO mDAO;

    public static final String QUERY_ALL_SEARCH_SUBJECT = "QUERY_ALL_SEARCH_SUBJECT";
    public static final String DELETE_ALL_SEARCH_SUBJECTS = "DELETE_ALL_SEARCH_SUBJECTS";
    public static final String INSERT_ALL_SEARCH_SUBJECTS= "INSERT_ALL_SEARCH_SUBJECTS";
    public static final String INSERT_SEARCH_SUBJECT= "INSERT_SEARCH_SUBJECT";

    /**
     * QUERY_ALL_SEARCH_SUBJECT replaces this list with the table's rows when the table has any.
     */
    private List<SearchSubject> mSubjectsArray;
    private ReadWriteLock mRWSearchSubjectArray;

    private SearchSubjectDatastore(){
        mDAO = UniversalDAO.getInstance();
        mSubjectsArray = new ArrayList<>();
        mRWSearchSubjectArray = new ReentrantReadWriteLock();
    }

    @Override
    String getTag() {
        return SearchSubjectDatastore.class.getSimpleName();
    }

    /**
     * volatile lets a thread that passes the unlocked null check in getInstance see the instance
     * fully built inside the synchronized block.
     */
    private static volatile SearchSubjectDatastore sInstance;

    public static SearchSubjectDatastore getInstance() {
        if (sInstance == null) {
            synchronized (SearchSubjectDatastore.class) {
                if (sInstance == null) {
                    sInstance = new SearchSubjectDatastore();
                }
            }
        }
        return sInstance;
    }

    /**
     * Only INSERT_ALL_SEARCH_SUBJECTS is handled. Any other type, an empty type, or a null or
     * empty DATA_PARCELABLE_LIST leaves the result false and writes nothing, and the null or empty
     * list case is also logged. The in-memory list is not changed here.
     */
    @Override
    public boolean insert(Bundle request) {
        boolean isResult = false;
        final String type = extractRequestKey(request);
        if (!TextUtils.isEmpty(type)) {
            switch (type) {
                case INSERT_ALL_SEARCH_SUBJECTS:
                    final ArrayList<SearchSubject> dataList = request.getParcelableArrayList("DATA_PARCELABLE_LIST");
                    if (dataList != null && !dataList.isEmpty()) {
                        isResult = mDAO.doTransaction(new UniversalDAO.TransactionRunnable() {
                            @Override
                            public void run(SQLiteDatabase database) {
                                for (SearchSubject d : dataList) {
                                    // Null entries are skipped, so the remaining subjects are
                                    // still written in the same runnable.
                                    if (d != null){
                                        updateOrInsertSubject(database, d);
                                    }
                                }
                            }
                        });
                    } else {
                        printErrorLog(INSERT_ALL_SEARCH_SUBJECTS);
                    }
                    break;
            }
        }
        return isResult;
    }

    @Override
    public boolean update(Bundle request) {
        return false;
    }

    /**
     * DELETE_ALL_SEARCH_SUBJECTS removes every table row, but the in-memory list keeps its
     * contents until clearSubjectsFromCaches runs or a later query replaces them.
     */
    @Override
    public boolean delete(Bundle request) {
        boolean isResult = false;
        final String type = extractRequestKey(request);
        if (!TextUtils.isEmpty(type)) {
            switch (type) {
                case DELETE_ALL_SEARCH_SUBJECTS:
                    isResult = mDAO.doTransaction(new UniversalDAO.TransactionRunnable() {
                        @Override
                        public void run(SQLiteDatabase database) {
                            database.delete("search_subjects", null, null);
                        }
                    });
                    break;
            }
        }
        return isResult;
    }

    @Override
    public boolean query(Bundle request) {
        boolean isResult = false;
        final String type = extractRequestKey(request);
        if (!TextUtils.isEmpty(type)) {
            switch (type) {
                case QUERY_ALL_SEARCH_SUBJECT:
                    // The runnable cannot assign a captured local, so this list carries the cursor
                    // out of it. The list stays empty if run never reached the add, which is the
                    // case logged below.
                    final List<Cursor> cursorList = new ArrayList<>();

                    isResult = mDAO.doTransaction(new UniversalDAO.TransactionRunnable() {
                        @Override
                        public void run(SQLiteDatabase database) {
                            Cursor cursor = database.rawQuery("SELECT * FROM search_subjects", null);
                            cursorList.add(cursor);
                        }
                    });
                    if (!cursorList.isEmpty()) {
                        Cursor cursor = cursorList.get(0);
                        // With zero rows, the cached list is kept as it is and no listener is
                        // notified, yet the result still comes from doTransaction.
                        if (cursor != null && cursor.getCount() > 0) {
                            // Clearing before the loop makes the list match the table: a cache of
                            // 5 subjects and a table of 3 rows ends with 3 entries.
                            clearSubjectsFromCaches();
                            while (cursor.moveToNext()) {
                                String queryResult = cursor.getString(cursor.getColumnIndex("json"));
                                SearchSubject data = GsonUtil.getInstance().fromJson(queryResult, SearchSubject.class);
                                saveSubjectIntoCache(data);
                            }
                            notifyDBListener(request);
                        }
                        // The cursor is closed here, not inside the runnable, because its rows are
                        // read after doTransaction returns.
                        if (cursor != null) cursor.close();
                    } else {
                        printErrorLog(QUERY_ALL_SEARCH_SUBJECT);
                    }
                    break;

            }
        }
        return isResult;
    }

    /**
     * Rows are keyed on search_ids. The update rewrites filter_name, icon_url and json in the
     * matching row, and an insert happens only when no row matched, so writing the same key twice
     * leaves one row holding the newer values. insertOrThrow throws on a failed insert instead of
     * returning -1.
     */
    private void updateOrInsertSubject(SQLiteDatabase database, SearchSubject aSearchSubject) {
        ContentValues cv = new ContentValues();
        cv.put("filter_name", aSearchSubject.getFilterName());
        cv.put("search_ids", aSearchSubject.getSearchIdsAsString());
        cv.put("icon_url", aSearchSubject.getIconUrl());
        cv.put("json", GsonUtil.getInstance().toJson(aSearchSubject));

        String where = "search_ids = ? ";
        // String.valueOf turns a null key into the text "null", which is then matched like any
        // other key.
        String[] whereArgs = new String[]{String.valueOf(aSearchSubject.getSearchIdsAsString())};

        int isUpdated = database.update("search_subjects", cv, where, whereArgs);

        if (isUpdated <= 0) {
            database.insertOrThrow("search_subjects", null, cv);
        }

    }

    /**
     * Replaces the list's contents. The clear and the add each take the write lock separately, so
     * a reader between them sees an empty list. A null argument throws from addAll after the list
     * is already cleared.
     */
    public void addAllSearchSubjects(List<SearchSubject> searchSubjects) {
        clearSubjectsFromCaches();
        saveSearchSubjectInBulk(searchSubjects);
    }

    public List<SearchSubject> getSearchSubjectsFromCache() {
        return readSearchSubjectCache();
    }


    /* ****************
       CACHE OPERATION
      ****************/
    private List<SearchSubject> readSearchSubjectCache() {
        // Returns a copy taken under the read lock, so callers can iterate or change it while
        // writers keep updating the cache.
        mRWSearchSubjectArray.readLock().lock();
        try {
            return new ArrayList<>(mSubjectsArray);
        } finally {
            mRWSearchSubjectArray.readLock().unlock();
        }
    }

    private void saveSearchSubjectInBulk(List<SearchSubject> filters) {
        mRWSearchSubjectArray.writeLock().lock();
        try {
            mSubjectsArray.addAll(filters);
        } finally {
            mRWSearchSubjectArray.writeLock().unlock();
        }
    }

    public void clearSubjectsFromCaches() {
        mRWSearchSubjectArray.writeLock().lock();
        try {
            mSubjectsArray.clear();
        } finally {
            mRWSearchSubjectArray.writeLock().unlock();
        }
    }

    private void saveSubjectIntoCache(SearchSubject subject) {
        mRWSearchSubjectArray.writeLock().lock();
        try {
            mSubjectsArray.add(subject);
        } finally {
            mRWSearchSubjectArray.writeLock().unlock();
        }
    }

}
