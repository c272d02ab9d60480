/*
 * Keeps questions and queued questions both in SQLite tables, reached through UniversalDAO
 * transactions, and in in-memory caches guarded by read-write locks. Callers pass a Bundle whose
 * request key picks one action in query, insert, update or delete, and each action reads its
 * arguments from fixed Bundle keys. Only the query actions copy rows into the caches and then
 * notify the DB listener; insert, update and delete change the tables alone, so cached data stays
 * as it was until a later query or cache call. Cached questions sit in one list looked up by id,
 * while a separate map holds the ids per status, and the getters resolve those ids through the
 * list. Queued questions are cached per user id read from preferences, and the single instance is
 * created lazily.
 */
package co.drasalix.gallara.datastore;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import co.drasalix.gallara.application.GallaraApplication;
import co.drasalix.gallara.db.UniversalDAO;
import co.gallara.datamodel.coredata.CoreDataUtil;
import co.gallara.datamodel.coredata.GsonUtil;
import co.gallara.datamodel.coredata.PrefManager;
import co.gallara.datamodel.model.account.User;
import co.gallara.datamodel.model.question.QueuedQuestion;
import co.gallara.datamodel.model.question.chat.AasmState;
import co.gallara.datamodel.model.question.chat.LoadMoreQuestionList;
import co.gallara.datamodel.model.question.chat.Question;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * Thread-safe class to store Questions
 */
public final class QuestionDatastore extends BaseDatastore {

    /**
     * Supplies the base class with the simple class name as its tag.
     */
    @Override
    protected String getTag() {
        return QuestionDatastore.class.getSimpleName();
    }

    /**
     * Volatile so that a thread reading it outside the lock in getInstance sees a fully
     * constructed instance once it is set.
     */
    private static volatile QuestionDatastore sInstance;

    /**
     * Request keys compared with extractRequestKey(bundle); each constant equals its own name, and
     * query, insert, update and delete each handle only their own subset, returning false for any
     * other key.
     */
    public static final String QUERY_QUESTION_BY_ID = "QUERY_QUESTION_BY_ID";
    public static final String QUERY_QUESTIONS_BY_STATUS = "QUERY_QUESTIONS_BY_STATUS";
    public static final String QUERY_QUEUED_QUESTIONS = "QUERY_QUEUED_QUESTIONS";
    public static final String INSERT_QUESTION = "INSERT_QUESTION";
    public static final String INSERT_LIST_OF_QUESTIONS = "INSERT_LIST_OF_QUESTIONS";
    public static final String INSERT_QUESTION_AS_MESSAGE = "INSERT_QUESTION_AS_MESSAGE";
    public static final String INSERT_QUEUED_QUESTION = "INSERT_QUEUED_QUESTION";
    public static final String UPDATE_QUESTION_TUTOR = "UPDATE_QUESTION_TUTOR";
    public static final String DELETE_ALL_QUESTIONS_BY_STATUS = "DELETE_ALL_QUESTIONS_BY_STATUS";
    public static final String DELETE_QUESTION_BY_ID_AND_STATUS = "DELETE_QUESTION_BY_ID_AND_STATUS";
    public static final String DELETE_QUESTION_BY_ID = "DELETE_QUESTION_BY_ID";
    public static final String DELETE_QUEUED_QUESTION = "DELETE_QUEUED_QUESTION";
    public static final String DELETE_ALL_QUEUED_QUESTIONS = "DELETE_ALL_QUEUED_QUESTIONS";

    /**
     * Shared DAO; every table access below runs inside its doTransaction with a
     * TransactionRunnable.
     */
    private UniversalDAO mDAO = UniversalDAO.getInstance();

