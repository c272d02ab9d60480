/*
 * Draws a circular progress ring: a full background circle, plus an arc that starts at the top and
 * sweeps clockwise in proportion to progress over max. Attributes read once in the constructor set
 * up the paints. onMeasure makes the view square, computes the arc bounds and may build a sweep
 * shader, so setters that change size or colours call requestLayout to rerun it. Setters that only
 * change drawing state call invalidate alone. Animated changes drive setProgress through one
 * ObjectAnimator at a time.
 */
package co.drasalix.gallara.view;

import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import app.resources.StyleableRes;

public class CircleProgressBar extends View {

    /**
     * Default stroke width in pixels, used when the thickness attribute is absent.
     */
    private final static float progressStrokeWidth = 4;
    /**
     * Canvas angles run clockwise from three o'clock, so -90 degrees puts the arc's start at the
     * top.
     */
    private final static int startAngle = -90;

    private Paint backgroundPaint;
    private Paint blurPaint;
    private Paint progressPaint;

    private RectF arcBounds;

    private Shader gradientShader;

    /**
     * Holds the last animator started, so that a new animation or cancelAnimation can stop it.
     */
    private ObjectAnimator animator;
    private float strokeWidth = progressStrokeWidth;

    private float blurDepth = 0f;
    private float progress = 0f;
    private int min = 0;
    private int max = 100;
    private int color = Color.DKGRAY;
    private int endColor = Color.DKGRAY;

    private int backgroundColor = Color.WHITE;
    private boolean useGradient = false;
    private boolean roundedCorners = false;
    private int animationDuration = 1500;


