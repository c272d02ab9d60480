/*
 * Abstract binding for a large academy tile with a click area, a thumbnail ImageView and a title;
 * a subclass locates these and passes them in through the protected constructor. Every inflate
 * overload ends in ViewDataBinding.inflateInternal for R.layout.item_academy_large, with
 * DataBindingUtil.getDefaultComponent() filled in where no component is given. bind wraps a view
 * already inflated from that layout.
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

/**
 * Binding for the item_academy_large layout, as the binding compiler leaves it.
 */
public abstract class ItemAcademyLargeBinding extends ViewDataBinding {
  @NonNull
  public final View clickArea;

  @NonNull
  public final ImageView thumbnail;

  @NonNull
  public final TextView title;

  /**
   * clickArea is typed as a plain View, so whatever view carries that id in the layout fits. All
   * three references are stored as passed.
   */
  protected ItemAcademyLargeBinding(Object _bindingComponent, View _root, int _localFieldCount, View clickArea, ImageView thumbnail, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clickArea = clickArea;
    this.thumbnail = thumbnail;
    this.title = title;
  }

  @NonNull
  public static ItemAcademyLargeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemAcademyLargeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated tile is added to root; when root is null the tile
    // is returned unattached.
    return ViewDataBinding.<ItemAcademyLargeBinding>inflateInternal(inflater, R.layout.item_academy_large, root, attachToRoot, component);
  }

  @NonNull
  public static ItemAcademyLargeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemAcademyLargeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ItemAcademyLargeBinding>inflateInternal(inflater, R.layout.item_academy_large, null, false, component);
  }

  public static ItemAcademyLargeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemAcademyLargeBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemAcademyLargeBinding)bind(component, view, R.layout.item_academy_large);
  }
}