    /**
     * Maps a status to the ids cached for it; the ids are resolved through mQuestionList, and the
     * code here only appends to these lists, never removes from them.
     */
    private Map<String, List<Integer>> mStatusToQuestionId = new HashMap<>();
    /**
     * Questions cached by id, holding at most one entry per id (see saveQuestionToCache); guarded
     * by mRWLockQuestion.
     */
    private List<Question> mQuestionList = new ArrayList<>();
    /**
     * Each cache has its own lock, and no method takes one lock while holding another.
     */
    private ReadWriteLock mRWLockQuestion = new ReentrantReadWriteLock();
    private ReadWriteLock mRWLockStatusToQuestionMap = new ReentrantReadWriteLock();

    /**
     * Holds the last LoadMoreQuestionList given per status by addQuestionsToCacheByStatus,
     * replacing any earlier one.
     */
    private Map<String, LoadMoreQuestionList> mStatusToSerQList = new HashMap<>();
    private ReadWriteLock mRWLockStatusToServerQListMap = new ReentrantReadWriteLock();

    /**
     * Maps a user id string to that user's queued questions, in the order they were added.
     */
    private Map<String, List<QueuedQuestion>> mQueuedQuestionArray = new HashMap<>();
    private ReadWriteLock mRWLockQueuedQList = new ReentrantReadWriteLock();

    /**
     * Private so that getInstance is the only way to obtain an instance.
     */
    private QuestionDatastore() {
    }

    /**
     * Double-checked locking: the unsynchronized check keeps later calls free of the lock, and the
     * second check inside the class lock stops two threads that both saw null from each creating
     * an instance.
     */
    public static QuestionDatastore getInstance() {
        if (sInstance == null) {
            synchronized (QuestionDatastore.class) {
                if (sInstance == null) {
                    sInstance = new QuestionDatastore();
                }
            }
        }
        return sInstance;
    }

    /**
     * Builds a Question from the row's json column, then sets its state from the row's status
     * column, so a row stored with status X yields a question in state AasmState.fromValue(X)
     * whatever state its JSON held. The cursor must already be on a row.
     */
    private Question processQuestionAfterQuery(Cursor cursor) {
        String json = cursor.getString(cursor.getColumnIndex("json"));
        Question question = GsonUtil.getInstance().fromJson(json, Question.class);
        question.setAasmState(AasmState.fromValue(cursor.getString(cursor.getColumnIndex("status"))));
        return question;
    }

