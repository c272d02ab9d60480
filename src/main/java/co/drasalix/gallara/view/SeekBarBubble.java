/*
 * Draws a speech-bubble background behind the TextView's text: an oval with a downward-pointing
 * triangle tip, an optional blurred shadow, an optional white outline and an optional dashed line
 * from the tip to the view's bottom edge. Each constructor calls init, which reads the styled
 * attributes, pads the text clear of these shapes and creates paints only for enabled features.
 * onDraw then paints shadow, border, fill and dash line in that order, each inset from the last,
 * and finally the text. onDraw uses a paint only under the same flag or width test that created it
 * in init.
 */
package co.drasalix.gallara.view;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;

import co.drasalix.gallara.R;

public class SeekBarBubble extends TextView {

    /**
     * The density is truncated to an int, so 2.75 becomes 2 and every size built from DP is a
     * whole multiple of that.
     */
    private static final int DP = (int) Resources.getSystem().getDisplayMetrics().density;

    private Paint mShadowPaint;
    private Paint mStrokePaint;
    private Paint mBubblePaint;
    private Paint mDashLinePaint;

    @ColorInt private int mBackgroundColor;
    private float mShadowY = DP * 1;
    private float mShadowBlur = DP * 2;
    private float mTriangleHeight = DP * 6;
    private float mTriangleWidth = DP * 8;
    private float mStrokeWidth;

    private float mDashLineHeight;
    private boolean mHasShadow;

    public SeekBarBubble(Context context) {
        super(context);
        init(null);
    }

