/*
 * Binds a tutor dashboard layout to a TutorDashboardViewModel. It finds the layout's views once,
 * watches eighteen observable properties of the view model, and pushes their values into text,
 * visibility, rotation, color, background and RecyclerView data. Changes travel through the bit
 * set mDirtyFlags: setViewModel, invalidateAll and the per-property onChange methods set bits
 * under a lock, and executeBindings takes a snapshot and rewrites only the views whose mask
 * matches. Each pass re-registers the observables it reads by slot number, which is how
 * onFieldChange later knows which property fired. Clicks on eight views go through numbered
 * callbacks into _internalCallbackOnClick, which forwards them to the view model only when one is
 * set.
 */
package co.drasalix.gallara.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import co.drasalix.gallara.BR;
import co.drasalix.gallara.R;
import co.drasalix.gallara.util.BindingUtils;
import co.drasalix.gallara.util.UIUtils;

/**
 * Implements the callback Listener so that each numbered OnClickListener built in the constructor
 * routes its click back into _internalCallbackOnClick with its source id, giving one dispatch
 * point for all eight clickable views.
 */
public class FragmentTutorDashboardBindingImpl extends FragmentTutorDashboardBinding implements co.drasalix.gallara.generated.callback.OnClickListener.Listener {

    /**
     * Stays null because this layout has no included sub-layouts for mapBindings to resolve.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have an id but take no part in binding are placed at fixed slots 37 to 56 of
        // the bindings array. Slots 0 to 36 are filled from the tags on the bound views, so the
        // array needs 57 entries in total, the size passed to mapBindings.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.collapsing, 37);
        sViewsWithIds.put(R.id.toolbar, 38);
        sViewsWithIds.put(R.id.title, 39);
        sViewsWithIds.put(R.id.action_bar_title, 40);
        sViewsWithIds.put(R.id.nested_scroll, 41);
        sViewsWithIds.put(R.id.rating_progressbar, 42);
        sViewsWithIds.put(R.id.rating_check_layout, 43);
        sViewsWithIds.put(R.id.solved_progressbar, 44);
        sViewsWithIds.put(R.id.solved_check_layout, 45);
        sViewsWithIds.put(R.id.favorite_progressbar, 46);
        sViewsWithIds.put(R.id.favorite_check_layout, 47);
        sViewsWithIds.put(R.id.cashout_title, 48);
        sViewsWithIds.put(R.id.cashout_enter, 49);
        sViewsWithIds.put(R.id.achievement_title, 50);
        sViewsWithIds.put(R.id.score_layout, 51);
        sViewsWithIds.put(R.id.badge_title, 52);
        sViewsWithIds.put(R.id.monthly_report_title, 53);
        sViewsWithIds.put(R.id.month_text, 54);
        sViewsWithIds.put(R.id.review_title, 55);
        sViewsWithIds.put(R.id.review_sort_icon, 56);
    }
    // views
    @NonNull
    private final android.widget.TextView mboundView10;
    /**
     * mboundView10 to mboundView15 have no named field in the base binding. The even ones receive
     * the monthly mission's rating, answer count and favorite count, and the odd ones receive the
     * rateGoal, answerGoal and favoriteGoal strings.
     */
    @NonNull
    private final android.widget.TextView mboundView11;
    @NonNull
    private final android.widget.TextView mboundView12;
    @NonNull
    private final android.widget.TextView mboundView13;
    @NonNull
    private final android.widget.TextView mboundView14;
    @NonNull
    private final android.widget.TextView mboundView15;
    /**
     * mboundView35 acts as the load-more control for reviews. Its click runs source id 8, and it
     * is visible only while the compliment list is non-empty and isAllLoaded is false.
     */
    @NonNull
    private final android.widget.TextView mboundView35;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback27;
    /**
     * The number in each mCallback name does not match its source id. The constructor pairs
     * mCallback27 with id 1 up through mCallback34 with id 8, and executeBindings decides which
     * view gets which listener, so rely on those two places rather than the names.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback30;
    @Nullable
    private final android.view.View.OnClickListener mCallback28;
    @Nullable
    private final android.view.View.OnClickListener mCallback32;
    @Nullable
    private final android.view.View.OnClickListener mCallback31;
    @Nullable
    private final android.view.View.OnClickListener mCallback33;
    @Nullable
    private final android.view.View.OnClickListener mCallback29;
    @Nullable
    private final android.view.View.OnClickListener mCallback34;

    /**
     * mapBindings walks the root view tree once and fills a 57-slot array. It places tagged views
     * by their tag index and id-only views by the positions in sViewsWithIds, then hands the array
     * to the private constructor.
     */
    public FragmentTutorDashboardBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 57, sIncludes, sViewsWithIds));
    }
    /**
     * The 18 passed to the base class is the number of observable slots this binding can register,
     * matching the localFieldId cases 0 to 17 in onFieldChange. A newly observed property needs
     * both a new slot and a new case there.
     */
    private FragmentTutorDashboardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 18
            , (android.widget.TextView) bindings[50]
            , (android.widget.TextView) bindings[40]
            , (com.google.android.material.appbar.AppBarLayout) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[27]
            , (android.widget.TextView) bindings[52]
            , (android.widget.TextView) bindings[18]
            , (android.widget.ImageView) bindings[49]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[17]
            , (android.view.View) bindings[19]
            , (android.widget.TextView) bindings[48]
            , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[37]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[24]
            , (android.widget.ImageView) bindings[25]
            , (android.widget.ImageView) bindings[47]
            , (co.drasalix.gallara.view.CircleProgressBar) bindings[46]
            , (android.widget.ProgressBar) bindings[36]
            , (android.widget.TextView) bindings[8]
            , (android.widget.LinearLayout) bindings[9]
            , (android.view.View) bindings[16]
            , (android.widget.TextView) bindings[7]
            , (android.widget.ImageView) bindings[29]
            , (android.widget.ImageView) bindings[28]
            , (android.widget.TextView) bindings[54]
            , (co.drasalix.gallara.view.HeightMeasuredViewPager) bindings[30]
            , (android.widget.TextView) bindings[53]
            , (androidx.core.widget.NestedScrollView) bindings[41]
            , (android.widget.ImageView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.widget.ImageView) bindings[43]
            , (co.drasalix.gallara.view.CircleProgressBar) bindings[42]
            , (android.widget.TextView) bindings[31]
            , (android.widget.LinearLayout) bindings[32]
            , (android.widget.ImageView) bindings[56]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[55]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[51]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[45]
            , (co.drasalix.gallara.view.CircleProgressBar) bindings[44]
            , (androidx.recyclerview.widget.RecyclerView) bindings[34]
            , (android.widget.LinearLayout) bindings[23]
            , (androidx.recyclerview.widget.RecyclerView) bindings[26]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[39]
            , (androidx.appcompat.widget.Toolbar) bindings[38]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[20]
            );
        // Clearing each tag removes the marker mapBindings used to locate the view, which leaves
        // the view's tag free for other use once binding has started.
        this.appbar.setTag(null);
        this.badgeRecyclerview.setTag(null);
        this.cashoutDesc.setTag(null);
        this.cashoutLayout.setTag(null);
        this.cashoutMargin.setTag(null);
        this.contentLayout.setTag(null);
        this.curriculumExpandLayout.setTag(null);
        this.expandCurriculumBtn.setTag(null);
        this.loading.setTag(null);
        // Views that show bound values but have no field in the base binding are taken from the
        // array here, so that executeBindings can reach them directly.
        this.mboundView10 = (android.widget.TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (android.widget.TextView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (android.widget.TextView) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (android.widget.TextView) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView14 = (android.widget.TextView) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView15 = (android.widget.TextView) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView35 = (android.widget.TextView) bindings[35];
        this.mboundView35.setTag(null);
        this.missionDesc.setTag(null);
        this.missionLayout.setTag(null);
        this.missionMargin.setTag(null);
        this.missionTitle.setTag(null);
        this.monthLeftBtn.setTag(null);
        this.monthRightBtn.setTag(null);
        this.monthlyReportRecyclerview.setTag(null);
        this.profilePic.setTag(null);
        this.profilePicArea.setTag(null);
        this.reviewEmptyText.setTag(null);
        this.reviewSortBtn.setTag(null);
        this.reviewSortText.setTag(null);
        this.rootLayout.setTag(null);
        this.settingIcon.setTag(null);
        this.studentComplimentsRecyclerview.setTag(null);
        this.subjectLayout.setTag(null);
        this.subjectRecyclerview.setTag(null);
        this.subtitle.setTag(null);
        this.tutorFavoriteNumber.setTag(null);
        this.lanleRioNumber.setTag(null);
        this.tutorRatingNumber.setTag(null);
        // Stores this binding on the root view so the binding can be looked up again from that
        // view.
        setRootTag(root);
        // listeners
        mCallback27 = new co.drasalix.gallara.generated.callback.OnClickListener(this, 1);
        // Each listener holds this binding and a fixed source id. They are created once and reused
        // for the life of the binding, and they are attached to their views in executeBindings
        // only while bit 0x80000 is pending.
        mCallback30 = new co.drasalix.gallara.generated.callback.OnClickListener(this, 4);
        mCallback28 = new co.drasalix.gallara.generated.callback.OnClickListener(this, 2);
        mCallback32 = new co.drasalix.gallara.generated.callback.OnClickListener(this, 6);
        mCallback31 = new co.drasalix.gallara.generated.callback.OnClickListener(this, 5);
        mCallback33 = new co.drasalix.gallara.generated.callback.OnClickListener(this, 7);
        mCallback29 = new co.drasalix.gallara.generated.callback.OnClickListener(this, 3);
        mCallback34 = new co.drasalix.gallara.generated.callback.OnClickListener(this, 8);
        // Schedules the first binding pass with everything dirty. The listeners already exist at
        // this point, so that pass can attach them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x80000L;
        }
        // requestRebind only schedules executeBindings. The views change on that later pass, not
        // inside this call.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including one just set by an onChange method, means a pass is still
            // owed. executeBindings resets the field to zero under the same lock.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only BR.viewModel is accepted. Any other id returns false, which tells the caller this
        // layout has no such variable. A value that is not a TutorDashboardViewModel makes the
        // cast throw ClassCastException.
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((co.drasalix.gallara.feature.tutorprofile.profile.viewmodel.TutorDashboardViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable co.drasalix.gallara.feature.tutorprofile.profile.viewmodel.TutorDashboardViewModel ViewModel) {
        // Sets bit 18 (0x40000), which every section mask includes, so the next pass re-reads and
        // re-registers every property of the new object. Passing null makes that pass apply empty
        // or default values to the views.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x40000L;
        }
        // notifyPropertyChanged tells observers of this binding that viewModel changed, and
        // requestRebind then schedules the pass that applies bit 0x40000.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    /**
     * The base class calls this when a registered observable reports a change. localFieldId is the
     * slot number that executeBindings gave to updateRegistration, so case n handles whatever was
     * registered in slot n. A true return means a bit was set and a rebind is needed.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The casts rely on the registration order in executeBindings: slot 0 holds an
        // ObservableBoolean, slot 4 an ObservableField of TutorMonthlyMission, slot 11 an
        // ObservableArrayList, and so on. Registering a different type in a slot would make its
        // cast here fail.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelIsCurriculumExpanded((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeViewModelUserPicUrl((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelRateGoal((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelIsAllLoaded((androidx.databinding.ObservableBoolean) object, fieldId);
            case 4 :
                return onChangeViewModelMonthlyMissionData((androidx.databinding.ObservableField<co.gallara.datamodel.model.account.tutorsignup.TutorMonthlyMission>) object, fieldId);
            case 5 :
                return onChangeViewModelIsStudentComplimentListEmpty((androidx.databinding.ObservableBoolean) object, fieldId);
            case 6 :
                return onChangeViewModelIsShowMonthlyMission((androidx.databinding.ObservableBoolean) object, fieldId);
            case 7 :
                return onChangeViewModelReviewSortingText((co.drasalix.gallara.architecture.ObservableFieldEx<java.lang.String>) object, fieldId);
            case 8 :
                return onChangeViewModelIsDataReady((co.drasalix.gallara.architecture.ObservableBooleanEx) object, fieldId);
            case 9 :
                return onChangeViewModelFavoriteGoal((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 10 :
                return onChangeViewModelIsReviewSorted((co.drasalix.gallara.architecture.ObservableBooleanEx) object, fieldId);
            case 11 :
                return onChangeViewModelStudentComplimentList((androidx.databinding.ObservableArrayList<co.gallara.datamodel.model.account.tutorsignup.StudentComplimentData>) object, fieldId);
            case 12 :
                return onChangeViewModelBadgeList((androidx.databinding.ObservableArrayList<co.drasalix.gallara.feature.tutorprofile.profile.model.TutorBadgeData>) object, fieldId);
            case 13 :
                return onChangeViewModelTutorProfileData((androidx.databinding.ObservableField<co.gallara.datamodel.model.account.TutorProfileData>) object, fieldId);
            case 14 :
                return onChangeViewModelTutorComparisionList((androidx.databinding.ObservableArrayList<co.gallara.datamodel.model.account.tutorsignup.TutorCriteriaComparision>) object, fieldId);
            case 15 :
                return onChangeViewModelIsLoading((androidx.databinding.ObservableBoolean) object, fieldId);
            case 16 :
                return onChangeViewModelAnswerGoal((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 17 :
                return onChangeViewModelTeachingSubjectList((androidx.databinding.ObservableArrayList<co.gallara.datamodel.model.account.tutorsignup.SubjectCategory>) object, fieldId);
        }
        // An id outside 0 to 17 was never registered by this binding, so it is ignored.
        return false;
    }
    /**
     * Each onChange handler reacts only to a whole-object change (BR._all). A notification for a
     * specific property id returns false and sets no bit. The bit set equals 1 shifted left by the
     * slot number, for example slot 0 sets 0x1, which the 0xc0001 section of executeBindings
     * tests.
     */
    private boolean onChangeViewModelIsCurriculumExpanded(androidx.databinding.ObservableBoolean ViewModelIsCurriculumExpanded, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * userPicUrl occupies slot 1 and bit 0x2. Its change only re-runs the profile picture load in
     * the blocks guarded by 0xc0002.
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
    private boolean onChangeViewModelRateGoal(androidx.databinding.ObservableField<java.lang.String> ViewModelRateGoal, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * isAllLoaded (slot 3, bit 0x8) has no section of its own. Its bit is part of mask 0xc0028, so
     * a change to it re-runs the compliment-list block that decides mboundView35's visibility.
     */
    private boolean onChangeViewModelIsAllLoaded(androidx.databinding.ObservableBoolean ViewModelIsAllLoaded, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * A change to monthlyMissionData (bit 0x10) refreshes all four mission views at once, because
     * they all read the same TutorMonthlyMission object.
     */
    private boolean onChangeViewModelMonthlyMissionData(androidx.databinding.ObservableField<co.gallara.datamodel.model.account.tutorsignup.TutorMonthlyMission> ViewModelMonthlyMissionData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x20 drives two things. Under mask 0xc0020 it sets the visibility of the review-empty
     * text, the sort button and the compliment list. Together with isAllLoaded, under mask
     * 0xc0028, it sets the load-more view.
     */
    private boolean onChangeViewModelIsStudentComplimentListEmpty(androidx.databinding.ObservableBoolean ViewModelIsStudentComplimentListEmpty, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsShowMonthlyMission(androidx.databinding.ObservableBoolean ViewModelIsShowMonthlyMission, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelReviewSortingText(co.drasalix.gallara.architecture.ObservableFieldEx<java.lang.String> ViewModelReviewSortingText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * isDataReady (bit 0x100) is tested by mask 0xc0100, which sets the visibility of both appbar
     * and contentLayout.
     */
    private boolean onChangeViewModelIsDataReady(co.drasalix.gallara.architecture.ObservableBooleanEx ViewModelIsDataReady, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelFavoriteGoal(androidx.databinding.ObservableField<java.lang.String> ViewModelFavoriteGoal, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    /**
     * isReviewSorted (bit 0x400) triggers the color and background swap on the sort button. The
     * sort label's text has its own bit, 0x80.
     */
    private boolean onChangeViewModelIsReviewSorted(co.drasalix.gallara.architecture.ObservableBooleanEx ViewModelIsReviewSorted, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    /**
     * For the compliment list, the bit only re-passes the same list object to its RecyclerView in
     * the 0xc0800 section. The list's contents are not read or copied here.
     */
    private boolean onChangeViewModelStudentComplimentList(androidx.databinding.ObservableArrayList<co.gallara.datamodel.model.account.tutorsignup.StudentComplimentData> ViewModelStudentComplimentList, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelBadgeList(androidx.databinding.ObservableArrayList<co.drasalix.gallara.feature.tutorprofile.profile.model.TutorBadgeData> ViewModelBadgeList, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    /**
     * A tutorProfileData change (bit 0x2000) refreshes the cashout text and visibility, the school
     * subtitle and the three profile counters together, since they all come from the one
     * TutorProfileData object.
     */
    private boolean onChangeViewModelTutorProfileData(androidx.databinding.ObservableField<co.gallara.datamodel.model.account.TutorProfileData> ViewModelTutorProfileData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTutorComparisionList(androidx.databinding.ObservableArrayList<co.gallara.datamodel.model.account.tutorsignup.TutorCriteriaComparision> ViewModelTutorComparisionList, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsLoading(androidx.databinding.ObservableBoolean ViewModelIsLoading, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelAnswerGoal(androidx.databinding.ObservableField<java.lang.String> ViewModelAnswerGoal, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x20000 is matched by mask 0xe0000. That section recomputes subjectLayout's visibility
     * from isEmpty() and re-passes the list to subjectRecyclerview.
     */
    private boolean onChangeViewModelTeachingSubjectList(androidx.databinding.ObservableArrayList<co.gallara.datamodel.model.account.tutorsignup.SubjectCategory> ViewModelTeachingSubjectList, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the flags under the lock means a change that arrives during this pass
        // sets a fresh bit in mDirtyFlags and causes another pass, instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reads mViewModel once, so a setViewModel call made mid-pass cannot mix two view models
        // in one pass.
        co.drasalix.gallara.feature.tutorprofile.profile.viewmodel.TutorDashboardViewModel viewModel = mViewModel;
        androidx.databinding.ObservableBoolean viewModelIsCurriculumExpanded = null;
        boolean viewModelIsCurriculumExpandedGet = false;
        int viewModelIsCurriculumExpandedInt270Int90 = 0;
        androidx.databinding.ObservableField<java.lang.String> viewModelUserPicUrl = null;
        java.lang.String viewModelUserPicUrlGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelRateGoal = null;
        java.lang.String viewModelRateGoalGet = null;
        androidx.databinding.ObservableField<co.gallara.datamodel.model.account.tutorsignup.TutorMonthlyMission> viewModelMonthlyMissionData = null;
        co.gallara.datamodel.model.account.tutorsignup.TutorMonthlyMission viewModelMonthlyMissionDataGet = null;
        float viewModelMonthlyMissionDataTutorRating = 0;
        int viewModelMonthlyMissionDataTutorAnswer = 0;
        int viewModelMonthlyMissionDataTutorFavorite = 0;
        java.lang.String viewModelMonthlyMissionDataMonthlyMissionProgressText = null;
        java.lang.String uIUtilsGetNumToFirstDecimalViewModelMonthlyMissionDataTutorRating = null;
        java.lang.String stringValueOfViewModelMonthlyMissionDataTutorAnswer = null;
        java.lang.String stringValueOfViewModelMonthlyMissionDataTutorFavorite = null;
        androidx.databinding.ObservableBoolean viewModelIsStudentComplimentListEmpty = null;
        boolean viewModelIsStudentComplimentListEmptyGet = false;
        int viewModelIsStudentComplimentListEmptyViewGONEViewVISIBLE = 0;
        int viewModelIsStudentComplimentListEmptyViewVISIBLEViewGONE = 0;
        androidx.databinding.ObservableBoolean viewModelIsShowMonthlyMission = null;
        boolean viewModelIsShowMonthlyMissionGet = false;
        int viewModelIsShowMonthlyMissionViewVISIBLEViewGONE = 0;
        co.drasalix.gallara.architecture.ObservableFieldEx<java.lang.String> viewModelReviewSortingText = null;
        java.lang.String viewModelReviewSortingTextGet = null;
        co.drasalix.gallara.architecture.ObservableBooleanEx viewModelIsDataReady = null;
        boolean viewModelIsDataReadyGet = false;
        int viewModelIsDataReadyViewVISIBLEViewINVISIBLE = 0;
        int viewModelIsDataReadyViewVISIBLEViewGONE = 0;
        androidx.databinding.ObservableField<java.lang.String> viewModelFavoriteGoal = null;
        java.lang.String viewModelFavoriteGoalGet = null;
        co.drasalix.gallara.architecture.ObservableBooleanEx viewModelIsReviewSorted = null;
        boolean viewModelIsReviewSortedGet = false;
        int viewModelIsReviewSortedReviewSortTextColorWhiteReviewSortTextColorText80 = 0;
        android.graphics.drawable.Drawable viewModelIsReviewSortedReviewSortBtnDrawableBgBlackSausageReviewSortBtnDrawableBgWhiteSausage = null;
        androidx.databinding.ObservableArrayList<co.gallara.datamodel.model.account.tutorsignup.StudentComplimentData> viewModelStudentComplimentList = null;
        androidx.databinding.ObservableArrayList<co.drasalix.gallara.feature.tutorprofile.profile.model.TutorBadgeData> viewModelBadgeList = null;
        androidx.databinding.ObservableField<co.gallara.datamodel.model.account.TutorProfileData> viewModelTutorProfileData = null;
        co.gallara.datamodel.model.account.TutorProfileData viewModelTutorProfileDataGet = null;
        java.lang.Float viewModelTutorProfileDataLastCashoutAmount = null;
        int viewModelTutorProfileDataAnswerCount = 0;
        java.lang.String viewModelTutorProfileDataSchool = null;
        java.lang.String viewModelTutorProfileDataCurrency = null;
        float viewModelTutorProfileDataAverageRate = 0;
        int viewModelTutorProfileDataFavoritedCount = 0;
        boolean viewModelTutorProfileDataLastCashoutAmountJavaLangObjectNull = false;
        float safeUnboxViewModelTutorProfileDataLastCashoutAmount = 0;
        int viewModelTutorProfileDataLastCashoutAmountJavaLangObjectNullViewVISIBLEViewGONE = 0;
        java.lang.String uIUtilsFormatPriceViewModelTutorProfileDataCurrencySafeUnboxViewModelTutorProfileDataLastCashoutAmount = null;
        java.lang.String stringValueOfViewModelTutorProfileDataAnswerCount = null;
        java.lang.String uIUtilsGetNumToFirstDecimalViewModelTutorProfileDataAverageRate = null;
        java.lang.String stringValueOfViewModelTutorProfileDataFavoritedCount = null;
        androidx.databinding.ObservableArrayList<co.gallara.datamodel.model.account.tutorsignup.TutorCriteriaComparision> viewModelTutorComparisionList = null;
        androidx.databinding.ObservableBoolean viewModelIsLoading = null;
        boolean viewModelIsLoadingGet = false;
        int viewModelIsLoadingViewVISIBLEViewGONE = 0;
        androidx.databinding.ObservableField<java.lang.String> viewModelAnswerGoal = null;
        java.lang.String viewModelAnswerGoalGet = null;
        androidx.databinding.ObservableArrayList<co.gallara.datamodel.model.account.tutorsignup.SubjectCategory> viewModelTeachingSubjectList = null;
        boolean viewModelTeachingSubjectListEmpty = false;
        int viewModelTeachingSubjectListEmptyViewGONEViewVISIBLE = 0;
        androidx.databinding.ObservableBoolean viewModelIsAllLoaded = null;
        boolean viewModelIsAllLoadedGet = false;
        boolean viewModelIsStudentComplimentListEmptyBooleanTrueViewModelIsAllLoadedGet = false;
        int viewModelIsStudentComplimentListEmptyBooleanTrueViewModelIsAllLoadedGetViewGONEViewVISIBLE = 0;

        // 0xfffff covers bits 0 to 19, which are the bits the onChange methods, setViewModel and
        // invalidateAll can set. When none of them is set, the whole read phase is skipped.
        if ((dirtyFlags & 0xfffffL) != 0) {


            // Each section mask is a property bit plus 0x40000 (view model replaced) and 0x80000
            // (full invalidate). For example, isCurriculumExpanded.set(true) sets only 0x1, so
            // this section runs while the userPicUrl section (0xc0002) does not.
            if ((dirtyFlags & 0xc0001L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isCurriculumExpanded
                        viewModelIsCurriculumExpanded = viewModel.isCurriculumExpanded();
                    }
                    // Registers the observable in slot 0, replacing any earlier one. With a null
                    // view model the observable is null and the slot's previous listener is
                    // dropped, so an old view model stops driving this binding.
                    updateRegistration(0, viewModelIsCurriculumExpanded);


                    if (viewModelIsCurriculumExpanded != null) {
                        // read viewModel.isCurriculumExpanded.get()
                        viewModelIsCurriculumExpandedGet = viewModelIsCurriculumExpanded.get();
                    }
                // The bits OR-ed in here, and in the similar blocks below, mark which branch of a
                // condition was taken, in the local copy only; they are never written back to
                // mDirtyFlags. The rotation then becomes 270 when expanded and 90 otherwise, so a
                // false or missing flag gives 90.
                if((dirtyFlags & 0xc0001L) != 0) {
                    if(viewModelIsCurriculumExpandedGet) {
                            dirtyFlags |= 0x20000000000L;
                    }
                    else {
                            dirtyFlags |= 0x10000000000L;
                    }
                }


                    // read viewModel.isCurriculumExpanded.get() ? 270 : 90
                    viewModelIsCurriculumExpandedInt270Int90 = ((viewModelIsCurriculumExpandedGet) ? (270) : (90));
            }
            // userPicUrl is read as a string and later handed to BindingUtils.setCircledImageUrl
            // for profilePic. A null field or a null view model passes null.
            if ((dirtyFlags & 0xc0002L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.userPicUrl
                        viewModelUserPicUrl = viewModel.getUserPicUrl();
                    }
                    updateRegistration(1, viewModelUserPicUrl);


                    if (viewModelUserPicUrl != null) {
                        // read viewModel.userPicUrl.get()
                        viewModelUserPicUrlGet = viewModelUserPicUrl.get();
                    }
            }
            // rateGoal is shown in mboundView11 as is, with no formatting.
            if ((dirtyFlags & 0xc0004L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.rateGoal
                        viewModelRateGoal = viewModel.getRateGoal();
                    }
                    updateRegistration(2, viewModelRateGoal);


                    if (viewModelRateGoal != null) {
                        // read viewModel.rateGoal.get()
                        viewModelRateGoalGet = viewModelRateGoal.get();
                    }
            }
            // All four mission values come from one TutorMonthlyMission, so mboundView10,
            // mboundView12, mboundView14 and missionTitle are always recomputed together.
            if ((dirtyFlags & 0xc0010L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.monthlyMissionData
                        viewModelMonthlyMissionData = viewModel.getMonthlyMissionData();
                    }
                    updateRegistration(4, viewModelMonthlyMissionData);


                    if (viewModelMonthlyMissionData != null) {
                        // read viewModel.monthlyMissionData.get()
                        viewModelMonthlyMissionDataGet = viewModelMonthlyMissionData.get();
                    }


                    // When the mission object is null, the numbers keep their zero defaults.
                    // mboundView12 and mboundView14 then show "0", mboundView10 shows whatever
                    // getNumToFirstDecimal returns for 0, and missionTitle gets null.
                    if (viewModelMonthlyMissionDataGet != null) {
                        // read viewModel.monthlyMissionData.get().tutorRating
                        viewModelMonthlyMissionDataTutorRating = viewModelMonthlyMissionDataGet.getTutorRating();
                        // read viewModel.monthlyMissionData.get().monthlyMissionProgressText
                        viewModelMonthlyMissionDataMonthlyMissionProgressText = viewModelMonthlyMissionDataGet.getMonthlyMissionProgressText();
                        // read viewModel.monthlyMissionData.get().tutorAnswer
                        viewModelMonthlyMissionDataTutorAnswer = viewModelMonthlyMissionDataGet.getTutorAnswer();
                        // read viewModel.monthlyMissionData.get().tutorFavorite
                        viewModelMonthlyMissionDataTutorFavorite = viewModelMonthlyMissionDataGet.getTutorFavorite();
                    }


                    // read UIUtils.getNumToFirstDecimal(viewModel.monthlyMissionData.get().tutorRating)
                    uIUtilsGetNumToFirstDecimalViewModelMonthlyMissionDataTutorRating = UIUtils.getNumToFirstDecimal(viewModelMonthlyMissionDataTutorRating);
                    // read String.valueOf(viewModel.monthlyMissionData.get().tutorAnswer)
                    stringValueOfViewModelMonthlyMissionDataTutorAnswer = String.valueOf(viewModelMonthlyMissionDataTutorAnswer);
                    // read String.valueOf(viewModel.monthlyMissionData.get().tutorFavorite)
                    stringValueOfViewModelMonthlyMissionDataTutorFavorite = String.valueOf(viewModelMonthlyMissionDataTutorFavorite);
            }
            // The mask includes 0x8 so that an isAllLoaded change also re-reads the empty flag,
            // which the load-more decision below needs together with isAllLoaded.
            if ((dirtyFlags & 0xc0028L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isStudentComplimentListEmpty
                        viewModelIsStudentComplimentListEmpty = viewModel.isStudentComplimentListEmpty();
                    }
                    updateRegistration(5, viewModelIsStudentComplimentListEmpty);


                    if (viewModelIsStudentComplimentListEmpty != null) {
                        // read viewModel.isStudentComplimentListEmpty.get()
                        viewModelIsStudentComplimentListEmptyGet = viewModelIsStudentComplimentListEmpty.get();
                    }
                // Only a change to the empty flag itself, a new view model or a full invalidate
                // reaches this narrower 0xc0020 mask. An isAllLoaded change alone does not, so the
                // three visibilities derived from it are left untouched in that case.
                if((dirtyFlags & 0xc0020L) != 0) {
                    if(viewModelIsStudentComplimentListEmptyGet) {
                            dirtyFlags |= 0x800000L;
                            dirtyFlags |= 0x800000000L;
                    }
                    else {
                            dirtyFlags |= 0x400000L;
                            dirtyFlags |= 0x400000000L;
                    }
                }
                // Sets 0x4000000 only when the list is not empty. That is the one branch marker
                // read later in this method, and it decides whether isAllLoaded is fetched and
                // registered in slot 3.
                if((dirtyFlags & 0xc0028L) != 0) {
                    if(viewModelIsStudentComplimentListEmptyGet) {
                            dirtyFlags |= 0x8000000L;
                    }
                    else {
                            dirtyFlags |= 0x4000000L;
                    }
                }

                // The two results are opposites. An empty list makes reviewEmptyText VISIBLE and
                // hides reviewSortBtn and the compliment list with GONE; a non-empty list does the
                // reverse.
                if ((dirtyFlags & 0xc0020L) != 0) {

                        // read viewModel.isStudentComplimentListEmpty.get() ? View.GONE : View.VISIBLE
                        viewModelIsStudentComplimentListEmptyViewGONEViewVISIBLE = ((viewModelIsStudentComplimentListEmptyGet) ? (View.GONE) : (View.VISIBLE));
                        // read viewModel.isStudentComplimentListEmpty.get() ? View.VISIBLE : View.GONE
                        viewModelIsStudentComplimentListEmptyViewVISIBLEViewGONE = ((viewModelIsStudentComplimentListEmptyGet) ? (View.VISIBLE) : (View.GONE));
                }
            }
            // One flag controls four mission views. True shows missionDesc, missionLayout,
            // missionMargin and missionTitle; false removes all four with GONE, so they take no
            // space.
            if ((dirtyFlags & 0xc0040L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isShowMonthlyMission
                        viewModelIsShowMonthlyMission = viewModel.isShowMonthlyMission();
                    }
                    updateRegistration(6, viewModelIsShowMonthlyMission);


                    if (viewModelIsShowMonthlyMission != null) {
                        // read viewModel.isShowMonthlyMission.get()
                        viewModelIsShowMonthlyMissionGet = viewModelIsShowMonthlyMission.get();
                    }
                if((dirtyFlags & 0xc0040L) != 0) {
                    if(viewModelIsShowMonthlyMissionGet) {
                            dirtyFlags |= 0x2000000L;
                    }
                    else {
                            dirtyFlags |= 0x1000000L;
                    }
                }


                    // read viewModel.isShowMonthlyMission.get() ? View.VISIBLE : View.GONE
                    viewModelIsShowMonthlyMissionViewVISIBLEViewGONE = ((viewModelIsShowMonthlyMissionGet) ? (View.VISIBLE) : (View.GONE));
            }
            // reviewSortingText is an ObservableFieldEx. It is read with get() like the plain
            // fields and becomes reviewSortText's text.
            if ((dirtyFlags & 0xc0080L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.reviewSortingText
                        viewModelReviewSortingText = viewModel.getReviewSortingText();
                    }
                    updateRegistration(7, viewModelReviewSortingText);


                    if (viewModelReviewSortingText != null) {
                        // read viewModel.reviewSortingText.get()
                        viewModelReviewSortingTextGet = viewModelReviewSortingText.get();
                    }
            }
            // isDataReady produces two different hidden states. When it is false, appbar becomes
            // GONE while contentLayout becomes INVISIBLE and so still occupies its space in the
            // layout.
            if ((dirtyFlags & 0xc0100L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isDataReady
                        viewModelIsDataReady = viewModel.isDataReady();
                    }
                    updateRegistration(8, viewModelIsDataReady);


                    if (viewModelIsDataReady != null) {
                        // read viewModel.isDataReady.get()
                        viewModelIsDataReadyGet = viewModelIsDataReady.get();
                    }
                if((dirtyFlags & 0xc0100L) != 0) {
                    if(viewModelIsDataReadyGet) {
                            dirtyFlags |= 0x200000L;
                            dirtyFlags |= 0x20000000L;
                    }
                    else {
                            dirtyFlags |= 0x100000L;
                            dirtyFlags |= 0x10000000L;
                    }
                }


                    // read viewModel.isDataReady.get() ? View.VISIBLE : View.INVISIBLE
                    viewModelIsDataReadyViewVISIBLEViewINVISIBLE = ((viewModelIsDataReadyGet) ? (View.VISIBLE) : (View.INVISIBLE));
                    // read viewModel.isDataReady.get() ? View.VISIBLE : View.GONE
                    viewModelIsDataReadyViewVISIBLEViewGONE = ((viewModelIsDataReadyGet) ? (View.VISIBLE) : (View.GONE));
            }
            // favoriteGoal is shown in mboundView15 as is.
            if ((dirtyFlags & 0xc0200L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.favoriteGoal
                        viewModelFavoriteGoal = viewModel.getFavoriteGoal();
                    }
                    updateRegistration(9, viewModelFavoriteGoal);


                    if (viewModelFavoriteGoal != null) {
                        // read viewModel.favoriteGoal.get()
                        viewModelFavoriteGoalGet = viewModelFavoriteGoal.get();
                    }
            }
            // The same flag picks both the text color and the button background: sorted gives
            // white text on bg_black_sausage, and unsorted gives text80 on bg_white_sausage. The
            // color and drawable are loaded through the context of the view they are applied to.
            if ((dirtyFlags & 0xc0400L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isReviewSorted
                        viewModelIsReviewSorted = viewModel.isReviewSorted();
                    }
                    updateRegistration(10, viewModelIsReviewSorted);


                    if (viewModelIsReviewSorted != null) {
                        // read viewModel.isReviewSorted.get()
                        viewModelIsReviewSortedGet = viewModelIsReviewSorted.get();
                    }
                if((dirtyFlags & 0xc0400L) != 0) {
                    if(viewModelIsReviewSortedGet) {
                            dirtyFlags |= 0x80000000000L;
                            dirtyFlags |= 0x200000000000L;
                    }
                    else {
                            dirtyFlags |= 0x40000000000L;
                            dirtyFlags |= 0x100000000000L;
                    }
                }


                    // read viewModel.isReviewSorted.get() ? @color/white : @color/text80
                    viewModelIsReviewSortedReviewSortTextColorWhiteReviewSortTextColorText80 = ((viewModelIsReviewSortedGet) ? (getColorFromResource(reviewSortText, R.color.white)) : (getColorFromResource(reviewSortText, R.color.text80)));
                    // read viewModel.isReviewSorted.get() ? @drawable/bg_black_sausage : @drawable/bg_white_sausage
                    viewModelIsReviewSortedReviewSortBtnDrawableBgBlackSausageReviewSortBtnDrawableBgWhiteSausage = ((viewModelIsReviewSortedGet) ? (getDrawableFromResource(reviewSortBtn, R.drawable.bg_black_sausage)) : (getDrawableFromResource(reviewSortBtn, R.drawable.bg_white_sausage)));
            }
            // The lists are fetched and registered here but not read. Each is passed whole to its
            // RecyclerView, and the registration lets the list's change notifications reach
            // onFieldChange through slot 11, 12 or 14.
            if ((dirtyFlags & 0xc0800L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.studentComplimentList
                        viewModelStudentComplimentList = viewModel.getStudentComplimentList();
                    }
                    updateRegistration(11, viewModelStudentComplimentList);
            }
            // badgeList follows the same pattern, in slot 12 under bit 0x1000, and goes to
            // badgeRecyclerview.
            if ((dirtyFlags & 0xc1000L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.badgeList
                        viewModelBadgeList = viewModel.getBadgeList();
                    }
                    updateRegistration(12, viewModelBadgeList);
            }
            // All profile values come from one read of tutorProfileData.get(). If that returns
            // null, the fields keep their defaults: the counters show "0", the school subtitle
            // gets null and lastCashoutAmount stays null.
            if ((dirtyFlags & 0xc2000L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.tutorProfileData
                        viewModelTutorProfileData = viewModel.getTutorProfileData();
                    }
                    updateRegistration(13, viewModelTutorProfileData);


                    if (viewModelTutorProfileData != null) {
                        // read viewModel.tutorProfileData.get()
                        viewModelTutorProfileDataGet = viewModelTutorProfileData.get();
                    }


                    if (viewModelTutorProfileDataGet != null) {
                        // read viewModel.tutorProfileData.get().lastCashoutAmount
                        viewModelTutorProfileDataLastCashoutAmount = viewModelTutorProfileDataGet.getLastCashoutAmount();
                        // read viewModel.tutorProfileData.get().answerCount
                        viewModelTutorProfileDataAnswerCount = viewModelTutorProfileDataGet.getAnswerCount();
                        // read viewModel.tutorProfileData.get().school
                        viewModelTutorProfileDataSchool = viewModelTutorProfileDataGet.getSchool();
                        // read viewModel.tutorProfileData.get().currency
                        viewModelTutorProfileDataCurrency = viewModelTutorProfileDataGet.getCurrency();
                        // read viewModel.tutorProfileData.get().averageRate
                        viewModelTutorProfileDataAverageRate = viewModelTutorProfileDataGet.getAverageRate();
                        // read viewModel.tutorProfileData.get().favoritedCount
                        viewModelTutorProfileDataFavoritedCount = viewModelTutorProfileDataGet.getFavoritedCount();
                    }


                    // read viewModel.tutorProfileData.get().lastCashoutAmount != null
                    viewModelTutorProfileDataLastCashoutAmountJavaLangObjectNull = (viewModelTutorProfileDataLastCashoutAmount) != (null);
                    // read safeUnbox(viewModel.tutorProfileData.get().lastCashoutAmount)
                    safeUnboxViewModelTutorProfileDataLastCashoutAmount = androidx.databinding.ViewDataBinding.safeUnbox(viewModelTutorProfileDataLastCashoutAmount);
                    // read String.valueOf(viewModel.tutorProfileData.get().answerCount)
                    stringValueOfViewModelTutorProfileDataAnswerCount = String.valueOf(viewModelTutorProfileDataAnswerCount);
                    // read UIUtils.getNumToFirstDecimal(viewModel.tutorProfileData.get().averageRate)
                    uIUtilsGetNumToFirstDecimalViewModelTutorProfileDataAverageRate = UIUtils.getNumToFirstDecimal(viewModelTutorProfileDataAverageRate);
                    // read String.valueOf(viewModel.tutorProfileData.get().favoritedCount)
                    stringValueOfViewModelTutorProfileDataFavoritedCount = String.valueOf(viewModelTutorProfileDataFavoritedCount);
                // Cashout visibility depends on whether lastCashoutAmount is non-null, not on its
                // value. An amount of 0 still shows the layout, while null hides cashoutLayout and
                // cashoutMargin. formatPrice is called even for null, with safeUnbox supplying 0,
                // so cashoutDesc is still updated.
                if((dirtyFlags & 0xc2000L) != 0) {
                    if(viewModelTutorProfileDataLastCashoutAmountJavaLangObjectNull) {
                            dirtyFlags |= 0x8000000000L;
                    }
                    else {
                            dirtyFlags |= 0x4000000000L;
                    }
                }


                    // read viewModel.tutorProfileData.get().lastCashoutAmount != null ? View.VISIBLE : View.GONE
                    viewModelTutorProfileDataLastCashoutAmountJavaLangObjectNullViewVISIBLEViewGONE = ((viewModelTutorProfileDataLastCashoutAmountJavaLangObjectNull) ? (View.VISIBLE) : (View.GONE));
                    // read UIUtils.formatPrice(viewModel.tutorProfileData.get().currency, safeUnbox(viewModel.tutorProfileData.get().lastCashoutAmount))
                    uIUtilsFormatPriceViewModelTutorProfileDataCurrencySafeUnboxViewModelTutorProfileDataLastCashoutAmount = UIUtils.formatPrice(viewModelTutorProfileDataCurrency, safeUnboxViewModelTutorProfileDataLastCashoutAmount);
            }
            // tutorComparisionList goes to monthlyReportRecyclerview through BindingUtils.setData,
            // a different helper from the setDataSource used for the other lists.
            if ((dirtyFlags & 0xc4000L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.tutorComparisionList
                        viewModelTutorComparisionList = viewModel.getTutorComparisionList();
                    }
                    updateRegistration(14, viewModelTutorComparisionList);
            }
            // isLoading maps straight to the visibility of loading: VISIBLE when true, GONE when
            // false or when no view model is set.
            if ((dirtyFlags & 0xc8000L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isLoading
                        viewModelIsLoading = viewModel.isLoading();
                    }
                    updateRegistration(15, viewModelIsLoading);


                    if (viewModelIsLoading != null) {
                        // read viewModel.isLoading.get()
                        viewModelIsLoadingGet = viewModelIsLoading.get();
                    }
                if((dirtyFlags & 0xc8000L) != 0) {
                    if(viewModelIsLoadingGet) {
                            dirtyFlags |= 0x200000000L;
                    }
                    else {
                            dirtyFlags |= 0x100000000L;
                    }
                }


                    // read viewModel.isLoading.get() ? View.VISIBLE : View.GONE
                    viewModelIsLoadingViewVISIBLEViewGONE = ((viewModelIsLoadingGet) ? (View.VISIBLE) : (View.GONE));
            }
            // answerGoal uses slot 16 and bit 0x10000, so its mask is 0x10000 plus 0xc0000,
            // written 0xd0000.
            if ((dirtyFlags & 0xd0000L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.answerGoal
                        viewModelAnswerGoal = viewModel.getAnswerGoal();
                    }
                    updateRegistration(16, viewModelAnswerGoal);


                    if (viewModelAnswerGoal != null) {
                        // read viewModel.answerGoal.get()
                        viewModelAnswerGoalGet = viewModelAnswerGoal.get();
                    }
            }
            // Mask 0xe0000 is bit 0x20000 plus 0xc0000.
            if ((dirtyFlags & 0xe0000L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.teachingSubjectList
                        viewModelTeachingSubjectList = viewModel.getTeachingSubjectList();
                    }
                    updateRegistration(17, viewModelTeachingSubjectList);


                    // A null list counts as not empty, because the default false is kept.
                    // subjectLayout is then VISIBLE and the subject recycler receives null.
                    if (viewModelTeachingSubjectList != null) {
                        // read viewModel.teachingSubjectList.isEmpty()
                        viewModelTeachingSubjectListEmpty = viewModelTeachingSubjectList.isEmpty();
                    }
                if((dirtyFlags & 0xe0000L) != 0) {
                    if(viewModelTeachingSubjectListEmpty) {
                            dirtyFlags |= 0x2000000000L;
                    }
                    else {
                            dirtyFlags |= 0x1000000000L;
                    }
                }


                    // read viewModel.teachingSubjectList.isEmpty() ? View.GONE : View.VISIBLE
                    viewModelTeachingSubjectListEmptyViewGONEViewVISIBLE = ((viewModelTeachingSubjectListEmpty) ? (View.GONE) : (View.VISIBLE));
            }
        }
        // isAllLoaded is only read when the compliment list is not empty
        if ((dirtyFlags & 0x4000000L) != 0) {

                // Reached only when branch marker 0x4000000 was set above. Otherwise
                // viewModelIsAllLoadedGet keeps its false default, which has no effect because the
                // empty-list case short-circuits to GONE below.
                if (viewModel != null) {
                    // read viewModel.isAllLoaded
                    viewModelIsAllLoaded = viewModel.isAllLoaded();
                }
                updateRegistration(3, viewModelIsAllLoaded);


                if (viewModelIsAllLoaded != null) {
                    // read viewModel.isAllLoaded.get()
                    viewModelIsAllLoadedGet = viewModelIsAllLoaded.get();
                }
        }

        // Combines the two flags: an empty list yields true regardless of isAllLoaded, otherwise
        // isAllLoaded decides. For example, empty=false with allLoaded=false gives false, so
        // mboundView35 is VISIBLE; empty=false with allLoaded=true gives true and hides it.
        if ((dirtyFlags & 0xc0028L) != 0) {

                // read viewModel.isStudentComplimentListEmpty.get() ? true : viewModel.isAllLoaded.get()
                viewModelIsStudentComplimentListEmptyBooleanTrueViewModelIsAllLoadedGet = ((viewModelIsStudentComplimentListEmptyGet) ? (true) : (viewModelIsAllLoadedGet));
            if((dirtyFlags & 0xc0028L) != 0) {
                if(viewModelIsStudentComplimentListEmptyBooleanTrueViewModelIsAllLoadedGet) {
                        dirtyFlags |= 0x80000000L;
                }
                else {
                        dirtyFlags |= 0x40000000L;
                }
            }


                // read (viewModel.isStudentComplimentListEmpty.get() ? true : viewModel.isAllLoaded.get()) ? View.GONE : View.VISIBLE
                viewModelIsStudentComplimentListEmptyBooleanTrueViewModelIsAllLoadedGetViewGONEViewVISIBLE = ((viewModelIsStudentComplimentListEmptyBooleanTrueViewModelIsAllLoadedGet) ? (View.GONE) : (View.VISIBLE));
        }
        // Write phase. Each block below repeats the mask of the section that computed its values,
        // so a view is touched only when its inputs were recomputed in this pass.
        if ((dirtyFlags & 0xc0100L) != 0) {

            this.appbar.setVisibility(viewModelIsDataReadyViewVISIBLEViewGONE);
            this.contentLayout.setVisibility(viewModelIsDataReadyViewVISIBLEViewINVISIBLE);
        }
        if ((dirtyFlags & 0xc1000L) != 0) {

            // Passes the list object itself, or null when there is no view model.
            // BindingUtils.setDataSource decides how the RecyclerView uses it.
            BindingUtils.setDataSource(this.badgeRecyclerview, viewModelBadgeList);
        }
        if ((dirtyFlags & 0xc2000L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.cashoutDesc, uIUtilsFormatPriceViewModelTutorProfileDataCurrencySafeUnboxViewModelTutorProfileDataLastCashoutAmount);
            // cashoutLayout and cashoutMargin share one visibility value, so both are shown or
            // removed together.
            this.cashoutLayout.setVisibility(viewModelTutorProfileDataLastCashoutAmountJavaLangObjectNullViewVISIBLEViewGONE);
            this.cashoutMargin.setVisibility(viewModelTutorProfileDataLastCashoutAmountJavaLangObjectNullViewVISIBLEViewGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitle, viewModelTutorProfileDataSchool);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tutorFavoriteNumber, stringValueOfViewModelTutorProfileDataFavoritedCount);
            // lanleRioNumber shows the profile's answerCount. tutorFavoriteNumber and
            // tutorRatingNumber show favoritedCount and the formatted averageRate.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.lanleRioNumber, stringValueOfViewModelTutorProfileDataAnswerCount);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tutorRatingNumber, uIUtilsGetNumToFirstDecimalViewModelTutorProfileDataAverageRate);
        }
        // Listeners are attached only while 0x80000 is pending, and only invalidateAll sets that
        // bit, so a later setViewModel does not re-attach them. No re-attach is needed because the
        // callbacks look up mViewModel at click time. monthRightBtn gets id 5 (next) and
        // monthLeftBtn gets id 6 (back).
        if ((dirtyFlags & 0x80000L) != 0) {

            this.cashoutLayout.setOnClickListener(mCallback29);
            this.curriculumExpandLayout.setOnClickListener(mCallback30);
            this.mboundView35.setOnClickListener(mCallback34);
            this.monthLeftBtn.setOnClickListener(mCallback32);
            this.monthRightBtn.setOnClickListener(mCallback31);
            this.profilePicArea.setOnClickListener(mCallback27);
            this.reviewSortBtn.setOnClickListener(mCallback33);
            this.settingIcon.setOnClickListener(mCallback28);
        }
        if ((dirtyFlags & 0xc0001L) != 0) {

            // Rotation is applied only when the build SDK is at least 11, the level where
            // View.setRotation exists. Below it, the button keeps the rotation set by its layout.
            if (getBuildSdkInt() >= 11) {
                this.expandCurriculumBtn.setRotation(viewModelIsCurriculumExpandedInt270Int90);
            }
        }
        // loading is written only when isLoading, the view model or a full invalidate changed.
        if ((dirtyFlags & 0xc8000L) != 0) {

            this.loading.setVisibility(viewModelIsLoadingViewVISIBLEViewGONE);
        }
        // The mission numbers go to the unnamed text views. missionTitle gets its text here, while
        // its visibility is set separately in the 0xc0040 block.
        if ((dirtyFlags & 0xc0010L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView10, uIUtilsGetNumToFirstDecimalViewModelMonthlyMissionDataTutorRating);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView12, stringValueOfViewModelMonthlyMissionDataTutorAnswer);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView14, stringValueOfViewModelMonthlyMissionDataTutorFavorite);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.missionTitle, viewModelMonthlyMissionDataMonthlyMissionProgressText);
        }
        if ((dirtyFlags & 0xc0004L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView11, viewModelRateGoalGet);
        }
        // Like mboundView11 and mboundView15, mboundView13 is a goal string written only when its
        // own bit or a view model change calls for it.
        if ((dirtyFlags & 0xd0000L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView13, viewModelAnswerGoalGet);
        }
        if ((dirtyFlags & 0xc0200L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView15, viewModelFavoriteGoalGet);
        }
        // Uses the combined 0xc0028 mask, so the load-more view is updated when either the empty
        // flag or isAllLoaded changes.
        if ((dirtyFlags & 0xc0028L) != 0) {

            this.mboundView35.setVisibility(viewModelIsStudentComplimentListEmptyBooleanTrueViewModelIsAllLoadedGetViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0xc0040L) != 0) {

            this.missionDesc.setVisibility(viewModelIsShowMonthlyMissionViewVISIBLEViewGONE);
            this.missionLayout.setVisibility(viewModelIsShowMonthlyMissionViewVISIBLEViewGONE);
            this.missionMargin.setVisibility(viewModelIsShowMonthlyMissionViewVISIBLEViewGONE);
            this.missionTitle.setVisibility(viewModelIsShowMonthlyMissionViewVISIBLEViewGONE);
        }
        // Hands the comparison list to the monthly report recycler; the month buttons only reach
        // the view model through ids 5 and 6.
        if ((dirtyFlags & 0xc4000L) != 0) {

            BindingUtils.setData(this.monthlyReportRecyclerview, viewModelTutorComparisionList);
        }
        if ((dirtyFlags & 0xc0002L) != 0) {

            BindingUtils.setCircledImageUrl(this.profilePic, viewModelUserPicUrlGet);
        }
        // reviewSortBtn's visibility is set here from the empty flag, and its background is set in
        // the 0xc0400 block; the two writes are independent of each other.
        if ((dirtyFlags & 0xc0020L) != 0) {

            this.reviewEmptyText.setVisibility(viewModelIsStudentComplimentListEmptyViewVISIBLEViewGONE);
            this.reviewSortBtn.setVisibility(viewModelIsStudentComplimentListEmptyViewGONEViewVISIBLE);
            this.studentComplimentsRecyclerview.setVisibility(viewModelIsStudentComplimentListEmptyViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0xc0400L) != 0) {

            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.reviewSortBtn, viewModelIsReviewSortedReviewSortBtnDrawableBgBlackSausageReviewSortBtnDrawableBgWhiteSausage);
            this.reviewSortText.setTextColor(viewModelIsReviewSortedReviewSortTextColorWhiteReviewSortTextColorText80);
        }
        // The sort label's text and its color come from different observables, so either can
        // change without the other.
        if ((dirtyFlags & 0xc0080L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.reviewSortText, viewModelReviewSortingTextGet);
        }
        if ((dirtyFlags & 0xc0800L) != 0) {

            BindingUtils.setDataSource(this.studentComplimentsRecyclerview, viewModelStudentComplimentList);
        }
        // subjectLayout's visibility and the subject recycler's data come from the same list, so
        // both are updated under one mask.
        if ((dirtyFlags & 0xe0000L) != 0) {

            this.subjectLayout.setVisibility(viewModelTeachingSubjectListEmptyViewGONEViewVISIBLE);
            BindingUtils.setDataSource(this.subjectRecyclerview, viewModelTeachingSubjectList);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        co.drasalix.gallara.feature.tutorprofile.profile.viewmodel.TutorDashboardViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // Dispatches by source id. Every case first checks the view model snapshot for null, so a
        // click before setViewModel, or after it was set to null, does nothing. An id outside 1 to
        // 8 matches no case and is ignored.
        switch(sourceId) {
            // Id 1 comes from profilePicArea.
            case 1: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                // viewModel != null
                if (viewModelJavaLangObjectNull) {



                    viewModel.openTutorEditProfile();
                }
                break;
            }
            // Id 2 comes from settingIcon.
            case 2: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                // viewModel != null
                if (viewModelJavaLangObjectNull) {



                    viewModel.openTutorSetting();
                }
                break;
            }
            // Id 3 comes from cashoutLayout, which is only VISIBLE while lastCashoutAmount is
            // non-null.
            case 3: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                // viewModel != null
                if (viewModelJavaLangObjectNull) {



                    viewModel.onCashoutClick();
                }
                break;
            }
            // Id 4 comes from curriculumExpandLayout. Any change the view model then makes to
            // isCurriculumExpanded comes back through slot 0 and rotates expandCurriculumBtn.
            case 4: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                // viewModel != null
                if (viewModelJavaLangObjectNull) {



                    viewModel.onExpandCurriculumBtnClick();
                }
                break;
            }
            // Id 5 comes from monthRightBtn through mCallback31.
            case 5: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                // viewModel != null
                if (viewModelJavaLangObjectNull) {



                    viewModel.onMonthlyReportNextClick();
                }
                break;
            }
            // Id 6 comes from monthLeftBtn through mCallback32.
            case 6: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                // viewModel != null
                if (viewModelJavaLangObjectNull) {



                    viewModel.onMonthlyReportBackClick();
                }
                break;
            }
            // Id 7 comes from reviewSortBtn. A resulting isReviewSorted change recolors its text
            // and swaps its background on the next pass.
            case 7: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                // viewModel != null
                if (viewModelJavaLangObjectNull) {



                    viewModel.onReviewSortBtnClick();
                }
                break;
            }
            // Id 8 comes from mboundView35, which is shown only while reviews exist and
            // isAllLoaded is false.
            case 8: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                // viewModel != null
                if (viewModelJavaLangObjectNull) {



                    viewModel.onReviewLoadMoreClick();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.isCurriculumExpanded
        flag 1 (0x2L): viewModel.userPicUrl
        flag 2 (0x4L): viewModel.rateGoal
        flag 3 (0x8L): viewModel.isAllLoaded
        flag 4 (0x10L): viewModel.monthlyMissionData
        flag 5 (0x20L): viewModel.isStudentComplimentListEmpty
        flag 6 (0x40L): viewModel.isShowMonthlyMission
        flag 7 (0x80L): viewModel.reviewSortingText
        flag 8 (0x100L): viewModel.isDataReady
        flag 9 (0x200L): viewModel.favoriteGoal
        flag 10 (0x400L): viewModel.isReviewSorted
        flag 11 (0x800L): viewModel.studentComplimentList
        flag 12 (0x1000L): viewModel.badgeList
        flag 13 (0x2000L): viewModel.tutorProfileData
        flag 14 (0x4000L): viewModel.tutorComparisionList
        flag 15 (0x8000L): viewModel.isLoading
        flag 16 (0x10000L): viewModel.answerGoal
        flag 17 (0x20000L): viewModel.teachingSubjectList
        flag 18 (0x40000L): viewModel
        flag 19 (0x80000L): null
    flag mapping end*/
}
