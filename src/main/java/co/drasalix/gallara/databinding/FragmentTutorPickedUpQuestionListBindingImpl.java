/*
 * Binds a screen made of a swipe-refresh container, an empty-state view, a recycler list and a
 * drop-down notification view to a BaseTutorQListViewModel. setViewModel and the observable
 * callbacks routed through onFieldChange only set bits in mDirtyFlags and request a rebind.
 * executeBindings later takes and clears those bits under the instance lock and writes just the
 * views whose inputs changed. Bit 0x1 stands for the view model, 0x2 for isListEmpty, 0x4 for
 * isDropDownShowing, 0x8 for isLoading, 0x10 for isAllDataLoaded and 0x20 for a full invalidation.
 * Clicks on the drop-down view return through _internalCallbackOnClick to the view model.
 */
package co.drasalix.gallara.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import co.drasalix.gallara.BR;

public class FragmentTutorPickedUpQuestionListBindingImpl extends FragmentTutorPickedUpQuestionListBinding implements co.drasalix.gallara.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final co.drasalix.gallara.view.DropDownListNotification mboundView3;
    // variables
    @Nullable
    private final android.view.View.OnClickListener mCallback35;

    public FragmentTutorPickedUpQuestionListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills four slots from the layout: 0 is the swipe-refresh root, 1 the empty
        // view, 2 the recycler and 3 the drop-down view; there are no included layouts or id-only
        // views here.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentTutorPickedUpQuestionListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three observed local fields, matching the three cases in onFieldChange: the view model,
        // its isListEmpty and its isDropDownShowing.
        super(bindingComponent, root, 3
            , (co.drasalix.gallara.view.ListEmptyStateView) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[0]
            );
        this.emptyView.setTag(null);
        this.mboundView3 = (co.drasalix.gallara.view.DropDownListNotification) bindings[3];
        this.mboundView3.setTag(null);
        this.recyclerView.setTag(null);
        this.swipeRefreshLayout.setTag(null);
        setRootTag(root);
        // listeners
        mCallback35 = new co.drasalix.gallara.generated.callback.OnClickListener(this, 1);
        // Sets the full-invalidation bit so the first executeBindings writes every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is contained in every mask executeBindings tests (0x3f, 0x39, 0x23, 0x25,
                // 0x29, 0x20), so this one bit makes the next pass rewrite all views and reattach
                // the click listener.
                mDirtyFlags = 0x20L;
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
            setViewModel((co.drasalix.gallara.viewmodel.BaseTutorQListViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable co.drasalix.gallara.viewmodel.BaseTutorQListViewModel ViewModel) {
        // Observes the view model object itself as local field 0, so changes to its bindable
        // isLoading and isAllDataLoaded reach onChangeViewModel; a new model replaces the old
        // registration.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((co.drasalix.gallara.viewmodel.BaseTutorQListViewModel) object, fieldId);
            case 1 :
                return onChangeViewModelIsListEmpty((androidx.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeViewModelIsDropDownShowing((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(co.drasalix.gallara.viewmodel.BaseTutorQListViewModel ViewModel, int fieldId) {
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
            // isAllDataLoaded only reaches the recycler call (mask 0x39), not the spinner.
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsListEmpty(androidx.databinding.ObservableBoolean ViewModelIsListEmpty, int fieldId) {
        // ObservableBoolean reports its changes with BR._all, so that is the only id this handler
        // checks; returning true tells the base class the change needs a rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsDropDownShowing(androidx.databinding.ObservableBoolean ViewModelIsDropDownShowing, int fieldId) {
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
            // Copying and clearing the flags inside the lock means a change arriving while the
            // views are being written sets fresh bits and triggers another pass instead of being
            // lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelIsListEmptyViewVISIBLEViewGONE = 0;
        co.drasalix.gallara.viewmodel.BaseTutorQListViewModel viewModel = mViewModel;
        boolean viewModelIsAllDataLoaded = false;
        boolean viewModelIsDropDownShowingGet = false;
        boolean viewModelIsLoading = false;
        androidx.databinding.ObservableBoolean viewModelIsListEmpty = null;
        boolean viewModelIsListEmptyGet = false;
        androidx.databinding.ObservableBoolean viewModelIsDropDownShowing = null;

        // 0x3f covers every input bit; with none set, nothing is read from the model.
        if ((dirtyFlags & 0x3fL) != 0) {


            if ((dirtyFlags & 0x39L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.getIsAllDataLoaded()
                        viewModelIsAllDataLoaded = viewModel.getIsAllDataLoaded();
                        // read viewModel.getIsLoading()
                        viewModelIsLoading = viewModel.getIsLoading();
                    }
            }
            if ((dirtyFlags & 0x23L) != 0) {


                    // read viewModel.isListEmpty
                    viewModelIsListEmpty = viewModel != null ? viewModel.isListEmpty : null;
                    // Re-registers field 1 against whatever isListEmpty object the current model
                    // holds, so swapping models moves the listener and a null model leaves nothing
                    // observed.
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


                    // read viewModel.isDropDownShowing
                    viewModelIsDropDownShowing = viewModel != null ? viewModel.isDropDownShowing : null;
                    updateRegistration(2, viewModelIsDropDownShowing);


                    if (viewModelIsDropDownShowing != null) {
                        // read viewModel.isDropDownShowing.get()
                        viewModelIsDropDownShowingGet = viewModelIsDropDownShowing.get();
                    }
            }
        }
        // The empty view is shown only when isListEmpty reads true; a null model or null
        // isListEmpty keeps the default false and hides it with GONE.
        if ((dirtyFlags & 0x23L) != 0) {

            this.emptyView.setVisibility(viewModelIsListEmptyViewVISIBLEViewGONE);
        }
        // The callback object never changes, so it only needs attaching on a full invalidation.
        if ((dirtyFlags & 0x20L) != 0) {

            this.mboundView3.setOnClickListener(mCallback35);
        }
        if ((dirtyFlags & 0x25L) != 0) {

            co.drasalix.gallara.util.BindingUtils.setShowNotification(this.mboundView3, viewModelIsDropDownShowingGet);
        }
        if ((dirtyFlags & 0x39L) != 0) {

            // Both flags are passed together because a change to either one (bit 0x8 or 0x10)
            // reruns this call.
            co.drasalix.gallara.util.BindingUtils.setIsAllLoaded(this.recyclerView, viewModelIsAllDataLoaded, viewModelIsLoading);
        }
        if ((dirtyFlags & 0x29L) != 0) {

            // The spinner depends on isLoading alone; for example isLoading true sends true to
            // setRefresh, while a change only to isAllDataLoaded (bit 0x10) does not reach this
            // line.
            co.drasalix.gallara.util.BindingUtils.setRefresh(this.swipeRefreshLayout, viewModelIsLoading);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        co.drasalix.gallara.viewmodel.BaseTutorQListViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // mViewModel is read once into a local; when it is null the click does nothing.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




            viewModel.onDropDownClick();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
