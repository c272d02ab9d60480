/*
 * Connects a VelteLinViewModel to the views by observing its observable fields and recomputing
 * only the view properties whose inputs changed. A change arrives through setViewModel or
 * onFieldChange, which ORs a bit into mDirtyFlags and asks for a rebind. executeBindings later
 * takes and clears those flags under the instance lock. It then reads the model, re-registers the
 * observables it read, and writes text, visibility, enabled state, images and click listeners. Two
 * cached listener objects forward every click to the model's clickOnStar or onViewClicked.
 */
package co.drasalix.gallara.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import co.drasalix.gallara.BR;
import co.drasalix.gallara.R;

/**
 * Links VelteLinViewModel observables to the views. Registration slot n sets dirty bit 1 << n
 * (slot 0 is 0x1, slot 8 is 0x100). executeBindings then rebuilds only the values whose mask
 * shares a bit with the dirty flags.
 */
public class FragmentVelteLinMainBindingImpl extends FragmentVelteLinMainBinding {

    /**
     * Null because the layout has no included layouts, so mapBindings resolves only views in this
     * hierarchy.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Places views found by id rather than by binding tag; title and content_layout carry no
     * expressions, so they are located this way into slots 19 and 20.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    /**
     * Created once and reused on every rebind; executeBindings only retargets them with setValue,
     * so the views keep getting the same listener instances as the model changes.
     */
    private OnClickListenerImpl mViewModelClickOnStarAndroidViewViewOnClickListener;
    private OnClickListenerImpl1 mViewModelOnViewClickedAndroidViewViewOnClickListener;
    // one bit per observed field, 0x200 forces a full rebind
    private long mDirtyFlags = -1L;

