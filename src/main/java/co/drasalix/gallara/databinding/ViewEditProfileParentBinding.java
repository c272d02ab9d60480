/*
 * Declares the inputs for the view_edit_profile_parent layout: four bindable values (click
 * listener, required flag, info flag, title text) and title, the one view exposed to callers. A
 * subclass implements the setters and the view updates, while the getters here return the last
 * value stored. The static inflate and bind methods create or attach the binding for
 * R.layout.view_edit_profile_parent, using DataBindingUtil's default component when none is given.
 */
package co.drasalix.gallara.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.drasalix.gallara.R;

public abstract class ViewEditProfileParentBinding extends ViewDataBinding {
  /**
   * Each protected field is written by a subclass setter before it requests a rebind, and stays
   * null until first set.
   */
  @Bindable
  protected View.OnClickListener mClickListener;

  @Bindable
  protected Boolean mIsRequired;

  @Bindable
  protected Boolean mShowInfo;

  @Bindable
  protected String mTitle;

  @NonNull
  public final TextView title;

  /**
   * Takes the title view already looked up by the subclass, plus the count of observable fields it
   * tracks.
   */
  protected ViewEditProfileParentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.title = title;
  }

  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

  @Nullable
  public View.OnClickListener getClickListener() {
    return mClickListener;
  }

  public abstract void setIsRequired(@Nullable Boolean isRequired);

  @Nullable
  public Boolean getIsRequired() {
    return mIsRequired;
  }

  public abstract void setShowInfo(@Nullable Boolean showInfo);

  @Nullable
  public Boolean getShowInfo() {
    return mShowInfo;
  }

  public abstract void setTitle(@Nullable String title);

  @Nullable
  public String getTitle() {
    return mTitle;
  }

  /**
   * Delegates with the default component; attachToRoot decides whether the inflated root is added
   * to root.
   */
  @NonNull
  public static ViewEditProfileParentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewEditProfileParentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ViewEditProfileParentBinding)ViewDataBinding.inflateInternal(inflater,
        R.layout.view_edit_profile_parent, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and no attachment, leaving layout params to whoever adds the root.
   */
  @NonNull
  public static ViewEditProfileParentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewEditProfileParentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ViewEditProfileParentBinding)ViewDataBinding.inflateInternal(inflater,
        R.layout.view_edit_profile_parent, null, false, component);
  }

  /**
   * Attaches to an already inflated view, which must come from view_edit_profile_parent for the
   * cast to hold.
   */
  public static ViewEditProfileParentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewEditProfileParentBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ViewEditProfileParentBinding)bind(component, view, R.layout.view_edit_profile_parent);
  }
}
