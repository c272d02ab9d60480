/*
 * Provides one process-wide SQLite helper and runs caller-supplied work inside a database
 * transaction. getInstance lazily builds the singleton, whose constructor opens the writable
 * database up front. doTransaction then hands that database to a TransactionRunnable under a
 * static lock, so transactions from different threads run one at a time.
 */
package co.drasalix.gallara.db;

import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import co.drasalix.gallara.application.GallaraApplication;
import co.gallara.datamodel.coredata.core.Meta;

public class UniversalDAO {
    private static final String TAG = "BaseDAO";
    private Meta.MySQLiteHelper mDbHelper = null;
    private static volatile UniversalDAO sInstance;

    private static final Object mTransactionLock = new Object();

    private UniversalDAO() {
        if (mDbHelper == null) {
            mDbHelper = new Meta.MySQLiteHelper(GallaraApplication.getContext());
            mDbHelper.getWritableDatabase();
        }
    }

    /**
     * Double-checked locking on the volatile field ensures only one helper is created.
     */
    public static UniversalDAO getInstance() {
        if (sInstance == null) {
            synchronized (UniversalDAO.class) {
                if (sInstance == null) {
                    sInstance = new UniversalDAO();
                }
            }
        }

        return sInstance;
    }

    //    Transaction relative
    public interface TransactionRunnable {
        void run(SQLiteDatabase db);
    }

    /**
     * Returns true only when run completes without throwing. An SQLException is logged and yields
     * false, and because setTransactionSuccessful was skipped, endTransaction in the finally block
     * rolls the work back. Other exceptions also roll back but propagate to the caller.
     */
    public boolean doTransaction(TransactionRunnable transactionRunnable) {
        if (transactionRunnable == null) {
            throw new IllegalArgumentException("TransactionRunnable can't be null");
        }
        boolean isTransactionSuccessful = false;
        SQLiteDatabase db = getDb();

        if (db != null) {
            synchronized (mTransactionLock) {
                try {
                    db.beginTransaction();
                    transactionRunnable.run(db);
                    db.setTransactionSuccessful();
                    isTransactionSuccessful = true;
                } catch (SQLException e) {
                    e.printStackTrace();
                    Log.d(TAG, "doTransaction: SQLException occurred");
                } finally {
                    if (db.inTransaction()) {
                        db.endTransaction();
                    }
                }
            }
        }
        return isTransactionSuccessful;
    }


    private SQLiteDatabase getDb() {
        return mDbHelper.getWritableDatabase();
    }
}
