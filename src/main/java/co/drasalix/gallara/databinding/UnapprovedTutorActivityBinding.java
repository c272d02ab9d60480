/*
 * Gives typed access to the views of the unapproved_tutor_activity layout plus one bindable view
 * model, with static helpers that inflate that layout or bind a view already inflated from it. A
 * subclass locates the views, hands them to the constructor and implements setViewModel to push
 * model values into them. getViewModel only returns the stored field.
 */
package co.drasalix.gallara.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.drasalix.gallara.R;
import co.drasalix.gallara.viewmodel.UnapprovedTutorViewModel;

public abstract class UnapprovedTutorActivityBinding extends ViewDataBinding {
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageView profilePic;

  @NonNull
  public final ConstraintLayout profilePicArea;

  @NonNull
  public final ImageView settingIcon;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  /**
   * Reads null until setViewModel has run.
   */
  @Bindable
  protected UnapprovedTutorViewModel mViewModel;

  /**
   * Arguments are matched by position, and profilePic and settingIcon are both ImageView, so
   * swapping them would compile but mix up the two views.
   */
  protected UnapprovedTutorActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Guideline guideline, ImageView profilePic, ConstraintLayout profilePicArea,
      ImageView settingIcon, TextView subtitle, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.guideline = guideline;
    this.profilePic = profilePic;
    this.profilePicArea = profilePicArea;
    this.settingIcon = settingIcon;
    this.subtitle = subtitle;
    this.title = title;
  }

  public abstract void setViewModel(@Nullable UnapprovedTutorViewModel viewModel);

  @Nullable
  public UnapprovedTutorViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Inflates with no parent, by way of the two-argument overload with the default binding
   * component.
   */
  @NonNull
  public static UnapprovedTutorActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * attachToParent decides whether the new root is added to parent or only takes its layout
   * parameters.
   */
  @NonNull
  public static UnapprovedTutorActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static UnapprovedTutorActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // Both deprecated inflate overloads pass R.layout.unapproved_tutor_activity to
    // ViewDataBinding.inflateInternal, which builds the views and the binding together.
    return ViewDataBinding.<UnapprovedTutorActivityBinding>inflateInternal(inflater, R.layout.unapproved_tutor_activity, parent, attachToParent, component);
  }

  @Deprecated
  @NonNull
  public static UnapprovedTutorActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<UnapprovedTutorActivityBinding>inflateInternal(inflater, R.layout.unapproved_tutor_activity, null, false, component);
  }

  /**
   * Wraps an existing view instead of inflating a new one.
   */
  public static UnapprovedTutorActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static UnapprovedTutorActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the result of ViewDataBinding.bind; the view must come from this layout for the cast
    // to hold.
    return (UnapprovedTutorActivityBinding)bind(component, view, R.layout.unapproved_tutor_activity);
  }
}
