/*
 * Renders one Package as a featured subscription card. Views are resolved once by mapBindings into
 * a 17-slot array: six are found only by id through sViewsWithIds, and the rest are found through
 * their binding slots. setPackageObj and invalidateAll only mark dirty bits and request a rebind.
 * executeBindings then reads the package, derives labels, a formatted price and visibility values,
 * and writes all bound views in one pass. Bits above 0x3 are set and read within a single
 * executeBindings call, mainly to choose between the paid-method price and the package's own
 * price.
 */
package co.drasalix.gallara.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import co.drasalix.gallara.BR;
import co.drasalix.gallara.R;

public class ItemPackageSubscriptionFeaturedBindingImpl extends ItemPackageSubscriptionFeaturedBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
  static {
    sViewsWithIds.put(R.id.left_card_guideline, 11);
    sViewsWithIds.put(R.id.right_card_guideline, 12);
    sViewsWithIds.put(R.id.left_label_guideline, 13);
    sViewsWithIds.put(R.id.top_bg, 14);
    sViewsWithIds.put(R.id.bottom_bg, 15);
    sViewsWithIds.put(R.id.package_explanation_bottom_anchor, 16);
  }
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
  /**
   * Slots 4, 7 and 8 receive bound values but have no public field. Slot 4 follows the
   * time-limited flag, 7 shows the discount expiry text, and 8 follows the active flag.
   */
  @NonNull
  private final android.view.View mboundView4;
  @NonNull
  private final android.widget.TextView mboundView7;
  @NonNull
  private final android.widget.TextView mboundView8;

  public ItemPackageSubscriptionFeaturedBindingImpl(
      @Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // Slot 0 is the root, slots 1 to 10 carry binding expressions, and 11 to 16 come from
    // sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
  }
  private ItemPackageSubscriptionFeaturedBindingImpl(
      androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Public fields take slots in constructor order: billingDuration 6, bottomBg 15, card 10,
    // discountLabel 9, leftCardGuideline 11, leftLabelGuideline 13, packageExplanation 2,
    // packageExplanationBottomAnchor 16, packageName 1, packagePrice 5, priceDesc 3,
    // rightCardGuideline 12, topBg 14.
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[6]
        , (android.view.View) bindings[15]
        , (android.view.View) bindings[10]
        , (android.widget.TextView) bindings[9]
        , (androidx.constraintlayout.widget.Guideline) bindings[11]
        , (androidx.constraintlayout.widget.Guideline) bindings[13]
        , (android.widget.TextView) bindings[2]
        , (android.view.View) bindings[16]
        , (android.widget.TextView) bindings[1]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[3]
        , (androidx.constraintlayout.widget.Guideline) bindings[12]
        , (android.view.View) bindings[14]
        );
    // Only views that carry bindings get their tags reset; the id-only views from sViewsWithIds
    // are left untouched.
    this.billingDuration.setTag(null);
    this.card.setTag(null);
    this.discountLabel.setTag(null);
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView4 = (android.view.View) bindings[4];
    this.mboundView4.setTag(null);
    this.mboundView7 = (android.widget.TextView) bindings[7];
    this.mboundView7.setTag(null);
    this.mboundView8 = (android.widget.TextView) bindings[8];
    this.mboundView8.setTag(null);
    this.packageExplanation.setTag(null);
    this.packageName.setTag(null);
    this.packagePrice.setTag(null);
    this.priceDesc.setTag(null);
    setRootTag(root);
    // Schedules the first pass, so a card with no package still shows the null-package defaults.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Replacing rather than OR-ing drops pending bits, and 0x2 alone triggers the full
      // recompute.
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Other variable ids return false. A value that is not a Package makes the cast throw
    // ClassCastException.
    if (BR.packageObj == variableId) {
      setPackageObj((co.gallara.datamodel.model.transaction.student.Package) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setPackageObj(@Nullable co.gallara.datamodel.model.transaction.student.Package PackageObj) {
    this.mPackageObj = PackageObj;
    synchronized(this) {
      // Bit 0x1 is enough for executeBindings to recompute every derived value from the new
      // package.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.packageObj);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Flags are taken and cleared under the lock, so a setPackageObj during this pass sets fresh
    // bits for another rebind.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String packageObjSubName = null;
    boolean packageObjIsTimeLimited = false;
    java.lang.String packageObjDisplayCurrency = null;
    co.gallara.datamodel.model.transaction.student.PaymentMethod packageObjPaidMethod = null;
    float packageObjPaidMethodPrice = 0f;
    java.lang.String msgContent = null;
    java.lang.String packageObjExpiredAt = null;
    java.lang.String uiUtilsGetDiscountExpireTimeFromNowPackageObjExpiredAt = null;
    float packageObjPrice = 0f;
    boolean packageObjIsActive = false;
    boolean packageObjIsConsumable = false;
    java.lang.String stringPackagePostfix = null;
    java.lang.String packageObjName = null;
    // Read once so every view in this pass comes from the same package, even if setPackageObj runs
    // meanwhile.
    co.gallara.datamodel.model.transaction.student.Package packageObj = mPackageObj;
    java.lang.String stringUtilsGetPricePrefixLabelPackageObj = null;
    int packageObjIsActiveViewGoneViewVisible = 0;
    int packageObjIsTimeLimitedViewGoneViewVisible = 0;
    int isEmptyViewGoneViewVisible = 0;
    int packageObjIsConsumableIsGoneView = 0;

    // Bits 0x1 or 0x2 mean new data or a full refresh. Everything derived below, including the
    // 0x800/0x400 price choice, happens only then.
    if ((dirtyFlags & 0x3L) != 0) {
      // For a null package the strings stay null and all three flags stay false.
      if (packageObj != null) {
        // read packageObj.subName
        packageObjSubName = packageObj.getSubName();
        // read packageObj.isTimeLimited()
        packageObjIsTimeLimited = packageObj.isTimeLimited();
        // read packageObj.isActive()
        packageObjIsActive = packageObj.isActive();
        // read packageObj.isConsumable()
        packageObjIsConsumable = packageObj.isConsumable();
        // read packageObj.name
        packageObjName = packageObj.getName();
        // read packageObj.displayCurrency
        packageObjDisplayCurrency = packageObj.getDisplayCurrency();
        // read packageObj.expiredAt
        packageObjExpiredAt = packageObj.getExpiredAt();
      }
      if((dirtyFlags & 0x3L) != 0) {
        if(packageObjIsTimeLimited) {
            dirtyFlags |= 0x200L;
        }
        else {
            dirtyFlags |= 0x100L;
        }
      }
      // the active branch selects which price (0x800L paid method, 0x400L package) is read below
      if((dirtyFlags & 0x3L) != 0) {
        if(packageObjIsActive) {
            dirtyFlags |= 0x8L;
            dirtyFlags |= 0x800L;
        }
        else {
            dirtyFlags |= 0x4L;
            dirtyFlags |= 0x400L;
        }
      }
      if((dirtyFlags & 0x3L) != 0) {
        if(packageObjIsConsumable) {
            dirtyFlags |= 0x80L;
        }
        else {
            dirtyFlags |= 0x40L;
        }
      }

        // read co.drasalix.gallara.util.StringUtils.getPromoteMsg(packageObj)
        msgContent = co.drasalix.gallara.util.StringUtils.getPromoteMsg(packageObj);
        // read co.drasalix.gallara.util.StringUtils.getPricePrefixLabel(packageObj)
        stringUtilsGetPricePrefixLabelPackageObj = co.drasalix.gallara.util.StringUtils.getPricePrefixLabel(packageObj);
        // read co.drasalix.gallara.util.StringUtils.getPricePostfixLabel(packageObj)
        stringPackagePostfix = co.drasalix.gallara.util.StringUtils.getPricePostfixLabel(packageObj);
        // These values are computed even for a null package, and the StringUtils helpers and the
        // expiry helper also receive null in that case, so they must accept it. A time-limited
        // package shows slots 4 and 7, and an active one shows slot 8.
        packageObjIsTimeLimitedViewGoneViewVisible = packageObjIsTimeLimited ? android.view.View.VISIBLE : android.view.View.GONE;
        packageObjIsActiveViewGoneViewVisible = packageObjIsActive ? android.view.View.VISIBLE : android.view.View.GONE;
        // The mapping is inverted here: a consumable package hides billingDuration, while a
        // non-consumable or null package shows it.
        packageObjIsConsumableIsGoneView = packageObjIsConsumable ? android.view.View.GONE : android.view.View.VISIBLE;
        // read co.drasalix.gallara.util.UIUtils.getDiscountExpireTimeFromNow(packageObj.expiredAt)
        uiUtilsGetDiscountExpireTimeFromNowPackageObjExpiredAt = co.drasalix.gallara.util.UIUtils.getDiscountExpireTimeFromNow(packageObjExpiredAt);

        // read android.text.TextUtils.isEmpty(co.drasalix.gallara.util.StringUtils.getPricePrefixLabel(packageObj))
        boolean androidTextTextUtilsIsEmptyMsgContentPrefix = android.text.TextUtils.isEmpty(stringUtilsGetPricePrefixLabelPackageObj);

        if(androidTextTextUtilsIsEmptyMsgContentPrefix) {
            dirtyFlags |= 0x20L;
        }
        else {
            dirtyFlags |= 0x10L;
        }
        // An empty or null prefix label hides priceDesc; for example "" gives GONE, and any
        // non-empty text gives VISIBLE.
        isEmptyViewGoneViewVisible = androidTextTextUtilsIsEmptyMsgContentPrefix ? android.view.View.GONE : android.view.View.VISIBLE;
    }

    // Reached only for an active package. If paidMethod is null the price stays 0f, so the card
    // shows formatPrice(currency, 0f).
    if ((dirtyFlags & 0x800L) != 0) {
        if (packageObj != null) {
            // read packageObj.paidMethod
            packageObjPaidMethod = packageObj.getPaidMethod();
        }
        if (packageObjPaidMethod != null) {
            // read packageObj.paidMethod.price
            packageObjPaidMethodPrice = packageObjPaidMethod.getPrice();
        }
    }
    // Reached only for an inactive package, including a null one, whose price then stays 0f.
    if ((dirtyFlags & 0x400L) != 0) {
        if (packageObj != null) {
            // read packageObj.price
            packageObjPrice = packageObj.getPrice();
        }
    }

    java.lang.String packagePriceText = null;
    if ((dirtyFlags & 0x3L) != 0) {

        // This tests the same flag that chose 0x800 or 0x400, so the price read above is the one
        // formatted here. For example, an active package whose paid method costs 9.99 shows 9.99,
        // not the package's own price.
        if (packageObjIsActive) {

            packagePriceText = co.drasalix.gallara.util.UIUtils.formatPrice(packageObjDisplayCurrency, packageObjPaidMethodPrice);
        }
        else {
            packagePriceText = co.drasalix.gallara.util.UIUtils.formatPrice(packageObjDisplayCurrency, packageObjPrice);
        }
    }
    if ((dirtyFlags & 0x3L) != 0) {
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.billingDuration, stringPackagePostfix);
        this.billingDuration.setVisibility(packageObjIsConsumableIsGoneView);
        // Active packages make the card non-clickable; inactive and null packages leave it
        // clickable.
        this.card.setClickable(!packageObjIsActive);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.discountLabel, msgContent);
        // Slot 4 and the expiry text at slot 7 share one visibility value, so they appear and
        // disappear together.
        this.mboundView4.setVisibility(packageObjIsTimeLimitedViewGoneViewVisible);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, uiUtilsGetDiscountExpireTimeFromNowPackageObjExpiredAt);
        this.mboundView7.setVisibility(packageObjIsTimeLimitedViewGoneViewVisible);
        this.mboundView8.setVisibility(packageObjIsActiveViewGoneViewVisible);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.packageExplanation, packageObjSubName);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.packageName, packageObjName);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.packagePrice, packagePriceText);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.priceDesc, stringUtilsGetPricePrefixLabelPackageObj);
        // Uses the same prefix label that was just set as text, so the view is never visible while
        // empty.
        this.priceDesc.setVisibility(isEmptyViewGoneViewVisible);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
