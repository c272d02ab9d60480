/*
 * Runs datastore queries away from the calling thread. A lazily created singleton owns a dedicated
 * HandlerThread. execute stores a DBCommandObject in a Bundle message and posts it; QueryHandler,
 * on that thread, retrieves it and calls query on the carried datastore with the carried bundle.
 * Queries are processed one at a time in posting order, and nothing is returned to the caller; a
 * failure is only logged.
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

public class AsyncQueryCommand implements Command {
    private final String TAG = AsyncQueryCommand.class.getSimpleName();

    private static volatile AsyncQueryCommand sInstance;

    private HandlerThread mHandlerThread;
    private QueryHandler mHandler;

    public static AsyncQueryCommand getInstance() {
        if (sInstance == null) {
            synchronized (AsyncQueryCommand.class) {
                if (sInstance == null) {
                    sInstance = new AsyncQueryCommand();
                }
            }
        }

        return sInstance;
    }

    /**
     * getLooper is called only after start, because an unstarted HandlerThread has no looper; the
     * thread is not quit anywhere here, so it serves all later queries.
     */
    private AsyncQueryCommand() {
        mHandlerThread = new HandlerThread("persistent Thread in AsyncQueryCommand");
        mHandlerThread.start();
        mHandler = new QueryHandler(mHandlerThread.getLooper());
    }

    @Override
    public void execute(DBCommandObject data) {
        // A null command is logged and discarded instead of being posted.
        if (data != null) {
            Message msg = mHandler.obtainMessage(QueryHandler.DB_QUERY);
            Bundle bundle = new Bundle();
            bundle.putSerializable("DATA_SERIALIZABLE", data);
            msg.setData(bundle);
            mHandler.sendMessage(msg);
        } else {
            Log.e(TAG, "Execution error in AsyncQueryCommand : command is null.");
        }
    }

    private class QueryHandler extends Handler {
        private static final int DB_QUERY = 1;
        QueryHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case DB_QUERY:
                    Bundle bundle = msg.getData();
                    Serializable serializable = bundle.getSerializable("DATA_SERIALIZABLE");
                    if (serializable instanceof DBCommandObject) {
                        DBCommandObject command = (DBCommandObject) serializable;
                        BaseDatastore datastore = command.getDatastore();
                        Bundle fomData = command.getBundle();
                        // query is reached only when both the datastore and its bundle exist; a
                        // missing piece and a false result both end in this single log message.
                        if (datastore == null || fomData == null || !datastore.query(fomData)) {
                            Log.e(TAG, "Failed to complete query command.");
                        }
                    } else {
                        Log.e(TAG, "Failed to complete query command - serializable is not an instance of DBCommandObject");
                    }
                    break;
                default:
                    break;
            }
        }
    }
}
