/*
 * Keeps subjects both in the subjects table and in an in-memory map from subject id to Subject,
 * and a Bundle request's type key picks the operation. insert writes one subject or an array of
 * them, updating the row with the same subjectId or inserting a new one. delete removes all rows
 * or the rows for one id. query decodes each row's json column with Gson into the map and notifies
 * the listener when rows were found. Database work runs inside runnables passed to the shared
 * UniversalDAO, and each method returns its boolean result, while cache methods share one
 * read-write lock and storing by id makes a later copy of a subject replace the earlier one.
 */
package co.drasalix.gallara.datastore;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.SparseArray;

import co.drasalix.gallara.db.UniversalDAO;
import co.gallara.datamodel.coredata.GsonUtil;
import co.gallara.datamodel.model.question.subject.Subject;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

@SuppressWarnings("Unchecked")
public final class SubjectDatastore extends BaseDatastore {

    private UniversalDAO mDAO;

    public static final String QUERY_ALL_SUBJECTS = "QUERY_ALL_SUBJECTS";
    public static final String QUERY_SUBJECT_BY_ID = "QUERY_SUBJECT_BY_ID";
    public static final String DELETE_ALL_SUBJECTS = "DELETE_ALL_SUBJECTS";
    public static final String DELETE_SUBJECT_BY_ID="DELETE_SUBJECT_BY_ID";
    public static final String INSERT_MULTIPLE_SUBJECTS = "INSERT_MULTIPLE_SUBJECTS";
    public static final String INSERT_SUBJECT = "INSERT_SUBJECT";

    //Use IdToSubjectArray & Lock to avoid duplicate Subject caching
    private SparseArray<Subject> mIdToSubjectArray;
    private ReadWriteLock mRWSubjectArray;

    private SubjectDatastore(){
        mDAO = UniversalDAO.getInstance();
        mIdToSubjectArray = new SparseArray<>();
        mRWSubjectArray = new ReentrantReadWriteLock();
    }

    @Override
    protected String getTag() {
        return SubjectDatastore.class.getSimpleName();
    }

    /**
     * volatile lets a thread that passes the unlocked null check in getInstance see the instance
     * fully built inside the synchronized block.
     */
    private static volatile SubjectDatastore sInstance;

    public static SubjectDatastore getInstance() {
        if (sInstance == null) {
            synchronized (SubjectDatastore.class) {
                if (sInstance == null) {
                    sInstance = new SubjectDatastore();
                }
            }
        }
        return sInstance;
    }