    /**
     * Runs the query chosen by the request key, loads matching rows into the caches, closes the
     * cursor and notifies the DB listener, even when the transaction failed or found nothing.
     * Returns the doTransaction result, or false for an empty or unknown key.
     */
    @Override
    public boolean query(final Bundle bundle) {
        boolean isSuccessful = false;
        String action = extractRequestKey(bundle);
        if (!TextUtils.isEmpty(action)) {
            switch (action) {
                case QUERY_QUESTION_BY_ID:
                    // The cursor leaves the transaction body through this list; if run never added
                    // one, the list stays empty and only an error is logged.
                    final List<Cursor> cursorById = new ArrayList<>();
                    // The id from QUESTION_ID is concatenated into the SQL; Bundle.getInt gives 0
                    // when the key is absent, so that case queries questionId = 0.
                    final String queryById =
                            "SELECT * FROM questions WHERE questionId = " +
                                    bundle.getInt("QUESTION_ID");

                    isSuccessful = mDAO.doTransaction(new UniversalDAO.TransactionRunnable() {
                        @Override
                        public void run(SQLiteDatabase db) {
                            cursorById.add(db.rawQuery(queryById, null));
                        }
                    });

                    if (!cursorById.isEmpty()) {
                        Cursor cursor = cursorById.get(0);
                        // getCount guards against an empty result; only the first matching row is
                        // cached.
                        if (cursor != null && cursor.getCount() > 0) {
                            cursor.moveToFirst();
                            saveQuestionToCache(processQuestionAfterQuery(cursor));
                        }
                        // The cursor is closed whether or not a row was found.
                        if (cursor != null && !cursor.isClosed()) {
                            cursor.close();
                        }
                    } else {
                        printErrorLog(QUERY_QUESTION_BY_ID);
                    }

                    notifyDBListener(bundle);
                    break;

                case QUERY_QUESTIONS_BY_STATUS:
                    final List<Cursor> cursorsByStatus = new ArrayList<>();
                    final String status = bundle.getString("QUESTION_STATUS");
                    // The status is bound as an argument; a missing status stays unbound (NULL)
                    final String queryByStatus =
                            "SELECT * FROM questions WHERE status = ?";
                    final String[] statusArgs = status == null ? null : new String[]{status};

                    isSuccessful = mDAO.doTransaction(new UniversalDAO.TransactionRunnable() {
                        @Override
                        public void run(SQLiteDatabase db) {
                            cursorsByStatus.add(db.rawQuery(queryByStatus, statusArgs));
                        }
                    });

                    if (!cursorsByStatus.isEmpty()) {
                        Cursor cursor = cursorsByStatus.get(0);
                        if (cursor != null && cursor.getCount() > 0) {
                            // The cursor starts before the first row, so moveToNext alone visits
                            // every row. Each question reaches mQuestionList before its id reaches
                            // the status map. For example, rows with ids 7 and 9 and a status
                            // already holding [9, 4] leave that status with [9, 4, 7].
                            List<Integer> questionIdList = new ArrayList<>();
                            while (cursor.moveToNext()) {
                                Question question = processQuestionAfterQuery(cursor);
                                questionIdList.add(question.getId());
                                saveQuestionToCache(question);
                            }
                            // Ids not already in the list cached for this status are appended to
                            // it; they do not replace it.
                            saveStatusAndIdToCache(status, questionIdList);
                        }

                        if (cursor != null && !cursor.isClosed()) {
                            cursor.close();
                        }
                    } else {
                        printErrorLog(QUERY_QUESTIONS_BY_STATUS);
                    }

                    notifyDBListener(bundle);
                    break;

                case QUERY_QUEUED_QUESTIONS:
                    final List<Cursor> cursorsQueued = new ArrayList<>();
                    isSuccessful = mDAO.doTransaction(new UniversalDAO.TransactionRunnable() {
                        @Override
                        public void run(SQLiteDatabase db) {
                            // The user id comes from getUserId, which reads preferences on each
                            // call, both here and when the cache is cleared and refilled below.
                            final String queryByUserId =
                                    "SELECT * FROM queued_questions WHERE user = " +
                                            getUserId();
                            cursorsQueued.add(db.rawQuery(queryByUserId, null));
                        }
                    });

                    if (!cursorsQueued.isEmpty()) {
                        Cursor cursor = cursorsQueued.get(0);

                        // When the user has no queued rows, the cache is left untouched, so
                        // entries cached earlier for that user remain.
                        if (cursor != null && cursor.getCount() > 0) {
                            clearQueuedQuestionsFromCache(getUserId());
                            while (cursor.moveToNext()) {
                                String description = cursor.getString(cursor.getColumnIndex("description"));
                                String imagePath = cursor.getString(cursor.getColumnIndex("image_path"));
                                int subject = cursor.getInt(cursor.getColumnIndex("subject"));
                                int queuedQId = cursor.getInt(cursor.getColumnIndex("_id"));
                                int questionId = cursor.getInt(cursor.getColumnIndex("question_id"));
                                String createAt = cursor.getString(cursor.getColumnIndex("create_at"));

                                // A null image_path leaves the uri null instead of being parsed.
                                Uri uri = null;
                                if (imagePath != null) {
                                    uri = Uri.parse(imagePath);
                                }
                                // Every row found is appended under the current user. Entries
                                // cached earlier for the user are cleared first.
                                addQueuedQuestion(
                                        new QueuedQuestion(subject, description, uri, queuedQId, questionId, createAt)
                                );
                            }
                        }

                        if (cursor != null && !cursor.isClosed()) {
                            cursor.close();
                        }
                    } else {
                        printErrorLog(QUERY_QUEUED_QUESTIONS);
                    }

                    notifyDBListener(bundle);
            }
        }
        return isSuccessful;
    }