    public CircleProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);

        loadAttributes(context, attrs);
    }

    /**
     * arcBounds is created here, before any measure pass, because onMeasure writes into it and
     * onDraw reads it.
     */
    private void loadAttributes(Context context, AttributeSet attrs) {
        arcBounds = new RectF();
        final TypedArray typedArray = context.getTheme()
                .obtainStyledAttributes(attrs, StyleableRes.CircleProgressBar, 0, 0);

        // The TypedArray must be recycled, so the finally block runs even if a read throws.
        try {
            strokeWidth = typedArray.getDimension(StyleableRes.CircleProgressBar_progressBarThickness, strokeWidth);
            blurDepth = typedArray.getDimension(StyleableRes.CircleProgressBar_progressBarBlurDepth, blurDepth);
            progress = typedArray.getFloat(StyleableRes.CircleProgressBar_progress, progress);
            color = typedArray.getInt(StyleableRes.CircleProgressBar_progressbarColor, color);
            // The fallback is color, so when no end colour is given the two stay equal and
            // onMeasure adds no colour-to-end shader.
            endColor = typedArray.getInt(StyleableRes.CircleProgressBar_progressbarEndColor, color);
            backgroundColor = typedArray.getInt(StyleableRes.CircleProgressBar_progressbarBackgroundColor, backgroundColor);
            min = typedArray.getInt(StyleableRes.CircleProgressBar_min, min);
            max = typedArray.getInt(StyleableRes.CircleProgressBar_max, max);
            useGradient = typedArray.getBoolean(StyleableRes.CircleProgressBar_useGradient, useGradient);
            roundedCorners = typedArray.getBoolean(StyleableRes.CircleProgressBar_roundedCorners, roundedCorners);

        } finally {
            typedArray.recycle();
        }

        // create the background paint
        backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        backgroundPaint.setColor(backgroundColor);
        backgroundPaint.setStyle(Paint.Style.STROKE);
        backgroundPaint.setStrokeWidth(strokeWidth);

        // create the progress paint
        progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        progressPaint.setColor(color);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(strokeWidth);
        progressPaint.setStrokeCap(roundedCorners ? Paint.Cap.ROUND : Paint.Cap.BUTT);

        // if blurDepth > 0, create the progress blur mask
        if (blurDepth > 0) {
            blurPaint = new Paint();
            // blurPaint copies progressPaint as it is at this point, so later setColor,
            // setStrokeWidth or useRoundedCorners calls change progressPaint only.
            blurPaint.set(progressPaint);
            blurPaint.setStrokeWidth(strokeWidth);
            blurPaint.setMaskFilter(new BlurMaskFilter(blurDepth, BlurMaskFilter.Blur.NORMAL));
            // The view is switched to a software layer so that the blur mask filter is applied
            // when drawing.
            setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }

    }

    public int adjustAlpha(int color, float factor) {
        // Scales only the alpha channel and rounds the result: alpha 255 with factor 0.5 gives
        // 127.5, which rounds to 128. Red, green and blue are kept.
        int alpha = Math.round(Color.alpha(color) * factor);
        int red = Color.red(color);
        int green = Color.green(color);
        int blue = Color.blue(color);
        return Color.argb(alpha, red, green, blue);
    }

    public void cancelAnimation() {
        if (animator != null) {
            animator.cancel();
        }
    }

    /*
     * Getters
     */

    public int getColor() {
        return color;
    }

    public int getMax() {
        return max;
    }

    public int getMin() {
        return min;
    }

    public float getProgress() {
        return progress;
    }

    /*
     * Getters
     */
    public float getStrokeWidth() {
        return strokeWidth;
    }

    public int lightenColor(int color, float ratio) {
        float red = Color.red(color) * ratio;
        float green = Color.green(color) * ratio;
        float blue = Color.blue(color) * ratio;

        // Each channel is multiplied, capped at 255 and then truncated. For example, red 200 at
        // ratio 1.2 gives 240, while red 250 gives 300, capped to 255. Alpha is kept.
        red = Math.min(255, red);
        green = Math.min(255, green);
        blue = Math.min(255, blue);

        return Color.argb(Color.alpha(color), (int) red, (int) green, (int) blue);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The background ring is drawn first so that the progress arc paints over it.
        canvas.drawOval(arcBounds, backgroundPaint);

        // Gives the sweep in degrees: progress 25 with max 100 gives 90, a quarter circle.
        final float sweepAngle = (progress * 360) / max;

        canvas.drawArc(arcBounds, startAngle, sweepAngle, false, progressPaint);

        if (blurDepth > 0) {
            // The blurred copy is drawn over the same arc.
            canvas.drawArc(arcBounds, startAngle, sweepAngle, false, blurPaint);
        }

    }

    /**
     * Start with a measured size at 0, 0 and ending at our measured size.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        final int height = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);
        final int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        // The smaller offered size is used for both sides, so the view is always square.
        final int size = Math.min(width, height);

        setMeasuredDimension(size, size);

        final float HalfStroke = strokeWidth / 2;
        // Strokes are centred on the path, so the inset is half the stroke plus the blur depth.
        // For example, size 200, stroke 8 and blur 2 give bounds from 6 to 194.
        final float halfButStroke = HalfStroke + blurDepth;

        arcBounds.set(0 + halfButStroke,
                0 + halfButStroke,
                size - halfButStroke,
                size - halfButStroke);

        // edge case
        // we keep 2 tone colors if progress hit max
        if (useGradient) {
            // The gradient stops come from progress at measure time; setProgress alone does not
            // rebuild them.
            if (progress < max) {
                // integer division: the center is rounded down to whole pixels
                float center = size / 2;
                // The colour runs from color at angle 0 to backgroundColor at progress/max of the
                // turn. For example, progress 50 with max 100 reaches the background colour
                // halfway round.
                gradientShader = new SweepGradient(center, center, new int[]{color, backgroundColor}, new float[]{0, progress / max});
                Matrix gradientMatrix = new Matrix();
                // Rotating by 270 degrees moves the gradient's start from three o'clock to the
                // top, matching startAngle.
                gradientMatrix.preRotate(-90 + 360, center, center);
                gradientShader.setLocalMatrix(gradientMatrix);
                progressPaint.setShader(gradientShader);
            }
        }

        // This runs after the useGradient block, so when both apply, this shader replaces the
        // earlier one.
        if (color != endColor) {
            float center = size / 2;
            gradientShader = new SweepGradient(center, center, new int[]{color, endColor}, null);
            Matrix gradientMatrix = new Matrix();
            gradientMatrix.preRotate(-90 + 360, center, center);
            gradientShader.setLocalMatrix(gradientMatrix);
            progressPaint.setShader(gradientShader);
        }

    }

    public void setColor(int color) {
        this.color = color;
        endColor = color;
        progressPaint.setColor(color);
        // endColor is matched to color so that the next measure does not rebuild the colour-to-end
        // shader.
        progressPaint.setShader(null);

        invalidate();
        requestLayout();
    }

    public void setGradientColor(int color, int endColor) {
        this.color = color;
        // Only stores the colours; the shader is built when requestLayout leads to onMeasure.
        this.endColor = endColor;

        invalidate();
        requestLayout();
    }

    public void setMax(int max) {
        this.max = max;
        invalidate();
    }

    public void setMin(int min) {
        this.min = min;
        invalidate();
    }

    public void setProgress(float progress) {
        this.progress = progress;
        invalidate();
    }

    public void setProgressBarBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
        this.backgroundPaint.setColor(backgroundColor);
        invalidate();
        requestLayout();
    }

    public void setProgressWithAnimation(float progress) {
        setProgressWithAnimation(progress, null);
    }

    public void setStrokeWidth(float strokeWidth) {
        this.strokeWidth = strokeWidth;
        this.backgroundPaint.setStrokeWidth(strokeWidth);
        this.progressPaint.setStrokeWidth(strokeWidth);
        invalidate();
        requestLayout(); //Because it should recalculate its bounds
    }

    public void useRoundedCorners(boolean roundedCorners) {
        this.roundedCorners = roundedCorners;
        progressPaint.setStrokeCap(roundedCorners ? Paint.Cap.ROUND : Paint.Cap.BUTT);
        invalidate();
    }

    public void setProgressWithAnimation(float progress, AnimatorListenerAdapter listenerAdapter) {
        // Uses the default duration of 1500 ms.
        setProgressWithAnimation(progress, listenerAdapter, animationDuration);
    }

    public void setProgressWithAnimation(float progress, AnimatorListenerAdapter listenerAdapter, long animatorDuration) {

        // Cancelling first stops an older animation from still calling setProgress alongside the
        // new one.
        if (animator != null) {
            animator.cancel();
        }

        // The animator starts from the current progress and calls setProgress by property name, so
        // that setter must keep its name and float parameter.
        animator = ObjectAnimator.ofFloat(this, "progress", this.progress, progress);

        if (listenerAdapter != null) {
            animator.addListener(listenerAdapter);
        }

        animator.setDuration(animatorDuration);
        // Decelerate moves the arc fast at first and slowly near the target.
        animator.setInterpolator(new DecelerateInterpolator());
        animator.start();
    }
}
