/*
 * Abstract data binding for the item_selected_tutors_section layout that exposes a RecyclerView
 * and a title TextView. It has no bindable variables, so callers fill both views themselves, for
 * example by giving the RecyclerView its adapter. The static inflate overloads build the layout
 * from its resource id, and bind wraps a view that was already inflated, both through
 * ViewDataBinding with the default or the given DataBindingComponent.
 */
package co.drasalix.gallara.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import co.drasalix.gallara.R;

public abstract class ItemSelectedTutorsSectionBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView title;

  protected ItemSelectedTutorsSectionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView recyclerView, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.title = title;
  }

  @NonNull
  public static ItemSelectedTutorsSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default DataBindingComponent, which is null unless one was registered through
    // DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemSelectedTutorsSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout params for the inflated view.
    return ViewDataBinding.<ItemSelectedTutorsSectionBinding>inflateInternal(inflater, R.layout.item_selected_tutors_section, root, attachToRoot, component);
  }

  @NonNull
  public static ItemSelectedTutorsSectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemSelectedTutorsSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent, so the layout params of the root element are not applied.
    return ViewDataBinding.<ItemSelectedTutorsSectionBinding>inflateInternal(inflater, R.layout.item_selected_tutors_section, null, false, component);
  }

  public static ItemSelectedTutorsSectionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSelectedTutorsSectionBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects view to be the root of an inflated item_selected_tutors_section layout.
    return (ItemSelectedTutorsSectionBinding)bind(component, view, R.layout.item_selected_tutors_section);
  }
}
