/*
 * Implements the change-password binding, whose expressions all target mboundView1, a TextView
 * that shows the view model's errorMsg text and is VISIBLE only while isError is true. Changes are
 * kept as bits in mDirtyFlags (0x1 isError, 0x2 errorMsg, 0x4 view model replaced, 0x8 full
 * invalidation), set under the object's lock by setViewModel, invalidateAll and the observable
 * callbacks. executeBindings takes and clears those bits, re-reads the view model's fields and
 * re-registers listeners on them in slots 0 and 1. It then updates text and visibility separately,
 * so each change touches only its own property.
 */
package co.drasalix.gallara.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import co.drasalix.gallara.BR;
import co.drasalix.gallara.R;
import co.drasalix.gallara.viewmodel.BaseEditProfileFieldViewModel;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.textfield.TextInputLayout;

public class ActivityChangePasswordBindingImpl extends ActivityChangePasswordBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps ids of views that have no binding expression to bindings indices 2 to 10; index 0
        // is the root layout and 1 the error TextView.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appbar, 2);
        sViewsWithIds.put(R.id.toolbar, 3);
        sViewsWithIds.put(R.id.current_password_wrapper, 4);
        sViewsWithIds.put(R.id.current_password, 5);
        sViewsWithIds.put(R.id.new_password_wrapper, 6);
        sViewsWithIds.put(R.id.new_password, 7);
        sViewsWithIds.put(R.id.confirm_password_wrapper, 8);
        sViewsWithIds.put(R.id.confirm_new_password, 9);
        sViewsWithIds.put(R.id.msg_layout, 10);
    }
    /**
     * Begins as -1, but the constructor's invalidateAll sets it to 0x8 before any pass.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final TextView mboundView1;

    public ActivityChangePasswordBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 is the array size, covering indices 0 to 10.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ActivityChangePasswordBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 observable slots: 0 for isError and 1 for errorMsg, matching the cases in
        // onFieldChange.
        super(bindingComponent, root, 2
            , (AppBarLayout) bindings[2]
            , (EditText) bindings[9]
            , (TextInputLayout) bindings[8]
            , (EditText) bindings[5]
            , (TextInputLayout) bindings[4]
            , (RelativeLayout) bindings[10]
            , (EditText) bindings[7]
            , (TextInputLayout) bindings[6]
            , (LinearLayout) bindings[0]
            , (Toolbar) bindings[3]
            );
        // The error TextView at index 1 is held privately; its tag and the root layout's are
        // cleared, then setRootTag tags the root with this binding.
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Requests the first full pass so the error text and its visibility come from the view
        // model at once.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 lies inside both masks executeBindings tests (0xd and 0xe), so overwriting
                // the other bits loses nothing.
                mDirtyFlags = 0x8L;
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

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.viewModel is accepted; other ids return false, and a value of another type fails
        // the cast.
        if (BR.viewModel == variableId) {
            setViewModel((BaseEditProfileFieldViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable BaseEditProfileFieldViewModel ViewModel) {
        // Bit 0x4 re-reads isError and errorMsg from the new view model; with null, the text
        // becomes null and the view GONE.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning true for slot 0 or 1 makes the base class schedule a rebind; other slots
        // report no change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelIsError((ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeViewModelErrorMsg((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelIsError(ObservableBoolean ViewModelIsError, int fieldId) {
        // Only a whole-object notification (BR._all) marks the bit; errorMsg below follows the
        // same rule with bit 0x2.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelErrorMsg(ObservableField<String> ViewModelErrorMsg, int fieldId) {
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
            // Clearing the bits under the lock lets a change that arrives mid-pass set fresh bits
            // and cause another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String viewModelErrorMsgGet = null;
        int androidxDatabindingViewDataBindingSafeUnboxViewModelIsErrorViewGONEViewVISIBLE = 0;
        ObservableBoolean viewModelIsError = null;
        ObservableField<String> viewModelErrorMsg = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelIsError = false;
        BaseEditProfileFieldViewModel viewModel = mViewModel;

        if ((dirtyFlags & 0xfL) != 0) {


            // 0xd covers isError, the view model and full invalidation, so a change to errorMsg
            // alone (0x2) skips the visibility work and keeps the slot 0 registration.
            if ((dirtyFlags & 0xdL) != 0) {
                    // read viewModel.isError
                    if (viewModel != null) {
                        viewModelIsError = viewModel.isError;
                    }
                    updateRegistration(0, viewModelIsError);


                    // read viewModel.isError.get()
                    if (viewModelIsError != null) {
                        androidxDatabindingViewDataBindingSafeUnboxViewModelIsError = viewModelIsError.get();
                    }
                if((dirtyFlags & 0xdL) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxViewModelIsError) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }


                    // read viewModel.isError.get() ? View.VISIBLE : View.GONE
                    androidxDatabindingViewDataBindingSafeUnboxViewModelIsErrorViewGONEViewVISIBLE = ((androidxDatabindingViewDataBindingSafeUnboxViewModelIsError) ? (View.VISIBLE) : (View.GONE));
            }
            // 0xe covers errorMsg, the view model and full invalidation; example: setting errorMsg
            // alone gives flags 0x2, so only the text is refreshed and visibility stays as it was.
            if ((dirtyFlags & 0xeL) != 0) {

                    // read viewModel.errorMsg
                    if (viewModel != null) {
                        viewModelErrorMsg = viewModel.errorMsg;
                    }
                    updateRegistration(1, viewModelErrorMsg);


                    // read viewModel.errorMsg.get()
                    if (viewModelErrorMsg != null) {
                        viewModelErrorMsgGet = viewModelErrorMsg.get();
                    }
            }
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // A null message, as when no view model is set, leaves the TextView without text.
            TextViewBindingAdapter.setText(this.mboundView1, viewModelErrorMsgGet);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // Applied only under 0xd, where the value was computed; under any other bits the local
            // default 0, View.VISIBLE, would wrongly show the view.
            this.mboundView1.setVisibility(androidxDatabindingViewDataBindingSafeUnboxViewModelIsErrorViewGONEViewVISIBLE);
        }
    }
}
