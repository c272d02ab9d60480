/*
 * Exposes the views of the item_billing_history_plan layout as final fields and keeps the
 * BillingDetailViewModel that a concrete subclass writes into them. Callers get an instance from
 * inflate, which builds a new view tree, or from bind, which wraps a tree already inflated; every
 * overload ends in the ViewDataBinding helpers with the same layout id. After that, setViewModel
 * stores the model and the subclass copies its values into the views.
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
import co.drasalix.gallara.feature.payment.billinghistory.BillingDetailActivity;

public abstract class ItemBillingHistoryPlanBinding extends ViewDataBinding {
  @NonNull
  public final View clickArea;

  @NonNull
  public final TextView date;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView price;

  @NonNull
  public final TextView status;

  @NonNull
  public final TextView title;

  /**
   * Set only through the subclass's setViewModel; getViewModel returns it unchanged, and it is
   * null until a model is set.
   */
  @Bindable
  protected BillingDetailActivity.BillingDetailViewModel mViewModel;

  /**
   * The view arguments arrive already found in the inflated tree, and the base class only keeps
   * the references; _localFieldCount tells ViewDataBinding how many observable fields the binding
   * watches.
   */
  protected ItemBillingHistoryPlanBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View clickArea, TextView date, View divider, TextView price, TextView status,
      TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clickArea = clickArea;
    this.date = date;
    this.divider = divider;
    this.price = price;
    this.status = status;
    this.title = title;
  }

  public abstract void setViewModel(@Nullable BillingDetailActivity.BillingDetailViewModel viewModel);

  @Nullable
  public BillingDetailActivity.BillingDetailViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Uses the default binding component; with attachToRoot false the parent only supplies layout
   * parameters, as with LayoutInflater.
   */
  @NonNull
  public static ItemBillingHistoryPlanBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemBillingHistoryPlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemBillingHistoryPlanBinding>inflateInternal(inflater, R.layout.item_billing_history_plan, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the result is detached and gets no parent layout parameters.
   */
  @NonNull
  public static ItemBillingHistoryPlanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemBillingHistoryPlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemBillingHistoryPlanBinding>inflateInternal(inflater, R.layout.item_billing_history_plan, null, false, component);
  }

  public static ItemBillingHistoryPlanBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemBillingHistoryPlanBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemBillingHistoryPlanBinding)bind(component, view, R.layout.item_billing_history_plan);
  }
}
