/*
 * Binds one assessment row of a practice timeline. Five variables, set through typed setters or
 * setVariable, are stored and marked in a bit mask of dirty flags, then applied to the views when
 * executeBindings runs later. isDoneAssessment chooses which of two groups of views is shown, the
 * two strings fill the rate and time text, and an included progress-circle binding is refreshed on
 * every pass. Two clickable views go through numbered callbacks into _internalCallbackOnClick,
 * which reads the listener and adapter position current at click time, so those two variables
 * never change a view. The dirty mask is shared by the setters and executeBindings and is read or
 * reset only under the object's lock.
 */
package co.drasalix.gallara.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import co.drasalix.gallara.BR;
import co.drasalix.gallara.R;

public class ItemPracticeTimelineAssessmentBindingImpl extends ItemPracticeTimelineAssessmentBinding implements co.drasalix.gallara.generated.callback.OnClickListener.Listener {

    /**
     * Describes the one include: the view at slot 1 of the 12-slot bindings array contains
     * view_practice_progress_circle, whose binding is placed at slot 7.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Views that have an id but no binding expression; mapBindings puts each at the slot given
     * here (8 to 11), so they are found by id rather than by tag.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(12);
        sIncludes.setIncludes(1, 
            new String[] {"view_practice_progress_circle"},
            new int[] {7},
            new int[] {co.drasalix.gallara.R.layout.view_practice_progress_circle});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.guideline1, 8);
        sViewsWithIds.put(R.id.rate_title, 9);
        sViewsWithIds.put(R.id.time_spent_title, 10);
        sViewsWithIds.put(R.id.barrier, 11);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Parent of the included progress circle; it is kept only so its tag can be cleared.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;
    /**
     * Child binding for the included layout; invalidation, pending checks, lifecycle changes and
     * every execute pass are forwarded to it.
     */
    @Nullable
    private final co.drasalix.gallara.databinding.ViewPracticeProgressCircleBinding mboundView7;
    /**
     * Shown only while the assessment is not done, and clickable through callback id 2.
     */
    @NonNull
    private final android.widget.TextView mboundView6;
    // click callbacks
    private final android.view.View.OnClickListener mCallback23;
    /**
     * Click listeners tagged with source ids: mCallback22 carries id 1 and is set on
     * assessmentInfo, and mCallback23 carries id 2 and is set on mboundView6. Both end in
     * _internalCallbackOnClick.
     */
    private final android.view.View.OnClickListener mCallback22;
    // dirty flags
    private long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * Used when the layout is inflated: mapBindings walks root and collects the 12 views and the
     * included binding into an array, which the private constructor then unpacks.
     */
    public ItemPracticeTimelineAssessmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    /**
     * The slot order must match sIncludes and sViewsWithIds. A cast throws ClassCastException if a
     * slot holds a different view type.
     */
    private ItemPracticeTimelineAssessmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields means no observable objects are watched, which is why onFieldChange
        // returns false.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (androidx.constraintlayout.widget.Barrier) bindings[11]
            , (android.widget.TextView) bindings[2]
            , (androidx.constraintlayout.widget.Guideline) bindings[8]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[10]
            );
        // Each bound view's tag, used by the library to locate it in the layout, is cleared once
        // the view has been captured from the array.
        this.assessmentInfo.setTag(null);
        this.date.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView7 = (co.drasalix.gallara.databinding.ViewPracticeProgressCircleBinding) bindings[7];
        // Registers the included binding as a child of this one.
        setContainedBinding(this.mboundView7);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.rateNumber.setTag(null);
        this.timeNumber.setTag(null);
        // Links this binding to the root view so it can be found from that view later.
        setRootTag(root);
        // listeners
        mCallback23 = new co.drasalix.gallara.generated.callback.OnClickListener(this, 2);
        mCallback22 = new co.drasalix.gallara.generated.callback.OnClickListener(this, 1);
        // Construction ends with a full rebind request, so the first pass writes every view.
        invalidateAll();
    }

    /**
     * Replaces the whole mask with 0x20, the full-rebind bit. Every branch of executeBindings
     * tests this bit, so the next pass rewrites all views and installs the click listeners. The
     * included binding is invalidated as well.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x20L;
        }
        mboundView7.invalidateAll();
        requestRebind();
    }

    /**
     * Reports pending work while any own dirty bit is set or while the included binding still has
     * work to do.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView7.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Maps a variable id to its typed setter and returns false for ids this layout does not use.
     * Passing null for adapterPosition or isDoneAssessment throws NullPointerException on
     * unboxing.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.adapterPosition == variableId) {
            setAdapterPosition((int) variable);
        }
        else if (BR.isDoneAssessment == variableId) {
            setIsDoneAssessment((boolean) variable);
        }
        else if (BR.timeSpent == variableId) {
            setTimeSpent((java.lang.String) variable);
        }
        else if (BR.correctRate == variableId) {
            setCorrectRate((java.lang.String) variable);
        }
        else if (BR.listener == variableId) {
            setListener((co.drasalix.gallara.interfaces.RecyclerViewListListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Each setter stores the value, sets its own bit (adapterPosition 0x1, isDoneAssessment 0x2,
     * timeSpent 0x4, correctRate 0x8, listener 0x10), notifies observers and schedules a rebind.
     * The value is stored before its bit is set.
     */
    public void setAdapterPosition(int adapterPosition) {
        this.mAdapterPosition = adapterPosition;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.adapterPosition);
        super.requestRebind();
    }
    /**
     * Affects only visibility, which executeBindings tests through the 0x22 mask.
     */
    public void setIsDoneAssessment(boolean isDoneAssessment) {
        this.mIsDoneAssessment = isDoneAssessment;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.isDoneAssessment);
        super.requestRebind();
    }
    /**
     * Shown in timeNumber; a null string is passed to setText as it is.
     */
    public void setTimeSpent(@Nullable java.lang.String timeSpent) {
        this.mTimeSpent = timeSpent;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.timeSpent);
        super.requestRebind();
    }
    /**
     * Shown in rateNumber, applied when 0x8 or the full-rebind bit is set.
     */
    public void setCorrectRate(@Nullable java.lang.String correctRate) {
        this.mCorrectRate = correctRate;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.correctRate);
        super.requestRebind();
    }
    /**
     * Changes no view: the stored listener is read only when a click arrives.
     */
    public void setListener(@Nullable co.drasalix.gallara.interfaces.RecyclerViewListListener listener) {
        this.mListener = listener;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.listener);
        super.requestRebind();
    }

    /**
     * Passes the lifecycle owner down to the included binding as well.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mboundView7.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * No observable fields are registered, so there is nothing to react to.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Copies the mask and clears it under the lock, then copies each variable into a local, so one
     * pass works from one set of values. A setter called meanwhile sets fresh bits and schedules
     * another pass.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int adapterPosition = mAdapterPosition;
        boolean isDoneAssessment = mIsDoneAssessment;
        java.lang.String timeSpent = mTimeSpent;
        java.lang.String correctRate = mCorrectRate;
        co.drasalix.gallara.interfaces.RecyclerViewListListener listener = mListener;

        // Visibility pair derived from isDoneAssessment. It stays 0 when that variable is
        // unchanged, because the views that use it are not touched then.
        int androidxDatabindingViewDataBindingSafeUnboxIsDoneAssessmentViewVISIBLEViewGONE1 = 0;
        int androidxDatabindingViewDataBindingSafeUnboxIsDoneAssessmentViewGONEViewVISIBLE2 = 0;

        // Example: after setIsDoneAssessment(true) the mask is 0x2, this test passes, and the
        // first value becomes VISIBLE while the second becomes GONE.
        if ((dirtyFlags & 0x22L) != 0) {
            if(isDoneAssessment) {
                    dirtyFlags |= 0x80L;
                    dirtyFlags |= 0x200L;
            }
            else {
                    dirtyFlags |= 0x40L;
                    dirtyFlags |= 0x100L;
            }
                // read IsDoneAssessment View.VISIBLE View.GONE
        androidxDatabindingViewDataBindingSafeUnboxIsDoneAssessmentViewVISIBLEViewGONE1 = isDoneAssessment ? android.view.View.VISIBLE : android.view.View.GONE;
            // read IsDoneAssessment View.GONE View.VISIBLE
        androidxDatabindingViewDataBindingSafeUnboxIsDoneAssessmentViewGONEViewVISIBLE2 = isDoneAssessment ? android.view.View.GONE : android.view.View.VISIBLE;
        }
        // Listeners are installed only on a full rebind, because the callbacks are final and never
        // change.
        if ((dirtyFlags & 0x20L) != 0) {
            this.assessmentInfo.setOnClickListener(mCallback22);
            this.mboundView6.setOnClickListener(mCallback23);
        }
        // 0x28 is the correctRate bit plus the full-rebind bit.
        if ((dirtyFlags & 0x28L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.rateNumber, correctRate);
        }
        // 0x24 is the timeSpent bit plus the full-rebind bit.
        if ((dirtyFlags & 0x24L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.timeNumber, timeSpent);
        }
        // assessmentInfo and date are shown for a done assessment and mboundView6 otherwise, so
        // the two groups are never visible together.
        if ((dirtyFlags & 0x22L) != 0) {
            this.assessmentInfo.setVisibility(androidxDatabindingViewDataBindingSafeUnboxIsDoneAssessmentViewVISIBLEViewGONE1);
            this.date.setVisibility(androidxDatabindingViewDataBindingSafeUnboxIsDoneAssessmentViewVISIBLEViewGONE1);
            this.mboundView6.setVisibility(androidxDatabindingViewDataBindingSafeUnboxIsDoneAssessmentViewGONEViewVISIBLE2);
        }
        // Runs the included progress circle's pending bindings at the end of every pass, whatever
        // bits were set.
        executeBindingsOn(mboundView7);
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Receives clicks from both callbacks by source id; an id other than 1 or 2 does nothing.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // AdapterPosition
                int adapterPosition = mAdapterPosition;
                // listener
                co.drasalix.gallara.interfaces.RecyclerViewListListener listener = mListener;

                // A click that arrives before any listener is set, or after it is set to null, is
                // dropped.
                if ((listener) != (null)) {
                    // Passes 0, the clicked view and the adapter position stored at click time.
                    // This is the latest value given to setAdapterPosition, even if no rebind has
                    // run since.
                    listener.onItemClick(0, callbackArg_0, adapterPosition);
                }
            break;
            }
            case 2: {
                // localize variables for thread safety
                // AdapterPosition
                int adapterPosition = mAdapterPosition;
                // listener
                co.drasalix.gallara.interfaces.RecyclerViewListListener listener = mListener;

                // Same call as case 1, reached from mboundView6.
                if ((listener) != (null)) {
                    listener.onItemClick(0, callbackArg_0, adapterPosition);
                }
            break;
            }
        }
    }
}
