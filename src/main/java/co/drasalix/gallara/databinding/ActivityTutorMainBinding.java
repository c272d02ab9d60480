/*
 * Declares the abstract binding for the activity_tutor_main layout, exposing its bottom bar and
 * FrameLayout container as final fields set once by the constructor. Every static inflate overload
 * funnels into ViewDataBinding.inflateInternal with that layout id, and bind attaches to a view
 * that is already inflated. Overloads without a component argument use DataBindingUtil's default
 * component.
 */
package co.drasalix.gallara.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.drasalix.gallara.R;

public abstract class ActivityTutorMainBinding extends ViewDataBinding {
  @NonNull
  public final View bottomBar;

  @NonNull
  public final FrameLayout container;

  /**
   * _localFieldCount is passed on unchanged; the concrete subclass decides how many observable
   * slots it needs.
   */
  protected ActivityTutorMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View bottomBar, FrameLayout container) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomBar = bottomBar;
    this.container = container;
  }

  @NonNull
  public static ActivityTutorMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityTutorMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityTutorMainBinding>inflateInternal(inflater, R.layout.activity_tutor_main, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityTutorMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityTutorMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the returned tree is not attached to any
    // container.
    return ViewDataBinding.<ActivityTutorMainBinding>inflateInternal(inflater, R.layout.activity_tutor_main, null, false, component);
  }

  public static ActivityTutorMainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityTutorMainBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityTutorMainBinding)bind(component, view, R.layout.activity_tutor_main);
  }
}
