/*
 * Shows a centred row of three step labels (select, test and result) with dot separators between
 * them, and marks one label as active. The step index comes from the step attribute, read once
 * when the view is built. It picks from the labels only, so the separators never count.
 */
package co.drasalix.gallara.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.widget.TextViewCompat;

import co.drasalix.gallara.R;
import co.drasalix.gallara.util.UIUtils;

import java.util.ArrayList;
import java.util.List;

public class ExamProgressView extends LinearLayout {

    /**
     * Holds only the three step labels, in order, so indexes 0 to 2 map to select, test and
     * result.
     */
    private List<TextView> mStepTextViewList = new ArrayList<>();
    private int mStep;

    /**
     * Builds no children; only the constructors that take attributes create the row.
     */
    public ExamProgressView(Context context) {
        super(context);
    }

    public ExamProgressView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initAttr(attrs);
        initView();
    }

    public ExamProgressView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttr(attrs);
        initView();
    }

    private void initAttr(AttributeSet attributeSet) {
        if (attributeSet != null) {

            TypedArray typedArray = getContext().getTheme().obtainStyledAttributes(attributeSet, R.styleable.ExamProgressView, 0, 0);

            try {
                // Defaults to 0, the first label, when the attribute is absent. It must be 0, 1 or
                // 2 to index the list.
                mStep = typedArray.getInteger(R.styleable.ExamProgressView_step, 0);
            } finally {
                typedArray.recycle();
            }
        }
    }

    private void initView() {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);

        TextView tv;
        int margin;

        // Select Topic
        tv = new TextView(getContext());
        TextViewCompat.setTextAppearance(tv, R.style.ExamProgressTextViewInactive);
        tv.setText(R.string.app_qz_select_subtopic);
        tv.setAllCaps(true);
        addView(tv);
        mStepTextViewList.add(tv);

        // Separator dots
        tv = new TextView(getContext());
        TextViewCompat.setTextAppearance(tv, R.style.ExamProgressTextViewInactive);
        tv.setText("···");
        margin = (int) UIUtils.convertDpToPx(8);
        addView(tv);
        // The margin is set after addView, when the separator already holds the layout params that
        // addView generated for it. The same 8 dp value is reused for the second separator.
        UIUtils.setMargin(tv, margin, margin, margin, margin);

        // Test
        tv = new TextView(getContext());
        TextViewCompat.setTextAppearance(tv, R.style.ExamProgressTextViewInactive);
        tv.setText(R.string.app_qz_test_subtopic);
        tv.setAllCaps(true);
        addView(tv);
        mStepTextViewList.add(tv);

        // Separator dots
        tv = new TextView(getContext());
        TextViewCompat.setTextAppearance(tv, R.style.ExamProgressTextViewInactive);
        tv.setText("···");
        addView(tv);
        UIUtils.setMargin(tv, margin, margin, margin, margin);

        // Result
        tv = new TextView(getContext());
        TextViewCompat.setTextAppearance(tv, R.style.ExamProgressTextViewInactive);
        tv.setText(R.string.app_qz_result_subtopic);
        tv.setAllCaps(true);
        addView(tv);
        mStepTextViewList.add(tv);

        // Every label starts inactive and only the chosen one is restyled, so exactly one label
        // shows as active.
        TextViewCompat.setTextAppearance(mStepTextViewList.get(mStep), R.style.ExamProgressTextViewActive);
    }
}
