/*
 * Binds a package to a token pack card by writing its formatted price and its question quota into
 * two text views. setPackageObj sets dirty bit 0x1 and invalidateAll sets 0x2. executeBindings
 * takes a snapshot of both bits, clears them, and on either one recomputes both texts. The other
 * views are only located and passed to the base class; nothing is written to them here.
 */
package co.drasalix.gallara.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import co.drasalix.gallara.BR;
import co.drasalix.gallara.R;
import co.drasalix.gallara.util.UIUtils;

public class ItemPackageTokenPackBindingImpl extends ItemPackageTokenPackBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slots 3 to 6 are found by id. Price and quota sit at slots 2 and 1 and are found through
        // binding tags, which the constructor then clears.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.card_view, 3);
        sViewsWithIds.put(R.id.bg_image, 4);
        sViewsWithIds.put(R.id.quota_label, 5);
        sViewsWithIds.put(R.id.card, 6);
    }
    @NonNull
    private final LinearLayout rootLayout;
    private long mDirtyFlags = -1L;

    public ItemPackageTokenPackBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: the root at 0 and six child views at 1 to 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ItemPackageTokenPackBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[4]
            , (View) bindings[6]
            , (CardView) bindings[3]
            , (TextView) bindings[2]
            , (TextView) bindings[1]
            , (TextView) bindings[5]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.price.setTag(null);
        this.quota.setTag(null);
        setRootTag(root);
        // Triggers the first bind, so both texts are set from default values until a package
        // arrives.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the bits, because one full rebind covers the package bit as well.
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
        // Any other id returns false, so the caller can tell the variable does not belong to this
        // layout.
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
            // Set under the same lock that executeBindings uses to read and clear the bits, so
            // this change is not lost.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.packageObj);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so nothing observable is registered.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        String formattedPrice = null;
        String questionQuotaText = null;
        co.gallara.datamodel.model.transaction.student.Package packageObj = mPackageObj;
        int packageObjQuestionQuota = 0;
            String packageObjDisplayCurrency = null;
            float packageObjPrice = 0;

        // A null package leaves the currency null, the price 0 and the quota 0, so the quota text
        // becomes "0". Example: a quota of 25 yields "25", and a price of 12.0 goes to formatPrice
        // together with the package's currency.
        if ((dirtyFlags & 0x3L) != 0) {

                if (packageObj != null) {
                    // read packageObj.displayCurrency
                    packageObjDisplayCurrency = packageObj.getDisplayCurrency();
                    // read packageObj.price
                    packageObjPrice = packageObj.getPrice();
                    // read packageObj.questionQuota
                    packageObjQuestionQuota = packageObj.getQuestionQuota();
                }

                // read UIUtils.formatPrice(packageObj.getDisplayCurrency(), packageObj.getPrice())
                formattedPrice = UIUtils.formatPrice(packageObjDisplayCurrency, packageObjPrice);
                // read String.valueOf(packageObj.getQuestionQuota())
                questionQuotaText = String.valueOf(packageObjQuestionQuota);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Views are written only after every value is computed, so both texts come from the
            // same snapshot of the package.
            TextViewBindingAdapter.setText(this.price, formattedPrice);
            TextViewBindingAdapter.setText(this.quota, questionQuotaText);
        }
    }
}
