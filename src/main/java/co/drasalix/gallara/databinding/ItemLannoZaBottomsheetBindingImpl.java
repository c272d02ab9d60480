/*
 * Keeps the title text of a row in step with a LannoZa value. The constructor finds the root and
 * three id'd views through mapBindings, then marks the whole layout dirty. setData or
 * invalidateAll records a bit in mDirtyFlags and asks for a rebind. executeBindings later takes
 * and clears those bits under the object's lock and writes the name into textViewTitle. Only the
 * title is written; layout_2 and check are exposed but never set here.
 */
package co.drasalix.gallara.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import co.drasalix.gallara.BR;
import co.drasalix.gallara.R;

public class ItemLannoZaBottomsheetBindingImpl extends ItemLannoZaBottomsheetBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each view found by id gets a slot in the bindings array, and slot 0 is the root, so
        // these take 1 to 3 and mapBindings is given 4 slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout_2, 1);
        sViewsWithIds.put(R.id.textViewTitle, 2);
        sViewsWithIds.put(R.id.check, 3);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ItemLannoZaBottomsheetBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root once and fills the 4-slot array by the indices above; the private
        // constructor then casts each slot, so the indices there and here must match.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemLannoZaBottomsheetBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        // The root's tag, already read by mapBindings, is cleared; setRootTag then records this
        // binding on root.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs after the field initializer has set mDirtyFlags to all ones and replaces it with
        // 0x2, so the first pass writes the title even before setData is called, giving null text.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the whole-layout bit, and executeBindings tests 0x3, so this bit alone
                // rewrites the title. Example: 0x2 & 0x3 = 0x2, which is nonzero.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until executeBindings has run, and again after each setData
            // or invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Unknown ids return false and store nothing; a value of the wrong type for BR.data throws
        // ClassCastException at the cast.
        if (BR.data == variableId) {
            setData((co.gallara.datamodel.model.garvanix.LannoZa) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setData(@Nullable co.gallara.datamodel.model.garvanix.LannoZa Data) {
        this.mData = Data;
        // The OR keeps a pending 0x2 from invalidateAll, so both requests are served by one pass.
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Observers of this binding are told at once; the view itself changes only when the
        // scheduled pass runs.
        notifyPropertyChanged(BR.data);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked (the local field count passed up is 0), so no field
        // change can dirty this binding.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear happen under one lock, so a setData racing with this pass either
            // lands in this snapshot or leaves its bit for the next pass, and none is lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        co.gallara.datamodel.model.garvanix.LannoZa data = mData;
        if ((dirtyFlags & 0x3L) != 0) {
            String dataName = null;
            // A null data leaves dataName null.
            if (data != null) {
                dataName = data.getName();
            }
            // Passing a null name clears the title text rather than failing.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewTitle, dataName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
