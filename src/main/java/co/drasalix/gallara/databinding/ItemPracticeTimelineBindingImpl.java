/*
 * Turns one TodayPracticesData item into a timeline row. The data's id and next opening time
 * decide which labels, numbers and new-practice badge are visible, and its strings fill the date,
 * rate and time text. Setters set bits in a shared dirty mask and request a rebind, and
 * executeBindings later updates the views for the bits it finds, always ending with the included
 * progress circle. A click on backgroundView goes through callback id 1 to
 * _internalCallbackOnClick, which forwards the listener and adapter position current at that
 * moment, so those two variables never change a view.
 */
package co.drasalix.gallara.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import co.drasalix.gallara.BR;
import co.drasalix.gallara.R;
import co.drasalix.gallara.generated.callback.OnClickListener;

public class ItemPracticeTimelineBindingImpl extends ItemPracticeTimelineBinding implements OnClickListener.Listener {

    /**
     * One include: the root view at slot 0 contains view_practice_progress_circle, whose binding
     * goes to slot 11 of the 13-slot array.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * chain_view has no binding expression and is found by id into slot 12. It is handed to the
     * base class but is never tagged or updated here.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(13);
        sIncludes.setIncludes(0, 
            new String[] {"view_practice_progress_circle"},
            new int[] {11},
            new int[] {co.drasalix.gallara.R.layout.view_practice_progress_circle});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.chain_view, 12);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Child binding of the included circle; invalidation, pending checks, lifecycle and every pass
     * are forwarded to it.
     */
    @Nullable
    private final co.drasalix.gallara.databinding.ViewPracticeProgressCircleBinding mboundView11;
    // click callbacks
    private final android.view.View.OnClickListener mCallback8;
    // dirty flags
    private long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * mapBindings fills a 13-slot array from root, and the private constructor then splits it into
     * typed views.
     */
    public ItemPracticeTimelineBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    /**
     * The casts must follow the base constructor's parameter order. For example, slot 2 becomes
     * backgroundView and slot 1 becomes date.
     */
    private ItemPracticeTimelineBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.view.View) bindings[2]
            , (androidx.constraintlayout.widget.Barrier) bindings[5]
            , (co.drasalix.gallara.feature.garvanix.phase1.view.ChainView) bindings[12]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[4]
            );
        // Each captured view's tag, which the library uses to locate bound views, is cleared.
        this.backgroundView.setTag(null);
        this.barrier.setTag(null);
        this.date.setTag(null);
        this.mboundView11 = (co.drasalix.gallara.databinding.ViewPracticeProgressCircleBinding) bindings[11];
        setContainedBinding(this.mboundView11);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.newPractice.setTag(null);
        this.nextOpenDateTime.setTag(null);
        this.nextTimeTitle.setTag(null);
        this.rateNumber.setTag(null);
        this.rateTitle.setTag(null);
        this.timeNumber.setTag(null);
        this.timeSpentTitle.setTag(null);
        setRootTag(root);
        // listeners
        mCallback8 = new co.drasalix.gallara.generated.callback.OnClickListener(this, 1);
        // Requests the first full pass, which also installs mCallback8.
        invalidateAll();
    }

    /**
     * 0x8 is the full-rebind bit. Every branch in executeBindings that updates views tests it, so
     * all of them are rewritten.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        mboundView11.invalidateAll();
        requestRebind();
    }

    /**
     * Pending while any own bit is set or while the circle still has work left.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView11.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Routes an id to its setter and returns false for any other id. Passing null for
     * adapterPosition throws NullPointerException on unboxing.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.listener == variableId) {
            setListener((co.drasalix.gallara.interfaces.RecyclerViewListListener) variable);
        }
        else if (BR.data == variableId) {
            setData((co.gallara.datamodel.model.garvanix.TodayPracticesData) variable);
        }
        else if (BR.adapterPosition == variableId) {
            setAdapterPosition((int) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bits are listener 0x1, data 0x2 and adapterPosition 0x4. No branch of executeBindings tests
     * the listener or position bits, because both values are read at click time.
     */
    public void setListener(@Nullable co.drasalix.gallara.interfaces.RecyclerViewListListener listener) {
        this.mListener = listener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.listener);
        super.requestRebind();
    }
    /**
     * The only variable that drives the views, through the 0xa mask, which combines its bit with
     * the full-rebind bit.
     */
    public void setData(@Nullable co.gallara.datamodel.model.garvanix.TodayPracticesData data) {
        this.mData = data;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.data);
        super.requestRebind();
    }
    public void setAdapterPosition(int adapterPosition) {
        this.mAdapterPosition = adapterPosition;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.adapterPosition);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mboundView11.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * No observable fields are tracked, since zero was passed as the local field count.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Copies the mask and clears it under the lock, then reads the fields into locals so the whole
     * pass uses one set of values.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        co.drasalix.gallara.interfaces.RecyclerViewListListener listener = mListener;
        co.gallara.datamodel.model.garvanix.TodayPracticesData data = mData;
        int adapterPosition = mAdapterPosition;
        // These defaults stand when data is null: null strings and id 0, which hide every view
        // that depends on the id and show the new-practice badge.
        java.lang.String correctRate = null;
        java.lang.String timeSpent = null;
        java.lang.String nextOpenDateTime = null;
        int dataId = 0;
        java.lang.String date = null;
        java.lang.String uIUtilsGetTimeDifferentFromNowAndShowTodayDataDate = null;
        boolean dataNextOpenDateTimeNull = false;
        boolean dataIdPositive = false;
        int dataNextOpenDateTimeNullViewGONEViewVISIBLE = 0;
        int dataIdViewVISIBLEViewGONE = 0;
        int dataIdViewVISIBLEViewINVISIBLE = 0;
        int newPracticeViewGONEViewVISIBLE = 0;

        if ((dirtyFlags & 0xaL) != 0) {
            // With data null, all reads are skipped and the defaults above are used.
            if (data != null) {
                // read data.correctRate
                correctRate = data.getCorrectRate();
                // read data.timeSpent
                timeSpent = data.getTimeSpent();
                // read data.nextOpenDateTime
                nextOpenDateTime = data.getNextOpenDateTime();
                // read data.date
                date = data.getDate();
                // read data.id
                dataId = data.getId();
            }

            // A missing next opening time hides both next-time views.
            dataNextOpenDateTimeNull = (nextOpenDateTime) == (null);

                // read UIUtils.getTimeDifferentFromNowAndShowToday(date)
            uIUtilsGetTimeDifferentFromNowAndShowTodayDataDate = co.drasalix.gallara.util.UIUtils.getTimeDifferentFromNowAndShowToday(date);

            // Only a strictly positive id counts as an existing practice; 0 or a negative id is
            // treated like a new one.
            dataIdPositive = (dataId) > (0);

                // read data.nextOpenDateTime == null ? View.GONE : View.VISIBLE
            dataNextOpenDateTimeNullViewGONEViewVISIBLE = (dataNextOpenDateTimeNull) ? (android.view.View.GONE) : (android.view.View.VISIBLE);
                // read data.id > 0 ? View.VISIBLE : View.GONE
            dataIdViewVISIBLEViewGONE = (dataIdPositive) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
                // read data.id > 0 ? View.VISIBLE : View.INVISIBLE
            dataIdViewVISIBLEViewINVISIBLE = (dataIdPositive) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE);
                // a new practice has no id yet and no next opening time
            newPracticeViewGONEViewVISIBLE = (dataIdPositive || !dataNextOpenDateTimeNull) ? (android.view.View.GONE) : (android.view.View.VISIBLE);
        }
        // The click listener is installed only on a full rebind, since mCallback8 never changes.
        if ((dirtyFlags & 0x8L) != 0) {
            this.backgroundView.setOnClickListener(mCallback8);
        }
        // Example: id 5 with a next time shows date, rate, time and the next-time pair, and hides
        // newPractice. Id 0 with no next time makes date INVISIBLE, hides the rest and shows
        // newPractice. date uses INVISIBLE rather than GONE, so it keeps its space in the layout.
        if ((dirtyFlags & 0xaL) != 0) {
            this.barrier.setVisibility(dataIdViewVISIBLEViewGONE);
            // The date text is whatever UIUtils.getTimeDifferentFromNowAndShowToday returns for
            // the raw date. It is called with null when data is null.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.date, uIUtilsGetTimeDifferentFromNowAndShowTodayDataDate);
            this.date.setVisibility(dataIdViewVISIBLEViewINVISIBLE);
            this.newPractice.setVisibility(newPracticeViewGONEViewVISIBLE);
            this.nextOpenDateTime.setVisibility(dataNextOpenDateTimeNullViewGONEViewVISIBLE);
            this.nextTimeTitle.setVisibility(dataNextOpenDateTimeNullViewGONEViewVISIBLE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.rateNumber, correctRate);
            this.rateNumber.setVisibility(dataIdViewVISIBLEViewGONE);
            this.rateTitle.setVisibility(dataIdViewVISIBLEViewGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.timeNumber, timeSpent);
            this.timeNumber.setVisibility(dataIdViewVISIBLEViewGONE);
            this.timeSpentTitle.setVisibility(dataIdViewVISIBLEViewGONE);
        }
        // The included circle is executed on every pass, whichever bits were set.
        executeBindingsOn(mboundView11);
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Only source id 1 exists, coming from backgroundView; other ids are ignored.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // adapterPosition
                int adapterPosition = mAdapterPosition;
                // listener
                co.drasalix.gallara.interfaces.RecyclerViewListListener listener = mListener;

            // Position and listener are read at click time. A null listener drops the click;
            // otherwise onItemClick gets 0, the view and the latest position given to
            // setAdapterPosition.
            if ((listener) != (null)) {
                listener.onItemClick(0, callbackArg_0, adapterPosition);
            }
            break;
            }
        }
    }
}
