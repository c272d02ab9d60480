/*
 * Implements the success-screen binding: six setters store the fragment, title, subtitle, button,
 * value and isDisplayValue, and each ORs its own bit into mDirtyFlags before requesting a rebind.
 * executeBindings takes and clears those bits and writes only the views whose masks match; every
 * mask also includes bit 0x40, which invalidateAll sets for a full pass. Clicks on the value text
 * and the button go through two callback objects tagged 1 and 2 into _internalCallbackOnClick.
 * That method reads the current fragment at click time and calls onValueClick or onButtonClick. No
 * observable fields are tracked, so onFieldChange never triggers work.
 */
package co.drasalix.gallara.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import co.drasalix.gallara.BR;

public class FragmentInputSuccessBindingImpl extends FragmentInputSuccessBinding implements co.drasalix.gallara.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // With no id-only views, mapBindings returns just the bound views.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.view.View mboundView4;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback25;
    @Nullable
    private final android.view.View.OnClickListener mCallback26;

    public FragmentInputSuccessBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: 0 is the root ConstraintLayout, 1 the title, 2 the subtitle, 3 the value
        // text, 4 a plain View shown along with the value, 5 the button.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentInputSuccessBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable local fields, matching onFieldChange below, which returns false.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            );
        this.button.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView4 = (android.view.View) bindings[4];
        this.mboundView4.setTag(null);
        this.textViewSubtitle.setTag(null);
        this.textViewTitle.setTag(null);
        this.textViewValue.setTag(null);
        setRootTag(root);
        // listeners
        mCallback25 = new co.drasalix.gallara.generated.callback.OnClickListener(this, 1);
        mCallback26 = new co.drasalix.gallara.generated.callback.OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x40 is in every mask in executeBindings, so this one bit rewrites all views
                // and attaches both listeners.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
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
            setFragment((co.drasalix.gallara.fragment.InputSuccessFragment) variable);
        }
        else if (BR.value == variableId) {
            setValue((java.lang.String) variable);
        }
        else if (BR.isDisplayValue == variableId) {
            setIsDisplayValue((boolean) variable);
        }
        else if (BR.title == variableId) {
            setTitle((java.lang.String) variable);
        }
        else if (BR.button == variableId) {
            setButton((java.lang.String) variable);
        }
        else if (BR.subtitle == variableId) {
            setSubtitle((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFragment(@Nullable co.drasalix.gallara.fragment.InputSuccessFragment Fragment) {
        this.mFragment = Fragment;
        synchronized(this) {
            // No mask in executeBindings tests 0x1, so a new fragment changes no view; the click
            // callbacks read mFragment when a click arrives.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.fragment);
        super.requestRebind();
    }
    @Override
    public void setValue(@Nullable java.lang.String Value) {
        this.mValue = Value;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.value);
        super.requestRebind();
    }
    @Override
    public void setIsDisplayValue(boolean IsDisplayValue) {
        this.mIsDisplayValue = IsDisplayValue;
        synchronized(this) {
            // Example: setIsDisplayValue(false) leaves 0x4, which matches only mask 0x44, so
            // mboundView4 and textViewValue become GONE and nothing else is rewritten.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.isDisplayValue);
        super.requestRebind();
    }
    @Override
    public void setTitle(@Nullable java.lang.String Title) {
        this.mTitle = Title;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.title);
        super.requestRebind();
    }
    @Override
    public void setButton(@Nullable java.lang.String Button) {
        this.mButton = Button;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.button);
        super.requestRebind();
    }
    @Override
    public void setSubtitle(@Nullable java.lang.String Subtitle) {
        this.mSubtitle = Subtitle;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.subtitle);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false for every field, since this binding registers no observables.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock lets a setter called during the pass set fresh
            // bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        co.drasalix.gallara.fragment.InputSuccessFragment fragment = mFragment;
        java.lang.String value = mValue;
        boolean isDisplayValue = mIsDisplayValue;
        java.lang.String title = mTitle;
        java.lang.String button = mButton;
        java.lang.String subtitle = mSubtitle;

        if ((dirtyFlags & 0x44L) != 0) {
            if((dirtyFlags & 0x44L) != 0) {
                if(isDisplayValue) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
        }

        // Mask 0x50 means button text or full rebind; for example, setButton("OK") alone sets
        // 0x10, which matches only here, so just the button label changes.
        if ((dirtyFlags & 0x50L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.button, button);
        }
        if ((dirtyFlags & 0x40L) != 0) {

            // The listener objects never change, so they are attached only on a full rebind.
            this.button.setOnClickListener(mCallback26);
            this.textViewValue.setOnClickListener(mCallback25);
        }
        if ((dirtyFlags & 0x44L) != 0) {

            // The value text and the view in slot 4 share one visibility: VISIBLE when
            // isDisplayValue is true, otherwise GONE, which also removes them from layout.
            this.mboundView4.setVisibility(((isDisplayValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE)));
            this.textViewValue.setVisibility(((isDisplayValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE)));
        }
        if ((dirtyFlags & 0x60L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewSubtitle, subtitle);
        }
        if ((dirtyFlags & 0x48L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewTitle, title);
        }
        if ((dirtyFlags & 0x42L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewValue, value);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId 1 comes from the value-text callback and 2 from the button callback.
        switch(sourceId) {
        case 1: {
        // localize variables for thread safety
        // fragment != null
        boolean fragmentJavaLangObjectNull = false;
        // fragment
        co.drasalix.gallara.fragment.InputSuccessFragment fragment = mFragment;



        // mFragment is read once into a local, and a click that arrives while no fragment is set
        // is ignored.
        fragmentJavaLangObjectNull = (fragment) != (null);
        if (fragmentJavaLangObjectNull) {



            fragment.onValueClick();
        }
        break;
        }
        case 2: {
        // fragment != null
        boolean fragmentJavaLangObjectNull = false;
        // fragment
        co.drasalix.gallara.fragment.InputSuccessFragment fragment = mFragment;



        fragmentJavaLangObjectNull = (fragment) != (null);
        if (fragmentJavaLangObjectNull) {



            // The same null guard applies here, so button clicks reach onButtonClick only when a
            // fragment is set.
            fragment.onButtonClick();
        }
        break;
        }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): fragment
        flag 1 (0x2L): value
        flag 2 (0x4L): isDisplayValue
        flag 3 (0x8L): title
        flag 4 (0x10L): button
        flag 5 (0x20L): subtitle
        flag 6 (0x40L): null
        flag 7 (0x80L): isDisplayValue ? View.VISIBLE : View.GONE
        flag 8 (0x100L): isDisplayValue ? View.VISIBLE : View.GONE
    flag mapping end*/
}
