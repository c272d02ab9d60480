/*
 * Singleton that keeps chat messages in the "messages" SQLite table through UniversalDAO
 * transactions, alongside two LRU caches: message by id, and question id to that question's
 * message ids in descending order. query loads a question's rows into both caches, while insert,
 * update and delete change only the database. The other public methods work only on the caches,
 * each cache guarded by its own read-write lock. A message is returned for a question only when
 * its id is in the question's list and the message itself is still cached.
 */
package co.drasalix.gallara.datastore;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.LruCache;

import androidx.annotation.NonNull;

import co.drasalix.gallara.db.UniversalDAO;
import co.drasalix.gallara.util.MemoryUtil;
import co.gallara.datamodel.coredata.CoreDataUtil;
import co.gallara.datamodel.coredata.GsonUtil;
import co.gallara.datamodel.model.question.chat.Message;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * The datastore will handle the logic between CRUD to message database
 * The cache directly read/write by datastore
 */
public class MessageDatastore extends BaseDatastore {

    /**
     * Request keys matched against DB_REQUEST_KEY; each CRUD method handles only its own key and
     * returns false for any other key.
     */
    public static final String QUERY_MESSAGE = "QUERY_MESSAGE";
    public static final String INSERT_LIST_OF_MESSAGES = "INSERT_LIST_OF_MESSAGES";
    public static final String UPDATE_MESSAGE = "UPDATE_MESSAGE";
    public static final String DELETE_MESSAGE_BY_ID = "DELETE_QUESTION_BY_ID";

    /**
     * Capacities are fractions of MemoryUtil.getMaxMemory(); the id cache is weighed by list
     * length and the message cache by MemoryUtil.getObjectSize.
     */
    private static final int MAX_CHATROOM_CACHE_SIZE = MemoryUtil.getMaxMemory() / 40;
    private static final int MAX_MESSAGE_CACHE_SIZE = MemoryUtil.getMaxMemory() / 10;
    private static volatile MessageDatastore sInstance = null;
    private UniversalDAO mDao = UniversalDAO.getInstance();

    /**
     * Lists stored here are replaced with fresh copies rather than changed in place, because
     * LruCache records an entry's size only when it is put.
     */
    private LruCache<Integer, ArrayList<Integer>> mQuestionToMessageId = new LruCache<Integer, ArrayList<Integer>>(MAX_CHATROOM_CACHE_SIZE) {
        @Override
        protected int sizeOf(Integer key, ArrayList<Integer> value) {
            // A question with 30 cached ids weighs 30; an empty list weighs 0.
            return value.size();
        }
    };
    private LruCache<Integer, Message> mMessageList = new LruCache<Integer, Message>(MAX_MESSAGE_CACHE_SIZE) {
        @Override
        protected int sizeOf(Integer key, Message value) {
            return MemoryUtil.getObjectSize(value);
        }
    };
    /**
     * No method holds both locks at once, so between two steps of saveNewMessage or deleteMessage
     * the caches can briefly disagree.
     */
    private ReadWriteLock mRWLockQuestionToMessageId = new ReentrantReadWriteLock();
    private ReadWriteLock mRWLockMessages = new ReentrantReadWriteLock();

    /**
     * Double-checked locking; sInstance is volatile so other threads see a fully built instance.
     */
    public static MessageDatastore getInstance() {
        if (sInstance == null) {
            synchronized (MessageDatastore.class) {
                if (sInstance == null) {
                    sInstance = new MessageDatastore();
                }
            }
        }

        return sInstance;
    }

