/*
 * Keeps the question-description views in step with a DescriptionViewModel by recording what
 * changed as bits in mDirtyFlags and applying only the matching updates in executeBindings. A new
 * view model, a whole-object change of its observable state or items, or a change reported by the
 * included bottom-loading binding each set a bit, and the setters also request a rebind.
 * executeBindings copies and clears the mask under the object's lock, derives one visibility from
 * the state value for the list and title, hands the items list to the RecyclerView through
 * BindingUtils.setDataSource, passes the model to the included binding and finally executes that
 * binding.
 */
package co.drasalix.gallara.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import co.drasalix.gallara.BR;

public class FragmentQuestionDescriptionBindingImpl extends FragmentQuestionDescriptionBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Six view slots in total; slot 1, a LinearLayout, holds the fragment_base_bottom_loading
        // include, whose binding is placed in slot 5.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(1, 
            new String[] {"fragment_base_bottom_loading"},
            new int[] {5},
            new int[] {co.drasalix.gallara.R.layout.fragment_base_bottom_loading});
        sViewsWithIds = new android.util.SparseIntArray();
        // top_bar has an id but no binding expression, so it is found by id and placed in slot 4.
        sViewsWithIds.put(co.drasalix.gallara.R.id.top_bar, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView1;

    public FragmentQuestionDescriptionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree once and fills a six-element array indexed by the
        // slot numbers above, which the private constructor unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentQuestionDescriptionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observable slots this binding can watch: local ids 0 (included),
        // 1 (viewModel.state) and 2 (viewModel.items), the same ids onFieldChange switches on.
        super(bindingComponent, root, 3
            , (co.drasalix.gallara.databinding.FragmentBaseBottomLoadingBinding) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[2]
            , (android.view.View) bindings[4]
            );
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        // The tags used to locate views while mapping are cleared once each view is held in a
        // field.
        this.mboundView1.setTag(null);
        this.recyclerView.setTag(null);
        this.rootView.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        // The first bind is requested from the constructor, so initial values are applied even if
        // setViewModel is never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 lies inside every mask executeBindings tests (0x1f, 0x1a, 0x1c, 0x18), so
                // the next pass recomputes visibility, list data and the included model.
                mDirtyFlags = 0x10L;
        }
        // The included binding is invalidated as well, so its views are refreshed in the same
        // pass.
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
        // Pending work in the included binding counts as pending for this one too.
        if (included.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the viewModel variable is accepted; any other id returns false, and a value of
        // another type fails the cast.
        if (BR.viewModel == variableId) {
            setViewModel((co.drasalix.gallara.feature.qa.asking.DescriptionViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable co.drasalix.gallara.feature.qa.asking.DescriptionViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x8 lies in 0x1a, 0x1c and 0x18, so a new model re-reads state and items and is
            // handed to the included binding.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included layout gets the same lifecycle owner, so it can observe LiveData on the
        // same schedule.
        included.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local id 0 is the included binding; ids 1 and 2 are registered by updateRegistration
        // inside executeBindings.
        switch (localFieldId) {
            case 0 :
                return onChangeIncluded((co.drasalix.gallara.databinding.FragmentBaseBottomLoadingBinding) object, fieldId);
            case 1 :
                return onChangeViewModelState((androidx.databinding.ObservableInt) object, fieldId);
            case 2 :
                return onChangeViewModelItems((androidx.databinding.ObservableList<co.gallara.datamodel.model.question.chat.CannedQuestionDescription>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncluded(co.drasalix.gallara.databinding.FragmentBaseBottomLoadingBinding Included, int fieldId) {
        // Only a whole-object change (BR._all) sets a bit; a change to a single property id is
        // ignored. 0x1 lies in 0x1f but in none of the inner masks, so no view of this layout is
        // touched.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelState(androidx.databinding.ObservableInt ViewModelState, int fieldId) {
        // 0x2 falls only within 0x1a of the inner masks, so a state change recomputes the
        // visibility alone.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelItems(androidx.databinding.ObservableList<co.gallara.datamodel.model.question.chat.CannedQuestionDescription> ViewModelItems, int fieldId) {
        // 0x4 falls only within 0x1c of the inner masks, so a list change resets the adapter data
        // without touching visibility.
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
            // Copying and zeroing the mask under the lock means a change arriving during this pass
            // sets fresh bits and causes another pass instead of being lost.
            mDirtyFlags = 0;
        }
        int androidxDatabindingViewDataBindingSafeUnboxViewModelStateGet = 0;
        boolean viewModelStateGetInt2Type1int0 = false;
        int viewModelStateGetInt2BooleanTrueViewVISIBLEViewGONE = 0;
        androidx.databinding.ObservableInt viewModelState = null;
        androidx.databinding.ObservableList<co.gallara.datamodel.model.question.chat.CannedQuestionDescription> viewModelItems = null;
        co.drasalix.gallara.feature.qa.asking.DescriptionViewModel viewModel = mViewModel;

        if ((dirtyFlags & 0x1fL) != 0) {


            if ((dirtyFlags & 0x1aL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.state
                        viewModelState = viewModel.getState();
                    }
                    // A null state unregisters any earlier listener in slot 1, so dropping the
                    // model also stops watching its old state.
                    updateRegistration(1, viewModelState);


                    // With no model or no state the value stays 0; for example state 2 gives
                    // VISIBLE, while 0, 1 or a missing model give GONE.
                    if (viewModelState != null) {
                        // read viewModel.state.get()
                        androidxDatabindingViewDataBindingSafeUnboxViewModelStateGet = viewModelState.get();
                    }
                    // read safeUnbox(viewModel.state.get()) == 2
                    viewModelStateGetInt2Type1int0 = (androidxDatabindingViewDataBindingSafeUnboxViewModelStateGet) == (2);
                // Records the outcome of the visibility choice in the local copy of the flags,
                // 0x40 when state is 2 and 0x20 otherwise.
                if ((dirtyFlags & 0x1aL) != 0) {
                    if(viewModelStateGetInt2Type1int0) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }

                    // read safeUnbox(viewModel.state.get()) == 2 ? View.VISIBLE : View.GONE
                    viewModelStateGetInt2BooleanTrueViewVISIBLEViewGONE = ((viewModelStateGetInt2Type1int0) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }

            if ((dirtyFlags & 0x1cL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.items
                        viewModelItems = viewModel.getItems();
                    }
                    // Registering items in slot 2 routes whole-list changes back through
                    // onFieldChange.
                    updateRegistration(2, viewModelItems);
            }
        }
        if ((dirtyFlags & 0x18L) != 0) {

            // The included layout receives the same model, or null when none is set.
            this.included.setViewModel(viewModel);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            // The list and title share one visibility, so they show and hide together.
            this.recyclerView.setVisibility(viewModelStateGetInt2BooleanTrueViewVISIBLEViewGONE);
            this.title.setVisibility(viewModelStateGetInt2BooleanTrueViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            // viewModelItems is null when no model is set, and that null is what setDataSource
            // receives.
            co.drasalix.gallara.util.BindingUtils.setDataSource(this.recyclerView, viewModelItems);
        }
        // Runs the included binding's pending updates at once, after this layout's own views are
        // set.
        executeBindingsOn(included);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): included
        flag 1 (0x2L): viewModel.state
        flag 2 (0x4L): viewModel.items
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
        flag 5 (0x20L): androidx.databinding.ViewDataBinding.safeUnbox(viewModel.state.get()) == 2 ? View.VISIBLE : View.GONE
        flag 6 (0x40L): androidx.databinding.ViewDataBinding.safeUnbox(viewModel.state.get()) == 2 ? View.VISIBLE : View.GONE
    flag mapping end*/
}
