/*
 * Keeps three views in step with a VelteLinViewModel by watching three observables: isLoading in
 * slot 0, the model itself in slot 1 and currentPage in slot 2. Each qualifying change
 * notification sets a bit in mDirtyFlags and returns true, so a rebind is requested.
 * executeBindings then re-reads the model's fields, re-registers those observables and updates
 * only the views whose bits are set. Clicks on the action view are forwarded to the model's
 * onViewClicked.
 */
package co.drasalix.gallara.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import co.drasalix.gallara.BR;
import co.drasalix.gallara.R;

/**
 * Binds the rate-session screen to a VelteLinViewModel. The progress bar follows isLoading, and
 * the title's visibility and the action button's text follow currentPage.
 */
public class ActivityVelteLinBindingImpl extends ActivityVelteLinBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the toolbar and content views are looked up by id, in slots 4 and 5. Slots 0 to 3
        // hold the coordinator root, the title, the action and the progress bar.
        sViewsWithIds.put(R.id.toolbar, 4);
        sViewsWithIds.put(R.id.content, 5);
    }
    // views
    @NonNull
    private final android.widget.ProgressBar mboundView3;
    // listeners
    private OnClickListenerImpl mViewModelOnViewClickedAndroidViewViewOnClickListener;

    public ActivityVelteLinBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityVelteLinBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of observable slots used by updateRegistration and onFieldChange.
        super(bindingComponent, root, 3
            , (android.widget.TextView) bindings[2]
            , (android.widget.FrameLayout) bindings[5]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (android.widget.TextView) bindings[1]
            , (androidx.appcompat.widget.Toolbar) bindings[4]
            );
        this.action.setTag(null);
        this.coordinatorLayout.setTag(null);
        // The progress bar has no public field, so it is kept privately for the isLoading
        // visibility update.
        this.mboundView3 = (android.widget.ProgressBar) bindings[3];
        this.mboundView3.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the full-refresh bit, included in every mask in executeBindings, so the
                // first pass sets all three views.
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
            setViewModel((co.drasalix.gallara.viewmodel.VelteLinViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable co.drasalix.gallara.viewmodel.VelteLinViewModel ViewModel) {
        // Registering in slot 1 moves the listener from the previous model to this one; passing
        // null unregisters it.
        updateRegistration(1, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The slot number tells which observable fired: 0 is isLoading, 1 is the model, 2 is
        // currentPage. Any other slot is ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelIsLoading((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeViewModel((co.drasalix.gallara.viewmodel.VelteLinViewModel) object, fieldId);
            case 2 :
                return onChangeViewModelCurrentPage((androidx.databinding.ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelIsLoading(androidx.databinding.ObservableBoolean ViewModelIsLoading, int fieldId) {
        // Only a whole-object change counts. ObservableBoolean.set reports that kind, so toggling
        // isLoading sets bit 0x1.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(co.drasalix.gallara.viewmodel.VelteLinViewModel ViewModel, int fieldId) {
        // Property-specific notifications from the model return false and cause no rebind. Fields
        // the layout reads are refreshed only through their own observables or a whole-model
        // change.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCurrentPage(androidx.databinding.ObservableInt ViewModelCurrentPage, int fieldId) {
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Taking and clearing the flags under the lock lets a notification during this pass
            // schedule a new rebind rather than be dropped.
            mDirtyFlags = 0;
        }
        boolean viewModelIsLoadingGet = false;
        androidx.databinding.ObservableInt viewModelCurrentPage = null;
        co.drasalix.gallara.viewmodel.VelteLinViewModel viewModel = mViewModel;
        androidx.databinding.ObservableBoolean viewModelIsLoading = null;
        int viewModelCurrentPageOneViewINVISIBLEViewVISIBLE = 0;
        android.view.View.OnClickListener viewModelOnViewClickedAndroidViewViewOnClickListener = null;
        boolean viewModelCurrentPageOne = false;
        int viewModelIsLoadingViewVISIBLEViewGONE = 0;
        java.lang.String viewModelCurrentPageOneVelteLinReminderModalBtnViewTutorratingPrivateCommentSave = null;
        int viewModelCurrentPageInt1 = 0;

        // 0xf covers any of the four bits, and the inner masks split the work. 0xa (model or full
        // refresh) feeds the listener, 0xb adds isLoading for the progress bar, and 0xe adds
        // currentPage for the title and button text.
        if ((dirtyFlags & 0xfL) != 0) {


                if ((dirtyFlags & 0xaL) != 0) {
                        if (viewModel != null) {
                            // read viewModel::onViewClicked
                            viewModelOnViewClickedAndroidViewViewOnClickListener = (((mViewModelOnViewClickedAndroidViewViewOnClickListener == null) ? (mViewModelOnViewClickedAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mViewModelOnViewClickedAndroidViewViewOnClickListener).setValue(viewModel));
                        }
                }
                if ((dirtyFlags & 0xbL) != 0) {

                        if (viewModel != null) {
                            // read viewModel.isLoading
                            viewModelIsLoading = viewModel.isLoading;
                        }
                        // Re-registering on every pass keeps slot 0 watching the current model's
                        // isLoading, so replacing the model or its field does not leave the old
                        // observable wired up.
                        updateRegistration(0, viewModelIsLoading);

                        if (viewModelIsLoading != null) {
                            // read viewModel.isLoading.get()
                            viewModelIsLoadingGet = viewModelIsLoading.get();
                        }
                        if((dirtyFlags & 0xbL) != 0) {
                            if(viewModelIsLoadingGet) {
                                    dirtyFlags |= 0x20L;
                            }
                            else {
                                    dirtyFlags |= 0x10L;
                            }
                        }


                        // read viewModel.isLoading.get() ? View.VISIBLE : View.GONE
                        viewModelIsLoadingViewVISIBLEViewGONE = ((viewModelIsLoadingGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }
                // Example: setting currentPage to 1 fires slot 2, and bit 0x4 matches 0xe. The
                // title becomes INVISIBLE and the action reads rate_session_reminder_modal_btn.
                // Any other page, including 0 when the model or field is null, shows the title and
                // uses tutorrating_private_comment_save.
                if ((dirtyFlags & 0xeL) != 0) {

                        if (viewModel != null) {
                            // read viewModel.currentPage
                            viewModelCurrentPage = viewModel.currentPage;
                        }
                        updateRegistration(2, viewModelCurrentPage);

                        if (viewModelCurrentPage != null) {
                            // read viewModel.currentPage.get()
                            viewModelCurrentPageInt1 = viewModelCurrentPage.get();
                        }


                        // read viewModel.currentPage.get() == 1
                        viewModelCurrentPageOne = (viewModelCurrentPageInt1) == (1);
                    if((dirtyFlags & 0xeL) != 0) {
                        if(viewModelCurrentPageOne) {
                                dirtyFlags |= 0x80L;
                                dirtyFlags |= 0x200L;
                        }
                        else {
                                dirtyFlags |= 0x40L;
                                dirtyFlags |= 0x100L;
                        }
                    }


                        // read viewModel.currentPage.get() == 1 ? View.INVISIBLE : View.VISIBLE
                        viewModelCurrentPageOneViewINVISIBLEViewVISIBLE = ((viewModelCurrentPageOne) ? (android.view.View.INVISIBLE) : (android.view.View.VISIBLE));
                        // read viewModel.currentPage.get() == 1 ? @string/rate_session_reminder_modal_btn : @string/tutorrating_private_comment_save
                        viewModelCurrentPageOneVelteLinReminderModalBtnViewTutorratingPrivateCommentSave = ((viewModelCurrentPageOne) ? (action.getResources().getString(R.string.rate_session_reminder_modal_btn)) : (action.getResources().getString(R.string.tutorrating_private_comment_save)));
                }
        }
        // A null model leaves the listener null, so the action view stops handling clicks.
        if ((dirtyFlags & 0xaL) != 0) {

            this.action.setOnClickListener(viewModelOnViewClickedAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.action, viewModelCurrentPageOneVelteLinReminderModalBtnViewTutorratingPrivateCommentSave);
            this.title.setVisibility(viewModelCurrentPageOneViewINVISIBLEViewVISIBLE);
        }
        // Example: isLoading.set(true) sets 0x1, which matches only mask 0xb, so just the progress
        // bar turns VISIBLE. false makes it GONE, and a null model or field reads as false.
        if ((dirtyFlags & 0xbL) != 0) {

            this.mboundView3.setVisibility(viewModelIsLoadingViewVISIBLEViewGONE);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private co.drasalix.gallara.viewmodel.VelteLinViewModel value;
        /**
         * One instance is reused and retargeted on each pass. A null target returns null, so no
         * listener is set.
         */
        public OnClickListenerImpl setValue(co.drasalix.gallara.viewmodel.VelteLinViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onViewClicked(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
