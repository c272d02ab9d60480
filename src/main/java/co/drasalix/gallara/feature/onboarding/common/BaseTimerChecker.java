/*
 * Debounces validation of typed input. Before each edit, the shared text watcher hides any error
 * and cancels a pending check; after the edit it schedules check() one second later through a
 * Handler message. Subclasses attach mTextWatcher to a field, implement check(), and report
 * through onError and onSuccess, which forward to the single registered listener if one is set.
 * After onRelease the handler and watcher are null, so no other method may be called.
 */
package co.drasalix.gallara.feature.onboarding.common;

import android.os.Handler;
import android.text.Editable;

import co.drasalix.gallara.view.SimplerTextWatcher;

public abstract  class BaseTimerChecker {

    /**
     * Delay in milliseconds between the last edit and check().
     */
    public static final int CHECKING_DELAY = 1000;
    /**
     * Source tags passed as the from argument of onSuccess, so a listener can tell which checker
     * succeeded; EmailChecker passes EMAIL.
     */
    public static final int PASSWORD = 1;
    public static final int EMAIL = 2;
    public static final int USERNAME = 3;

    private InputCheckerListener mListener;
    private final int MSG_CHECKING = 1;
    protected SimplerTextWatcher mTextWatcher = new SimplerTextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            // reset
            hideError();
            stopChecking();
        }

        @Override
        public void onAfterTextChanged(Editable s) {
            // Only a null Editable triggers onEmpty; an empty but non-null one goes straight to
            // scheduling.
            if (s == null) {
                onEmpty();
            }
            // re-check after a checking delay
            startChecking();
        }
    };

    /**
     * Built without an explicit Looper, so it binds to the constructing thread's looper; returning
     * true marks the message handled.
     */
    private Handler mHandler = new Handler(msg -> {
        switch (msg.what) {
            case MSG_CHECKING: {
                check();
                break;
            }
            default:
                break;
        }
        return true;
    });

    /* abstract */

    protected abstract void check();

    /* control */

    public void onRelease() {
        // Pending checks are removed before the handler reference is dropped, so no check fires
        // after release.
        mListener = null;
        mHandler.removeMessages(MSG_CHECKING);
        mHandler = null;
        mTextWatcher = null;
    }

    private void stopChecking() {
        mHandler.removeMessages(MSG_CHECKING);
    }

    private void startChecking() {
        if (!mHandler.hasMessages(MSG_CHECKING)) {
            mHandler.sendEmptyMessageDelayed(MSG_CHECKING, CHECKING_DELAY);
        }
    }

    /* listener */

    public interface InputCheckerListener {

        void onEmpty();

        void onHideError();

        void onShowError(String message);

        void onSuccess(int from, String updateMessage);

    }

    public void setListener(InputCheckerListener listener) {
        this.mListener = listener;
    }

    private void onEmpty() {
        if (mListener != null) {
            mListener.onEmpty();
        }
    }

    protected void onError(String errorMessage) {
        if (mListener != null) {
            mListener.onShowError(errorMessage);
        }
    }

    private void hideError() {
        if (mListener != null) {
            mListener.onHideError();
        }
    }

    protected void onSuccess(int from, String updateMessage) {
        if (mListener != null) {
            mListener.onSuccess(from, updateMessage);
        }
    }

}
