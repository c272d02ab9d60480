/*
 * Exposes five SQLite tables (messages, questions, subjects, topics, search_subjects) through
 * content URIs, with each URI path mapped to one table by a static UriMatcher. The static create*
 * helpers build the URIs that callers pass back into query, insert, update, delete and bulkInsert.
 * The questionId query parameter on a URI drives row filtering for messages and questions. Every
 * write path that matches a table notifies observers of the URI it was given, and every matched
 * query registers its cursor on that URI, so cursors reload after writes to the same URI. The
 * database helper is created in onCreate, which must run before any other data call.
 */
package co.gallara.datamodel.coredata;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.util.Log;

import co.gallara.datamodel.coredata.core.Meta;

public class CoreContentProvider extends ContentProvider {

    private static final String TAG = CoreContentProvider.class.getSimpleName();
    /**
     * Created in onCreate; every data method dereferences it, so it is null until the system has
     * created the provider.
     */
    private Meta.MySQLiteHelper mSqliteHelper;

    /**
     * Match codes returned by sURIMatcher; they only need to be distinct, which is why they are
     * not contiguous.
     */
    private static final int MESSAGES = 1;
    private static final int QUESTIONS = 2;
    private static final int SUBJECTS = 3;
    private static final int TOPIC = 6;
    private static final int SEARCH_SUBJECTS = 7;

    private static final String AUTHORITY = "co.drasalix.gallara.provider.core";
    private static final String BASE_PATH_FOR_MESSAGES = "messages";
    private static final String BASE_PATH_FOR_QUESTIONS = "questions";
    private static final String BASE_PATH_FOR_SUBJECTS = "subjects";
    private static final String BASE_PATH_FOR_TOPICS = "topics";
    private static final String BASE_PATH_FOR_SEARCH_SUBJECTS = "search_subjects";
    /**
     * Only the bare base paths are registered, with no "#" or "*" segments, so a URI with any
     * extra path segment returns NO_MATCH.
     */
    private static final UriMatcher sURIMatcher = new UriMatcher(UriMatcher.NO_MATCH);
    public static final Uri CONTENT_URI_FOR_MESSAGES = Uri.parse("content://" + AUTHORITY + "/" + BASE_PATH_FOR_MESSAGES);
    public static final Uri CONTENT_URI_FOR_QUESTIONS = Uri.parse("content://" + AUTHORITY + "/" + BASE_PATH_FOR_QUESTIONS);
    public static final Uri CONTENT_URI_FOR_SUBJECTS = Uri.parse("content://" + AUTHORITY + "/" + BASE_PATH_FOR_SUBJECTS);
    public static final Uri CONTENT_URI_FOR_SEARCH_SUBJECTS = Uri.parse("content://" + AUTHORITY + "/" + BASE_PATH_FOR_SEARCH_SUBJECTS);
    public static final Uri CONTENT_URI_FOR_TOPICS = Uri.parse("content://" + AUTHORITY + "/" + BASE_PATH_FOR_TOPICS);

    static {
        sURIMatcher.addURI(AUTHORITY, BASE_PATH_FOR_MESSAGES, MESSAGES);
        sURIMatcher.addURI(AUTHORITY, BASE_PATH_FOR_QUESTIONS, QUESTIONS);
        sURIMatcher.addURI(AUTHORITY, BASE_PATH_FOR_SUBJECTS, SUBJECTS);
        sURIMatcher.addURI(AUTHORITY, BASE_PATH_FOR_TOPICS, TOPIC);
        sURIMatcher.addURI(AUTHORITY, BASE_PATH_FOR_SEARCH_SUBJECTS, SEARCH_SUBJECTS);
    }

    public CoreContentProvider() {
    }

    public static Uri createUriForQuestionMessages(long questionId) {
        return CONTENT_URI_FOR_MESSAGES.buildUpon().appendQueryParameter("questionId", String.valueOf(questionId)).build();
    }

    /**
     * Appends the message id as a path segment, for example messages/7?questionId=42; no pattern
     * is registered for that path, so this provider's own methods do not match the returned URI.
     */
    public static Uri createUriForAQuestionMessage(long messageId, long questionId) {

        return CONTENT_URI_FOR_MESSAGES.buildUpon().appendPath(String.valueOf(messageId)).appendQueryParameter("questionId", String.valueOf(questionId)).build();
    }

    /**
     * The questionId parameter lets query() and update() target one question row, overriding any
     * selection the caller passes.
     */
    public static Uri createUriForAQuestion(long id) {
        return CONTENT_URI_FOR_QUESTIONS.buildUpon().appendQueryParameter("questionId", String.valueOf(id)).build();
    }

