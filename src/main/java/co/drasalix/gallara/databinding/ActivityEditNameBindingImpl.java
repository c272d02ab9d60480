/*
 * Binds a single-field edit screen to a BaseEditProfileFieldViewModel. It watches six observable
 * fields of the view model and records each change as a bit in mDirtyFlags. On the next pass it
 * recomputes only the view properties that those bits affect. setViewModel, invalidateAll and the
 * onChange handlers set bits and request a rebind. executeBindings then takes and clears the mask
 * under the object lock, reads the view model, and pushes text, visibility, a color, a text
 * watcher and a click handler into the views. Clicks on the clear-text image reach
 * _internalCallbackOnClick through mCallback61, which calls clearText on the current view model.
 */
package co.drasalix.gallara.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import co.drasalix.gallara.BR;
import co.drasalix.gallara.R;

public class ActivityEditNameBindingImpl extends ActivityEditNameBinding implements co.drasalix.gallara.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Lists views that carry no binding expression but still need a fixed slot in the bindings
        // array: appbar in slot 7, toolbar in 8 and msg_layout in 9. mapBindings finds the views
        // for slots 0 to 6 itself.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.appbar, 7);
        sViewsWithIds.put(R.id.toolbar, 8);
        sViewsWithIds.put(R.id.msg_layout, 9);
    }
    // views
    @NonNull
    private final android.widget.TextView mboundView5;
    /**
     * mboundView6 shows errorMsg, and isError drives its visibility. mboundView5 above shows the
     * remaining-character counter.
     */
    @NonNull
    private final android.widget.TextView mboundView6;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback61;

    public ActivityEditNameBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root view and fills an array of 10 slots. The size must exceed the
        // highest slot index used, which is 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivityEditNameBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 6 is the number of observable local fields. It matches the ids 0 to 5 used by
        // updateRegistration and handled in onFieldChange.
        super(bindingComponent, root, 6
            , (com.google.android.material.appbar.AppBarLayout) bindings[7]
            , (android.widget.EditText) bindings[2]
            , (android.view.View) bindings[4]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[1]
            , (androidx.appcompat.widget.Toolbar) bindings[8]
            );
        // Each bound view's tag is cleared once mapBindings has located it.
        this.editText.setTag(null);
        this.editTextUnderline.setTag(null);
        this.imageViewClearText.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.rootLayout.setTag(null);
        this.title.setTag(null);
        // Ties this binding to the root view so it can be looked up from that view later.
        setRootTag(root);
        // listeners
        mCallback61 = new co.drasalix.gallara.generated.callback.OnClickListener(this, 1);
        // Must come after mCallback61 is assigned, because the first executeBindings pass hands
        // that listener to setOnClick.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x80 is flag 7, and every group mask in executeBindings (0xc0, 0xc1, 0xc2, 0xc4,
                // 0xc8, 0xd0, 0xe0, 0xe4) includes it. Setting it alone therefore forces every
                // block to run. Assigning instead of OR-ing is enough, because this bit already
                // implies all the others.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Only this binding's own flags are checked, since the layout holds no nested
            // bindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.viewModel is accepted. Any other id returns false, so the caller learns that
        // this layout has no such variable. A value of the wrong type fails at the cast.
        if (BR.viewModel == variableId) {
            setViewModel((co.drasalix.gallara.viewmodel.BaseEditProfileFieldViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable co.drasalix.gallara.viewmodel.BaseEditProfileFieldViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x40 is flag 6, which is part of every group mask. Replacing the view model
            // therefore re-reads all six fields and moves each observable registration to the new
            // instance.
            mDirtyFlags |= 0x40L;
        }
        // Notifies observers of this binding's viewModel property first, then schedules
        // executeBindings.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id given to updateRegistration: 0 isLoading, 1 titleText, 2
        // limitedTextLength, 3 isError, 4 errorMsg, 5 field. Returning true marks the binding
        // dirty so a rebind follows; an unknown id returns false and is ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelIsLoading((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeViewModelTitleText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelLimitedTextLength((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 3 :
                return onChangeViewModelIsError((androidx.databinding.ObservableBoolean) object, fieldId);
            case 4 :
                return onChangeViewModelErrorMsg((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeViewModelField((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelIsLoading(androidx.databinding.ObservableBoolean ViewModelIsLoading, int fieldId) {
        // ObservableBoolean and ObservableField report a set as BR._all, so every set of isLoading
        // raises bit 0x1. That bit feeds only the 0xc1 group, which controls whether the clear
        // icon is clickable.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTitleText(androidx.databinding.ObservableField<java.lang.String> ViewModelTitleText, int fieldId) {
        // Bit 0x2 feeds the 0xc2 group, which sets the title text and its visibility.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLimitedTextLength(androidx.databinding.ObservableField<java.lang.Integer> ViewModelLimitedTextLength, int fieldId) {
        // Bit 0x4 feeds both 0xe4 (counter text) and 0xc4 (counter visibility).
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsError(androidx.databinding.ObservableBoolean ViewModelIsError, int fieldId) {
        // Bit 0x8 feeds 0xc8, which sets the underline color and the error message visibility.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelErrorMsg(androidx.databinding.ObservableField<java.lang.String> ViewModelErrorMsg, int fieldId) {
        // Bit 0x10 feeds 0xd0, which sets only the error message text.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelField(androidx.databinding.ObservableField<java.lang.String> ViewModelField, int fieldId) {
        // Bit 0x20 feeds 0xe0 (EditText text and clear icon) and 0xe4 (counter text), because the
        // counter subtracts the field length.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The mask is copied and zeroed inside one lock. A change that arrives while this pass
        // runs sets fresh bits and causes another pass, instead of being wiped out.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // mViewModel is read once into a local, and all reads below use it. A swap during this
        // pass takes effect on the next pass.
        co.drasalix.gallara.viewmodel.BaseEditProfileFieldViewModel viewModel = mViewModel;
        android.text.TextWatcher viewModelTextWatcher = null;
        boolean viewModelIsLoadingViewClick = false;
        androidx.databinding.ObservableBoolean viewModelIsLoading = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelTitleText = null;
        java.lang.String viewModelTitleTextGet = null;
        boolean viewModelTitleTextNotEmpty = false;
        int viewModelTitleTextVisibility = 0;
        androidx.databinding.ObservableField<java.lang.Integer> viewModelLimitedTextLength = null;
        java.lang.Integer viewModelLimitedTextLengthGet = null;
        int viewModelLimitedTextLengthUnboxed = 0;
        boolean viewModelLimitedTextLengthIsZero = false;
        int viewModelCounterVisibility = 0;
        java.lang.String viewModelCounterText = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelField = null;
        java.lang.String viewModelFieldGet = null;
        int viewModelFieldLength = 0;
        boolean viewModelFieldNotEmpty = false;
        int viewModelClearTextVisibility = 0;
        androidx.databinding.ObservableBoolean viewModelIsError = null;
        boolean viewModelIsErrorGet = false;
        int viewModelUnderlineColor = 0;
        int viewModelErrorMsgVisibility = 0;
        androidx.databinding.ObservableField<java.lang.String> viewModelErrorMsg = null;
        java.lang.String viewModelErrorMsgGet = null;

        // Every group mask lies inside 0xff. With none of flags 0 to 7 set, nothing below runs.
        if ((dirtyFlags & 0xffL) != 0) {


            // textWatcher is a plain field, not an observable. It is re-read only on a new view
            // model or a full invalidate (0xc0).
            if ((dirtyFlags & 0xc0L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.textWatcher
                        viewModelTextWatcher = viewModel.textWatcher;
                    }
            }
            // updateRegistration(0, ...) moves the listener to the current isLoading, or drops it
            // when that is null. Clicking stays enabled while loading is false or absent. For
            // example, isLoading.get() returning true gives false, and the clear icon becomes
            // unclickable.
            if ((dirtyFlags & 0xc1L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isLoading
                        viewModelIsLoading = viewModel.isLoading;
                    }
                    updateRegistration(0, viewModelIsLoading);


                    // read viewModel.isLoading == null || !viewModel.isLoading.get()
                    viewModelIsLoadingViewClick = viewModelIsLoading == null || !viewModelIsLoading.get();
            }
            if ((dirtyFlags & 0xc2L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.titleText
                        viewModelTitleText = viewModel.titleText;
                    }
                    // A null or empty title hides the title view with GONE rather than showing
                    // blank space.
                    updateRegistration(1, viewModelTitleText);


                    if (viewModelTitleText != null) {
                        // read viewModel.titleText.get()
                        viewModelTitleTextGet = viewModelTitleText.get();
                    }


                    // read !TextUtils.isEmpty(viewModel.titleText.get())
                    viewModelTitleTextNotEmpty = !android.text.TextUtils.isEmpty(viewModelTitleTextGet);
                if((dirtyFlags & 0xc2L) != 0) {
                    if(viewModelTitleTextNotEmpty) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }


                    // read !TextUtils.isEmpty(viewModel.titleText.get()) ? View.VISIBLE : View.GONE
                    viewModelTitleTextVisibility = viewModelTitleTextNotEmpty ? android.view.View.VISIBLE : android.view.View.GONE;
            }
            // The limit and the field text are read together because the counter needs both.
            // Either one changing triggers this block, and both registrations are refreshed.
            if ((dirtyFlags & 0xe4L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.limitedTextLength
                        viewModelLimitedTextLength = viewModel.limitedTextLength;
                        // read viewModel.field
                        viewModelField = viewModel.field;
                    }
                    // safeUnbox below turns a null limit into 0, so the counter arithmetic never
                    // hits a null Integer.
                    updateRegistration(2, viewModelLimitedTextLength);
                    updateRegistration(5, viewModelField);


                    if (viewModelLimitedTextLength != null) {
                        // read viewModel.limitedTextLength.get()
                        viewModelLimitedTextLengthGet = viewModelLimitedTextLength.get();
                    }
                    if (viewModelField != null) {
                        // read viewModel.field.get()
                        viewModelFieldGet = viewModelField.get();
                    }


                    // read ViewDataBinding.safeUnbox(viewModel.limitedTextLength.get())
                    viewModelLimitedTextLengthUnboxed = androidx.databinding.ViewDataBinding.safeUnbox(viewModelLimitedTextLengthGet);

                    // read viewModel.field.get().length(), 0 when there is no text
                    viewModelFieldLength = viewModelFieldGet != null ? viewModelFieldGet.length() : 0;
                // Counter visibility depends only on the limit, so it uses 0xc4, not 0xe4. A limit
                // of 0, or one that is null, hides the counter.
                if ((dirtyFlags & 0xc4L) != 0) {

                        // read ViewDataBinding.safeUnbox(viewModel.limitedTextLength.get()) == 0
                        viewModelLimitedTextLengthIsZero = viewModelLimitedTextLengthUnboxed == 0;
                    if((dirtyFlags & 0xc4L) != 0) {
                        if(viewModelLimitedTextLengthIsZero) {
                                dirtyFlags |= 0x8000L;
                        }
                        else {
                                dirtyFlags |= 0x4000L;
                        }
                    }


                        // read ViewDataBinding.safeUnbox(viewModel.limitedTextLength.get()) == 0 ? View.GONE : View.VISIBLE
                        viewModelCounterVisibility = viewModelLimitedTextLengthIsZero ? android.view.View.GONE : android.view.View.VISIBLE;
                }

                    // read String.valueOf(ViewDataBinding.safeUnbox(viewModel.limitedTextLength.get()) - viewModel.field.get().length())
                    viewModelCounterText = java.lang.String.valueOf(viewModelLimitedTextLengthUnboxed - viewModelFieldLength);
                // The clear icon is shown only while the field holds text, for example GONE for ""
                // or null and VISIBLE for "a".
                if ((dirtyFlags & 0xe0L) != 0) {

                        // read !TextUtils.isEmpty(viewModel.field.get())
                        viewModelFieldNotEmpty = !android.text.TextUtils.isEmpty(viewModelFieldGet);
                    if((dirtyFlags & 0xe0L) != 0) {
                        if(viewModelFieldNotEmpty) {
                                dirtyFlags |= 0x200L;
                        }
                        else {
                                dirtyFlags |= 0x100L;
                        }
                    }


                        // read !TextUtils.isEmpty(viewModel.field.get()) ? View.VISIBLE : View.GONE
                        viewModelClearTextVisibility = viewModelFieldNotEmpty ? android.view.View.VISIBLE : android.view.View.GONE;
                }
            }
            // isError picks both the underline color (red100 when true, blue100 when false) and
            // whether the error message shows. getColorFromResource resolves the color through
            // editTextUnderline's context.
            if ((dirtyFlags & 0xc8L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isError
                        viewModelIsError = viewModel.isError;
                    }
                    updateRegistration(3, viewModelIsError);


                    if (viewModelIsError != null) {
                        // read viewModel.isError.get()
                        viewModelIsErrorGet = viewModelIsError.get();
                    }
                if((dirtyFlags & 0xc8L) != 0) {
                    if(viewModelIsErrorGet) {
                            dirtyFlags |= 0x800L;
                            dirtyFlags |= 0x20000L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                            dirtyFlags |= 0x10000L;
                    }
                }


                    // read viewModel.isError.get() ? @color/red100 : @color/blue100
                    viewModelUnderlineColor = viewModelIsErrorGet ? getColorFromResource(editTextUnderline, R.color.red100) : getColorFromResource(editTextUnderline, R.color.blue100);

                    // read viewModel.isError.get() ? View.VISIBLE : View.GONE
                    viewModelErrorMsgVisibility = viewModelIsErrorGet ? android.view.View.VISIBLE : android.view.View.GONE;
            }
            // errorMsg affects only the message text. Its visibility comes from isError in the
            // 0xc8 block.
            if ((dirtyFlags & 0xd0L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.errorMsg
                        viewModelErrorMsg = viewModel.errorMsg;
                    }
                    updateRegistration(4, viewModelErrorMsg);


                    if (viewModelErrorMsg != null) {
                        // read viewModel.errorMsg.get()
                        viewModelErrorMsgGet = viewModelErrorMsg.get();
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0xe0L) != 0) {

            // TextViewBindingAdapter.setText skips the write when the EditText already holds the
            // same text. This keeps the text the user is typing from being reset when it flows
            // back through field.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.editText, viewModelFieldGet);
            this.imageViewClearText.setVisibility(viewModelClearTextVisibility);
        }
        if ((dirtyFlags & 0xc0L) != 0) {

            // Runs only in the 0xc0 group, so the watcher is attached on the first pass and again
            // after each view-model change.
            this.editText.addTextChangedListener(viewModelTextWatcher);
        }
        if ((dirtyFlags & 0xc8L) != 0) {

            // convertColorToDrawable wraps the chosen color int in a ColorDrawable so it can be
            // set as the underline's background.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.editTextUnderline, androidx.databinding.adapters.Converters.convertColorToDrawable(viewModelUnderlineColor));
            this.mboundView6.setVisibility(viewModelErrorMsgVisibility);
        }
        if ((dirtyFlags & 0xc1L) != 0) {

            // Sets mCallback61 as the click listener and sets clickability from
            // viewModelIsLoadingViewClick.
            androidx.databinding.adapters.ViewBindingAdapter.setOnClick(this.imageViewClearText, mCallback61, viewModelIsLoadingViewClick);
        }
        if ((dirtyFlags & 0xe4L) != 0) {

            // The counter text updates whenever the limit or the field changes. Its visibility,
            // below, reacts to the limit alone.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, viewModelCounterText);
        }
        if ((dirtyFlags & 0xc4L) != 0) {

            this.mboundView5.setVisibility(viewModelCounterVisibility);
        }
        if ((dirtyFlags & 0xd0L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, viewModelErrorMsgGet);
        }
        if ((dirtyFlags & 0xc2L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, viewModelTitleTextGet);
            this.title.setVisibility(viewModelTitleTextVisibility);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        co.drasalix.gallara.viewmodel.BaseEditProfileFieldViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // mViewModel may be null when the click arrives, because setViewModel accepts null. The
        // click is then ignored.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {



            viewModel.clearText();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.isLoading
        flag 1 (0x2L): viewModel.titleText
        flag 2 (0x4L): viewModel.limitedTextLength
        flag 3 (0x8L): viewModel.isError
        flag 4 (0x10L): viewModel.errorMsg
        flag 5 (0x20L): viewModel.field
        flag 6 (0x40L): viewModel
        flag 7 (0x80L): null
        flag 8 (0x100L): !TextUtils.isEmpty(viewModel.field.get()) ? View.VISIBLE : View.GONE
        flag 9 (0x200L): !TextUtils.isEmpty(viewModel.field.get()) ? View.VISIBLE : View.GONE
        flag 10 (0x400L): viewModel.isError.get() ? @color/red100 : @color/blue100
        flag 11 (0x800L): viewModel.isError.get() ? @color/red100 : @color/blue100
        flag 12 (0x1000L): !TextUtils.isEmpty(viewModel.titleText.get()) ? View.VISIBLE : View.GONE
        flag 13 (0x2000L): !TextUtils.isEmpty(viewModel.titleText.get()) ? View.VISIBLE : View.GONE
        flag 14 (0x4000L): ViewDataBinding.safeUnbox(viewModel.limitedTextLength.get()) == 0 ? View.GONE : View.VISIBLE
        flag 15 (0x8000L): ViewDataBinding.safeUnbox(viewModel.limitedTextLength.get()) == 0 ? View.GONE : View.VISIBLE
        flag 16 (0x10000L): viewModel.isError.get() ? View.VISIBLE : View.GONE
        flag 17 (0x20000L): viewModel.isError.get() ? View.VISIBLE : View.GONE
    flag mapping end*/
}
