/*
 * Gives typed access to the thirteen views of the item_package_subscription_featured layout, three
 * of them guidelines, plus one bindable Package. Callers obtain it from inflate or bind and pass a
 * Package to setPackageObj. The concrete subclass turns that package into names, prices, labels
 * and visibility on these views. View references are fixed in the constructor, and mPackageObj is
 * the only state that changes afterwards.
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

public abstract class ItemPackageSubscriptionFeaturedBinding extends ViewDataBinding {
  @NonNull
  public final TextView billingDuration;

  @NonNull
  public final View bottomBg;

  /**
   * Clickability follows the package: the Impl makes the card non-clickable while the package is
   * active.
   */
  @NonNull
  public final View card;

  /**
   * The Impl fills this from the package's promote message.
   */
  @NonNull
  public final TextView discountLabel;

  @NonNull
  public final Guideline leftCardGuideline;

  @NonNull
  public final Guideline leftLabelGuideline;

  @NonNull
  public final TextView packageExplanation;

  @NonNull
  public final View packageExplanationBottomAnchor;

  @NonNull
  public final TextView packageName;

  @NonNull
  public final TextView packagePrice;

  /**
   * The Impl hides this view when the price prefix label is null or empty.
   */
  @NonNull
  public final TextView priceDesc;

  @NonNull
  public final Guideline rightCardGuideline;

  @NonNull
  public final View topBg;

  /**
   * Null until setPackageObj runs; with null the Impl shows empty texts and formats a price from a
   * null currency and 0f.
   */
  @Bindable
  protected Package mPackageObj;

  protected ItemPackageSubscriptionFeaturedBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView billingDuration, View bottomBg, View card,
      TextView discountLabel, Guideline leftCardGuideline, Guideline leftLabelGuideline,
      TextView packageExplanation, View packageExplanationBottomAnchor, TextView packageName,
      TextView packagePrice, TextView priceDesc, Guideline rightCardGuideline, View topBg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.billingDuration = billingDuration;
    this.bottomBg = bottomBg;
    this.card = card;
    this.discountLabel = discountLabel;
    this.leftCardGuideline = leftCardGuideline;
    this.leftLabelGuideline = leftLabelGuideline;
    this.packageExplanation = packageExplanation;
    this.packageExplanationBottomAnchor = packageExplanationBottomAnchor;
    this.packageName = packageName;
    this.packagePrice = packagePrice;
    this.priceDesc = priceDesc;
    this.rightCardGuideline = rightCardGuideline;
    this.topBg = topBg;
  }

  /**
   * Implementations store the package, mark it dirty and schedule a rebind instead of updating the
   * views at once.
   */
  public abstract void setPackageObj(@Nullable Package packageObj);

  @Nullable
  public Package getPackageObj() {
    return mPackageObj;
  }

  @NonNull
  public static ItemPackageSubscriptionFeaturedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component; attachToRoot true adds the inflated card to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPackageSubscriptionFeaturedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.item_package_subscription_featured and returns the binding
    // the library maps to that id.
    return ViewDataBinding.<ItemPackageSubscriptionFeaturedBinding>inflateInternal(inflater, R.layout.item_package_subscription_featured, root, attachToRoot, component);
  }

  @NonNull
  public static ItemPackageSubscriptionFeaturedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPackageSubscriptionFeaturedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so layout params on the card's root element are not applied.
    return ViewDataBinding.<ItemPackageSubscriptionFeaturedBinding>inflateInternal(inflater, R.layout.item_package_subscription_featured, null, false, component);
  }

  public static ItemPackageSubscriptionFeaturedBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemPackageSubscriptionFeaturedBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of this layout, whose id picks the binding that is returned.
    return (ItemPackageSubscriptionFeaturedBinding)bind(component, view, R.layout.item_package_subscription_featured);
  }
}
