/*
 * Draws a pulsing ripple of three white circles stacked in the center of this layout, each
 * repeatedly growing from nothing to full size while fading from half to zero opacity. All
 * animators are built once in the constructor and grouped in one AnimatorSet, with staggered start
 * delays so the rings follow one another. startRippleAnimation and stopRippleAnimation start and
 * end that set, and a flag makes repeated calls of either do nothing.
 */
package co.drasalix.gallara.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import co.drasalix.gallara.R;

import java.util.ArrayList;

@SuppressWarnings("FieldCanBeLocal")
public class RippleView extends RelativeLayout {

    private final int RIPPLE_COUNT = 3;

    private Context mContext;

    private Paint mPaint;
    private float mRippleRadius;
    private int mRippleDelay;
    private int mRippleDurationTime;
    private float mRippleScale;

    private ArrayList<Animator> mAnimatorList = new ArrayList<>();
    private AnimatorSet mAnimatorSet = new AnimatorSet();

    /**
     * Set only by startRippleAnimation and cleared only by stopRippleAnimation, so each of them
     * acts once per cycle.
     */
    private boolean mAnimationRunning;


    public RippleView(Context context) {
        this(context, null);
    }

    public RippleView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RippleView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mRippleDurationTime = 3000;
        mRippleScale = 6;

        this.mContext = context;
        initViews();
    }

    private void initViews() {
        // In the layout editor no paint, children or animators are built, so the view previews
        // empty.
        if (isInEditMode()) {
            return;
        }

        setupPaint();

        mAnimatorSet.setInterpolator(new AccelerateDecelerateInterpolator());

        // At full scale each ripple spans six avatar widths: with a 40 px avatar, radius = 40 / 2
        // * 6 = 120 px and each child is 240 px square.
        mRippleRadius = mContext.getResources().getDimension(R.dimen.navigation_avatar_size) / 2 * mRippleScale;
        // With 3000 ms and three ripples the starts are 1000 ms apart: ripple 0 at 0 ms, ripple 1
        // at 1000 ms and ripple 2 at 2000 ms.
        mRippleDelay = mRippleDurationTime / RIPPLE_COUNT;


        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams((int) (mRippleRadius * 2), (int) (mRippleRadius * 2));
        params.addRule(CENTER_IN_PARENT, TRUE);

        // Every ripple shares the same centered params and adds three animators to mAnimatorList,
        // which has to be filled before playTogether takes it below.
        for (int i=0 ; i<RIPPLE_COUNT ; i++) {
            final Ripple ripple = new Ripple(mContext);
            this.addView(ripple, params);

            setScaleXAnimation(i, ripple);
            setScaleYAnimation(i, ripple);
            setAlphaAnimation(i, ripple);
        }

        mAnimatorSet.playTogether(mAnimatorList);
    }

    private void setScaleXAnimation(int index, final Ripple ripple) {
        // Scale runs from 0 to 1 around the view's default center pivot, so the circle grows
        // outward from the middle.
        ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(ripple, "ScaleX", 0f, 1f);
        scaleXAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        scaleXAnimator.setRepeatMode(ObjectAnimator.RESTART);
        scaleXAnimator.setStartDelay(index * mRippleDelay);
        scaleXAnimator.setDuration(mRippleDurationTime);
        // Ripples are created invisible; this listener shows each one when its scale animator
        // starts.
        scaleXAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                ripple.setVisibility(VISIBLE);
            }
        });
        mAnimatorList.add(scaleXAnimator);
    }

    private void setScaleYAnimation(int index, final Ripple ripple) {
        ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(ripple, "ScaleY", 0f, 1f);
        scaleYAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        scaleYAnimator.setRepeatMode(ObjectAnimator.RESTART);
        scaleYAnimator.setStartDelay(index * mRippleDelay);
        scaleYAnimator.setDuration(mRippleDurationTime);
        mAnimatorList.add(scaleYAnimator);
    }

    private void setAlphaAnimation(int index, Ripple ripple) {
        // Opacity falls from 0.5 to 0 over the same duration as the scale, so each ring fades out
        // as it reaches full size.
        ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(ripple, "Alpha", 0.5f, 0f);
        alphaAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        alphaAnimator.setRepeatMode(ObjectAnimator.RESTART);
        alphaAnimator.setStartDelay(index * mRippleDelay);
        alphaAnimator.setDuration(mRippleDurationTime);
        mAnimatorList.add(alphaAnimator);
    }

    private void setupPaint() {
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setStrokeWidth(3);
        mPaint.setColor(mContext.getResources().getColor(R.color.white));
    }

    public void startRippleAnimation() {
        // A second call while running does nothing instead of restarting the set.
        if (!isRippleAnimationRunning()) {
            mAnimatorSet.start();
            mAnimationRunning = true;
        }
    }

    public void stopRippleAnimation() {
        if (isRippleAnimationRunning()) {
            mAnimatorSet.end();
            mAnimationRunning = false;
        }
    }

    private boolean isRippleAnimationRunning() {
        return mAnimationRunning;
    }

    private class Ripple extends View {
        Ripple(Context context) {
            super(context);
            setVisibility(View.INVISIBLE);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            // Centered in the child's 2 * radius square, with the radius reduced by 10 px so the
            // circle stays inside the view's edges.
            canvas.drawCircle(mRippleRadius, mRippleRadius, mRippleRadius - 10, mPaint);
        }
    }

}