    @Override
    public boolean query(Bundle bundle) {
        // An empty key returns false without notifying any listener.
        String requestKey = extractRequestKey(bundle);
        if (TextUtils.isEmpty(requestKey)) {
            return false;
        }

        boolean success = false;
        switch (requestKey) {
            case QUERY_MESSAGE:
                // getInt yields 0 when the key is absent, which sends the call to the error
                // branch.
                final int questionId = bundle.getInt("DATA_INT");

                if (questionId > 0) {
                    // The anonymous runnable can only capture final locals, so the cursor is
                    // handed out through this list and read after the transaction returns.
                    final List<Cursor> cursorData = new ArrayList<>();
                    final String[] selectionArgs = new String[]{String.valueOf(questionId)};
                    success = mDao.doTransaction(new UniversalDAO.TransactionRunnable() {
                        @Override
                        public void run(SQLiteDatabase sqLiteDatabase) {
                            // query messages of the question
                            Cursor cursor = sqLiteDatabase.query("messages", null,
                                    "questionId" + "=?", selectionArgs,
                                    null, null, null);
                            cursorData.add(cursor);
                        }
                    });

                    if (!cursorData.isEmpty()) {
                        Cursor cursor = cursorData.get(0);

                        if (cursor != null && cursor.getCount() > 0) {
                            ArrayList<Integer> ids = new ArrayList<>();
                            List<Message> messageList = new ArrayList<>();

                            // Each row's json column is parsed back into a Message; ids are
                            // collected in cursor order and sorted later.
                            while (cursor.moveToNext()) {
                                String msgJson = cursor.getString(cursor.getColumnIndex("json"));
                                Message message = GsonUtil.getInstance().fromJson(msgJson, Message.class);

                                ids.add(message.getId());
                                messageList.add(message);
                            }

                            // Rows are merged into the caches, not substituted: cached ids [5,3]
                            // plus queried [4,3] become [5,4,3], so cached ids absent from the
                            // table stay.
                            saveMessagesToCacheById(messageList);
                            saveQuestionToMessageIdToCacheById(questionId, ids);
                        }

                        // The cursor is closed whether or not it had rows.
                        if (cursor != null && !cursor.isClosed()) {
                            cursor.close();
                        }
                    }

                    // The listener is told of success for any positive question id, even when the
                    // transaction reported false.
                    notifyDBListener(bundle);
                } else {
                    printErrorLog(requestKey);
                    success = false;
                }
                break;
        }

        return success;
    }

    @Override
    public boolean insert(Bundle bundle) {
        String requestKey = extractRequestKey(bundle);
        if (TextUtils.isEmpty(requestKey)) {
            return false;
        }

        boolean success = false;
        switch (requestKey) {
            case INSERT_LIST_OF_MESSAGES:
                // Insert writes only to the database; callers must update the caches themselves,
                // for example through addMessageListByQuestionId.
                final List<Message> messages = bundle.getParcelableArrayList("DATA_PARCELABLE_LIST");

                if (messages != null && !messages.isEmpty()) {
                    success = mDao.doTransaction(new UniversalDAO.TransactionRunnable() {
                        @Override
                        public void run(SQLiteDatabase sqLiteDatabase) {
                            for (Message message : messages) {
                                ContentValues contentValues = new ContentValues();
                                contentValues.put("questionId", message.getQuestionId());
                                contentValues.put("json", GsonUtil.getInstance().toJson(message));
                                contentValues.put("messageId", message.getId());
                                contentValues.put("lastUpdate", CoreDataUtil.stringToTimestamp(message.getCreatedAt()));
                                // CONFLICT_REPLACE replaces a row that conflicts on a table
                                // constraint instead of failing the whole batch.
                                sqLiteDatabase.insertWithOnConflict("messages", null,
                                        contentValues, SQLiteDatabase.CONFLICT_REPLACE);
                            }
                        }
                    });
                } else {
                    printErrorLog(requestKey);
                    success = false;
                }
                break;
        }

        return success;
    }

    @Override
    public boolean update(Bundle bundle) {
        String requestKey = extractRequestKey(bundle);
        if (TextUtils.isEmpty(requestKey)) {
            return false;
        }

        boolean success = false;
        switch (requestKey) {
            case UPDATE_MESSAGE:
                // The row is matched on messageId; the affected-row count is ignored, so updating
                // a message that has no row still returns the transaction's result.
                final Message message = bundle.getParcelable("DATA_PARCELABLE");

                if (message != null) {
                    final String[] selectionArgs = new String[]{String.valueOf(message.getId())};
                    success = mDao.doTransaction(new UniversalDAO.TransactionRunnable() {
                        @Override
                        public void run(SQLiteDatabase sqLiteDatabase) {
                            ContentValues contentValues = new ContentValues();
                            contentValues.put("json", GsonUtil.getInstance().toJson(message));
                            contentValues.put("messageId", message.getId());
                            contentValues.put("questionId", message.getQuestionId());
                            contentValues.put("lastUpdate", CoreDataUtil.stringToTimestamp(message.getCreatedAt()));
                            sqLiteDatabase.update("messages", contentValues,
                                    "messageId" + "=?", selectionArgs);
                        }
                    });
                } else {
                    printErrorLog(requestKey);
                    success = false;
                }
                break;
        }

        return success;
    }