    /**
     * Upsert by questionId: the update runs first, and only if it changed no row are the same
     * values inserted as a new row. insertOrThrow lets any insert error, such as a constraint
     * failure, leave the transaction body as an exception.
     */
    private void updateOrInsertById(SQLiteDatabase db, final ContentValues cv, final int questionId) {
        int rowsAffected = db.update(
                "questions",
                cv,
                "questionId = ? ",
                new String[]{String.valueOf(questionId)});

        if (rowsAffected <= 0) {
            db.insertOrThrow("questions", null, cv);
        }
    }

    /**
     * Writes to the tables only, with no cache change and no listener notification. Returns the
     * doTransaction result, or false when required data is missing, the key is empty or the key is
     * not an insert action.
     */
    @Override
    public boolean insert(final Bundle bundle) {
        boolean isSuccessful = false;
        String action = extractRequestKey(bundle);
        if (!TextUtils.isEmpty(action)) {
            switch (action) {
                case INSERT_QUESTION:
                    final Question question = bundle.getParcelable("DATA_PARCELABLE");
                    final String statusOfQuestion = bundle.getString("QUESTION_STATUS");

                    // A missing question or empty status skips the write and logs an error. The
                    // row stores the JSON, the id, the status from the bundle and both timestamps
                    // converted by CoreDataUtil.stringToTimestamp.
                    if (question != null && !TextUtils.isEmpty(statusOfQuestion)) {
                        final ContentValues contentValues = new ContentValues();
                        contentValues.put("json", GsonUtil.getInstance().toJson(question));
                        contentValues.put("questionId", question.getId());
                        contentValues.put("status", statusOfQuestion);
                        contentValues.put("lastUpdate", CoreDataUtil.stringToTimestamp(question.getUpdatedAt()));
                        contentValues.put("createdAt", CoreDataUtil.stringToTimestamp(question.getCreatedAt()));

                        isSuccessful = mDAO.doTransaction(new UniversalDAO.TransactionRunnable() {
                            @Override
                            public void run(SQLiteDatabase db) {
                                updateOrInsertById(db, contentValues, question.getId());
                            }
                        });
                    } else {
                        printErrorLog(INSERT_QUESTION);
                    }
                    break;

                case INSERT_LIST_OF_QUESTIONS:
                    final List<Question> questionList = bundle.getParcelableArrayList("DATA_PARCELABLE_LIST");
                    final String statusOfQuestions = bundle.getString("QUESTION_STATUS");

                    // All questions are written in one transaction, each with the same status from
                    // the bundle; null entries are skipped, and an empty list still runs a
                    // transaction that writes nothing.
                    if (questionList != null && !TextUtils.isEmpty(statusOfQuestions)) {
                        isSuccessful = mDAO.doTransaction(new UniversalDAO.TransactionRunnable() {
                            @Override
                            public void run(SQLiteDatabase db) {
                                for (Question each : questionList) {
                                    if (each != null) {
                                        ContentValues contentValues = new ContentValues();
                                        contentValues.put("json", GsonUtil.getInstance().toJson(each));
                                        contentValues.put("questionId", each.getId());
                                        contentValues.put("status", statusOfQuestions);
                                        contentValues.put("lastUpdate", CoreDataUtil.stringToTimestamp(each.getUpdatedAt()));
                                        contentValues.put("createdAt", CoreDataUtil.stringToTimestamp(each.getCreatedAt()));
                                        updateOrInsertById(db, contentValues, each.getId());
                                    }
                                }
                            }
                        });
                    } else {
                        printErrorLog(INSERT_LIST_OF_QUESTIONS);
                    }
                    break;

                case INSERT_QUEUED_QUESTION:
                    // The ContentValues arrive ready-made in the bundle and are inserted as given;
                    // with CONFLICT_REPLACE, any existing row that conflicts on a unique or
                    // primary key is removed before the new row goes in.
                    final ContentValues contentValues = bundle.getParcelable("DATA_PARCELABLE");
                    if (contentValues != null) {
                        isSuccessful = mDAO.doTransaction(new UniversalDAO.TransactionRunnable() {
                            @Override
                            public void run(SQLiteDatabase db) {
                                db.insertWithOnConflict("queued_questions", null, contentValues,
                                        SQLiteDatabase.CONFLICT_REPLACE);
                            }
                        });
                    } else {
                        printErrorLog(INSERT_QUEUED_QUESTION);
                    }
                    break;

                default:
                    break;
            }
        }
        return isSuccessful;
    }

