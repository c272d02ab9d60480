/*
 * Declares the school input screen's binding: its three typed views, a view model slot, and the
 * static ways to get an instance. Inflating builds a fresh view tree, and binding wraps a view
 * already inflated. Both paths go through ViewDataBinding with R.layout.activity_fullscreen_input.
 * ActivityFullscreenInputBindingImpl supplies setViewModel and performs the actual binding.
 */
package co.drasalix.gallara.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.drasalix.gallara.R;
import co.drasalix.gallara.feature.schoolinput.SchoolInputViewModel;

/**
 * Binding of activity_fullscreen_input (SchoolInputActivity): the school name field, its clear
 * button and the toolbar, bound to a SchoolInputViewModel.
 */
public abstract class ActivityFullscreenInputBinding extends ViewDataBinding {
  @NonNull
  public final EditText editText;

  @NonNull
  public final ImageView clear;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Stored by the subclass's setViewModel and returned by getViewModel; it stays null until a view
   * model is set.
   */
  @Bindable
  protected SchoolInputViewModel mViewModel;

  /**
   * The subclass passes the views it found in the layout and a local field count of 1, for the
   * school field it watches.
   */
  protected ActivityFullscreenInputBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText editText, ImageView clear, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.editText = editText;
    this.clear = clear;
    this.toolbar = toolbar;
  }

  public abstract void setViewModel(@Nullable SchoolInputViewModel viewModel);

  @Nullable
  public SchoolInputViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityFullscreenInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes DataBindingUtil's default component to the overload that takes one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityFullscreenInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated view is added to root; root also supplies the
    // layout params.
    return ViewDataBinding.<ActivityFullscreenInputBinding>inflateInternal(inflater, R.layout.activity_fullscreen_input, root, attachToRoot, component);
  }

  public static ActivityFullscreenInputBinding bind(@NonNull View view) {
    // Same default-component forwarding as inflate.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityFullscreenInputBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from activity_fullscreen_input.
    return (ActivityFullscreenInputBinding)bind(component, view, R.layout.activity_fullscreen_input);
  }
}