    /**
     * INSERT_SUBJECT reads one Subject from DATA_PARCELABLE, and INSERT_MULTIPLE_SUBJECTS reads an
     * array from DATA_PARCELABLE_LIST. A missing value is logged and returns false, and any other
     * type also returns false. Neither case touches the in-memory map.
     */
    @Override
    public boolean insert(Bundle request) {
        boolean isResult = false;

        final String type = extractRequestKey(request);

        if (!TextUtils.isEmpty(type)) {
            switch (type) {
                case INSERT_SUBJECT:
                    Subject data = request.getParcelable("DATA_PARCELABLE");
                    if (data != null) {
                        isResult = mDAO.doTransaction(new UniversalDAO.TransactionRunnable() {
                            @Override
                            public void run(SQLiteDatabase database) {
                                updateOrInsertSubject(database, data);
                            }
                        });
                    } else {
                        printErrorLog(INSERT_SUBJECT);
                    }
                    break;
                case INSERT_MULTIPLE_SUBJECTS:
                    final Parcelable[] subjectsArray = request.getParcelableArray("DATA_PARCELABLE_LIST");
                    if (subjectsArray != null) {
                        isResult = mDAO.doTransaction(new UniversalDAO.TransactionRunnable() {
                            @Override
                            public void run(SQLiteDatabase database) {
                                for (Parcelable p : subjectsArray) {
                                    // instanceof is false for null, so null entries and other
                                    // Parcelable types are skipped without stopping the batch.
                                    if (p instanceof Subject) {
                                        updateOrInsertSubject(database, (Subject) p);
                                    }
                                }
                            }
                        });
                    } else {
                        printErrorLog(INSERT_MULTIPLE_SUBJECTS);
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
     * Both delete types change only the table; removed subjects stay in the in-memory map until
     * deleteAllSubjects clears it.
     */
    @Override
    public boolean delete(Bundle request) {
        boolean isResult = false;
        final String type = extractRequestKey(request);
        if (!TextUtils.isEmpty(type)) {
            switch (type) {
                case DELETE_ALL_SUBJECTS:
                    isResult = mDAO.doTransaction(new UniversalDAO.TransactionRunnable() {
                        @Override
                        public void run(SQLiteDatabase database) {
                            database.delete("subjects", null, null);
                        }
                    });
                    break;
                case DELETE_SUBJECT_BY_ID:
                    // -1 marks a missing SUBJECT_ID, so only that value is rejected. SUBJECT_ID 7
                    // removes rows whose subjectId is 7, and 0 or other negative ids still reach
                    // the delete.
                    final int id = request.getInt("SUBJECT_ID", -1);
                    if (id!=-1){
                        isResult = mDAO.doTransaction(new UniversalDAO.TransactionRunnable() {
                            @Override
                            public void run(SQLiteDatabase database) {
                                database.delete("subjects", "subjectId =? "
                                        , new String[]{""+id});
                            }
                        });
                    }else{
                        printErrorLog(DELETE_SUBJECT_BY_ID);
                    }
                    break;
            }
        }
        return isResult;
    }

    @Override
    public boolean query(Bundle request) {
        boolean isResult=false;
        final String type = extractRequestKey(request);
        if (!TextUtils.isEmpty(type)) {
            switch (type) {
                case QUERY_SUBJECT_BY_ID:
                    final int id = request.getInt("SUBJECT_ID", -1);
                    if (id!=-1){
                        // The runnable cannot assign a captured local, so this list carries the
                        // cursor out of it; the list is empty when run did not add one.
                        final List<Cursor> cursorList = new ArrayList<>();
                        final String query = "SELECT * FROM subjects WHERE subjectId = "+id;

                        isResult = mDAO.doTransaction(new UniversalDAO.TransactionRunnable()  {
                            @Override
                            public void run(SQLiteDatabase database) {
                                Cursor cursor = database.rawQuery(query, null);
                                cursorList.add(cursor);
                            }
                        });
                        // Unlike QUERY_ALL_SUBJECTS, an empty cursor list is not logged here, and
                        // the result still comes from doTransaction.
                        if (!cursorList.isEmpty()) {
                            Cursor cursor = cursorList.get(0);
                            if (cursor != null && cursor.getCount() > 0) {
                                // Only the first row is decoded, because the query matches a
                                // single subjectId.
                                cursor.moveToFirst();
                                String queryResult = cursor.getString(cursor.getColumnIndex("json"));
                                Subject data = GsonUtil.getInstance().fromJson(queryResult, Subject.class);
                                saveSubjectToCache(data);
                                notifyDBListener(request);
                            }
                            if (cursor != null) cursor.close();
                        }
                    }else{
                        printErrorLog(QUERY_SUBJECT_BY_ID);
                    }
                    break;
                case QUERY_ALL_SUBJECTS:
                    final List<Cursor> cursorList = new ArrayList<>();

                    isResult = mDAO.doTransaction(new UniversalDAO.TransactionRunnable() {
                        @Override
                        public void run(SQLiteDatabase database) {
                            Cursor cursor = database.rawQuery("SELECT * FROM subjects", null);
                            cursorList.add(cursor);
                        }
                    });
                    if (!cursorList.isEmpty()) {
                        Cursor cursor = cursorList.get(0);
                        // The map is not cleared first, so rows merge with what is already cached.
                        // A row's id overwrites its entry, and cached ids absent from the table
                        // remain. With zero rows, nothing is cached and no listener is notified.
                        if (cursor != null && cursor.getCount() > 0) {
                            while (cursor.moveToNext()) {
                                String queryResult = cursor.getString(cursor.getColumnIndex("json"));
                                Subject data = GsonUtil.getInstance().fromJson(queryResult, Subject.class);
                                saveSubjectToCache(data);
                            }
                            notifyDBListener(request);
                        }
                        // The cursor is closed only after its rows are decoded, outside the
                        // runnable that opened it.
                        if (cursor != null) cursor.close();
                    } else {
                        printErrorLog(QUERY_ALL_SUBJECTS);
                    }
                    break;
            }
        }
        return isResult;
    }

    /**
     * Updates the row matching subject.getId() and inserts only when no row matched, so writing
     * the same id twice leaves one row with the newer values. lastUpdate gets the current time on
     * every write, whether it is an update or an insert. insertOrThrow throws on a failed insert
     * rather than returning -1.
     */
    private void updateOrInsertSubject(SQLiteDatabase database, Subject subject) {
        ContentValues cv = new ContentValues();
        cv.put("abbr", subject.getAbbr());
        cv.put("description", subject.getDescription());
        cv.put("subjectId", subject.getId());
        cv.put("lastUpdate", System.currentTimeMillis());
        cv.put("json", GsonUtil.getInstance().toJson(subject));

        String where = "subjectId = ? ";
        String[] whereArgs = new String[]{String.valueOf(subject.getId())};

        int isUpdated = database.update("subjects", cv, where, whereArgs);

        if (isUpdated <= 0) {
            database.insertOrThrow("subjects", null, cv);
        }

    }

    /**
     * Clears only the in-memory map; the subjects table is untouched, unlike with
     * DELETE_ALL_SUBJECTS.
     */
    public void deleteAllSubjects() {
        mRWSubjectArray.writeLock().lock();
        try {
            mIdToSubjectArray.clear();
        } finally {
            mRWSubjectArray.writeLock().unlock();
        }
    }
    /**
     * Null entries are skipped, and a null array throws as soon as the loop starts. Each subject
     * takes the write lock separately, so a reader can see only part of the array added.
     */
    public void addAllSubjectsToCache(Subject[] subjects) {
        for (Subject s : subjects) {
            if (s != null){
                saveSubjectToCache(s);
            }
        }
    }

    public Subject getSubjectByIdFromCache(int id) {
        return readSubjectByIdFromCache(id);
    }

    /**
     * SparseArray keeps its keys sorted, so the list comes back in ascending id order: cached ids
     * 9, 2 and 5 yield 2, 5, 9. The read lock is held for the whole loop, and the nested read lock
     * in readSubjectArrayCache succeeds because the lock is reentrant.
     */
    public List<Subject> getAllSubjectsFromCache() {
        List<Subject> subjects = new ArrayList<>();
        mRWSubjectArray.readLock().lock();
        try {
            SparseArray<Subject> array = readSubjectArrayCache();
            for (int i=0; i < array.size(); i++){
                Subject s = array.valueAt(i);
                if (s!=null) subjects.add(s);
            }
        } finally {
            mRWSubjectArray.readLock().unlock();
        }
        return subjects;
    }



    /* ****************
       CACHE OPERATION
      ****************/
    private void saveSubjectToCache(Subject p){
        // put replaces any subject already cached under the same id, which keeps one entry per id.
        mRWSubjectArray.writeLock().lock();
        try{
            mIdToSubjectArray.put(p.getId(),p);
        }
        finally {
            mRWSubjectArray.writeLock().unlock();
        }
    }

    /**
     * An id that is not cached yields null from SparseArray.get.
     */
    private Subject readSubjectByIdFromCache(int id){
        mRWSubjectArray.readLock().lock();
        try{
            return mIdToSubjectArray.get(id);
        }
        finally {
            mRWSubjectArray.readLock().unlock();
        }
    }

    private SparseArray<Subject> readSubjectArrayCache(){
        mRWSubjectArray.readLock().lock();
        try {
            return mIdToSubjectArray;
        } finally {
            mRWSubjectArray.readLock().unlock();
        }
    }
}
