/*
 * Opens the local SQLite database at version 24. onCreate creates no tables, and upgrading from
 * any older version only drops the search_subjects table.
 */
package co.gallara.datamodel.coredata.core

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

class MySQLiteHelper(context: Context) : SQLiteOpenHelper(context, DATABASE_NAME, null, DATABASE_VERSION) {

    override fun onCreate(db: SQLiteDatabase) {

    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        db.execSQL("DROP TABLE \"" + "search_subjects" + "\"")
    }

    companion object {
        private const val DATABASE_NAME = "gallara"
        private const val DATABASE_VERSION = 24
    }


}
