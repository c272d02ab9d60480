/*
 * Lays out a list of strings as wrapping rows of styled TextViews inside a RelativeLayout, tying
 * each item to the one before it with rules. setData stores the list and clears the view. It then
 * waits for the next global layout, so the view's measured width is known before any item is
 * placed. Each item is measured alone and goes on the current row if it fits; otherwise it starts
 * a new row under the previous item. The view's height is then set from the rows needed, and it
 * never shrinks below the largest height seen.
 */
package co.drasalix.gallara.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import co.drasalix.gallara.R;
import co.drasalix.gallara.util.AnimationUtil;
import co.drasalix.gallara.util.UIUtils;

import java.util.ArrayList;
import java.util.List;

public class ConceptView extends RelativeLayout {


    private List<String> mData;
    private float mTextSize = UIUtils.convertDpToPx(14);
    @ColorInt
    private int mTextColor = Color.BLACK;
    private int mBackgroundDrawableId;
    private float mItemMargin = 0;
    private float mItemPaddingLeft = 0;
    private float mItemPaddingTop = 0;
    private float mItemPaddingRight = 0;
    private float mItemPaddingBottom = 0;
    /**
     * Highest height ever computed, kept across setData calls so the view only grows.
     */
    private int mLargestHeight = 0;

    private List<View> mChildViews = new ArrayList<>();
    /**
     * Bumped on each rebuild. A pending layout listener whose captured value no longer matches
     * belongs to an older list and does nothing.
     */
    private int mLayoutGeneration = 0;

    public ConceptView(Context context) {
        super(context);
        initAttr(null);
    }

