/*
 * Keeps the practice timeline screen's views in step with a PracticeTimelineViewModel.
 * setViewModel and the observable change handlers record what changed as bits in mDirtyFlags and
 * request a rebind. executeBindings later takes and clears those bits and updates only the views
 * the bits touch. The view model's isError, todayPracticesDataList and isDataReady observables are
 * registered as local fields 0, 1 and 2, so a later change to any of them comes back through
 * onFieldChange. The error and ready values together decide which of the error layout, the
 * progress bar and the list is visible. A click on the error layout calls start() on the current
 * view model.
 */
package co.drasalix.gallara.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import co.drasalix.gallara.BR;
import co.drasalix.gallara.R;
import co.drasalix.gallara.util.BindingUtils;

public class ActivityPracticeTimelineBindingImpl extends ActivityPracticeTimelineBinding implements co.drasalix.gallara.generated.callback.OnClickListener.Listener {

    /**
     * This layout binds no included layouts, so mapBindings receives null here.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The two views that have ids but no bound expressions go to slots 4 and 5 of the array
        // that mapBindings fills. The tagged, bound views take slots 0 to 3, as the constructor's
        // casts show.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.app_bar, 4);
        sViewsWithIds.put(R.id.tool_bar, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * The progress bar has no field in the base class, so it is held here for executeBindings to
     * set its visibility.
     */
    @NonNull
    private final android.widget.ProgressBar mboundView2;
    /**
     * This single listener is put on noInternetLayout and forwards clicks to
     * _internalCallbackOnClick with source id 1.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback10;

    /**
     * Maps the inflated tree into a six-slot array, one slot per view this binding knows, then
     * hands the array to the private constructor.
     */
    public ActivityPracticeTimelineBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityPracticeTimelineBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observable local fields, matching ids 0 to 2 in onFieldChange.
        // Each cast takes a view from the slot mapBindings gave it.
        super(bindingComponent, root, 3
            , (com.google.android.material.appbar.AppBarLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (androidx.appcompat.widget.Toolbar) bindings[5]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag that marked this view for mapping, now that the view is held in a field.
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.ProgressBar) bindings[2];
        this.mboundView2.setTag(null);
        this.noInternetLayout.setTag(null);
        this.recyclerView.setTag(null);
        // Links this binding to the root view so the library can find the binding again from that
        // view.
        setRootTag(root);
        // listeners
        mCallback10 = new co.drasalix.gallara.generated.callback.OnClickListener(this, 1);
        // Queues the first full bind, so the views reflect the view model, or its absence, before
        // any change arrives.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is the full-rebind bit. Every mask tested in executeBindings includes it,
                // so the next pass recomputes every view. Only this bit attaches the click
                // listener.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, from a field change, a new view model or invalidateAll, means
            // executeBindings still has work to do.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // viewModel is the only variable this layout declares. Any other id returns false and
        // changes nothing.
        if (BR.viewModel == variableId) {
            setViewModel((co.drasalix.gallara.feature.garvanix.phase1.todaypractice.PracticeTimelineViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable co.drasalix.gallara.feature.garvanix.phase1.todaypractice.PracticeTimelineViewModel ViewModel) {
        // Bit 0x8 makes the next pass read all three observables from the new object and
        // re-register local fields 0 to 2 against them.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration in executeBindings: 0 isError, 1
        // the list, 2 isDataReady. Returning true asks for a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelIsError((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeViewModelTodayPracticesDataList((androidx.databinding.ObservableArrayList<co.gallara.datamodel.model.garvanix.TodayPracticesData>) object, fieldId);
            case 2 :
                return onChangeViewModelIsDataReady((co.drasalix.gallara.architecture.ObservableBooleanEx) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelIsError(androidx.databinding.ObservableBoolean ViewModelIsError, int fieldId) {
        // Only a BR._all notification marks isError dirty (bit 0x1). Any other property id returns
        // false and schedules nothing.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2 drives only the setDataSource step for the list.
     */
    private boolean onChangeViewModelTodayPracticesDataList(androidx.databinding.ObservableArrayList<co.gallara.datamodel.model.garvanix.TodayPracticesData> ViewModelTodayPracticesDataList, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4 drives the progress bar and list visibility, but not the error layout.
     */
    private boolean onChangeViewModelIsDataReady(co.drasalix.gallara.architecture.ObservableBooleanEx ViewModelIsDataReady, int fieldId) {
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
        // The flags are taken and reset under the lock. A change that arrives during this pass
        // then sets fresh bits for a later pass instead of being wiped out.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.databinding.ObservableArrayList<co.gallara.datamodel.model.garvanix.TodayPracticesData> viewModelTodayPracticesDataList = null;
        androidx.databinding.ObservableBoolean viewModelIsError = null;
        int viewModelIsErrorViewVISIBLEViewGONE = 0;
        int progressBarVisibility = 0;
        co.drasalix.gallara.architecture.ObservableBooleanEx viewModelIsDataReady = null;
        boolean viewModelIsErrorGetValue = false;
        boolean notViewModelIsError = false;
        co.drasalix.gallara.feature.garvanix.phase1.todaypractice.PracticeTimelineViewModel viewModel = mViewModel;
        boolean viewModelIsDataReadyGetValue = false;
        int recyclerViewVisibility = 0;
        boolean notViewModelIsDataReady = false;

        // 0x1f covers all five bits: isError 0x1, list 0x2, isDataReady 0x4, view model 0x8 and
        // full rebind 0x10.
        if ((dirtyFlags & 0x1fL) != 0) {


            // 0x19 is isError, view model or full rebind: everything the error layout's visibility
            // depends on.
            if ((dirtyFlags & 0x19L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.isError
                        viewModelIsError = viewModel.isError();
                    }
                    // Registering slot 0 makes a later change to this observable come back through
                    // onFieldChange with id 0.
                    updateRegistration(0, viewModelIsError);


                    if (viewModelIsError != null) {
                        // read viewModel.isError.get()
                        viewModelIsErrorGetValue = viewModelIsError.get();
                    }
                if((dirtyFlags & 0x19L) != 0) {
                    if(viewModelIsErrorGetValue) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }
                    // read viewModel.isError.get() ? View.VISIBLE : View.GONE
                    viewModelIsErrorViewVISIBLEViewGONE = ((viewModelIsErrorGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // 0x1a is list change, view model or full rebind.
            if ((dirtyFlags & 0x1aL) != 0) {


                    if (viewModel != null) {
                        // read viewModel.todayPracticesDataList
                        viewModelTodayPracticesDataList = viewModel.getTodayPracticesDataList();
                    }
                    updateRegistration(1, viewModelTodayPracticesDataList);
            }
            // 0x1d includes isError as well as isDataReady, because the progress bar and list
            // visibility depend on both values.
            if ((dirtyFlags & 0x1dL) != 0) {


                    if (viewModel != null) {
                        // read viewModel.isDataReady
                        viewModelIsDataReady = viewModel.isDataReady();
                    }
                    updateRegistration(2, viewModelIsDataReady);


                    if (viewModelIsDataReady != null) {
                        // read viewModel.isDataReady.get()
                        viewModelIsDataReadyGetValue = viewModelIsDataReady.get();
                    }
                if((dirtyFlags & 0x1dL) != 0) {
                    if(viewModelIsDataReadyGetValue) {
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                    }
                }


                    // read !viewModel.isDataReady.get()
                    notViewModelIsDataReady = !viewModelIsDataReadyGetValue;
                // Exactly one of 0x100 (not ready) and 0x4000 (ready) is set here. The 0x4100 test
                // below therefore passes whenever this block ran.
                if((dirtyFlags & 0x1dL) != 0) {
                    if(notViewModelIsDataReady) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }
            }
        }
        // the error state is also needed for the progress bar and the list
        if ((dirtyFlags & 0x4100L) != 0) {
                if (viewModel != null) {
                    // read viewModel.isError
                    viewModelIsError = viewModel.isError();
                }
                updateRegistration(0, viewModelIsError);


                if (viewModelIsError != null) {
                    // read viewModel.isError.get()
                    viewModelIsErrorGetValue = viewModelIsError.get();
                }
            if((dirtyFlags & 0x19L) != 0) {
                if(viewModelIsErrorGetValue) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
            }
                // read !viewModel.isError.get()
                notViewModelIsError = !viewModelIsErrorGetValue;
        }
        // Example: isDataReady false and isError false give showProgressBar true and
        // showRecyclerView false, so the progress bar is VISIBLE and the list is GONE. If isError
        // is true, both come out false, and only the error layout, set in the 0x19 step, is shown.
        // With no view model, both values read false, so the progress bar shows.
        if ((dirtyFlags & 0x1dL) != 0) {
                // loading: data not ready and no error
                boolean showProgressBar = ((notViewModelIsDataReady) ? (notViewModelIsError) : (false));
                // loaded: data ready and no error
                boolean showRecyclerView = ((viewModelIsDataReadyGetValue) ? (notViewModelIsError) : (false));
            if((dirtyFlags & 0x1dL) != 0) {
                if(showProgressBar) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }
            if((dirtyFlags & 0x1dL) != 0) {
                if(showRecyclerView) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
                // GONE rather than INVISIBLE, so a hidden view takes up no space.
                progressBarVisibility = ((showProgressBar) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                recyclerViewVisibility = ((showRecyclerView) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x19L) != 0) {

            this.noInternetLayout.setVisibility(viewModelIsErrorViewVISIBLEViewGONE);
        }
        // setViewModel does not need to reattach the listener, because the click handler reads
        // mViewModel at the moment of the click.
        if ((dirtyFlags & 0x10L) != 0) {

            this.noInternetLayout.setOnClickListener(mCallback10);
        }
        if ((dirtyFlags & 0x1dL) != 0) {

            this.mboundView2.setVisibility(progressBarVisibility);
            this.recyclerView.setVisibility(recyclerViewVisibility);
        }
        // Runs on a list change, a new view model or a full rebind. The list handed over is null
        // when there is no view model.
        if ((dirtyFlags & 0x1aL) != 0) {

            BindingUtils.setDataSource(this.recyclerView, viewModelTodayPracticesDataList);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // viewModel != null
        java.lang.Boolean viewModelBoolean = false;
        // viewModel
        co.drasalix.gallara.feature.garvanix.phase1.todaypractice.PracticeTimelineViewModel viewModel = mViewModel;



        // The sourceId is not checked because this layout has only one listener (id 1). A click
        // before any view model is set does nothing.
        viewModelBoolean = (viewModel) != (null);
        if (viewModelBoolean) {



            viewModel.start();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
