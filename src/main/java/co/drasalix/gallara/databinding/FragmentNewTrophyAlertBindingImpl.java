/*
 * Wires a NewTrophyAlertFragment's onViewClick to both the buttonCheck Button and the root
 * FrameLayout. setFragment sets dirty bit 0x1 and schedules a rebind, and the constructor's
 * invalidateAll sets 0x2. executeBindings clears the bits and, under the 0x3 mask, builds a method
 * reference to fragment.onViewClick, or null when there is no fragment. It sets that on both
 * views.
 */
package co.drasalix.gallara.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import co.drasalix.gallara.BR;

public class FragmentNewTrophyAlertBindingImpl extends FragmentNewTrophyAlertBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No view is found by id. The two slots, root 0 and button 1, are the views with binding
        // expressions.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public FragmentNewTrophyAlertBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 2 slots: the root FrameLayout and buttonCheck.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private FragmentNewTrophyAlertBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[1]
            );
        this.buttonCheck.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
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
        // Only BR.fragment is accepted; any other id returns false and changes nothing.
        if (BR.fragment == variableId) {
            setFragment((co.drasalix.gallara.fragment.NewTrophyAlertFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setFragment(@Nullable co.drasalix.gallara.fragment.NewTrophyAlertFragment Fragment) {
        this.mFragment = Fragment;
        synchronized(this) {
            // Bit 0x1 lies inside the 0x3 mask, so the next pass rebuilds the click listener.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.fragment);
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
            mDirtyFlags = 0;
        }
        co.drasalix.gallara.fragment.NewTrophyAlertFragment fragment = mFragment;
        View.OnClickListener fragmentOnViewClick = null;
        if ((dirtyFlags & 0x3L) != 0) {
                if (fragment != null) {
                    // A new listener object is made on each pass where the mask matches. A null
                    // fragment leaves both views without a click listener.
                    fragmentOnViewClick = fragment::onViewClick;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.buttonCheck.setOnClickListener(fragmentOnViewClick);
            // The root gets the same listener, so a click on the FrameLayout, as well as on the
            // button, reaches onViewClick.
            this.mboundView0.setOnClickListener(fragmentOnViewClick);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): fragment
        flag 1 (0x2L): null
    flag mapping end*/
}
