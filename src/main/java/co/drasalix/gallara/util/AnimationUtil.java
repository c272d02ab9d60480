/*
 * Builds and runs view animations: canvas-drawn circles and strokes on an ImageView bitmap, scale,
 * translation, fade and color tweens, and layout-size or margin changes applied frame by frame.
 * Most methods start their animator at once, while the get and create methods return an unstarted
 * animator that the caller must start. Two interpolators are held in static fields and reused
 * across calls. Color methods resolve resource ids through a view's context or the application
 * context, then blend them with ArgbEvaluator.
 */
package co.drasalix.gallara.util;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ArgbEvaluator;
import android.animation.LayoutTransition;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.OvershootInterpolator;
import android.view.animation.Transformation;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.ColorRes;
import androidx.core.content.ContextCompat;
import androidx.core.view.animation.PathInterpolatorCompat;

import co.drasalix.gallara.R;
import co.drasalix.gallara.application.App;

public class AnimationUtil {

    /**
     * Created on the first call to getSlowInSlowOutInterpolator and reused afterwards.
     */
    private static Interpolator mSlowInSlowOutInterpolator;
    
    /**
     * Tension 4 makes the scale shoot past 1 before settling; this one instance serves both axes
     * of every bounce.
     */
    private static final OvershootInterpolator OVERSHOOT_INTERPOLATOR =  new OvershootInterpolator(4f);

