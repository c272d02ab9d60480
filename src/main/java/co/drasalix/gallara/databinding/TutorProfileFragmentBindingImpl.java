package co.drasalix.gallara.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import co.drasalix.gallara.BR;
import co.drasalix.gallara.R;

/**
 * Implements the click Listener interface so the five listener objects built in the constructor
 * can route every click back into _internalCallbackOnClick, where the source id picks the
 * view-model call.
 */
public class TutorProfileFragmentBindingImpl extends TutorProfileFragmentBinding implements co.drasalix.gallara.generated.callback.OnClickListener.Listener {

    /**
     * Null, so mapBindings is given no included-layout table for this layout.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps resource ids of views that carry no binding expression to their slots, 23 to 30, in the
     * 31-entry array mapBindings fills; the bound views occupy slots 0 to 22.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.appbar, 23);
        sViewsWithIds.put(R.id.toolbar, 24);
        sViewsWithIds.put(R.id.title, 25);
        sViewsWithIds.put(R.id.nested_scroll, 26);
        sViewsWithIds.put(R.id.header, 27);
        sViewsWithIds.put(R.id.score_layout, 28);
        sViewsWithIds.put(R.id.tutor_information, 29);
        sViewsWithIds.put(R.id.bottom_margin_view, 30);
    }
    /**
     * Five click listeners, created once in the constructor and final. Each carries its own source
     * id (17 has 1, 18 has 2, 19 has 3, 20 has 4, 21 has 5), and that id is the number
     * _internalCallbackOnClick switches on.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback19;
    @Nullable
    private final android.view.View.OnClickListener mCallback17;
    @Nullable
    private final android.view.View.OnClickListener mCallback21;
    @Nullable
    private final android.view.View.OnClickListener mCallback20;
    @Nullable
    private final android.view.View.OnClickListener mCallback18;

    /**
     * Public entry point: mapBindings walks the inflated root and returns an array of 31 views,
     * indexed 0 to 30, which the private constructor then casts into the typed view fields of the
     * base class.
     */
    public TutorProfileFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 31, sIncludes, sViewsWithIds));
    }
    private TutorProfileFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 13 passed to the base class is the number of observable registration slots, matching
        // localFieldId 0 to 12 in onFieldChange and the updateRegistration calls in
        // executeBindings. Each cast reads a fixed array index, so the slot numbers here must
        // agree with the layout mapping; for example rootLayout comes from index 0 and the toolbar
        // from index 24.
        super(bindingComponent, root, 13
            , (co.drasalix.gallara.view.GallaraCommonButton) bindings[19]
            , (com.google.android.material.appbar.AppBarLayout) bindings[23]
            , (android.widget.LinearLayout) bindings[13]
            , (androidx.recyclerview.widget.RecyclerView) bindings[14]
            , (co.drasalix.gallara.view.GallaraCommonButton) bindings[21]
            , (android.widget.ImageView) bindings[17]
            , (android.view.View) bindings[30]
            , (android.view.View) bindings[1]
            , (android.widget.LinearLayout) bindings[18]
            , (co.drasalix.gallara.view.GallaraCommonButton) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[27]
            , (android.widget.ProgressBar) bindings[22]
            , (androidx.core.widget.NestedScrollView) bindings[26]
            , (android.widget.TextView) bindings[11]
            , (co.drasalix.gallara.view.GallaraCommonButton) bindings[20]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[28]
            , (androidx.recyclerview.widget.RecyclerView) bindings[16]
            , (android.widget.TextView) bindings[25]
            , (androidx.appcompat.widget.Toolbar) bindings[24]
            , (android.widget.TextView) bindings[7]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[29]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (co.drasalix.gallara.view.CustomizedTagView) bindings[9]
            );
        // Resets the tag of every view that has bindings to null once mapBindings has read it; the
        // views found through sViewsWithIds are left untouched.
        this.acceptButton.setTag(null);
        this.badgeLayout.setTag(null);
        this.badgeRecyclerview.setTag(null);
        this.bottomButton.setTag(null);
        this.bottomGradient.setTag(null);
        this.bottomSheetTitleBar.setTag(null);
        this.bottomSheetTwoButtonLayout.setTag(null);
        this.btnFavorite.setTag(null);
        this.contentLayout.setTag(null);
        this.loading.setTag(null);
        this.readMore.setTag(null);
        this.rejectButton.setTag(null);
        this.reviewLayout.setTag(null);
        this.rootLayout.setTag(null);
        this.studentComplimentsRecyclerview.setTag(null);
        this.tutorFavoriteNumber.setTag(null);
        this.tutorImage.setTag(null);
        this.tutorIntroduction.setTag(null);
        this.tutorName.setTag(null);
        this.lanleRioNumber.setTag(null);
        this.tutorRatingNumber.setTag(null);
        this.tutorSchool.setTag(null);
        this.tutorTag.setTag(null);
        // Stores this binding on the root view so the binding can later be found from that view.
        setRootTag(root);
        // listeners
        mCallback19 = new co.drasalix.gallara.generated.callback.OnClickListener(this, 3);
        // The listeners must exist before invalidateAll below, because the full pass it schedules
        // is what attaches them to the buttons.
        mCallback17 = new co.drasalix.gallara.generated.callback.OnClickListener(this, 1);
        mCallback21 = new co.drasalix.gallara.generated.callback.OnClickListener(this, 5);
        mCallback20 = new co.drasalix.gallara.generated.callback.OnClickListener(this, 4);
        mCallback18 = new co.drasalix.gallara.generated.callback.OnClickListener(this, 2);
        invalidateAll();
    }

    /**
     * Requests a full refresh. Replacing the word with 0x20000 can drop pending bits without
     * losing anything, because that one bit appears in every input mask tested in executeBindings,
     * so all values are re-read and all views rewritten. It is also the only bit that attaches the
     * click listeners.
     */
    @Override
    public void invalidateAll() {
        // Every read and write of mDirtyFlags in this class takes the lock on this, so the
        // take-and-clear in executeBindings cannot lose a bit that is set at the same moment.
        synchronized(this) {
                mDirtyFlags = 0x20000L;
        }
        // requestRebind schedules executeBindings instead of running it at once, so several
        // changes made together are applied in one pass.
        requestRebind();
    }

    /**
     * Reports pending work while any bit is set. executeBindings zeroes the word at the start of
     * each pass, so this returns false from then until the next change.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Routes a variable to its typed setter by BR id and returns whether the id belongs to this
     * layout. The casts throw ClassCastException on a value of the wrong type, and the two boolean
     * casts throw NullPointerException on null. bottomButtonNum and viewModel accept null.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.isShowMoreOptions == variableId) {
            setIsShowMoreOptions((boolean) variable);
        }
        else if (BR.isShowFavorite == variableId) {
            setIsShowFavorite((boolean) variable);
        }
        else if (BR.bottomButtonNum == variableId) {
            setBottomButtonNum((Integer) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((co.drasalix.gallara.feature.tutorprofile.profile.viewmodel.TutorProfileViewModel) variable);
        }
        else {
            // An unknown id is not an error: returning false tells the caller this layout has no
            // such variable.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setIsShowMoreOptions(boolean IsShowMoreOptions) {
        this.mIsShowMoreOptions = IsShowMoreOptions;
    }
    @Override
    public void setIsShowFavorite(boolean IsShowFavorite) {
        // The value is stored before the bit is set, so the pass that sees the bit reads the new
        // value. Notifying and scheduling a rebind come last.
        this.mIsShowFavorite = IsShowFavorite;
        synchronized(this) {
            // 0x4000 is tested together with 0x20000 as mask 0x24000, which recomputes only the
            // favorite button's visibility.
            mDirtyFlags |= 0x4000L;
        }
        notifyPropertyChanged(BR.isShowFavorite);
        super.requestRebind();
    }
    @Override
    public void setBottomButtonNum(@Nullable Integer BottomButtonNum) {
        this.mBottomButtonNum = BottomButtonNum;
        synchronized(this) {
            // 0x8000 feeds mask 0x28000, which recomputes the visibility of bottomButton and of
            // the two-button layout.
            mDirtyFlags |= 0x8000L;
        }
        notifyPropertyChanged(BR.bottomButtonNum);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable co.drasalix.gallara.feature.tutorprofile.profile.viewmodel.TutorProfileViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x10000 is in every view-model mask (0x30001 through 0x31000). A new or null view
            // model therefore makes every observable be fetched again and re-registered on its
            // slot.
            mDirtyFlags |= 0x10000L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    /**
     * Called when a registered observable reports a change. localFieldId is the slot given to
     * updateRegistration in executeBindings, so slot n maps to dirty bit 1 << n; for example slot
     * 9, tutorProfileData, gives 0x200. A true return tells the base class a rebind is needed, and
     * unknown slots return false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelFavBtnEnabled((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeViewModelUserPicUrl((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelTagList((androidx.databinding.ObservableArrayList<co.drasalix.gallara.view.CustomizedTagData>) object, fieldId);
            case 3 :
                return onChangeViewModelIsStudentComplimentListEmpty((androidx.databinding.ObservableBoolean) object, fieldId);
            case 4 :
                return onChangeViewModelIsBadgeListEmpty((androidx.databinding.ObservableBoolean) object, fieldId);
            case 5 :
                return onChangeViewModelStudentComplimentList((androidx.databinding.ObservableArrayList<co.gallara.datamodel.model.account.tutorsignup.StudentComplimentData>) object, fieldId);
            case 6 :
                return onChangeViewModelIsTutorFavorited((androidx.databinding.ObservableBoolean) object, fieldId);
            case 7 :
                return onChangeViewModelBadgeList((androidx.databinding.ObservableArrayList<tutor.model.TutorBadgeType>) object, fieldId);
            case 8 :
                return onChangeViewModelIsRejectTutorEnabled((androidx.databinding.ObservableBoolean) object, fieldId);
            case 9 :
                return onChangeViewModelTutorProfileData((androidx.databinding.ObservableField<co.gallara.datamodel.model.account.TutorProfileData>) object, fieldId);
            case 10 :
                return onChangeViewModelIsShowAsBottomSheet((androidx.databinding.ObservableBoolean) object, fieldId);
            case 11 :
                return onChangeViewModelIsLoading((androidx.databinding.ObservableBoolean) object, fieldId);
            case 12 :
                return onChangeViewModelRejectTutorText((co.drasalix.gallara.architecture.ObservableFieldEx<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * Each handler reacts only to BR._all, the id an observable reports when its whole value
     * changes. Any other property id returns false and leaves the flags alone. Bit 0x1 enables the
     * favorite button and, through mask 0x30041, can also change its drawable.
     */
    private boolean onChangeViewModelFavBtnEnabled(androidx.databinding.ObservableBoolean ViewModelFavBtnEnabled, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2 reloads the tutor image through setCircledImageUrl.
     */
    private boolean onChangeViewModelUserPicUrl(androidx.databinding.ObservableField<java.lang.String> ViewModelUserPicUrl, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4 is raised when the tag list's contents change, and it passes the whole list to
     * tutorTag again.
     */
    private boolean onChangeViewModelTagList(androidx.databinding.ObservableArrayList<co.drasalix.gallara.view.CustomizedTagData> ViewModelTagList, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x8 toggles reviewLayout, which is GONE while the compliment list is reported empty.
     */
    private boolean onChangeViewModelIsStudentComplimentListEmpty(androidx.databinding.ObservableBoolean ViewModelIsStudentComplimentListEmpty, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x10 controls only badgeLayout's visibility, which is GONE while the badge list is
     * reported empty.
     */
    private boolean onChangeViewModelIsBadgeListEmpty(androidx.databinding.ObservableBoolean ViewModelIsBadgeListEmpty, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x20 passes the compliment list to its RecyclerView again. The separate empty flag on
     * bit 0x8 decides whether reviewLayout shows at all.
     */
    private boolean onChangeViewModelStudentComplimentList(androidx.databinding.ObservableArrayList<co.gallara.datamodel.model.account.tutorsignup.StudentComplimentData> ViewModelStudentComplimentList, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x40 drives both the card background color and the favorite drawable. The drawable mask
     * 0x30041 also includes bit 0x1 from favBtnEnabled.
     */
    private boolean onChangeViewModelIsTutorFavorited(androidx.databinding.ObservableBoolean ViewModelIsTutorFavorited, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x80 passes the badge list to badgeRecyclerview again.
     */
    private boolean onChangeViewModelBadgeList(androidx.databinding.ObservableArrayList<tutor.model.TutorBadgeType> ViewModelBadgeList, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x100 updates the reject button's enabled state and its text color together.
     */
    private boolean onChangeViewModelIsRejectTutorEnabled(androidx.databinding.ObservableBoolean ViewModelIsRejectTutorEnabled, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x200 rewrites all the profile text and the school and introduction visibility at once,
     * since they all come from one TutorProfileData value.
     */
    private boolean onChangeViewModelTutorProfileData(androidx.databinding.ObservableField<co.gallara.datamodel.model.account.TutorProfileData> ViewModelTutorProfileData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x400 is in mask 0x30c00 as well as 0x30400. A bottom-sheet change therefore also
     * recomputes the content and gradient visibility that combine it with isLoading.
     */
    private boolean onChangeViewModelIsShowAsBottomSheet(androidx.databinding.ObservableBoolean ViewModelIsShowAsBottomSheet, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x800 is in 0x30c00 for the combined content and gradient visibility, and in 0x30800 for
     * the loading spinner alone.
     */
    private boolean onChangeViewModelIsLoading(androidx.databinding.ObservableBoolean ViewModelIsLoading, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x1000 only rewrites the reject button's label.
     */
    private boolean onChangeViewModelRejectTutorText(co.drasalix.gallara.architecture.ObservableFieldEx<java.lang.String> ViewModelRejectTutorText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Runs one pass: it takes and clears the flags, derives values for each changed input, then
     * writes only the views whose mask matches. Later blocks test bits that earlier blocks set on
     * the local copy, so the derive blocks must stay in this order and must all run before the
     * apply steps.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The local copy is taken and the shared word zeroed in one locked step. A change arriving
        // during the pass sets a fresh bit and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The fields are copied to locals once, so a setter running mid-pass cannot mix old and
        // new values within this pass; its bit brings a new pass.
        boolean isShowFavorite = mIsShowFavorite;
        java.lang.Integer bottomButtonNum = mBottomButtonNum;
        co.drasalix.gallara.feature.tutorprofile.profile.viewmodel.TutorProfileViewModel viewModel = mViewModel;
        // Every derived value starts at 0, false or null, and these defaults are what the views
        // receive when the view model or one of its observables is null. For example, a null
        // viewModel leaves viewModelFavBtnEnabledGet false, so the favorite button is disabled.
        int isShowFavoriteViewVisibleViewGone = 0;
        int androidxDatabindingViewDataBindingSafeUnboxBottomButtonNum = 0;
        boolean bottomButtonNumInt2 = false;
        boolean bottomButtonNumInt1 = false;
        int bottomSheetTwoButtonLayoutViewInvisibleViewGone = 0;
        int bottomButtonViewInvisibleViewGone = 0;
        androidx.databinding.ObservableBoolean viewModelFavBtnEnabled = null;
        boolean viewModelFavBtnEnabledGet = false;
        androidx.databinding.ObservableField<java.lang.String> viewModelUserPicUrl = null;
        java.lang.String viewModelUserPicUrlGet = null;
        androidx.databinding.ObservableArrayList<co.drasalix.gallara.view.CustomizedTagData> viewModelTagList = null;
        androidx.databinding.ObservableBoolean viewModelIsStudentComplimentListEmpty = null;
        boolean viewModelIsStudentComplimentListEmptyGet = false;
        int reviewLayoutAndroidVisibleReviewLayoutGone = 0;
        androidx.databinding.ObservableBoolean viewModelIsBadgeListEmpty = null;
        boolean viewModelIsBadgeListEmptyGet = false;
        int viewModelIsBadgeListEmptyAndroidVisibleBadgeLayoutGone = 0;
        androidx.databinding.ObservableArrayList<co.gallara.datamodel.model.account.tutorsignup.StudentComplimentData> viewModelStudentComplimentList = null;
        androidx.databinding.ObservableBoolean viewModelIsTutorFavorited = null;
        boolean viewModelIsTutorFavoritedGet = false;
        int viewModelIsTutorFavoritedBtnFavoriteColorRed100BtnFavoriteColorWhite = 0;
        androidx.databinding.ObservableArrayList<tutor.model.TutorBadgeType> viewModelBadgeList = null;
        androidx.databinding.ObservableBoolean viewModelIsRejectTutorEnabled = null;
        boolean viewModelIsRejectTutorEnabledGet = false;
        int viewModelIsRejectTutorEnabledRejectButtonAndroidColorText80RejectButtonAndroidColorText60 = 0;
        androidx.databinding.ObservableField<co.gallara.datamodel.model.account.TutorProfileData> viewModelTutorProfileData = null;
        co.gallara.datamodel.model.account.TutorProfileData viewModelTutorProfileDataGet = null;
        java.lang.String tutorProfileDataName = null;
        java.lang.String tutorProfileDataAnswerCount = null;
        java.lang.String tutorProfileDataSchool = null;
        java.lang.String tutorProfileDataTutorIntroduction = null;
        java.lang.String tutorProfileDataRating = null;
        java.lang.String tutorProfileDataFavoritedCount = null;
        boolean viewModelTutorProfileDataGetSchoolEmpty = false;
        boolean viewModelTutorProfileDataGetTutorIntroductionEmpty = false;
        int tutorSchoolAndroidVisibleTutorSchoolGone = 0;
        int tutorIntroductionAndroidVisibleTutorIntroductionGone = 0;
        androidx.databinding.ObservableBoolean viewModelIsShowAsBottomSheet = null;
        boolean viewModelIsShowAsBottomSheetGet = false;
        int viewModelIsShowAsBottomSheetAndroidVisibleViewModelIsShowAsBottomSheetGone = 0;
        int isShowAsBottomSheetAndroidColorBlackTransparentAndroidColorWhite = 0;
        androidx.databinding.ObservableBoolean viewModelIsLoading = null;
        boolean viewModelIsLoadingGet = false;
        int viewModelIsLoadingAndroidVisibleLoadingGone = 0;
        co.drasalix.gallara.architecture.ObservableFieldEx<java.lang.String> viewModelRejectTutorText = null;
        java.lang.String viewModelRejectTutorTextGet = null;
        boolean notViewModelFavBtnEnabledGet = false;
        boolean notViewModelIsShowAsBottomSheetGet = false;
        boolean viewModelIsLoadingViewModelIsShowAsBottomSheetGetFalse = false;
        boolean viewModelIsLoadingTrueNotViewModelIsShowAsBottomSheetGet = false;
        int contentLayoutAndroidInvisibleContentLayoutVisible = 0;
        int bottomGradientAndroidInvisibleBottomGradientVisible = 0;
        boolean viewModelIsTutorFavoritedTrueNotViewModelFavBtnEnabledGet = false;
        android.graphics.drawable.Drawable btnFavoriteDrawableRight = null;

        if ((dirtyFlags & 0x24000L) != 0) {
            if((dirtyFlags & 0x24000L) != 0) {
                if(isShowFavorite) {
                        dirtyFlags |= 0x200000000L;
                }
                else {
                        dirtyFlags |= 0x100000000L;
                }
            }
                // read isShowFavorite ? android.view.View.VISIBLE : android.view.View.GONE
                isShowFavoriteViewVisibleViewGone = ((isShowFavorite) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Example: 1 makes bottomButton VISIBLE and the two-button layout GONE, and 2 does the
        // reverse. Null unboxes to 0, so null, 0 or 3 make both GONE.
        if ((dirtyFlags & 0x28000L) != 0) {
                // read androidx.databinding.ViewDataBinding.safeUnbox(bottomButtonNum)
                androidxDatabindingViewDataBindingSafeUnboxBottomButtonNum = androidx.databinding.ViewDataBinding.safeUnbox(bottomButtonNum);
                // read bottomButtonNum == 2
                bottomButtonNumInt2 = (androidxDatabindingViewDataBindingSafeUnboxBottomButtonNum) == (2);
                // read bottomButtonNum == 1
                bottomButtonNumInt1 = (androidxDatabindingViewDataBindingSafeUnboxBottomButtonNum) == (1);
            if((dirtyFlags & 0x28000L) != 0) {
                if(bottomButtonNumInt2) {
                        dirtyFlags |= 0x2000000000L;
                }
                else {
                        dirtyFlags |= 0x1000000000L;
                }
            }
            if((dirtyFlags & 0x28000L) != 0) {
                if(bottomButtonNumInt1) {
                        dirtyFlags |= 0x2000000L;
                }
                else {
                        dirtyFlags |= 0x1000000L;
                }
            }
                // read (bottomButtonNum == 2) ? android.view.View.VISIBLE : android.view.View.GONE
                bottomSheetTwoButtonLayoutViewInvisibleViewGone = ((bottomButtonNumInt2) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read (bottomButtonNum == 1) ? android.view.View.VISIBLE : android.view.View.GONE
                bottomButtonViewInvisibleViewGone = ((bottomButtonNumInt1) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }

        // Outer gate over all thirteen observable bits plus viewModel and full refresh. Each inner
        // block then tests its own bit together with 0x30000, so it runs when its observable
        // changes, the view model changes or a full refresh is requested.
        if ((dirtyFlags & 0x31fffL) != 0) {


                if ((dirtyFlags & 0x30001L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.favBtnEnabled
                            viewModelFavBtnEnabled = viewModel.getFavBtnEnabled();
                        }
                        // updateRegistration runs even when the observable is null. It moves slot
                        // 0's listener to the new observable, or drops it for null, so an old view
                        // model's observables stop triggering rebinds.
                        updateRegistration(0, viewModelFavBtnEnabled);


                        // A null observable leaves the value false, which disables the favorite
                        // button at the apply step.
                        if (viewModelFavBtnEnabled != null) {
                            // read viewModel.favBtnEnabled.get()
                            viewModelFavBtnEnabledGet = viewModelFavBtnEnabled.get();
                        }
                }
                if ((dirtyFlags & 0x30002L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.userPicUrl
                            viewModelUserPicUrl = viewModel.getUserPicUrl();
                        }
                        updateRegistration(1, viewModelUserPicUrl);


                        // With no URL observable the URL stays null, and null is still passed to
                        // setCircledImageUrl below.
                        if (viewModelUserPicUrl != null) {
                            // read viewModel.userPicUrl.get()
                            viewModelUserPicUrlGet = viewModelUserPicUrl.get();
                        }
                }
                if ((dirtyFlags & 0x30004L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.tagList
                            viewModelTagList = viewModel.getTagList();
                        }
                        // Lists are registered like the single values, so adding or removing tags
                        // raises bit 0x4 on the next change.
                        updateRegistration(2, viewModelTagList);
                }
                if ((dirtyFlags & 0x30008L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.isStudentComplimentListEmpty
                            viewModelIsStudentComplimentListEmpty = viewModel.isStudentComplimentListEmpty();
                        }
                        updateRegistration(3, viewModelIsStudentComplimentListEmpty);


                        if (viewModelIsStudentComplimentListEmpty != null) {
                            // read viewModel.isStudentComplimentListEmpty.get()
                            viewModelIsStudentComplimentListEmptyGet = viewModelIsStudentComplimentListEmpty.get();
                        }
                if((dirtyFlags & 0x30008L) != 0) {
                    if(viewModelIsStudentComplimentListEmptyGet) {
                            dirtyFlags |= 0x800000L;
                    }
                    else {
                            dirtyFlags |= 0x400000L;
                    }
                }
                    // An empty compliment list hides reviewLayout (GONE). False, or a null
                    // observable, leaves it VISIBLE.
                    reviewLayoutAndroidVisibleReviewLayoutGone = ((viewModelIsStudentComplimentListEmptyGet) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
                if ((dirtyFlags & 0x30010L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.isBadgeListEmpty
                            viewModelIsBadgeListEmpty = viewModel.isBadgeListEmpty();
                        }
                        updateRegistration(4, viewModelIsBadgeListEmpty);


                        if (viewModelIsBadgeListEmpty != null) {
                            // read viewModel.isBadgeListEmpty.get()
                            viewModelIsBadgeListEmptyGet = viewModelIsBadgeListEmpty.get();
                        }
                if((dirtyFlags & 0x30010L) != 0) {
                    if(viewModelIsBadgeListEmptyGet) {
                            dirtyFlags |= 0x800000000L;
                    }
                    else {
                            dirtyFlags |= 0x400000000L;
                    }
                }
                    // The badge section follows the same rule: an empty list gives GONE, and false
                    // or a missing flag gives VISIBLE.
                    viewModelIsBadgeListEmptyAndroidVisibleBadgeLayoutGone = ((viewModelIsBadgeListEmptyGet) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
                if ((dirtyFlags & 0x30020L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.studentComplimentList
                            viewModelStudentComplimentList = viewModel.getStudentComplimentList();
                        }
                        updateRegistration(5, viewModelStudentComplimentList);
                }
                // The favorited state is read under mask 0x30041, not 0x30040, because the heart
                // drawable also depends on favBtnEnabled. A change to bit 0x1 alone re-reads it so
                // the combined drawable below can be recomputed.
                if ((dirtyFlags & 0x30041L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.isTutorFavorited
                            viewModelIsTutorFavorited = viewModel.isTutorFavorited();
                        }
                        updateRegistration(6, viewModelIsTutorFavorited);


                        if (viewModelIsTutorFavorited != null) {
                            // read viewModel.isTutorFavorited.get()
                            viewModelIsTutorFavoritedGet = viewModelIsTutorFavorited.get();
                        }
                // Bit 0x40000000000 is set when the tutor is not favorited. Only then does the
                // later favBtnEnabled block run, since a favorited tutor shows the active drawable
                // whatever that flag holds.
                if((dirtyFlags & 0x30041L) != 0) {
                    if(viewModelIsTutorFavoritedGet) {
                            dirtyFlags |= 0x80000000000L;
                    }
                    else {
                            dirtyFlags |= 0x40000000000L;
                    }
                }
                if((dirtyFlags & 0x30040L) != 0) {
                    if(viewModelIsTutorFavoritedGet) {
                            dirtyFlags |= 0x200000000000L;
                    }
                    else {
                            dirtyFlags |= 0x100000000000L;
                    }
                }
                // The card color uses the narrower mask 0x30040, so a change in favBtnEnabled
                // alone neither recomputes nor rewrites it.
                if((dirtyFlags & 0x30040L) != 0) {
                    // read viewModel.isTutorFavorited.get() ? @color/red100 : @color/white
                    viewModelIsTutorFavoritedBtnFavoriteColorRed100BtnFavoriteColorWhite = ((viewModelIsTutorFavoritedGet) ? (getColorFromResource(this.btnFavorite, R.color.red100)) : (getColorFromResource(this.btnFavorite, R.color.white)));
                }
            }
                if ((dirtyFlags & 0x30080L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.badgeList
                            viewModelBadgeList = viewModel.getBadgeList();
                        }
                        updateRegistration(7, viewModelBadgeList);
                }
                // One read of isRejectTutorEnabled drives both setEnabled and the text color at
                // the apply step, so the two cannot disagree within a pass.
                if ((dirtyFlags & 0x30100L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.isRejectTutorEnabled
                            viewModelIsRejectTutorEnabled = viewModel.isRejectTutorEnabled();
                        }
                        updateRegistration(8, viewModelIsRejectTutorEnabled);


                        if (viewModelIsRejectTutorEnabled != null) {
                            // read viewModel.isRejectTutorEnabled.get()
                            viewModelIsRejectTutorEnabledGet = viewModelIsRejectTutorEnabled.get();
                        }
                if((dirtyFlags & 0x30100L) != 0) {
                    if(viewModelIsRejectTutorEnabledGet) {
                            dirtyFlags |= 0x80000000L;
                    }
                    else {
                            dirtyFlags |= 0x40000000L;
                    }
                }
                    // read viewModel.isRejectTutorEnabled.get() ? @color/text80 : @color/text60
                    viewModelIsRejectTutorEnabledRejectButtonAndroidColorText80RejectButtonAndroidColorText60 = ((viewModelIsRejectTutorEnabledGet) ? (getColorFromResource(this.rejectButton, R.color.text80)) : (getColorFromResource(this.rejectButton, R.color.text60)));
            }
                // All profile text comes from the one TutorProfileData object fetched here. This
                // binding registers only the ObservableField on slot 9, not the object inside it.
                if ((dirtyFlags & 0x30200L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.tutorProfileData
                            viewModelTutorProfileData = viewModel.getTutorProfileData();
                        }
                        updateRegistration(9, viewModelTutorProfileData);


                        if (viewModelTutorProfileData != null) {
                            // read viewModel.tutorProfileData.get()
                            viewModelTutorProfileDataGet = viewModelTutorProfileData.get();
                        }

                        // Numeric defaults cover a null profile. With no data, the answer and
                        // favorite counts render as "0" and the rating is computed from 0.0F,
                        // while name, school and introduction stay null.
                        int viewModelTutorProfileDataGetAnswerCount = 0;
                        float viewModelTutorProfileDataGetAverageRate = 0.0F;
                        int viewModelTutorProfileDataGetFavoritedCount = 0;

                        // Every getter is skipped when get() returns null. For a profile with
                        // answerCount 12 and favoritedCount 3, the texts below become "12" and
                        // "3".
                        if (viewModelTutorProfileDataGet != null) {
                            // read viewModel.tutorProfileData.get().name
                            tutorProfileDataName = viewModelTutorProfileDataGet.getName();

                            // read viewModel.tutorProfileData.get().answerCount
                            viewModelTutorProfileDataGetAnswerCount = viewModelTutorProfileDataGet.getAnswerCount();

                            // read viewModel.tutorProfileData.get().school
                            tutorProfileDataSchool = viewModelTutorProfileDataGet.getSchool();

                            // read viewModel.tutorProfileData.get().tutorIntroduction
                            tutorProfileDataTutorIntroduction = viewModelTutorProfileDataGet.getTutorIntroduction();

                            // read viewModel.tutorProfileData.get().averageRate
                            viewModelTutorProfileDataGetAverageRate = viewModelTutorProfileDataGet.getAverageRate();

                            // read viewModel.tutorProfileData.get().favoritedCount
                            viewModelTutorProfileDataGetFavoritedCount = viewModelTutorProfileDataGet.getFavoritedCount();
                        }


                        // read String.valueOf(viewModel.tutorProfileData.get().answerCount)
                        tutorProfileDataAnswerCount = java.lang.String.valueOf(viewModelTutorProfileDataGetAnswerCount);
                        // read viewModel.tutorProfileData.get().school.empty
                        viewModelTutorProfileDataGetSchoolEmpty = android.text.TextUtils.isEmpty(tutorProfileDataSchool);
                        // read viewModel.tutorProfileData.get().tutorIntroduction.empty
                        viewModelTutorProfileDataGetTutorIntroductionEmpty = android.text.TextUtils.isEmpty(tutorProfileDataTutorIntroduction);
                        // read co.drasalix.gallara.util.UIUtils.getUserRating(viewModel.tutorProfileData.get().averageRate)
                        tutorProfileDataRating = co.drasalix.gallara.util.UIUtils.getUserRating(viewModelTutorProfileDataGetAverageRate);
                        // read String.valueOf(viewModel.tutorProfileData.get().favoritedCount)
                        tutorProfileDataFavoritedCount = java.lang.String.valueOf(viewModelTutorProfileDataGetFavoritedCount);
                if((dirtyFlags & 0x30200L) != 0) {
                    if(viewModelTutorProfileDataGetSchoolEmpty) {
                            dirtyFlags |= 0x800000000000L;
                    }
                    else {
                            dirtyFlags |= 0x400000000000L;
                    }
                }
                if((dirtyFlags & 0x30200L) != 0) {
                    if(viewModelTutorProfileDataGetTutorIntroductionEmpty) {
                            dirtyFlags |= 0x200000L;
                    }
                    else {
                            dirtyFlags |= 0x100000L;
                    }
                }
                    // TextUtils.isEmpty treats null and zero-length text alike, so a profile with
                    // no school gives GONE and any non-empty school gives VISIBLE. The
                    // introduction follows the same rule.
                    tutorSchoolAndroidVisibleTutorSchoolGone = ((viewModelTutorProfileDataGetSchoolEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                    tutorIntroductionAndroidVisibleTutorIntroductionGone = ((viewModelTutorProfileDataGetTutorIntroductionEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
                // Reached when slot 10, the view model or a full refresh is dirty. An
                // isLoading-only change skips this block, and a later block re-reads the flag for
                // the combined visibility.
                if ((dirtyFlags & 0x30400L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.isShowAsBottomSheet
                            viewModelIsShowAsBottomSheet = viewModel.isShowAsBottomSheet();
                        }
                        updateRegistration(10, viewModelIsShowAsBottomSheet);


                        if (viewModelIsShowAsBottomSheet != null) {
                            // read viewModel.isShowAsBottomSheet.get()
                            viewModelIsShowAsBottomSheetGet = viewModelIsShowAsBottomSheet.get();
                        }
                if((dirtyFlags & 0x30400L) != 0) {
                    if(viewModelIsShowAsBottomSheetGet) {
                            dirtyFlags |= 0x20000000000L;
                            dirtyFlags |= 0x8000000000000L;
                    }
                    else {
                            dirtyFlags |= 0x10000000000L;
                            dirtyFlags |= 0x4000000000000L;
                    }
                }


                    // read viewModel.isShowAsBottomSheet.get() ? android.view.View.VISIBLE : android.view.View.GONE
                    viewModelIsShowAsBottomSheetAndroidVisibleViewModelIsShowAsBottomSheetGone = ((viewModelIsShowAsBottomSheetGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    // read viewModel.isShowAsBottomSheet.get() ? @color/black_transparent : @color/white
                    isShowAsBottomSheetAndroidColorBlackTransparentAndroidColorWhite = ((viewModelIsShowAsBottomSheetGet) ? (getColorFromResource(this.rootLayout, R.color.black_transparent)) : (getColorFromResource(this.rootLayout, R.color.white)));
            }
                // Runs for a change in isLoading or in isShowAsBottomSheet, because the content
                // and gradient visibility computed below combine both flags.
                if ((dirtyFlags & 0x30c00L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.isLoading
                            viewModelIsLoading = viewModel.isLoading();
                        }
                        updateRegistration(11, viewModelIsLoading);


                        if (viewModelIsLoading != null) {
                            // read viewModel.isLoading.get()
                            viewModelIsLoadingGet = viewModelIsLoading.get();
                        }
                // Bit 0x20000000 marks loading and 0x10000000000000 marks not loading. Either one
                // triggers the block below that re-reads isShowAsBottomSheet, and the second also
                // makes it compute the negation needed for the not-loading case.
                if((dirtyFlags & 0x30c00L) != 0) {
                    if(viewModelIsLoadingGet) {
                            dirtyFlags |= 0x20000000L;
                            dirtyFlags |= 0x20000000000000L;
                    }
                    else {
                            dirtyFlags |= 0x10000000L;
                            dirtyFlags |= 0x10000000000000L;
                    }
                }
                if((dirtyFlags & 0x30800L) != 0) {
                    if(viewModelIsLoadingGet) {
                            dirtyFlags |= 0x8000000000L;
                    }
                    else {
                            dirtyFlags |= 0x4000000000L;
                    }
                }
                // The spinner depends on isLoading alone, so it uses the narrower mask 0x30800 and
                // a bottom-sheet change does not rewrite it.
                if((dirtyFlags & 0x30800L) != 0) {
                    // read viewModel.isLoading.get() ? android.view.View.VISIBLE : android.view.View.GONE
                    viewModelIsLoadingAndroidVisibleLoadingGone = ((viewModelIsLoadingGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }
            }
                if ((dirtyFlags & 0x31000L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.rejectTutorText
                            viewModelRejectTutorText = viewModel.getRejectTutorText();
                        }
                        updateRegistration(12, viewModelRejectTutorText);


                        // A null rejectTutorText observable leaves the text null, and null is then
                        // passed to setText for the reject button.
                        if (viewModelRejectTutorText != null) {
                            // read viewModel.rejectTutorText.get()
                            viewModelRejectTutorTextGet = viewModelRejectTutorText.get();
                        }
                }
        }
        // set only while the tutor is not favorited
        if ((dirtyFlags & 0x40000000000L) != 0) {

                // favBtnEnabled is fetched and re-registered here as well as in the 0x30001 block.
                // A pass where only isTutorFavorited changed skips that block but still needs the
                // flag for the drawable.
                if (viewModel != null) {
                    // read viewModel.favBtnEnabled
                    viewModelFavBtnEnabled = viewModel.getFavBtnEnabled();
                }
                updateRegistration(0, viewModelFavBtnEnabled);


                if (viewModelFavBtnEnabled != null) {
                    // read viewModel.favBtnEnabled.get()
                    viewModelFavBtnEnabledGet = viewModelFavBtnEnabled.get();
                }


                // read !viewModel.favBtnEnabled.get()
                notViewModelFavBtnEnabledGet = !viewModelFavBtnEnabledGet;
        }
        // set whenever isLoading has been evaluated
        if ((dirtyFlags & 0x10000020000000L) != 0) {

                // isShowAsBottomSheet is fetched again for the same reason: an isLoading-only
                // change skips the 0x30400 block, but the combined visibility still needs the
                // flag.
                if (viewModel != null) {
                    // read viewModel.isShowAsBottomSheet
                    viewModelIsShowAsBottomSheet = viewModel.isShowAsBottomSheet();
                }
                updateRegistration(10, viewModelIsShowAsBottomSheet);


                if (viewModelIsShowAsBottomSheet != null) {
                    // read viewModel.isShowAsBottomSheet.get()
                    viewModelIsShowAsBottomSheetGet = viewModelIsShowAsBottomSheet.get();
                }
            if((dirtyFlags & 0x30400L) != 0) {
                if(viewModelIsShowAsBottomSheetGet) {
                        dirtyFlags |= 0x20000000000L;
                        dirtyFlags |= 0x8000000000000L;
                }
                else {
                        dirtyFlags |= 0x10000000000L;
                        dirtyFlags |= 0x4000000000000L;
                }
            }
            // The negation is needed only when not loading, which is what bit 0x10000000000000
            // marks.
            if((dirtyFlags & 0x10000000000000L) != 0) {
                    // read !viewModel.isShowAsBottomSheet.get()
                    notViewModelIsShowAsBottomSheetGet = !viewModelIsShowAsBottomSheetGet;
            }
        }

        if ((dirtyFlags & 0x30c00L) != 0) {

                // read viewModel.isLoading.get() ? viewModel.isShowAsBottomSheet.get() : false
                viewModelIsLoadingViewModelIsShowAsBottomSheetGetFalse = ((viewModelIsLoadingGet) ? (viewModelIsShowAsBottomSheetGet) : (false));
                // read viewModel.isLoading.get() ? true : !viewModel.isShowAsBottomSheet.get()
                viewModelIsLoadingTrueNotViewModelIsShowAsBottomSheetGet = ((viewModelIsLoadingGet) ? (true) : (notViewModelIsShowAsBottomSheetGet));
            if((dirtyFlags & 0x30c00L) != 0) {
                if(viewModelIsLoadingViewModelIsShowAsBottomSheetGetFalse) {
                        dirtyFlags |= 0x2000000000000L;
                }
                else {
                        dirtyFlags |= 0x1000000000000L;
                }
            }
            if((dirtyFlags & 0x30c00L) != 0) {
                if(viewModelIsLoadingTrueNotViewModelIsShowAsBottomSheetGet) {
                        dirtyFlags |= 0x8000000L;
                }
                else {
                        dirtyFlags |= 0x4000000L;
                }
            }
                // Example: loading true in a bottom sheet makes the first value true and the
                // content INVISIBLE. Loading false leaves the content VISIBLE whatever the sheet
                // flag is, and so does loading outside a sheet.
                contentLayoutAndroidInvisibleContentLayoutVisible = ((viewModelIsLoadingViewModelIsShowAsBottomSheetGetFalse) ? (android.view.View.INVISIBLE) : (android.view.View.VISIBLE));
                // Example: the gradient is VISIBLE only when not loading and shown as a bottom
                // sheet. Loading true makes it INVISIBLE, and so does loading false outside a
                // sheet, because !false is true.
                bottomGradientAndroidInvisibleBottomGradientVisible = ((viewModelIsLoadingTrueNotViewModelIsShowAsBottomSheetGet) ? (android.view.View.INVISIBLE) : (android.view.View.VISIBLE));
        }
        if ((dirtyFlags & 0x30041L) != 0) {

                // read viewModel.isTutorFavorited.get() ? true : !viewModel.favBtnEnabled.get()
                viewModelIsTutorFavoritedTrueNotViewModelFavBtnEnabledGet = ((viewModelIsTutorFavoritedGet) ? (true) : (notViewModelFavBtnEnabledGet));
            if((dirtyFlags & 0x30041L) != 0) {
                if(viewModelIsTutorFavoritedTrueNotViewModelFavBtnEnabledGet) {
                        dirtyFlags |= 0x80000L;
                }
                else {
                        dirtyFlags |= 0x40000L;
                }
            }
                // Example: a favorited tutor always gets ic_fav_active_240. A tutor who is not
                // favorited gets ic_fav_normal_red_240 while favBtnEnabled is true, and
                // ic_fav_active_240 when it is false or the view model is missing.
                btnFavoriteDrawableRight = ((viewModelIsTutorFavoritedTrueNotViewModelFavBtnEnabledGet) ? (getDrawableFromResource(this.btnFavorite, R.drawable.ic_fav_active_240)) : (getDrawableFromResource(this.btnFavorite, R.drawable.ic_fav_normal_red_240)));
        }
        // batch finished
        if ((dirtyFlags & 0x20000L) != 0) {

            // Listeners are attached only on a full refresh, the first of which the constructor
            // schedules; they never change, so later passes leave them in place. readMore sends id
            // 1, btnFavorite 2, acceptButton 3, rejectButton 4 and bottomButton 5.
            this.acceptButton.setOnClickListener(mCallback19);
            this.bottomButton.setOnClickListener(mCallback21);
            this.btnFavorite.setOnClickListener(mCallback18);
            this.readMore.setOnClickListener(mCallback17);
            this.rejectButton.setOnClickListener(mCallback20);
        }
        // Apply phase: each write is guarded by the mask of the inputs that fed it. A view is
        // written only when one of those inputs, the view model or a full refresh changed.
        if ((dirtyFlags & 0x30010L) != 0) {

            this.badgeLayout.setVisibility(viewModelIsBadgeListEmptyAndroidVisibleBadgeLayoutGone);
        }
        if ((dirtyFlags & 0x30080L) != 0) {

            // The observable list itself, or null when there is no view model, is handed to
            // BindingUtils.setDataSource together with the RecyclerView.
            co.drasalix.gallara.util.BindingUtils.setDataSource(this.badgeRecyclerview, viewModelBadgeList);
        }
        if ((dirtyFlags & 0x28000L) != 0) {

            this.bottomButton.setVisibility(bottomButtonViewInvisibleViewGone);
            this.bottomSheetTwoButtonLayout.setVisibility(bottomSheetTwoButtonLayoutViewInvisibleViewGone);
        }
        if ((dirtyFlags & 0x30c00L) != 0) {

            this.bottomGradient.setVisibility(bottomGradientAndroidInvisibleBottomGradientVisible);
            this.contentLayout.setVisibility(contentLayoutAndroidInvisibleContentLayoutVisible);
        }
        if ((dirtyFlags & 0x30400L) != 0) {

            this.bottomSheetTitleBar.setVisibility(viewModelIsShowAsBottomSheetAndroidVisibleViewModelIsShowAsBottomSheetGone);
            // convertColorToDrawable wraps the chosen color int in a ColorDrawable before it is
            // set as the root background.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.rootLayout, androidx.databinding.adapters.Converters.convertColorToDrawable(isShowAsBottomSheetAndroidColorBlackTransparentAndroidColorWhite));
        }
        if ((dirtyFlags & 0x30041L) != 0) {

            // Written whenever the favorited flag or favBtnEnabled changes, matching the wider
            // mask used when the drawable was chosen.
            androidx.databinding.adapters.TextViewBindingAdapter.setDrawableRight(this.btnFavorite, btnFavoriteDrawableRight);
        }
        if ((dirtyFlags & 0x30001L) != 0) {

            // Uses the flag read in the 0x30001 block. If only isTutorFavorited changed, this
            // write is skipped even though the flag was re-read for the drawable.
            this.btnFavorite.setEnabled(viewModelFavBtnEnabledGet);
        }
        if ((dirtyFlags & 0x24000L) != 0) {

            this.btnFavorite.setVisibility(isShowFavoriteViewVisibleViewGone);
        }
        if ((dirtyFlags & 0x30040L) != 0) {

            co.drasalix.gallara.util.BindingUtils.setButtonCardBackgroundColor(this.btnFavorite, viewModelIsTutorFavoritedBtnFavoriteColorRed100BtnFavoriteColorWhite);
        }
        if ((dirtyFlags & 0x30800L) != 0) {

            this.loading.setVisibility(viewModelIsLoadingAndroidVisibleLoadingGone);
        }
        // The enabled state and the text color are written together from the same flag read.
        if ((dirtyFlags & 0x30100L) != 0) {

            this.rejectButton.setEnabled(viewModelIsRejectTutorEnabledGet);
            this.rejectButton.setTextColor(viewModelIsRejectTutorEnabledRejectButtonAndroidColorText80RejectButtonAndroidColorText60);
        }
        if ((dirtyFlags & 0x31000L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.rejectButton, viewModelRejectTutorTextGet);
        }
        if ((dirtyFlags & 0x30008L) != 0) {

            this.reviewLayout.setVisibility(reviewLayoutAndroidVisibleReviewLayoutGone);
        }
        if ((dirtyFlags & 0x30020L) != 0) {

            co.drasalix.gallara.util.BindingUtils.setDataSource(this.studentComplimentsRecyclerview, viewModelStudentComplimentList);
        }
        // Eight writes share one mask because every value comes from the same TutorProfileData.
        // The school and introduction text are written with their visibility, so a hidden line and
        // its text stay in step.
        if ((dirtyFlags & 0x30200L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tutorFavoriteNumber, tutorProfileDataFavoritedCount);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tutorIntroduction, tutorProfileDataTutorIntroduction);
            this.tutorIntroduction.setVisibility(tutorIntroductionAndroidVisibleTutorIntroductionGone);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tutorName, tutorProfileDataName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.lanleRioNumber, tutorProfileDataAnswerCount);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tutorRatingNumber, tutorProfileDataRating);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tutorSchool, tutorProfileDataSchool);
            this.tutorSchool.setVisibility(tutorSchoolAndroidVisibleTutorSchoolGone);
        }
        if ((dirtyFlags & 0x30002L) != 0) {

            co.drasalix.gallara.util.BindingUtils.setCircledImageUrl(this.tutorImage, viewModelUserPicUrlGet);
        }
        if ((dirtyFlags & 0x30004L) != 0) {

            co.drasalix.gallara.util.BindingUtils.setCustomizedTagData(this.tutorTag, viewModelTagList);
        }
    }
    // callbacks
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        co.drasalix.gallara.feature.tutorprofile.profile.viewmodel.TutorProfileViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // Source ids come from the listeners built in the constructor: 1 read more, 2 favorite, 3
        // accept, 4 reject, 5 bottom button. The view model was copied to a local above, so the
        // null check and the call use the same reference even if setViewModel runs in between.
        // With no view model a click does nothing, and an unknown id falls through the switch
        // without effect.
        switch(sourceId) {
            case 5: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);

                if (viewModelJavaLangObjectNull) {
                    // viewModel.clickBottomButton()
                    viewModel.clickBottomButton();
                }
                break;
            }
            case 1: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);

                if (viewModelJavaLangObjectNull) {
                    // viewModel.clickReadMore()
                    viewModel.clickReadMore();
                }
                break;
            }
            case 3: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);

                if (viewModelJavaLangObjectNull) {
                    // viewModel.onAcceptClick()
                    viewModel.onAcceptClick();
                }
                break;
            }
            case 4: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);

                if (viewModelJavaLangObjectNull) {
                    // viewModel.onRejectClick()
                    viewModel.onRejectClick();
                }
                break;
            }
            case 2: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);

                if (viewModelJavaLangObjectNull) {
                    // viewModel.onFavoriteBtnClick()
                    viewModel.onFavoriteBtnClick();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
