/*
 * Re-exports the generated R.styleable entries for the app's custom views. Each int[] field is one
 * view's attribute set, to pass to Context.obtainStyledAttributes. Each int field named Group_attr
 * is an index into that view's array, used to read one value from the resulting TypedArray. An
 * index means something only together with the array whose name it begins with.
 */
package app.resources;

import co.drasalix.gallara.R;

/**
 * The styleable ids under the name the code uses for them: R's styleable fields.
 */
public final class StyleableRes {
    /**
     * Private so the class holds constants only and is never instantiated.
     */
    private StyleableRes() {}

    /**
     * Typical use: obtainStyledAttributes(attrs, ReminderBannerView) gives a TypedArray;
     * ReminderBannerView_showIcon is then read from it with the getter that matches the
     * attribute's format, and the TypedArray is recycled after reading.
     */
    public static final int[] ReminderBannerView = R.styleable.ReminderBannerView;
    public static final int ReminderBannerView_reminderStatus = R.styleable.ReminderBannerView_reminderStatus;
    public static final int ReminderBannerView_reminderText = R.styleable.ReminderBannerView_reminderText;
    public static final int ReminderBannerView_showIcon = R.styleable.ReminderBannerView_showIcon;
    /**
     * These itemPadding indexes and the ones under CustomizedTagView share attribute names but are
     * positions in different arrays, so their values need not match and must not be swapped
     * between the two views.
     */
    public static final int[] CustomIndicatorTabLayout = R.styleable.CustomIndicatorTabLayout;
    public static final int CustomIndicatorTabLayout_tabIndicatorDrawable = R.styleable.CustomIndicatorTabLayout_tabIndicatorDrawable;
    public static final int CustomIndicatorTabLayout_itemPaddingLeft = R.styleable.CustomIndicatorTabLayout_itemPaddingLeft;
    public static final int CustomIndicatorTabLayout_itemPaddingTop = R.styleable.CustomIndicatorTabLayout_itemPaddingTop;
    public static final int CustomIndicatorTabLayout_itemPaddingRight = R.styleable.CustomIndicatorTabLayout_itemPaddingRight;
    public static final int CustomIndicatorTabLayout_itemPaddingBottom = R.styleable.CustomIndicatorTabLayout_itemPaddingBottom;
    public static final int CustomIndicatorTabLayout_itemMarginBetween = R.styleable.CustomIndicatorTabLayout_itemMarginBetween;
    /**
     * shadowY, shadowBlur and shadowColor also appear under GallaraCommonButton and
     * DesignerCardView. Each group's index counts positions in its own array, so code that reads
     * with DesignerCardShadow must use these three fields.
     */
    public static final int[] DesignerCardShadow = R.styleable.DesignerCardShadow;
    public static final int DesignerCardShadow_shadowY = R.styleable.DesignerCardShadow_shadowY;
    public static final int DesignerCardShadow_shadowBlur = R.styleable.DesignerCardShadow_shadowBlur;
    public static final int DesignerCardShadow_shadowColor = R.styleable.DesignerCardShadow_shadowColor;
    /**
     * The ratio indexes are read from a TypedArray obtained with RatioImageView; with a different
     * array they would point at other attributes.
     */
    public static final int[] RatioImageView = R.styleable.RatioImageView;
    public static final int RatioImageView_base = R.styleable.RatioImageView_base;
    public static final int RatioImageView_widthRatio = R.styleable.RatioImageView_widthRatio;
    public static final int RatioImageView_heightRatio = R.styleable.RatioImageView_heightRatio;
    /**
     * CustomizedTagView_itemMargin and ViewPagerIndicator_itemMargin name the same attribute in
     * different groups; use the one whose prefix matches the array passed to
     * obtainStyledAttributes.
     */
    public static final int[] CustomizedTagView = R.styleable.CustomizedTagView;
    public static final int CustomizedTagView_textSize = R.styleable.CustomizedTagView_textSize;
    public static final int CustomizedTagView_itemMargin = R.styleable.CustomizedTagView_itemMargin;
    public static final int CustomizedTagView_itemPaddingLeft = R.styleable.CustomizedTagView_itemPaddingLeft;
    public static final int CustomizedTagView_itemPaddingTop = R.styleable.CustomizedTagView_itemPaddingTop;
    public static final int CustomizedTagView_itemPaddingRight = R.styleable.CustomizedTagView_itemPaddingRight;
    public static final int CustomizedTagView_itemPaddingBottom = R.styleable.CustomizedTagView_itemPaddingBottom;
    public static final int[] DeliveryInfoView = R.styleable.DeliveryInfoView;
    public static final int DeliveryInfoView_titleMarginBottom = R.styleable.DeliveryInfoView_titleMarginBottom;
    /**
     * Seven indexes follow for this group; all are read from the one TypedArray obtained with
     * GallaraCommonButton, in any order.
     */
    public static final int[] GallaraCommonButton = R.styleable.GallaraCommonButton;
    public static final int GallaraCommonButton_shadowY = R.styleable.GallaraCommonButton_shadowY;
    public static final int GallaraCommonButton_shadowBlur = R.styleable.GallaraCommonButton_shadowBlur;
    public static final int GallaraCommonButton_shadowColor = R.styleable.GallaraCommonButton_shadowColor;
    public static final int GallaraCommonButton_cardBackgroundColor = R.styleable.GallaraCommonButton_cardBackgroundColor;
    public static final int GallaraCommonButton_cardPressedBackgroundColor = R.styleable.GallaraCommonButton_cardPressedBackgroundColor;
    public static final int GallaraCommonButton_textNormalColor = R.styleable.GallaraCommonButton_textNormalColor;
    public static final int GallaraCommonButton_textPressedColor = R.styleable.GallaraCommonButton_textPressedColor;
    public static final int[] HorizontalScrollBubbleView = R.styleable.HorizontalScrollBubbleView;
    public static final int HorizontalScrollBubbleView_bubbleLayout = R.styleable.HorizontalScrollBubbleView_bubbleLayout;
    /**
     * DesignerCardView repeats the shadow and background attribute names of the groups above with
     * its own positions, plus cornerRadius, which only this group lists.
     */
    public static final int[] DesignerCardView = R.styleable.DesignerCardView;
    public static final int DesignerCardView_shadowY = R.styleable.DesignerCardView_shadowY;
    public static final int DesignerCardView_shadowBlur = R.styleable.DesignerCardView_shadowBlur;
    public static final int DesignerCardView_shadowColor = R.styleable.DesignerCardView_shadowColor;
    public static final int DesignerCardView_cardBackgroundColor = R.styleable.DesignerCardView_cardBackgroundColor;
    public static final int DesignerCardView_cornerRadius = R.styleable.DesignerCardView_cornerRadius;
    /**
     * Ten indexes belong to CircleProgressBar. Any subset can be read, and an attribute absent
     * from the layout yields the default passed to the TypedArray getter.
     */
    public static final int[] CircleProgressBar = R.styleable.CircleProgressBar;
    public static final int CircleProgressBar_progressBarThickness = R.styleable.CircleProgressBar_progressBarThickness;
    public static final int CircleProgressBar_progressBarBlurDepth = R.styleable.CircleProgressBar_progressBarBlurDepth;
    public static final int CircleProgressBar_progress = R.styleable.CircleProgressBar_progress;
    public static final int CircleProgressBar_progressbarColor = R.styleable.CircleProgressBar_progressbarColor;
    public static final int CircleProgressBar_progressbarEndColor = R.styleable.CircleProgressBar_progressbarEndColor;
    public static final int CircleProgressBar_progressbarBackgroundColor = R.styleable.CircleProgressBar_progressbarBackgroundColor;
    public static final int CircleProgressBar_min = R.styleable.CircleProgressBar_min;
    public static final int CircleProgressBar_max = R.styleable.CircleProgressBar_max;
    public static final int CircleProgressBar_useGradient = R.styleable.CircleProgressBar_useGradient;
    public static final int CircleProgressBar_roundedCorners = R.styleable.CircleProgressBar_roundedCorners;
    /**
     * The left and right groups each have an image index plus width and height indexes. A missing
     * attribute returns the getter's default, such as 0 for getDimensionPixelSize(index, 0).
     */
    public static final int[] CustomSelectionView = R.styleable.CustomSelectionView;
    public static final int CustomSelectionView_text = R.styleable.CustomSelectionView_text;
    public static final int CustomSelectionView_leftImage = R.styleable.CustomSelectionView_leftImage;
    public static final int CustomSelectionView_leftImageWidth = R.styleable.CustomSelectionView_leftImageWidth;
    public static final int CustomSelectionView_leftImageHeight = R.styleable.CustomSelectionView_leftImageHeight;
    public static final int CustomSelectionView_rightImage = R.styleable.CustomSelectionView_rightImage;
    public static final int CustomSelectionView_rightImageWidth = R.styleable.CustomSelectionView_rightImageWidth;
    public static final int CustomSelectionView_rightImageHeight = R.styleable.CustomSelectionView_rightImageHeight;
    /**
     * PinEntryEditText indexes work only with the PinEntryEditText array, whatever class reads
     * them.
     */
    public static final int[] PinEntryEditText = R.styleable.PinEntryEditText;
    public static final int PinEntryEditText_lineWidth = R.styleable.PinEntryEditText_lineWidth;
    public static final int PinEntryEditText_space = R.styleable.PinEntryEditText_space;
    public static final int PinEntryEditText_selectedColor = R.styleable.PinEntryEditText_selectedColor;
    public static final int PinEntryEditText_focusColor = R.styleable.PinEntryEditText_focusColor;
    public static final int PinEntryEditText_unFocusColor = R.styleable.PinEntryEditText_unFocusColor;
    /**
     * itemCount and defaultSelectPosition are distinct positions in this group's array. For
     * example, getInt(ViewPagerIndicator_itemCount, 0) on a layout without that attribute yields
     * 0.
     */
    public static final int[] ViewPagerIndicator = R.styleable.ViewPagerIndicator;
    public static final int ViewPagerIndicator_activeColor = R.styleable.ViewPagerIndicator_activeColor;
    public static final int ViewPagerIndicator_inactiveColor = R.styleable.ViewPagerIndicator_inactiveColor;
    public static final int ViewPagerIndicator_itemCount = R.styleable.ViewPagerIndicator_itemCount;
    public static final int ViewPagerIndicator_defaultSelectPosition = R.styleable.ViewPagerIndicator_defaultSelectPosition;
    public static final int ViewPagerIndicator_itemMargin = R.styleable.ViewPagerIndicator_itemMargin;
}
