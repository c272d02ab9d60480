package app.res;

import co.drasalix.gallara.R;

/**
 * The styleable ids under the name the code uses for them: R's styleable fields.
 */
public final class ResStyleable {
    private ResStyleable() {}

    public static final int[] CustomIndicatorTabLayout = R.styleable.CustomIndicatorTabLayout;
    public static final int CustomIndicatorTabLayout_tabIndicatorDrawable = R.styleable.CustomIndicatorTabLayout_tabIndicatorDrawable;
    public static final int CustomIndicatorTabLayout_itemPaddingLeft = R.styleable.CustomIndicatorTabLayout_itemPaddingLeft;
    public static final int CustomIndicatorTabLayout_itemPaddingTop = R.styleable.CustomIndicatorTabLayout_itemPaddingTop;
    public static final int CustomIndicatorTabLayout_itemPaddingRight = R.styleable.CustomIndicatorTabLayout_itemPaddingRight;
    public static final int CustomIndicatorTabLayout_itemPaddingBottom = R.styleable.CustomIndicatorTabLayout_itemPaddingBottom;
    public static final int CustomIndicatorTabLayout_itemMarginBetween = R.styleable.CustomIndicatorTabLayout_itemMarginBetween;
}
