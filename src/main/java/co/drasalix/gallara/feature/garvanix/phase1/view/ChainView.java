/*
 * Draws a vertical rounded bar holding a column of small dots, and the bar grows taller with the
 * dot count. The constructor sets up the three-dot minimum and its bar rectangle, and paints takes
 * the bar and dot colors from app resources. invalidate(int) raises the dot count, rebuilds the
 * rectangle at getDesiredHeight, and requests both layout and a redraw. onMeasure uses that same
 * height unless the parent fixes it, and onDraw paints the bar first and the dots on top.
 */
package co.drasalix.gallara.feature.garvanix.phase1.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import co.drasalix.gallara.R;
import co.drasalix.gallara.application.GallaraApplication;
import co.drasalix.gallara.util.UIUtils;

public class ChainView extends View {

    /**
     * Sizes in dp, converted to pixels through convertDpToPx before any measuring or drawing.
     */
    private final int BG_VIEW_WIDTH = 12;
    private final int BG_VIEW_MIN_HEIGHT = 36;
    private final int INNER_DOT_MIN_COUNT = 3;
    private final int INNER_DOT_RADIUS = 2;
    private final int INNER_DOT_DISTANCE = 8;
    private final int ROUND_REC_OFFSET = 8;

    private final Paint mRoundRectPaint = new Paint();
    private final Paint mCirclePaint = new Paint();

    private RectF mRectF;
    /**
     * Never below 3, since the constructor starts it there and invalidate(int) only accepts larger
     * counts.
     */
    private int mDotNum;

    public ChainView(Context context) {
        this(context, null);
    }

    public ChainView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mRectF = new RectF(0, 0, convertDpToPx(BG_VIEW_WIDTH), convertDpToPx(BG_VIEW_MIN_HEIGHT));
        mDotNum = INNER_DOT_MIN_COUNT;
        paints();
    }

    private void paints() {
        mRoundRectPaint.setStyle(Paint.Style.FILL);
        int roundRectColor = ContextCompat.getColor(GallaraApplication.getContext(), R.color.text40);
        mRoundRectPaint.setColor(roundRectColor);
        mRoundRectPaint.setAntiAlias(true);

        mCirclePaint.setStyle(Paint.Style.FILL);
        int circleColor = ContextCompat.getColor(GallaraApplication.getContext(), R.color.background);
        mCirclePaint.setColor(circleColor);
        mCirclePaint.setAntiAlias(true);
    }


    /**
     * Counts of 3 or less are ignored, so this call never brings the count back to the minimum; a
     * larger count resizes the rectangle and triggers a new measure and draw.
     */
    public void invalidate(int toDotNum) {
        if (toDotNum > INNER_DOT_MIN_COUNT) {
            mDotNum = toDotNum;
            mRectF = new RectF(0, 0, convertDpToPx(BG_VIEW_WIDTH), getDesiredHeight());
            requestLayout();
            invalidate();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int desiredHeight = getDesiredHeight();
        final int width = MeasureSpec.getSize(widthMeasureSpec);
        final int height = MeasureSpec.getSize(heightMeasureSpec);

        int heightMode = MeasureSpec.getMode(heightMeasureSpec);

        // Under EXACTLY the given size is kept; in any other mode the computed height is used.
        setMeasuredDimension(width, heightMode == MeasureSpec.EXACTLY ? height : desiredHeight);
    }

    /**
     * For example, with 5 dots the height is 36 + 8 × 2 = 52 dp, converted to pixels and truncated
     * to an int.
     */
    private int getDesiredHeight() {
        // each dot beyond the minimum count adds one dot distance to the minimum height
        return (int) (convertDpToPx(BG_VIEW_MIN_HEIGHT) + convertDpToPx(INNER_DOT_DISTANCE) * (mDotNum - INNER_DOT_MIN_COUNT));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // A 6 dp corner radius on the 12 dp wide bar makes both ends fully round.
        canvas.drawRoundRect(mRectF, convertDpToPx(ROUND_REC_OFFSET - 2), convertDpToPx(ROUND_REC_OFFSET - 2), mRoundRectPaint);
        drawDots(canvas);
    }

    /**
     * Dot centers sit at x 6 dp, the middle of the bar, and at y 10 dp plus 8 dp per index. With 5
     * dots the last center is at 42 dp, 10 dp above the 52 dp bottom, which matches the top
     * margin.
     */
    private void drawDots(Canvas canvas) {
        for (int i = 0; i < mDotNum; i++) {
            float x = convertDpToPx(ROUND_REC_OFFSET - 2);
            float y = convertDpToPx(ROUND_REC_OFFSET + 2) + convertDpToPx(INNER_DOT_DISTANCE) * i;
            canvas.drawCircle(x, y, convertDpToPx(INNER_DOT_RADIUS), mCirclePaint);
        }
    }

    public float convertDpToPx(int dp) {
        return UIUtils.convertDpToPx(dp);
    }

}