    /**
     * Root of the hierarchy in slot 0, kept so its binding tag can be cleared.
     */
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    /**
     * mboundView13 and mboundView16 have no ids; they are held only to toggle visibility with the
     * user comment, always in opposite states.
     */
    @NonNull
    private final android.view.View mboundView13;
    @NonNull
    private final android.view.View mboundView16;
    /**
     * Its visibility follows the combined notBlocked, notFavorited and questionTypeNormal check.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView7;


    static {
        sIncludes = null;
        // Slots 19 and 20 follow the tagged slots 0 to 18, which gives the 21 slots passed to
        // mapBindings.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.title, 19);
        sViewsWithIds.put(R.id.content_layout, 20);
    }


    public FragmentVelteLinMainBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root and returns an array indexed by slot; every cast in the next
        // constructor depends on each slot holding the view type the layout puts there.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }

    private FragmentVelteLinMainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 9 reserves observable slots 0 to 8: eight model fields plus the model itself, matching
        // the cases in onFieldChange.
        super(bindingComponent, root, 9
                , (android.widget.ImageView) bindings[10]
                , (android.widget.TextView) bindings[12]
                , (android.widget.LinearLayout) bindings[20]
                , (android.widget.ImageView) bindings[11]
                , (android.widget.ImageView) bindings[5]
                , (android.widget.ImageView) bindings[1]
                , (co.drasalix.gallara.view.TagFlowLayout) bindings[6]
                , (android.widget.ImageView) bindings[4]
                , (android.widget.TextView) bindings[17]
                , (android.widget.ImageView) bindings[2]
                , (co.drasalix.gallara.view.GallaraCommonButton) bindings[18]
                , (android.widget.TextView) bindings[14]
                , (android.widget.ImageView) bindings[3]
                , (android.widget.TextView) bindings[19]
                , (de.hdodenhof.circleimageview.CircleImageView) bindings[8]
                , (android.widget.TextView) bindings[9]
                , (android.widget.TextView) bindings[15]
                );
        // Setting tags to null removes the markers mapBindings used to locate these views.
        this.blockButton.setTag(null);
        this.comment.setTag(null);
        this.favButton.setTag(null);
        // The stars get their position as a string tag instead; all five share one click listener,
        // which is passed the clicked view, so the tag travels with it.
        this.fifthStar.setTag("5");
        this.firstStar.setTag("1");
        this.flowLayout.setTag(null);
        this.fourthStar.setTag("4");
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView13 = (android.view.View) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView16 = (android.view.View) bindings[16];
        this.mboundView16.setTag(null);
        this.mboundView7 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[7];
        this.mboundView7.setTag(null);
        this.reportAbuse.setTag(null);
        this.secondStar.setTag("2");
        this.submit.setTag(null);
        this.tapToEditComment.setTag(null);
        this.thirdStar.setTag("3");
        this.tutorImage.setTag(null);
        this.tutorName.setTag(null);
        this.userComment.setTag(null);
        // Stores this binding on the root view so a later lookup or bind on the same view finds
        // it.
        setRootTag(root);
        // mDirtyFlags starts at -1L but is overwritten here with 0x200, so the first
        // executeBindings computes every expression exactly once.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x200 is part of every mask tested in executeBindings,
                // so it alone triggers all updates.
                mDirtyFlags = 0x200L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any nonzero flag means a change has been recorded that executeBindings has not yet
        // consumed.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only BR.viewModel is accepted; for any other id the value is ignored and false is returned,
     * so callers can detect a variable this layout does not declare.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((co.drasalix.gallara.viewmodel.VelteLinViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable co.drasalix.gallara.viewmodel.VelteLinViewModel ViewModel) {
        // Moves slot 8's change listener off the previous model and onto this one; a null model
        // simply removes it.
        updateRegistration(8, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x100 is in every mask, so a new model recomputes every value, and the old model's
            // field observables are re-pointed to the new ones during that pass.
            mDirtyFlags |= 0x100L;
        }
        // Notifies observers of this binding object that its viewModel variable changed, separate
        // from the view refresh requested next.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    /**
     * Called when an observable registered in slot localFieldId reports a change; a true result
     * makes the base class schedule a rebind. Slot numbers here must match the updateRegistration
     * calls in executeBindings.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelSubcontentStatus((androidx.databinding.ObservableInt) object, fieldId);
            case 1 :
                return onChangeViewModelOnSelectListener((androidx.databinding.ObservableField) object, fieldId);
            case 2 :
                return onChangeViewModelTutor((androidx.databinding.ObservableField) object, fieldId);
            case 3 :
                return onChangeViewModelShouldShowWhenNotFavorited((androidx.databinding.ObservableBoolean) object, fieldId);
            case 4 :
                return onChangeViewModelShouldShowWhenQuestionTypeIsNormal((androidx.databinding.ObservableBoolean) object, fieldId);
            case 5 :
                return onChangeViewModelShouldShowWhenNotBlocked((androidx.databinding.ObservableBoolean) object, fieldId);
            case 6 :
                return onChangeViewModelUserComment((androidx.databinding.ObservableField) object, fieldId);
            case 7 :
                return onChangeViewModelBottomButtonEnabled((androidx.databinding.ObservableBoolean) object, fieldId);
            case 8 :
                return onChangeViewModel((co.drasalix.gallara.viewmodel.VelteLinViewModel) object, fieldId);
        }
        // An unknown slot reports no change, so nothing is rebound.
        return false;
    }
    /**
     * Each handler below reacts only to BR._all, the id that ObservableInt, ObservableBoolean and
     * ObservableField send from set(); any other property id is ignored. Here a subcontentStatus
     * change sets 0x1, which is part of the 0x301 mask.
     */
    private boolean onChangeViewModelSubcontentStatus(androidx.databinding.ObservableInt ViewModelSubcontentStatus, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelOnSelectListener(androidx.databinding.ObservableField<com.zhy.view.flowlayout.TagFlowLayout.OnSelectListener> ViewModelOnSelectListener, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTutor(androidx.databinding.ObservableField<co.gallara.datamodel.model.account.User> ViewModelTutor, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelShouldShowWhenNotFavorited(androidx.databinding.ObservableBoolean ViewModelShouldShowWhenNotFavorited, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelShouldShowWhenQuestionTypeIsNormal(androidx.databinding.ObservableBoolean ViewModelShouldShowWhenQuestionTypeIsNormal, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelShouldShowWhenNotBlocked(androidx.databinding.ObservableBoolean ViewModelShouldShowWhenNotBlocked, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelUserComment(androidx.databinding.ObservableField<java.lang.String> ViewModelUserComment, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelBottomButtonEnabled(androidx.databinding.ObservableBoolean ViewModelBottomButtonEnabled, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Only a whole-object notification from the model counts; a notification that names one of its
     * properties returns false and triggers no rebind.
     */
    private boolean onChangeViewModel(co.drasalix.gallara.viewmodel.VelteLinViewModel ViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    /**
     * Each block reads the model only when its mask overlaps the dirty flags, then writes only the
     * views tied to that mask, so an unrelated change leaves the other views untouched.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock: a change that arrives while binding sets fresh bits
        // in mDirtyFlags and is handled by the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelSubcontentStatusInt3Int0Int8JavaLangObjectNullViewVISIBLE = 0;
        androidx.databinding.ObservableInt viewModelSubcontentStatus = null;
        java.lang.String viewModelUserCommentJavaLangObjectNullString = null;
        com.zhy.view.flowlayout.TagFlowLayout.OnSelectListener viewModelOnSelectListenerGet = null;
        OnClickListenerImpl1 viewModelOnViewClickedAndroidViewViewOnClickListener = null;
        OnClickListenerImpl viewModelClickOnStarAndroidViewViewOnClickListener = null;
        java.lang.String viewModelTutorUsername = null;
        int viewModelShouldShowWhenQuestionTypeIsNormalViewVISIBLEViewGONE = 0;
        java.lang.String viewModelTutorJavaLangObjectNullUserProfilePicUrl = null;
        co.drasalix.gallara.viewmodel.VelteLinViewModel viewModel = mViewModel;
        androidx.databinding.ObservableBoolean viewModelShouldShowWhenNotBlocked = null;
        androidx.databinding.ObservableBoolean viewModelShouldShowWhenNotFavorited = null;
        int viewModelSubcontentStatusInt3Int0Int8JavaLangObjectNullViewVISIBLE1 = 0;
        androidx.databinding.ObservableField<co.gallara.datamodel.model.account.User> viewModelTutor = null;
        androidx.databinding.ObservableField<com.zhy.view.flowlayout.TagFlowLayout.OnSelectListener> viewModelOnSelectListener = null;
        int viewModelSubcontentStatusInt3Int0Int8JavaLangObjectNullInt0 = 0;
        boolean viewModelSubcontentStatusInt3Int0Int8JavaLangObjectNullInt3 = false;
        androidx.databinding.ObservableField<java.lang.String> viewModelUserComment = null;
        int viewModelUserCommentEmptyViewVISIBLEViewGONE = 0;
        androidx.databinding.ObservableBoolean viewModelBottomButtonEnabled = null;
        boolean viewModelSubcontentStatusInt3Int0Int8JavaLangObjectNullInt2 = false;
        co.gallara.datamodel.model.account.User viewModelTutorJavaLangObjectNullUser = null;
        boolean viewModelShouldShowWhenNotBlockedGet = false;
        boolean viewModelShouldShowWhenNotFavoritedGet = false;
        boolean viewModelShouldShowWhenNotBlockedViewModelShouldShowWhenNotFavorited = false;
        androidx.databinding.ObservableBoolean viewModelShouldShowWhenQuestionTypeIsNormal = null;
        boolean viewModelShouldShowWhenQuestionTypeIsNormalGet = false;
        boolean viewModelShouldShowWhenAllConditions = false;
        boolean viewModelUserCommentEmpty = false;
        boolean viewModelBottomButtonEnabledJavaLangObjectNullFalse = false;
        int viewModelUserCommentEmptyViewGONEViewVISIBLE = 0;

        // 0x3ff covers bits 0x1 to 0x200, every observable slot plus the full-rebind bit; higher
        // bits are set only inside this method.
        if ((dirtyFlags & 0x3ffL) != 0) {


            // Worked case: subcontentStatus 2 makes favButton VISIBLE and reportAbuse GONE, 3 does
            // the reverse, and any other value, including the 0 left when the model or field is
            // null, hides both.
            if ((dirtyFlags & 0x301L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.subcontentStatus
                        viewModelSubcontentStatus = viewModel.subcontentStatus;
                    }
                // Registering again on each pass moves the listener to whatever field object the
                // model now holds, or drops it when that is null.
                updateRegistration(0, viewModelSubcontentStatus);


                if (viewModelSubcontentStatus != null) {
                    // read viewModel.subcontentStatus.get()
                    viewModelSubcontentStatusInt3Int0Int8JavaLangObjectNullInt0 = viewModelSubcontentStatus.get();
                }


                // read viewModel.subcontentStatus.get() == 3
                viewModelSubcontentStatusInt3Int0Int8JavaLangObjectNullInt3 = (viewModelSubcontentStatusInt3Int0Int8JavaLangObjectNullInt0) == (3);
                // read viewModel.subcontentStatus.get() == 2
                viewModelSubcontentStatusInt3Int0Int8JavaLangObjectNullInt2 = (viewModelSubcontentStatusInt3Int0Int8JavaLangObjectNullInt0) == (2);
                if((dirtyFlags & 0x301L) != 0) {
                    if(viewModelSubcontentStatusInt3Int0Int8JavaLangObjectNullInt3) {
                            dirtyFlags |= 0x200000L;
                    }
                    else {
                            dirtyFlags |= 0x100000L;
                    }
                }
                if((dirtyFlags & 0x301L) != 0) {
                    if(viewModelSubcontentStatusInt3Int0Int8JavaLangObjectNullInt2) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }


                // read viewModel.subcontentStatus.get() == 3 ? View.VISIBLE : View.GONE
                viewModelSubcontentStatusInt3Int0Int8JavaLangObjectNullViewVISIBLE = ((viewModelSubcontentStatusInt3Int0Int8JavaLangObjectNullInt3) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read viewModel.subcontentStatus.get() == 2 ? View.VISIBLE : View.GONE
                viewModelSubcontentStatusInt3Int0Int8JavaLangObjectNullViewVISIBLE1 = ((viewModelSubcontentStatusInt3Int0Int8JavaLangObjectNullInt2) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // A new listener object in onSelectListener sets 0x2; a null model or field leaves
            // viewModelOnSelectListenerGet null, and that null is still passed to
            // BindingUtils.setOnSelectListener.
            if ((dirtyFlags & 0x302L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.onSelectListener
                        viewModelOnSelectListener = viewModel.onSelectListener;
                    }
                updateRegistration(1, viewModelOnSelectListener);


                if (viewModelOnSelectListener != null) {
                    // read viewModel.onSelectListener.get()
                    viewModelOnSelectListenerGet = viewModelOnSelectListener.get();
                }
            }
            // Only 0x100 or 0x200 refresh the click listeners, since they depend on the model
            // object alone; with a null model both locals stay null and the views are given null
            // listeners.
            if ((dirtyFlags & 0x300L) != 0) {

                    if (viewModel != null) {


                        // read viewModel::onViewClicked
                        viewModelOnViewClickedAndroidViewViewOnClickListener = (((mViewModelOnViewClickedAndroidViewViewOnClickListener == null) ? (mViewModelOnViewClickedAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mViewModelOnViewClickedAndroidViewViewOnClickListener).setValue(viewModel));
                        // read viewModel::clickOnStar
                        viewModelClickOnStarAndroidViewViewOnClickListener = (((mViewModelClickOnStarAndroidViewViewOnClickListener == null) ? (mViewModelClickOnStarAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mViewModelClickOnStarAndroidViewViewOnClickListener).setValue(viewModel));

                    }
            }
            // A null tutor field or a null User leaves both name and picture URL null, and those
            // nulls are still written to the views.
            if ((dirtyFlags & 0x304L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.tutor
                        viewModelTutor = viewModel.tutor;
                    }
                updateRegistration(2, viewModelTutor);


                if (viewModelTutor != null) {
                    // read viewModel.tutor.get()
                    viewModelTutorJavaLangObjectNullUser = viewModelTutor.get();
                }


                if (viewModelTutorJavaLangObjectNullUser != null) {
                    // read viewModel.tutor.get().getUsername()
                    viewModelTutorUsername = viewModelTutorJavaLangObjectNullUser.getUsername();
                    // read viewModel.tutor.get().getProfilePicUrl()
                    viewModelTutorJavaLangObjectNullUserProfilePicUrl = viewModelTutorJavaLangObjectNullUser.getProfilePicUrl();
                }
            }
            // 0x338 joins notBlocked (0x20), questionTypeNormal (0x10) and notFavorited (0x8) with
            // the model bits, because mboundView7's visibility depends on all three.
            if ((dirtyFlags & 0x338L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.shouldShowWhenNotBlocked
                        viewModelShouldShowWhenNotBlocked = viewModel.shouldShowWhenNotBlocked;
                    }
                updateRegistration(5, viewModelShouldShowWhenNotBlocked);


                if (viewModelShouldShowWhenNotBlocked != null) {
                    // read viewModel.shouldShowWhenNotBlocked.get()
                    viewModelShouldShowWhenNotBlockedGet = viewModelShouldShowWhenNotBlocked.get();
                }
                // Bits above 0x3ff carry branch results within this pass: 0x80000 is set only when
                // notBlocked is true, and the 0x80000 block reads notFavorited only then, which
                // gives the && its short-circuit.
                if((dirtyFlags & 0x338L) != 0) {
                    if(viewModelShouldShowWhenNotBlockedGet) {
                            dirtyFlags |= 0x80000L;
                    }
                    else {
                            dirtyFlags |= 0x40000L;
                    }
                }
            }
            // TextUtils.isEmpty is true for both null and "": either shows comment and
            // mboundView13 and hides tapToEditComment, mboundView16 and userComment; a non-empty
            // comment flips all five.
            if ((dirtyFlags & 0x340L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.userComment
                        viewModelUserComment = viewModel.userComment;
                    }
                updateRegistration(6, viewModelUserComment);


                if (viewModelUserComment != null) {
                    // read viewModel.userComment.get()
                    viewModelUserCommentJavaLangObjectNullString = viewModelUserComment.get();
                }


                // read android.text.TextUtils.isEmpty(viewModel.userComment.get())
                viewModelUserCommentEmpty = android.text.TextUtils.isEmpty(viewModelUserCommentJavaLangObjectNullString);
                if((dirtyFlags & 0x340L) != 0) {
                    if(viewModelUserCommentEmpty) {
                            dirtyFlags |= 0x800L;
                            dirtyFlags |= 0x20000L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                            dirtyFlags |= 0x10000L;
                    }
                }


                // read android.text.TextUtils.isEmpty(viewModel.userComment.get()) ? View.GONE : View.VISIBLE
                viewModelUserCommentEmptyViewGONEViewVISIBLE = ((viewModelUserCommentEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                // read android.text.TextUtils.isEmpty(viewModel.userComment.get()) ? View.VISIBLE : View.GONE
                viewModelUserCommentEmptyViewVISIBLEViewGONE = ((viewModelUserCommentEmpty) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // A null model or field leaves the default false, so submit ends up disabled.
            if ((dirtyFlags & 0x380L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.bottomButtonEnabled
                        viewModelBottomButtonEnabled = viewModel.bottomButtonEnabled;
                    }
                updateRegistration(7, viewModelBottomButtonEnabled);


                if (viewModelBottomButtonEnabled != null) {
                    // read viewModel.bottomButtonEnabled.get()
                    viewModelBottomButtonEnabledJavaLangObjectNullFalse = viewModelBottomButtonEnabled.get();
                }
            }
            // Reached only when notBlocked is true, so notFavorited is neither read nor registered
            // again while notBlocked is false; the AND below is false in that case anyway.
            if ((dirtyFlags & 0x80000L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.shouldShowWhenNotFavorited
                        viewModelShouldShowWhenNotFavorited = viewModel.shouldShowWhenNotFavorited;
                    }
                updateRegistration(3, viewModelShouldShowWhenNotFavorited);


                if (viewModelShouldShowWhenNotFavorited != null) {
                    // read viewModel.shouldShowWhenNotFavorited.get()
                    viewModelShouldShowWhenNotFavoritedGet = viewModelShouldShowWhenNotFavorited.get();
                }
            }
            if ((dirtyFlags & 0x338L) != 0) {


                    // read viewModel.shouldShowWhenNotBlocked.get() && viewModel.shouldShowWhenNotFavorited.get()
                    viewModelShouldShowWhenNotBlockedViewModelShouldShowWhenNotFavorited = viewModelShouldShowWhenNotBlockedGet && viewModelShouldShowWhenNotFavoritedGet;
                if((dirtyFlags & 0x338L) != 0) {
                    if(viewModelShouldShowWhenNotBlockedViewModelShouldShowWhenNotFavorited) {
                            dirtyFlags |= 0x800000L;
                    }
                    else {
                            dirtyFlags |= 0x400000L;
                    }
                }
            }
            // 0x800000 means notBlocked && notFavorited held, so questionTypeNormal is read only
            // then; for example, notBlocked true with notFavorited false skips this block and
            // mboundView7 becomes GONE.
            if ((dirtyFlags & 0x800000L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.shouldShowWhenQuestionTypeIsNormal
                        viewModelShouldShowWhenQuestionTypeIsNormal = viewModel.shouldShowWhenQuestionTypeIsNormal;
                    }
                updateRegistration(4, viewModelShouldShowWhenQuestionTypeIsNormal);


                if (viewModelShouldShowWhenQuestionTypeIsNormal != null) {
                    // read viewModel.shouldShowWhenQuestionTypeIsNormal.get()
                    viewModelShouldShowWhenQuestionTypeIsNormalGet = viewModelShouldShowWhenQuestionTypeIsNormal.get();
                }
            }
            // Worked case: all three flags true gives VISIBLE for mboundView7; any one false, or a
            // null model, gives GONE.
            if ((dirtyFlags & 0x338L) != 0) {


                    // read viewModel.shouldShowWhenNotBlocked.get() && viewModel.shouldShowWhenNotFavorited.get() && viewModel.shouldShowWhenQuestionTypeIsNormal.get()
                    viewModelShouldShowWhenAllConditions = viewModelShouldShowWhenNotBlockedViewModelShouldShowWhenNotFavorited && viewModelShouldShowWhenQuestionTypeIsNormalGet;
                if((dirtyFlags & 0x338L) != 0) {
                    if(viewModelShouldShowWhenAllConditions) {
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                    }
                }


                // read viewModel.shouldShowWhenNotBlocked.get() && viewModel.shouldShowWhenNotFavorited.get() && viewModel.shouldShowWhenQuestionTypeIsNormal.get() ? View.VISIBLE : View.GONE
                viewModelShouldShowWhenQuestionTypeIsNormalViewVISIBLEViewGONE = (viewModelShouldShowWhenAllConditions) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
            }
        }
        // The five stars share the clickOnStar forwarder and the seven other clickable views share
        // the onViewClicked forwarder; each forwarder is passed the clicked view.
        if ((dirtyFlags & 0x300L) != 0) {

            this.blockButton.setOnClickListener(viewModelOnViewClickedAndroidViewViewOnClickListener);
            this.comment.setOnClickListener(viewModelOnViewClickedAndroidViewViewOnClickListener);
            this.favButton.setOnClickListener(viewModelOnViewClickedAndroidViewViewOnClickListener);
            this.fifthStar.setOnClickListener(viewModelClickOnStarAndroidViewViewOnClickListener);
            this.firstStar.setOnClickListener(viewModelClickOnStarAndroidViewViewOnClickListener);
            this.fourthStar.setOnClickListener(viewModelClickOnStarAndroidViewViewOnClickListener);
            this.reportAbuse.setOnClickListener(viewModelOnViewClickedAndroidViewViewOnClickListener);
            this.secondStar.setOnClickListener(viewModelClickOnStarAndroidViewViewOnClickListener);
            this.submit.setOnClickListener(viewModelOnViewClickedAndroidViewViewOnClickListener);
            this.tapToEditComment.setOnClickListener(viewModelOnViewClickedAndroidViewViewOnClickListener);
            this.thirdStar.setOnClickListener(viewModelClickOnStarAndroidViewViewOnClickListener);
            this.userComment.setOnClickListener(viewModelOnViewClickedAndroidViewViewOnClickListener);
        }
        // userComment receives the text even when it is empty; in that case only its visibility
        // hides it.
        if ((dirtyFlags & 0x340L) != 0) {

            this.comment.setVisibility(viewModelUserCommentEmptyViewVISIBLEViewGONE);
            this.mboundView13.setVisibility(viewModelUserCommentEmptyViewVISIBLEViewGONE);
            this.mboundView16.setVisibility(viewModelUserCommentEmptyViewGONEViewVISIBLE);
            this.tapToEditComment.setVisibility(viewModelUserCommentEmptyViewGONEViewVISIBLE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.userComment, viewModelUserCommentJavaLangObjectNullString);
            this.userComment.setVisibility(viewModelUserCommentEmptyViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x301L) != 0) {

            this.favButton.setVisibility(viewModelSubcontentStatusInt3Int0Int8JavaLangObjectNullViewVISIBLE1);
            this.reportAbuse.setVisibility(viewModelSubcontentStatusInt3Int0Int8JavaLangObjectNullViewVISIBLE);
        }
        // Reapplied whenever the onSelectListener field or the model changes, through the
        // project's BindingUtils adapter for the flow layout.
        if ((dirtyFlags & 0x302L) != 0) {

            co.drasalix.gallara.util.BindingUtils.setOnSelectListener(this.flowLayout, viewModelOnSelectListenerGet);
        }
        if ((dirtyFlags & 0x338L) != 0) {

            this.mboundView7.setVisibility(viewModelShouldShowWhenQuestionTypeIsNormalViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x380L) != 0) {

            this.submit.setEnabled(viewModelBottomButtonEnabledJavaLangObjectNullFalse);
        }
        // setCircledImageUrl receives the profile picture URL, which is null when no tutor User is
        // set.
        if ((dirtyFlags & 0x304L) != 0) {

            co.drasalix.gallara.util.BindingUtils.setCircledImageUrl(this.tutorImage, viewModelTutorJavaLangObjectNullUserProfilePicUrl);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tutorName, viewModelTutorUsername);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private co.drasalix.gallara.viewmodel.VelteLinViewModel value;
        /**
         * Returns null for a null model, so the caller assigns no listener; for a non-null model
         * it returns this same cached instance.
         */
        public OnClickListenerImpl setValue(co.drasalix.gallara.viewmodel.VelteLinViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            // Forwards to the model stored by the last setValue; the clicked star's tag, "1" to
            // "5", travels with the view.
            value.clickOnStar(view);
        }
    }
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private co.drasalix.gallara.viewmodel.VelteLinViewModel value;
        /**
         * Same pattern as OnClickListenerImpl, but forwarding clicks on the non-star views to
         * onViewClicked.
         */
        public OnClickListenerImpl1 setValue(co.drasalix.gallara.viewmodel.VelteLinViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            value.onViewClicked(view);
        }
    }
}
