/*
 * Draws a Button in one of three looks (disabled, selected, unselected) by swapping its background
 * drawable, text colour and an optional left icon. XML attributes read at construction decide
 * whether an icon is drawn and at what pixel size. Callers then set the look by passing one of the
 * STATE_ constants to updateButton.
 */
package co.drasalix.gallara.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.Button;

import androidx.annotation.Nullable;

import co.drasalix.gallara.R;

public class FavoriteButton extends Button {

  /**
   * Set from the hasIcon attribute; while false, setIcon draws nothing.
   */
  private boolean mHasIcon;
  /**
   * Icon bounds in pixels, 16 when the attribute is absent.
   */
  private int mIconWidth;
  private int mIconHeight;
  public static final int STATE_DISABLED = 1;
  public static final int STATE_SELECTED = 2;
  public static final int STATE_UNSELECTED = 3;

  public FavoriteButton(Context context) {
    super(context);
  }

  public FavoriteButton(Context context, AttributeSet attrs) {
    super(context, attrs);
    init(context, attrs);
  }

  public FavoriteButton(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init(context, attrs);
  }

  /**
   * Reads the styleable only when attributes are supplied, so a button built from code alone keeps
   * mHasIcon false and zero icon sizes; the TypedArray is recycled after the reads.
   */
  private void init(Context context, @Nullable AttributeSet attrs) {
    if (attrs != null) {
      TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.FavouriteButton);
      mHasIcon = typedArray.getBoolean(R.styleable.FavouriteButton_hasIcon, false);
      mIconWidth = typedArray.getDimensionPixelSize(R.styleable.FavouriteButton_drawableWidth, 16);
      mIconHeight = typedArray.getDimensionPixelSize(R.styleable.FavouriteButton_drawableHeight, 16);
      initView(mHasIcon);
      typedArray.recycle();
    }
  }

  private void initView(boolean hasIcon) {
    setTypeface(Typeface.create("sans-serif", Typeface.NORMAL));
  }

  private void setIcon(int drawableId) {
    if (mHasIcon) {
      Drawable drawable = getResources().getDrawable(drawableId);
      // setCompoundDrawables draws the drawable at the bounds it already has, so they are set
      // here, e.g. 0,0 to 16,16 px with default attributes.
      drawable.setBounds(0, 0, mIconWidth, mIconHeight);
      setCompoundDrawables(drawable, null, null, null);
    }
  }

  /**
   * Unknown state values return before anything changes, leaving the current look. Disabled and
   * selected share the white icon and text and differ only in background; unselected uses the red
   * icon and red100 text.
   */
  public void updateButton(int state) {
    int backgroundDrawable;
    int iconDrawable;
    switch (state) {
      case STATE_DISABLED:
        backgroundDrawable = R.drawable.bg_favourite_tutors_with_btn_radius_2dp_disabled;
        iconDrawable = R.drawable.ic_fav_white;
        setTextColor(Color.WHITE);
        break;
      case STATE_SELECTED:
        backgroundDrawable = R.drawable.bg_favourite_tutors_with_btn_radius_2dp_selected;
        iconDrawable = R.drawable.ic_fav_white;
        setTextColor(Color.WHITE);
        break;
      case STATE_UNSELECTED:
        backgroundDrawable = R.drawable.bg_favourite_tutors_with_btn_radius_2dp_unselected;
        iconDrawable = R.drawable.ic_fav_red;
        setTextColor(getContext().getResources().getColor(R.color.red100));
        break;
      default:
        return;
    }
    setIcon(iconDrawable);
    setBackground(getContext().getResources().getDrawable(backgroundDrawable));
  }
}
