/*
 * Shows a BlockedTutor's profile picture and user name in a row of the item_block_tutors layout.
 * setData or invalidateAll set a bit in mDirtyFlags and request a rebind. executeBindings then
 * copies and clears the bits under the lock and, when either bit is set, reads the two values and
 * writes them to the views. The more icon is found but never bound to data.
 */
package co.drasalix.gallara.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import co.drasalix.gallara.BR;
import co.drasalix.gallara.R;

public class ItemBlockTutorsBindingImpl extends ItemBlockTutorsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the more icon is found by id, at slot 3; avatar and username are found by binding
        // tags at slots 1 and 2, and the root sits at slot 0.
        sViewsWithIds.put(R.id.more, 3);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public ItemBlockTutorsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemBlockTutorsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        // Clearing the tags drops the markers mapBindings relied on.
        this.imageViewAvatar.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.textViewUsername.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Both bits lead to the same block in executeBindings, so 0x2 here and 0x1 from
                // setData cause the same work.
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

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.data is accepted; any other id returns false and leaves the binding unchanged.
        if (BR.data == variableId) {
            setData((co.gallara.datamodel.model.account.BlockedTutor) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setData(@Nullable co.gallara.datamodel.model.account.BlockedTutor Data) {
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.data);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable field is registered, so edits to the BlockedTutor object show only after
        // setData is called again.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        co.gallara.datamodel.model.account.BlockedTutor data = mData;
        java.lang.String dataProfilePic = null;
        java.lang.String dataUserName = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null tutor leaves both values null, and those nulls are still passed to both
                // setters below.
                if (data != null) {
                    // read data.getProfilePic()
                    dataProfilePic = data.getProfilePic();
                    // read data.getUserName()
                    dataUserName = data.getUserName();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The avatar is set through BindingUtils.setCircledImageUrl with the profile picture
            // string rather than through a plain ImageView setter.
            co.drasalix.gallara.util.BindingUtils.setCircledImageUrl(this.imageViewAvatar, dataProfilePic);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewUsername, dataUserName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): null
    flag mapping end*/
}
