/*
 * Draws a five-slot line chart of up to five values. Under the line sits a gradient fill, at the
 * right are labels for the top and zero of the scale, above the rightmost dot is the latest value,
 * and beneath the slots are date labels. Nothing is drawn until inputDots has run. inputDots turns
 * the values into pixel points in mPointArray, right-aligned so the newest value sits in slot
 * five, and fills the earlier slots with baseline points before invalidating. onDraw reads
 * mPointArray and mData together, and its helpers index the padded list assuming it holds exactly
 * DATE_MAX_COUNT points.
 */
package co.drasalix.gallara.feature.garvanix.phase1.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.annotation.Size;
import androidx.core.content.ContextCompat;

import co.drasalix.gallara.R;
import co.drasalix.gallara.application.GallaraApplication;
import co.drasalix.gallara.util.UIUtils;
import co.gallara.datamodel.model.garvanix.LineChartDisplayable;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class LineChartView extends View {

    public static final int DATE_MAX_COUNT = 5;

    /**
     * Bottom reference for the date and year rows in drawDates, read through the application
     * context when the view is constructed.
     */
    private final int VIEW_HEIGHT = GallaraApplication.getContext().getResources().getDimensionPixelSize(R.dimen.line_chart_view_height);

    /**
     * Top and bottom pixel rows of the plotting band: a value equal to the scale maximum maps to
     * START, while zero and the padding points map to END.
     */
    private final int LINE_CHART_VERTICAL_START = (int) convertDpToPx(16);
    private final int LINE_CHART_VERTICAL_END = (int) convertDpToPx(117);
    // Line chart height
    private final int LINE_CHART_HEIGHT = LINE_CHART_VERTICAL_END - LINE_CHART_VERTICAL_START;

    /**
     * Screen width divided by six, so the five slots sit at 1/6 through 5/6 of the width; on a
     * 1080 px screen that gives x = 180, 360, 540, 720 and 900.
     */
    private int mOneUnitOfWidth;

    private final Paint mWhitePaint = new Paint();

    private Paint mTextPaint = new Paint();
    private Paint mBoldTextPaint = new Paint();
    private Rect mTextBounds = new Rect();
    private boolean mShouldDrawLastMeasurement = true;

    private int mScreenWidth;

    /**
     * Null until inputDots runs, then exactly DATE_MAX_COUNT points in slot order; the null check
     * in onDraw guards every step that indexes it.
     */
    private List<Point> mPointArray;

    /**
     * Values exactly as passed to inputDots, used again for the scale maximum, the latest-value
     * label and the date labels.
     */
    private LineChartDisplayable[] mData;


    public LineChartView(Context context) {
        this(context, null);
    }

    public LineChartView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mScreenWidth = UIUtils.getScreenWidthPx(context);
        // Slot spacing comes from the screen width, not the view's laid-out width, so point
        // positions do not follow the view's own size.
        mOneUnitOfWidth = mScreenWidth / 6;

        initPaints();
    }

    private void initPaints() {
        // White paint
        mWhitePaint.setColor(Color.WHITE);
        mWhitePaint.setAntiAlias(true);
        mWhitePaint.setStrokeWidth((int) convertDpToPx(1));

        // Text Paint
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setColor(Color.WHITE);
        mTextPaint.setAntiAlias(true);
        mTextPaint.setTextSize(convertDpToPx(12));

        // Bold Text paint
        mBoldTextPaint.setTextAlign(Paint.Align.CENTER);
        mBoldTextPaint.setColor(Color.WHITE);
        mBoldTextPaint.setAntiAlias(true);
        mBoldTextPaint.setTextSize(convertDpToPx(14));
    }

    private Path createPath() {
        Path path = new Path();
        Point firstPoint = getDotPointByIndex(0);
        if (firstPoint != null) {
            // The stroke starts at the left edge at the first point's height, so a flat segment
            // leads into slot one.
            path.moveTo(0, firstPoint.y);
        }
        runAlongDots(path);
        return path;
    }

    /**
     * Outlines everything above the line, plus everything above END to the right of the last
     * point; clipping this out with DIFFERENCE leaves the gradient only below the line. It calls
     * get(0) unguarded, so it is only reached from onDraw's null-checked block.
     */
    private Path createPathForClipping() {
        Path path = new Path();
        path.moveTo(0, 0);
        path.lineTo(0, getDotPointByIndex(0).y);
        runAlongDots(path);

        // the last point
        path.lineTo(getDotPointByIndex(DATE_MAX_COUNT - 1).x, LINE_CHART_VERTICAL_END);
        path.lineTo(mScreenWidth, LINE_CHART_VERTICAL_END);
        path.lineTo(mScreenWidth, 0);
        path.close();

        return path;
    }

    private void runAlongDots(Path path) {
        if (mPointArray != null) {
            for (Point point : mPointArray) {
                path.lineTo(point.x, point.y);
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mPointArray != null) {
            // Top scale label is the rounded-up maximum, e.g. 100 for values 30 and 80. Its
            // baseline equals its own text height, so it sits against the top edge.
            final String maxProperValue = String.valueOf(findProperMaxValue(mData));
            mTextPaint.getTextBounds(maxProperValue, 0, maxProperValue.length(), mTextBounds);
            // The x is moved in from the right edge by 8 dp plus the label width; because the
            // paint is CENTER-aligned, this x is the label's centre.
            drawGraduation(canvas, maxProperValue, mScreenWidth - convertDpToPx(8) - mTextBounds.width(), mTextBounds.height());

            final String minProperValue = "0";
            mTextPaint.getTextBounds(minProperValue, 0, minProperValue.length(), mTextBounds);
            drawGraduation(canvas, minProperValue, mScreenWidth - convertDpToPx(8) - mTextBounds.width(), getLineChartVerticalEnd());

            // Draw last measurement
            drawTodaysMeasurement(canvas);

            // The stroke and first dot go down before the clip. Afterwards the gradient covers the
            // area under the line, so the dot is drawn a second time to stay on top.
            mWhitePaint.setStyle(Paint.Style.STROKE);
            canvas.drawPath(createPath(), mWhitePaint);

            mWhitePaint.setStyle(Paint.Style.FILL);
            drawCircle(canvas);

            canvas.clipPath(createPathForClipping(), Region.Op.DIFFERENCE);
            // The bitmap is placed at START, so its gradient begins at the top of the plotting
            // band.
            canvas.drawBitmap(createDynamicGradient(), 0, LINE_CHART_VERTICAL_START, null);
            drawCircle(canvas);

            drawDates(canvas);
        }

    }

    public int getLineChartVerticalEnd() {
        return LINE_CHART_VERTICAL_END;
    }

    private void drawGraduation(Canvas canvas, String value, float x, float y) {
        canvas.drawText(value, x, y, mTextPaint);
    }

    private void drawTodaysMeasurement(Canvas canvas) {
        if (mShouldDrawLastMeasurement) {
            // Latest value, or 0 when there is no data.
            String text = String.valueOf(mData != null && mData.length > 0 ? mData[mData.length - 1].getValue() : 0);
            mBoldTextPaint.getTextBounds(text, 0, text.length(), mTextBounds);

            Point lastPoint = getDotPointByIndex(DATE_MAX_COUNT - 1);
            float left = lastPoint.x;
            // Baseline is raised by the text height so the value sits above the last dot, centred
            // on its x.
            float top = lastPoint.y - mTextBounds.height();
            mBoldTextPaint.setTextSize(convertDpToPx(14));
            mBoldTextPaint.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
            canvas.drawText(text, left, top, mBoldTextPaint);
        }

    }

    private void drawDates(Canvas canvas) {
        if (mPointArray != null) {
            String[] completeDates = new String[DATE_MAX_COUNT];
            for (int i = 0; i < mData.length; i++) {
                // Labels are right-aligned the same way the points are: with 2 labels and 5 points
                // they land at indices 3 and 4, leaving indices 0 to 2 null, which then show as a
                // dash.
                completeDates[mPointArray.size() - mData.length + i] = mData[i].getLabel();
            }

            String dateLabel;
            String lastYear = "";
            for (int i = 1; i <= mPointArray.size(); i++) {
                dateLabel = completeDates[i - 1];
                String yearLabel = null;
                // Dash when no date is specified
                dateLabel = TextUtils.isEmpty(dateLabel) ? "-" : dateLabel;
                try {
                    // Labels must match this pattern, including a numeric zone offset. Anything
                    // else, the dash included, throws ParseException and is drawn unchanged with
                    // no year.
                    Date date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss Z").parse(dateLabel);
                    if (DateUtils.isToday(date.getTime())) {
                        dateLabel = getContext().getString(R.string.common_today);
                    } else {
                        // Days other than today show month and day only; the year goes on a second
                        // row below.
                        dateLabel = DateUtils.formatDateTime(getContext(), date.getTime(), DateUtils.FORMAT_NO_YEAR);
                        Calendar cal = Calendar.getInstance();
                        cal.setTime(date);
                        yearLabel = String.valueOf(cal.get(Calendar.YEAR));
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                float textYPosition = VIEW_HEIGHT - convertDpToPx(16);
                // Same x as the matching point, since slot i sits at mOneUnitOfWidth * i.
                float xPos = mOneUnitOfWidth * i;
                canvas.drawText(dateLabel, xPos, textYPosition, mTextPaint);

                // A year is printed only when it differs from the last year printed, so
                // consecutive dates in one year share a single year label; a "today" label leaves
                // lastYear unchanged.
                if (!TextUtils.isEmpty(yearLabel) && !yearLabel.equals(lastYear)) {
                    textYPosition = VIEW_HEIGHT;
                    canvas.drawText(yearLabel, xPos, textYPosition, mTextPaint);
                    lastYear = yearLabel;
                }
            }
        }
    }

    private void drawCircle(Canvas canvas) {
        mWhitePaint.setStyle(Paint.Style.FILL);
        Point lastPoint = getDotPointByIndex(DATE_MAX_COUNT - 1);
        if (lastPoint != null) {
            canvas.drawCircle(lastPoint.x, lastPoint.y, (int) convertDpToPx(4), mWhitePaint);
        }
    }

    private Point getDotPointByIndex(int index) {
        if (mPointArray != null) {
            // Throws if index is out of range; callers pass 0 or DATE_MAX_COUNT - 1, both present
            // once the list has been padded.
            return mPointArray.get(index);
        } else {
            return null;
        }
    }

    /**
     * Returns the smallest multiple of 25 that is at least every value, and never less than 25.
     * Values 30 and 80 give 100, a value of exactly 75 gives 75, and no values give 25. digit only
     * grows, so the order of the values does not matter.
     */
    public int findProperMaxValue(LineChartDisplayable... data) {
        int digit = 25;
        for (LineChartDisplayable value : data) {
            while (digit < value.getValue()) {
                digit += 25;
            }
        }
        return digit;
    }

    private Bitmap createDynamicGradient() {
        int startColor = ContextCompat.getColor(GallaraApplication.getContext(), R.color.green100);
        int endColor = ContextCompat.getColor(GallaraApplication.getContext(), R.color.green100_alpha0);
        // Vertical gradient from green100 at the top of the band to its transparent variant over
        // LINE_CHART_HEIGHT; CLAMP keeps the transparent end colour below that.
        Shader gradient = new LinearGradient(0, 0, 0, LINE_CHART_HEIGHT, startColor, endColor, Shader.TileMode.CLAMP);

        Paint blurPaint = new Paint();
        blurPaint.setDither(true);
        blurPaint.setShader(gradient);

        // A new view-sized bitmap is allocated on every draw, and createBitmap throws if the
        // view's width or height is zero.
        Bitmap blurMap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas2 = new Canvas(blurMap);
        canvas2.drawRect(new RectF(0, 0, getWidth(), getHeight()), blurPaint);
        return blurMap;
    }

    public void inputDots(@Size(max = DATE_MAX_COUNT) LineChartDisplayable... data) {
        int maxInputDates = DATE_MAX_COUNT;
        // More than DATE_MAX_COUNT values is rejected outright.
        if (data.length > maxInputDates) {
            throw new IllegalArgumentException();
        }
        mData = data;

        int properMaxValue = findProperMaxValue(data);
        mPointArray = new ArrayList<>();
        if (data.length > 0) {
            int height = LINE_CHART_HEIGHT;
            for (int i = 0; i < data.length; i++) {
                Point point = new Point();
                // Right-aligns the values: with 3 values, i = 0, 1, 2 gives slots 3, 4 and 5.
                point.x = mOneUnitOfWidth * (5 - data.length + i + 1);
                // Turns a value into screen y using integer math. A value of 50 on a scale of 100
                // lands halfway down the band, 0 lands on END, and the maximum lands on START. The
                // divisor is at least 25, so it is never zero.
                point.y = LINE_CHART_VERTICAL_START + (height * (properMaxValue - data[i].getValue()) / properMaxValue);
                mPointArray.add(point);
            }
        }
        fillUpToFivePoints();
        invalidate();

    }

    private void fillUpToFivePoints() {
        // Compare to DATE_MAX_COUNT
        if (mPointArray.size() < DATE_MAX_COUNT) {
            // Inserting at the front while counting down keeps the slots ascending. With 2 real
            // points, slots 3, 2 and 1 are prepended in turn, giving 1, 2, 3 followed by the real
            // 4 and 5, all padding on END.
            for (int i = DATE_MAX_COUNT - mPointArray.size(); i > 0; i--) {
                Point point = new Point(mOneUnitOfWidth * i, LINE_CHART_VERTICAL_END);
                mPointArray.add(0, point);
            }
        }
    }

    public void drawLastMeasurement() {
        mShouldDrawLastMeasurement = true;
        // postInvalidate lets this be called from a thread other than the UI thread.
        postInvalidate();
    }

    public float convertDpToPx(int dp) {
        return UIUtils.convertDpToPx(dp);
    }
}