    /**
     * Handles only UPDATE_QUESTION_TUTOR. The stored JSON is read, the tutor is set on the decoded
     * question, and the JSON is written back in the same transaction; the status and lastUpdate
     * columns and the cached question keep their values.
     */
    @Override
    public boolean update(final Bundle bundle) {
        boolean isSuccessful = false;
        String action = extractRequestKey(bundle);

        if (!TextUtils.isEmpty(action)) {
            switch (action) {
                case UPDATE_QUESTION_TUTOR:
                    // -1 marks a missing QUESTION_ID, so an id of -1 is refused as well. The
                    // instanceof test rejects both a null value and a parcelable that is not a
                    // User.
                    final int questionId = bundle.getInt("QUESTION_ID", -1);
                    final Object serializable = bundle.getParcelable("DATA_PARCELABLE");

                    if (questionId != -1 && serializable instanceof User) {
                        final User tutor = (User) serializable;
                        isSuccessful = mDAO.doTransaction(new UniversalDAO.TransactionRunnable() {
                            @Override
                            public void run(SQLiteDatabase db) {
                                String query = "SELECT * FROM questions WHERE questionId = " + questionId;
                                Cursor cursor = null;

                                try {
                                    cursor = db.rawQuery(query, null);

                                    // When no row has the id, nothing is written and no error is
                                    // raised.
                                    if (cursor != null && cursor.getCount() > 0) {
                                        cursor.moveToFirst();
                                        String json = cursor.getString(cursor.getColumnIndex("json"));
                                        Question question = GsonUtil.getInstance().fromJson(json, Question.class);
                                        question.setAnsweredBy(tutor);

                                        ContentValues contentValues = new ContentValues();
                                        contentValues.put("json", GsonUtil.getInstance().toJson(question));
                                        db.update(
                                                "questions",
                                                contentValues,
                                                "questionId=?",
                                                new String[]{"" + questionId}
                                        );
                                    }
                                } catch (Exception e) {
                                    // Any failure is printed and rethrown as an android
                                    // SQLException, so it leaves the transaction body; the finally
                                    // block closes the cursor on both paths.
                                    e.printStackTrace();
                                    throw new android.database.SQLException(e.getMessage(), e);
                                } finally {
                                    if (cursor != null) {
                                        cursor.close();
                                    }
                                }
                            }
                        });
                    } else {
                        printErrorLog(UPDATE_QUESTION_TUTOR);
                    }
                    break;

                default:
                    break;
            }
        }
        return isSuccessful;
    }

