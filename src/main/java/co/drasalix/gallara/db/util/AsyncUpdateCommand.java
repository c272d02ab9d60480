/*
 * Runs datastore updates on a separate thread. A lazily created singleton owns a dedicated
 * HandlerThread. execute wraps a DBCommandObject in a Bundle message and enqueues it;
 * UpdateHandler, on that thread, unwraps it and calls update on the carried datastore with the
 * carried bundle. Updates are applied one at a time in enqueue order, and the caller never learns
 * the outcome, since failures are only logged.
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

public class AsyncUpdateCommand implements Command {
    private final String TAG = AsyncUpdateCommand.class.getSimpleName();

    private static volatile AsyncUpdateCommand sInstance;

    private HandlerThread mHandlerThread;
    private UpdateHandler mHandler;

    public static AsyncUpdateCommand getInstance() {
        if (sInstance == null) {
            synchronized (AsyncUpdateCommand.class) {
                if (sInstance == null) {
                    sInstance = new AsyncUpdateCommand();
                }
            }
        }

        return sInstance;
    }

    /**
     * Starting the thread first is required so getLooper returns a live looper for the handler;
     * the thread is never quit here, so it stays available for later updates.
     */
    private AsyncUpdateCommand() {
        mHandlerThread = new HandlerThread("persistent Thread in AsyncUpdateCommand");
        mHandlerThread.start();
        mHandler = new UpdateHandler(mHandlerThread.getLooper());
    }

    @Override
    public void execute(DBCommandObject data) {
        // A null command is logged and never enqueued.
        if (data != null) {
            Message msg = mHandler.obtainMessage(UpdateHandler.DB_UPDATE);
            Bundle bundle = new Bundle();
            bundle.putSerializable("DATA_SERIALIZABLE", data);
            msg.setData(bundle);
            mHandler.sendMessage(msg);
        } else {
            Log.e(TAG, "Execution error in AsyncUpdateCommand : command is null.");
        }
    }

    private class UpdateHandler extends Handler {
        private static final int DB_UPDATE = 1;
        UpdateHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case DB_UPDATE:
                    Bundle bundle = msg.getData();
                    Serializable serializable = bundle.getSerializable("DATA_SERIALIZABLE");
                    if (serializable instanceof DBCommandObject) {
                        DBCommandObject command = (DBCommandObject) serializable;
                        BaseDatastore datastore = command.getDatastore();
                        Bundle fomData = command.getBundle();
                        // update is invoked only when both the datastore and its bundle are
                        // non-null; a missing piece and a false return share this one error log.
                        if (datastore == null || fomData == null || !datastore.update(fomData)) {
                            Log.e(TAG, "Failed to complete update command.");
                        }
                    } else {
                        Log.e(TAG, "Failed to complete update command - serializable is not an instance of DBCommandObject");
                    }
                    break;
                default:
                    break;
            }
        }
    }
}
