/*
 * Runs datastore deletions off the calling thread. A lazily created singleton owns a dedicated
 * HandlerThread. execute wraps a DBCommandObject in a Bundle message and queues it; DeleteHandler,
 * on that thread, unpacks it and calls delete on the carried datastore with the carried bundle.
 * Messages are handled one at a time in queue order, and the caller gets no result, since failures
 * are only logged.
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

public class AsyncDeleteCommand implements Command {
    private final String TAG = AsyncDeleteCommand.class.getSimpleName();

    private static volatile AsyncDeleteCommand sInstance;

    private HandlerThread mHandlerThread;
    private DeleteHandler mHandler;

    public static AsyncDeleteCommand getInstance() {
        if (sInstance == null) {
            synchronized (AsyncDeleteCommand.class) {
                if (sInstance == null) {
                    sInstance = new AsyncDeleteCommand();
                }
            }
        }

        return sInstance;
    }

    /**
     * The thread is started before its looper is requested, since getLooper needs a started
     * thread; nothing here quits it, so the queue stays available to later calls.
     */
    private AsyncDeleteCommand() {
        mHandlerThread = new HandlerThread("persistent Thread in AsyncDeleteCommand");
        mHandlerThread.start();
        mHandler = new DeleteHandler(mHandlerThread.getLooper());
    }

    @Override
    public void execute(DBCommandObject data) {
        // A null command is logged and dropped rather than queued.
        if (data != null) {
            Message msg = mHandler.obtainMessage(DeleteHandler.DB_DELETION);
            Bundle bundle = new Bundle();
            bundle.putSerializable("DATA_SERIALIZABLE", data);
            msg.setData(bundle);
            mHandler.sendMessage(msg);
        } else {
            Log.e(TAG, "Execution error in AsyncDeleteCommand : command is null.");
        }
    }

    private class DeleteHandler extends Handler {
        private static final int DB_DELETION = 1;
        DeleteHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case DB_DELETION:
                    Bundle bundle = msg.getData();
                    Serializable serializable = bundle.getSerializable("DATA_SERIALIZABLE");
                    if (serializable instanceof DBCommandObject) {
                        DBCommandObject command = (DBCommandObject) serializable;
                        BaseDatastore datastore = command.getDatastore();
                        Bundle fomData = command.getBundle();
                        // Short-circuits so delete is called only when both the datastore and its
                        // bundle are present; a missing part and a false return are logged the
                        // same way.
                        if (datastore == null || fomData == null || !datastore.delete(fomData)) {
                            Log.e(TAG, "Failed to complete deletion command.");
                        }
                    } else {
                        Log.e(TAG, "Failed to complete deletion command - serializable is not an instance of DBCommandObject");
                    }
                    break;
                default:
                    break;
            }
        }
    }
}
