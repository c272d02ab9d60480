/*
 * Implements the cashout history binding: it finds the views, wires five click listeners to view
 * model actions and keeps three visibility states in step with the view model's isDataReady and
 * isError ObservableBooleans. Changes are recorded as bits in mDirtyFlags (0x1 isDataReady, 0x2
 * isError, 0x4 view model replaced, 0x8 full invalidation) under the object's lock.
 * executeBindings takes and clears those bits and re-reads only what they cover.
 * updateRegistration keeps listeners on the current observables in slots 0 and 1, and their
 * notifications reach onFieldChange, which sets the bits again.
 */
package co.drasalix.gallara.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import co.drasalix.gallara.BR;
import co.drasalix.gallara.R;
import co.drasalix.gallara.feature.tutorprofile.cashout.CashoutHistoryViewModel;
import co.drasalix.gallara.generated.callback.OnClickListener;
import co.drasalix.gallara.view.HeightMeasuredViewPager;

import com.google.android.material.appbar.AppBarLayout;

/**
 * The listener objects built in the constructor receive this binding and a source id, and
 * _internalCallbackOnClick turns those ids into view model calls.
 */
public class ActivityCashoutHistoryBindingImpl extends ActivityCashoutHistoryBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps ids of views that have no binding expression, such as appbar and toolbar, to their
        // indices 8 to 12 in the bindings array; the bound views fill indices 0 to 7.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appbar, 8);
        sViewsWithIds.put(R.id.toolbar, 9);
        sViewsWithIds.put(R.id.content_layout, 10);
        sViewsWithIds.put(R.id.monthly_report_recyclerview, 11);
        sViewsWithIds.put(R.id.mission_bonus_desc, 12);
    }
    /**
     * Starts at -1, with every bit set, but the constructor's invalidateAll replaces it with 0x8
     * before any binding pass runs.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final ProgressBar mboundView6;
    // listeners
    @Nullable
    private final View.OnClickListener mCallback49;
    @Nullable
    private final View.OnClickListener mCallback47;
    @Nullable
    private final View.OnClickListener mCallback50;
    @Nullable
    private final View.OnClickListener mCallback48;
    @Nullable
    private final View.OnClickListener mCallback46;

    public ActivityCashoutHistoryBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 is the size of the bindings array, one more than the highest index, 12, used in
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ActivityCashoutHistoryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the number of observable slots: 0 for isDataReady and 1 for isError, matching the
        // cases in onFieldChange; the array indices match the table above, for example appbar at 8
        // and toolbar at 9.
        super(bindingComponent, root, 2
            , (AppBarLayout) bindings[8]
            , (ConstraintLayout) bindings[10]
            , (ImageView) bindings[1]
            , (TextView) bindings[12]
            , (ImageView) bindings[5]
            , (ImageView) bindings[4]
            , (TextView) bindings[3]
            , (HeightMeasuredViewPager) bindings[11]
            , (LinearLayout) bindings[7]
            , (RelativeLayout) bindings[0]
            , (NestedScrollView) bindings[2]
            , (Toolbar) bindings[9]
            );
        // Clears the layout tags the bound views carried; setRootTag then tags the root view with
        // this binding.
        this.dateIcon.setTag(null);
        this.mboundView6 = (ProgressBar) bindings[6];
        this.mboundView6.setTag(null);
        this.monthLeftBtn.setTag(null);
        this.monthRightBtn.setTag(null);
        this.monthText.setTag(null);
        this.noInternetLayout.setTag(null);
        this.rootView.setTag(null);
        this.scrollView.setTag(null);
        setRootTag(root);
        // listeners
        mCallback49 = new OnClickListener(this, 4);
        // Each listener carries the source id that _internalCallbackOnClick switches on: 1 date
        // icon and 2 month text open the date picker, 3 right arrow moves to the next month, 4
        // left arrow moves back, 5 no-internet layout reloads; executeBindings attaches them.
        mCallback47 = new OnClickListener(this, 2);
        mCallback50 = new OnClickListener(this, 5);
        mCallback48 = new OnClickListener(this, 3);
        mCallback46 = new OnClickListener(this, 1);
        // Sets the full-invalidation bit and requests the first pass, which attaches the click
        // listeners and sets the initial visibilities.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x8 alone lies inside every mask
                // executeBindings tests on these bits (0xf and 0xe), so other bits would add
                // nothing.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // A remaining bit means executeBindings has not yet consumed some change.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.viewModel is accepted, and any other id returns false; a value of another type
        // fails the cast with ClassCastException.
        if (BR.viewModel == variableId) {
            setViewModel((CashoutHistoryViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable CashoutHistoryViewModel ViewModel) {
        // Bit 0x4 makes the next pass re-read both observables from the new view model and move
        // the slot registrations to them; with null, both read as false, so the progress bar
        // shows.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelIsDataReady((ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeViewModelIsError((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelIsDataReady(ObservableBoolean ViewModelIsDataReady, int fieldId) {
        // Only a whole-object notification (BR._all), which is how ObservableBoolean.set reports,
        // marks the bit.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsError(ObservableBoolean ViewModelIsError, int fieldId) {
        // Same rule as for isDataReady, but marks bit 0x2.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the bits under the lock means a change arriving during this pass
            // sets fresh bits and causes another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CashoutHistoryViewModel viewModel = mViewModel;
        // The three ints hold the progress bar, scroll view and no-internet visibilities; each is
        // applied only under the mask that computed it, so the default 0 (View.VISIBLE) is never
        // written by mistake.
        int androidxDatabindingViewDataBindingSafeUnboxViewModelIsDataReadyViewGONEViewVISIBLE = 0;
        int androidxDatabindingViewDataBindingSafeUnboxViewModelIsDataReadyViewGONEViewVISIBLE1 = 0;
        int androidxDatabindingViewDataBindingSafeUnboxViewModelIsErrorViewGONEViewVISIBLE = 0;
        ObservableBoolean viewModelIsDataReady = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelIsError = false;
        ObservableBoolean viewModelIsError = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelIsDataReady = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelIsDataReady1 = false;
        boolean viewModelIsErrorNot = false;

        // Any of the four low bits forces a fresh read of isDataReady; updateRegistration moves
        // slot 0 onto whatever observable the current view model returns, or drops it when that is
        // null.
        if ((dirtyFlags & 0xfL) != 0) {
            // read viewModel.isDataReady()
            if (viewModel != null) {
                viewModelIsDataReady = viewModel.isDataReady();
            }
            updateRegistration(0, viewModelIsDataReady);
            if (viewModelIsDataReady != null) {
                androidxDatabindingViewDataBindingSafeUnboxViewModelIsDataReady = viewModelIsDataReady.get();
            }
            // Bits from 0x10 upward exist only in this local copy and record which branch each
            // condition took; mDirtyFlags never holds them.
            if(androidxDatabindingViewDataBindingSafeUnboxViewModelIsDataReady) {
                    dirtyFlags |= 0x200L;
            }
            else {
                    dirtyFlags |= 0x100L;
            }
            // read !viewModel.isDataReady()
            androidxDatabindingViewDataBindingSafeUnboxViewModelIsDataReady1 = !androidxDatabindingViewDataBindingSafeUnboxViewModelIsDataReady;
            if(androidxDatabindingViewDataBindingSafeUnboxViewModelIsDataReady1) {
                    dirtyFlags |= 0x80L;
            }
            else {
                    dirtyFlags |= 0x40L;
            }

            // Skipped when only isDataReady changed (flags 0x1), since the no-internet visibility
            // depends on isError alone.
            if ((dirtyFlags & 0xeL) != 0) {
                    // read viewModel.isError()
                    if (viewModel != null) {
                        viewModelIsError = viewModel.isError();
                    }
                    updateRegistration(1, viewModelIsError);
                    if (viewModelIsError != null) {
                        androidxDatabindingViewDataBindingSafeUnboxViewModelIsError = viewModelIsError.get();
                    }
                if(androidxDatabindingViewDataBindingSafeUnboxViewModelIsError) {
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                }

                    // read viewModel.isError() ? View.VISIBLE : View.GONE
                    androidxDatabindingViewDataBindingSafeUnboxViewModelIsErrorViewGONEViewVISIBLE = ((androidxDatabindingViewDataBindingSafeUnboxViewModelIsError) ? (View.VISIBLE) : (View.GONE));
            }
        }
        // the error state also decides whether the progress bar or the content shows
        if ((dirtyFlags & 0x280L) != 0) {
            // Runs whenever the block above ran, because a ready value sets 0x200|0x40 and a
            // not-ready value sets 0x100|0x80. It reads isError again, so the combined states
            // below use the current error value even when only isDataReady changed and the 0xe
            // block was skipped, and it re-registers slot 1. With no view model the observable
            // stays null and the error counts as false.
            ObservableBoolean viewModelIsErrorForContent = viewModel != null ? viewModel.isError() : viewModelIsError;
            updateRegistration(1, viewModelIsErrorForContent);
            if (viewModelIsErrorForContent != null) {
                androidxDatabindingViewDataBindingSafeUnboxViewModelIsError = viewModelIsErrorForContent.get();
            }
            if ((dirtyFlags & 0xeL) != 0) {
                dirtyFlags |= !androidxDatabindingViewDataBindingSafeUnboxViewModelIsError ? 0x1000L : 0x2000L;
            }
            viewModelIsErrorNot = !androidxDatabindingViewDataBindingSafeUnboxViewModelIsError;
        }
        if ((dirtyFlags & 0xfL) != 0) {
            // read !viewModel.isDataReady() && !viewModel.isError()
            boolean showProgress = androidxDatabindingViewDataBindingSafeUnboxViewModelIsDataReady1 && viewModelIsErrorNot;
            // read viewModel.isDataReady() && !viewModel.isError()
            boolean showContent = androidxDatabindingViewDataBindingSafeUnboxViewModelIsDataReady && viewModelIsErrorNot;
            // Example: isDataReady false and isError false give showProgress true and showContent
            // false, so the progress bar is VISIBLE and the scroll view GONE; isError true hides
            // both, whatever isDataReady is.
            dirtyFlags |= showProgress ? 0x800L : 0x400L;
            dirtyFlags |= showContent ? 0x20L : 0x10L;

            androidxDatabindingViewDataBindingSafeUnboxViewModelIsDataReadyViewGONEViewVISIBLE = ((showProgress) ? (View.VISIBLE) : (View.GONE));
            androidxDatabindingViewDataBindingSafeUnboxViewModelIsDataReadyViewGONEViewVISIBLE1 = ((showContent) ? (View.VISIBLE) : (View.GONE));
        }
        // Listeners are attached only on full invalidation; replacing the view model needs no
        // re-attach, because each click reads mViewModel when it happens.
        if ((dirtyFlags & 0x8L) != 0) {

            this.dateIcon.setOnClickListener(mCallback46);
            this.monthLeftBtn.setOnClickListener(mCallback49);
            this.monthRightBtn.setOnClickListener(mCallback48);
            this.monthText.setOnClickListener(mCallback47);
            this.noInternetLayout.setOnClickListener(mCallback50);
        }
        if ((dirtyFlags & 0xfL) != 0) {

            // mboundView6 is the progress bar; showProgress and showContent cannot both be true,
            // so at most one of these two views is visible.
            this.mboundView6.setVisibility(androidxDatabindingViewDataBindingSafeUnboxViewModelIsDataReadyViewGONEViewVISIBLE);
            this.scrollView.setVisibility(androidxDatabindingViewDataBindingSafeUnboxViewModelIsDataReadyViewGONEViewVISIBLE1);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // The no-internet layout is VISIBLE exactly while isError is true.
            this.noInternetLayout.setVisibility(androidxDatabindingViewDataBindingSafeUnboxViewModelIsErrorViewGONEViewVISIBLE);
        }
    }
    /**
     * Dispatches a click by the listener's source id; every case does nothing while no view model
     * is set, and ids 1 and 2 both open the date picker.
     */
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        CashoutHistoryViewModel viewModel = mViewModel;


        switch(sourceId) {
            case 1: {
                // viewModel
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.showDatePicker();
                }
                break;
            }
            case 2: {
                // viewModel
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.showDatePicker();
                }
                break;
            }
            case 3: {
                // viewModel
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    // Source 3 is monthRightBtn, so the right arrow advances the monthly report.
                    viewModel.onMonthlyReportNextClick();
                }
                break;
            }
            case 4: {
                // viewModel
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    // Source 4 is monthLeftBtn, so the left arrow steps the monthly report back.
                    viewModel.onMonthlyReportBackClick();
                }
                break;
            }
            case 5: {
                // viewModel
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    // Source 5 is the no-internet layout, so tapping the error view retries
                    // through reload.
                    viewModel.reload();
                }
                break;
            }
        }
    }
}
