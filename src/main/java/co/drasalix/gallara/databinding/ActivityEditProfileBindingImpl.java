/*
 * Binds the edit-profile screen's viewmodel and click listener into a ScrollView that holds nine
 * included child bindings, three directly bound views and a lazily inflated top stub. State lives
 * in one dirty mask: bits 0x1–0x200 are the ten observed local fields, 0x400 the click listener,
 * 0x800 the viewmodel, and 0x1000 forces a full pass. Setters and field-change callbacks set bits
 * and request a rebind. executeBindings then takes a snapshot of the mask and clears it, reads the
 * viewmodel's user, formats it through UIUtils, pushes the values into the children and the stub,
 * and finally runs each child's own pending bindings.
 */
package co.drasalix.gallara.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import co.drasalix.gallara.BR;
import co.drasalix.gallara.R;
import co.drasalix.gallara.util.UIUtils;

public class ActivityEditProfileBindingImpl extends ActivityEditProfileBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 15 is the total number of binding slots (0–14), the same count passed to mapBindings.
        // setIncludes(1, ...) declares that the included layouts live under slot 1, the
        // LinearLayout root. The eight child rows take slots 5–12 and the verify section takes
        // slot 13.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(15);
        sIncludes.setIncludes(1, 
            new String[] {"view_edit_profile_child", "view_edit_profile_child", "view_edit_profile_child", "view_edit_profile_child", "view_edit_profile_child", "view_edit_profile_child", "view_edit_profile_child", "view_edit_profile_child", "view_edit_profile_verify_section"},
            new int[] {5, 6, 7, 8, 9, 10, 11, 12, 13},
            new int[] {co.drasalix.gallara.R.layout.view_edit_profile_child, co.drasalix.gallara.R.layout.view_edit_profile_child, co.drasalix.gallara.R.layout.view_edit_profile_child, co.drasalix.gallara.R.layout.view_edit_profile_child, co.drasalix.gallara.R.layout.view_edit_profile_child, co.drasalix.gallara.R.layout.view_edit_profile_child, co.drasalix.gallara.R.layout.view_edit_profile_child, co.drasalix.gallara.R.layout.view_edit_profile_child, co.drasalix.gallara.R.layout.view_edit_profile_verify_section});
        // Views that have ids but no binding expressions still get slots, so they can be exposed
        // as fields: the stub takes slot 2 and the hint TextView takes slot 14.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(co.drasalix.gallara.R.id.top_verification_layout_stub, 2);
        sViewsWithIds.put(co.drasalix.gallara.R.id.profile_hint, 14);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;
    // listeners
    private OnClickListenerImpl mClickListenerOnClickAndroidViewViewOnClickListener;

    public ActivityEditProfileBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree once and fills an Object[15] indexed by slot. Slot 0
        // is the root ScrollView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private ActivityEditProfileBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 10 is the number of observable local fields, matching localFieldId 0–9 in onFieldChange.
        // The arguments follow the superclass constructor's parameter order, not slot order, so
        // each cast must match the slot that holds that view type.
        super(bindingComponent, root, 10
            , (co.drasalix.gallara.databinding.ViewEditProfileVerifySectionBinding) bindings[13]
            , (co.drasalix.gallara.databinding.ViewEditProfileChildBinding) bindings[10]
            , (co.drasalix.gallara.databinding.ViewEditProfileChildBinding) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (co.drasalix.gallara.databinding.ViewEditProfileChildBinding) bindings[6]
            , (co.drasalix.gallara.databinding.ViewEditProfileChildBinding) bindings[9]
            , (co.drasalix.gallara.databinding.ViewEditProfileChildBinding) bindings[12]
            , (co.drasalix.gallara.databinding.ViewEditProfileChildBinding) bindings[7]
            , (android.widget.TextView) bindings[3]
            , (android.widget.LinearLayout) bindings[1]
            , (co.drasalix.gallara.databinding.ViewEditProfileChildBinding) bindings[11]
            , (co.drasalix.gallara.databinding.ViewEditProfileChildBinding) bindings[8]
            , (android.widget.TextView) bindings[14]
            , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[2])
            );
        // Clears the tags that mapBindings used to locate these bound views, so the views carry no
        // leftover marker tags.
        this.layoutDeleteAccount.setTag(null);
        this.layoutPassword.setTag(null);
        this.layoutRoot.setTag(null);
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        // Links the stub proxy to this binding, so that a binding created when the stub inflates
        // can be reached later through getBinding().
        this.topVerificationLayoutStub.setContainingBinding(this);
        // Stores this binding on the root view so DataBindingUtil can look it up from the view.
        setRootTag(root);
        // The field starts as all ones, and this call narrows it to 0x1000. Every mask tested in
        // executeBindings contains 0x1000, so the first pass runs every block, even while both
        // variables are still null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Replaces the whole mask with the full-pass bit rather than OR-ing it in. Each included
        // child is invalidated too, so it also redoes its own bindings on the next pass.
        synchronized(this) {
                mDirtyFlags = 0x1000L;
        }
        layoutAvatar.invalidateAll();
        layoutFirstName.invalidateAll();
        layoutLastName.invalidateAll();
        layoutUsername.invalidateAll();
        layoutGender.invalidateAll();
        editTextBirthday.invalidateAll();
        layoutSchool.invalidateAll();
        layoutGrade.invalidateAll();
        bottomVerificationLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports pending work if this mask is non-zero or if any of the nine included children
        // has pending bindings. It returns true at the first child that does. The stub's binding
        // is not consulted here.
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
        if (layoutGender.hasPendingBindings()) {
            return true;
        }
        if (editTextBirthday.hasPendingBindings()) {
            return true;
        }
        if (layoutSchool.hasPendingBindings()) {
            return true;
        }
        if (layoutGrade.hasPendingBindings()) {
            return true;
        }
        if (bottomVerificationLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Unknown ids make the method return false, so callers can tell the variable does not
        // belong to this layout. A value of the wrong type fails with a ClassCastException at the
        // cast.
        boolean variableSet = true;
        if (BR.clickListener == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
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
        // Bit 0x400 selects the listener blocks in executeBindings. notifyPropertyChanged tells
        // observers of this binding, and requestRebind schedules the pass.
        this.mClickListener = ClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(BR.clickListener);
        super.requestRebind();
    }
    @Override
    public void setViewmodel(@Nullable co.drasalix.gallara.viewmodel.EditProfileViewModel Viewmodel) {
        // Bit 0x800 is in both the 0x1802 and 0x1800 masks. Swapping the viewmodel therefore
        // recomputes all row texts and also re-sends the viewmodel to an inflated stub.
        this.mViewmodel = Viewmodel;
        synchronized(this) {
            mDirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(BR.viewmodel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Forwards the owner to the nine included children, so any lifecycle-aware observation
        // inside them follows the same owner as this binding.
        super.setLifecycleOwner(lifecycleOwner);
        layoutAvatar.setLifecycleOwner(lifecycleOwner);
        layoutFirstName.setLifecycleOwner(lifecycleOwner);
        layoutLastName.setLifecycleOwner(lifecycleOwner);
        layoutUsername.setLifecycleOwner(lifecycleOwner);
        layoutGender.setLifecycleOwner(lifecycleOwner);
        editTextBirthday.setLifecycleOwner(lifecycleOwner);
        layoutSchool.setLifecycleOwner(lifecycleOwner);
        layoutGrade.setLifecycleOwner(lifecycleOwner);
        bottomVerificationLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId n maps to dirty bit 1<<n. For example, slot 5 (grade row) sets 0x20 and
        // slot 1 (the viewmodel's user field) sets 0x2. Slot 1 is registered in executeBindings;
        // the other slots carry changes from the included child bindings. Ids outside 0–9 return
        // false.
        switch (localFieldId) {
            case 0 :
                return onChangeLayoutGender((co.drasalix.gallara.databinding.ViewEditProfileChildBinding) object, fieldId);
            case 1 :
                return onChangeViewmodelUser((androidx.databinding.ObservableField<co.gallara.datamodel.model.account.User>) object, fieldId);
            case 2 :
                return onChangeLayoutAvatar((co.drasalix.gallara.databinding.ViewEditProfileChildBinding) object, fieldId);
            case 3 :
                return onChangeEditTextBirthday((co.drasalix.gallara.databinding.ViewEditProfileChildBinding) object, fieldId);
            case 4 :
                return onChangeLayoutUsername((co.drasalix.gallara.databinding.ViewEditProfileChildBinding) object, fieldId);
            case 5 :
                return onChangeLayoutGrade((co.drasalix.gallara.databinding.ViewEditProfileChildBinding) object, fieldId);
            case 6 :
                return onChangeBottomVerificationLayout((co.drasalix.gallara.databinding.ViewEditProfileVerifySectionBinding) object, fieldId);
            case 7 :
                return onChangeLayoutFirstName((co.drasalix.gallara.databinding.ViewEditProfileChildBinding) object, fieldId);
            case 8 :
                return onChangeLayoutSchool((co.drasalix.gallara.databinding.ViewEditProfileChildBinding) object, fieldId);
            case 9 :
                return onChangeLayoutLastName((co.drasalix.gallara.databinding.ViewEditProfileChildBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only a whole-object change (BR._all) marks this binding dirty. Notifications for any
     * specific property id are ignored and return false. The child bits 0x1, 0x4 through 0x200
     * appear in no mask tested by executeBindings, so they cause a pass that only runs
     * executeBindingsOn for the children.
     */
    private boolean onChangeLayoutGender(co.drasalix.gallara.databinding.ViewEditProfileChildBinding LayoutGender, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2 is part of the 0x1802 mask. A set() on the user field therefore re-reads the user
     * and rewrites every row's text and avatar, but does not touch listeners or titles.
     */
    private boolean onChangeViewmodelUser(androidx.databinding.ObservableField<co.gallara.datamodel.model.account.User> Viewmodel_user, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLayoutAvatar(co.drasalix.gallara.databinding.ViewEditProfileChildBinding LayoutAvatar, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeEditTextBirthday(co.drasalix.gallara.databinding.ViewEditProfileChildBinding EditTextBirthday, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLayoutUsername(co.drasalix.gallara.databinding.ViewEditProfileChildBinding LayoutUsername, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLayoutGrade(co.drasalix.gallara.databinding.ViewEditProfileChildBinding LayoutGrade, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBottomVerificationLayout(co.drasalix.gallara.databinding.ViewEditProfileVerifySectionBinding BottomVerificationLayout, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLayoutFirstName(co.drasalix.gallara.databinding.ViewEditProfileChildBinding LayoutFirstName, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLayoutSchool(co.drasalix.gallara.databinding.ViewEditProfileChildBinding LayoutSchool, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLayoutLastName(co.drasalix.gallara.databinding.ViewEditProfileChildBinding LayoutLastName, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The mask is copied and zeroed under the lock. Bits set by a setter while the pass runs
        // then land in the fresh mask and trigger another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String layoutAvatarAvatarContent = null;
        // Both variables are read into locals once, so the whole pass uses one consistent listener
        // and viewmodel even if a setter runs concurrently.
        android.view.View.OnClickListener clickListener = mClickListener;
        java.lang.String layoutFirstNameTextContent = null;
        co.gallara.datamodel.model.account.User viewmodelUserGet = null;
        java.lang.String layoutGenderTextContent = null;
        java.lang.String layoutGradeTextContent = null;
        co.drasalix.gallara.viewmodel.EditProfileViewModel viewmodel = mViewmodel;
        java.lang.String layoutLastNameTextContent = null;
        java.lang.String viewmodelUserBirthday = null;
        java.lang.String viewmodelUserSchoolTypeName = null;
        java.lang.String viewmodelUserGradeLevelName = null;
        java.lang.String viewmodelUserGender = null;
        java.lang.String viewmodelUserSchool = null;
        androidx.databinding.ObservableField<co.gallara.datamodel.model.account.User> viewmodelUser = null;
        java.lang.String layoutSchoolTextContent = null;
        java.lang.String layoutUsernameTextContent = null;
        java.lang.String editTextBirthdayTextContent = null;
        OnClickListenerImpl clickListenerOnClickListener = null;

        // 0x1400 is the listener bit 0x400 plus the full-pass bit 0x1000. After only
        // setClickListener the mask is 0x400, so this block and the matching apply block run,
        // while the user block (0x1802) is skipped.
        if ((dirtyFlags & 0x1400L) != 0) {
            // With a null listener the wrapper stays null, so the delete-account and password
            // views get a null OnClickListener. The cached wrapper keeps its last delegate.
            if (clickListener != null) {
                // wrap clickListener::onClick, reusing the cached listener stub
                if (mClickListenerOnClickAndroidViewViewOnClickListener == null) {
                    // One wrapper is allocated lazily and reused on every later pass; setValue
                    // only repoints its delegate.
                    mClickListenerOnClickAndroidViewViewOnClickListener = new OnClickListenerImpl();
                }
                clickListenerOnClickListener = mClickListenerOnClickAndroidViewViewOnClickListener.setValue(clickListener);
            }
        }
        // 0x1802 combines the user field bit 0x2, the viewmodel bit 0x800 and the full-pass bit
        // 0x1000.
        if ((dirtyFlags & 0x1802L) != 0) {

            // With a null viewmodel, viewmodelUser stays null. The registration below then
            // observes nothing in slot 1, and every row text is computed from nulls.
            if (viewmodel != null) {
                // read viewmodel.user
                viewmodelUser = viewmodel.getUser();
            }
            // Registering slot 1 again on each pass keeps it pointed at the current viewmodel's
            // user field. After the viewmodel is swapped, changes from the old field no longer set
            // bit 0x2.
            updateRegistration(1, viewmodelUser);

            if (viewmodelUser != null) {
                // read viewmodel.user.get()
                viewmodelUserGet = viewmodelUser.get();
            }

            // When the field holds no user, all the extracted strings stay null, and the UIUtils
            // formatters still run and receive null.
            if (viewmodelUserGet != null) {
                // read viewmodel.user.get().profilePicUrl
                layoutAvatarAvatarContent = viewmodelUserGet.getProfilePicUrl();
                // read viewmodel.user.get().username
                layoutUsernameTextContent = viewmodelUserGet.getUsername();
                // read viewmodel.user.get().gradeLevelName
                viewmodelUserGradeLevelName = viewmodelUserGet.getGradeLevelName();
                // read viewmodel.user.get().birthday
                viewmodelUserBirthday = viewmodelUserGet.getBirthday();
                // read viewmodel.user.get().schoolTypeName
                viewmodelUserSchoolTypeName = viewmodelUserGet.getSchoolTypeName();
                // read viewmodel.user.get().gender
                viewmodelUserGender = viewmodelUserGet.getGender();
                // read viewmodel.user.get().school
                viewmodelUserSchool = viewmodelUserGet.getSchool();
                // read viewmodel.user.get().firstName
                layoutFirstNameTextContent = viewmodelUserGet.getFirstName();
                // read viewmodel.user.get().lastName
                layoutLastNameTextContent = viewmodelUserGet.getLastName();
            }


            // read UIUtils.getBirthday(viewmodel.user.get().birthday)
            editTextBirthdayTextContent = UIUtils.getBirthday(viewmodelUserBirthday);
            // read UIUtils.getGradeText(viewmodel.user.get().schoolTypeName, viewmodel.user.get().gradeLevelName)
            layoutGradeTextContent = UIUtils.getGradeText(viewmodelUserSchoolTypeName, viewmodelUserGradeLevelName);
            // read UIUtils.getGenderText(viewmodel.user.get().gender)
            layoutGenderTextContent = UIUtils.getGenderText(viewmodelUserGender);
            // read UIUtils.getSchool(viewmodel.user.get().school)
            layoutSchoolTextContent = UIUtils.getSchool(viewmodelUserSchool);
        }
        // Eight child rows receive the raw listener through their own clickListener variable. The
        // delete-account and password TextViews are plain views, so they get the reusable wrapper
        // via setOnClickListener.
        if ((dirtyFlags & 0x1400L) != 0) {

            this.editTextBirthday.setClickListener(clickListener);
            this.layoutAvatar.setClickListener(clickListener);
            this.layoutDeleteAccount.setOnClickListener(clickListenerOnClickListener);
            this.layoutFirstName.setClickListener(clickListener);
            this.layoutGender.setClickListener(clickListener);
            this.layoutGrade.setClickListener(clickListener);
            this.layoutLastName.setClickListener(clickListener);
            this.layoutPassword.setOnClickListener(clickListenerOnClickListener);
            this.layoutSchool.setClickListener(clickListener);
            this.layoutUsername.setClickListener(clickListener);
            // Only an already inflated stub has a binding to receive the listener. Before
            // inflation there is nothing to set.
            if (this.topVerificationLayoutStub.isInflated()) {
                this.topVerificationLayoutStub.getBinding().setVariable(co.drasalix.gallara.BR.clickListener, clickListener);
            }
        }
        // Runs only on the constructor or invalidateAll pass. It sets each row's title from string
        // resources, marks the birthday and grade rows as last items, and turns on the avatar
        // display for the avatar row.
        if ((dirtyFlags & 0x1000L) != 0) {

            this.editTextBirthday.setLastItem(true);
            this.editTextBirthday.setTitle(getRoot().getResources().getString(R.string.profile_birthday));
            this.layoutAvatar.setShowAvatar(true);
            this.layoutAvatar.setTitle(getRoot().getResources().getString(R.string.profile_avatar));
            this.layoutFirstName.setTitle(getRoot().getResources().getString(R.string.profile_first_name));
            this.layoutGender.setTitle(getRoot().getResources().getString(R.string.profile_gender));
            this.layoutGrade.setLastItem(true);
            this.layoutGrade.setTitle(getRoot().getResources().getString(R.string.profile_grade_subtitle));
            this.layoutLastName.setTitle(getRoot().getResources().getString(R.string.profile_last_name));
            this.layoutSchool.setTitle(getRoot().getResources().getString(R.string.profile_school_subtitle));
            this.layoutUsername.setTitle(getRoot().getResources().getString(R.string.profile_username));
        }
        // Writes the values computed above. On a pass where no user was available they are all
        // null, and the children's text content is set to those nulls.
        if ((dirtyFlags & 0x1802L) != 0) {

            this.editTextBirthday.setTextContent(editTextBirthdayTextContent);
            this.layoutAvatar.setAvatarContent(layoutAvatarAvatarContent);
            this.layoutFirstName.setTextContent(layoutFirstNameTextContent);
            this.layoutGender.setTextContent(layoutGenderTextContent);
            this.layoutGrade.setTextContent(layoutGradeTextContent);
            this.layoutLastName.setTextContent(layoutLastNameTextContent);
            this.layoutSchool.setTextContent(layoutSchoolTextContent);
            this.layoutUsername.setTextContent(layoutUsernameTextContent);
        }
        // 0x1800 is the viewmodel bit plus the full-pass bit. A user-field change alone (0x2) does
        // not re-send the viewmodel, because the stub binding holds the same viewmodel object.
        if ((dirtyFlags & 0x1800L) != 0) {

            if (this.topVerificationLayoutStub.isInflated()) {
                this.topVerificationLayoutStub.getBinding().setVariable(co.drasalix.gallara.BR.viewmodel, viewmodel);
            }
        }
        // Runs each child's pending bindings right away, so the values pushed above reach the
        // child views in this same pass.
        executeBindingsOn(layoutAvatar);
        executeBindingsOn(layoutFirstName);
        executeBindingsOn(layoutLastName);
        executeBindingsOn(layoutUsername);
        executeBindingsOn(layoutGender);
        executeBindingsOn(editTextBirthday);
        executeBindingsOn(layoutSchool);
        executeBindingsOn(layoutGrade);
        executeBindingsOn(bottomVerificationLayout);
        // getBinding() is null until the stub has been inflated, so the stub's bindings only run
        // after inflation.
        if (topVerificationLayoutStub.getBinding() != null) {
            executeBindingsOn(topVerificationLayoutStub.getBinding());
        }
    }
        // Listener Stub Implementations
        public static class OnClickListenerImpl implements android.view.View.OnClickListener{
            /**
             * The wrapped listener. It is the one mutable piece of state, and each pass that sees
             * bit 0x400 or 0x1000 with a non-null listener replaces it.
             */
            private android.view.View.OnClickListener value;
            /**
             * Returns null for a null delegate, so a view is never given a wrapper with nothing to
             * forward to. Otherwise it returns this same instance.
             */
            public OnClickListenerImpl setValue(android.view.View.OnClickListener value) {
                this.value = value;
                return value == null ? null : this;
            }
            @Override
            public void onClick(android.view.View arg0) {
                // Forwards the click unchanged. In this file the wrapper reaches a view only after
                // setValue was called with a non-null listener.
                this.value.onClick(arg0); 
            }
        }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
