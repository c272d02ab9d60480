/*
 * Holds typed references to the views of the token pack item layout, plus the package the item
 * shows. inflate builds the layout through the binding framework, and bind wraps a view that is
 * already inflated. Every overload without a component argument passes the default binding
 * component. setPackageObj is left to a subclass, and getPackageObj only returns the stored field,
 * which is null until a package is set.
 */
package co.drasalix.gallara.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.drasalix.gallara.R;

public abstract class ItemPackageTokenPackBinding extends ViewDataBinding {
  @NonNull
  public final ImageView bgImage;

  @NonNull
  public final View card;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final TextView price;

  @NonNull
  public final TextView quota;

  @NonNull
  public final TextView quotaLabel;

  @Bindable
  protected co.gallara.datamodel.model.transaction.student.Package mPackageObj;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks; the view arguments
   * come from the subclass's bindings array.
   */
  protected ItemPackageTokenPackBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView bgImage, View card, CardView cardView, TextView price, TextView quota,
      TextView quotaLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bgImage = bgImage;
    this.card = card;
    this.cardView = cardView;
    this.price = price;
    this.quota = quota;
    this.quotaLabel = quotaLabel;
  }

  public abstract void setPackageObj(@Nullable co.gallara.datamodel.model.transaction.student.Package packageObj);

  @Nullable
  public co.gallara.datamodel.model.transaction.student.Package getPackageObj() {
    return mPackageObj;
  }

  @NonNull
  public static ItemPackageTokenPackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPackageTokenPackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passes the parent so its layout params apply to the inflated root; attachToRoot decides
    // whether the root is also added to that parent.
    return ViewDataBinding.<ItemPackageTokenPackBinding>inflateInternal(inflater, R.layout.item_package_token_pack, root, attachToRoot, component);
  }

  @NonNull
  public static ItemPackageTokenPackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPackageTokenPackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // There is no parent here, so the layout is inflated detached and no container layout params
    // are applied.
    return ViewDataBinding.<ItemPackageTokenPackBinding>inflateInternal(inflater, R.layout.item_package_token_pack, null, false, component);
  }

  public static ItemPackageTokenPackBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemPackageTokenPackBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the framework returning a binding for this layout resource.
    return (ItemPackageTokenPackBinding)bind(component, view, R.layout.item_package_token_pack);
  }
}
