/*
 * Defines the SQLite schema of the topics table and the statements that create and drop it, with
 * Meta supplying the table and column names shared with callers.
 */
package co.gallara.datamodel.coredata.core;

import android.database.sqlite.SQLiteDatabase;

public class TopicsTable {

    public interface Meta {
        String TABLENAME = "topics";
        String COLUMN_ID = "_id";
        String COLUMN_SUBJECT_ID = "subjectId";
        String COLUMN_TOPIC_ID = "topicId";
        String COLUMN_TOPIC_NAME = "topicName";
        String COLUMN_JSON = "json";
        String COLUMN_LAST_UPDATE = "lastUpdate";
    }

    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // The UNIQUE constraint sits on subjectId, so the table holds at most one row per subject
        // id. topicId is stored as TEXT, not INTEGER.
        String sql = "CREATE TABLE " + (ifNotExists ? "IF NOT EXISTS " : "") + "\"" + Meta.TABLENAME + "\" (" +
                "\"" + Meta.COLUMN_ID + "\" INTEGER PRIMARY KEY," +
                "\"" + Meta.COLUMN_SUBJECT_ID + "\" INTEGER UNIQUE," +
                "\"" + Meta.COLUMN_JSON + "\" TEXT," +
                "\"" + Meta.COLUMN_TOPIC_ID + "\" TEXT," +
                "\"" + Meta.COLUMN_TOPIC_NAME + "\" TEXT," +
                "\"" + Meta.COLUMN_LAST_UPDATE + "\" INTEGER)";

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
