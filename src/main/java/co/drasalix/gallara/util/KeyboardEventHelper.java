package co.drasalix.gallara.util;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.annotation.NonNull;

/**
 * <p>
 * A util class for tracking keyboard status change with a related listener
 * interface.
 */
public final class KeyboardEventHelper {

    public interface keyboardVisibilityListener {
        void onKeyboardShown();

        void onKeyboardHidden();
    }

    private View mDecorView;

    private keyboardVisibilityListener mListener;

    /**
     * Minimum change of the decor view's visible height, in px, that is
     * treated as the keyboard being shown or hidden.
     */
    private final int MIN_KEYBOARD_HEIGHT_PX = 150;

    /**
     * Registration happens here, so the listener is active as soon as the helper is built. Call
     * onDestroy when the activity goes away.
     */
    public KeyboardEventHelper(@NonNull Activity activity, keyboardVisibilityListener listener) {
        mDecorView = activity.getWindow().getDecorView();
        mListener = listener;
        setUpDecorView();
    }

    /**
     * Listen to the change of decor view. If the visible height drops by more
     * than {@link #MIN_KEYBOARD_HEIGHT_PX}, treat it as the keyboard being
     * shown; if it grows by more than that back to the full height, treat it
     * as the keyboard being hidden, and trigger the corresponding callback.
     */
    private void setUpDecorView() {
        mDecorView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            private final Rect windowVisibleDisplayFrame = new Rect();

            /**
             * Visible decor view height at the previous layout pass.
             */
            private int lastVisibleDecorViewHeight;

            /**
             * full screen decor view height. that is, current decor view
             * height when software keyboard is hidden.
             */
            private int fullDecorViewHeight;

            @Override
            public void onGlobalLayout() {
                if (mDecorView != null) {
                    mDecorView.getWindowVisibleDisplayFrame(windowVisibleDisplayFrame);
                    final int visibleDecorViewHeight = windowVisibleDisplayFrame.height();

                    // On the first layout pass the last height is still 0, so no callback fires;
                    // that pass only records the baseline heights.
                    if (lastVisibleDecorViewHeight != 0) {
                        // Example: last 1800 px, now 1100 px, a drop of 700 > 150, so shown fires.
                        // A change of exactly 150 px fires neither callback.
                        if (lastVisibleDecorViewHeight > visibleDecorViewHeight + MIN_KEYBOARD_HEIGHT_PX) {
                            if (null != mListener) {
                                mListener.onKeyboardShown();
                            }

                        } else if (lastVisibleDecorViewHeight + MIN_KEYBOARD_HEIGHT_PX < visibleDecorViewHeight
                                && visibleDecorViewHeight == fullDecorViewHeight) {
                            // Hidden needs a rise of more than 150 px that also lands exactly on
                            // the largest height seen so far; a rise that stops short fires
                            // nothing.
                            if (null != mListener) {
                                mListener.onKeyboardHidden();
                            }
                        }
                    }

                    // Updated only after the checks. A pass that sets a new maximum therefore
                    // never counts as hidden, because the height is compared with the old maximum.
                    fullDecorViewHeight = Math.max(fullDecorViewHeight, visibleDecorViewHeight);
                    lastVisibleDecorViewHeight = visibleDecorViewHeight;
                }

            }
        });
    }

    /**
     * Clears the fields so later layout callbacks skip all work through the null check.
     */
    public void onDestroy() {
        mDecorView = null;
        mListener = null;
    }
}
