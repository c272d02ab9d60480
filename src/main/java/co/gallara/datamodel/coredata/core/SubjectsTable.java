/*
 * Defines the SQLite schema of the subjects table and the statements that create and drop it. The
 * Meta constants give callers the table and column names used in the DDL.
 */
package co.gallara.datamodel.coredata.core;

import android.database.sqlite.SQLiteDatabase;

public class SubjectsTable {

    public interface Meta {
        String TABLENAME = "subjects";
        String COLUMN_ID = "_id";
        String COLUMN_SUBJECT_ID = "subjectId";
        String COLUMN_JSON = "json";
        String COLUMN_ABBR = "abbr";
        String COLUMN_DESCRIPTION = "description";
        String COLUMN_LAST_UPDATE = "lastUpdate";
    }

    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // subjectId is UNIQUE, so the table keeps at most one row per subject id. abbr and
        // description sit beside the raw json text, and lastUpdate is stored as INTEGER.
        String sql = "CREATE TABLE " + (ifNotExists ? "IF NOT EXISTS " : "") + "\"" + Meta.TABLENAME + "\" (" +
                "\"" + Meta.COLUMN_ID + "\" INTEGER PRIMARY KEY," +
                "\"" + Meta.COLUMN_SUBJECT_ID + "\" INTEGER UNIQUE," +
                "\"" + Meta.COLUMN_JSON + "\" TEXT," +
                "\"" + Meta.COLUMN_ABBR + "\" TEXT," +
                "\"" + Meta.COLUMN_DESCRIPTION + "\" TEXT," +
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
