/*
 * Slides an error banner up from below the screen and back down. The view is kept only if UIUtils
 * accepts its tag; otherwise mView stays null and every method does nothing.
 */
package co.drasalix.gallara.feature.onboarding.common;

import android.view.View;
import android.widget.TextView;

import co.drasalix.gallara.R;
import co.drasalix.gallara.util.UIUtils;

public class BottomErrorViewWrapper {

    private View mView;
    private int mScreenHeight;

    /**
     * The screen height serves as the off-screen translation distance.
     */
    public BottomErrorViewWrapper(View mView, int screenHeight) {
        if (UIUtils.isViewCorrect(mView, R.string.tag_bottom_error_view)) {
            this.mView = mView;
            this.mScreenHeight = screenHeight;
            initView();
        }
    }

    private void initView() {
        if (mView != null) {
            mView.setTranslationY(mScreenHeight);
        }
    }

    public void showErrorView(String errorText) {
        if (mView != null) {
            setText(errorText);
            // The view is reset to the bottom before each animation, so every call replays the 300
            // ms slide up, even while the banner is already visible.
            mView.setTranslationY(mScreenHeight);
            mView.animate().translationY(0).setDuration(300).start();
        }
    }

    private void setText(String text) {
        // The wrapped view must contain a child with id error_message.
        TextView errorMessage = mView.findViewById(R.id.error_message);
        errorMessage.setText(text);
    }

    public void hideErrorView() {
        if (mView != null) {
            // Hiding slides the banner off-screen without changing its visibility.
            mView.animate().translationY(mScreenHeight).setDuration(300).start();
        }
    }

    public void onRelease() {
        mView = null;
    }

}