    public SeekBarBubble(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public SeekBarBubble(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    /**
     * With null attrs nothing is read, so the color stays 0 (fully transparent) and shadow, stroke
     * and dash line are all off.
     */
    private void init(@Nullable AttributeSet attrs) {
        if (attrs != null) {
            TypedArray a = getContext().getTheme().obtainStyledAttributes(attrs, R.styleable.SeekBarBubble, 0, 0);

            try {
                mBackgroundColor = a.getColor(R.styleable.SeekBarBubble_cardBackgroundColor, getResources().getColor(R.color.red100));
                mHasShadow = a.getBoolean(R.styleable.SeekBarBubble_hasShadow, false);
                mStrokeWidth = a.getDimension(R.styleable.SeekBarBubble_strokeWidth, 0f);
                mDashLineHeight = a.getDimension(R.styleable.SeekBarBubble_dashLineHeight, 0f);
            } finally {
                a.recycle();
            }
        }
        setWillNotDraw(false);
        // A software layer is needed because a hardware-accelerated canvas ignores BlurMaskFilter.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);

        // This runs before the shadow branch zeroes mShadowBlur and mShadowY, so the spacing
        // always includes the default shadow size. With DP 2 and no stroke: blur 4 plus offset 2
        // gives 6.
        int contentSpacing = (int) (mShadowBlur + mShadowY + mStrokeWidth);
        // Bottom padding also reserves the triangle and the dash line, e.g. 12 + 6 + 10 = 28 for a
        // 10 px dash line, which keeps the text inside the oval.
        setPadding(getPaddingLeft() + contentSpacing, getPaddingTop(), getPaddingRight() + contentSpacing, getPaddingBottom() + (int) (mTriangleHeight + contentSpacing) + (int) mDashLineHeight);

        if (mHasShadow) {
            mShadowPaint = new Paint();
            mShadowPaint.setColor(getResources().getColor(R.color.text60));
            mShadowPaint.setMaskFilter(new BlurMaskFilter(mShadowBlur, BlurMaskFilter.Blur.NORMAL));
        } else {
            // Zeroed here so the insets in onDraw leave no room for a shadow that is not drawn.
            mShadowBlur = 0f;
            mShadowY = 0f;
        }

        if (mStrokeWidth > 0) {
            mStrokePaint = new Paint();
            mStrokePaint.setColor(Color.WHITE);
            mStrokePaint.setStyle(Paint.Style.STROKE);
            mStrokePaint.setAntiAlias(true);
            mStrokePaint.setStrokeWidth(mStrokeWidth);
        }

        mBubblePaint = new Paint();
        mBubblePaint.setColor(mBackgroundColor);
        mBubblePaint.setAntiAlias(true);
        mBubblePaint.setStyle(Paint.Style.FILL);

        if (mDashLineHeight > 0) {
            mDashLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            mDashLinePaint.setStyle(Paint.Style.STROKE);
            mDashLinePaint.setStrokeWidth(DP * 1);
            mDashLinePaint.setColor(mBackgroundColor);
            mDashLinePaint.setAntiAlias(true);
            // Alternates 2 DP of dash with a 2 DP gap.
            mDashLinePaint.setPathEffect(new DashPathEffect(new float[] {DP * 2, DP * 2}, 0));
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The triangle's apex sits at this y, with only the dash line below it. Example: height 60
        // and dash 10 give 50; with a 12 px triangle the ovals end at 38 or above.
        float triangleTopY = getHeight() - mDashLineHeight;

        if (mHasShadow) {
            // Shadow
            Path shadowPath = new Path();
            // The oval is inset by the blur radius so the blurred edge stays inside the view, and
            // the triangle is widened by the blur on each side.
            shadowPath.addOval(new RectF(mShadowBlur, mShadowBlur, getWidth() - mShadowBlur, triangleTopY - mTriangleHeight), Path.Direction.CCW);
            shadowPath.moveTo(getWidth()/2, triangleTopY);
            shadowPath.lineTo(getWidth()/2 + mTriangleWidth/2f + mShadowBlur, triangleTopY - mTriangleHeight);
            shadowPath.lineTo(getWidth()/2 - mTriangleWidth/2f - mShadowBlur, triangleTopY - mTriangleHeight);
            shadowPath.close();
            canvas.drawPath(shadowPath, mShadowPaint);
        }

        float bubbleOffset = mShadowBlur + mShadowY;
        if (mStrokeWidth > 0) {
            // Border
            Path borderPath = new Path();
            borderPath.addOval(new RectF(bubbleOffset, 0, getWidth() - bubbleOffset, triangleTopY - mTriangleHeight - bubbleOffset), Path.Direction.CCW);
            borderPath.moveTo(getWidth()/2, triangleTopY - bubbleOffset);
            borderPath.lineTo(getWidth()/2 + mTriangleWidth/2f, triangleTopY - mTriangleHeight - bubbleOffset);
            borderPath.lineTo(getWidth()/2 - mTriangleWidth/2f, triangleTopY - mTriangleHeight - bubbleOffset);
            borderPath.close();

            canvas.drawPath(borderPath, mStrokePaint);
        }

        // Bubble
        bubbleOffset += mStrokeWidth;
        Path bubblePath = new Path();
        bubblePath.addOval(new RectF(bubbleOffset, mStrokeWidth, getWidth() - bubbleOffset, triangleTopY - mTriangleHeight - bubbleOffset), Path.Direction.CCW);
        bubblePath.moveTo(getWidth()/2, triangleTopY - bubbleOffset);
        // The triangle base is narrowed by the stroke to fit inside the border, then widened and
        // lifted by 1 DP into the oval so the tip joins it without a seam.
        bubblePath.lineTo(getWidth()/2 + mTriangleWidth/2f - mStrokeWidth + DP * 1, triangleTopY - mTriangleHeight - bubbleOffset - DP * 1);
        bubblePath.lineTo(getWidth()/2 - mTriangleWidth/2f + mStrokeWidth - DP * 1, triangleTopY - mTriangleHeight - bubbleOffset - DP * 1);
        bubblePath.close();
        canvas.drawPath(bubblePath, mBubblePaint);

        if (mDashLineHeight > 0) {
            // getWidth()/2 is integer division, so on odd widths the line and apex sit half a
            // pixel left of center.
            canvas.drawLine(getWidth()/2, triangleTopY, getWidth()/2, getHeight(), mDashLinePaint);
        }

        // Called last so the text is painted over the bubble.
        super.onDraw(canvas);
    }
}
