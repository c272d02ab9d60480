/*
 * Binds an InputSchoolFragment and an isLoading flag to a school-entry screen. The fragment's
 * observable school text fills the EditText, and one shared click listener forwards clicks on
 * btnSubmit and on the clear icon to the fragment, while loading disables both. Setters and
 * field-change callbacks only record bits in mDirtyFlags and request a rebind. executeBindings
 * later takes and clears those bits and writes just the views whose bits are set. The constructor
 * maps the inflated views into a six-slot array, hands them to the superclass, then calls
 * invalidateAll so the first pass writes everything.
 */
package co.drasalix.gallara.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import co.drasalix.gallara.BR;
import co.drasalix.gallara.R;

public class FragmentInputSchoolBindingImpl extends FragmentInputSchoolBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have ids but no expressions get fixed slots 4 and 5, so mapBindings still
        // returns them for the title and subtitle fields.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.textViewTitle, 4);
        sViewsWithIds.put(R.id.textViewSubtitle, 5);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // variables
    private co.drasalix.gallara.databinding.FragmentInputSchoolBindingImpl.OnClickListenerImpl mFragmentOnClickListener;

    public FragmentInputSchoolBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills six slots: 0 is the root ConstraintLayout, 1 the EditText, 2 the clear
        // ImageView, 3 btnSubmit, and 4 and 5 come from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentInputSchoolBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observable local fields tracked, here only fragment.school in slot
        // 0.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[3]
            , (android.widget.EditText) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            );
        this.btnSubmit.setTag(null);
        this.editText.setTag(null);
        this.imageViewClearText.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Replaces the all-ones starting value of mDirtyFlags with the single bit 0x8, which every
        // mask in executeBindings includes, so the first pass binds all views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than OR-ing is enough because 0x8 alone already selects every
                // binding.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including one set by onChangeFragmentSchool, counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.fragment == variableId) {
            setFragment((co.drasalix.gallara.fragment.InputSchoolFragment) variable);
        }
        else if (BR.isLoading == variableId) {
            setIsLoading((boolean) variable);
        }
        else {
            // Unknown ids return false, so the caller learns the variable does not belong to this
            // layout.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFragment(@Nullable co.drasalix.gallara.fragment.InputSchoolFragment Fragment) {
        this.mFragment = Fragment;
        synchronized(this) {
            // Bit 0x2 feeds masks 0xb, 0xe and 0xa, so a new fragment rereads school, refreshes
            // the listener and rebinds both click targets.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.fragment);
        super.requestRebind();
    }
    @Override
    public void setIsLoading(boolean isLoading) {
        this.mIsLoading = isLoading;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.isLoading);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeFragmentSchool((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeFragmentSchool(androidx.databinding.ObservableField<java.lang.String> FragmentSchool, int fieldId) {
        // Only BR._all is handled: such a notification from the school field sets bit 0x1 so its
        // text is reread on the next pass, and other field ids return false and cause no rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock, so a setter that runs during this pass
        // sets fresh bits and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        co.drasalix.gallara.fragment.InputSchoolFragment fragment = mFragment;
        boolean isLoading = mIsLoading;
        java.lang.String fragmentSchoolGet = null;
        androidx.databinding.ObservableField<java.lang.String> fragmentSchool = null;
        co.drasalix.gallara.databinding.FragmentInputSchoolBindingImpl.OnClickListenerImpl fragmentOnClickListener = null;
        boolean isLoadingNot = false;

        if ((dirtyFlags & 0xfL) != 0) {



                // Mask 0xb means school, fragment or full rebind; updateRegistration moves slot
                // 0's listener to the current fragment's field, dropping the old one, or drops it
                // when there is no fragment.
                if ((dirtyFlags & 0xbL) != 0) {

                        // read fragment.school
                        fragmentSchool = (fragment != null) ? fragment.school : null;
                        updateRegistration(0, fragmentSchool);


                        if (fragmentSchool != null) {
                            // read fragment.school.get()
                            fragmentSchoolGet = fragmentSchool.get();
                        }
                }
            // When fragment is null the listener stays null, so the later writes remove click
            // handling from btnSubmit and the clear icon.
            if ((dirtyFlags & 0xeL) != 0 && fragment != null) {
                    if (mFragmentOnClickListener == null) {
                        mFragmentOnClickListener = new OnClickListenerImpl();
                    }
                    fragmentOnClickListener = mFragmentOnClickListener.setValue(fragment);
            }
        }
        if ((dirtyFlags & 0xeL) != 0) {

                // Example: after setIsLoading(true) the flags are 0x4, so masks 0xc and 0xe match:
                // btnSubmit is disabled and the clear icon is made unclickable, while 0xa and 0xb
                // do not match and the button listener and text stay as they were.
                if (!isLoading) {
                    isLoadingNot = true;
                }
        }
        if ((dirtyFlags & 0xaL) != 0) {

            this.btnSubmit.setOnClickListener(fragmentOnClickListener);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            this.btnSubmit.setEnabled(isLoadingNot);
        }
        if ((dirtyFlags & 0xbL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.editText, fragmentSchoolGet);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // ViewBindingAdapter.setOnClick sets the listener and the clickable state together, so
            // the clear icon follows isLoading.
            androidx.databinding.adapters.ViewBindingAdapter.setOnClick(this.imageViewClearText, fragmentOnClickListener, isLoadingNot);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * Holds the fragment that each click is forwarded to; one instance is reused across passes
         * and only its value is replaced.
         */
        private co.drasalix.gallara.fragment.InputSchoolFragment value;
        public OnClickListenerImpl setValue(co.drasalix.gallara.fragment.InputSchoolFragment value) {
            this.value = value;
            // Returns null for a null fragment, so no listener gets attached.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // btnSubmit and the clear icon share this listener, so onViewClick receives the
            // clicked view to tell them apart.
            this.value.onViewClick(arg0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): fragment.school
        flag 1 (0x2L): fragment
        flag 2 (0x4L): isLoading
        flag 3 (0x8L): null
    flag mapping end*/
}
