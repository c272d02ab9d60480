/*
 * Builds a checkable button from a LinearLayout holding an optional icon ImageView followed by a
 * CheckedTextView, with separate default and active colours for text, icon tint and background.
 * Constructors read XML attributes into fields, then initView creates both children and paints
 * them for the starting checked state. setChecked stores the state and refreshDrawableState
 * repaints at once, while toggle also runs 200 ms colour animations from the old colours to the
 * new ones. Each background is rebuilt from a drawable resource by tinting its current
 * GradientDrawable, and icons are fetched with Picasso.
 */
package co.drasalix.gallara.view;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.Checkable;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.ColorInt;
import androidx.core.content.ContextCompat;

import co.drasalix.gallara.R;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

public class GeniusButton extends LinearLayout implements Checkable {
  /**
   * Merged into the drawable state in onCreateDrawableState while checked, so selectors can react
   * to the checked state.
   */
  private static final int[] CheckedStateSet = {
          android.R.attr.state_checked
  };

  private String iconUrl;
  private int iconPlaceholder;
  /**
   * Raw pixel defaults kept when the view has no attributes; the icon is square, iconWidth giving
   * both width and height.
   */
  private float iconWidth = 20;
  private float iconPadding = 20;
  private String text;
  private int backgroundDrawableId = R.drawable.default_genius_btn_bg;
  private Drawable bgDrawable;
  private int backgroundColorDefault;
  private int backgroundColorActive;
  private int textColorDefault;
  private int textColorActive;
  private float textSize = 14;

  private ImageView mImageView;
  private CheckedTextView mTextView;

  public GeniusButton(Context context) {
    super(context);
    init(null);
  }

  public GeniusButton(Context context, AttributeSet attrs) {
    super(context, attrs);
    init(attrs);
  }

  public GeniusButton(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init(attrs);
  }

  @TargetApi(Build.VERSION_CODES.LOLLIPOP)
  public GeniusButton(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
    init(attrs);
  }

  /**
   * Both flags can come from XML and are read before initView paints the children.
   */
  private boolean isChecked = false;
  private boolean enabled = true;

  /**
   * Attribute values override the field defaults, and the TypedArray is recycled in finally even
   * if a read throws; initView runs last because it paints with the values just read.
   */
  private void init(AttributeSet attrs) {
    setOrientation(HORIZONTAL);
    setClickable(false);
    if (attrs != null) {
      TypedArray a = getContext().getTheme().obtainStyledAttributes(attrs, R.styleable.GeniusButton, 0, 0);
      try {
        iconUrl = a.getString((R.styleable.GeniusButton_iconUrl));
        iconPlaceholder = a.getResourceId(R.styleable.GeniusButton_iconPlaceholder, 0);
        iconWidth = a.getDimension(R.styleable.GeniusButton_iconWidth, 20);
        iconPadding = a.getDimension(R.styleable.GeniusButton_iconPadding, 20);
        text = a.getString(R.styleable.GeniusButton_text);
        textColorDefault = a.getColor(R.styleable.GeniusButton_textColorDefault, Color.BLACK);
        textColorActive = a.getColor(R.styleable.GeniusButton_textColorActive, Color.WHITE);
        textSize = a.getDimension(R.styleable.GeniusButton_textSize, 16);
        backgroundColorDefault = a.getColor(R.styleable.GeniusButton_backgroundColorDefault, Color.WHITE);
        backgroundColorActive = a.getColor(R.styleable.GeniusButton_backgroundColorActive, Color.BLACK);
        backgroundDrawableId = a.getResourceId(R.styleable.GeniusButton_backgroundDrawable, R.drawable.default_genius_btn_bg);
        isChecked = a.getBoolean(R.styleable.GeniusButton_checked, false);
        enabled = a.getBoolean(R.styleable.GeniusButton_enabled, true);
      } finally {
        a.recycle();
      }
    }
    initView();
  }

  private void initView() {
    addImageView();
    addTextView();
    // The first background uses the active colour when the checked attribute was true, otherwise
    // the default colour.
    setBackground(getBgDrawableByColor(isChecked ? backgroundColorActive : backgroundColorDefault));
  }

  private void addImageView() {
    mImageView = new ImageView(getContext());
    if (mImageView.getParent() == null) {
      addView(mImageView);
      // Layout params exist only after addView, so they are edited after attaching; iconWidth is
      // used as both width and height, with iconPadding as the right margin.
      LinearLayout.LayoutParams layoutParams = (LayoutParams) mImageView.getLayoutParams();
      layoutParams.setMargins(0, 0, (int) iconPadding, 0);
      layoutParams.width = layoutParams.height = (int) iconWidth;
    }
    // The icon is tinted with the text colour so icon and label change together; SRC_IN keeps the
    // icon's shape but replaces its colours.
    mImageView.setColorFilter(isChecked ? textColorActive : textColorDefault, PorterDuff.Mode.SRC_IN);
    // An icon is loaded when a URL or a placeholder resource exists; with neither, the ImageView
    // is GONE so it takes no space in the row.
    if (iconUrl != null || iconPlaceholder != 0) {
      loadIcon();
    } else {
      mImageView.setVisibility(GONE);
    }
  }

