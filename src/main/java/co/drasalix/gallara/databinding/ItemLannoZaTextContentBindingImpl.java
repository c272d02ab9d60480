/*
 * Concrete binding that keeps the TextView's text size in step with the fontsize variable.
 * setFontsize and invalidateAll set bits in mDirtyFlags and request a rebind. executeBindings
 * later takes and clears those bits under the object's lock and applies the unboxed size if either
 * bit is set. The lock is held only around reads and writes of the flags, so setters called from
 * other threads do not lose bits.
 */
package co.drasalix.gallara.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import co.drasalix.gallara.BR;

public class ItemLannoZaTextContentBindingImpl extends ItemLannoZaTextContentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;

    public ItemLannoZaTextContentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The layout has one bound view and no includes or id-only views, so mapBindings returns a
        // one-element array whose slot 0 is the root TextView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private ItemLannoZaTextContentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[0]
            );
        this.textView.setTag(null);
        setRootTag(root);
        // Forces a first pass, so a size is applied even if setFontsize is never called; a null
        // fontsize at that point yields size 0.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing because 0x2 is the full-rebind bit. The executeBindings
                // mask 0x3 already covers it, so an earlier fontsize bit is not needed.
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
        if (BR.fontsize == variableId) {
            setFontsize((java.lang.Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFontsize(@Nullable java.lang.Integer Fontsize) {
        this.mFontsize = Fontsize;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.fontsize);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing the bits inside the lock means a setter called while this pass runs sets
            // its bit again and schedules a fresh rebind, so the change is not lost.
            mDirtyFlags = 0;
        }
        java.lang.Integer fontsize = mFontsize;
        int fontsizeViewDataBindingSafeUnboxFontsize = 0;

        if ((dirtyFlags & 0x3L) != 0) {
                // read ViewDataBinding.safeUnbox(fontsize)
                fontsizeViewDataBindingSafeUnboxFontsize = androidx.databinding.ViewDataBinding.safeUnbox(fontsize);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setTextSize(this.textView, (float) fontsizeViewDataBindingSafeUnboxFontsize);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): fontsize
        flag 1 (0x2L): null
    flag mapping end*/
}
