/*
 * Base for text field validators that wait for typing to pause. The shared watcher hides any error
 * and cancels the pending check before each edit, then schedules message 1 on a Handler after the
 * edit, and the handler calls the subclass's validate when it fires. Results go to a single
 * listener; while it is null, notifications are dropped. onRelease nulls the handler and watcher,
 * so no edit callback may reach scheduleCheck or cancelCheck afterwards.
 */
package app.auth.forms;

import android.os.Handler;
import android.os.Message;
import android.text.Editable;

import co.drasalix.gallara.view.EditableTextWatcher;

public abstract class TextFieldPresenter {

    public interface ValidationListener {
        void onEmpty();
        void onShowError(String error);
        void onSuccess(int type, String value);
        void onHideError();
    }

    /**
     * Milliseconds between the last edit and validate running.
     */
    public static final int CHECKING_DELAY = 1000;
    public static final int PASSWORD = 1;
    public static final int EMAIL = 2;
    public static final int USERNAME = 3;

    private final int inputType = PASSWORD;

    private Handler handler;

    private ValidationListener listener;

    protected EditableTextWatcher textWatcher = new EditableTextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            hideError();
            cancelCheck();
        }

        @Override
        public void onAfterTextChanged(Editable s) {
            // A null Editable reports empty but still schedules a check.
            if(s == null) {
                notifyEmpty();
            }

            scheduleCheck();
        }
    };

    public TextFieldPresenter() {
        // Handler(Callback) binds to the constructing thread's Looper, so presenters must be built
        // on a thread that has one, and validate runs on that thread.
        handler = new Handler(msg -> {
            if(msg.what == 1) {
               validate();
            }
            return true;
        });
    }

    protected void showError(String errorMsg) {
        if(listener != null) {
            listener.onShowError(errorMsg);
        }
    }

    private void hideError() {
        if(listener != null) {
            listener.onHideError();
        }
    }

    protected void showSuccess(int type, String validValue) {
        if(listener != null) {
            listener.onSuccess(type, validValue);
        }
    }

    private void notifyEmpty() {
        if(listener != null) {
            listener.onEmpty();
        }
    }

    private void scheduleCheck() {
        // Only one check is pending at a time. Because beforeTextChanged removes it first, each
        // edit pushes validation back: edits at 0 and 600 ms validate at 1600 ms.
        if(!handler.hasMessages(1)) {
            handler.sendEmptyMessageDelayed(1, CHECKING_DELAY);
        }
    }

    private void cancelCheck() {
        handler.removeMessages(1);
    }

    protected abstract void validate();

    public void onRelease() {
        listener = null;
        handler.removeMessages(1);
        handler = null;
        textWatcher = null;
    }

    public void setListener(ValidationListener listener) {
        this.listener = listener;
    }
}