    /**
     * Removes rows from the tables only; cached questions, status id lists and queued questions
     * keep their entries after a delete. Each case needs its arguments present, otherwise it logs
     * an error and returns false.
     */
    @Override
    public boolean delete(final Bundle bundle) {
        boolean isSuccessful = false;
        String action = extractRequestKey(bundle);

        if (!TextUtils.isEmpty(action)) {
            switch (action) {
                case DELETE_ALL_QUESTIONS_BY_STATUS:
                    final String status = bundle.getString("QUESTION_STATUS");
                    if (!TextUtils.isEmpty(status)) {
                        isSuccessful = mDAO.doTransaction(new UniversalDAO.TransactionRunnable() {
                            @Override
                            public void run(SQLiteDatabase db) {
                                db.delete("questions", "status=?", new String[]{status});
                            }
                        });
                    } else {
                        printErrorLog(DELETE_ALL_QUESTIONS_BY_STATUS);
                    }
                    break;

                case DELETE_QUESTION_BY_ID_AND_STATUS:
                    final int idOfQuestion = bundle.getInt("QUESTION_ID", -1);
                    final String statusOfQuestion = bundle.getString("QUESTION_STATUS");

                    // Both the id and the status must match, so a question stored under another
                    // status is kept.
                    if (idOfQuestion != -1 && !TextUtils.isEmpty(statusOfQuestion)) {
                        isSuccessful = mDAO.doTransaction(new UniversalDAO.TransactionRunnable() {
                            @Override
                            public void run(SQLiteDatabase db) {
                                db.delete("questions", "questionId=? AND status=?",
                                        new String[]{"" + idOfQuestion, statusOfQuestion});
                            }
                        });
                    } else {
                        printErrorLog(DELETE_QUESTION_BY_ID_AND_STATUS);
                    }
                    break;

                case DELETE_QUESTION_BY_ID:
                    final int questionId = bundle.getInt("QUESTION_ID", -1);
                    if (questionId != -1) {
                        isSuccessful = mDAO.doTransaction(new UniversalDAO.TransactionRunnable() {
                            @Override
                            public void run(SQLiteDatabase db) {
                                db.delete("questions", "questionId=?", new String[]{"" + questionId});
                            }
                        });
                    } else {
                        printErrorLog(DELETE_QUESTION_BY_ID);
                    }
                    break;

                case DELETE_QUEUED_QUESTION:
                    final int id = bundle.getInt("QUESTION_ID", -1);
                    // The value compared with the user column comes from the DB_REQUEST_KEY entry;
                    // an empty value skips the delete.
                    final String user = bundle.getString("DB_REQUEST_KEY");

                    if (id != -1 && !TextUtils.isEmpty(user)) {
                        isSuccessful = mDAO.doTransaction(new UniversalDAO.TransactionRunnable() {
                            @Override
                            public void run(SQLiteDatabase db) {
                                db.delete(
                                        "queued_questions",
                                        "_id=? AND user=?",
                                        new String[]{"" + id, user});
                            }
                        });
                    } else {
                        printErrorLog(DELETE_QUEUED_QUESTION);
                    }
                    break;

                case DELETE_ALL_QUEUED_QUESTIONS:
                    final String requestKey = bundle.getString("DB_REQUEST_KEY");
                    // Removes every queued row whose user column equals the DB_REQUEST_KEY entry.
                    if (!TextUtils.isEmpty(requestKey)) {
                        isSuccessful = mDAO.doTransaction(new UniversalDAO.TransactionRunnable() {
                            @Override
                            public void run(SQLiteDatabase db) {
                                db.delete("queued_questions", "user=?", new String[]{requestKey});
                            }
                        });
                    } else {
                        printErrorLog(DELETE_ALL_QUEUED_QUESTIONS);
                    }
                    break;

                default:
                    break;
            }
        }
        return isSuccessful;
    }

    /**
     * Caches a server page for a status: each non-null question goes to the question cache, their
     * ids are appended to the status list, and the page object replaces any page stored earlier
     * for that status. An empty status or a null page does nothing.
     */
    public void addQuestionsToCacheByStatus(String status, LoadMoreQuestionList questionList) {
        if (!TextUtils.isEmpty(status) && questionList != null) {
            List<Question> questions = questionList.getQuestions();
            List<Integer> questionIdList = new ArrayList<>();

            for (Question each : questions) {
                if (each != null) {
                    saveQuestionToCache(each);
                    questionIdList.add(each.getId());
                }
            }

            saveStatusAndIdToCache(status, questionIdList);
            saveStatusToServerQListToCache(status, questionList);
        }
    }