  private void addTextView() {
    mTextView = new CheckedTextView(getContext());
    if (mTextView.getParent() == null) {
      addView(mTextView);
    }
    mTextView.setText(text);
    // textSize holds pixels from getDimension, so it is applied in px units to avoid scaling it by
    // density a second time.
    mTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
    mTextView.setTextColor(isChecked ? textColorActive : textColorDefault);
    if (!enabled && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
      setStateListAnimator(null);
  }

  @Override
  public void setChecked(boolean checked) {
    // Acts only on a real change; refreshDrawableState rebuilds the drawable state through
    // onCreateDrawableState and applies the final colours without animation.
    if (isChecked != checked) {
      isChecked = checked;
      refreshDrawableState();
    }
  }

  @Override
  public boolean isChecked() {
    return isChecked;
  }

  @Override
  public void toggle() {
    // Does nothing while disabled. setChecked runs first, so isChecked already holds the new
    // state: going from unchecked to checked animates text and icon from textColorDefault to
    // textColorActive and the background from backgroundColorDefault to backgroundColorActive,
    // each over 200 ms, overwriting the final colours setChecked just applied.
    if (enabled) {
      setChecked(!isChecked);
      int textColorFrom = isChecked ? textColorDefault : textColorActive;
      int textColorTo = isChecked ? textColorActive : textColorDefault;
      ValueAnimator textColorAnimator = ValueAnimator.ofObject(new ArgbEvaluator(), textColorFrom, textColorTo);
      textColorAnimator.setDuration(200);
      textColorAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
        @Override
        public void onAnimationUpdate(ValueAnimator animator) {
          int animatingValue = (int) animator.getAnimatedValue();
          mTextView.setTextColor(animatingValue);
          mImageView.setColorFilter(animatingValue, PorterDuff.Mode.SRC_IN);
        }
      });
      textColorAnimator.start();
      int bgColorFrom = isChecked ? backgroundColorDefault : backgroundColorActive;
      int bgColorTo = isChecked ? backgroundColorActive : backgroundColorDefault;
      ValueAnimator backgroundColorAnimator = ValueAnimator.ofObject(new ArgbEvaluator(), bgColorFrom, bgColorTo);
      backgroundColorAnimator.setDuration(200);
      backgroundColorAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
          // Each frame builds a new mutated background drawable tinted with the interpolated
          // colour.
          setBackground(getBgDrawableByColor((int) animation.getAnimatedValue()));
        }
      });
      backgroundColorAnimator.start();
    }
  }

  /**
   * Repaints background, icon tint and text colour from the current checked flag; it reaches both
   * child views, so they must already exist.
   */
  @Override public void refreshDrawableState() {
    super.refreshDrawableState();
    setBackground(getBgDrawableByColor(isChecked ? backgroundColorActive : backgroundColorDefault));
    mImageView.setColorFilter(isChecked ? textColorActive : textColorDefault, PorterDuff.Mode.SRC_IN);
    mTextView.setTextColor(isChecked ? textColorActive : textColorDefault);
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
  }

  @Override
  protected void onLayout(boolean changed, int l, int t, int r, int b) {
    super.onLayout(changed, l, t, r, b);
  }

  @Override
  protected int[] onCreateDrawableState(int extraSpace) {
    // Asks for one extra slot so mergeDrawableStates has room for state_checked.
    final int[] drawableState = super.onCreateDrawableState(extraSpace + 1);
    if (isChecked()) {
      mergeDrawableStates(drawableState, CheckedStateSet);
    }
    return drawableState;
  }

  public void setText(String text) {
    this.text = text;
    if (mTextView != null) mTextView.setText(text);
  }

  /**
   * A null or empty URL only hides the icon and leaves the stored iconUrl as it was; a non-empty
   * one is saved and loaded at once.
   */
  public void setIconUrl(String url) {
    if (TextUtils.isEmpty(url)) {
      mImageView.setVisibility(GONE);
    } else {
      this.iconUrl = url;
      mImageView.setVisibility(VISIBLE);
      loadIcon();
    }
  }

  /**
   * These colour setters only store values; they show on the next setChecked, toggle or
   * refreshDrawableState.
   */
  public void setTextColorDefault(int textColorDefault) {
    this.textColorDefault = textColorDefault;
  }

  public void setTextColorActive(int textColorActive) {
    this.textColorActive = textColorActive;
  }

  /**
   * Takes effect the next time getBgDrawableByColor builds a background.
   */
  public void setBackgroundDrawableResourceId(int backgroundDrawableId) {
    this.backgroundDrawableId = backgroundDrawableId;
  }

  public void setBackgroundColorActive(int backgroundColorActive) {
    this.backgroundColorActive = backgroundColorActive;
  }

  public void setBackgroundColorDefault(int backgroundColorDefault) {
    this.backgroundColorDefault = backgroundColorDefault;
  }

  /**
   * Loads the resource afresh and mutates it so tinting does not change the state shared with
   * other users of the same resource. getCurrent is cast to GradientDrawable, so the resource must
   * be a shape or a selector whose current state is a shape.
   */
  private Drawable getBgDrawableByColor(@ColorInt int color) {
    bgDrawable = ContextCompat.getDrawable(getContext(), backgroundDrawableId).mutate();
    GradientDrawable bgShapeDrawable = (GradientDrawable) bgDrawable.getCurrent();
    bgShapeDrawable.setColor(color);
    return bgShapeDrawable;
  }

  /**
   * Records the flag that toggle checks.
   */
  @Override public void setEnabled(boolean b) {
    enabled = b;
  }

  private void loadIcon() {
    // Shows the placeholder, when one is set, while iconUrl loads, and resizes the image to a
    // square iconWidth pixels on each side.
    RequestCreator request = Picasso.get().load(iconUrl);
    if (iconPlaceholder != 0) request.placeholder(iconPlaceholder);
    request.resize((int) iconWidth, (int) iconWidth).into(mImageView);
  }
}
