/*
 * Binds the parent layout by mapping four views, showing or hiding requiredText and infoIcon from
 * two Boolean inputs, setting the title text and forwarding clicks on container to the supplied
 * listener. Each setter records one dirty bit and requests a rebind. executeBindings snapshots and
 * clears the bits under the lock on this, then updates only the views whose inputs changed. Bit
 * 0x10 means full invalidation and is part of every mask.
 */
package co.drasalix.gallara.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import co.drasalix.gallara.BR;

public class ViewEditProfileParentBindingImpl extends ViewEditProfileParentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final ConstraintLayout container;
    @NonNull
    private final ImageView infoIcon;
    @NonNull
    private final TextView requiredText;
    /**
     * The click wrapper is created on the first pass with a non-null listener and reused
     * afterwards.
     */
    private ViewEditProfileParentBindingImpl.OnClickListenerImpl mOnClickListener;

    public ViewEditProfileParentBindingImpl(@Nullable DataBindingComponent bindingComponent,
                                            @NonNull View root) {
        // There are 4 slots: 0 container, 1 title, 2 infoIcon and 3 requiredText.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ViewEditProfileParentBindingImpl(DataBindingComponent bindingComponent, View root,
                                             Object[] bindings) {
        super(bindingComponent, root, 0
                , (TextView) bindings[1]
        );
        this.container = (ConstraintLayout) bindings[0];
        this.container.setTag(null);
        this.infoIcon = (ImageView) bindings[2];
        this.infoIcon.setTag(null);
        this.requiredText = (TextView) bindings[3];
        this.requiredText.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        // This replaces the all-ones initial flags with 0x10, so the first pass updates every
        // view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x10L;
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
        // Unknown ids return false, and a value of the wrong type fails in the cast.
        boolean variableSet = true;
        if (BR.isRequired == variableId) {
            setIsRequired((java.lang.Boolean) variable);
        } else if (BR.showInfo == variableId) {
            setShowInfo((java.lang.Boolean) variable);
        } else if (BR.clickListener == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        } else if (BR.title == variableId) {
            setTitle((java.lang.String) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setIsRequired(@Nullable java.lang.Boolean IsRequired) {
        // Bits are 0x1 isRequired, 0x2 showInfo, 0x4 clickListener and 0x8 title. The field is
        // written before its bit, so the pass that sees the bit reads the new value.
        this.mIsRequired = IsRequired;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.isRequired);
        super.requestRebind();
    }

    @Override
    public void setShowInfo(@Nullable java.lang.Boolean ShowInfo) {
        this.mShowInfo = ShowInfo;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.showInfo);
        super.requestRebind();
    }

    @Override
    public void setClickListener(@Nullable android.view.View.OnClickListener ClickListener) {
        this.mClickListener = ClickListener;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.clickListener);
        super.requestRebind();
    }

    @Override
    public void setTitle(@Nullable java.lang.String Title) {
        this.mTitle = Title;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.title);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so nothing reaches here that needs a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock keeps a setter that runs mid-pass from being lost;
        // it schedules another pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean isRequired = mIsRequired;
        java.lang.Boolean showInfo = mShowInfo;
        android.view.View.OnClickListener clickListener = mClickListener;
        java.lang.String title = mTitle;

        boolean androidxDatabindingViewDataBindingSafeUnboxIsRequiredBooleanFalseBooleanTrue = false;
        int androidxDatabindingViewDataBindingSafeUnboxIsRequiredBooleanViewVISIBLEViewGONE = 0;
        int androidxDatabindingViewDataBindingSafeUnboxShowInfoBooleanViewVISIBLEViewGONE = 0;
        boolean androidxDatabindingViewDataBindingSafeUnboxShowInfoBooleanViewVISIBLEViewGONE6 = false;
        ViewEditProfileParentBindingImpl.OnClickListenerImpl clickListenerAndroidViewViewOnClickListenerNull = null;

        // The mask 0x11 covers isRequired and full invalidation. A null isRequired unboxes to
        // false, so requiredText is VISIBLE only when the value is true. The bits 0x20 and 0x40
        // only note the branch on the local copy.
        if ((dirtyFlags & 0x11L) != 0) {


            // read IsRequired
            androidxDatabindingViewDataBindingSafeUnboxIsRequiredBooleanFalseBooleanTrue = ViewDataBinding.safeUnbox(isRequired);
            if ((dirtyFlags & 0x11L) != 0) {
                if (androidxDatabindingViewDataBindingSafeUnboxIsRequiredBooleanFalseBooleanTrue) {
                    dirtyFlags |= 0x40L;
                } else {
                    dirtyFlags |= 0x20L;
                }
            }
            // read IsRequired ? View.VISIBLE : View.GONE
            androidxDatabindingViewDataBindingSafeUnboxIsRequiredBooleanViewVISIBLEViewGONE = androidxDatabindingViewDataBindingSafeUnboxIsRequiredBooleanFalseBooleanTrue ? android.view.View.VISIBLE : android.view.View.GONE;
        }
        // showInfo follows the same rule for infoIcon: true gives VISIBLE, and false or null gives
        // GONE.
        if ((dirtyFlags & 0x12L) != 0) {


            // read ShowInfo
            androidxDatabindingViewDataBindingSafeUnboxShowInfoBooleanViewVISIBLEViewGONE6 = ViewDataBinding.safeUnbox(showInfo);
            if ((dirtyFlags & 0x12L) != 0) {
                if (androidxDatabindingViewDataBindingSafeUnboxShowInfoBooleanViewVISIBLEViewGONE6) {
                    dirtyFlags |= 0x100L;
                } else {
                    dirtyFlags |= 0x80L;
                }
            }
            // read ShowInfo ? View.VISIBLE : View.GONE
            androidxDatabindingViewDataBindingSafeUnboxShowInfoBooleanViewVISIBLEViewGONE = androidxDatabindingViewDataBindingSafeUnboxShowInfoBooleanViewVISIBLEViewGONE6 ? android.view.View.VISIBLE : android.view.View.GONE;
        }

        // A null clickListener leaves the local null, so the container's listener is cleared. A
        // non-null one retargets the cached wrapper, which setValue then returns.
        if ((dirtyFlags & 0x14L) != 0) {


            if (clickListener != null) {
                clickListenerAndroidViewViewOnClickListenerNull = mOnClickListener;

                if (clickListenerAndroidViewViewOnClickListenerNull == null) {
                    clickListenerAndroidViewViewOnClickListenerNull = new ViewEditProfileParentBindingImpl.OnClickListenerImpl();
                    mOnClickListener = clickListenerAndroidViewViewOnClickListenerNull;
                }
                clickListenerAndroidViewViewOnClickListenerNull = clickListenerAndroidViewViewOnClickListenerNull.setValue(clickListener);
            }
        }
        if ((dirtyFlags & 0x14L) != 0) {

            this.container.setOnClickListener(clickListenerAndroidViewViewOnClickListenerNull);
        }
        if ((dirtyFlags & 0x12L) != 0) {

            this.infoIcon.setVisibility(androidxDatabindingViewDataBindingSafeUnboxShowInfoBooleanViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x11L) != 0) {

            this.requiredText.setVisibility(androidxDatabindingViewDataBindingSafeUnboxIsRequiredBooleanViewVISIBLEViewGONE);
        }
        // The mask 0x18 covers title and full invalidation; a null title is passed as is to the
        // text adapter.
        if ((dirtyFlags & 0x18L) != 0) {

            TextViewBindingAdapter.setText(this.title, title);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * One listener instance stays on container and forwards clicks to the last bound
     * clickListener.
     */
    public static class OnClickListenerImpl implements android.view.View.OnClickListener {
        private android.view.View.OnClickListener value;

        public ViewEditProfileParentBindingImpl.OnClickListenerImpl setValue(android.view.View.OnClickListener value) {
            this.value = value;
            // A null return for a null value lets the caller clear the view's listener directly.
            return value == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClick(arg0);
        }
    }
}
