/*
 * Shows or hides a typing-indicator row of three bouncing dots. bindData takes a flag: true gives
 * the container a fixed height and starts the three dot animators, while false collapses it to
 * zero height and ends them. Holders are created only through newInstance, which inflates the
 * typing bubble layout.
 */
package co.drasalix.gallara.adapter;


import app.ui2.AndroidUiKt;import android.animation.ObjectAnimator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import co.drasalix.gallara.R;
import co.drasalix.gallara.util.AnimationUtil;
import co.drasalix.gallara.application.App;

public class TypingBubbleViewHolder extends RecyclerViewHolder<Boolean> {

    public static final String SHOW_TYPING = "SHOW_TYPING";
    public static final String HIDE_TYPING = "HIDE_TYPING";

    /**
     * Pixel height of the expanded bubble, converted from 42 dp once per holder.
     */
    private final int HEIGHT = AndroidUiKt.dp(42);
    private ViewGroup mContainer;
    private ObjectAnimator mAnimator1, mAnimator2, mAnimator3;

    private TypingBubbleViewHolder(View itemView) {
        super(itemView);
        mContainer = itemView.findViewById(R.id.container);

        // The three animators differ only in their second argument (0, 50 and 100), one per dot.
        mAnimator1 = AnimationUtil.getBounceDotAnimation(itemView.findViewById(R.id.dot1), 0L, -1);
        mAnimator2 = AnimationUtil.getBounceDotAnimation(itemView.findViewById(R.id.dot2), 50L, -1);
        mAnimator3 = AnimationUtil.getBounceDotAnimation(itemView.findViewById(R.id.dot3), 100L, -1);
    }

    public static TypingBubbleViewHolder newInstance(ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        return new TypingBubbleViewHolder(inflater.inflate(R.layout.typing_bubble, parent, false));
    }

    @Override
    public void bindData(Boolean showTyping) {
        showAndAnimateView(showTyping);
    }

    private void showAndAnimateView(boolean showTyping) {
        // Zero height hides the row while it stays in the list.
        mContainer.getLayoutParams().height = showTyping ? HEIGHT : 0;
        if (showTyping) {
            startAnimation();
        } else {
            stopAnimation();
        }
    }

    private void startAnimation() {
        mAnimator1.start();
        mAnimator2.start();
        mAnimator3.start();
    }

    private void stopAnimation() {
        // end() rather than cancel() moves each animator to its final values before stopping it.
        mAnimator1.end();
        mAnimator2.end();
        mAnimator3.end();
    }
}