    public ConceptView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initAttr(attrs);
    }

    public ConceptView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttr(attrs);
    }

    private void initAttr(AttributeSet attributeSet){
        if (attributeSet != null) {
            TypedArray typedArray = getContext().getTheme().obtainStyledAttributes(attributeSet, R.styleable.ConceptView, 0, 0);

            mTextColor = typedArray.getColor(R.styleable.ConceptView_textColor, Color.BLACK);
            // Dimensions come back in pixels; the default is 14 dp, converted the same way.
            mTextSize = typedArray.getDimension(R.styleable.ConceptView_textSize, UIUtils.convertDpToPx(14));
            // 0 means no background, since setBackgroundResource(0) clears it.
            mBackgroundDrawableId = typedArray.getResourceId(R.styleable.ConceptView_background, 0);
            mItemMargin = typedArray.getDimension(R.styleable.ConceptView_itemMargin, 0);
            mItemPaddingLeft = typedArray.getDimension(R.styleable.ConceptView_itemPaddingLeft, 0);
            mItemPaddingTop = typedArray.getDimension(R.styleable.ConceptView_itemPaddingTop, 0);
            mItemPaddingRight = typedArray.getDimension(R.styleable.ConceptView_itemPaddingRight, 0);
            mItemPaddingBottom = typedArray.getDimension(R.styleable.ConceptView_itemPaddingBottom, 0);
        }
        // Item additions are animated with the shared slide-in transition.
        setLayoutTransition(AnimationUtil.getSlideInLayoutTransition());
    }

    private void initView() {

        removeAllViews();
        mChildViews.clear();
        final int layoutGeneration = ++mLayoutGeneration;

        if (mData == null ){
            return;
        }

        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removed at once, so each rebuild places its items only one time.
                getViewTreeObserver().removeOnGlobalLayoutListener(this);
                if (layoutGeneration != mLayoutGeneration) {
                    return;
                }

                // Room for items inside the padding. layoutRight counts the width already used on
                // the current row.
                int layoutWidth = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
                int layoutTop = 0;
                int layoutRight = 0;

                for (int i = 0; i < mData.size(); i++){

                    String text = mData.get(i);
                    // Empty strings get no view, so ids can skip numbers. The rules below always
                    // point at the last view added, not at index i.
                    if (TextUtils.isEmpty(text)){
                        // TODO Store empty text. In case we want to handle it nicely.
                        continue;
                    }

                    TextView textView = createTextViewWithText(text);

                    // Child id always begin from 1 and increment by 1
                    textView.setId(i + 1);

                    // Try to find proper position to layout
                    textView.measure(0, 0);
                    // measure(0, 0) uses UNSPECIFIED specs, so this is the item's natural width,
                    // not bounded by the row.
                    int newViewWidth = textView.getMeasuredWidth();
                    if (mChildViews.isEmpty()){
                        // First item start from the left corner

                        RelativeLayout.LayoutParams lp =
                                (LayoutParams) textView.getLayoutParams();

                        lp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                        lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                        textView.setLayoutParams(lp);
                        layoutTop += textView.getMeasuredHeight();
                    } else if (layoutRight + mItemMargin + newViewWidth < layoutWidth){
                        // If right most position still has space, put it on the same line

                        UIUtils.setMargin(textView, (int) mItemMargin, 0, 0, 0);

                        RelativeLayout.LayoutParams lp =
                                (LayoutParams) textView.getLayoutParams();

                        lp.addRule(RelativeLayout.RIGHT_OF, mChildViews.get(mChildViews.size() - 1).getId());
                        lp.addRule(RelativeLayout.ALIGN_TOP, mChildViews.get(mChildViews.size() - 1).getId());
                        textView.setLayoutParams(lp);

                        // Example: row width 300, margin 8, 200 already used, item 80 wide gives
                        // 200 + 8 + 80 = 288 < 300. The item stays on the row and layoutRight ends
                        // at 288. A following item 20 wide gives 316 and wraps.
                        layoutRight += mItemMargin;
                    } else {
                        // If right most position is not enough, go to the next line
                        UIUtils.setMargin(textView, 0, (int) mItemMargin, 0, 0);
                        RelativeLayout.LayoutParams lp =
                                (LayoutParams) textView.getLayoutParams();
                        // Placed BELOW the last item of the previous row. layoutTop grows by the
                        // margin plus this item's height only, so each row's height is taken from
                        // the item that opens it.
                        lp.addRule(RelativeLayout.BELOW, mChildViews.get(mChildViews.size() - 1).getId());
                        lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                        textView.setLayoutParams(lp);

                        layoutTop = (int) (layoutTop + mItemMargin) + textView.getMeasuredHeight();
                        layoutRight = 0;

                    }

                    // After a wrap, layoutRight was reset to 0, so it now equals this item's
                    // width.
                    layoutRight += newViewWidth;

                    // Store the added child view
                    mChildViews.add(textView);
                    addView(textView);
                }

                // Change layout height so it is enough for all child views
                layoutTop += getPaddingTop() + getPaddingBottom();
                // Padding is added before the comparison. For example, two rows of 40 px with an 8
                // px margin and 10 px padding on both sides give 40 + 8 + 40 + 20 = 108.
                if (layoutTop > mLargestHeight){
                    mLargestHeight = layoutTop;
                }
                // The height is written straight into the existing layout params, so the view must
                // already have them; requestLayout then applies the new height.
                getLayoutParams().height = mLargestHeight;

                requestLayout();
            }
        });
    }

    @NonNull
    private TextView createTextViewWithText(String text) {
        // Create views with text
        TextView textView = new TextView(getContext());
        LayoutParams layoutParams =
                new LayoutParams(LayoutParams.WRAP_CONTENT,
                        LayoutParams.WRAP_CONTENT);
        textView.setLayoutParams(layoutParams);
        textView.setMaxLines(3);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        // Paddings are truncated to whole pixels.
        textView.setPadding((int) mItemPaddingLeft, (int) mItemPaddingTop, (int) mItemPaddingRight, (int) mItemPaddingBottom);
        textView.setText(text);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTextSize);
        textView.setTextColor(mTextColor);
        textView.setBackgroundResource(mBackgroundDrawableId);

        return textView;
    }

    /**
     * A null list is ignored and the current items stay.
     */
    public void setData(List<String> data) {

        if (data != null) {

            mData = data;
            initView();
        }
    }

    /**
     * Returns the list last passed in, not a copy.
     */
    public List<String> getConcepts(){
        return mData;
    }


}
