/*
 * Declares the view fields and bound model of the purchase result screen, plus the static entry
 * points that create them from R.layout.activity_purchase_result. Each inflate and bind overload
 * ends in ViewDataBinding with that one layout id. It uses DataBindingUtil's default component
 * unless one is passed in. The concrete subclass supplies setModel and fills the views. The view
 * fields are final and assigned once in the constructor, so a binding instance stays tied to the
 * view tree it was built for.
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
import co.drasalix.gallara.feature.payment.common.PurchaseResultActivity;

public abstract class ActivityPurchaseResultBinding extends ViewDataBinding {
  @NonNull
  public final TextView billingHistoryBtn;

  @NonNull
  public final TextView desc;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView imageCheck;

  @NonNull
  public final TextView label1;

  @NonNull
  public final TextView label2;

  @NonNull
  public final TextView label3;

  @NonNull
  public final TextView label4;

  @NonNull
  public final TextView packageName;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView value1;

  @NonNull
  public final TextView value2;

  @NonNull
  public final TextView value3;

  @NonNull
  public final TextView value4;

  /**
   * Holds the model whose strings and consumable flag fill the text views. The subclass's setModel
   * writes it and schedules a rebind, so it is null until a model is set.
   */
  @Bindable
  protected PurchaseResultActivity.PurchaseResultViewModel mModel;

  /**
   * Receives views that the subclass has already located in the inflated layout. _localFieldCount
   * tells ViewDataBinding how many observable fields may be watched, and the purchase subclass
   * passes zero.
   */
  protected ActivityPurchaseResultBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView billingHistoryBtn, TextView desc, View divider, ImageView imageCheck, TextView label1,
      TextView label2, TextView label3, TextView label4, TextView packageName, TextView title,
      TextView value1, TextView value2, TextView value3, TextView value4) {
    super(_bindingComponent, _root, _localFieldCount);
    this.billingHistoryBtn = billingHistoryBtn;
    this.desc = desc;
    this.divider = divider;
    this.imageCheck = imageCheck;
    this.label1 = label1;
    this.label2 = label2;
    this.label3 = label3;
    this.label4 = label4;
    this.packageName = packageName;
    this.title = title;
    this.value1 = value1;
    this.value2 = value2;
    this.value3 = value3;
    this.value4 = value4;
  }

  /**
   * Implementations store the model and mark the binding dirty. A null model is accepted, and the
   * subclass then sets the bound texts to null.
   */
  public abstract void setModel(@Nullable PurchaseResultActivity.PurchaseResultViewModel model);

  @Nullable
  public PurchaseResultActivity.PurchaseResultViewModel getModel() {
    return mModel;
  }

  /**
   * Inflates the layout under root and attaches it only when attachToRoot is true. Root still
   * supplies layout parameters when the view is not attached.
   */
  @NonNull
  public static ActivityPurchaseResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityPurchaseResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityPurchaseResultBinding>inflateInternal(inflater, R.layout.activity_purchase_result, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root view gets no layout parameters from a container.
   */
  @NonNull
  public static ActivityPurchaseResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityPurchaseResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityPurchaseResultBinding>inflateInternal(inflater, R.layout.activity_purchase_result, null, false, component);
  }

  /**
   * Wraps a view that was already inflated; the cast assumes the view came from
   * activity_purchase_result.
   */
  public static ActivityPurchaseResultBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPurchaseResultBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityPurchaseResultBinding)bind(component, view, R.layout.activity_purchase_result);
  }
}
