/*
 * Declares the views and bindable state of one quiz answer option. The views are a name label, a
 * description that can be shown in a TextView or in the latexDescription ImageView, a
 * RatioImageView with a zoom icon, a clickable option area, a Barrier and a padding view. Six
 * state values (position, latex, latexSize, isLatex, hasImage, isEnable) have getters here, with
 * abstract setters that a subclass implements to update the views. Every inflate and bind overload
 * resolves to layout item_quiz_option, and the shorter forms supply DataBindingUtil's default
 * component.
 */
package co.drasalix.gallara.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.drasalix.gallara.R;
import co.drasalix.gallara.view.RatioImageView;

public abstract class ItemQuizOptionBinding extends ViewDataBinding {
  /**
   * ItemQuizOptionBindingImpl locates barrier and bottomPadding by id rather than by tag, and
   * never changes them during binding.
   */
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final View bottomPadding;

  @NonNull
  public final RatioImageView imageView;

  @NonNull
  public final ImageView imageZoomIn;

  @NonNull
  public final ImageView latexDescription;

  /**
   * ItemQuizOptionBindingImpl toggles this view's clickable and focusable flags from isEnable.
   */
  @NonNull
  public final View optionLayout;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView textDescription;

  @NonNull
  public final TextView textOptionName;

  /**
   * This is the zero-based index of the option; ItemQuizOptionBindingImpl turns it into a letter
   * label, so 0 becomes "A".
   */
  @Bindable
  protected int mPosition;

  /**
   * This may be null; in ItemQuizOptionBindingImpl a null or empty value hides both description
   * views whatever isLatex holds.
   */
  @Bindable
  protected String mLatex;

  @Bindable
  protected int mLatexSize;

  @Bindable
  protected boolean mIsLatex;

  /**
   * In ItemQuizOptionBindingImpl this one flag sets the visibility of imageView, imageZoomIn and
   * one untyped view together.
   */
  @Bindable
  protected boolean mHasImage;

  @Bindable
  protected boolean mIsEnable;

  /**
   * Views are stored exactly as passed; each must already have the declared type, and the argument
   * order must match the parameter list, because nothing here checks it.
   */
  protected ItemQuizOptionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Barrier barrier, View bottomPadding, RatioImageView imageView, ImageView imageZoomIn,
      ImageView latexDescription, View optionLayout, ConstraintLayout rootLayout,
      TextView textDescription, TextView textOptionName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.barrier = barrier;
    this.bottomPadding = bottomPadding;
    this.imageView = imageView;
    this.imageZoomIn = imageZoomIn;
    this.latexDescription = latexDescription;
    this.optionLayout = optionLayout;
    this.rootLayout = rootLayout;
    this.textDescription = textDescription;
    this.textOptionName = textOptionName;
  }

  public abstract void setPosition(int position);

  public int getPosition() {
    return mPosition;
  }

  public abstract void setLatex(@Nullable String latex);

  @Nullable
  public String getLatex() {
    return mLatex;
  }

  public abstract void setLatexSize(int latexSize);

  public int getLatexSize() {
    return mLatexSize;
  }

  public abstract void setIsLatex(boolean isLatex);

  public boolean getIsLatex() {
    return mIsLatex;
  }

  public abstract void setHasImage(boolean hasImage);

  public boolean getHasImage() {
    return mHasImage;
  }

  public abstract void setIsEnable(boolean isEnable);

  public boolean getIsEnable() {
    return mIsEnable;
  }

  @NonNull
  public static ItemQuizOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The layout is inflated under root and attached to it only when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemQuizOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemQuizOptionBinding>inflateInternal(inflater, R.layout.item_quiz_option, root, attachToRoot, component);
  }

  @NonNull
  public static ItemQuizOptionBinding inflate(@NonNull LayoutInflater inflater) {
    // This inflates with a null parent and attachToRoot false, so the returned view belongs to no
    // container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemQuizOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemQuizOptionBinding>inflateInternal(inflater, R.layout.item_quiz_option, null, false, component);
  }

  public static ItemQuizOptionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemQuizOptionBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id is passed so the lookup matches item_quiz_option, and the result is cast to
    // this type.
    return (ItemQuizOptionBinding)bind(component, view, R.layout.item_quiz_option);
  }
}
