/*
 * Gives typed access to the views of R.layout.activity_rate_session and the view model bound to
 * them. Instances come only from the static inflate and bind overloads. All of them end in
 * ViewDataBinding with that single layout id and supply DataBindingUtil's default component when
 * none is passed. The view fields are then fixed for the life of the binding.
 */
package co.drasalix.gallara.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.drasalix.gallara.R;
import co.drasalix.gallara.viewmodel.VelteLinViewModel;

/**
 * Holds the action, content frame, coordinator layout, title and toolbar of activity_rate_session,
 * plus the bound VelteLinViewModel. Binding behaviour comes from the subclass's setViewModel.
 */
public abstract class ActivityVelteLinBinding extends ViewDataBinding {
  @NonNull
  public final TextView action;

  @NonNull
  public final FrameLayout content;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final TextView title;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Null until setViewModel runs; getViewModel returns this field directly.
   */
  @Bindable
  protected VelteLinViewModel mViewModel;

  /**
   * Each view argument is stored once in a final field, so the binding stays tied to the tree it
   * was created from.
   */
  protected ActivityVelteLinBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView action, FrameLayout content, CoordinatorLayout coordinatorLayout, TextView title,
      Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.action = action;
    this.content = content;
    this.coordinatorLayout = coordinatorLayout;
    this.title = title;
    this.toolbar = toolbar;
  }

  public abstract void setViewModel(@Nullable VelteLinViewModel viewModel);

  @Nullable
  public VelteLinViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityVelteLinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Inflates the layout under root and attaches it only when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityVelteLinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The explicit component goes straight to inflateInternal together with the layout id.
    return ViewDataBinding.<ActivityVelteLinBinding>inflateInternal(inflater, R.layout.activity_rate_session, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityVelteLinBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller places the returned root.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityVelteLinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityVelteLinBinding>inflateInternal(inflater, R.layout.activity_rate_session, null, false, component);
  }

  public static ActivityVelteLinBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityVelteLinBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view that already exists; the cast assumes the view was inflated from
    // activity_rate_session.
    return (ActivityVelteLinBinding)bind(component, view, R.layout.activity_rate_session);
  }
}
