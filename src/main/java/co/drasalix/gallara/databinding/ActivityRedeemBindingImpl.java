/*
 * Maps the inflated redeem views into the base class fields and records which bindable variables
 * changed as bits in mDirtyFlags. On executeBindings it pushes only the affected values onto the
 * views. errorMsg controls the error text, its visibility and the bottom line's colour, and
 * isButtonEnabled controls confirmBtn's enabled state. The activity becomes the click target for
 * both the confirm button and the back arrow. Every setter and invalidateAll ends in a rebind
 * request, so view changes happen later, in the executeBindings pass.
 */
package co.drasalix.gallara.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import co.drasalix.gallara.BR;
import co.drasalix.gallara.R;

public class ActivityRedeemBindingImpl extends ActivityRedeemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Views without a binding expression are found by id and placed in slots 5 to 9 of the
        // ten-slot array. Slots 0 to 4 hold the root LinearLayout and the four bound views.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.guideline, 5);
        sViewsWithIds.put(R.id.textViewTitle, 6);
        sViewsWithIds.put(R.id.textViewDesc, 7);
        sViewsWithIds.put(R.id.editText, 8);
        sViewsWithIds.put(R.id.container, 9);
    }

    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // listeners
    private OnClickListenerImpl mActivityOnViewClickAndroidViewViewOnClickListener;

    public ActivityRedeemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private ActivityRedeemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable slots: none of the three variables is watched, so updates arrive only
        // through the setters.
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[2]
                , (android.widget.FrameLayout) bindings[9]
                , (android.widget.EditText) bindings[8]
                , (androidx.constraintlayout.widget.Guideline) bindings[5]
                , (android.widget.ImageView) bindings[1]
                , (android.widget.TextView) bindings[7]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[6]
                , (android.view.View) bindings[3]
        );
        // The bound views' tags are cleared once they sit in the bindings array, leaving the
        // root's tag to setRootTag.
        this.confirmBtn.setTag(null);
        this.imageViewBack.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.textViewErrorMsg.setTag(null);
        this.viewBottomLine.setTag(null);
        setRootTag(root);
        // Leaves only the 0x8 bit set, and every mask in executeBindings includes it, so the first
        // pass writes all bound views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, because 0x8 alone already matches every branch of
            // executeBindings.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.isButtonEnabled == variableId) {
            setIsButtonEnabled((boolean) variable);
        } else if (BR.errorMsg == variableId) {
            setErrorMsg((java.lang.String) variable);
        } else if (BR.activity == variableId) {
            setActivity((co.drasalix.gallara.activity.RedeemActivity) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setIsButtonEnabled(boolean IsButtonEnabled) {
        this.mIsButtonEnabled = IsButtonEnabled;
        synchronized (this) {
            // Bit 0x1 marks isButtonEnabled; errorMsg uses 0x2, activity 0x4, and a full
            // invalidate 0x8.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.isButtonEnabled);
        super.requestRebind();
    }

    @Override
    public void setErrorMsg(@Nullable java.lang.String ErrorMsg) {
        this.mErrorMsg = ErrorMsg;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.errorMsg);
        super.requestRebind();
    }

    @Override
    public void setActivity(@Nullable co.drasalix.gallara.activity.RedeemActivity Activity) {
        this.mActivity = Activity;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.activity);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Snapshot and reset happen under the lock, so a setter that runs during this pass
            // sets fresh bits and triggers another rebind instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean isButtonEnabled = mIsButtonEnabled;
        java.lang.String errorMsg = mErrorMsg;
        boolean errorMsgNotNull = false;
        int errorMsgViewBottomLineColorRed100ViewBottomLineColorBlue100 = 0;
        co.drasalix.gallara.activity.RedeemActivity activity = mActivity;
        android.view.View.OnClickListener activityOnViewClickAndroidViewViewOnClickListener = null;
        int errorMsgViewVISIBLEViewGONE = 0;

        // Mask 0xa means errorMsg changed or a full refresh. Example: setErrorMsg("Invalid code")
        // sets 0x2, so the text is shown VISIBLE with a red100 line. Because 0x2 misses masks 0x9
        // and 0xc, the button state and listeners are left as they are. A null message hides the
        // text with GONE and turns the line blue100.
        if ((dirtyFlags & 0xaL) != 0) {
            // read errorMsg != null
            errorMsgNotNull = (errorMsg) != (null);
            if ((dirtyFlags & 0xaL) != 0) {
                if (errorMsgNotNull) {
                    dirtyFlags |= 0x20L;
                    dirtyFlags |= 0x80L;
                } else {
                    dirtyFlags |= 0x10L;
                    dirtyFlags |= 0x40L;
                }
            }


            // read errorMsg != null ? View.VISIBLE : View.GONE
            errorMsgViewVISIBLEViewGONE = ((errorMsgNotNull) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            // read errorMsg != null ? @color/red100 : @color/blue100
            errorMsgViewBottomLineColorRed100ViewBottomLineColorBlue100 = ((errorMsgNotNull) ? (getColorFromResource(viewBottomLine, R.color.red100)) : (getColorFromResource(viewBottomLine, R.color.blue100)));
        }
        // Mask 0xc means activity changed or a full refresh. A null activity leaves the listener
        // null, which clears click handling on both views below.
        if ((dirtyFlags & 0xcL) != 0) {
            if (activity != null) {
                // read activity::onViewClick
                activityOnViewClickAndroidViewViewOnClickListener = (((mActivityOnViewClickAndroidViewViewOnClickListener == null) ? (mActivityOnViewClickAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mActivityOnViewClickAndroidViewViewOnClickListener).setValue(activity));
            }
        }
        if ((dirtyFlags & 0x9L) != 0) {

            this.confirmBtn.setEnabled(isButtonEnabled);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            // Both views share one listener, so the activity's onViewClick must tell them apart by
            // the View it receives.
            this.confirmBtn.setOnClickListener(activityOnViewClickAndroidViewViewOnClickListener);
            this.imageViewBack.setOnClickListener(activityOnViewClickAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0xaL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewErrorMsg, errorMsg);
            this.textViewErrorMsg.setVisibility(errorMsgViewVISIBLEViewGONE);
            // The chosen colour int is converted to a drawable and set as the line's whole
            // background.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.viewBottomLine, androidx.databinding.adapters.Converters.convertColorToDrawable(errorMsgViewBottomLineColorRed100ViewBottomLineColorBlue100));
        }
    }

    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener {
        private co.drasalix.gallara.activity.RedeemActivity value;

        /**
         * One instance is reused across rebinds by swapping its target. Returning null for a null
         * target makes executeBindings install no listener.
         */
        public OnClickListenerImpl setValue(co.drasalix.gallara.activity.RedeemActivity value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            this.value.onViewClick(arg0);
        }
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