    /**
     * True once any list has been cached for the status, even an empty one; a status whose query
     * found no rows was never cached and gives false.
     */
    public boolean isQuestionsForStatusExisting(String status) {
        return readIdsByStatusFromCache(status) != null;
    }

    /**
     * Counts cached ids rather than questions that resolve, so ids missing from the question cache
     * still count.
     */
    public int getNumberOfQuestionsByStatus(String status) {
        List<Integer> questionIds = readIdsByStatusFromCache(status);
        if (questionIds != null) {
            return questionIds.size();
        }
        return 0;
    }

    /**
     * Ids of 0 or below are skipped. An id with no cached question adds a null entry, so ids [3,
     * 0, 8] with only question 3 cached give [question 3, null].
     */
    public List<Question> getQuestionsByStatus(String status) {
        List<Question> result = new ArrayList<>();
        List<Integer> questionIds = readIdsByStatusFromCache(status);
        if (questionIds == null) {
            return result;
        }

        for (int each : questionIds) {
            if (each > 0) {
                Question question = readQuestionFromCacheById(each);
                result.add(question);
            }
        }
        return result;
    }

    /**
     * Reads only the cache and returns null when the question was never cached, without querying
     * the table.
     */
    public Question getQuestionById(int questionId) {
        return readQuestionFromCacheById(questionId);
    }

    /**
     * Takes the write lock because put changes the map.
     */
    private void saveStatusToServerQListToCache(String status, LoadMoreQuestionList questionList) {
        mRWLockStatusToServerQListMap.writeLock().lock();
        try {
            mStatusToSerQList.put(status, questionList);
        } finally {
            mRWLockStatusToServerQListMap.writeLock().unlock();
        }
    }

    /**
     * Returns the stored page object itself, not a copy.
     */
    private LoadMoreQuestionList readLoadMoreQListByStatusFromCache(String status) {
        mRWLockStatusToServerQListMap.readLock().lock();
        try {
            return mStatusToSerQList.get(status);
        } finally {
            mRWLockStatusToServerQListMap.readLock().unlock();
        }
    }

    /**
     * Replaces a cached question with the same id, or appends when no question has that id, so
     * each id appears at most once.
     */
    private void saveQuestionToCache(Question question) {
        // The linear scan runs under the write lock, so other threads see the lookup and the
        // replace or append as one step.
        mRWLockQuestion.writeLock().lock();
        try {
            for (int i = 0; i < mQuestionList.size(); i++) {
                Question each = mQuestionList.get(i);
                if (each != null && each.getId() == question.getId()) {
                    mQuestionList.set(i, question);
                    return;
                }
            }
            mQuestionList.add(question);
        } finally {
            mRWLockQuestion.writeLock().unlock();
        }
    }

    /**
     * Returns the cached object itself; the read lock covers only the search, not later changes
     * made to the question.
     */
    private Question readQuestionFromCacheById(int questionId) {
        mRWLockQuestion.readLock().lock();
        try {
            for (Question each : mQuestionList) {
                if (each != null && each.getId() == questionId) {
                    return each;
                }
            }
        } finally {
            mRWLockQuestion.readLock().unlock();
        }
        return null;
    }

    /**
     * The first list cached for a status is stored as the caller's own object, and ids of later
     * lists are appended to it unless already present. A caller changing that list afterwards also
     * changes the cache.
     */
    private void saveStatusAndIdToCache(String status, List<Integer> questionId) {
        // Duplicate ids are filtered with contains, which means one linear scan of the stored list
        // per incoming id.
        mRWLockStatusToQuestionMap.writeLock().lock();
        try {
            List<Integer> idList = mStatusToQuestionId.get(status);
            if (idList == null) {
                mStatusToQuestionId.put(status, questionId);
            } else {
                for (Integer each : questionId) {
                    if (!idList.contains(each)) {
                        idList.add(each);
                    }
                }
            }
        } finally {
            mRWLockStatusToQuestionMap.writeLock().unlock();
        }
    }

