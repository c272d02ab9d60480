/*
 * Defines the SQLite schema of the queued-question table and the statements that create and drop
 * it. Unlike the other tables, its column names are snake_case, and Meta is the place to read
 * them.
 */
package co.gallara.datamodel.coredata.core;

import android.database.sqlite.SQLiteDatabase;

public class QueuedQuestionTable {

    public interface Meta {
        String TABLENAME = "queued_questions";
        String COLUMN_ID = "_id";
        String COLUMN_QUESTION_ID = "question_id";
        String COLUMN_IMAGE_PATH = "image_path";
        String COLUMN_SUBJECT = "subject";
        String COLUMN_JSON = "json";
        String COLUMN_USER = "user";
        String COLUMN_CREATE_AT = "create_at";
        String COLUMN_DESCRIPTION = "description";
    }

    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // Only _id is a key here: question_id has no UNIQUE constraint, so several rows may share
        // one question id. subject is stored as INTEGER, and the image path, json, user, timestamp
        // and description are TEXT.
        String sql = "CREATE TABLE " + (ifNotExists ? "IF NOT EXISTS " : "") + "\"" + Meta.TABLENAME + "\" (" +
                "\"" + Meta.COLUMN_ID + "\" INTEGER PRIMARY KEY," +
                "\"" + Meta.COLUMN_QUESTION_ID + "\" INTEGER," +
                "\"" + Meta.COLUMN_IMAGE_PATH + "\" TEXT," +
                "\"" + Meta.COLUMN_SUBJECT + "\" INTEGER," +
                "\"" + Meta.COLUMN_JSON + "\" TEXT," +
                "\"" + Meta.COLUMN_USER + "\" TEXT," +
                "\"" + Meta.COLUMN_CREATE_AT + "\" TEXT," +
                "\"" + Meta.COLUMN_DESCRIPTION + "\" TEXT)";

        db.execSQL(sql);
    }

    /**
     * Drops the table.
     */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"" + Meta.TABLENAME + "\"";
        db.execSQL(sql);
    }
}
