/*
 * Fills a billing history row from a BillingDetailActivity.BillingDetailViewModel. The constructor
 * finds eight views once, clears their lookup tags and marks everything dirty. setViewModel and
 * invalidateAll record what changed as bits in mDirtyFlags and ask for a rebind. executeBindings
 * later takes and clears those bits under the object's lock and writes only the affected texts.
 * Bit 0x1 stands for the view model and bit 0x2 for a full refresh, which also covers the fixed
 * status label.
 */
package co.drasalix.gallara.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import co.drasalix.gallara.BR;
import co.drasalix.gallara.R;
import co.drasalix.gallara.feature.payment.billinghistory.BillingDetailActivity;

public class ItemBillingHistoryPlanBindingImpl extends ItemBillingHistoryPlanBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only divider and click_area are found by their ids, at slots 6 and 7; the other views
        // are found by binding tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.divider, 6);
        sViewsWithIds.put(R.id.click_area, 7);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    private final android.widget.TextView paymentStatusView;

    public ItemBillingHistoryPlanBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ItemBillingHistoryPlanBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots map as title 1, price 2, date 3, status 4, payment status 5, divider 6, click area
        // 7, with the root at 0; the local field count of 0 means no observable values are
        // watched.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[7]
            , (android.widget.TextView) bindings[3]
            , (android.view.View) bindings[6]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[1]
            );
        this.date.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.paymentStatusView = (android.widget.TextView) bindings[5];
        this.paymentStatusView.setTag(null);
        this.price.setTag(null);
        this.status.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces any earlier bits with the full-refresh bit alone, so the next pass
                // rewrites every view, including the label that depends on no variable.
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

    /**
     * Returns true only for BR.viewModel; any other id is ignored and reported as false, and a
     * value of another type makes the cast throw ClassCastException.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((BillingDetailActivity.BillingDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable BillingDetailActivity.BillingDetailViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Listeners hear of the property change before the rebind is queued; only the 0x1 bit is
        // added, so the fixed status label is not rewritten.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable field is registered, so changes inside the view model object never trigger
        // a rebind; setViewModel must be called again.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the flags together under the lock means a change made while this
        // pass runs sets fresh bits and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelGetPurchaseDateDateResourcesGetStringCommonDate = null;
        java.lang.String viewModelGetPurchaseDate = null;
        java.lang.String viewModelGetPackageName = null;
        java.lang.String stringPlus2 = null;
        int viewModelGetStatusColor = 0;
        java.lang.String viewModelGetPriceStatusResourcesGetStringPaymentTotalPrice = null;
        java.lang.String viewModelGetPrice = null;
        co.drasalix.gallara.feature.payment.billinghistory.BillingDetailActivity.BillingDetailViewModel viewModel = mViewModel;
        java.lang.String viewModelGetPaymentStatus = null;
        java.lang.String stringPlus3 = null;

        // Example: after setViewModel alone the flags are 0x1; 0x1 & 0x3 is nonzero, so this block
        // reads the model, while 0x1 & 0x2 is zero and the status label below is skipped.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null view model every getter value stays at its default, null text and a
                // status colour of 0, yet the date and price texts are still rebuilt from their
                // resource prefixes.
                if (viewModel != null) {
                    // read viewModel.getPackageName()
                    viewModelGetPackageName = viewModel.getPackageName();
                    // read viewModel.getPurchaseDate()
                    viewModelGetPurchaseDate = viewModel.getPurchaseDate();
                    // read viewModel.getStatusColor()
                    viewModelGetStatusColor = viewModel.getStatusColor();
                    // read viewModel.getPaymentStatus()
                    viewModelGetPaymentStatus = viewModel.getPaymentStatus();
                    // read viewModel.getPrice()
                    viewModelGetPrice = viewModel.getPrice();
                }


                // read @string/common_date
                viewModelGetPurchaseDateDateResourcesGetStringCommonDate = this.date.getResources().getString(R.string.common_date);
                // read (@string/common_date) + (": ") + (viewModel.getPurchaseDate())
                stringPlus2 = viewModelGetPurchaseDateDateResourcesGetStringCommonDate + ": " + viewModelGetPurchaseDate;
                // read @string/payment_total_price
                viewModelGetPriceStatusResourcesGetStringPaymentTotalPrice = this.price.getResources().getString(R.string.payment_total_price);
                // read (@string/payment_total_price) + (": ") + (viewModel.getPrice())
                stringPlus3 = viewModelGetPriceStatusResourcesGetStringPaymentTotalPrice + ": " + viewModelGetPrice;
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.date, stringPlus2);
            // paymentStatusView shows the model's status text and colour, while the public status
            // field holds only the fixed label.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.paymentStatusView, viewModelGetPaymentStatus);
            this.paymentStatusView.setTextColor(viewModelGetStatusColor);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.price, stringPlus3);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, viewModelGetPackageName);
        }
        if ((dirtyFlags & 0x2L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.status, this.status.getResources().getString(R.string.billing_history_status) + ": ");
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
