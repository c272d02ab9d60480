/*
 * Gives typed access to the eleven views of the item_package_subscription_normal layout, among
 * them two guidelines and five plain View fields, plus one bindable Package. Callers get an
 * instance from inflate or bind, then hand a Package to setPackageObj. The concrete binding that
 * the library builds for this layout writes the package into the views. View references are fixed
 * at construction, and mPackageObj is the only mutable state.
 */
package co.drasalix.gallara.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.drasalix.gallara.R;
import co.gallara.datamodel.model.transaction.student.Package;

/**
 * Compared with the featured card binding, this one has no discount label, billing duration, price
 * description or label guideline view.
 */
public abstract class ItemPackageSubscriptionNormalBinding extends ViewDataBinding {
  @NonNull
  public final View bottomBg;

  @NonNull
  public final View card;

  @NonNull
  public final Guideline leftCardGuideline;

  @NonNull
  public final TextView packageDes;

  @NonNull
  public final View packageDesBottomAnchor;

  @NonNull
  public final TextView packageName;

  @NonNull
  public final TextView packagePrice;

  @NonNull
  public final View packagePriceBottomAnchor;

  @NonNull
  public final TextView period;

  @NonNull
  public final Guideline rightCardGuideline;

  @NonNull
  public final View topBg;

  /**
   * Backing field for the packageObj variable; it is null until setPackageObj runs, and subclasses
   * write it.
   */
  @Bindable
  protected Package mPackageObj;

  /**
   * Each view argument is stored exactly as given, and _localFieldCount tells ViewDataBinding how
   * many observable fields the subclass tracks.
   */
  protected ItemPackageSubscriptionNormalBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View bottomBg, View card, Guideline leftCardGuideline,
      TextView packageDes, View packageDesBottomAnchor, TextView packageName, TextView packagePrice,
      View packagePriceBottomAnchor, TextView period, Guideline rightCardGuideline, View topBg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomBg = bottomBg;
    this.card = card;
    this.leftCardGuideline = leftCardGuideline;
    this.packageDes = packageDes;
    this.packageDesBottomAnchor = packageDesBottomAnchor;
    this.packageName = packageName;
    this.packagePrice = packagePrice;
    this.packagePriceBottomAnchor = packagePriceBottomAnchor;
    this.period = period;
    this.rightCardGuideline = rightCardGuideline;
    this.topBg = topBg;
  }

  /**
   * Subclasses supply the storage and rebind behaviour; this class only reads mPackageObj back.
   */
  public abstract void setPackageObj(@Nullable Package packageObj);

  @Nullable
  public Package getPackageObj() {
    return mPackageObj;
  }

  @NonNull
  public static ItemPackageSubscriptionNormalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component; attachToRoot true adds the inflated card to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPackageSubscriptionNormalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The component is passed to inflateInternal together with
    // R.layout.item_package_subscription_normal, and that layout id fixes the binding type that is
    // returned.
    return ViewDataBinding.<ItemPackageSubscriptionNormalBinding>inflateInternal(inflater, R.layout.item_package_subscription_normal, root, attachToRoot, component);
  }

  @NonNull
  public static ItemPackageSubscriptionNormalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPackageSubscriptionNormalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the inflated root stays unattached and its layout params are not
    // applied.
    return ViewDataBinding.<ItemPackageSubscriptionNormalBinding>inflateInternal(inflater, R.layout.item_package_subscription_normal, null, false, component);
  }

  public static ItemPackageSubscriptionNormalBinding bind(@NonNull View view) {
    // Delegates to the two-argument overload below with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemPackageSubscriptionNormalBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only if view is the root of item_package_subscription_normal, since that
    // layout id selects the binding that is built.
    return (ItemPackageSubscriptionNormalBinding)bind(component, view, R.layout.item_package_subscription_normal);
  }
}
