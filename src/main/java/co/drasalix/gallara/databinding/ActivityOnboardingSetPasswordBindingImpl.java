/*
 * Concrete binding for the set-password screen. It maps the inflated view tree into an indexed
 * array, hands the typed entries to the parent constructor and relays invalidation, lifecycle and
 * pending-binding checks to the three included bindings. A long dirty mask records what needs
 * rebinding: bits 0 to 2 track the password, error and confirmation includes, and bit 3 marks a
 * full invalidation. executeBindings clears the mask under the object lock and then runs pending
 * work on each include, since the layout binds no expressions of its own.
 */
package co.drasalix.gallara.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import co.drasalix.gallara.BR;
import co.drasalix.gallara.R;

public class ActivityOnboardingSetPasswordBindingImpl extends ActivityOnboardingSetPasswordBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The array has 8 slots: 0 is the root ConstraintLayout, 1 the LinearLayout, 2 and 3 the
        // input-field includes, 4 the error include, and 5 to 7 the id-only text views.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(8);
        // The error include sits directly under the root, slot 0, and is stored at index 4.
        sIncludes.setIncludes(0, 
            new String[] {"view_bottom_error"},
            new int[] {4},
            new int[] {R.layout.view_bottom_error});
        // Both input fields are included inside the LinearLayout at slot 1. Using the same layout
        // id twice still yields two separate binding instances, at indexes 2 and 3.
        sIncludes.setIncludes(1, 
            new String[] {"custom_text_input_layout", "custom_text_input_layout"},
            new int[] {2, 3},
            new int[] {R.layout.custom_text_input_layout, R.layout.custom_text_input_layout});
        // These views carry ids but no binding expressions; mapBindings finds them by resource id
        // and stores them at the given indexes.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.title, 5);
        sViewsWithIds.put(R.id.subtitle, 6);
        sViewsWithIds.put(R.id.enter, 7);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;

    public ActivityOnboardingSetPasswordBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root once and fills the 8-element array using sIncludes and
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityOnboardingSetPasswordBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Index-to-field mapping: 7 enter, 4 errorView, 2 password, 3 passwordConfirmation, 6
        // subtitle, 5 title. A wrong index here fails with ClassCastException at construction.
        super(bindingComponent, root, 3
            , (android.widget.TextView) bindings[7]
            , (co.drasalix.gallara.databinding.ViewBottomErrorBinding) bindings[4]
            , (co.drasalix.gallara.databinding.CustomTextInputLayoutBinding) bindings[2]
            , (co.drasalix.gallara.databinding.CustomTextInputLayoutBinding) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the marker tag that mapBindings used to locate this view.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Stores this binding on the root so that a later bind(root) returns this same instance.
        setRootTag(root);
        // Marks everything dirty and schedules the first binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The value is assigned rather than ORed in, so any partial bits are replaced by
                // the single full-invalidation bit 0x8.
                mDirtyFlags = 0x8L;
        }
        // Each include keeps its own dirty state, so it must be invalidated separately.
        password.invalidateAll();
        passwordConfirmation.invalidateAll();
        errorView.invalidateAll();
        // Schedules executePendingBindings for later rather than running it immediately.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Only this binding's own mask is read under the lock; the includes are queried
            // afterwards through their own methods.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (password.hasPendingBindings()) {
            return true;
        }
        if (passwordConfirmation.hasPendingBindings()) {
            return true;
        }
        if (errorView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        password.setLifecycleOwner(lifecycleOwner);
        passwordConfirmation.setLifecycleOwner(lifecycleOwner);
        errorView.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids follow the flag mapping: 0 password, 1 errorView, 2
        // passwordConfirmation. Any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangePassword((co.drasalix.gallara.databinding.CustomTextInputLayoutBinding) object, fieldId);
            case 1 :
                return onChangeErrorView((co.drasalix.gallara.databinding.ViewBottomErrorBinding) object, fieldId);
            case 2 :
                return onChangePasswordConfirmation((co.drasalix.gallara.databinding.CustomTextInputLayoutBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangePassword(co.drasalix.gallara.databinding.CustomTextInputLayoutBinding Password, int fieldId) {
        // Only a whole-object change (BR._all) sets bit 0x1 and reports a change; a change to one
        // property of the include returns false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeErrorView(co.drasalix.gallara.databinding.ViewBottomErrorBinding ErrorView, int fieldId) {
        // Same rule as for the password include, using bit 0x2.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePasswordConfirmation(co.drasalix.gallara.databinding.CustomTextInputLayoutBinding PasswordConfirmation, int fieldId) {
        // Same rule again, using bit 0x4.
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
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and zeroing the mask under the lock means any flag set after this point
            // triggers a new pass instead of being lost. The copied value is not used further.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Runs pending bindings on the includes in the order password, confirmation, error view.
        executeBindingsOn(password);
        executeBindingsOn(passwordConfirmation);
        executeBindingsOn(errorView);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The layout declares no variables, so any id is reported as handled and nothing is
        // stored.
        return true;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): password
        flag 1 (0x2L): errorView
        flag 2 (0x4L): passwordConfirmation
        flag 3 (0x8L): null
    flag mapping end*/
}
