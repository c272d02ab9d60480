/*
 * Binds the tutor edit-profile screen: it inflates a scroll view whose inner LinearLayout hosts
 * eleven included row layouts, then copies values from an EditProfileViewModel and a shared click
 * listener into those rows and two recycler views. Setters and observable-change callbacks only
 * set bits in mDirtyFlags and request a rebind. executeBindings later takes and clears those bits,
 * recomputes only the values whose masks are hit, and finally runs each included binding's own
 * pending bindings. invalidateAll sets a single bit that every mask contains, which forces a full
 * pass.
 */
package co.drasalix.gallara.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import co.drasalix.gallara.BR;
import co.drasalix.gallara.R;
import co.drasalix.gallara.util.BindingUtils;
import co.drasalix.gallara.util.UIUtils;

/**
 * Extends the abstract binding that declares the public view and include fields; this class fills
 * them from the mapped slots and adds the variable setters and the per-pass binding logic.
 */
public class ActivityTutorEditProfileBindingImpl extends ActivityTutorEditProfileBinding  {

    /**
     * Describes the 18 binding slots that mapBindings fills. Slot 1, a LinearLayout, hosts eleven
     * includes whose bindings land in slots 7 to 17, in the order of the layout-name array. For
     * example, slot 13 holds a parent-row binding and slot 14 the big-content row.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(18);
        sIncludes.setIncludes(1, 
            new String[] {"view_edit_profile_child", "view_edit_profile_child", "view_edit_profile_child", "view_edit_profile_child", "view_edit_profile_child", "view_edit_profile_child", "view_edit_profile_parent", "view_edit_profile_child_bigcontent", "view_edit_profile_parent", "view_edit_profile_parent", "view_edit_profile_verify_section"},
            new int[] {7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17},
            new int[] {R.layout.view_edit_profile_child, R.layout.view_edit_profile_child, R.layout.view_edit_profile_child, R.layout.view_edit_profile_child, R.layout.view_edit_profile_child, R.layout.view_edit_profile_child, R.layout.view_edit_profile_parent, R.layout.view_edit_profile_child_bigcontent, R.layout.view_edit_profile_parent, R.layout.view_edit_profile_parent, R.layout.view_edit_profile_verify_section});
        sViewsWithIds = null;
    }
    /**
     * Slot 0, the root NestedScrollView, is kept only by this class and otherwise just has its tag
     * cleared.
     */
    @NonNull
    private final androidx.core.widget.NestedScrollView scrollView;
    /**
     * Created lazily around mClickListener and reused across binding passes; it stays null until a
     * non-null listener is bound.
     */
    private OnClickListenerImpl clickListenerImpl;

