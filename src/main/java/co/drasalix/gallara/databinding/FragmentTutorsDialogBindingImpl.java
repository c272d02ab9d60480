/*
 * Binds the tutors dialog layout to a TutorViewModel and keeps the included bottom-loading binding
 * in step with it. setViewModel and five observed values (descriptionWhenPaid, the included
 * binding, state, viewState and hasPaid, local fields 0 to 4) set the low bits 0x1 through 0x40 in
 * mDirtyFlags. executeBindings snapshots those bits, reads the model, and writes the visibilities
 * of the buy button, no-quota panel, list and title plus the paid description text. Higher bits
 * 0x80 to 0x10000 are set only inside a pass to record which side of a condition was taken, and
 * every pass ends by running the included binding.
 */
package co.drasalix.gallara.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import co.drasalix.gallara.BR;

public class FragmentTutorsDialogBindingImpl extends FragmentTutorsDialogBinding implements co.drasalix.gallara.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Nine binding slots; view slot 1 (mboundView1) holds the fragment_base_bottom_loading
        // layout, whose binding is stored in slot 8.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(1
            , new String[] {"fragment_base_bottom_loading"}
            , new int[] {8}
            , new int[] {co.drasalix.gallara.R.layout.fragment_base_bottom_loading});
        sViewsWithIds = new android.util.SparseIntArray();
        // top_bar has an id but no expression, so it is located by id and stored in slot 7.
        sViewsWithIds.put(co.drasalix.gallara.R.id.top_bar, 7);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final android.widget.TextView mboundView5;
    // variables
    @Nullable
    private final android.view.View.OnClickListener mCallback70;

    public FragmentTutorsDialogBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentTutorsDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots map as 0 root, 1 inner layout, 2 title, 3 recycler, 4 no-quota panel, 5
        // description text, 6 buy button, 7 top bar, 8 included binding; five local fields are
        // observed, matching the cases of onFieldChange.
        super(bindingComponent, root, 5
            , (co.drasalix.gallara.view.GallaraCommonButton) bindings[6]
            , (co.drasalix.gallara.databinding.FragmentBaseBottomLoadingBinding) bindings[8]
            , (android.widget.LinearLayout) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[2]
            , (android.view.View) bindings[7]
            );
        this.buyPackage.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.noQuotaNonePaying.setTag(null);
        this.recyclerView.setTag(null);
        this.rootView.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        // listeners
        mCallback70 = new co.drasalix.gallara.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 is part of every mask used in executeBindings (0x7d, 0x61, 0x6c, 0x68,
                // 0x70, 0x60, 0x40), so all views are rewritten on the next pass.
                mDirtyFlags = 0x40L;
        }
        // The included binding is invalidated too so its views are rewritten in the same pass.
        included.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding counts as pending here because executeBindings
        // flushes it.
        if (included.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((co.drasalix.gallara.feature.qa.asking.TutorViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable co.drasalix.gallara.feature.qa.asking.TutorViewModel ViewModel) {
        // The model itself is not observed as a whole; only the observable values it returns are
        // registered in executeBindings, so replacing the model is signalled through bit 0x20.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the included layout uses the same lifecycle owner.
        included.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelDescriptionWhenPaid((androidx.databinding.ObservableField<android.text.SpannableStringBuilder>) object, fieldId);
            case 1 :
                // Changes in the included binding set bit 0x2, which keeps hasPendingBindings true
                // until the next pass; the included views themselves are refreshed by
                // executeBindingsOn.
                return onChangeIncluded((co.drasalix.gallara.databinding.FragmentBaseBottomLoadingBinding) object, fieldId);
            case 2 :
                return onChangeViewModelState((androidx.databinding.ObservableInt) object, fieldId);
            case 3 :
                return onChangeViewModelViewState((androidx.databinding.ObservableInt) object, fieldId);
            case 4 :
                return onChangeViewModelHasPaid((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelDescriptionWhenPaid(androidx.databinding.ObservableField<android.text.SpannableStringBuilder> ViewModelDescriptionWhenPaid, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIncluded(co.drasalix.gallara.databinding.FragmentBaseBottomLoadingBinding Included, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelState(androidx.databinding.ObservableInt ViewModelState, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelViewState(androidx.databinding.ObservableInt ViewModelViewState, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelHasPaid(androidx.databinding.ObservableBoolean ViewModelHasPaid, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock lets changes that arrive during the pass set new
            // bits and cause another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelStateGetValue = 0;
        int viewModelViewState = 0;
        boolean viewModelViewStateInt3 = false;
        int viewModelViewStateInt3ViewVISIBLEViewGONE = 0;
        co.drasalix.gallara.feature.qa.asking.TutorViewModel viewModel = mViewModel;
        int viewModelViewStateInt1ViewVISIBLEViewGONE = 0;
        android.text.SpannableStringBuilder viewModelDescriptionWhenPaidGet = null;
        boolean viewModelViewStateInt1 = false;
        boolean viewModelStateInt2 = false;
        boolean viewModelStateInt2ViewModelViewStateInt1BooleanFalse = false;
        int viewModelStateInt2ViewModelViewStateInt1BooleanFalseViewVISIBLEViewGONE = 0;
        boolean viewModelHasPaidGet = false;
        int viewModelHasPaidViewGONEViewVISIBLE = 0;
        androidx.databinding.ObservableField<android.text.SpannableStringBuilder> viewModelDescriptionWhenPaid = null;
        androidx.databinding.ObservableInt viewModelState = null;
        androidx.databinding.ObservableInt viewModelViewState1 = null;
        androidx.databinding.ObservableBoolean viewModelHasPaid = null;

        // 0x7d holds every bit that needs values from the model; 0x2 is absent because nothing
        // read here depends on the included binding.
        if ((dirtyFlags & 0x7dL) != 0) {


            if ((dirtyFlags & 0x61L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getDescriptionWhenPaid()
                        viewModelDescriptionWhenPaid = viewModel.getDescriptionWhenPaid();
                    }
                    // Rebinds field 0 to the current description holder; with no model it is null
                    // and the text is later set to null.
                    updateRegistration(0, viewModelDescriptionWhenPaid);


                    if (viewModelDescriptionWhenPaid != null) {
                        // read viewModel.getDescriptionWhenPaid().get()
                        viewModelDescriptionWhenPaidGet = viewModelDescriptionWhenPaid.get();
                    }
            }
            // 0x6c covers state, viewState, the model and full invalidation because the title
            // condition reads both state and viewState.
            if ((dirtyFlags & 0x6cL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getState()
                        viewModelState = viewModel.getState();
                    }
                    updateRegistration(2, viewModelState);


                    // With a null model or holder the state stays 0, which is not 2, so the title
                    // will be hidden.
                    if (viewModelState != null) {
                        // read viewModel.getState().get()
                        viewModelStateGetValue = viewModelState.get();
                    }


                    // read (viewModel.getState().get()) == (2)
                    viewModelStateInt2 = (viewModelStateGetValue) == (2);
                // 0x4000 marks state == 2 and is tested below to decide whether viewState must
                // still be read; 0x2000 marks the other branch.
                if((dirtyFlags & 0x6cL) != 0) {
                    if(viewModelStateInt2) {
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                    }
                }
            }
            if ((dirtyFlags & 0x68L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getViewState()
                        viewModelViewState1 = viewModel.getViewState();
                    }
                    // Registers field 3 on the current viewState holder so later changes to it
                    // mark bit 0x8.
                    updateRegistration(3, viewModelViewState1);


                    if (viewModelViewState1 != null) {
                        // read viewModel.getViewState().get()
                        viewModelViewState = viewModelViewState1.get();
                    }


                    // read (viewModel.getViewState().get()) == (1)
                    viewModelViewStateInt1 = (viewModelViewState) == (1);


                    // read (viewModel.getViewState().get()) == (3)
                    viewModelViewStateInt3 = (viewModelViewState) == (3);
                if((dirtyFlags & 0x68L) != 0) {
                    if(viewModelViewStateInt3) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }
                if((dirtyFlags & 0x68L) != 0) {
                    if(viewModelViewStateInt1) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }


                    // read (viewModel.getViewState().get()) == (3) ? View.VISIBLE : View.GONE
                    viewModelViewStateInt3ViewVISIBLEViewGONE = ((viewModelViewStateInt3) ? (android.view.View.VISIBLE) : (android.view.View.GONE));


                    // read (viewModel.getViewState().get()) == (1) ? View.VISIBLE : View.GONE
                    viewModelViewStateInt1ViewVISIBLEViewGONE = ((viewModelViewStateInt1) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0x70L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getHasPaid()
                        viewModelHasPaid = viewModel.getHasPaid();
                    }
                    updateRegistration(4, viewModelHasPaid);


                    if (viewModelHasPaid != null) {
                        // read viewModel.getHasPaid().get()
                        viewModelHasPaidGet = viewModelHasPaid.get();
                    }
                if((dirtyFlags & 0x70L) != 0) {
                    if(viewModelHasPaidGet) {
                            dirtyFlags |= 0x10000L;
                    }
                    else {
                            dirtyFlags |= 0x8000L;
                    }
                }


                    // read viewModel.getHasPaid().get() ? View.GONE : View.VISIBLE
                    viewModelHasPaidViewGONEViewVISIBLE = ((viewModelHasPaidGet) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
        }
        // the title depends on the view state only while the state is 2
        if ((dirtyFlags & 0x4000L) != 0) {

                // When only state changed (bit 0x4 alone) the 0x68 block was skipped, so viewState
                // is read here before the title is computed; for example state set to 2 while
                // viewState is already 1 still yields a visible title.
                if (viewModel != null) {
                    // read viewModel.getViewState()
                    viewModelViewState1 = viewModel.getViewState();
                }
                updateRegistration(3, viewModelViewState1);


                if (viewModelViewState1 != null) {
                    // read viewModel.getViewState().get()
                    viewModelViewState = viewModelViewState1.get();
                }


                // read (viewModel.getViewState().get()) == (1)
                viewModelViewStateInt1 = (viewModelViewState) == (1);
            if((dirtyFlags & 0x68L) != 0) {
                if(viewModelViewStateInt1) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }
        }
        // The title shows only when state is 2 and viewState is 1: state 2 with viewState 3 gives
        // GONE, and any state other than 2 gives GONE whatever viewState is.
        if ((dirtyFlags & 0x6cL) != 0) {

                // read (viewModel.getState().get()) == (2) ? (viewModel.getViewState().get()) == (1) : false
                viewModelStateInt2ViewModelViewStateInt1BooleanFalse = ((viewModelStateInt2) ? (viewModelViewStateInt1) : (false));
            if((dirtyFlags & 0x6cL) != 0) {
                if(viewModelStateInt2ViewModelViewStateInt1BooleanFalse) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }


                // read ((viewModel.getState().get()) == (2) ? (viewModel.getViewState().get()) == (1) : false) ? View.VISIBLE : View.GONE
                viewModelStateInt2ViewModelViewStateInt1BooleanFalseViewVISIBLEViewGONE = ((viewModelStateInt2ViewModelViewStateInt1BooleanFalse) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // The buy button hides once hasPaid is true; with hasPaid false, or no model at all, it
        // stays VISIBLE.
        if ((dirtyFlags & 0x70L) != 0) {

            this.buyPackage.setVisibility(viewModelHasPaidViewGONEViewVISIBLE);
        }
        // The listener is fixed, so it is attached only on a full invalidation.
        if ((dirtyFlags & 0x40L) != 0) {

            this.buyPackage.setOnClickListener(mCallback70);
        }
        if ((dirtyFlags & 0x60L) != 0) {

            // Passes the same view model on to the included binding whenever the model is replaced
            // or everything is invalidated.
            this.included.setViewModel(viewModel);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            // Writes the paid description through BindingUtils.setSpannable; with no model the
            // value passed is null.
            co.drasalix.gallara.util.BindingUtils.setSpannable(this.mboundView5, viewModelDescriptionWhenPaidGet);
        }
        // viewState picks one panel: 3 shows the no-quota panel and hides the list, 1 shows the
        // list and hides the panel, and any other value, such as 2, hides both.
        if ((dirtyFlags & 0x68L) != 0) {

            this.noQuotaNonePaying.setVisibility(viewModelViewStateInt3ViewVISIBLEViewGONE);
            this.recyclerView.setVisibility(viewModelViewStateInt1ViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x6cL) != 0) {

            this.title.setVisibility(viewModelStateInt2ViewModelViewStateInt1BooleanFalseViewVISIBLEViewGONE);
        }
        // Runs the included binding's pending work at the end of every pass, even when none of
        // this binding's own bits were set.
        executeBindingsOn(included);
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        co.drasalix.gallara.feature.qa.asking.TutorViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // mViewModel is read once into a local; a click with no model does nothing.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




            viewModel.goToPurchase();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
