/*
 * Abstract data binding for the item_review_sorting layout: it holds one TextView and one bindable
 * String. The static inflate overloads build the layout from its resource id, while bind wraps a
 * view that was already inflated, and both go through ViewDataBinding. Callers supply the text
 * through setData, which the concrete subclass implements by storing the value and scheduling a
 * rebind; getData only reads the stored field.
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

public abstract class ItemReviewSortingBinding extends ViewDataBinding {
  @NonNull
  public final TextView title;

  @Bindable
  protected String mData;

  protected ItemReviewSortingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.title = title;
  }

  /**
   * Implementations must store the value and also request a rebind, or the TextView keeps showing
   * the old text.
   */
  public abstract void setData(@Nullable String data);

  @Nullable
  public String getData() {
    return mData;
  }

  @NonNull
  public static ItemReviewSortingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default DataBindingComponent, which is null unless one was set through
    // DataBindingUtil.setDefaultComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemReviewSortingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout params for the inflated view and does not
    // receive it as a child.
    return ViewDataBinding.<ItemReviewSortingBinding>inflateInternal(inflater, R.layout.item_review_sorting, root, attachToRoot, component);
  }

  @NonNull
  public static ItemReviewSortingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemReviewSortingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent, so the layout params declared on the layout's root element are not
    // applied.
    return ViewDataBinding.<ItemReviewSortingBinding>inflateInternal(inflater, R.layout.item_review_sorting, null, false, component);
  }

  public static ItemReviewSortingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemReviewSortingBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects view to be the root of an inflated item_review_sorting layout.
    return (ItemReviewSortingBinding)bind(component, view, R.layout.item_review_sorting);
  }
}
