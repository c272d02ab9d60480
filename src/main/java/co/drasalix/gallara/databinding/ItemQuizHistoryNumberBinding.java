/*
 * Declares the view handles and bindable state for a quiz-history number cell: a circular
 * background image, a root RelativeLayout, a selection frame image and a text view. The three
 * state values (selected, highlighted, position) are readable through plain getters, while the
 * abstract setters leave writing them, and refreshing the views, to a subclass. Every static
 * inflate and bind overload ends in ViewDataBinding with layout item_quiz_history_number, and the
 * shorter forms fill in DataBindingUtil's default component.
 */
package co.drasalix.gallara.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.drasalix.gallara.R;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class ItemQuizHistoryNumberBinding extends ViewDataBinding {
  @NonNull
  public final CircleImageView ivBackground;

  @NonNull
  public final RelativeLayout layoutRoot;

  @NonNull
  public final ImageView selectedFrame;

  @NonNull
  public final TextView textView;

  /**
   * This holds the value last stored by the subclass setter; it is protected so that setter can
   * write it directly.
   */
  @Bindable
  protected boolean mIsSelected;

  @Bindable
  protected boolean mIsHighlight;

  /**
   * This is the zero-based cell index; ItemQuizHistoryNumberBindingImpl shows it as position plus
   * one.
   */
  @Bindable
  protected int mPosition;

  /**
   * _localFieldCount goes straight to ViewDataBinding, and the views are stored exactly as passed,
   * so a subclass must supply them already cast, in this argument order.
   */
  protected ItemQuizHistoryNumberBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CircleImageView ivBackground, RelativeLayout layoutRoot, ImageView selectedFrame,
      TextView textView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBackground = ivBackground;
    this.layoutRoot = layoutRoot;
    this.selectedFrame = selectedFrame;
    this.textView = textView;
  }

  public abstract void setIsSelected(boolean isSelected);

  public boolean getIsSelected() {
    return mIsSelected;
  }

  public abstract void setIsHighlight(boolean isHighlight);

  public boolean getIsHighlight() {
    return mIsHighlight;
  }

  public abstract void setPosition(int position);

  public int getPosition() {
    return mPosition;
  }

  @NonNull
  public static ItemQuizHistoryNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // This routes to the four-argument form with the default component; the layout is inflated
    // under root and attached only when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemQuizHistoryNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemQuizHistoryNumberBinding>inflateInternal(inflater, R.layout.item_quiz_history_number, root, attachToRoot, component);
  }

  @NonNull
  public static ItemQuizHistoryNumberBinding inflate(@NonNull LayoutInflater inflater) {
    // This inflates with a null parent and attachToRoot false, so the returned view is not added
    // to any container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemQuizHistoryNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemQuizHistoryNumberBinding>inflateInternal(inflater, R.layout.item_quiz_history_number, null, false, component);
  }

  public static ItemQuizHistoryNumberBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemQuizHistoryNumberBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id is passed so the binding lookup matches item_quiz_history_number, and the
    // result is cast to this type.
    return (ItemQuizHistoryNumberBinding)bind(component, view, R.layout.item_quiz_history_number);
  }
}
