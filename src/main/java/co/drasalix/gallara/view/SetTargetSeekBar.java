/*
 * Draws extra marks on an AppCompat seek bar. When the hasCursor attribute is set, it draws a
 * shadowed pointer shape below the track at the current step, and when hasTick is set, a dot at
 * each inner step. The constructor reads both flags before init(), which sizes the bottom padding
 * from them. onDraw also moves up to two caller-supplied RelativeLayout bubbles so they stay
 * centred over the thumb. initGoalBubble and initDefaultLevelBubble register these bubbles and
 * share one parent-padding value.
 */
package co.drasalix.gallara.view;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatSeekBar;

import co.drasalix.gallara.R;

/**
 * Seekbar that can draw a cursor below the thumb and tick dots between the steps.
 */
public class SetTargetSeekBar extends AppCompatSeekBar {

    /**
     * Screen density truncated to an int, so a density of 2.75 gives 2 and every size below is a
     * whole multiple of it.
     */
    private static final int DP = (int) Resources.getSystem().getDisplayMetrics().density;

    private final int mCursurPadding = 4 * DP;
    private final int mSeekBarPaddingBottom = 34 * DP;
    private final int mShadowY = 1 * DP;
    private final int mShadowBlur = 2 * DP;
    private final int mCursorHeight = 24 * DP;
    private final int mCursorWidth = 16 * DP;
    private Paint mCursorPaint, mShadowPaint;
    private float mRadius = 4 * DP;
    private boolean mHasCursor, mHasTick;

    /**
     * The goal bubble moves only once getProgress() + mMinLevel reaches this level.
     */
    private int mLimitedLevel = 0;
    private int mMinLevel = 0;
    /**
     * Extra horizontal offset added to bubble positions; both bubble init methods write it, so the
     * later call wins.
     */
    private int mSeekbarParentPaddingLeft = 0;

    private RelativeLayout mGoalBubbleView, mDefaultLevelBubbleView;
    private RelativeLayout.LayoutParams mGoalBubbleLayoutParams, mDefaultLevelBubbleLayoutParams;

    private Rect mProgressDrawableBounds;
    private Bitmap mDotBitmap = null;

    public SetTargetSeekBar(Context context) {
        this(context, null);
    }