    public static Uri createUriForSubject() {
        return CONTENT_URI_FOR_SUBJECTS.buildUpon().build();
    }

    public static Uri createUriForSearchSubject() {
        return CONTENT_URI_FOR_SEARCH_SUBJECTS.buildUpon().build();
    }

    public static Uri createUriForTopic() {
        return CONTENT_URI_FOR_TOPICS.buildUpon().build();
    }

    /**
     * The caller's selection and selectionArgs go straight to SQLite; a null selection deletes
     * every row in the table. An unmatched URI deletes nothing, sends no notification and returns
     * 0.
     */
    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        SQLiteDatabase database = mSqliteHelper.getWritableDatabase();
        int rows = 0;
        switch (sURIMatcher.match(uri)) {
            case MESSAGES:
                String id = uri.getQueryParameter("questionId");
                String questionId = uri.getQueryParameter("questionId");

                rows = database.delete("messages",
                        selection,
                        selectionArgs);
                notifyChange(uri);
                break;
            case QUESTIONS:
                rows = database.delete("questions",
                        selection,
                        selectionArgs);
                notifyChange(uri);
                break;
            case SUBJECTS:
                rows = database.delete("subjects",
                        selection,
                        selectionArgs);
                notifyChange(uri);
                break;
            case TOPIC:
                rows = database.delete("topics",
                        selection,
                        selectionArgs);
                notifyChange(uri);
                break;
            case SEARCH_SUBJECTS:
                rows = database.delete("search_subjects",
                        selection,
                        selectionArgs);
                notifyChange(uri);
                break;
        }
        return rows;
    }

    @Override
    public String getType(Uri uri) {
        // TODO: Implement this to handle requests for the MIME type of the data
        // at the given URI.
        throw new UnsupportedOperationException("Not yet implemented");
    }

    /**
     * Writes with CONFLICT_REPLACE, so a row that collides on a unique constraint is replaced
     * instead of failing. A null values argument returns null before the database is opened and
     * sends no notification.
     */
    @Override
    public Uri insert(Uri uri, ContentValues values) {
        Uri insertedUri = null;
        if (values == null) {
            return insertedUri;
        }

        SQLiteDatabase database = mSqliteHelper.getWritableDatabase();


        switch (sURIMatcher.match(uri)) {
            case MESSAGES:
                String id = uri.getQueryParameter("questionId");
                // values must carry questionId, because the returned Long is unboxed into a
                // primitive.
                long qid = values.getAsLong("questionId");
                long insertId = database.insertWithOnConflict("messages",
                        null,
                        values,
                        SQLiteDatabase.CONFLICT_REPLACE);
                // The URI is built from the row id returned by insertWithOnConflict, which is -1
                // when the insert fails.
                insertedUri = createUriForAQuestionMessage(insertId, qid);
                break;
            case QUESTIONS:
                id = uri.getQueryParameter("questionId");
                qid = values.getAsLong("questionId");
                database.insertWithOnConflict("questions",
                        null,
                        values,
                        SQLiteDatabase.CONFLICT_REPLACE);
                // Unlike messages, the returned URI carries the question id taken from values, not
                // the row id.
                insertedUri = createUriForAQuestion(qid);
                break;
            case SUBJECTS:
                database.insertWithOnConflict("subjects",
                        null,
                        values,
                        SQLiteDatabase.CONFLICT_REPLACE);
                insertedUri = createUriForSubject();
                break;
            case TOPIC:
                database.insertWithOnConflict("topics",
                        null,
                        values,
                        SQLiteDatabase.CONFLICT_REPLACE);
                insertedUri = createUriForTopic();
                break;
            case SEARCH_SUBJECTS:
                database.insertWithOnConflict("search_subjects",
                        null,
                        values,
                        SQLiteDatabase.CONFLICT_REPLACE);
                insertedUri = createUriForSearchSubject();
                break;
        }
        // Runs for every non-null insert, including an unmatched URI, where insertedUri stays
        // null.
        notifyChange(uri);
        return insertedUri;
    }

    @Override
    public boolean onCreate() {
        mSqliteHelper = new Meta.MySQLiteHelper(getContext());
        return true;
    }


    /**
     * Every matched case registers the cursor for notifications on the exact URI queried. An
     * unmatched URI returns null without touching a cursor.
     */
    @Override
    public Cursor query(Uri uri, String[] projection, String selection,
                        String[] selectionArgs, String sortOrder) {
        Log.d(TAG, String.format("query() uri[%s]", uri));
        SQLiteDatabase database = mSqliteHelper.getReadableDatabase();
        Cursor cursor = null;
        switch (sURIMatcher.match(uri)) {
            case MESSAGES:
                String id = uri.getQueryParameter("questionId");

                // The caller's selection and selectionArgs are ignored here; rows are filtered
                // only by the questionId query parameter.
                cursor = database.query("messages",
                        projection,
                        "questionId=?",
                        new String[]{id},
                        null,
                        null,
                        sortOrder);

                setNotificationUri(uri, cursor);
                Log.d(TAG, String.format("query-notifyChange uri[%s]", uri));
                break;
            case QUESTIONS:
                String qid = uri.getQueryParameter("questionId");

                // With the parameter present, the caller's selection is replaced; without it, the
                // caller's own selection is passed through unchanged.
                if (qid != null) {
                    selection = "questionId=?";
                    selectionArgs = new String[]{qid};
                }

                cursor = database.query("questions",
                        projection,
                        selection,
                        selectionArgs,
                        null,
                        null,
                        sortOrder);
                setNotificationUri(uri, cursor);
                Log.d(TAG, String.format("query-notifyChange uri[%s]", uri));
                break;
            case SUBJECTS:
                cursor = database.query("subjects",
                        projection,
                        selection,
                        selectionArgs,
                        null,
                        null,
                        sortOrder);
                setNotificationUri(uri, cursor);
                Log.d(TAG, String.format("query-notifyChange uri[%s]", uri));
                break;
            case TOPIC:
                cursor = database.query("topics",
                        projection,
                        selection,
                        selectionArgs,
                        null,
                        null,
                        sortOrder);
                setNotificationUri(uri, cursor);
                Log.d(TAG, String.format("query-notifyChange uri[%s]", uri));
                break;
            case SEARCH_SUBJECTS:
                cursor = database.query("search_subjects",
                        projection,
                        selection,
                        selectionArgs,
                        null,
                        null,
                        sortOrder);
                setNotificationUri(uri, cursor);
                Log.d(TAG, String.format("query-notifyChange uri[%s]", uri));
                break;
            default:
                Log.d("scrash", "going to return null");
                return null;
        }

        return cursor;
    }

    /**
     * Only the questions URI is handled, and rows are chosen by the questionId query parameter,
     * not by the caller's selection. Any other URI updates nothing, sends no notification and
     * returns 0.
     */
    @Override
    public int update(Uri uri, ContentValues values, String selection,
                      String[] selectionArgs) {


        SQLiteDatabase database = mSqliteHelper.getWritableDatabase();
        int rowsUpdated = 0;
        switch (sURIMatcher.match(uri)) {
            case QUESTIONS:
                String qid = uri.getQueryParameter("questionId");
                rowsUpdated = database.update("questions",
                        values,
                        "questionId=?",
                        new String[]{qid});
                notifyChange(uri);
                break;

        }
        return rowsUpdated;
    }

    /**
     * A null observer means no ContentObserver is excluded, so every observer registered on this
     * URI or a descendant is told.
     */
    private void notifyChange(Uri uri) {
        getContext().getContentResolver().notifyChange(uri, null);
    }

    private void setNotificationUri(Uri uri, Cursor cursor) {
        cursor.setNotificationUri(getContext().getContentResolver(), uri);
    }

    /**
     * Message rows are inserted one by one with CONFLICT_REPLACE, and each loop pass counts one
     * row whatever the insert returns. Observers are notified once after the first 100 rows and
     * again at the end; for example, 250 values give two notifications and return 250, while 80
     * values give one. Other URIs fall back to the base ContentProvider implementation, which
     * calls insert() for each value.
     */
    @Override
    public int bulkInsert(Uri uri, ContentValues[] values) {
        SQLiteDatabase database = mSqliteHelper.getWritableDatabase();
        int rowsAdd = 0;

        int uriType = sURIMatcher.match(uri);
        switch (uriType) {
            case MESSAGES:
                int length = values.length;
                for (int i = 0; i < length; i++) {
                    if (i == 100) {
                        notifyChange(uri);
                    }
                    database.insertWithOnConflict("messages",
                            null,
                            values[i],
                            SQLiteDatabase.CONFLICT_REPLACE);

                    rowsAdd++;
                }
                notifyChange(uri);
                break;
            default:
                rowsAdd = super.bulkInsert(uri, values);
                break;
        }
        return rowsAdd;
    }
}
