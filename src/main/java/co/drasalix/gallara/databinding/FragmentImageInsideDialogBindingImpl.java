/*
 * Connects an ImageDialogFragment to the fragment_image_inside_dialog views. mapBindings fills an
 * array of eight view slots, and the constructor hands seven of them to the base class and keeps
 * the root LinearLayout. invalidateAll then marks the binding dirty and schedules a rebind.
 * setFragment, or setVariable with BR.fragment, stores the fragment, sets a dirty bit and
 * schedules another rebind. executeBindings later takes and clears the dirty bits under the lock.
 * It points one reusable OnClickListenerImpl at the fragment and puts that listener, or null when
 * there is no fragment, on the four buttons.
 */
package co.drasalix.gallara.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import co.drasalix.gallara.BR;
import co.drasalix.gallara.R;

/**
 * Binds ImageDialogFragment.onButtonClick to the dismiss, negative, neutral and positive
 * buttons. Image, title and description are only looked up by id, not bound.
 */
public class FragmentImageInsideDialogBindingImpl extends FragmentImageInsideDialogBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 5 to 7 are found by id. Slots 1 to 4 are the four clickable views, and the array
        // size 8 passed to mapBindings covers slots 0 to 7.
        sViewsWithIds.put(R.id.imageView, 5);
        sViewsWithIds.put(R.id.title, 6);
        sViewsWithIds.put(R.id.description, 7);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // variables
    @Nullable
    private OnClickListenerImpl mFragmentOnButtonClickAndroidViewViewOnClickListener;

    public FragmentImageInsideDialogBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root's view tree once and returns an array of length 8, indexed by
        // slot, which the private constructor casts view by view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    /**
     * Slot order is positive 1, negative 2, neutral 3, dismiss 4, image 5, title 6 and description
     * 7, so the indices below are not sequential.
     */
    private FragmentImageInsideDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observable fields, so onFieldChange has nothing to handle.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[4]
            , (co.drasalix.gallara.view.RatioImageView) bindings[5]
            , (co.drasalix.gallara.view.GallaraCommonButton) bindings[2]
            , (co.drasalix.gallara.view.GallaraCommonButton) bindings[3]
            , (co.drasalix.gallara.view.GallaraCommonButton) bindings[1]
            , (android.widget.TextView) bindings[6]
            );
        // The bound views and the root have their tags cleared. setRootTag then stores this
        // binding on the root view so it can be found from the view later.
        this.dismiss.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.negative.setTag(null);
        this.neutral.setTag(null);
        this.positive.setTag(null);
        setRootTag(root);
        // This runs after the field initializers, so it replaces the initial all-ones mDirtyFlags
        // with 0x2 before the first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // In this class mDirtyFlags is read and written only inside synchronized(this) blocks, so
        // a setter's bit cannot be lost between executeBindings reading it and clearing it.
        synchronized(this) {
                // Bits: 0x1 fragment changed, 0x2 full rebind. Both fall inside the 0x3 mask used
                // in executeBindings.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit, including the starting 0x2, counts as pending until executeBindings
            // runs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only BR.fragment returns true; any other id returns false and changes nothing. A value
        // of the wrong type fails the cast with ClassCastException.
        boolean variableSet = true;
        if (BR.fragment == variableId) {
            setFragment((co.drasalix.gallara.fragment.dialog.universal.ImageDialogFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setFragment(@Nullable co.drasalix.gallara.fragment.dialog.universal.ImageDialogFragment Fragment) {
        // Null is accepted. The next executeBindings then sets null listeners on all four buttons.
        this.mFragment = Fragment;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // notifyPropertyChanged tells property listeners on this binding that fragment changed.
        // requestRebind schedules executeBindings instead of running it now.
        notifyPropertyChanged(BR.fragment);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing the flags in one locked step means that a setFragment during
            // this pass sets a fresh bit and causes another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The fragment is read once into a local, so all four buttons in this pass get the same
        // listener.
        co.drasalix.gallara.fragment.dialog.universal.ImageDialogFragment fragment = mFragment;
        OnClickListenerImpl fragmentOnButtonClickAndroidViewViewOnClickListener = null;

        // Example: a setFragment before the first pass leaves 0x2 | 0x1 = 0x3, and a later one
        // leaves 0x1. Both are nonzero under the 0x3 mask, so the listener is rebuilt.
        if ((dirtyFlags & 0x3L) != 0) {



                // The cached OnClickListenerImpl is created on first use and then reused, with
                // setValue pointing it at the current fragment. With a null fragment the local
                // stays null.
                if (fragment != null) {
                    // read fragment::onButtonClick
                    fragmentOnButtonClickAndroidViewViewOnClickListener = (((mFragmentOnButtonClickAndroidViewViewOnClickListener == null) ? (mFragmentOnButtonClickAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mFragmentOnButtonClickAndroidViewViewOnClickListener).setValue(fragment));
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // All four buttons share one listener. onButtonClick receives the clicked view to tell
            // them apart.
            this.dismiss.setOnClickListener(fragmentOnButtonClickAndroidViewViewOnClickListener);
            this.negative.setOnClickListener(fragmentOnButtonClickAndroidViewViewOnClickListener);
            this.neutral.setOnClickListener(fragmentOnButtonClickAndroidViewViewOnClickListener);
            this.positive.setOnClickListener(fragmentOnButtonClickAndroidViewViewOnClickListener);
        }
    }
    /**
     * One instance is cached per binding and re-pointed at the current fragment on each pass where
     * the fragment or full-rebind bit is set.
     */
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private co.drasalix.gallara.fragment.dialog.universal.ImageDialogFragment value;
        public OnClickListenerImpl setValue(co.drasalix.gallara.fragment.dialog.universal.ImageDialogFragment value) {
            this.value = value;
            // Returning null for a null fragment means an attached instance never holds a null
            // value when onClick runs.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            value.onButtonClick(arg0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
