/*
 * Backs the rate option item, where the root GeniusButton is the only mapped view and the view
 * model is the only variable. setVariable routes BR.viewModel to setViewModel. onFieldChange
 * routes change events for local field 0 to onChangeViewModel, which sets dirty bit 0x1 on a
 * BR._all notice, and executeBindings clears the flags without writing to the button.
 */
package co.drasalix.gallara.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import co.drasalix.gallara.BR;
import co.drasalix.gallara.viewmodel.VelteLinViewModel;

public class ItemRateOptionBindingImpl extends ItemRateOptionBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public ItemRateOptionBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // A single slot, because the root view itself is the option button.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private ItemRateOptionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves observable slot 0, the one onFieldChange handles.
        super(bindingComponent, root, 1
            , (co.drasalix.gallara.view.GeniusButton) bindings[0]
            );
        this.optionButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-refresh bit, and 0x1 belongs to the view model.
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
        // Only BR.viewModel is accepted; other ids return false, and a value that is not a
        // VelteLinViewModel fails the cast.
        if (BR.viewModel == variableId) {
            setViewModel((VelteLinViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable VelteLinViewModel ViewModel) {
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the view model; any other slot is ignored and reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((VelteLinViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(VelteLinViewModel ViewModel, int fieldId) {
        switch (fieldId) {
            // Only the whole-object notice BR._all counts: a change to a single property returns
            // false and leaves the flags alone, while a true result tells the base class a rebind
            // is needed.
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The pass only consumes the flags and writes no button property.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
