/*
 * Binds a DescriptionTypingViewModel to a typing screen. It shows textCount in a TextView, adds
 * the view model's TextWatcher to the EditText, and routes three button clicks (clear, cancel and
 * done) to the view model. invalidateAll, setViewModel and the textCount change callback set dirty
 * bits, and executeBindings uses them to choose which views to refresh. Clicks arrive in
 * _internalCallbackOnClick, keyed by the source id given to each callback.
 */
package co.drasalix.gallara.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import co.drasalix.gallara.BR;
import co.drasalix.gallara.R;

public class ActivityDesTypingBindingImpl extends ActivityDesTypingBinding implements co.drasalix.gallara.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Title, white background and underline are found only by id and fill slots 6 to 8; slots
        // 0 to 5 are the tagged root and bound views.
        sViewsWithIds.put(R.id.title, 6);
        sViewsWithIds.put(R.id.white_background, 7);
        sViewsWithIds.put(R.id.underline, 8);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView3;
    // variables
    @Nullable
    private final android.view.View.OnClickListener mCallback39;
    @Nullable
    private final android.view.View.OnClickListener mCallback41;
    @Nullable
    private final android.view.View.OnClickListener mCallback40;

    public ActivityDesTypingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The bindings array has 9 slots, indices 0 to 8, matching the casts in the private
        // constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivityDesTypingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the single observable, textCount, which executeBindings registers as local id
        // 0.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.EditText) bindings[1]
            , (android.widget.TextView) bindings[6]
            , (android.view.View) bindings[8]
            , (android.view.View) bindings[7]
            );
        this.btnCancel.setTag(null);
        this.btnDone.setTag(null);
        this.clearButton.setTag(null);
        this.editText.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // listeners
        mCallback39 = new co.drasalix.gallara.generated.callback.OnClickListener(this, 1);
        mCallback41 = new co.drasalix.gallara.generated.callback.OnClickListener(this, 3);
        mCallback40 = new co.drasalix.gallara.generated.callback.OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is flag 3, the full-refresh bit, and the only bit that sets the three button
                // listeners. They are therefore attached on invalidateAll, not on each view-model
                // change.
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for any variable id this layout does not declare; a wrong object type for
        // a known id fails at the cast.
        boolean variableSet = true;
        if (BR.clickListener == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((co.drasalix.gallara.feature.qa.asking.DescriptionTypingViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClickListener(@Nullable android.view.View.OnClickListener ClickListener) {
        // Stored without a dirty bit or rebind, because no binding expression reads it.
        this.mClickListener = ClickListener;
    }
    @Override
    public void setViewModel(@Nullable co.drasalix.gallara.feature.qa.asking.DescriptionTypingViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Flag 0x4 causes the watcher to be read again (mask 0xc) and textCount to be read
            // again (mask 0xd).
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelTextCount((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelTextCount(androidx.databinding.ObservableField<java.lang.String> ViewModelTextCount, int fieldId) {
        // Only a whole-object change (BR._all) on textCount marks flag 0x1; any other property id
        // returns false.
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.text.TextWatcher viewModelGetTextWatcher = null;
        java.lang.String viewModelTextCountGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelTextCount = null;
        co.drasalix.gallara.feature.qa.asking.DescriptionTypingViewModel viewModel = mViewModel;

        // 0xd combines textCount, view model and full refresh. textCount is read again on any of
        // these, but the watcher only for 0xc, so a bare textCount change (0x1) leaves the watcher
        // alone.
        if ((dirtyFlags & 0xdL) != 0) {


            if ((dirtyFlags & 0xcL) != 0) {
                    if (viewModel != null) {
                        // read viewModel.textWatcher
                        viewModelGetTextWatcher = viewModel.getTextWatcher();
                    }
            }

                    if (viewModel != null) {
                        // read viewModel.textCount
                        viewModelTextCount = viewModel.getTextCount();
                    }
                    // Moves the listener to the current textCount. With a null view model it
                    // unregisters and the counter text becomes null.
                    updateRegistration(0, viewModelTextCount);


                    if (viewModelTextCount != null) {
                        // read viewModel.textCount.get()
                        viewModelTextCountGet = viewModelTextCount.get();
                    }
        }
        // batch finished
        if ((dirtyFlags & 0x8L) != 0) {

            // Listeners are attached whether or not a view model is set; a click with no view
            // model does nothing.
            this.btnCancel.setOnClickListener(mCallback40);
            this.btnDone.setOnClickListener(mCallback41);
            this.clearButton.setOnClickListener(mCallback39);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            // addTextChangedListener appends to the EditText's existing watchers rather than
            // replacing them.
            this.editText.addTextChangedListener(viewModelGetTextWatcher);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, viewModelTextCountGet);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        co.drasalix.gallara.feature.qa.asking.DescriptionTypingViewModel viewModel = mViewModel;



        // Each case acts only when the snapshot taken from mViewModel is non-null; a source id
        // outside 1 to 3 does nothing.
        switch(sourceId) {
            case 3: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.onDone();
                }
                break;
            }
            case 2: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.onCancel();
                }
                break;
            }
            case 1: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.clearInput();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.textCount
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
