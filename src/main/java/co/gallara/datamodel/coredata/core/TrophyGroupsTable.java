/*
 * Defines the SQLite schema of the trophy-group table, which holds only an id and a json text
 * column, and the statements that create and drop it.
 */
package co.gallara.datamodel.coredata.core;

import android.database.sqlite.SQLiteDatabase;

public class TrophyGroupsTable {

    public interface Meta {
        String TABLENAME = "trophy_group";
        String COLUMN_ID = "_id";
        String COLUMN_JSON = "json";
    }

    public static void createTable(SQLiteDatabase db) {
        // Both statements always carry IF NOT EXISTS or IF EXISTS, so repeated calls are no-ops
        // rather than errors.
        String sql = "CREATE TABLE IF NOT EXISTS \"" + Meta.TABLENAME + "\" (" +
                "\"" + Meta.COLUMN_ID + "\" INTEGER PRIMARY KEY," +
                "\"" + Meta.COLUMN_JSON + "\" TEXT)";
        db.execSQL(sql);
    }

    public static void dropTable(SQLiteDatabase db) {
        String sql = "DROP TABLE IF EXISTS \"" + Meta.TABLENAME + "\"";
        db.execSQL(sql);
    }
}
