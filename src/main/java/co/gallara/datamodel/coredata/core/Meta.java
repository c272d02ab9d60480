/*
 * Holds the database name and schema version together with the SQLiteOpenHelper that opens that
 * database. Android calls onCreate when the database file is new and onUpgrade when the stored
 * version is lower than DATABASE_VERSION. Both paths build the tables through the static
 * createTable and dropTable methods of the table classes in this package.
 */
package co.gallara.datamodel.coredata.core;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public interface Meta
{
	String DATABASE_NAME = "gallara";
	/**
	 * Raising this number makes the next open of an existing database run onUpgrade with the old
	 * and new versions.
	 */
	int DATABASE_VERSION = 23;

    public static class MySQLiteHelper extends SQLiteOpenHelper {

        public MySQLiteHelper(Context context){
            super(context, DATABASE_NAME, null, DATABASE_VERSION);

        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // Each call creates its table only if absent, so running onCreate again after
            // onUpgrade leaves any table that survived untouched.
            MessagesTable.createTable(db, true);
            QuestionsTable.createTable(db, true);
            SubjectsTable.createTable(db, true);
            QueuedQuestionTable.createTable(db, true);
            CanceledQuestionTable.createTable(db, true);
            SearchSubjectsTable.createTable(db, true);
            TrophyGroupsTable.createTable(db);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // Tables dropped here are recreated empty by the onCreate call below, so their stored
            // rows are lost on every version bump.
            MessagesTable.dropTable(db, true);
            QuestionsTable.dropTable(db, true);
            SubjectsTable.dropTable(db, true);
            QueuedQuestionTable.createTable(db, true);
            CanceledQuestionTable.dropTable(db, true);
            SearchSubjectsTable.dropTable(db, true);
            TrophyGroupsTable.dropTable(db);

            onCreate(db);
        }

        @Override
        protected void finalize() {
            // Closes any database this helper still has open before the superclass finalizer runs.
            // A Throwable from that finalizer is only printed.
            close();

            try {
                super.finalize();
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }
}