    @Override
    public boolean delete(Bundle bundle) {
        String requestKey = extractRequestKey(bundle);
        if (TextUtils.isEmpty(requestKey)) {
            return false;
        }

        boolean success = false;
        switch (requestKey) {
            case DELETE_MESSAGE_BY_ID:
                // Deletes only the database row; cached copies stay until deleteMessage is called.
                final int messageId = bundle.getInt("DATA_INT");
                final String[] selectionArgs = new String[]{String.valueOf(messageId)};

                if (messageId > 0) {
                    success = mDao.doTransaction(new UniversalDAO.TransactionRunnable() {
                        @Override
                        public void run(SQLiteDatabase sqLiteDatabase) {
                            sqLiteDatabase.delete("messages",
                                    "messageId" + "=?", selectionArgs);
                        }
                    });
                } else {
                    printErrorLog(requestKey);
                    success = false;
                }
                break;
        }

        return success;
    }

    @Override
    String getTag() {
        // Depends only on the runtime class, so it works when BaseDatastore calls it before this
        // class's fields are set.
        return this.getClass().getSimpleName();
    }

    /**
     * Every message is filed under the first element's question id, so that element must be
     * non-null and the whole list must belong to one question.
     */
    public void addMessageListByQuestionId(List<Message> messageList) {
        if (messageList != null && !messageList.isEmpty()) {
            int questionId = messageList.get(0).getQuestionId();

            ArrayList<Integer> messageId = new ArrayList<>();

            for (Message message:messageList) {
                // Same filter as saveMessagesToCacheById, so listed ids match cached messages.
                if (message != null && message.getId() > 0) {
                    messageId.add(message.getId());
                }
            }

            saveMessagesToCacheById(messageList);
            saveQuestionToMessageIdToCacheById(questionId, messageId);
        }
    }

    @NonNull
    public List<Message> getMessagesByQuestionId(int questionId) {
        // Ids come back in descending order and ids whose message was evicted are skipped: ids
        // [9,7,4] with 7 evicted give messages 9,4, reversed to 4,9 below.
        List<Integer> messageIds = readQuestionToMessageIdFromCacheById(questionId);
        List<Message> messageList = readMessageFromCacheById(messageIds);

        // Reverses descending ids into ascending order, oldest id first.
        Collections.reverse(messageList);

        return messageList;
    }

    public int getMessageSizeByQuestionId(int questionId) {
        // Counts listed ids, not cached messages, so it can exceed the size of
        // getMessagesByQuestionId after evictions; an unknown question gives 0.
        return readQuestionToMessageIdFromCacheById(questionId).size();
    }

    /**
     * The message must be non-null; an id of 0 or below is added to the question's list but never
     * cached as a message, and reads skip it.
     */
    public void saveNewMessage(Message message) {
        saveMessagesToCacheById(Arrays.asList(message));
        appendQuestionToMessageIdToCache(message.getQuestionId(), message.getId());
    }

    /**
     * Cache-only removal in two steps under separate locks; the database row is untouched.
     */
    public void deleteMessage(final int questionId, final int messageId) {
        // Delete message from cache.
        deleteMessageFromCacheById(messageId);

        // Delete messageId of question cache
        deleteMessageFromCacheListById(questionId, messageId);
    }

    /**
     * Caches
     */
    private void saveMessagesToCacheById(List<Message> messageList) {
        // Writes need the exclusive lock because puts may evict other entries.
        mRWLockMessages.writeLock().lock();

        try {
            for (Message message:messageList) {
                // Null messages and ids of 0 or below are never cached.
                if (message != null && message.getId() > 0) {
                    mMessageList.put(message.getId(), message);
                }
            }
        } finally {
            mRWLockMessages.writeLock().unlock();
        }
    }

    @NonNull
    private List<Message> readMessageFromCacheById(List<Integer> messageIds) {
        mRWLockMessages.readLock().lock();
        List<Message> messageList;

        try {
            messageList = new ArrayList<>();

            if (messageIds != null) {
                for (Integer id : messageIds) {
                    // Ids of 0 or below are treated as missing, matching the save filter.
                    Message message = id > 0 ? mMessageList.get(id) : null;
                    if (message != null) {
                        messageList.add(message);
                    }
                }
            }
        } finally {
            mRWLockMessages.readLock().unlock();
        }

        return messageList;
    }

