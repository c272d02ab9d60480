/*
 * Defines the SQLite schema of the messages table and the statements that create and drop it, with
 * Meta supplying the table and column names that callers share with the DDL.
 */
package co.gallara.datamodel.coredata.core;

import android.database.sqlite.SQLiteDatabase;

public class MessagesTable {

    public interface Meta {
        String TABLENAME = "messages";
        String COLUMN_ID = "_id";
        String COLUMN_MESSAGE_ID = "messageId";
        String COLUMN_QUESTION_ID = "questionId";
        String COLUMN_JSON = "json";
        String COLUMN_LAST_UPDATE = "lastUpdate";
    }

    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // `_id INTEGER PRIMARY KEY` becomes SQLite's rowid alias, so an insert that leaves it out
        // gets the next row id automatically.
        String sql = "CREATE TABLE " + (ifNotExists ? "IF NOT EXISTS " : "") + "\"" + Meta.TABLENAME + "\" (" +
                "\"" + Meta.COLUMN_ID + "\" INTEGER PRIMARY KEY," +
                "\"" + Meta.COLUMN_MESSAGE_ID + "\" INTEGER," +
                "\"" + Meta.COLUMN_QUESTION_ID + "\" INTEGER," +
                "\"" + Meta.COLUMN_JSON + "\" TEXT," +
                "\"" + Meta.COLUMN_LAST_UPDATE + "\" INTEGER" +
                ", UNIQUE (" + Meta.COLUMN_QUESTION_ID + "," + Meta.COLUMN_MESSAGE_ID + ")" +
                ")";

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