    /**
     * Grows a filled circle from the centre of the ImageView by drawing ever-larger ovals onto one
     * bitmap; the view must already be laid out, because a zero width or height makes
     * Bitmap.createBitmap throw.
     */
    public static void drawCircleAnimation(final ImageView imageView, int color, int duration, final AnimatorListenerAdapter onFinishedAnimationListener) {
        // Create a Bitmap with the same dimensions as the View
        final Bitmap bitmap = Bitmap.createBitmap(imageView.getWidth(), imageView.getHeight(), Bitmap.Config.ARGB_8888);
        // Tell the ImageView to use this Bitmap.
        final Canvas canvas = new Canvas(bitmap);
        imageView.setImageBitmap(bitmap);

        // Only the width sets the size, so the circle is centred at (width/2, width/2); for a
        // 100x100 view the radius runs from 0 to 50.
        final float circleDiameter = canvas.getWidth();
        final Paint circlePaint = new Paint();
        circlePaint.setColor(color);
        circlePaint.setAntiAlias(true);


        final ValueAnimator animator = ValueAnimator.ofFloat(0, circleDiameter / 2);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                // Each frame draws over the last without clearing, so the earlier, smaller circles
                // stay underneath and the result is a solid disc.
                RectF oval = new RectF(circleDiameter / 2 - value, circleDiameter / 2 - value, circleDiameter / 2 + value, circleDiameter / 2 + value);
                canvas.drawOval(oval, circlePaint);
                // Drawing into the canvas changes only the bitmap; invalidate makes the ImageView
                // redraw it this frame.
                imageView.invalidate();
            }
        });
        if (onFinishedAnimationListener != null) {
            animator.addListener(onFinishedAnimationListener);
        }
        animator.setDuration(duration);
        animator.start();
    }

    /**
     * Draws two strokes one after another onto a fresh bitmap; every coordinate is a fraction of
     * the view width on a 24-unit grid, so the shape scales with the view.
     */
    public static void drawCheckAnimation(final ImageView imageView, int color, int duration, AnimatorListenerAdapter onFinishedAnimationListener) {
        // Create a Bitmap with the same dimensions as the View
        final Bitmap bitmap = Bitmap.createBitmap(imageView.getWidth(), imageView.getHeight(), Bitmap.Config.ARGB_8888);
        // Tell the ImageView to use this Bitmap.
        final Canvas canvas = new Canvas(bitmap);
        imageView.setImageBitmap(bitmap);

        final float circleDiameter = canvas.getWidth();
        final float left2BottomLineXStart = 4.125f * circleDiameter / 24;
        final float left2BottomLineYStart = 12.705f * circleDiameter / 24;
        final float right2BottomLineXStart = 9.705f * circleDiameter / 24;
        final float right2BottomLineYStart = 16.885f * circleDiameter / 24;


        final Paint linePaint = new Paint();
        // Stroke width is 2/24 of the width, e.g. 8 px for a 96 px view.
        linePaint.setStrokeWidth(circleDiameter / 12);
        linePaint.setColor(color);
        linePaint.setAntiAlias(true);

        // Animates one offset that is added to both x and y, so the stroke grows at 45 degrees
        // down and to the right until x reaches 9.755/24 of the width.
        final ValueAnimator left2BottomLineAnimator = ValueAnimator.ofFloat(0, 9.755f * circleDiameter / 24 - left2BottomLineXStart);
        left2BottomLineAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                canvas.drawLine(left2BottomLineXStart, left2BottomLineYStart, left2BottomLineXStart + value, left2BottomLineYStart + value, linePaint);
                imageView.invalidate();
            }
        });
        // Integer division splits the time: for 1000 ms the first stroke gets 333 ms and the
        // second 666 ms, so the total can fall a millisecond short.
        left2BottomLineAnimator.setDuration(duration / 3);

        final ValueAnimator bottom2RightLineAnimator = ValueAnimator.ofFloat(0, 10 * circleDiameter / 24);
        bottom2RightLineAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                // The offset is added to x and subtracted from y, so this stroke rises up and to
                // the right.
                canvas.drawLine(right2BottomLineXStart, right2BottomLineYStart, right2BottomLineXStart + value, right2BottomLineYStart - value, linePaint);
                imageView.invalidate();
            }
        });
        bottom2RightLineAnimator.setDuration(duration * 2 / 3);

        // Starting the second animator from the first one's end keeps it from drawing until the
        // first stroke is complete.
        left2BottomLineAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                bottom2RightLineAnimator.start();
            }
        });
        // The caller's listener goes on the second animator, so its end callback fires only after
        // both strokes are drawn.
        if (onFinishedAnimationListener != null) {
            bottom2RightLineAnimator.addListener(onFinishedAnimationListener);
        }
        left2BottomLineAnimator.start();
    }

    /**
     * Cubic curve with control points (0.42, 0) and (0.58, 1), the standard ease-in-out shape.
     */
    public static Interpolator getSlowInSlowOutInterpolator() {
        if (mSlowInSlowOutInterpolator == null) {
            mSlowInSlowOutInterpolator = PathInterpolatorCompat.create(0.42f, 0.0f, 0.58f, 1.0f);
        }
        return mSlowInSlowOutInterpolator;
    }

    /**
     * Removes the default delay before appearing children animate and sets 200 ms for every
     * transition type.
     */
    public static LayoutTransition getSlideInLayoutTransition() {
        LayoutTransition layoutTransition = new LayoutTransition();
        layoutTransition.setStartDelay(LayoutTransition.APPEARING, 0);
        layoutTransition.setDuration(200);
        return layoutTransition;
    }

    public static void buttonBounceAnimation(View view) {
        buttonBounceAnimation(view, null);
    }

    /**
     * Scales both axes together from 0.2 to full size over 300 ms with the overshooting
     * interpolator; the optional listener sees the start and end of the whole set, not of each
     * axis.
     */
    public static void buttonBounceAnimation( View view, AnimatorListenerAdapter listener) {
        AnimatorSet animatorset = new AnimatorSet();
        ObjectAnimator animatorX = ObjectAnimator.ofFloat(view, "scaleX", 0.2f, 1f);
        animatorX.setDuration(300);
        animatorX.setInterpolator(OVERSHOOT_INTERPOLATOR);
        ObjectAnimator animatorY = ObjectAnimator.ofFloat(view, "scaleY", 0.2f, 1f);
        animatorY.setDuration(300);
        animatorY.setInterpolator(OVERSHOOT_INTERPOLATOR);

        animatorset.playTogether(animatorX, animatorY);
        if (listener != null) {
            animatorset.addListener(listener);
        }
        animatorset.start();
    }

    /**
     * Sets the view's background to the base color straight away, then after a 1000 ms delay
     * tweens to the given color over 500 ms; the animator is returned unstarted.
     */
    public static ValueAnimator createHighlightingAnimator(final View view,
                                                  @ColorRes final int TEXT_FINAL_COLOR_ID,
                                                  Animator.AnimatorListener listener) {
        final int TEXT_BASIC_COLOR = ContextCompat.getColor(view.getContext(), R.color.blue100_alpha10);
        final int TEXT_FINAL_COLOR = ContextCompat.getColor(view.getContext(), TEXT_FINAL_COLOR_ID);
        view.setBackgroundColor(TEXT_BASIC_COLOR);
        ValueAnimator textHighlightingAnimator = ValueAnimator.ofInt(TEXT_BASIC_COLOR,
                TEXT_FINAL_COLOR);
        // Left to ofInt, the packed color would be interpolated as one integer and the channels
        // would mix; ArgbEvaluator blends alpha, red, green and blue separately.
        textHighlightingAnimator.setEvaluator(new ArgbEvaluator());
        textHighlightingAnimator.addUpdateListener(animation ->
                view.setBackgroundColor((int)animation.getAnimatedValue()));
        textHighlightingAnimator.setStartDelay(1000);
        textHighlightingAnimator.setDuration(500);

        if (listener != null) {
            textHighlightingAnimator.addListener(listener);
        }
        return textHighlightingAnimator;
    }

    /**
     * The eleven offsets sit one tenth apart in animation fraction across the 820 ms run; the
     * animator is returned unstarted.
     */
    public static ObjectAnimator getShakeAnimator(View wrongView) {
        // Shake
        ObjectAnimator shakeAnimator = ObjectAnimator.ofFloat(wrongView, View.TRANSLATION_X,
                0, -3, 6, -12, 12, -12, 12, -12, 3, -3, 0);
        shakeAnimator.setDuration(820);
        return shakeAnimator;
    }

    /**
     * Tweens only when the current background is a plain ColorDrawable, the one case where a start
     * color can be read; any other background leaves the view as it is.
     */
    public static void animateChangeBackgroundColor(View view, @ColorRes int targetColorRes) {
        Drawable beginDrawable = view.getBackground();
        if (beginDrawable instanceof ColorDrawable) {
            int beginColor = ((ColorDrawable) beginDrawable).getColor();
            int targetColor = ContextCompat.getColor(App.getContext(), targetColorRes);

            ValueAnimator colorAnimation = ValueAnimator.ofObject(new ArgbEvaluator(), beginColor, targetColor);
            colorAnimation.setDuration(150); // milliseconds
            colorAnimation.addUpdateListener(animator -> view.setBackgroundColor((int) animator.getAnimatedValue()));
            colorAnimation.start();
        }
    }

    /**
     * Seven evenly spaced keyframes over 1500 ms: two 12 px hops fill the first two thirds, and
     * the dot rests at 0 for the last third, which gives a pause between repeats; startDelay lets
     * callers stagger several dots.
     */
    public static ObjectAnimator getBounceDotAnimation(View dot, long startDelay, int repeatCount) {
        // Bounce
        ObjectAnimator bounceDotAnimator = ObjectAnimator.ofFloat(dot, View.TRANSLATION_Y,
                0, -12, 0, -12, 0, 0, 0);
        // A null interpolator makes the animator linear, so the keyframes fall at equal times.
        bounceDotAnimator.setInterpolator(null);
        int duration = 1500;
        bounceDotAnimator.setDuration(duration);
        bounceDotAnimator.setStartDelay(startDelay);
        bounceDotAnimator.setRepeatCount(repeatCount);
        return bounceDotAnimator;
    }

    /**
     * Takes color resource ids, resolves them through the application context, and returns an
     * unstarted linear color tween.
     */
    public static ValueAnimator getChangeColorAnimation(@ColorRes int beginColor,
                                               @ColorRes int endColor,
                                               long startDelay,
                                               long duration,
                                               int repeatCount,
                                               ValueAnimator.AnimatorUpdateListener listener) {
        int CIRCLE_COLOR_BEGIN = ContextCompat.getColor(App.getContext(), beginColor);
        int CIRCLE_COLOR_END = ContextCompat.getColor(App.getContext(), endColor);

        ValueAnimator changeColorAnimator = ValueAnimator.ofObject(new ArgbEvaluator(), CIRCLE_COLOR_BEGIN
                , CIRCLE_COLOR_END);
        changeColorAnimator.setInterpolator(null);
        changeColorAnimator.setStartDelay(startDelay);
        changeColorAnimator.setDuration(duration);
        changeColorAnimator.setRepeatCount(repeatCount);
        // REVERSE makes each repeat run backwards: with repeatCount 1 the color goes from begin to
        // end and back to begin.
        changeColorAnimator.setRepeatMode(ValueAnimator.REVERSE);
        changeColorAnimator.addUpdateListener(listener);
        return changeColorAnimator;
    }

    /**
     * Posting to the view's queue defers the work until after pending layout, so the measured size
     * captured as the origin is the laid-out one.
     */
    public static void scaleViewSizeAnimation(View view, int targetHeight, int targetWidth, long startDelay, long duration) {
        view.post(()-> {
            int originHeight = view.getMeasuredHeight();
            int originWidth = view.getMeasuredWidth();

            Animation animation = new Animation() {

                @Override
                protected void applyTransformation(float interpolatedTime, Transformation t) {
                    ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                    // Each frame passes the live measured size, and computeLayoutValue uses it to
                    // choose between the shrinking value and the target.
                    layoutParams.height = computeLayoutValue(view.getMeasuredHeight(), originHeight, targetHeight, interpolatedTime);
                    layoutParams.width = computeLayoutValue(view.getMeasuredWidth(), originWidth, targetWidth, interpolatedTime);
                    view.setLayoutParams(layoutParams);
                }
            };

            animation.setDuration(duration);
            animation.setStartOffset(startDelay);
            view.startAnimation(animation);
        });
    }

    /**
     * Changes only LinearLayout params; for any other layout the params are set back unchanged on
     * each frame.
     */
    public static void scaleViewRightMarginAnimation(View view, int fromRightMargin, int toRightMargin, long startDelay, long duration) {
        Animation animation = new Animation() {

            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                if (view.getLayoutParams() instanceof LinearLayout.LayoutParams) {
                    LinearLayout.LayoutParams linearLayoutParams = (LinearLayout.LayoutParams)layoutParams;
                    linearLayoutParams.rightMargin = computeLayoutValue(linearLayoutParams.rightMargin, fromRightMargin, toRightMargin, interpolatedTime);
                }

                view.setLayoutParams(layoutParams);
            }
        };

        animation.setDuration(duration);
        animation.setStartOffset(startDelay);
        view.startAnimation(animation);
    }

    /**
     * While the current value is above the target, returns the origin scaled down by elapsed time,
     * e.g. origin 200 at time 0.25 gives 150; once the current value is at or below the target,
     * returns the target.
     */
    private static int computeLayoutValue(int currentValue, int originValue, int targetValue, float interpolatedTime) {
        if (currentValue > targetValue) {
            return (int)(originValue * (1 - interpolatedTime));
        } else {
            return targetValue;
        }
    }

    /**
     * Slides to a final translation of 0, the view's laid-out position.
     */
    public static void slideUpAnimation(View view, float initTranslationY, long startDelay, long duration,
                                        AnimatorListenerAdapter listenerAdapter) {
        slideUpAnimation(view, initTranslationY, 0, startDelay, duration, listenerAdapter);
    }

    public static void slideUpAnimation(View view, float initTranslationY, float finalTranslationY, long startDelay, long duration,
                                        AnimatorListenerAdapter listenerAdapter) {
        // The optional listener is added before start so that it also receives the start callback.
        ObjectAnimator slideUpAnimator = ObjectAnimator.ofFloat(view, "translationY", initTranslationY, finalTranslationY);
        if (listenerAdapter != null) {
            slideUpAnimator.addListener(listenerAdapter);
        }
        slideUpAnimator.setDuration(duration);
        slideUpAnimator.setStartDelay(startDelay);
        slideUpAnimator.start();
    }

    /**
     * setFillAfter keeps the view drawn at zero alpha after the end, but only as a drawing
     * transform; the view's own alpha and visibility properties are not changed.
     */
    public static void fadeOutAnimation(View view , long startDelay, long duration) {
        // Fade out animation
        Animation fadeOutAnimation = new AlphaAnimation(1.0f, 0.0f);
        fadeOutAnimation.setInterpolator(new AccelerateInterpolator());
        fadeOutAnimation.setStartOffset(startDelay);
        fadeOutAnimation.setDuration(duration);
        fadeOutAnimation.setFillAfter(true);

        // Set animation
        view.startAnimation(fadeOutAnimation);
    }

    /**
     * Mirrors fadeOutAnimation from 0 to 1 with a decelerating curve, and full opacity is kept
     * after the end.
     */
    public static void fadeInAnimation(View view , long startDelay, long duration) {
        // Fade in animation
        Animation fadeInAnimation = new AlphaAnimation(0.0f, 1.0f);
        fadeInAnimation.setInterpolator(new DecelerateInterpolator());
        fadeInAnimation.setStartOffset(startDelay);
        fadeInAnimation.setDuration(duration);
        fadeInAnimation.setFillAfter(true);

        // Set animation
        view.startAnimation(fadeInAnimation);
    }
    
    /**
     * Writes the width into the existing layout params on every frame and requests layout, so the
     * view must already have layout params.
     */
    public static void scaleWidthAnimation(View view, int start, int end, long duration, AnimatorListenerAdapter listenerAdapter) {
        ValueAnimator valueAnimator = ValueAnimator.ofInt(start, end);
        valueAnimator.setDuration(duration);
        valueAnimator.addUpdateListener(animation -> {
            view.getLayoutParams().width = (Integer) animation.getAnimatedValue();
            view.requestLayout();

            // On the frame that reaches the end value, the width is set again through
            // setLayoutParams, which also triggers a layout pass.
            if ((Integer) animation.getAnimatedValue() == end) {
                ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                layoutParams.width = end;
                view.setLayoutParams(layoutParams);
            }
        });
        if (listenerAdapter != null){
            valueAnimator.addListener(listenerAdapter);
        }
        valueAnimator.start();
    }


    /**
     * Animates scale factors relative to the measured size rather than the real layout size; for a
     * view measured 200 wide, widths 100 to 300 become scaleX 0.5 to 1.5.
     */
    public static void scaleAnimation(View view, int startWidth, int endWidth, int startHeight, int endHeight, long duration) {
        final int viewWidth = view.getMeasuredWidth();
        final int viewHeight = view.getMeasuredHeight();

        // A view not yet measured has a size of 0 and the ratios would be undefined, so nothing
        // runs.
        if (viewWidth != 0 && viewHeight != 0) {
            ObjectAnimator widthChangeAnimator = ObjectAnimator.ofFloat(view, "scaleX",
                    startWidth / (float) viewWidth, endWidth / (float) viewWidth);
            ObjectAnimator heightChangeAnimator = ObjectAnimator.ofFloat(view, "scaleY",
                    startHeight / (float) viewHeight, endHeight / (float) viewHeight);
            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.setDuration(duration);
            animatorSet.playTogether(widthChangeAnimator, heightChangeAnimator);
            animatorSet.start();
        }
    }
}