    private void saveQuestionToMessageIdToCacheById(int questionId, ArrayList<Integer> messageIds) {
        mRWLockQuestionToMessageId.writeLock().lock();

        try {
            // On first save the caller's list is sorted in place and stored directly, so callers
            // pass freshly built lists and must not reuse them.
            ArrayList<Integer> qMessageIds = mQuestionToMessageId.get(questionId);

            if (qMessageIds == null) {
                Collections.sort(messageIds, Collections.reverseOrder());
                mQuestionToMessageId.put(questionId, messageIds);
            } else {
                // Merging works on a copy: existing [8,5] with new [6,5] becomes [8,5,6], then
                // sorts to [8,6,5].
                qMessageIds = new ArrayList<>(qMessageIds);
                for (Integer id:messageIds) {
                    if (!qMessageIds.contains(id)) {
                        qMessageIds.add(id);
                    }
                }

                Collections.sort(qMessageIds, Collections.reverseOrder());

                // Putting the updated copy in makes LruCache recount its size.
                mQuestionToMessageId.put(questionId, qMessageIds);
            }
        } finally {
            mRWLockQuestionToMessageId.writeLock().unlock();
        }
    }

    /**
     * Adds one id while keeping descending order; a duplicate id leaves the list unchanged.
     */
    private void appendQuestionToMessageIdToCache(int questionId, int messageId) {
        mRWLockQuestionToMessageId.writeLock().lock();

        try {
            ArrayList<Integer> messageIds = mQuestionToMessageId.get(questionId);

            if (messageIds == null) {
                messageIds = new ArrayList<>();
                messageIds.add(messageId);

                mQuestionToMessageId.put(questionId, messageIds);
            } else if (!messageIds.contains(messageId)) {
                messageIds = new ArrayList<>(messageIds);
                // Position is irrelevant because of the sort: [9,4] plus 6 gives [6,9,4], sorted
                // to [9,6,4].
                messageIds.add(0, messageId);

                Collections.sort(messageIds, Collections.reverseOrder());
                // Putting the updated copy in makes the cache recount its size.
                mQuestionToMessageId.put(questionId, messageIds);
            }
        } finally {
            mRWLockQuestionToMessageId.writeLock().unlock();
        }
    }

    @NonNull
    private List<Integer> readQuestionToMessageIdFromCacheById(int questionId) {
        // Returns a copy of the cached list, so callers may read it after the lock is
        // released.
        mRWLockQuestionToMessageId.readLock().lock();

        try {
            // An unknown question gets an empty list cached, so later saves for it take the merge
            // path.
            if (mQuestionToMessageId.get(questionId) == null) {
                mQuestionToMessageId.put(questionId, new ArrayList<Integer>());
            }

            return new ArrayList<>(mQuestionToMessageId.get(questionId));
        } finally {
            mRWLockQuestionToMessageId.readLock().unlock();
        }
    }

    private void deleteMessageFromCacheById(int messageId) {
        mRWLockMessages.writeLock().lock();

        try {
            // Only present entries are removed; a missing id does nothing.
            if (mMessageList.get(messageId) != null) {
                mMessageList.remove(messageId);
            }
        } finally {
            mRWLockMessages.writeLock().unlock();
        }
    }

    private void deleteMessageFromCacheListById(int questionId, int messageId) {
        mRWLockQuestionToMessageId.writeLock().lock();

        try {
            List<Integer> messageIds = mQuestionToMessageId.get(questionId);

            // A missing list or an id not in it leaves the cache unchanged.
            if (messageIds != null && messageIds.contains(messageId)) {
                ArrayList<Integer> remaining = new ArrayList<>(messageIds);
                // Removing by indexOf position avoids List.remove(int) treating the id as an
                // index: removing 6 from [9,6,4] finds index 1 and leaves [9,4].
                remaining.remove(remaining.indexOf(messageId));
                mQuestionToMessageId.put(questionId, remaining);
            }
        } finally {
            mRWLockQuestionToMessageId.writeLock().unlock();
        }
    }
}
