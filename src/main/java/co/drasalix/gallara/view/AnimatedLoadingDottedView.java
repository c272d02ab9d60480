package co.drasalix.gallara.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.DrawableRes;

import co.drasalix.gallara.R;

/**
 * Layout that contains dots that moves itself in a continuous manner
 * Attributes:
 *   dotNumber - Number of dots to show
 *   animationDuration - Total duration of a single loading move
 *   activeDrawable - Drawable of active
 *   inactiveDrawable - Drawable of inactive
 */
public class AnimatedLoadingDottedView extends LinearLayout {

    // Number of dots to show
    private int mNumOfDots;

    // Active drawable
    private @DrawableRes
    int mActive = R.drawable.circle_cacaca;

    // Inactive drawable
    private @DrawableRes int mInactive = R.drawable.circle_e6e6e6;

    // Total duration for one single animation move
    private int mAnimationDurationInMilliSecs;

    // Views that contain circles
    private View[] mDots;

    // Timer for animation
    private CountDownTimer mCountDownTimer;

    // Iterator for circle
    private int mCur = 0;

    /**
     * Attributes must be read first: the dot count sizes the dot array and, with the duration,
     * sets the timer's tick interval.
     */
    public AnimatedLoadingDottedView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttrs(attrs);
        initView();
        startAnimation();
    }

    public AnimatedLoadingDottedView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AnimatedLoadingDottedView(Context context) {
        this(context, null);
    }

    private void initView(){
        setOrientation(HORIZONTAL);
        mDots = new View[mNumOfDots];
        for (int i = 0; i < mNumOfDots; i++) {
            View child = LayoutInflater.from(getContext()).inflate(R.layout.dot_loading_animation, this, false);
            mDots[i] = child;
            addView(child);
        }
    }

    private void readAttrs(AttributeSet attrs ){
        if (attrs != null) {
            TypedArray ta = getContext().obtainStyledAttributes(attrs,
                    R.styleable.AnimatedLoadingDottedView);

            mNumOfDots = ta.getInt(R.styleable.AnimatedLoadingDottedView_dotNumber, 0);
            mActive = ta.getResourceId(R.styleable.AnimatedLoadingDottedView_activeDrawable, R.drawable.circle_cacaca);
            mInactive = ta.getResourceId(R.styleable.AnimatedLoadingDottedView_inactiveDrawable, R.drawable.circle_e6e6e6);
            mAnimationDurationInMilliSecs = ta.getInt(R.styleable.AnimatedLoadingDottedView_animationDuration, 1300);

            // Return the typed array once all four values are read; it must not be touched after
            // this.
            ta.recycle();
        }
    }

    private void startAnimation() {
        if (mNumOfDots <= 0) {
            return;
        }
        if (mCountDownTimer == null) {
            // One pass ticks once per dot, e.g. 1300 ms with 5 dots gives a tick every 260 ms, so
            // the light moves across every dot once per duration.
            mCountDownTimer = new CountDownTimer(mAnimationDurationInMilliSecs, mAnimationDurationInMilliSecs / mNumOfDots) {
                @Override
                public void onTick(long millisUntilFinished) {
                    toggleCircle();
                }

                @Override
                public void onFinish() {
                    // Restarting from onFinish makes the pass repeat for as long as the view
                    // is attached to a window.
                    start();
                }
            };
        }
        mCountDownTimer.start();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
            mCountDownTimer.start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDetachedFromWindow();
    }

    private void toggleCircle() {
        if (mDots == null) {
            return;
        }

        // Turn off previous ones
        if (mCur == 0) {
            // At index 0 the previously lit dot is the last one, so the light wraps from the end
            // back to the start.
            mDots[mDots.length - 1].setBackgroundResource(mInactive);
            mDots[mCur].setBackgroundResource(mActive);
        } else {
            mDots[mCur - 1].setBackgroundResource(mInactive);
            mDots[mCur].setBackgroundResource(mActive);
        }

        // Move to next with wrapping around
        mCur += 1;
        if (mCur >= mDots.length) {
            mCur = 0;
        }
    }
}
