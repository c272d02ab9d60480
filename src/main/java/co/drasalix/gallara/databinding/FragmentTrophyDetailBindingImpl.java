/*
 * Implements the trophy detail binding with a bitmask of pending changes, which executeBindings
 * applies to the views. Each setter stores its variable, sets its own dirty bit (trophy 0x1, timer
 * 0x2, fragment 0x4, with 0x8 meaning rebind everything), announces the property change and asks
 * for a rebind. executeBindings takes and clears the mask under the object's lock and derives
 * texts, visibilities, tint and progress from the trophy. It then touches only the views whose
 * inputs changed. One reused click listener on the button and the root layout routes clicks to the
 * fragment.
 */
package co.drasalix.gallara.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import co.drasalix.gallara.BR;
import co.drasalix.gallara.R;

public class FragmentTrophyDetailBindingImpl extends FragmentTrophyDetailBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * These views have an id but no binding expression; they go into slots 10 and 11 of the
     * bindings array so the constructor can hand the guideline and the LinearLayout to the base
     * class.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.guideline, 10);
        sViewsWithIds.put(R.id.view, 11);
    }
    // views
    @NonNull
    private final android.widget.TextView mboundView1;
    /**
     * These views have binding expressions but are not exposed by the base class; they are reached
     * only through their mapped slots 1, 2, 4, 5 and 9.
     */
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;
    @NonNull
    private final android.widget.ImageView mboundView9;
    // listeners
    private OnClickListenerImpl mFragmentOnViewClickAndroidViewViewOnClickListener;

    public FragmentTrophyDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Maps the view tree into a 12-entry array whose indices must match the casts in the
        // private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private FragmentTrophyDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 as the local field count because this binding registers no observable fields.
        // Slot 0 is the root ConstraintLayout.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (androidx.constraintlayout.widget.Guideline) bindings[10]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ProgressBar) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[11]
            );
        // Clears the tag on each bound view once its slot has been mapped.
        this.callToActionButton.setTag(null);
        this.deadlineText.setTag(null);
        this.image.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView9 = (android.widget.ImageView) bindings[9];
        this.mboundView9.setTag(null);
        this.progress.setTag(null);
        this.rootLayout.setTag(null);
        // Stores this binding on the root view so it can be found again from that view.
        setRootTag(root);
        // Marks everything dirty and schedules the first full bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns 0x8 rather than ORing it in, because every mask test in
                // executeBindings includes 0x8 and other pending bits add nothing.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means the views still lag behind the variables. That includes the
            // all-ones starting value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for ids this layout does not declare, so the caller learns the variable
        // was ignored.
        boolean variableSet = true;
        if (BR.trophy == variableId) {
            setTrophy((co.gallara.datamodel.model.trophy.Trophy) variable);
        }
        else if (BR.timer == variableId) {
            setTimer((android.os.CountDownTimer) variable);
        }
        else if (BR.fragment == variableId) {
            setFragment((co.drasalix.gallara.fragment.TrophyDetailFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setTrophy(@Nullable co.gallara.datamodel.model.trophy.Trophy Trophy) {
        this.mTrophy = Trophy;
        synchronized(this) {
            // The bit is set under the same lock executeBindings uses, so a change cannot be lost
            // between its snapshot and its clear.
            mDirtyFlags |= 0x1L;
        }
        // Property listeners are notified before the rebind is requested.
        notifyPropertyChanged(BR.trophy);
        super.requestRebind();
    }
    public void setTimer(@Nullable android.os.CountDownTimer Timer) {
        this.mTimer = Timer;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.timer);
        super.requestRebind();
    }
    public void setFragment(@Nullable co.drasalix.gallara.fragment.TrophyDetailFragment Fragment) {
        this.mFragment = Fragment;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.fragment);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so there is never a change to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshots and clears in one locked step. Setters that run while the views are being
        // updated set fresh bits for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String trophyName = null;
        int trophyMaxProgress = 0;
        int progressProgress = 0;
        // Local copies fix the variables for this pass, so a concurrent setter cannot mix values
        // from two trophies in one bind.
        android.os.CountDownTimer timer = mTimer;
        java.lang.String trophyImageUrl = null;
        java.lang.String trophyMotto = null;
        boolean trophyMottoIsEmpty = false;
        java.lang.String trophyCallToAction = null;
        co.drasalix.gallara.fragment.TrophyDetailFragment fragment = mFragment;
        java.lang.String composeTrophyRequirementTrophy = null;
        boolean trophyMottoNotEmpty = false;
        OnClickListenerImpl fragmentOnViewClickAndroidViewViewOnClickListener = null;
        int trophyCompletedVisibleGone = 0;
        int trophyDeadlineIsEmptyGoneVisible = 0;
        java.lang.String trophyDeadline = null;
        boolean trophyActive = false;
        boolean trophyCallToActionNotNull = false;
        int trophyActiveGoneVisible = 0;
        int trophyActiveTint = 0;
        int trophyProgress = 0;
        int trophyProgressModMaxProgress = 0;
        int trophyCallToActionNotNullVisible = 0;
        int trophyMottoNotEmptyVisibleGone = 0;
        co.gallara.datamodel.model.trophy.Trophy trophy = mTrophy;
        boolean trophyDeadlineIsEmpty = false;
        boolean trophyCompleted = false;

        // Runs when the trophy changed or a full rebind is pending. With a null trophy every
        // derived value keeps its default: null texts, false flags and zero progress.
        if ((dirtyFlags & 0x9L) != 0) {

                if (trophy != null) {
                    // read trophy.imageUrl
                    trophyImageUrl = trophy.getImageUrl();
                    // read trophy.completed
                    trophyCompleted = trophy.isCompleted();
                    // read trophy.deadline
                    trophyDeadline = trophy.getDeadline();
                    // read trophy.name
                    trophyName = trophy.getName();
                    // read trophy.motto
                    trophyMotto = trophy.getMotto();
                    // read trophy.active
                    trophyActive = trophy.isActive();
                    // read trophy.maxProgress
                    trophyMaxProgress = trophy.getMaxProgress();
                    // read trophy.callToAction
                    trophyCallToAction = trophy.getCallToAction();
                }
            if ((dirtyFlags & 0x9L) != 0) {
                // Only the not-completed branch sets 0x100, which later enables reading progress
                // and computing its remainder; completed trophies skip that read.
                if (trophyCompleted) {
                        dirtyFlags |= 0x200L;
                        dirtyFlags |= 0x8000L;
                }
                else {
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x4000L;
                }
            }
            if ((dirtyFlags & 0x9L) != 0) {
                // Inactive trophies tint the image with text40 and show the image in slot 9.
                // Active trophies use tint 0 and hide that image.
                if (trophyActive) {
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x20000L;
                }
                else {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x10000L;
                }
            }

                // read co.drasalix.gallara.util.UIUtils.composeTrophyRequirement(trophy)
                composeTrophyRequirementTrophy = co.drasalix.gallara.util.UIUtils.composeTrophyRequirement(trophy);
            // read trophy.completed ? 0 : 8
            trophyCompletedVisibleGone = ((trophyCompleted) ? (0) : (8));
            // read TextUtils.isEmpty(trophy.deadline)
            trophyDeadlineIsEmpty = android.text.TextUtils.isEmpty(trophyDeadline);
            // read TextUtils.isEmpty(trophy.motto)
            trophyMottoIsEmpty = android.text.TextUtils.isEmpty(trophyMotto);
            // read trophy.active ? 8 : 0
            trophyActiveGoneVisible = ((trophyActive) ? (8) : (0));
            // read trophy.active ? 0 : @color/text40
            trophyActiveTint = ((trophyActive) ? (0) : (getColorFromResource(image, R.color.text40)));

                // read trophy.callToAction != null
                trophyCallToActionNotNull = (trophyCallToAction) != (null);
            // Visibility values use 0 for View.VISIBLE and 8 for View.GONE, so the deadline text
            // shows only when the deadline is non-empty.
            if((dirtyFlags & 0x9L) != 0) {
                if(trophyDeadlineIsEmpty) {
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                }
            }
            if((dirtyFlags & 0x9L) != 0) {
                // The button shows only when callToAction is non-null; an empty string still
                // counts as present.
                if(trophyCallToActionNotNull) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }

            // read TextUtils.isEmpty(trophy.deadline) ? 8 : 0
            trophyDeadlineIsEmptyGoneVisible = ((trophyDeadlineIsEmpty) ? (8) : (0));
            // read !TextUtils.isEmpty(trophy.motto)
            trophyMottoNotEmpty = !trophyMottoIsEmpty;
            // read trophy.callToAction != null ? 0 : 8
            trophyCallToActionNotNullVisible = ((trophyCallToActionNotNull) ? (0) : (8));
            if((dirtyFlags & 0x9L) != 0) {
                // The motto view shows only when the motto is non-empty, and the completed label
                // only when the trophy is completed.
                if(trophyMottoNotEmpty) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }

            // read !TextUtils.isEmpty(trophy.motto) ? 0 : 8
            trophyMottoNotEmptyVisibleGone = ((trophyMottoNotEmpty) ? (0) : (8));
        }
        // Runs when the fragment changed or on a full rebind. The single OnClickListenerImpl is
        // created on first need and then retargeted to the current fragment. With a null fragment
        // the local stays null, so both views lose their click listener.
        if ((dirtyFlags & 0xcL) != 0) {

                if (fragment != null) {
                    // read fragment::onViewClick
                    fragmentOnViewClickAndroidViewViewOnClickListener = (((mFragmentOnViewClickAndroidViewViewOnClickListener == null) ? (mFragmentOnViewClickAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mFragmentOnViewClickAndroidViewViewOnClickListener).setValue(fragment));
                }
        }
        // Example: progress 7 and maxProgress 5 give 7 % 5 = 2. A maxProgress of 0 yields 0
        // instead of dividing by zero.
        if ((dirtyFlags & 0x100L) != 0) {

                if (trophy != null) {
                    // read trophy.progress
                    trophyProgress = trophy.getProgress();
                }

                // read (trophy.progress) % (trophy.maxProgress)
                trophyProgressModMaxProgress = (trophyMaxProgress != 0) ? ((trophyProgress) % (trophyMaxProgress)) : (0);
        }
        // A completed trophy shows a full bar, with progress equal to max; otherwise the remainder
        // computed above is shown.
        if ((dirtyFlags & 0x9L) != 0) {

                // read (trophy.completed) ? (trophy.maxProgress) : ((trophy.progress) % (trophy.maxProgress))
                progressProgress = ((trophyCompleted) ? (trophyMaxProgress) : (trophyProgressModMaxProgress));
        }
        if ((dirtyFlags & 0xcL) != 0) {

            // The button and the whole root layout share one listener, so both reach the same
            // onViewClick.
            this.callToActionButton.setOnClickListener(fragmentOnViewClickAndroidViewViewOnClickListener);
            this.rootLayout.setOnClickListener(fragmentOnViewClickAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x9L) != 0) {

            // All trophy-derived views are updated together, after every value for this pass has
            // been computed.
            this.callToActionButton.setVisibility(trophyCallToActionNotNullVisible);
            co.drasalix.gallara.util.BindingUtils.setCallToAction(this.callToActionButton, trophy);
            this.deadlineText.setVisibility(trophyDeadlineIsEmptyGoneVisible);
            co.drasalix.gallara.util.BindingUtils.setTrophyImageUrl(this.image, trophyImageUrl);
            co.drasalix.gallara.util.BindingUtils.setTint(this.image, trophyActiveTint);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, trophyName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, trophyMotto);
            this.mboundView2.setVisibility(trophyMottoNotEmptyVisibleGone);
            this.mboundView4.setVisibility(trophyCompletedVisibleGone);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, composeTrophyRequirementTrophy);
            this.mboundView9.setVisibility(trophyActiveGoneVisible);
            // Max is set before progress so the new value is clamped against the new max rather
            // than the old one.
            this.progress.setMax(trophyMaxProgress);
            this.progress.setProgress(progressProgress);
        }
        // The deadline text depends on both the trophy and the timer, so it reruns when either
        // changes; 0xb covers 0x1, 0x2 and 0x8.
        if ((dirtyFlags & 0xbL) != 0) {

            co.drasalix.gallara.util.BindingUtils.composeTrophyDeadline(this.deadlineText, trophy, timer);
        }
    }
    /**
     * Forwards each click, with the clicked view, to the fragment held in value.
     */
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private co.drasalix.gallara.fragment.TrophyDetailFragment value;
        public OnClickListenerImpl setValue(co.drasalix.gallara.fragment.TrophyDetailFragment value) {
            this.value = value;
            // Returning null for a null fragment lets the caller pass the result straight to
            // setOnClickListener in one expression.
            return value == null ? null : this;        }
        @Override
        public void onClick(android.view.View view) {
            this.value.onViewClick(view);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
