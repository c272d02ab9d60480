/*
 * Abstract binding for the academy see-all tile that holds a click-area View and a thumbnail
 * ImageView; a subclass finds these and passes them to the protected constructor. The inflate
 * overloads chain to ViewDataBinding.inflateInternal for R.layout.item_academy_see_all, and the
 * ones without a component pass DataBindingUtil.getDefaultComponent(). bind wraps an existing view
 * of that layout.
 */
package co.drasalix.gallara.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import co.drasalix.gallara.R;

/**
 * Binding for the item_academy_see_all layout, as the binding compiler leaves it.
 */
public abstract class ItemAcademySeeAllBinding extends ViewDataBinding {
  @NonNull
  public final View clickArea;

  @NonNull
  public final ImageView thumbnail;

  protected ItemAcademySeeAllBinding(Object _bindingComponent, View _root, int _localFieldCount, View clickArea, ImageView thumbnail) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clickArea = clickArea;
    this.thumbnail = thumbnail;
  }

  @NonNull
  public static ItemAcademySeeAllBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument form with the default component, so the result is the same as
    // calling that form directly with it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemAcademySeeAllBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemAcademySeeAllBinding>inflateInternal(inflater, R.layout.item_academy_see_all, root, attachToRoot, component);
  }

  @NonNull
  public static ItemAcademySeeAllBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemAcademySeeAllBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ItemAcademySeeAllBinding>inflateInternal(inflater, R.layout.item_academy_see_all, null, false, component);
  }

  public static ItemAcademySeeAllBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemAcademySeeAllBinding bind(@NonNull View view, @Nullable Object component) {
    // bind looks the binding up by layout id, so the cast holds only if view was inflated from
    // item_academy_see_all.
    return (ItemAcademySeeAllBinding)bind(component, view, R.layout.item_academy_see_all);
  }
}
