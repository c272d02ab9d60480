/*
 * Shows one TrophyGroup as a header and a nested list. setTrophyGroup stores the group, sets a
 * dirty bit and requests a rebind. executeBindings later reads the group's name and trophy list
 * and writes them to the name TextView and, through BindingUtils.setTrophiesData, to the
 * RecyclerView. Bit 0x1 stands for trophyGroup and 0x2 for a whole-layout rebind, and both views
 * update whenever either is set.
 */
package co.drasalix.gallara.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import co.drasalix.gallara.BR;
import co.drasalix.gallara.R;

public class ItemTrophyGroupBindingImpl extends ItemTrophyGroupBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // name and recyclerView take slots 1 and 2 after the root at 0, so mapBindings is given 3
        // slots.
        sViewsWithIds.put(R.id.name, 1);
        sViewsWithIds.put(R.id.recyclerView, 2);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ItemTrophyGroupBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemTrophyGroupBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts must follow the slot order in sViewsWithIds; swapping ids there would hand the
        // wrong view to each cast.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Clears name's tag as well as the root's, after mapBindings has read them.
        this.name.setTag(null);
        setRootTag(root);
        // Overwrites the all-ones initial flags with 0x2, so the first pass pushes null text and a
        // null list if no group is set yet.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Other ids return false; a value of another type throws ClassCastException at the cast.
        if (BR.trophyGroup == variableId) {
            setTrophyGroup((co.gallara.datamodel.model.trophy.TrophyGroup) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setTrophyGroup(@Nullable co.gallara.datamodel.model.trophy.TrophyGroup TrophyGroup) {
        this.mTrophyGroup = TrophyGroup;
        synchronized(this) {
            // Example: flags of 0x2 from construction OR 0x1 give 0x3, and one pass then serves
            // both requests.
            mDirtyFlags |= 0x1L;
        }
        // Observers of this binding are told now, and the views change only when the pass runs.
        notifyPropertyChanged(BR.trophyGroup);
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
            // Snapshot and clear share the lock, so a group set during the pass keeps its bit for
            // the next one.
            mDirtyFlags = 0;
        }
        co.gallara.datamodel.model.trophy.TrophyGroup trophyGroup = mTrophyGroup;
        java.lang.String text = null;
        java.util.List<co.gallara.datamodel.model.trophy.Trophy> trophies = null;
        // A null group leaves both locals null, so the text is cleared and setTrophiesData
        // receives a null list.
        if ((dirtyFlags & 0x3L) != 0) {
                if (trophyGroup != null) { text = trophyGroup.getName(); trophies = trophyGroup.getTrophies(); }
        }
        // Uses the same mask as above, so the two views are always written together from one
        // snapshot.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.name, text);
            // The list goes through BindingUtils.setTrophiesData rather than a direct view setter.
            co.drasalix.gallara.util.BindingUtils.setTrophiesData(this.recyclerView, trophies);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): trophyGroup
        flag 1 (0x2L): null
    flag mapping end*/
}
