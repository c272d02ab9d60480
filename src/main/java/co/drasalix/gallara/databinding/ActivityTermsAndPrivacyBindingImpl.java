/*
 * Binds the terms-and-privacy screen's layout to view references. A static table gives each view
 * with an id a slot, mapBindings fills a 21-entry array by that table with the root layout at slot
 * 0, and the private constructor hands the slots to the superclass in its parameter order. There
 * are no variables or observed fields, so invalidation only sets the dirty flag and
 * executeBindings clears it without touching any view.
 */
package co.drasalix.gallara.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import co.drasalix.gallara.R;

public class ActivityTermsAndPrivacyBindingImpl extends ActivityTermsAndPrivacyBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No included layouts, so mapBindings resolves every slot from sViewsWithIds alone.
        sIncludes = null;
        // Slot numbers are indices into the array built by mapBindings; they must stay unique and
        // below the 21 passed there, since slot 0 holds the root.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.textViewLogOut, 1);
        sViewsWithIds.put(R.id.left_guideline, 2);
        sViewsWithIds.put(R.id.right_guideline, 3);
        sViewsWithIds.put(R.id.textViewTitle, 4);
        sViewsWithIds.put(R.id.textViewDesc, 5);
        sViewsWithIds.put(R.id.terms_clickable, 6);
        sViewsWithIds.put(R.id.terms_checkable, 7);
        sViewsWithIds.put(R.id.check_terms_of_service, 8);
        sViewsWithIds.put(R.id.first_top_anchor, 9);
        sViewsWithIds.put(R.id.text_view_terms, 10);
        sViewsWithIds.put(R.id.first_bottom_anchor, 11);
        sViewsWithIds.put(R.id.first_arrow, 12);
        sViewsWithIds.put(R.id.privacy_clickable, 13);
        sViewsWithIds.put(R.id.privacy_checkable, 14);
        sViewsWithIds.put(R.id.check_privacy_policy, 15);
        sViewsWithIds.put(R.id.second_top_anchor, 16);
        sViewsWithIds.put(R.id.text_view_privacy, 17);
        sViewsWithIds.put(R.id.second_bottom_anchor, 18);
        sViewsWithIds.put(R.id.second_arrow, 19);
        sViewsWithIds.put(R.id.accept_button, 20);
    }

    public ActivityTermsAndPrivacyBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 21 is the slot count: 20 views with ids plus the root at index 0, so adding a view
        // to the table means raising it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private ActivityTermsAndPrivacyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observed local fields, which is why onFieldChange has nothing to
        // handle. Each cast pairs a slot with the superclass parameter of matching type; for
        // example R.id.accept_button was mapped to 20, so bindings[20] becomes the first argument,
        // a GallaraCommonButton.
        super(bindingComponent, root, 0
            , (co.drasalix.gallara.view.GallaraCommonButton) bindings[20]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ImageView) bindings[12]
            , (android.view.View) bindings[11]
            , (android.view.View) bindings[9]
            , (androidx.constraintlayout.widget.Guideline) bindings[2]
            , (android.view.View) bindings[14]
            , (android.view.View) bindings[13]
            , (androidx.constraintlayout.widget.Guideline) bindings[3]
            , (android.widget.ImageView) bindings[19]
            , (android.view.View) bindings[18]
            , (android.view.View) bindings[16]
            , (android.view.View) bindings[7]
            , (android.view.View) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[4]
            );
        // Drops the tag left on the root layout by inflation once its view has been mapped.
        this.constraintLayoutRoot.setTag(null);
        // Associates this binding with the root view so a later lookup from that view returns it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any non-zero value marks a rebind as pending; the initial all-ones value already
                // does so before the first call.
                mDirtyFlags = 0x1L;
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
            // The value is not stored, and true is returned for every variableId.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are read and reset under the lock, so hasPendingBindings reports false after
            // this runs until the next invalidateAll.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
