/*
 * Implements UnapprovedTutorActivityBinding. It maps the inflated view tree into an array,
 * observes five fields of the view model, and turns model changes into text, image, visibility and
 * click updates. Every change sets bits in mDirtyFlags while holding the lock on this:
 * setViewModel sets one bit, a change in an observed field sets that field's bit, and
 * invalidateAll sets the full-rebind bit. executeBindings later takes and clears those bits,
 * recomputes only the values whose bits are set, re-registers observers on the current fields and
 * writes the results. Clicks on the profile picture area and the action button come back through
 * _internalCallbackOnClick, which forwards them to the view model when one is set.
 */
package co.drasalix.gallara.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import co.drasalix.gallara.BR;
import co.drasalix.gallara.R;

public class UnapprovedTutorActivityBindingImpl extends UnapprovedTutorActivityBinding implements co.drasalix.gallara.generated.callback.OnClickListener.Listener {

    /**
     * No included layouts, so mapBindings receives null for them.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have an id but no binding expression get their slot in the bindings array
        // from this table: 9 for the guideline and 10 for the setting icon.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.guideline, 9);
        sViewsWithIds.put(R.id.setting_icon, 10);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootView;
    /**
     * Views kept only by this class and not exposed by the parent; executeBindings writes text to
     * the two titles and the button, and visibility to the progress bar.
     */
    @NonNull
    private final android.widget.TextView reviewTitle;
    @NonNull
    private final android.widget.TextView reviewDescription;
    @NonNull
    private final co.drasalix.gallara.view.GallaraCommonButton actionButton;
    @NonNull
    private final android.widget.ProgressBar progressBar;
    // click listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback4;
    @Nullable
    private final android.view.View.OnClickListener mCallback5;