    public SetTargetSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.seekBarStyle);
    }

    public SetTargetSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SetTargetSeekBar);
            mHasCursor = typedArray.getBoolean(R.styleable.SetTargetSeekBar_hasCursor, false);
            mHasTick = typedArray.getBoolean(R.styleable.SetTargetSeekBar_hasTick, false);
            typedArray.recycle();
        }
        init();
    }



    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Whole pixels per step: width 1000 with paddings 50 and 50 and max 9 gives 900 / 9 = 100,
        // and any remainder from the integer division is dropped.
        int eachProgressWidth = (getMeasuredWidth() - getPaddingLeft() - (getPaddingRight())) / getMax();
        float progressHeight = mProgressDrawableBounds.height();

        if (mHasCursor) {
            // Cursor tip x: with the example above and progress 3, this is 100 * 3 + 50 = 350.
            int currentPixel = eachProgressWidth * getProgress() + getPaddingLeft();
            int heightPadding = (int) (progressHeight + mCursurPadding);
            // The shadow is drawn first so the cursor body covers it. It spans the cursor width
            // from the shoulder down past the bottom by the shadow offset plus the blur.
            canvas.drawRoundRect(new RectF(currentPixel - mCursorWidth / 2, heightPadding + mCursorWidth / 2,
                            currentPixel + mCursorWidth / 2, heightPadding + mCursorHeight + mShadowY + mShadowBlur),
                    mRadius, mRadius, mShadowPaint);

            // Outline: a point at the top centre, diagonals out to full width half a width lower,
            // straight sides, and bottom corners rounded with mRadius.
            Path path = new Path();
            path.moveTo(currentPixel, heightPadding);
            path.lineTo(currentPixel + mCursorWidth / 2, heightPadding + mCursorWidth / 2);
            path.lineTo(currentPixel + mCursorWidth / 2, heightPadding + mCursorHeight - mRadius);
            path.quadTo(currentPixel + mCursorWidth / 2, heightPadding + mCursorHeight + mShadowY, currentPixel + mCursorWidth / 2 - mRadius, heightPadding + mCursorHeight + mShadowY);
            path.lineTo(currentPixel - (mCursorWidth / 2 - mRadius), heightPadding + mCursorHeight + mShadowY);
            path.quadTo(currentPixel - mCursorWidth / 2, heightPadding + mCursorHeight + mShadowY, currentPixel - mCursorWidth / 2, heightPadding + mCursorHeight - mRadius);
            path.lineTo(currentPixel - mCursorWidth / 2, heightPadding + mCursorWidth / 2);
            path.close();
            canvas.drawPath(path, mCursorPaint);

            if (mGoalBubbleView != null) { // Goal bubble follows the thumb.
                int perpetualLevel = getProgress() + mMinLevel;
                // Below the limit, the bubble keeps its last position.
                if (perpetualLevel >= mLimitedLevel) {
                    int firstProgressPosition = getPaddingLeft();
                    int locationShift = firstProgressPosition + mSeekbarParentPaddingLeft;
                    // Centres the bubble on the thumb's left edge, shifted by the bar's left
                    // padding and the parent padding.
                    mGoalBubbleLayoutParams.leftMargin = getThumb().getBounds().left + locationShift - mGoalBubbleView.getWidth() / 2;
                    mGoalBubbleView.setLayoutParams(mGoalBubbleLayoutParams);
                }
            }
        }

        if (mHasTick) {
            // Dots go at steps 1 through max - 1, so none sits on either end; each one is centred
            // on its step x and on half the track height.
            for (int i = 1; i < getMax(); i++) {
                canvas.drawBitmap(mDotBitmap,
                        i * eachProgressWidth + getPaddingLeft() - (mDotBitmap.getWidth() / 2),
                        progressHeight / 2 - (mDotBitmap.getHeight() / 2), null); // Draw dots
            }

            // Unlike the goal bubble, this one moves on every draw, but only while ticks are
            // enabled.
            if (mDefaultLevelBubbleView != null) { // Default level bubble follows the thumb.
                int firstProgressPosition = getPaddingLeft();
                int locationShift = firstProgressPosition + mSeekbarParentPaddingLeft;
                mDefaultLevelBubbleLayoutParams.leftMargin = getThumb().getBounds().left + locationShift - mDefaultLevelBubbleView.getWidth() / 2;
                mDefaultLevelBubbleView.setLayoutParams(mDefaultLevelBubbleLayoutParams);
            }
        }
    }

    private void init() {
        // onDraw runs only when the view is not marked will-not-draw, and the software layer is
        // needed because BlurMaskFilter has no effect under hardware acceleration.
        setWillNotDraw(false);
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        mCursorPaint = new Paint();
        mCursorPaint.setColor(getResources().getColor(R.color.red100));
        mCursorPaint.setStyle(Paint.Style.FILL);
        mCursorPaint.setAntiAlias(true);

        mShadowPaint = new Paint();
        mShadowPaint.setColor(getResources().getColor(R.color.text60));
        mShadowPaint.setMaskFilter(new BlurMaskFilter(mShadowBlur, BlurMaskFilter.Blur.NORMAL));


        Drawable progressDrawable = getProgressDrawable();
        // Track bounds are read once here; their height feeds both the padding below and the
        // drawing in onDraw.
        mProgressDrawableBounds = progressDrawable.getBounds();

        initWhiteDotBitmap();

        // Bottom padding grows to leave room under the track for the shadow. With a cursor, it
        // also leaves room for the cursor, its gap and extra space below.
        int padding = getPaddingBottom() + mProgressDrawableBounds.height() + mShadowY + mShadowBlur;

        if (mHasCursor) {
            padding += mCursurPadding + mCursorHeight + mSeekBarPaddingBottom;
        }

        setPadding(getPaddingLeft(), getPaddingTop(), getPaddingRight(), padding);
    }

    private void initWhiteDotBitmap() {
        Drawable drawable = getContext().getResources().getDrawable(R.drawable.dot_white);
        // Rasterises the dot drawable once at its intrinsic size, so onDraw can draw the same
        // bitmap for every tick.
        mDotBitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(mDotBitmap);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
    }


    /**
     * Init goal bubble.
     */
    public void initGoalBubble(RelativeLayout goalView, int limitLevel, int minLevel, int evaluateLeftPadding) {
        mGoalBubbleView = goalView;
        // The view must already carry RelativeLayout.LayoutParams, or this cast throws; onDraw
        // later changes the margin on this same params object.
        mGoalBubbleLayoutParams = (RelativeLayout.LayoutParams) mGoalBubbleView.getLayoutParams();
        mLimitedLevel = limitLevel;
        mMinLevel = minLevel;
        mSeekbarParentPaddingLeft = evaluateLeftPadding;
    }

    /**
     * Init default level bubble.
     */
    public void initDefaultLevelBubble(RelativeLayout levelBubble, int evaluateLeftPadding) {
        mDefaultLevelBubbleView = levelBubble;
        // Same cast requirement as the goal bubble; this bubble is positioned only while hasTick
        // is set.
        mDefaultLevelBubbleLayoutParams = (RelativeLayout.LayoutParams) mDefaultLevelBubbleView.getLayoutParams();
        mSeekbarParentPaddingLeft = evaluateLeftPadding;
    }
}
