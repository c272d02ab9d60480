/*
 * Keeps an edit-profile verification section in step with a view model and a click listener. Each
 * setter or observed field change ORs a bit into mDirtyFlags and requests a rebind.
 * executeBindings later takes and clears those bits, reads only the view-model values that the set
 * bits affect, and writes the phone and email text, the icon visibility, the verified or warning
 * drawable with its text color, and the shared listener of the change buttons. Bits 0x1 to 0x8
 * stand for the four observables registered in slots 0 to 3, 0x10 for the listener, 0x20 for the
 * view model and 0x40 for a full refresh.
 */
package co.drasalix.gallara.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import co.drasalix.gallara.BR;
import co.drasalix.gallara.R;

public class ViewEditProfileVerifySectionBindingImpl extends ViewEditProfileVerifySectionBinding {

    /**
     * The layout includes no other layouts, so this stays null and mapBindings has nothing nested
     * to map.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Lists views that carry an id but no binding tag, so mapBindings finds textViewMobile and
        // textViewEmail by id and stores them at slots 9 and 10 of the bindings array.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.textViewMobile, 9);
        sViewsWithIds.put(R.id.textViewEmail, 10);
    }
    private co.drasalix.gallara.databinding.ViewEditProfileVerifySectionBindingImpl.OnClickListenerImpl mClickListenerImpl;

    public ViewEditProfileVerifySectionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree once and fills an 11-slot array: slots 0 to 8 come from
        // tagged views and slots 9 and 10 from sViewsWithIds. The private constructor then casts
        // each slot to its typed field.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ViewEditProfileVerifySectionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of observable slots, matching localFieldIds 0 to 3 in onFieldChange
        // and the updateRegistration calls in executeBindings.
        super(bindingComponent, root, 4
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.LinearLayout) bindings[0]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[3]
            );
        // Resets the tags that mapBindings used to locate these views. setRootTag then ties the
        // root view to this binding.
        this.arrowEmail.setTag(null);
        this.arrowMobile.setTag(null);
        this.imageViewCheck.setTag(null);
        this.imageViewEmailCheck.setTag(null);
        this.root.setTag(null);
        this.textViewChangeEmailBtn.setTag(null);
        this.textViewChangePhoneBtn.setTag(null);
        this.textViewEmailValue.setTag(null);
        this.textViewMobileValue.setTag(null);
        setRootTag(root);
        // Marks everything dirty, so the first executeBindings pass fills every view even before
        // any variable is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Plain assignment is enough here. Every mask over input bits in executeBindings includes
        // 0x40, and the derived bits follow from the branches those masks open.
        synchronized(this) {
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any bit, including 0x40 from invalidateAll, counts as pending until executeBindings
        // zeroes the field.
        synchronized(this) {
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
        else if (BR.viewmodel == variableId) {
            setViewmodel((co.drasalix.gallara.viewmodel.EditProfileViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x10 alone opens only the listener wiring (mask 0x50), leaving text and icons untouched
     * on the next pass.
     */
    public void setClickListener(@Nullable android.view.View.OnClickListener clickListener) {
        this.mClickListener = clickListener;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.clickListener);
        super.requestRebind();
    }
    /**
     * Bit 0x20 is part of every view-model mask (0x63, 0x62, 0x64, 0x68). A new view model
     * therefore re-reads all four observables and moves their registrations to the new instances.
     */
    public void setViewmodel(@Nullable co.drasalix.gallara.viewmodel.EditProfileViewModel viewmodel) {
        this.mViewmodel = viewmodel;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.viewmodel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewmodelIsPhoneVerified((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeViewmodelUser((androidx.databinding.ObservableField<co.gallara.datamodel.model.account.User>) object, fieldId);
            case 2 :
                return onChangeViewmodelIsTutor((androidx.databinding.ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeViewmodelIsEmailVerified((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewmodelIsPhoneVerified(androidx.databinding.ObservableBoolean ViewmodelIsPhoneVerified, int fieldId) {
        // Only BR._all, a whole-object change, marks the binding dirty; a notice for any other
        // field id returns false and causes no rebind. The three sibling handlers follow the same
        // rule with their own bits.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelUser(androidx.databinding.ObservableField<co.gallara.datamodel.model.account.User> ViewmodelUser, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelIsTutor(androidx.databinding.ObservableBoolean ViewmodelIsTutor, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelIsEmailVerified(androidx.databinding.ObservableBoolean ViewmodelIsEmailVerified, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing the flags under the lock means that a change arriving while views
        // are being written sets fresh bits and schedules another pass, rather than being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener clickListener = mClickListener;
        co.drasalix.gallara.viewmodel.EditProfileViewModel viewmodel = mViewmodel;
        co.drasalix.gallara.databinding.ViewEditProfileVerifySectionBindingImpl.OnClickListenerImpl clickListenerOnClick = null;
        co.gallara.datamodel.model.account.User viewmodelUserGet = null;
        java.lang.String viewmodelUserGetPhone = null;
        java.lang.String viewmodelUserGetEmail = null;
        java.lang.String viewmodelUserGetUnconfirmedEmail = null;
        java.lang.String emailText = null;
        boolean hasPhone = false;
        boolean emailEmpty = false;
        boolean hasEmail = false;
        boolean unconfirmedEmailEmpty = false;
        boolean viewmodelIsPhoneVerifiedGet = false;
        int arrowMobileVisibility = 0;
        int arrowEmailVisibility = 0;
        int emailCheckVisibility = 0;
        int imageViewCheckVisibility = 0;
        int changePhoneVisibility = 0;
        android.graphics.drawable.Drawable viewmodelIsEmailVerifiedImageViewEmailCheckAndroidDrawableIcVerified160ImageViewEmailCheckAndroidDrawableIcWarning160 = null;
        int viewmodelIsEmailVerifiedColorYellow100ViewmodelIsEmailVerifiedColorGreen100 = 0;

        // 0x50 means a full refresh or a listener change. With a null listener,
        // clickListenerOnClick stays null, so both buttons get their listener cleared further
        // down.
        if ((dirtyFlags & 0x50L) != 0 && clickListener != null) {
            // the wrapper is created once and reused for every listener change
            if (mClickListenerImpl == null) {
                mClickListenerImpl = new OnClickListenerImpl();
            }
            clickListenerOnClick = mClickListenerImpl.setValue(clickListener);
        }

        // 0x6f covers every input bit except the listener. Each nested block then narrows the
        // check to the bits its own values depend on.
        if ((dirtyFlags & 0x6fL) != 0) {
            if ((dirtyFlags & 0x63L) != 0) {
                androidx.databinding.ObservableField<co.gallara.datamodel.model.account.User> viewmodelUser = null;
                if (viewmodel != null) {
                    // read viewmodel.user
                    viewmodelUser = viewmodel.getUser();
                }
                // Registration runs on every pass that reaches here, passing the current user
                // field or null when there is no view model.
                updateRegistration(1, viewmodelUser);
                if (viewmodelUser != null) {
                    // read viewmodel.user.get()
                    viewmodelUserGet = viewmodelUser.get();
                }
                if (viewmodelUserGet != null) {
                    // read viewmodel.user.get().phone
                    viewmodelUserGetPhone = viewmodelUserGet.getPhone();
                }
                // TextUtils.isEmpty treats null and "" alike, so a missing view model, user field,
                // user or phone all count as no phone.
                boolean phoneEmpty = android.text.TextUtils.isEmpty(viewmodelUserGetPhone);
                if ((dirtyFlags & 0x62L) != 0) {
                    if (phoneEmpty) {
                        dirtyFlags |= 0x1000000L;
                    }
                    else {
                        dirtyFlags |= 0x800000L;
                    }
                }
                // The arrow shows only when no phone is set: phone "" gives VISIBLE and "123"
                // gives GONE. It is written to the view only under mask 0x62.
                if ((dirtyFlags & 0x62L) != 0 && !phoneEmpty) {
                    arrowMobileVisibility = android.view.View.GONE;
                }
                else {
                    arrowMobileVisibility = android.view.View.VISIBLE;
                }
                hasPhone = !phoneEmpty;
                // Bit 0x4000 is set only when a phone exists, and it is what later gates the read
                // and registration of isPhoneVerified.
                if ((dirtyFlags & 0x63L) != 0) {
                    if (hasPhone) {
                        dirtyFlags |= 0x4000L;
                    }
                    else {
                        dirtyFlags |= 0x2000L;
                    }
                }
                // The email is re-read only on user, view-model or full changes, because its
                // outputs are written only under mask 0x62.
                if ((dirtyFlags & 0x62L) != 0) {
                    if (viewmodelUserGet != null) {
                        // read viewmodel.user.get().email
                        viewmodelUserGetEmail = viewmodelUserGet.getEmail();
                    }
                    emailEmpty = android.text.TextUtils.isEmpty(viewmodelUserGetEmail);
                    // An empty email sets both 0x100000 and 0x2000000, which is what lets the
                    // later block read the unconfirmed email.
                    if (emailEmpty) {
                        dirtyFlags |= 0x100000L;
                    }
                    else {
                        dirtyFlags |= 0x80000L;
                    }
                    hasEmail = !emailEmpty;
                    if (hasEmail) {
                        dirtyFlags |= 0x4000000L;
                    }
                    else {
                        dirtyFlags |= 0x2000000L;
                    }
                }
            }
            // Tutors get the change-phone button hidden. Mask 0x64 means only tutor, view-model or
            // full changes recompute it.
            if ((dirtyFlags & 0x64L) != 0) {
                androidx.databinding.ObservableBoolean viewmodelIsTutor = null;
                boolean viewmodelIsTutorGet = false;
                if (viewmodel != null) {
                    // read viewmodel.isTutor
                    viewmodelIsTutor = viewmodel.isTutor();
                }
                updateRegistration(2, viewmodelIsTutor);
                if (viewmodelIsTutor != null) {
                    // read viewmodel.isTutor.get()
                    viewmodelIsTutorGet = viewmodelIsTutor.get();
                }
                if (viewmodelIsTutorGet) {
                    dirtyFlags |= 0x10000L;
                }
                else {
                    dirtyFlags |= 0x8000L;
                }
                // read viewmodel.isTutor.get() ? View.GONE : View.VISIBLE
                changePhoneVisibility = ((viewmodelIsTutorGet) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
            // The verification state picks the check icon and the email text color together. true
            // gives ic_verified_160 with green100; false, or a missing observable, gives
            // ic_warning_160 with yellow100.
            if ((dirtyFlags & 0x68L) != 0) {
                androidx.databinding.ObservableBoolean viewmodelIsEmailVerified = null;
                boolean viewmodelIsEmailVerifiedGet = false;
                if (viewmodel != null) {
                    // read viewmodel.isEmailVerified
                    viewmodelIsEmailVerified = viewmodel.isEmailVerified();
                }
                updateRegistration(3, viewmodelIsEmailVerified);
                if (viewmodelIsEmailVerified != null) {
                    // read viewmodel.isEmailVerified.get()
                    viewmodelIsEmailVerifiedGet = viewmodelIsEmailVerified.get();
                }
                if(viewmodelIsEmailVerifiedGet) {
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x800L;
                }

                // read viewmodel.isEmailVerified.get() ? @drawable/ic_verified_160 : @drawable/ic_warning_160
                viewmodelIsEmailVerifiedImageViewEmailCheckAndroidDrawableIcVerified160ImageViewEmailCheckAndroidDrawableIcWarning160 = ((viewmodelIsEmailVerifiedGet) ? (getDrawableFromResource(imageViewEmailCheck, R.drawable.ic_verified_160)) : (getDrawableFromResource(imageViewEmailCheck, R.drawable.ic_warning_160)));
                // read viewmodel.isEmailVerified.get() ? @color/green100 : @color/yellow100
                viewmodelIsEmailVerifiedColorYellow100ViewmodelIsEmailVerifiedColorGreen100 = ((viewmodelIsEmailVerifiedGet) ? (getColorFromResource(textViewEmailValue, R.color.green100)) : (getColorFromResource(textViewEmailValue, R.color.yellow100)));
            }
        }
        // the phone verification state is only read when a phone number is set
        if ((dirtyFlags & 0x4000L) != 0) {
            androidx.databinding.ObservableBoolean viewmodelIsPhoneVerified = null;
            if (viewmodel != null) {
                // read viewmodel.isPhoneVerified
                viewmodelIsPhoneVerified = viewmodel.isPhoneVerified();
            }
            // This runs only when a phone exists. Without a phone, slot 0 keeps whatever
            // registration it had and viewmodelIsPhoneVerifiedGet stays false.
            updateRegistration(0, viewmodelIsPhoneVerified);
            if (viewmodelIsPhoneVerified != null) {
                // read viewmodel.isPhoneVerified.get()
                viewmodelIsPhoneVerifiedGet = viewmodelIsPhoneVerified.get();
            }
        }
        // the unconfirmed email is only read when the email is empty
        if ((dirtyFlags & 0x2100000L) != 0) {
            // Both tested bits are set exactly when the email is empty, so the unconfirmed email
            // is looked up only then; its emptiness is checked under 0x100000.
            if (viewmodelUserGet != null) {
                // read viewmodel.user.get().unconfirmedEmail
                viewmodelUserGetUnconfirmedEmail = viewmodelUserGet.getUnconfirmedEmail();
            }
            if ((dirtyFlags & 0x100000L) != 0) {
                unconfirmedEmailEmpty = android.text.TextUtils.isEmpty(viewmodelUserGetUnconfirmedEmail);
            }
        }
        if ((dirtyFlags & 0x63L) != 0) {
            // The check icon shows only for a phone that is present and verified. For example,
            // phone "" with isPhoneVerified true still gives GONE.
            boolean phoneVerifiedShown = hasPhone ? viewmodelIsPhoneVerifiedGet : false;
            if(phoneVerifiedShown) {
                    dirtyFlags |= 0x400L;
            }
            else {
                    dirtyFlags |= 0x200L;
            }
            imageViewCheckVisibility = phoneVerifiedShown ? android.view.View.VISIBLE : android.view.View.GONE;
        }
        if ((dirtyFlags & 0x62L) != 0) {
            boolean bothEmailsEmpty = emailEmpty ? unconfirmedEmailEmpty : false;
            // show the email if set, otherwise the unconfirmed one
            emailText = hasEmail ? viewmodelUserGetEmail : viewmodelUserGetUnconfirmedEmail;
            if(bothEmailsEmpty) {
                    dirtyFlags |= 0x40000L;
                    dirtyFlags |= 0x400000L;
            }
            else {
                    dirtyFlags |= 0x20000L;
                    dirtyFlags |= 0x200000L;
            }
            arrowEmailVisibility = bothEmailsEmpty ? android.view.View.VISIBLE : android.view.View.GONE;
            emailCheckVisibility = bothEmailsEmpty ? android.view.View.GONE : android.view.View.VISIBLE;
        }

        // Views are written only after all values are computed, each group under the same mask
        // that guarded its computation. Views whose inputs did not change keep their current
        // state.
        if ((dirtyFlags & 0x62L) != 0) {

                    this.arrowEmail.setVisibility(arrowEmailVisibility);
                    this.arrowMobile.setVisibility(arrowMobileVisibility);
                    this.imageViewEmailCheck.setVisibility(emailCheckVisibility);
        }
        if ((dirtyFlags & 0x50L) != 0) {

                    // Both buttons share one wrapper, so a listener change costs a single setValue
                    // call and no new objects.
                    this.textViewChangeEmailBtn.setOnClickListener(clickListenerOnClick);
                    this.textViewChangePhoneBtn.setOnClickListener(clickListenerOnClick);
        }
        if ((dirtyFlags & 0x64L) != 0) {

                    this.textViewChangePhoneBtn.setVisibility(changePhoneVisibility);
        }
        if ((dirtyFlags & 0x63L) != 0) {

                    this.imageViewCheck.setVisibility(imageViewCheckVisibility);
        }
        if ((dirtyFlags & 0x62L) != 0) {

                    // When both emails are empty, the email view receives the empty or null
                    // unconfirmed value.
                    androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewEmailValue, emailText);
                    androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewMobileValue, viewmodelUserGetPhone);
        }
        if ((dirtyFlags & 0x68L) != 0) {

                    androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.imageViewEmailCheck, viewmodelIsEmailVerifiedImageViewEmailCheckAndroidDrawableIcVerified160ImageViewEmailCheckAndroidDrawableIcWarning160);
                    this.textViewEmailValue.setTextColor(viewmodelIsEmailVerifiedColorYellow100ViewmodelIsEmailVerifiedColorGreen100);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private android.view.View.OnClickListener value;
        /**
         * Returning null for a null listener lets the result go straight to setOnClickListener to
         * clear it.
         */
        public OnClickListenerImpl setValue(android.view.View.OnClickListener value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // executeBindings attaches this wrapper only after setValue has received a non-null
            // listener, so every click is forwarded to that listener.
            this.value.onClick(arg0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
