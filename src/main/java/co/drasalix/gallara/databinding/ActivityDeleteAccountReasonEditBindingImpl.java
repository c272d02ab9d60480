/*
 * Binds a DeleteAccountViewModel to an edit screen for the delete-account reason. It pushes the
 * view model's text into an EditText and shows how many of 500 characters remain. It shows the
 * clear button only when there is text, colors an underline red or blue from an error flag, and
 * lets the clear button be clicked only while not loading. Setters and observable change callbacks
 * OR bits into mDirtyFlags and request a rebind. executeBindings later takes and clears those bits
 * under a lock and refreshes only the views whose bits were set. Clear-button clicks come back
 * through _internalCallbackOnClick, which calls the view model's clearText.
 */
package co.drasalix.gallara.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import co.drasalix.gallara.BR;
import co.drasalix.gallara.R;

public class ActivityDeleteAccountReasonEditBindingImpl extends ActivityDeleteAccountReasonEditBinding implements co.drasalix.gallara.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 5, 6 and 7 of the bindings array hold views that are found only by id. Slots 0 to
        // 4 are the tagged views that the expressions write to, which is why the constructor
        // clears their tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.appbar, 5);
        sViewsWithIds.put(R.id.toolbar, 6);
        sViewsWithIds.put(R.id.title, 7);
    }
    // views
    @NonNull
    private final android.widget.TextView mboundView4;
    // variables
    @Nullable
    private final android.view.View.OnClickListener mCallback43;

    public ActivityDeleteAccountReasonEditBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree into an array of 8 slots, indices 0 to 7, and the
        // private constructor casts each slot to its view type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityDeleteAccountReasonEditBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observables this binding can watch: isError, field and isLoading.
        // executeBindings registers them as local ids 0, 1 and 2.
        super(bindingComponent, root, 3
            , (com.google.android.material.appbar.AppBarLayout) bindings[5]
            , (android.widget.EditText) bindings[1]
            , (android.view.View) bindings[3]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[7]
            , (androidx.appcompat.widget.Toolbar) bindings[6]
            );
        // Each tagged view has its tag cleared once it has been mapped, and setRootTag then ties
        // the root view to this binding.
        this.editText.setTag(null);
        this.editTextUnderline.setTag(null);
        this.imageViewClearText.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.rootLayout.setTag(null);
        setRootTag(root);
        // listeners
        mCallback43 = new co.drasalix.gallara.generated.callback.OnClickListener(this, 1);
        // The first executeBindings after construction therefore runs every branch and sets every
        // bound view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is flag 5, the full-refresh bit, and no observable sets it. Every mask in
                // executeBindings (0x37, 0x30, 0x31, 0x32 and 0x34) includes 0x20, so this one bit
                // forces every branch. The plain assignment drops any pending bits, which the full
                // refresh covers anyway.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit, including the 0x20 full-refresh bit, means executeBindings still
            // has work to do.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.clickListener == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((co.drasalix.gallara.feature.deleteAccount.viewModel.DeleteAccountViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClickListener(@Nullable android.view.View.OnClickListener ClickListener) {
        // The click listener is only stored: it sets no dirty bit and requests no rebind, because
        // executeBindings never reads it and the clear button uses mCallback43 instead.
        this.mClickListener = ClickListener;
    }
    @Override
    public void setViewModel(@Nullable co.drasalix.gallara.feature.deleteAccount.viewModel.DeleteAccountViewModel ViewModel) {
        // Flag 0x10 marks the view model itself as changed. Every branch mask includes 0x10, so
        // textWatcher, isError, field and isLoading are all read again.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the index given to updateRegistration (0 isError, 1 field, 2 isLoading).
        // Any other id returns false, which means no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelIsError((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeViewModelField((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelIsLoading((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelIsError(androidx.databinding.ObservableBoolean ViewModelIsError, int fieldId) {
        // Only a whole-object change (BR._all, which an ObservableBoolean or ObservableField
        // reports on set) marks flag 0x1. Any other property id is ignored and returns false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelField(androidx.databinding.ObservableField<java.lang.String> ViewModelField, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsLoading(androidx.databinding.ObservableBoolean ViewModelIsLoading, int fieldId) {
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
        // Copying and zeroing the flags inside the lock keeps any change that arrives during this
        // pass for the next pass instead of losing it.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean viewModelIsErrorGet = false;
        androidx.databinding.ObservableBoolean viewModelIsError = null;
        android.text.TextWatcher viewModelTextWatcher = null;
        int viewModelIsErrorGetRed100Blue100 = 0;
        androidx.databinding.ObservableField<java.lang.String> viewModelField = null;
        java.lang.String viewModelFieldGet = null;
        androidx.databinding.ObservableBoolean viewModelIsLoading = null;
        boolean isEmptyViewModelFieldGet = false;
        int viewModelFieldGetLength = 0;
        java.lang.String stringValueOfRemainingCount = null;
        int isEmptyViewModelFieldGetViewGONEViewVISIBLE = 0;
        boolean viewModelIsLoadingGet = false;
        boolean viewModelIsLoadingGetNot = false;
        co.drasalix.gallara.feature.deleteAccount.viewModel.DeleteAccountViewModel viewModel = mViewModel;

        // 0x37 is the union of every bit that needs a read from the view model. The branch bits
        // 0x40 to 0x200 are set only later inside this method.
        if ((dirtyFlags & 0x37L) != 0) {


            if ((dirtyFlags & 0x30L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.textWatcher
                        viewModelTextWatcher = viewModel.textWatcher;
                    }
            }
            // A null view model or null isError reads as false, so the underline takes blue100;
            // only a true isError gives red100. Both colors are resolved from the underline view's
            // resources.
            if ((dirtyFlags & 0x31L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isError
                        viewModelIsError = viewModel.isError;
                    }
                    // updateRegistration moves the change listener from any earlier isError object
                    // to the current one, or removes it when the value is null, so that later set
                    // calls reach onChangeViewModelIsError.
                    updateRegistration(0, viewModelIsError);


                    if (viewModelIsError != null) {
                        // read viewModel.isError.get()
                        viewModelIsErrorGet = viewModelIsError.get();
                    }
                // Records the color branch taken: flag 9 (0x200) for red, flag 8 (0x100) for blue.
                if((dirtyFlags & 0x31L) != 0) {
                    if(viewModelIsErrorGet) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }


                    // read viewModel.isError.get() ? @color/red100 : @color/blue100
                    viewModelIsErrorGetRed100Blue100 = ((viewModelIsErrorGet) ? (getColorFromResource(editTextUnderline, R.color.red100)) : (getColorFromResource(editTextUnderline, R.color.blue100)));
            }
            // Null text counts as empty. It hides the clear button (GONE) and makes the counter
            // read 500. For example, "hello" gives VISIBLE and 500 - 5 = "495", and text of 502
            // characters gives "-2".
            if ((dirtyFlags & 0x32L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.field
                        viewModelField = viewModel.field;
                    }
                    updateRegistration(1, viewModelField);


                    if (viewModelField != null) {
                        // read viewModel.field.get()
                        viewModelFieldGet = viewModelField.get();
                    }


                    // read TextUtils.isEmpty(viewModel.field.get())
                    isEmptyViewModelFieldGet = android.text.TextUtils.isEmpty(viewModelFieldGet);
                    if (viewModelFieldGet != null) {
                        // read viewModel.field.get().length()
                        viewModelFieldGetLength = viewModelFieldGet.length();
                    }
                if((dirtyFlags & 0x32L) != 0) {
                    if(isEmptyViewModelFieldGet) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }


                    // read TextUtils.isEmpty(viewModel.field.get()) ? View.GONE : View.VISIBLE
                    isEmptyViewModelFieldGetViewGONEViewVISIBLE = ((isEmptyViewModelFieldGet) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                    // read String.valueOf(500 - viewModel.field.get().length())
                    stringValueOfRemainingCount = java.lang.String.valueOf((500) - (viewModelFieldGetLength));
            }
            // A null view model or null isLoading reads as not loading, so the clear button stays
            // clickable.
            if ((dirtyFlags & 0x34L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isLoading
                        viewModelIsLoading = viewModel.isLoading;
                    }
                    updateRegistration(2, viewModelIsLoading);


                    if (viewModelIsLoading != null) {
                        // read viewModel.isLoading.get()
                        viewModelIsLoadingGet = viewModelIsLoading.get();
                    }


                    // read !viewModel.isLoading.get()
                    viewModelIsLoadingGetNot = !viewModelIsLoadingGet;
            }
        }
        // batch finished
        if ((dirtyFlags & 0x32L) != 0) {

            // Runs for a change to field, a new view model or a full refresh. The counter and the
            // clear button's visibility are updated together with the text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.editText, viewModelFieldGet);
            this.imageViewClearText.setVisibility(isEmptyViewModelFieldGetViewGONEViewVISIBLE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, stringValueOfRemainingCount);
        }
        if ((dirtyFlags & 0x30L) != 0) {

            // Runs for a new view model or a full refresh. addTextChangedListener appends this
            // watcher to any watchers the EditText already holds.
            this.editText.addTextChangedListener(viewModelTextWatcher);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            // The resolved color int is wrapped as a ColorDrawable and set as the underline view's
            // background.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.editTextUnderline, androidx.databinding.adapters.Converters.convertColorToDrawable(viewModelIsErrorGetRed100Blue100));
        }
        if ((dirtyFlags & 0x34L) != 0) {

            // setOnClick attaches mCallback43 and sets clickable to !isLoading, so while loading
            // the listener stays attached but the button does not respond.
            androidx.databinding.adapters.ViewBindingAdapter.setOnClick(this.imageViewClearText, mCallback43, viewModelIsLoadingGetNot);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        co.drasalix.gallara.feature.deleteAccount.viewModel.DeleteAccountViewModel viewModel = mViewModel;



        // A click that arrives while no view model is set does nothing.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




            viewModel.clearText();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.isError
        flag 1 (0x2L): viewModel.field
        flag 2 (0x4L): viewModel.isLoading
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): null
        flag 6 (0x40L): TextUtils.isEmpty(viewModel.field.get()) ? View.GONE : View.VISIBLE
        flag 7 (0x80L): TextUtils.isEmpty(viewModel.field.get()) ? View.GONE : View.VISIBLE
        flag 8 (0x100L): viewModel.isError.get() ? @color/red100 : @color/blue100
        flag 9 (0x200L): viewModel.isError.get() ? @color/red100 : @color/blue100
    flag mapping end*/
}
