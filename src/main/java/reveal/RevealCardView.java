/*
 * Adds circular-reveal support to a material card by forwarding every reveal getter and setter to
 * one RevealHelper made for this view. The helper calls back through actualDraw and actualIsOpaque
 * to reach the card's own drawing and opacity. So draw and isOpaque go through the helper, while
 * the actual* methods skip it, which keeps the two from calling each other in a loop.
 */
package reveal;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.card.MaterialCardView;

import revealwidget.RevealHelper;
import revealwidget.RevealWidget;

/**
 * A {@link MaterialCardView} that supports a circular reveal, delegating drawing and reveal state
 * to a {@link RevealHelper}.
 */
public class RevealCardView extends MaterialCardView implements RevealWidget {
  @NonNull private final RevealHelper revealHelper;

  public RevealCardView(Context context) {
    this(context, null);
  }

  public RevealCardView(Context context, AttributeSet attrs) {
    super(context, attrs);
    revealHelper = new RevealHelper(this);
  }

  @Override
  public void actualDraw(Canvas canvas) {
    // Calls super.draw, not draw, so the helper can paint the plain card under its reveal effect
    // without re-entering the helper.
    super.draw(canvas);
  }

  @Override
  public boolean actualIsOpaque() {
    return super.isOpaque();
  }

  @Override
  public void buildCircularRevealCache() {
    revealHelper.buildCircularRevealCache();
  }

  @Override
  public void destroyCircularRevealCache() {
    revealHelper.destroyCircularRevealCache();
  }

  @Override
  public void draw(Canvas canvas) {
    // The helper is still null while the superclass constructor runs.
    if (revealHelper != null) {
      revealHelper.draw(canvas);
    } else {
      super.draw(canvas);
    }
  }

  @Nullable
  @Override
  public Drawable getCircularRevealOverlayDrawable() {
    return revealHelper.getCircularRevealOverlayDrawable();
  }

  @Override
  public int getCircularRevealScrimColor() {
    return revealHelper.getCircularRevealScrimColor();
  }

  @Nullable
  @Override
  public RevealWidget.RevealSpec getRevealInfo() {
    return revealHelper.getRevealInfo();
  }

  @Override
  public boolean isOpaque() {
    // Same null guard as draw, for opacity checks made before the helper exists.
    if (revealHelper != null) {
      return revealHelper.isOpaque();
    } else {
      return super.isOpaque();
    }
  }

  @Override
  public void setCircularRevealOverlayDrawable(@Nullable Drawable drawable) {
    revealHelper.setCircularRevealOverlayDrawable(drawable);
  }

  @Override
  public void setCircularRevealScrimColor(@ColorInt int color) {
    revealHelper.setCircularRevealScrimColor(color);
  }

  @Override
  public void setRevealInfo(@Nullable RevealWidget.RevealSpec revealInfo) {
    revealHelper.setRevealInfo(revealInfo);
  }
}
