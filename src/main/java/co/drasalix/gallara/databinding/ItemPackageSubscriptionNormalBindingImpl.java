/*
 * Binds one subscription package to a card row. setPackageObj stores the package and sets dirty
 * bit 0x1, while invalidateAll sets bit 0x2 for a full rebind, so the mask 0x3 means any pending
 * change. executeBindings later takes a snapshot of the bits and clears them. It then reads the
 * package and writes the name, subtitle, price, period label, the visibility of an extra text view
 * and whether the card is clickable. The active flag decides where the price comes from: the paid
 * method's price when active, the package's own price otherwise.
 */
package co.drasalix.gallara.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import co.drasalix.gallara.BR;
import co.drasalix.gallara.R;
import co.drasalix.gallara.util.StringUtils;
import co.drasalix.gallara.util.UIUtils;
import co.gallara.datamodel.model.transaction.student.PaymentMethod;

public class ItemPackageSubscriptionNormalBindingImpl extends ItemPackageSubscriptionNormalBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Maps layout ids to slots in the array that mapBindings fills. Slots 7 to 12 are reached
        // only by id, while the lower child slots get their binding tags cleared in the
        // constructor instead.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.left_card_guideline, 7);
        sViewsWithIds.put(R.id.right_card_guideline, 8);
        sViewsWithIds.put(R.id.top_bg, 9);
        sViewsWithIds.put(R.id.bottom_bg, 10);
        sViewsWithIds.put(R.id.package_des_bottom_anchor, 11);
        sViewsWithIds.put(R.id.package_price_bottom_anchor, 12);
    }
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    private final TextView textView5;
    /**
     * Bitmask of pending work: 0x1 is the package variable and 0x2 a full invalidation; the higher
     * bits 0x4 to 0x80 are only ever set on the local copy inside executeBindings. It starts at -1
     * and the constructor's invalidateAll call resets it to 0x2.
     */
    private long mDirtyFlags = -1L;

    public ItemPackageSubscriptionNormalBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Thirteen slots cover the root at index 0 and twelve child views at 1 to 12, matching the
        // highest index 12 in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ItemPackageSubscriptionNormalBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (View) bindings[10]
            , (View) bindings[6]
            , (Guideline) bindings[7]
            , (TextView) bindings[2]
            , (View) bindings[11]
            , (TextView) bindings[1]
            , (TextView) bindings[3]
            , (View) bindings[12]
            , (TextView) bindings[4]
            , (Guideline) bindings[8]
            , (View) bindings[9]
            );
        // Views found through binding tags have those tags cleared once they are looked up; the
        // root then gets its own tag from setRootTag.
        this.card.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.textView5 = (TextView) bindings[5];
        this.textView5.setTag(null);
        this.packageDes.setTag(null);
        this.packageName.setTag(null);
        this.packagePrice.setTag(null);
        this.period.setTag(null);
        setRootTag(root);
        // Schedules the first full bind, so the views are filled from default values before any
        // package is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because a full rebind already covers the package bit.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // There are no included child bindings (sIncludes is null), so the dirty bits alone
            // decide the answer.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any other id returns false, so the caller can tell that this layout has no such
        // variable.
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
        // The field is written before the dirty bit is set, so the next executeBindings sees the
        // new package. notifyPropertyChanged tells observers of this binding about the change, and
        // requestRebind schedules the view update.
        this.mPackageObj = PackageObj;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.packageObj);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no observable field is registered and no change is ever
        // acted on.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The bits are read and zeroed under the same lock the setters use, so a change made
            // during this pass is not lost: it either lands in this pass or marks a new one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        co.gallara.datamodel.model.transaction.student.Package packageObj = mPackageObj;
            String packageObjSubName = null;
            String pricePostfixLabel = null;
            int periodVisibility = 0;
            String packageObjDisplayCurrency = null;
            PaymentMethod packageObjPaidMethod = null;
            String packageName = null;
            boolean cardClickable = false;
            float packageObjPaidMethodPrice = 0;
            boolean packageObjActive = false;
            int textView5Visibility = 0;
            float packageObjPrice = 0;
            boolean packageObjConsumable = false;
            String packagePriceText = null;

        // Runs when the package changed or everything was invalidated. With a null package every
        // read below keeps its default: no text, inactive and not consumable.
        if ((dirtyFlags & 0x3L) != 0) {

                if (packageObj != null) {
                    // read packageObj.subName
                    packageObjSubName = packageObj.getSubName();
                    // read packageObj.active
                    packageObjActive = packageObj.isActive();
                    // read packageObj.consumable
                    packageObjConsumable = packageObj.isConsumable();
                    // read packageObj.name
                    packageName = packageObj.getName();
                    // read packageObj.displayCurrency
                    packageObjDisplayCurrency = packageObj.getDisplayCurrency();
                }
            if((dirtyFlags & 0x3L) != 0) {
                // An active package sets 0x80 so the paid method's price is read below; an
                // inactive one sets 0x40 so the package's own price is read instead.
                if(packageObjActive) {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x4L;
                        dirtyFlags |= 0x40L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(packageObjConsumable) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }

                // read StringUtils.getPricePostfixLabel(packageObj)
                pricePostfixLabel = StringUtils.getPricePostfixLabel(packageObj);

            // read packageObjActive ? View.VISIBLE : View.GONE
            textView5Visibility = ((packageObjActive) ? (View.VISIBLE) : (View.GONE));
            // read packageObjActive==false
            cardClickable = ((packageObjActive) == (false));
            // read packageObjConsumable ? View.GONE : View.VISIBLE
            periodVisibility = ((packageObjConsumable) ? (View.GONE) : (View.VISIBLE));
        }
        // Example: an inactive package with price 9.5 sets 0x40, so packageObjPrice becomes 9.5
        // and packageObjPaidMethodPrice stays 0.
        if ((dirtyFlags & 0x40L) != 0) {

                if (packageObj != null) {
                    // read packageObj.price
                    packageObjPrice = packageObj.getPrice();
                }
        }
        if ((dirtyFlags & 0x80L) != 0) {

                if (packageObj != null) {
                    // read packageObj.paidMethod
                    packageObjPaidMethod = packageObj.getPaidMethod();
                }
                // With no paid method the price stays 0, so an active package without one is
                // formatted as 0 in its currency.
                if (packageObjPaidMethod != null) {
                    // read packageObj.paidMethod.price
                    packageObjPaidMethodPrice = packageObjPaidMethod.getPrice();
                }
        }

        // With no package, both inputs are defaults: formatPrice receives a null currency and 0.
        if ((dirtyFlags & 0x3L) != 0) {

                // active packages show the price of the paid method
                packagePriceText = UIUtils.formatPrice(packageObjDisplayCurrency, ((packageObjActive) ? (packageObjPaidMethodPrice) : (packageObjPrice)));
        }
        if ((dirtyFlags & 0x3L) != 0) {

                // The card is clickable only while the package is inactive. textView5 is visible
                // only while it is active, and the period label is hidden for consumable packages.
                card.setClickable(cardClickable);

                textView5.setVisibility(textView5Visibility);

                TextViewBindingAdapter.setText(this.packageDes, packageObjSubName);

                TextViewBindingAdapter.setText(this.packageName, packageName);

                TextViewBindingAdapter.setText(this.packagePrice, packagePriceText);

                TextViewBindingAdapter.setText(this.period, pricePostfixLabel);

                this.period.setVisibility(periodVisibility);
        }
    }
}