    /**
     * Maps the tree under root into an 11-slot array (indexes 0 to 10), which the private
     * constructor unpacks by index.
     */
    public UnapprovedTutorActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private UnapprovedTutorActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 is the number of observable slots this binding can register, matching local field
        // ids 0 to 4 in onFieldChange and updateRegistration.
        super(bindingComponent, root, 5
            , (androidx.constraintlayout.widget.Guideline) bindings[9]
            , (android.widget.ImageView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            );
        // Each view that takes a binding value has its tag cleared once it has been taken from the
        // array.
        this.reviewTitle = (android.widget.TextView) bindings[5];
        this.reviewTitle.setTag(null);
        this.reviewDescription = (android.widget.TextView) bindings[6];
        this.reviewDescription.setTag(null);
        this.actionButton = (co.drasalix.gallara.view.GallaraCommonButton) bindings[7];
        this.actionButton.setTag(null);
        this.progressBar = (android.widget.ProgressBar) bindings[8];
        this.progressBar.setTag(null);
        this.profilePic.setTag(null);
        this.profilePicArea.setTag(null);
        this.rootView = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootView.setTag(null);
        this.subtitle.setTag(null);
        this.title.setTag(null);
        // Records this binding on the root view.
        setRootTag(root);
        // listeners
        mCallback4 = new co.drasalix.gallara.generated.callback.OnClickListener(this, 1);
        mCallback5 = new co.drasalix.gallara.generated.callback.OnClickListener(this, 2);
        // Marks everything dirty and requests a rebind, so the first pass sets the text,
        // visibility and click listeners even before a view model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of OR-ing: 0x40 is the full-rebind bit, and every mask tested in
                // executeBindings (0x61, 0x62, 0x64, 0x68, 0x70 and 0x40) contains it, so every
                // branch runs on the next pass and no earlier bit needs keeping.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the all-ones value mDirtyFlags starts with.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only BR.viewModel is recognised; any other id returns false and changes nothing. A value
        // of another type makes the cast throw ClassCastException.
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((co.drasalix.gallara.viewmodel.UnapprovedTutorViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable co.drasalix.gallara.viewmodel.UnapprovedTutorViewModel ViewModel) {
        // The field is written before the bit is set, so a pass triggered by the bit reads the new
        // model. Bit 0x20 is in every field mask, so replacing the model re-reads all five
        // observables and moves the observers onto the new model's fields.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        // Tells listeners of this binding that viewModel changed before the rebind is requested.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration in executeBindings: 0 picture url,
        // 1 school, 2 name, 3 profile-complete flag, 4 progress-bar flag. Returning true asks the
        // framework to rebind; an unknown id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelUserPicUrl((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelUserSchool((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelUserName((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelIsProfileComplete((androidx.databinding.ObservableBoolean) object, fieldId);
            case 4 :
                return onChangeViewModelProgressBarVisible((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelUserPicUrl(androidx.databinding.ObservableField<java.lang.String> ViewModelUserPicUrl, int fieldId) {
        // Only BR._all is handled, the id an ObservableField reports when set is called; other ids
        // return false and leave the flags alone. The four handlers below follow the same pattern
        // with their own bits.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelUserSchool(androidx.databinding.ObservableField<java.lang.String> ViewModelUserSchool, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelUserName(androidx.databinding.ObservableField<java.lang.String> ViewModelUserName, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsProfileComplete(androidx.databinding.ObservableBoolean ViewModelIsProfileComplete, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelProgressBarVisible(androidx.databinding.ObservableBoolean ViewModelProgressBarVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Snapshots and clears the flags under the lock, so a change that arrives during this pass
        // sets fresh bits and leads to another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelUserPicUrlGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelUserPicUrl = null;
        java.lang.String viewModelUserSchoolGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelUserSchool = null;
        java.lang.String viewModelIsProfileCompleteReviewDescription = null;
        boolean viewModelProgressBarVisibleGet = false;
        java.lang.String viewModelUserNameGet = null;
        androidx.databinding.ObservableBoolean viewModelIsProfileComplete = null;
        androidx.databinding.ObservableBoolean viewModelProgressBarVisible = null;
        int viewModelProgressBarVisibleViewVISIBLEViewGONE = 0;
        java.lang.String viewModelIsProfileCompleteActionButton = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelUserName = null;
        boolean viewModelIsProfileCompleteGet = false;
        java.lang.String viewModelIsProfileCompleteReviewTitle = null;
        // Read once per pass. A null model leaves each derived value at its default: null text,
        // false flags, and hence GONE for the progress bar and the incomplete-profile strings.
        co.drasalix.gallara.viewmodel.UnapprovedTutorViewModel viewModel = mViewModel;

        // 0x7f is the OR of every input bit; if none is set, the write-out steps below test the
        // same bits and change nothing.
        if ((dirtyFlags & 0x7fL) != 0) {


            if ((dirtyFlags & 0x61L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.userPicUrl
                        viewModelUserPicUrl = viewModel.userPicUrl;
                    }
                    // Moves the observer in slot 0 to the current field object, so changes to a
                    // field of a replaced model no longer mark this binding dirty.
                    updateRegistration(0, viewModelUserPicUrl);


                    if (viewModelUserPicUrl != null) {
                        // read viewModel.userPicUrl.get()
                        viewModelUserPicUrlGet = viewModelUserPicUrl.get();
                    }
            }
            if ((dirtyFlags & 0x62L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.userSchool
                        viewModelUserSchool = viewModel.userSchool;
                    }
                    updateRegistration(1, viewModelUserSchool);


                    if (viewModelUserSchool != null) {
                        // read viewModel.userSchool.get()
                        viewModelUserSchoolGet = viewModelUserSchool.get();
                    }
            }
            if ((dirtyFlags & 0x64L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.userName
                        viewModelUserName = viewModel.userName;
                    }
                    updateRegistration(2, viewModelUserName);


                    if (viewModelUserName != null) {
                        // read viewModel.userName.get()
                        viewModelUserNameGet = viewModelUserName.get();
                    }
            }
            // Example: isProfileComplete true gives the review button text, review title and
            // submitted description; false, or a null model or field, gives the three
            // application-incomplete strings.
            if ((dirtyFlags & 0x68L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isProfileComplete
                        viewModelIsProfileComplete = viewModel.isProfileComplete;
                    }
                    updateRegistration(3, viewModelIsProfileComplete);


                    if (viewModelIsProfileComplete != null) {
                        // read viewModel.isProfileComplete.get()
                        viewModelIsProfileCompleteGet = viewModelIsProfileComplete.get();
                    }
                // The bits 0x80 to 0x4000 only record which branch was taken; no test below reads
                // them, and this local copy is dropped at the end of the pass.
                if ((dirtyFlags & 0x68L) != 0) {
                    if(viewModelIsProfileCompleteGet) {
                            dirtyFlags |= 0x100L;
                            dirtyFlags |= 0x1000L;
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                            dirtyFlags |= 0x800L;
                            dirtyFlags |= 0x2000L;
                    }
                }


                // read viewModel.isProfileComplete ? tutor_dashbd_review_btn : tutor_profile_application_incomplete_btn
                viewModelIsProfileCompleteActionButton = ((viewModelIsProfileCompleteGet) ? (actionButton.getResources().getString(R.string.tutor_dashbd_review_btn)) : (actionButton.getResources().getString(R.string.tutor_profile_application_incomplete_btn)));
                // read viewModel.isProfileComplete ? tutor_dashbd_review_title : tutor_dashbd_application_incomplete_title
                viewModelIsProfileCompleteReviewTitle = ((viewModelIsProfileCompleteGet) ? (reviewTitle.getResources().getString(R.string.tutor_dashbd_review_title)) : (reviewTitle.getResources().getString(R.string.tutor_dashbd_application_incomplete_title)));
                // read viewModel.isProfileComplete ? tutor_application_submitted_dialog_desc : tutor_profile_application_incomplete_desc
                viewModelIsProfileCompleteReviewDescription = ((viewModelIsProfileCompleteGet) ? (reviewDescription.getResources().getString(R.string.tutor_application_submitted_dialog_desc)) : (reviewDescription.getResources().getString(R.string.tutor_profile_application_incomplete_desc)));
            }
            // 0x70 covers a progressBarVisible change, a new model and a full rebind.
            if ((dirtyFlags & 0x70L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.progressBarVisible
                        viewModelProgressBarVisible = viewModel.progressBarVisible;
                    }
                    updateRegistration(4, viewModelProgressBarVisible);


                    if (viewModelProgressBarVisible != null) {
                        // read viewModel.progressBarVisible.get()
                        viewModelProgressBarVisibleGet = viewModelProgressBarVisible.get();
                    }
                // true maps to VISIBLE and false to GONE, so the hidden bar takes no space in the
                // layout.
                if ((dirtyFlags & 0x70L) != 0) {
                    if(viewModelProgressBarVisibleGet) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }


                // read viewModel.progressBarVisible ? android.view.View.VISIBLE : android.view.View.GONE
                viewModelProgressBarVisibleViewVISIBLEViewGONE = ((viewModelProgressBarVisibleGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }
        // The three views share one mask because all three strings come from isProfileComplete
        // alone.
        if ((dirtyFlags & 0x68L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.reviewTitle, viewModelIsProfileCompleteReviewTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.reviewDescription, viewModelIsProfileCompleteReviewDescription);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.actionButton, viewModelIsProfileCompleteActionButton);
        }
        // Listeners are set only on a full rebind because they never change; the callbacks read
        // mViewModel at click time, so a later setViewModel needs no new listener.
        if ((dirtyFlags & 0x40L) != 0) {

            this.actionButton.setOnClickListener(mCallback5);
            this.profilePicArea.setOnClickListener(mCallback4);
        }
        // Applies the VISIBLE or GONE value worked out above.
        if ((dirtyFlags & 0x70L) != 0) {

            this.progressBar.setVisibility(viewModelProgressBarVisibleViewVISIBLEViewGONE);
        }
        // setCircledImageUrl receives the url string, which is null when the model or its field is
        // null.
        if ((dirtyFlags & 0x61L) != 0) {

            co.drasalix.gallara.util.BindingUtils.setCircledImageUrl(this.profilePic, viewModelUserPicUrlGet);
        }
        if ((dirtyFlags & 0x62L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitle, viewModelUserSchoolGet);
        }
        if ((dirtyFlags & 0x64L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, viewModelUserNameGet);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is the id each listener got in the constructor: 1 comes from profilePicArea, 2
        // from actionButton.
        switch(sourceId) {
            case 1: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                co.drasalix.gallara.viewmodel.UnapprovedTutorViewModel viewModel = mViewModel;


                // A click before a view model is set, or after it was set to null, does nothing.
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.goToEditProfile();
                }
                break;
            }
            case 2: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                co.drasalix.gallara.viewmodel.UnapprovedTutorViewModel viewModel = mViewModel;


                // Same null check as the first case, so an action button click without a model is
                // also ignored.
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.onBottomBtnClick();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        0x1L: viewModel.userPicUrl
        0x2L: viewModel.userSchool
        0x4L: viewModel.userName
        0x8L: viewModel.isProfileComplete
        0x10L: viewModel.progressBarVisible
        0x20L: viewModel
        0x40L: full rebind (initial state)
        higher bits: branches taken on isProfileComplete and progressBarVisible
    flag mapping end*/
}
