/*
 * Implements the school-selection binding by watching five observables of SelectSchoolViewModel
 * and pushing their values into the views. Changes arrive through onFieldChange, which sets one
 * bit per source in mDirtyFlags and asks for a rebind; setViewModel and invalidateAll set their
 * own bits the same way. executeBindings later takes and clears those bits and recomputes only the
 * expressions whose masks match. It then writes the title text, visibilities, click listeners,
 * list click gating and list data. A single OnClickListenerImpl is reused to forward clicks to
 * whichever model is current.
 */
package co.drasalix.gallara.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import co.drasalix.gallara.BR;
import co.drasalix.gallara.R;

public class ActivitySelectSchoolBindingImpl extends ActivitySelectSchoolBinding  {

    /**
     * No included layouts, so mapBindings has no nested bindings to create.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps ids of views that carry no expressions to slots 7 to 11 of the bindings array;
        // slots 0 to 6 are the views that carry binding tags in the layout.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.appbar, 7);
        sViewsWithIds.put(R.id.toolbar, 8);
        sViewsWithIds.put(R.id.scrollView, 9);
        sViewsWithIds.put(R.id.layoutScrollContent, 10);
        sViewsWithIds.put(R.id.viewAdjustSpace, 11);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    /**
     * rootLayout and titleView have no public field in the base class. They come from slots 0 and
     * 1, and titleView receives the computed title.
     */
    @NonNull
    private final android.widget.TextView titleView;
    // variables
    private OnClickListenerImpl viewModelClickListener;
    // dirty flags
    private long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * mapBindings walks the inflated hierarchy once and fills a 12-slot array, which the private
     * constructor then unpacks by index.
     */
    public ActivitySelectSchoolBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    /**
     * 5 is the number of observable slots, matching onFieldChange: 0 is selectedDistrict, 1 is
     * filteredData, 2 is isLoadFailed, 3 is isLoading and 4 is the view model itself.
     */
    private ActivitySelectSchoolBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 5
            , (com.google.android.material.appbar.AppBarLayout) bindings[7]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.ProgressBar) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (androidx.core.widget.NestedScrollView) bindings[9]
            , (androidx.appcompat.widget.Toolbar) bindings[8]
            , (android.view.View) bindings[11]
            );
        // Clears the tags that marked these bound views in the layout, once mapBindings has found
        // them.
        this.imageViewBack.setTag(null);
        this.layoutNoInternet.setTag(null);
        this.layoutOther.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleView = (android.widget.TextView) bindings[1];
        this.titleView.setTag(null);
        this.progressBar.setTag(null);
        this.recyclerView.setTag(null);
        // Attaches this binding to root so a later bind or lookup on that view returns this
        // instance.
        setRootTag(root);
        // Schedules the first full evaluation of every expression.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Returns true while any change bit is waiting for executeBindings, which resets the field
        // to 0.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only BR.viewModel is recognised; any other id returns false, signalling that the
        // variable does not belong to this layout.
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((co.drasalix.gallara.viewmodel.SelectSchoolViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable co.drasalix.gallara.viewmodel.SelectSchoolViewModel ViewModel) {
        // Slot 4 now observes the new model, so a whole-object change on it reaches
        // onChangeViewModel.
        updateRegistration(4, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x10 is in every mask, so the next pass re-reads every field of the new model.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Dispatches on the slot number given to updateRegistration. Returning true tells the base
        // class that a rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelSelectedDistrict((androidx.databinding.ObservableField<co.gallara.datamodel.model.account.District>) object, fieldId);
            case 1 :
                return onChangeViewModelFilteredData((androidx.databinding.ObservableList<co.gallara.datamodel.model.basic.Displayable>) object, fieldId);
            case 2 :
                return onChangeViewModelIsLoadFailed((androidx.databinding.ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeViewModelIsLoading((androidx.databinding.ObservableBoolean) object, fieldId);
            case 4 :
                return onChangeViewModel((co.drasalix.gallara.viewmodel.SelectSchoolViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelSelectedDistrict(androidx.databinding.ObservableField<co.gallara.datamodel.model.account.District> ViewModelSelectedDistrict, int fieldId) {
        // Only a whole-value change (BR._all) sets bit 0x1; any other field id returns false and
        // causes no rebind. The four handlers below follow the same pattern.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2 appears only in masks 0x3f and 0x32, so a list change redoes just the setDistricts
     * call.
     */
    private boolean onChangeViewModelFilteredData(androidx.databinding.ObservableList<co.gallara.datamodel.model.basic.Displayable> ViewModelFilteredData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4 feeds the no-internet visibility (mask 0x34) and the layoutOther visibility (mask
     * 0x3d).
     */
    private boolean onChangeViewModelIsLoadFailed(androidx.databinding.ObservableBoolean ViewModelIsLoadFailed, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x8 feeds the progress bar and list click gating (mask 0x38) and showOther (mask 0x3d).
     */
    private boolean onChangeViewModelIsLoading(androidx.databinding.ObservableBoolean ViewModelIsLoading, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * A whole-object notification from the model is treated the same as setViewModel, through bit
     * 0x10.
     */
    private boolean onChangeViewModel(co.drasalix.gallara.viewmodel.SelectSchoolViewModel ViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bits 0x1 to 0x20 say what changed, and each mask picks the expressions that depend on it.
     * Bits from 0x40 upward are set only on the local copy. They record which branch a condition
     * took, and they decide whether a dependent value must still be read. For example, 0x200
     * (district present) forces a read of isLoading for showOther, and 0x20000 (showOther true)
     * forces a read of isLoadFailed.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshots and clears under the lock, so a change that arrives while views are being
            // updated sets fresh bits and schedules another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Every read below is null-checked. With a null model, for example, the title becomes
        // profile_school_city, the progress bar, no-internet layout and layoutOther are GONE, and
        // the click listeners are cleared.
        co.drasalix.gallara.viewmodel.SelectSchoolViewModel viewModel = mViewModel;
        androidx.databinding.ObservableField<co.gallara.datamodel.model.account.District> viewModelSelectedDistrict = null;
        co.gallara.datamodel.model.account.District viewModelSelectedDistrictGet = null;
        boolean viewModelSelectedDistrictNotNull = false;
        boolean viewModelSelectedDistrictIsNull = false;
        java.lang.String titleText = null;
        androidx.databinding.ObservableList<co.gallara.datamodel.model.basic.Displayable> viewModelFilteredData = null;
        androidx.databinding.ObservableBoolean viewModelIsLoadFailed = null;
        boolean viewModelIsLoadFailedGet = false;
        int viewModelIsLoadFailedViewVISIBLEViewGONE = 0;
        androidx.databinding.ObservableBoolean viewModelIsLoading = null;
        boolean viewModelIsLoadingGet = false;
        int viewModelIsLoadingViewVISIBLEViewGONE = 0;
        boolean viewModelNotLoading = false;
        boolean showOther = false;
        boolean viewModelNotLoadFailed = false;
        int layoutOtherVisibility = 0;
        android.view.View.OnClickListener viewModelOnViewClickListener = null;

        if ((dirtyFlags & 0x3fL) != 0) {

            // Mask 0x3d covers every change except filteredData, because both the title and
            // showOther depend on the district.
            if ((dirtyFlags & 0x3dL) != 0) {
                if (viewModel != null) {
                    // read ViewModel.selectedDistrict
                    viewModelSelectedDistrict = viewModel.selectedDistrict;
                }
                // Points slot 0 at the current field so that later set() calls on it reach
                // onFieldChange.
                updateRegistration(0, viewModelSelectedDistrict);

                if (viewModelSelectedDistrict != null) {
                    // read ViewModel.selectedDistrict.get()
                    viewModelSelectedDistrictGet = viewModelSelectedDistrict.get();
                }

                // read (ViewModel.selectedDistrict.get()) != (null)
                viewModelSelectedDistrictNotNull = (viewModelSelectedDistrictGet) != (null);
                // Branch bit 0x200 means a district is present, which requires isLoading further
                // down; 0x100 means no district.
                if (viewModelSelectedDistrictNotNull) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }

                // Mask 0x31 leaves out loading changes, because the title depends only on the
                // district.
                if ((dirtyFlags & 0x31L) != 0) {
                    // read (ViewModel.selectedDistrict.get()) == (null)
                    viewModelSelectedDistrictIsNull = (viewModelSelectedDistrictGet) == (null);
                    // Branch bits 0x2000 and 0x1000 record the null test. With no district the
                    // title is profile_school_city, otherwise it is profile_school_name.
                    if (viewModelSelectedDistrictIsNull) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }

                    // read ViewModel.selectedDistrict.get() == null ? @string/profile_school_city : @string/profile_school_name
                    titleText = this.titleView.getResources().getString(viewModelSelectedDistrictIsNull ? R.string.profile_school_city : R.string.profile_school_name);
                }
            }
            // Only the list reference is read here. It is handed to BindingUtils.setDistricts at
            // the end.
            if ((dirtyFlags & 0x32L) != 0) {
                if (viewModel != null) {
                    // read ViewModel.filteredData
                    viewModelFilteredData = viewModel.filteredData;
                }
                updateRegistration(1, viewModelFilteredData);
            }
            if ((dirtyFlags & 0x34L) != 0) {
                if (viewModel != null) {
                    // read ViewModel.isLoadFailed
                    viewModelIsLoadFailed = viewModel.isLoadFailed;
                }
                updateRegistration(2, viewModelIsLoadFailed);

                if (viewModelIsLoadFailed != null) {
                    // read ViewModel.isLoadFailed.get()
                    viewModelIsLoadFailedGet = viewModelIsLoadFailed.get();
                }
                // Branch bits 0x80 and 0x40 record the isLoadFailed outcome. The no-internet
                // layout is VISIBLE only when the load failed.
                if (viewModelIsLoadFailedGet) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }

                // read ViewModel.isLoadFailed.get() ? View.VISIBLE : View.GONE
                viewModelIsLoadFailedViewVISIBLEViewGONE = viewModelIsLoadFailedGet ? View.VISIBLE : View.GONE;
            }
            // The listener object is created once and reused, and setValue swaps in the current
            // model. With a null model this block is skipped, so the three views get a null
            // listener.
            if ((dirtyFlags & 0x30L) != 0 && viewModel != null) {
                if (this.viewModelClickListener == null) {
                    this.viewModelClickListener = new OnClickListenerImpl();
                }
                viewModelOnViewClickListener = this.viewModelClickListener.setValue(viewModel);
            }
            // isLoading drives the progress bar visibility, and its inverse gates clicks on the
            // list and feeds showOther.
            if ((dirtyFlags & 0x38L) != 0) {
                if (viewModel != null) {
                    // read ViewModel.isLoading
                    viewModelIsLoading = viewModel.isLoading;
                }
                updateRegistration(3, viewModelIsLoading);

                if (viewModelIsLoading != null) {
                    // read ViewModel.isLoading.get()
                    viewModelIsLoadingGet = viewModelIsLoading.get();
                }
                if (viewModelIsLoadingGet) {
                        dirtyFlags |= 0x8000L;
                }
                else {
                        dirtyFlags |= 0x4000L;
                }

                // read ViewModel.isLoading.get() ? View.VISIBLE : View.GONE
                viewModelIsLoadingViewVISIBLEViewGONE = viewModelIsLoadingGet ? View.VISIBLE : View.GONE;
                // read !ViewModel.isLoading.get()
                viewModelNotLoading = !viewModelIsLoadingGet;
            }
        }
        // Second path to isLoading. If only the district changed (bit 0x1), mask 0x38 did not
        // match and isLoading is still unread, yet showOther needs !isLoading. The inner 0x38 test
        // sets the branch bits only when the earlier block also ran.
        if ((dirtyFlags & 0x200L) != 0) {
            if (viewModel != null) {
                // read ViewModel.isLoading
                viewModelIsLoading = viewModel.isLoading;
            }
            updateRegistration(3, viewModelIsLoading);

            if (viewModelIsLoading != null) {
                // read ViewModel.isLoading.get()
                viewModelIsLoadingGet = viewModelIsLoading.get();
            }
            if ((dirtyFlags & 0x38L) != 0) {
                if (viewModelIsLoadingGet) {
                        dirtyFlags |= 0x8000L;
                }
                else {
                        dirtyFlags |= 0x4000L;
                }
            }

            // read !ViewModel.isLoading.get()
            viewModelNotLoading = !viewModelIsLoadingGet;
        }
        // showOther means a district is present and nothing is loading. For example, a district
        // with isLoading false gives true (0x20000), while no district gives false whatever the
        // loading state (0x10000).
        if ((dirtyFlags & 0x3dL) != 0) {
            // read (ViewModel.selectedDistrict.get() != null) ? !ViewModel.isLoading.get() : false
            showOther = viewModelSelectedDistrictNotNull ? viewModelNotLoading : false;
            if (showOther) {
                    dirtyFlags |= 0x20000L;
            }
            else {
                    dirtyFlags |= 0x10000L;
            }
        }
        // isLoadFailed is needed for layoutOther only when showOther is true. This covers passes
        // where mask 0x34 did not match, such as a change to the district alone.
        if ((dirtyFlags & 0x20000L) != 0) {
            if (viewModel != null) {
                // read ViewModel.isLoadFailed
                viewModelIsLoadFailed = viewModel.isLoadFailed;
            }
            updateRegistration(2, viewModelIsLoadFailed);

            if (viewModelIsLoadFailed != null) {
                // read ViewModel.isLoadFailed.get()
                viewModelIsLoadFailedGet = viewModelIsLoadFailed.get();
            }
            if ((dirtyFlags & 0x34L) != 0) {
                if (viewModelIsLoadFailedGet) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }

            // read !ViewModel.isLoadFailed.get()
            viewModelNotLoadFailed = !viewModelIsLoadFailedGet;
        }
        if ((dirtyFlags & 0x3dL) != 0) {
            // layoutOther is visible only when a district is present, nothing is loading and the
            // last load did not fail. For example, a district with loading false and load failed
            // true gives GONE.
            if (!showOther) {
                viewModelNotLoadFailed = false;
            }
            if (viewModelNotLoadFailed) {
                    dirtyFlags |= 0x800L;
            }
            else {
                    dirtyFlags |= 0x400L;
            }

            // read (showOther && !ViewModel.isLoadFailed.get()) ? View.VISIBLE : View.GONE
            layoutOtherVisibility = viewModelNotLoadFailed ? View.VISIBLE : View.GONE;
        }

        // All three views share one listener instance, or all three lose it together when the
        // model is null.
        if ((dirtyFlags & 0x30L) != 0) {
            this.imageViewBack.setOnClickListener(viewModelOnViewClickListener);
            this.layoutNoInternet.setOnClickListener(viewModelOnViewClickListener);
            this.layoutOther.setOnClickListener(viewModelOnViewClickListener);
        }
        if ((dirtyFlags & 0x34L) != 0) {
            // Runs only when isLoadFailed or the model changed, or on a full invalidate.
            this.layoutNoInternet.setVisibility(viewModelIsLoadFailedViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x3dL) != 0) {
            this.layoutOther.setVisibility(layoutOtherVisibility);
        }
        // Skipped on loading changes, because mask 0x31 omits bits 0x4 and 0x8.
        if ((dirtyFlags & 0x31L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, titleText);
        }
        // While loading, the progress bar is VISIBLE and setClickEnable receives false for the
        // list.
        if ((dirtyFlags & 0x38L) != 0) {
            this.progressBar.setVisibility(viewModelIsLoadingViewVISIBLEViewGONE);
            co.drasalix.gallara.util.BindingUtils.setClickEnable(this.recyclerView, viewModelNotLoading);
        }
        // Receives the list, or null when the model is null. It runs when the list reference or
        // the model changed and also on in-place list edits, through bit 0x2.
        if ((dirtyFlags & 0x32L) != 0) {
            co.drasalix.gallara.util.BindingUtils.setDistricts(this.recyclerView, viewModelFilteredData);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * The model that clicks are forwarded to. It is replaced on each rebind in which the model
         * or the full-invalidate bit changed.
         */
        private co.drasalix.gallara.viewmodel.SelectSchoolViewModel value;
        /**
         * Returns null for a null model, so the result can go straight to setOnClickListener and
         * clear it.
         */
        public OnClickListenerImpl setValue(co.drasalix.gallara.viewmodel.SelectSchoolViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards each click on any of the three views, together with the clicked view, to
            // the current model's onViewClick.
            this.value.onViewClick(arg0); 
        }
    }
}