    /**
     * Used for inflation: mapBindings walks the views under root and returns an array of 18
     * entries indexed by the slot numbers in sIncludes, which the private constructor unpacks.
     */
    public ActivityTutorEditProfileBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private ActivityTutorEditProfileBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 15 is the number of observable slots this binding may register, matching localFieldIds 0
        // to 14 in onFieldChange. The casts decide which array slot becomes which field, so any
        // reordering of the includes in sIncludes must be mirrored here.
        super(bindingComponent, root, 15
            , (co.drasalix.gallara.databinding.ViewEditProfileParentBinding) bindings[13]
            , (co.drasalix.gallara.databinding.ViewEditProfileVerifySectionBinding) bindings[17]
            , (co.drasalix.gallara.databinding.ViewEditProfileParentBinding) bindings[15]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (co.drasalix.gallara.databinding.ViewEditProfileChildBigcontentBinding) bindings[14]
            , (co.drasalix.gallara.databinding.ViewEditProfileChildBinding) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.widget.TextView) bindings[6]
            , (co.drasalix.gallara.databinding.ViewEditProfileChildBinding) bindings[8]
            , (co.drasalix.gallara.databinding.ViewEditProfileChildBinding) bindings[9]
            , (android.widget.TextView) bindings[5]
            , (co.drasalix.gallara.databinding.ViewEditProfileChildBinding) bindings[11]
            , (android.widget.LinearLayout) bindings[1]
            , (co.drasalix.gallara.databinding.ViewEditProfileChildBinding) bindings[12]
            , (co.drasalix.gallara.databinding.ViewEditProfileChildBinding) bindings[10]
            , (co.drasalix.gallara.databinding.ViewEditProfileParentBinding) bindings[16]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            );
        // The layout tags used to locate these views are cleared once the views are captured.
        this.certificateRecyclerview.setTag(null);
        this.layoutCertificate.setTag(null);
        this.layoutDeleteAccount.setTag(null);
        this.layoutPassword.setTag(null);
        this.layoutRoot.setTag(null);
        this.scrollView = (androidx.core.widget.NestedScrollView) bindings[0];
        this.scrollView.setTag(null);
        this.tutorTestRecyclerview.setTag(null);
        // Stores this binding on the root view so that a later bind on the same view can find it.
        setRootTag(root);
        // Queues the first full pass; nothing from the view model reaches the views until
        // executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x40000L;
        }
        layoutAvatar.invalidateAll();
        layoutFirstName.invalidateAll();
        layoutLastName.invalidateAll();
        layoutUsername.invalidateAll();
        layoutRole.invalidateAll();
        layoutSchool.invalidateAll();
        aboutMeParent.invalidateAll();
        layoutAbout.invalidateAll();
        certificateParent.invalidateAll();
        testParent.invalidateAll();
        bottomVerificationLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (layoutAvatar.hasPendingBindings()) {
            return true;
        }
        if (layoutFirstName.hasPendingBindings()) {
            return true;
        }
        if (layoutLastName.hasPendingBindings()) {
            return true;
        }
        if (layoutUsername.hasPendingBindings()) {
            return true;
        }
        if (layoutRole.hasPendingBindings()) {
            return true;
        }
        if (layoutSchool.hasPendingBindings()) {
            return true;
        }
        if (aboutMeParent.hasPendingBindings()) {
            return true;
        }
        if (layoutAbout.hasPendingBindings()) {
            return true;
        }
        if (certificateParent.hasPendingBindings()) {
            return true;
        }
        if (testParent.hasPendingBindings()) {
            return true;
        }
        if (bottomVerificationLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.clickListener == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else if (BR.activity == variableId) {
            setActivity((co.drasalix.gallara.feature.tutorprofile.profilesetting.view.TutorEditProfileActivity) variable);
        }
        else if (BR.viewmodel == variableId) {
            setViewmodel((co.drasalix.gallara.viewmodel.EditProfileViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClickListener(@Nullable android.view.View.OnClickListener ClickListener) {
        this.mClickListener = ClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x8000L;
        }
        notifyPropertyChanged(BR.clickListener);
        super.requestRebind();
    }
    @Override
    public void setActivity(@Nullable co.drasalix.gallara.feature.tutorprofile.profilesetting.view.TutorEditProfileActivity Activity) {
        this.mActivity = Activity;
    }
    @Override
    public void setViewmodel(@Nullable co.drasalix.gallara.viewmodel.EditProfileViewModel Viewmodel) {
        this.mViewmodel = Viewmodel;
        synchronized(this) {
            mDirtyFlags |= 0x20000L;
        }
        notifyPropertyChanged(BR.viewmodel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        layoutAvatar.setLifecycleOwner(lifecycleOwner);
        layoutFirstName.setLifecycleOwner(lifecycleOwner);
        layoutLastName.setLifecycleOwner(lifecycleOwner);
        layoutUsername.setLifecycleOwner(lifecycleOwner);
        layoutRole.setLifecycleOwner(lifecycleOwner);
        layoutSchool.setLifecycleOwner(lifecycleOwner);
        aboutMeParent.setLifecycleOwner(lifecycleOwner);
        layoutAbout.setLifecycleOwner(lifecycleOwner);
        certificateParent.setLifecycleOwner(lifecycleOwner);
        testParent.setLifecycleOwner(lifecycleOwner);
        bottomVerificationLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeLayoutAvatar((co.drasalix.gallara.databinding.ViewEditProfileChildBinding) object, fieldId);
            case 1 :
                return onChangeLayoutUsername((co.drasalix.gallara.databinding.ViewEditProfileChildBinding) object, fieldId);
            case 2 :
                return onChangeAboutMeParent((co.drasalix.gallara.databinding.ViewEditProfileParentBinding) object, fieldId);
            case 3 :
                return onChangeCertificateParent((co.drasalix.gallara.databinding.ViewEditProfileParentBinding) object, fieldId);
            case 4 :
                return onChangeLayoutSchool((co.drasalix.gallara.databinding.ViewEditProfileChildBinding) object, fieldId);
            case 5 :
                return onChangeLayoutRole((co.drasalix.gallara.databinding.ViewEditProfileChildBinding) object, fieldId);
            case 6 :
                return onChangeViewmodelIsApproved((androidx.databinding.ObservableBoolean) object, fieldId);
            case 7 :
                return onChangeLayoutAbout((co.drasalix.gallara.databinding.ViewEditProfileChildBigcontentBinding) object, fieldId);
            case 8 :
                return onChangeTestParent((co.drasalix.gallara.databinding.ViewEditProfileParentBinding) object, fieldId);
            case 9 :
                return onChangeViewmodelUser((androidx.databinding.ObservableField<co.gallara.datamodel.model.account.User>) object, fieldId);
            case 10 :
                return onChangeViewmodelTutorCertificateDataList((androidx.databinding.ObservableArrayList<co.drasalix.gallara.feature.tutorprofile.profilesetting.model.TutorCertificateData>) object, fieldId);
            case 11 :
                return onChangeBottomVerificationLayout((co.drasalix.gallara.databinding.ViewEditProfileVerifySectionBinding) object, fieldId);
            case 12 :
                return onChangeLayoutFirstName((co.drasalix.gallara.databinding.ViewEditProfileChildBinding) object, fieldId);
            case 13 :
                return onChangeLayoutLastName((co.drasalix.gallara.databinding.ViewEditProfileChildBinding) object, fieldId);
            case 14 :
                return onChangeViewmodelTutorTestDataList((androidx.databinding.ObservableArrayList<co.drasalix.gallara.feature.tutorprofile.profilesetting.model.TutorTestData>) object, fieldId);
        }
        // An unknown slot id marks nothing dirty and triggers no rebind.
        return false;
    }
    /**
     * Like every handler below, this one reacts only to BR._all, a whole-object change. Any
     * narrower fieldId returns false, so no bit is set and no rebind follows.
     */
    private boolean onChangeLayoutAvatar(co.drasalix.gallara.databinding.ViewEditProfileChildBinding LayoutAvatar, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLayoutUsername(co.drasalix.gallara.databinding.ViewEditProfileChildBinding LayoutUsername, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAboutMeParent(co.drasalix.gallara.databinding.ViewEditProfileParentBinding AboutMeParent, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCertificateParent(co.drasalix.gallara.databinding.ViewEditProfileParentBinding CertificateParent, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLayoutSchool(co.drasalix.gallara.databinding.ViewEditProfileChildBinding LayoutSchool, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLayoutRole(co.drasalix.gallara.databinding.ViewEditProfileChildBinding LayoutRole, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 6 (0x40) falls inside the 0x60040 mask, so toggling isApproved recomputes only the
     * visibility of the certificate and test sections.
     */
    private boolean onChangeViewmodelIsApproved(androidx.databinding.ObservableBoolean ViewmodelIsApproved, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLayoutAbout(co.drasalix.gallara.databinding.ViewEditProfileChildBigcontentBinding LayoutAbout, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTestParent(co.drasalix.gallara.databinding.ViewEditProfileParentBinding TestParent, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * ObservableField.set notifies with BR._all, so assigning a new User reaches this branch. Its
     * bit 9 (0x200) then triggers the 0x60200 mask, which re-reads all seven profile fields.
     */
    private boolean onChangeViewmodelUser(androidx.databinding.ObservableField<co.gallara.datamodel.model.account.User> ViewmodelUser, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 10 (0x400) makes the next pass run BindingUtils.setDataSource again for the certificate
     * recycler view.
     */
    private boolean onChangeViewmodelTutorCertificateDataList(androidx.databinding.ObservableArrayList<co.drasalix.gallara.feature.tutorprofile.profilesetting.model.TutorCertificateData> ViewmodelTutorCertificateDataList, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBottomVerificationLayout(co.drasalix.gallara.databinding.ViewEditProfileVerifySectionBinding BottomVerificationLayout, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLayoutFirstName(co.drasalix.gallara.databinding.ViewEditProfileChildBinding LayoutFirstName, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLayoutLastName(co.drasalix.gallara.databinding.ViewEditProfileChildBinding LayoutLastName, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 14 (0x4000) makes the next pass run BindingUtils.setDataSource again for the test
     * recycler view.
     */
    private boolean onChangeViewmodelTutorTestDataList(androidx.databinding.ObservableArrayList<co.drasalix.gallara.feature.tutorprofile.profilesetting.model.TutorTestData> ViewmodelTutorTestDataList, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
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
        java.lang.String viewmodelUserTutorIntroduction = null;
        int viewmodelIsApprovedViewGONEViewVISIBLE = 0;
        android.view.View.OnClickListener clickListener = mClickListener;
        co.drasalix.gallara.viewmodel.EditProfileViewModel viewmodel = mViewmodel;
        java.lang.String viewmodelUserFirstName = null;
        java.lang.String uIUtilsGetSchoolViewmodelUserSchool = null;
        java.lang.String viewmodelUserSchool = null;
        java.lang.String viewmodelUserLastName = null;
        java.lang.String viewmodelUserTutorCurrentRole = null;
        OnClickListenerImpl clickListenerOnClickAndroidViewViewOnClickListener = null;
        java.lang.String viewmodelUserProfilePicUrl = null;
        androidx.databinding.ObservableArrayList<co.drasalix.gallara.feature.tutorprofile.profilesetting.model.TutorCertificateData> viewmodelTutorCertificateDataList = null;
        androidx.databinding.ObservableArrayList<co.drasalix.gallara.feature.tutorprofile.profilesetting.model.TutorTestData> viewmodelTutorTestDataList = null;
        androidx.databinding.ObservableField<co.gallara.datamodel.model.account.User> viewmodelUser = null;
        co.gallara.datamodel.model.account.User viewmodelUserGet = null;
        androidx.databinding.ObservableBoolean viewmodelIsApproved = null;
        boolean viewmodelIsApprovedGet = false;
        java.lang.String viewmodelUserUsername = null;

        // 0x48000 is bit 18 or bit 15: either a full invalidation or a new click listener.
        if ((dirtyFlags & 0x48000L) != 0) {

            if (clickListener != null) {
                // one wrapper instance is reused for the password and delete-account rows
                if (this.clickListenerImpl == null) {
                    this.clickListenerImpl = new OnClickListenerImpl();
                }
                // setValue returns the wrapper itself for a non-null listener. If clickListener is
                // null, the local stays null, and the password and delete-account rows get their
                // listeners cleared.
                clickListenerOnClickAndroidViewViewOnClickListener = this.clickListenerImpl.setValue(clickListener);
            }
        }
        // 0x64640 is the union of the four view-model masks below (bits 6, 9, 10, 14, 17 and 18),
        // so the pass skips all view-model reads when none of them apply.
        if ((dirtyFlags & 0x64640L) != 0) {

            if ((dirtyFlags & 0x60040L) != 0) {

                if (viewmodel != null) {
                    viewmodelIsApproved = viewmodel.isApproved();
                }
                // Registers slot 6 on the current observable on every pass, so swapping the view
                // model moves the change listener to the new isApproved. Passing null when there
                // is no view model drops the old registration.
                updateRegistration(6, viewmodelIsApproved);

                // A missing view model or observable leaves viewmodelIsApprovedGet false, which
                // makes the sections VISIBLE.
                if (viewmodelIsApproved != null) {
                    viewmodelIsApprovedGet = viewmodelIsApproved.get();
                }
                if ((dirtyFlags & 0x60040L) != 0) {
                    if (viewmodelIsApprovedGet) {
                        dirtyFlags |= 0x100000L;
                    }
                    else {
                        dirtyFlags |= 0x80000L;
                    }
                }

                // approved tutors don't see the certificate and test sections
                viewmodelIsApprovedViewGONEViewVISIBLE = ((viewmodelIsApprovedGet) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
            // 0x60200 covers bits 9, 17 and 18: a new User, a new view model, or a full
            // invalidation.
            if ((dirtyFlags & 0x60200L) != 0) {

                if (viewmodel != null) {
                    viewmodelUser = viewmodel.getUser();
                }
                updateRegistration(9, viewmodelUser);

                if (viewmodelUser != null) {
                    viewmodelUserGet = viewmodelUser.get();
                }

                // With no User every field stays null, so each row below receives null text, and
                // UIUtils.getSchool is still called with null.
                if (viewmodelUserGet != null) {
                    viewmodelUserProfilePicUrl = viewmodelUserGet.getProfilePicUrl();
                    viewmodelUserTutorIntroduction = viewmodelUserGet.getTutorIntroduction();
                    viewmodelUserFirstName = viewmodelUserGet.getFirstName();
                    viewmodelUserLastName = viewmodelUserGet.getLastName();
                    viewmodelUserUsername = viewmodelUserGet.getUsername();
                    viewmodelUserTutorCurrentRole = viewmodelUserGet.getTutorCurrentRole();
                    viewmodelUserSchool = viewmodelUserGet.getSchool();
                }

                // Only the school value goes through UIUtils.getSchool before display; the other
                // fields are shown as the User returns them.
                uIUtilsGetSchoolViewmodelUserSchool = UIUtils.getSchool(viewmodelUserSchool);
            }
            // Registering slot 10 on this list means a later change to it arrives at onFieldChange
            // as id 10 and sets bit 0x400.
            if ((dirtyFlags & 0x60400L) != 0) {

                if (viewmodel != null) {
                    viewmodelTutorCertificateDataList = viewmodel.getTutorCertificateDataList();
                }
                updateRegistration(10, viewmodelTutorCertificateDataList);
            }
            // 0x64000 covers bits 14, 17 and 18, mirroring the certificate-list block for the test
            // list registered in slot 14.
            if ((dirtyFlags & 0x64000L) != 0) {

                if (viewmodel != null) {
                    viewmodelTutorTestDataList = viewmodel.getTutorTestDataList();
                }
                updateRegistration(14, viewmodelTutorTestDataList);
            }
        }
        if ((dirtyFlags & 0x48000L) != 0) {

            // The password and delete-account rows get the wrapper, while the includes below
            // receive the raw listener through their own binding variables.
            this.layoutDeleteAccount.setOnClickListener(clickListenerOnClickAndroidViewViewOnClickListener);
            this.layoutPassword.setOnClickListener(clickListenerOnClickAndroidViewViewOnClickListener);
            this.bottomVerificationLayout.setClickListener(clickListener);
            this.certificateParent.setClickListener(clickListener);
            this.layoutAbout.setClickListener(clickListener);
            this.layoutAvatar.setClickListener(clickListener);
            this.layoutFirstName.setClickListener(clickListener);
            this.layoutLastName.setClickListener(clickListener);
            this.layoutRole.setClickListener(clickListener);
            this.layoutUsername.setClickListener(clickListener);
            this.testParent.setClickListener(clickListener);
        }
        if ((dirtyFlags & 0x60000L) != 0) {

            // The verify section receives the whole view model and binds its own fields from it.
            // This runs only on a view-model swap or a full invalidation.
            this.bottomVerificationLayout.setViewmodel(viewmodel);
        }
        if ((dirtyFlags & 0x60040L) != 0) {

            // One computed value goes to four views: the two include roots, layoutCertificate and
            // the test recycler view. certificateRecyclerview is not given a visibility here.
            this.certificateParent.getRoot().setVisibility(viewmodelIsApprovedViewGONEViewVISIBLE);
            this.layoutCertificate.setVisibility(viewmodelIsApprovedViewGONEViewVISIBLE);
            this.testParent.getRoot().setVisibility(viewmodelIsApprovedViewGONEViewVISIBLE);
            this.tutorTestRecyclerview.setVisibility(viewmodelIsApprovedViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x60400L) != 0) {

            // A null list, as happens with no view model, is passed on to
            // BindingUtils.setDataSource unchanged.
            BindingUtils.setDataSource(this.certificateRecyclerview, viewmodelTutorCertificateDataList);
        }
        if ((dirtyFlags & 0x40000L) != 0) {

            // Bit 18 alone covers the constant titles and display options that depend on no
            // variable. They are set once per full invalidation and skipped on ordinary updates.
            this.aboutMeParent.setTitle(getRoot().getResources().getString(R.string.tutor_profile_about_title));
            this.certificateParent.setIsRequired(true);
            this.certificateParent.setShowInfo(true);
            this.certificateParent.setTitle(getRoot().getResources().getString(R.string.tutor_profile_document_title));
            this.layoutAbout.setLastItem(true);
            this.layoutAvatar.setShowAvatar(true);
            this.layoutAvatar.setTitle(getRoot().getResources().getString(R.string.profile_avatar));
            this.layoutFirstName.setTitle(getRoot().getResources().getString(R.string.profile_first_name));
            this.layoutLastName.setTitle(getRoot().getResources().getString(R.string.profile_last_name));
            this.layoutRole.setTitle(getRoot().getResources().getString(R.string.tutor_profile_role));
            this.layoutSchool.setDisabled(true);
            this.layoutSchool.setLastItem(true);
            this.layoutSchool.setTitle(getRoot().getResources().getString(R.string.tutor_profile_school));
            this.layoutUsername.setTitle(getRoot().getResources().getString(R.string.profile_username));
            this.testParent.setIsRequired(true);
            this.testParent.setShowInfo(false);
            this.testParent.setTitle(getRoot().getResources().getString(R.string.tutor_profile_test_title));
        }
        // All seven rows are written together whenever the user mask fires, even if only one field
        // of the User changed.
        if ((dirtyFlags & 0x60200L) != 0) {

            this.layoutAbout.setTextContent(viewmodelUserTutorIntroduction);
            this.layoutAvatar.setAvatarContent(viewmodelUserProfilePicUrl);
            this.layoutFirstName.setTextContent(viewmodelUserFirstName);
            this.layoutLastName.setTextContent(viewmodelUserLastName);
            this.layoutRole.setTextContent(viewmodelUserTutorCurrentRole);
            this.layoutSchool.setTextContent(uIUtilsGetSchoolViewmodelUserSchool);
            this.layoutUsername.setTextContent(viewmodelUserUsername);
        }
        if ((dirtyFlags & 0x64000L) != 0) {

            BindingUtils.setDataSource(this.tutorTestRecyclerview, viewmodelTutorTestDataList);
        }
        // These calls run after this binding has pushed its values into the includes, so each
        // include applies the titles, listeners and contents set above within this same pass.
        executeBindingsOn(layoutAvatar);
        executeBindingsOn(layoutFirstName);
        executeBindingsOn(layoutLastName);
        executeBindingsOn(layoutUsername);
        executeBindingsOn(layoutRole);
        executeBindingsOn(layoutSchool);
        executeBindingsOn(aboutMeParent);
        executeBindingsOn(layoutAbout);
        executeBindingsOn(certificateParent);
        executeBindingsOn(testParent);
        executeBindingsOn(bottomVerificationLayout);
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private android.view.View.OnClickListener value;
        public OnClickListenerImpl setValue(android.view.View.OnClickListener value) {
            this.value = value;
            // Returning null for a null listener lets the caller clear a view's listener instead
            // of installing a wrapper with nothing to forward to.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClick(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): layoutAvatar
        flag 1 (0x2L): layoutUsername
        flag 2 (0x4L): aboutMeParent
        flag 3 (0x8L): certificateParent
        flag 4 (0x10L): layoutSchool
        flag 5 (0x20L): layoutRole
        flag 6 (0x40L): viewmodel.isApproved
        flag 7 (0x80L): layoutAbout
        flag 8 (0x100L): testParent
        flag 9 (0x200L): viewmodel.user
        flag 10 (0x400L): viewmodel.tutorCertificateDataList
        flag 11 (0x800L): bottomVerificationLayout
        flag 12 (0x1000L): layoutFirstName
        flag 13 (0x2000L): layoutLastName
        flag 14 (0x4000L): viewmodel.tutorTestDataList
        flag 15 (0x8000L): clickListener
        flag 16 (0x10000L): activity
        flag 17 (0x20000L): viewmodel
        flag 18 (0x40000L): null
        flag 19 (0x80000L): viewmodel.isApproved.get() ? View.GONE : View.VISIBLE
        flag 20 (0x100000L): viewmodel.isApproved.get() ? View.GONE : View.VISIBLE
    flag mapping end*/
}
