/*
 * Shows the layout's progress bar while the view model's isLoading flag is true and hides it
 * otherwise. Setting the view model, or a change in that ObservableBoolean, ORs a bit into
 * mDirtyFlags and schedules a rebind. executeBindings then takes and clears the bits under the
 * lock, moves the listener to the current isLoading and writes the visibility. Bits: 0x1 isLoading
 * changed, 0x2 viewModel replaced, 0x4 full rebind.
 */
package co.drasalix.gallara.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import co.drasalix.gallara.BR;
import co.drasalix.gallara.R;
import co.drasalix.gallara.feature.quiz.simpleui.lannoza.LannoZaContentViewModel;

import com.google.android.material.appbar.AppBarLayout;

public class ActivityLannoZaContentBindingImpl extends ActivityLannoZaContentBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // These ids fill slots in the array that mapBindings returns. Slot 0 is the root and slot
        // 1 is the progress bar, which is found through its binding tag rather than an id, so
        // neither appears here.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appbar, 2);
        sViewsWithIds.put(R.id.toolbar, 3);
        sViewsWithIds.put(R.id.recycler_view, 4);
    }
    // views
    @NonNull
    private final ProgressBar mboundView1;

    public ActivityLannoZaContentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 is the slot count, one per mapped view, at indices 0 to 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityLannoZaContentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field: the isLoading observable, watched in slot 0.
        super(bindingComponent, root, 1
            , (AppBarLayout) bindings[2]
            , (RecyclerView) bindings[4]
            , (ConstraintLayout) bindings[0]
            , (Toolbar) bindings[3]
            );
        this.mboundView1 = (ProgressBar) bindings[1];
        // Clears the binding tags that mapBindings used to locate these views.
        this.mboundView1.setTag(null);
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Marks every expression dirty, so the first executeBindings pass evaluates them all.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // An assignment, not an OR. The full-rebind bit 0x4 alone is enough, because every
                // check in executeBindings masks with 0x7.
                mDirtyFlags = 0x4L;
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
        // Returns false for any id other than BR.viewModel, so generic callers can tell that the
        // variable is not in this layout. A value of the wrong type makes the cast throw
        // ClassCastException.
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((LannoZaContentViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable LannoZaContentViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // There is no equality check, so setting the same model again still marks it dirty and
            // rebinds.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelIsLoading((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelIsLoading(ObservableBoolean ViewModelIsLoading, int fieldId) {
        // ObservableBoolean.set reports its change with BR._all. Only that marks bit 0x1, and
        // returning true tells the base class that a rebind is needed.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock, so that bits a setter adds during this pass schedule
        // another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ObservableBoolean viewModelIsLoading = null;
        LannoZaContentViewModel viewModel = mViewModel;
        int viewModelIsLoadingViewGONEViewVISIBLE = 0;

        if ((dirtyFlags & 0x7L) != 0) {


                if (viewModel != null) {
                    // read viewModel.isLoading
                    viewModelIsLoading = viewModel.isLoading();
                }
                // Moves the slot-0 listener onto the current isLoading, or drops it when the view
                // model or its flag is null. A replaced view model therefore stops driving this
                // view.
                updateRegistration(0, viewModelIsLoading);

                boolean viewModelIsLoadingGet = false;
                // A null view model or null flag counts as not loading, so the bar ends up GONE.
                if (viewModelIsLoading != null) {
                    // read viewModel.isLoading.get()
                    viewModelIsLoadingGet = viewModelIsLoading.get();
                }
            if((dirtyFlags & 0x7L) != 0) {
                if(viewModelIsLoadingGet) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                viewModelIsLoadingViewGONEViewVISIBLE = ((viewModelIsLoadingGet) ? (View.VISIBLE) : (View.GONE));
        }
        if ((dirtyFlags & 0x7L) != 0) {
            this.mboundView1.setVisibility(viewModelIsLoadingViewGONEViewVISIBLE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
