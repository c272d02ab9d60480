/*
 * Abstract data binding for the item_select_school layout that exposes a LinearLayout and a
 * TextView as typed fields. It declares no bindable variables, so its only use is view lookup. The
 * static inflate overloads build the layout from its resource id, and bind wraps a view that was
 * already inflated; both go through ViewDataBinding with the default or the given
 * DataBindingComponent.
 */
package co.drasalix.gallara.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.drasalix.gallara.R;

public abstract class ItemSelectSchoolBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout layout_2;

  @NonNull
  public final TextView textView;

  protected ItemSelectSchoolBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout layout_2, TextView textView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layout_2 = layout_2;
    this.textView = textView;
  }

  @NonNull
  public static ItemSelectSchoolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default DataBindingComponent, which is null unless one was registered through
    // DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemSelectSchoolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout params for the inflated view.
    return ViewDataBinding.<ItemSelectSchoolBinding>inflateInternal(inflater, R.layout.item_select_school, root, attachToRoot, component);
  }

  @NonNull
  public static ItemSelectSchoolBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemSelectSchoolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent, so the layout params of the root element are not applied.
    return ViewDataBinding.<ItemSelectSchoolBinding>inflateInternal(inflater, R.layout.item_select_school, null, false, component);
  }

  public static ItemSelectSchoolBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSelectSchoolBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects view to be the root of an inflated item_select_school layout.
    return (ItemSelectSchoolBinding)bind(component, view, R.layout.item_select_school);
  }
}
