/*
 * Binds a TutorOpenQuestionViewModel to the open question screen, watching three observables: the
 * model itself, its isListEmpty flag and its isDropDownShowing flag. setViewModel and the change
 * callbacks record what changed as bits in mDirtyFlags, and requestRebind schedules
 * executeBindings. That method snapshots and clears the mask under the lock, reads only the values
 * whose bits are set, and pushes them into the empty view, the notification drop-down, the list
 * and the refresh layout. Clicks on the notification area and the drop-down come back through
 * _internalCallbackOnClick and are forwarded to the model.
 */
package co.drasalix.gallara.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import co.drasalix.gallara.BR;
import co.drasalix.gallara.R;

public class FragmentTutorOpenQuestionBindingImpl extends FragmentTutorOpenQuestionBinding implements co.drasalix.gallara.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Indexes 6 to 10 are views known only by id. Slots 0 to 5 hold the views this binding
        // writes to, whose tags the constructor clears.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.appbar, 6);
        sViewsWithIds.put(R.id.toolbar, 7);
        sViewsWithIds.put(R.id.title, 8);
        sViewsWithIds.put(R.id.notification_hint, 9);
        sViewsWithIds.put(R.id.bell, 10);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;
    /**
     * Each listener wraps this object together with a source id, so a click calls
     * _internalCallbackOnClick with that id.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback12;
    @Nullable
    private final android.view.View.OnClickListener mCallback11;
    @NonNull
    private final co.drasalix.gallara.view.DropDownListNotification mboundView5;

    public FragmentTutorOpenQuestionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 11 is the array length, covering indexes 0 through 10.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private FragmentTutorOpenQuestionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observable slots: 0 for the model, 1 for isListEmpty and 2 for
        // isDropDownShowing, matching the cases in onFieldChange.
        super(bindingComponent, root, 3
            , (com.google.android.material.appbar.AppBarLayout) bindings[6]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.LinearLayout) bindings[0]
            , (co.drasalix.gallara.view.ListEmptyStateView) bindings[3]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[9]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[2]
            , (android.widget.TextView) bindings[8]
            , (androidx.appcompat.widget.Toolbar) bindings[7]
            );
        this.coordinatorLayout.setTag(null);
        this.emptyView.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView5 = (co.drasalix.gallara.view.DropDownListNotification) bindings[5];
        this.mboundView5.setTag(null);
        this.recyclerView.setTag(null);
        this.swipeRefreshLayout.setTag(null);
        setRootTag(root);
        // listeners
        mCallback12 = new co.drasalix.gallara.generated.callback.OnClickListener(this, 2);
        mCallback11 = new co.drasalix.gallara.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 marks the expressions that depend on nothing, namely the click listeners.
                // Every mask tested in executeBindings (0x3f, 0x39, 0x23, 0x25, 0x29, 0x20)
                // contains 0x20, so this one bit forces every view update.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // A nonzero mask means setViewModel, a change callback or invalidateAll has set a bit
            // that executeBindings has not yet cleared.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the BR.viewModel id is accepted, and a null variable still goes through
        // setViewModel. Any other id returns false and changes nothing.
        if (BR.viewModel == variableId) {
            setViewModel((co.drasalix.gallara.viewmodel.TutorOpenQuestionViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable co.drasalix.gallara.viewmodel.TutorOpenQuestionViewModel ViewModel) {
        // Registering slot 0 points change listening at the new model, or drops it when the model
        // is null. This is what lets later isLoading and isAllDataLoaded notifications reach
        // onChangeViewModel.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Only bit 0x1 is set. The masks containing it (0x39, 0x23, 0x25, 0x29) re-read every
            // value taken from the model, and the 0x23 and 0x25 branches also re-register the new
            // model's two observable booleans.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration. Returning true tells the library
        // the change matters and a rebind should follow; false drops the notification.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((co.drasalix.gallara.viewmodel.TutorOpenQuestionViewModel) object, fieldId);
            case 1 :
                return onChangeViewModelIsListEmpty((androidx.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeViewModelIsDropDownShowing((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(co.drasalix.gallara.viewmodel.TutorOpenQuestionViewModel ViewModel, int fieldId) {
        // BR._all means the whole model changed, so the broad bit 0x1 is set. isLoading (0x8) and
        // isAllDataLoaded (0x10) get their own bits, so a change to isLoading alone re-runs only
        // the updates whose masks contain 0x8, which are 0x39 and 0x29. Any other property returns
        // false and triggers no rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.isLoading) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == BR.isAllDataLoaded) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsListEmpty(androidx.databinding.ObservableBoolean ViewModelIsListEmpty, int fieldId) {
        // An ObservableBoolean reports each set with BR._all, so this test catches every change.
        // Bit 0x2 feeds only the empty view's visibility.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsDropDownShowing(androidx.databinding.ObservableBoolean ViewModelIsDropDownShowing, int fieldId) {
        // As with isListEmpty, every set arrives as BR._all. Bit 0x4 reaches only the drop-down's
        // notification state, through mask 0x25.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }



    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        int viewModelIsListEmptyViewVISIBLEViewGONE = 0;

        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelIsDropDownShowingGet = false;
        // Reading the field once means the whole pass uses a single model, even if setViewModel is
        // called while it runs.
        co.drasalix.gallara.viewmodel.TutorOpenQuestionViewModel viewModel = mViewModel;
        boolean viewModelIsAllDataLoaded = false;
        androidx.databinding.ObservableBoolean viewModelIsListEmpty = null;
        androidx.databinding.ObservableBoolean viewModelIsDropDownShowing = null;
        boolean viewModelIsListEmptyGet = false;
        boolean viewModelIsLoading = false;

        synchronized(this) {
            // The mask is copied and reset under the lock. A change that arrives while views are
            // being updated sets fresh bits and leads to another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // 0x3f covers bits 0 to 5, which are all the flags that can be set from outside this
        // method.
        if ((dirtyFlags & 0x3fL) != 0) {


                // Example: when only isLoading changes, the mask is 0x8. Since 0x8 & 0x39 is
                // nonzero, both getters are read, while 0x8 & 0x23 is zero, so the empty view is
                // left alone.
                if ((dirtyFlags & 0x39L) != 0) {
                        // With a null model both values keep their false defaults, and those
                        // defaults are what reach the list and the refresh layout.
                        if (viewModel != null) {
                            // read viewModel.isAllDataLoaded
                            viewModelIsAllDataLoaded = viewModel.getIsAllDataLoaded();
                            // read viewModel.isLoading
                            viewModelIsLoading = viewModel.getIsLoading();
                        }
                }
                if ((dirtyFlags & 0x23L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.isListEmpty
                            viewModelIsListEmpty = viewModel.isListEmpty;
                        }
                        // Re-registering slot 1 on each pass ties listening to whatever
                        // isListEmpty object the current model holds. A null model unregisters it.
                        updateRegistration(1, viewModelIsListEmpty);


                        if (viewModelIsListEmpty != null) {
                            // read viewModel.isListEmpty.get()
                            viewModelIsListEmptyGet = viewModelIsListEmpty.get();
                        }
                    if((dirtyFlags & 0x23L) != 0) {
                        if(viewModelIsListEmptyGet) {
                                dirtyFlags |= 0x80L;
                        }
                        else {
                                dirtyFlags |= 0x40L;
                        }
                    }


                    // read viewModel.isListEmpty.get() ? View.VISIBLE : View.GONE
                    viewModelIsListEmptyViewVISIBLEViewGONE = ((viewModelIsListEmptyGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }
                if ((dirtyFlags & 0x25L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.isDropDownShowing
                            viewModelIsDropDownShowing = viewModel.isDropDownShowing;
                        }
                        // Slot 2 is re-registered the same way, so listening follows the current
                        // model's isDropDownShowing object.
                        updateRegistration(2, viewModelIsDropDownShowing);


                        if (viewModelIsDropDownShowing != null) {
                            // read viewModel.isDropDownShowing.get()
                            androidxDatabindingViewDataBindingSafeUnboxViewModelIsDropDownShowingGet = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsDropDownShowing.get());
                        }
                }
        }
        // This runs when the model, its isListEmpty flag or the 0x20 flag changed.
        if ((dirtyFlags & 0x23L) != 0) {

            this.emptyView.setVisibility(viewModelIsListEmptyViewVISIBLEViewGONE);
        }
        // The listeners never change, so they are installed only on a full invalidation.
        if ((dirtyFlags & 0x20L) != 0) {

            this.mboundView1.setOnClickListener(mCallback11);
            this.mboundView5.setOnClickListener(mCallback12);
        }
        if ((dirtyFlags & 0x25L) != 0) {

            // Passes the drop-down flag, which stays false when the model or its observable is
            // null.
            co.drasalix.gallara.util.BindingUtils.setShowNotification(this.mboundView5, androidxDatabindingViewDataBindingSafeUnboxViewModelIsDropDownShowingGet);
        }
        if ((dirtyFlags & 0x39L) != 0) {

            // The list receives both flags together, so a change to either bit 0x8 or bit 0x10
            // re-runs this call.
            co.drasalix.gallara.util.BindingUtils.setIsAllLoaded(this.recyclerView, viewModelIsAllDataLoaded, viewModelIsLoading);
        }
        if ((dirtyFlags & 0x29L) != 0) {

            // The refresh layout depends only on isLoading, so mask 0x29 leaves out the
            // isAllDataLoaded bit 0x10.
            co.drasalix.gallara.util.BindingUtils.setRefresh(this.swipeRefreshLayout, viewModelIsLoading);
        }
    }
    // Source 1 is the notification area (mboundView1), source 2 the drop-down (mboundView5)
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // In both cases the model is read at click time, and a click that arrives while no model
        // is set does nothing.
        switch(sourceId) {
            case 1: {
                // viewModel
                co.drasalix.gallara.viewmodel.TutorOpenQuestionViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                            viewModel.notificationCenter();
                }
                break;
            }
            case 2: {
                // viewModel
                co.drasalix.gallara.viewmodel.TutorOpenQuestionViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                            viewModel.onDropDownClick();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): viewModel.isListEmpty
        flag 2 (0x4L): viewModel.isDropDownShowing
        flag 3 (0x8L): viewModel.isLoading
        flag 4 (0x10L): viewModel.isAllDataLoaded
        flag 5 (0x20L): null
        flag 6 (0x40L): viewModel.isListEmpty.get() ? View.VISIBLE : View.GONE
        flag 7 (0x80L): viewModel.isListEmpty.get() ? View.VISIBLE : View.GONE
    flag mapping end*/
}
