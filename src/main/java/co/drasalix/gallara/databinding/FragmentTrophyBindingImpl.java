/*
 * Feeds a TrophyViewModel's observable trophyGroups list into the RecyclerView through
 * BindingUtils.setTrophyGroups. One local field, slot 0, is registered on the current list, so
 * changes to that list come back through onFieldChange. The dirty bits are 0x1 for a list change,
 * 0x2 from setViewModel, 0x4 from setIsAnimationRunning and 0x8 from invalidateAll.
 * executeBindings acts only on the mask 0xb, so a pass with only 0x4 set changes no view.
 */
package co.drasalix.gallara.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ObservableList;
import androidx.databinding.ViewDataBinding;

import co.drasalix.gallara.BR;
import co.drasalix.gallara.R;
import co.drasalix.gallara.util.BindingUtils;
import co.gallara.datamodel.model.trophy.TrophyGroup;

public class FragmentTrophyBindingImpl extends FragmentTrophyBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public FragmentTrophyBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private FragmentTrophyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1: slot 0 holds the trophyGroups list that updateRegistration
        // observes.
        super(bindingComponent, root, 1
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.recyclerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 falls inside the 0xb mask, so the first pass reads trophyGroups and pushes
                // it to the RecyclerView.
                mDirtyFlags = 0x8L;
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
        if (BR.viewModel == variableId) {
            setViewModel((co.drasalix.gallara.viewmodel.TrophyViewModel) variable);
        }
        else if (BR.isAnimationRunning == variableId) {
            // This cast unboxes the argument, so a null value for isAnimationRunning throws
            // NullPointerException.
            setIsAnimationRunning((boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable co.drasalix.gallara.viewmodel.TrophyViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    public void setIsAnimationRunning(boolean IsAnimationRunning) {
        this.mIsAnimationRunning = IsAnimationRunning;
        synchronized(this) {
            // 0x4 is outside the 0xb mask used in executeBindings, so this setter schedules a pass
            // that does not touch the RecyclerView.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.isAnimationRunning);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Only a notification carrying BR._all marks the list dirty and returns true; any
                // other field id returns false.
                if (fieldId == BR._all) {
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
            mDirtyFlags = 0;
        }
        co.drasalix.gallara.viewmodel.TrophyViewModel viewModel = mViewModel;
        ObservableList<TrophyGroup> viewModelTrophyGroups = null;
        // Example: setViewModel leaves 0x2, and 0x2 & 0xb = 0x2, so the list is read again. A list
        // change leaves 0x1, which is also inside the mask.
        if ((dirtyFlags & 0xbL) != 0) {
                if (viewModel != null) {
                    viewModelTrophyGroups = viewModel.trophyGroups;
                }
                // updateRegistration on slot 0 drops the observer on the previously registered
                // list and observes this one. Passing null when there is no view model only
                // unregisters.
                updateRegistration(0, viewModelTrophyGroups);
        }
        if ((dirtyFlags & 0xbL) != 0) {
            // When the view model or its trophyGroups is null, null is passed on to
            // setTrophyGroups.
            BindingUtils.setTrophyGroups(this.recyclerView, viewModelTrophyGroups);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.trophyGroups
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): isAnimationRunning
        flag 3 (0x8L): null
    flag mapping end*/
}
