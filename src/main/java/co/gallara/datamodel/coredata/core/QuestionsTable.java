/*
 * Defines the SQLite schema of the questions table and the statements that create and drop it. The
 * Meta constants give callers the same table and column names that the DDL uses.
 */
package co.gallara.datamodel.coredata.core;

import android.database.sqlite.SQLiteDatabase;

public class QuestionsTable {

    public interface Meta {
        String TABLENAME = "questions";
        String COLUMN_ID = "_id";
        String COLUMN_QUESTION_ID = "questionId";
        String COLUMN_JSON = "json";
        String COLUMN_STATUS = "status";
        String COLUMN_CREATE_AT = "createdAt";
        String COLUMN_LAST_UPDATE = "lastUpdate";
    }

    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // questionId is UNIQUE, so the table holds at most one row per question id. The json,
        // status and createdAt columns are TEXT, while lastUpdate is INTEGER. A true ifNotExists
        // makes the call safe to repeat.
        String sql = "CREATE TABLE " + (ifNotExists ? "IF NOT EXISTS " : "") + "\"" + Meta.TABLENAME + "\" (" +
                "\"" + Meta.COLUMN_ID + "\" INTEGER PRIMARY KEY," +
                "\"" + Meta.COLUMN_QUESTION_ID + "\" INTEGER UNIQUE," +
                "\"" + Meta.COLUMN_JSON + "\" TEXT," +
                "\"" + Meta.COLUMN_STATUS + "\" TEXT," +
                "\"" + Meta.COLUMN_CREATE_AT + "\" TEXT," +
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
