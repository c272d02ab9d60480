/*
 * Defines the SQLite schema of the search-subject table and the statements that create and drop
 * it, with Meta supplying the table and column names shared with callers.
 */
package co.gallara.datamodel.coredata.core;

import android.database.sqlite.SQLiteDatabase;

public class SearchSubjectsTable {

    public interface Meta {
        String TABLENAME = "search_subjects";
        String COLUMN_ID = "_id";
        String COLUMN_JSON = "json";
        String COLUMN_FILTER_NAME = "filter_name";
        String COLUMN_ICON = "icon_url";
        String COLUMN_SEARCH_IDS = "search_ids";
    }

    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // No column other than _id carries a key or UNIQUE constraint, so repeated inserts of the
        // same filter name add new rows rather than replacing old ones.
        String sql = "CREATE TABLE " + (ifNotExists ? "IF NOT EXISTS " : "") + "\"" + Meta.TABLENAME + "\" (" +
                "\"" + Meta.COLUMN_ID + "\" INTEGER PRIMARY KEY," +
                "\"" + Meta.COLUMN_JSON + "\" TEXT," +
                "\"" + Meta.COLUMN_FILTER_NAME + "\" TEXT," +
                "\"" + Meta.COLUMN_ICON + "\" TEXT," +
                "\"" + Meta.COLUMN_SEARCH_IDS + "\" STRING)";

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