    /**
     * Returns a copy of the cached list, or null when the status was never cached.
     */
    private List<Integer> readIdsByStatusFromCache(String status) {
        // The copy lets callers iterate without holding the lock while other threads append.
        mRWLockStatusToQuestionMap.readLock().lock();
        try {
            List<Integer> ids = mStatusToQuestionId.get(status);
            return ids == null ? null : new ArrayList<>(ids);
        } finally {
            mRWLockStatusToQuestionMap.readLock().unlock();
        }
    }

    /**
     * Returns a new list on each call, empty when nothing is cached for the user, so callers can
     * change it without touching the cache.
     */
    public List<QueuedQuestion> getQueuedQuestionsByUser(String userId) {
        List<QueuedQuestion> queuedQuestionList = readQueuedQuestionByUserFromCache(userId);
        if (queuedQuestionList == null) {
            return new ArrayList<QueuedQuestion>();
        }
        return new ArrayList<QueuedQuestion>(queuedQuestionList);
    }

    /**
     * Always files the question under the current user from preferences; a null argument is
     * ignored.
     */
    public void addQueuedQuestion(QueuedQuestion queuedQuestion) {
        if (queuedQuestion != null) {
            saveQueuedQuestionToCache(getUserId(), queuedQuestion);
        }
    }

    /**
     * Counts queued questions for the current user only; 0 when none were cached.
     */
    public int getQueueQuestionAmount() {
        List<QueuedQuestion> queuedQuestionList = readUserQueuedQsFromCache(getUserId());
        if (queuedQuestionList != null) {
            return queuedQuestionList.size();
        }
        return 0;
    }

    /**
     * Reads the id from preferences on each call and turns it into its decimal string, the form
     * used as the cache key and in the queued_questions query.
     */
    private String getUserId() {
        return String.valueOf(PrefManager.getId(GallaraApplication.getContext()));
    }

    /**
     * Appends without checking for duplicates; the first entry for a user creates that user's
     * list.
     */
    private void saveQueuedQuestionToCache(String user, QueuedQuestion queuedQuestion) {
        mRWLockQueuedQList.writeLock().lock();
        try {
            List<QueuedQuestion> userQQuestionList = mQueuedQuestionArray.get(user);
            if (userQQuestionList == null) {
                userQQuestionList = new ArrayList<>();
                userQQuestionList.add(queuedQuestion);
                mQueuedQuestionArray.put(user, userQQuestionList);
            } else {
                userQQuestionList.add(queuedQuestion);
            }
        } finally {
            mRWLockQueuedQList.writeLock().unlock();
        }
    }

    /**
     * Drops the user's whole list, so the next save starts a new one.
     */
    private void clearQueuedQuestionsFromCache(String user) {
        mRWLockQueuedQList.writeLock().lock();
        try {
            mQueuedQuestionArray.remove(user);
        } finally {
            mRWLockQueuedQList.writeLock().unlock();
        }
    }

    /**
     * Returns the live cached list; getQueuedQuestionsByUser copies it before handing it out.
     */
    private List<QueuedQuestion> readQueuedQuestionByUserFromCache(String user) {
        mRWLockQueuedQList.readLock().lock();
        try {
            return mQueuedQuestionArray.get(user);
        } finally {
            mRWLockQueuedQList.readLock().unlock();
        }
    }

    /**
     * Returns the live list for the user; getQueueQuestionAmount reads only its size.
     */
    private List<QueuedQuestion> readUserQueuedQsFromCache(String user) {
        mRWLockQueuedQList.writeLock().lock();
        try {
            return mQueuedQuestionArray.get(user);
        } finally {
            mRWLockQueuedQList.writeLock().unlock();
        }
    }
}
