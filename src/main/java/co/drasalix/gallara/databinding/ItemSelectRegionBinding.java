/*
 * Abstract data binding for the item_select_region layout: it holds a TextView, an ImageView and a
 * bindable Region. The static inflate overloads build the layout from its resource id, and bind
 * wraps a view that was already inflated, with ViewDataBinding doing the work in both cases.
 * setRegion is left to the subclass, which stores the value and requests a rebind so both views
 * refresh together.
 */
package co.drasalix.gallara.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.drasalix.gallara.R;
import co.drasalix.gallara.feature.onboarding.regionSelection.Region;

public abstract class ItemSelectRegionBinding extends ViewDataBinding {
  @NonNull
  public final TextView country;

  @NonNull
  public final ImageView flag;

  @Bindable
  protected Region mRegion;

  protected ItemSelectRegionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView country, ImageView flag) {
    super(_bindingComponent, _root, _localFieldCount);
    this.country = country;
    this.flag = flag;
  }

  /**
   * Implementations must store the value and request a rebind so that both country and flag are
   * refreshed.
   */
  public abstract void setRegion(@Nullable Region region);

  @Nullable
  public Region getRegion() {
    return mRegion;
  }

  @NonNull
  public static ItemSelectRegionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default DataBindingComponent, which is null unless one was registered through
    // DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemSelectRegionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout params and the view is not added to it.
    return ViewDataBinding.<ItemSelectRegionBinding>inflateInternal(inflater, R.layout.item_select_region, root, attachToRoot, component);
  }

  @NonNull
  public static ItemSelectRegionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemSelectRegionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent, so the layout params of the layout's root element are not applied.
    return ViewDataBinding.<ItemSelectRegionBinding>inflateInternal(inflater, R.layout.item_select_region, null, false, component);
  }

  public static ItemSelectRegionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSelectRegionBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects view to be the root of an inflated item_select_region layout.
    return (ItemSelectRegionBinding)bind(component, view, R.layout.item_select_region);
  }
}
