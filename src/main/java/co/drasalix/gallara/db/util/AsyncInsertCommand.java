/*
 * Runs datastore insertions on a background thread. A lazily created singleton owns a dedicated
 * HandlerThread. execute puts a DBCommandObject into a Bundle message and queues it;
 * InsertHandler, on that thread, reads it back and calls insert on the carried datastore with the
 * carried bundle. Queued inserts run strictly one after another in send order, and no outcome
 * reaches the caller, since failures are only logged.
 */
package co.drasalix.gallara.db.util;

import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import co.drasalix.gallara.datastore.BaseDatastore;

import java.io.Serializable;

public class AsyncInsertCommand implements Command {
    private final String TAG = AsyncInsertCommand.class.getSimpleName();

    private static volatile AsyncInsertCommand sInstance;

    private HandlerThread mHandlerThread;
    private InsertHandler mHandler;

    public static AsyncInsertCommand getInstance() {
        if (sInstance == null) {
            synchronized (AsyncInsertCommand.class) {
                if (sInstance == null) {
                    sInstance = new AsyncInsertCommand();
                }
            }
        }

        return sInstance;
    }

    /**
     * The thread must be started before getLooper is called, or no looper exists to bind the
     * handler to; nothing here quits it, so later inserts reuse it.
     */
    private AsyncInsertCommand() {
        mHandlerThread = new HandlerThread("persistent Thread in AsyncInsertCommand");
        mHandlerThread.start();
        mHandler = new InsertHandler(mHandlerThread.getLooper());
    }

    @Override
    public void execute(DBCommandObject data) {
        // A null command never reaches the queue; it is only logged.
        if (data != null) {
            Message msg = mHandler.obtainMessage(InsertHandler.DB_INSERTION);
            Bundle bundle = new Bundle();
            bundle.putSerializable("DATA_SERIALIZABLE", data);
            msg.setData(bundle);
            mHandler.sendMessage(msg);
        } else {
            Log.e(TAG, "Execution error in AsyncInsertCommand : command is null.");
        }
    }

    private class InsertHandler extends Handler {
        private static final int DB_INSERTION = 1;
        InsertHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case DB_INSERTION:
                    Bundle bundle = msg.getData();
                    Serializable serializable = bundle.getSerializable("DATA_SERIALIZABLE");
                    if (serializable instanceof DBCommandObject) {
                        DBCommandObject command = (DBCommandObject) serializable;
                        BaseDatastore datastore = command.getDatastore();
                        Bundle fomData = command.getBundle();
                        // Evaluated left to right, so insert runs only when both the datastore and
                        // its bundle are non-null; either being missing, or insert returning
                        // false, produces the same log line.
                        if (datastore == null || fomData == null || !datastore.insert(fomData)) {
                            Log.e(TAG, "Failed to complete insertion command.");
                        }
                    } else {
                        Log.e(TAG, "Failed to complete insertion command - serializable is not an instance of DBCommandObject");
                    }
                    break;
                default:
                    break;
            }
        }
    }
}
