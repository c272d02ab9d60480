/*
 * Shows or collapses a typing bubble in a list, driven by a Boolean bound to the holder. The
 * constructor finds the container and builds one looping bounce animation over three dot views.
 * Binding true gives the container a fixed height and starts the animation; binding false sets the
 * height to zero and ends it, so show and hide always toggle the animation with the visibility.
 */
package adapter;

import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.resources.AppResources;
import app.ui.BaseViewHolder;
import app.ui2.AndroidUiKt;
import app.ui3.AnimationsKt;

public class TypingIndicatorViewHolder extends BaseViewHolder<Boolean> {
    public static final String SHOW_TYPING = "SHOW_TYPING";
    public static final String HIDE_TYPING = "HIDE_TYPING";

    /**
     * Converted once per holder from 42 dp to pixels and reused on every show.
     */
    private final int typingHeight = AndroidUiKt.dp(42);
    private ViewGroup container;
    private AnimatorSet bounceAnimator;

    private TypingIndicatorViewHolder(View view) {
        super(view);
        container = view.findViewById(AppResources.ViewIds.container);
        // Passing INFINITE as the repeat count keeps the dots bouncing until stopAnimation ends
        // the set.
        bounceAnimator = AnimationsKt.getBounceDotAnimations(
                new View[] {view.findViewById(AppResources.ViewIds.dot1), view.findViewById(AppResources.ViewIds.dot2),
                        view.findViewById(AppResources.ViewIds.dot3)},
                50, ValueAnimator.INFINITE);
    }

    private void setTypingVisible(boolean visible) {
        // Hiding collapses the row to zero height instead of removing it from the list.
        container.getLayoutParams().height = visible ? typingHeight : 0;
        if (visible) {
            startAnimation();
        } else {
            stopAnimation();
        }
    }

    private void stopAnimation() {
        // end() stops the set and moves the animations to their final values.
        bounceAnimator.end();
    }

    public static TypingIndicatorViewHolder newInstance(ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        return new TypingIndicatorViewHolder(
                inflater.inflate(AppResources.LayoutIds.typing_bubble, parent, false));
    }

    private void startAnimation() {
        bounceAnimator.start();
    }

    @Override
    public void bindData(Boolean isVisible) {
        // The Boolean is unboxed here, so binding null throws a NullPointerException.
        setTypingVisible(isVisible);
    }
}
