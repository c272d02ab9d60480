/*
 * Binds a bank-account details screen to a BankInfoViewModel and a click listener. Seven included
 * text-input layouts get their text from the view model's string fields, and each one is visible
 * only while the matching field of the view model's Bank value is non-null; a progress bar, a
 * photo container and an upload button follow three boolean observables. Setters and observable
 * callbacks OR bits into the shared mDirtyFlags mask under the instance lock and request a rebind,
 * while invalidateAll replaces the mask with a full-rebind bit. executeBindings then takes and
 * clears the mask, reads only the properties whose bits are set, re-registers their observers by
 * slot number and writes only the views those bits cover. Slot numbers passed to
 * updateRegistration must match the cases in onFieldChange, and each slot's bit must match the
 * masks tested in executeBindings.
 */
package co.drasalix.gallara.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import co.drasalix.gallara.BR;
import co.drasalix.gallara.R;

/**
 * Base implementation of the DataBinding interface.
 */
public class ActivityBankInfoBindingImpl extends ActivityBankInfoBinding {

    /**
     * Describes the layouts included inside the bound views: view index 2 holds seven instances of
     * custom_text_input_layout, which take binding slots 7 through 13 of the 16-slot array that
     * mapBindings fills.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps views that have an id but no binding expression to their slots: the app bar goes to
     * slot 14 and the toolbar to slot 15, after every tagged view and every include.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The 16 here is the same figure that the public constructor passes to mapBindings, and
        // both describe the one bindings array.
        sIncludes = new ViewDataBinding.IncludedLayouts(16);
        // The three arrays are parallel: entry i gives the include's layout tag, its slot in the
        // bindings array and its layout resource. Adding another input means extending all three
        // at the same position.
        sIncludes.setIncludes(2, 
            new String[] {"custom_text_input_layout", "custom_text_input_layout", "custom_text_input_layout", "custom_text_input_layout", "custom_text_input_layout", "custom_text_input_layout", "custom_text_input_layout"},
            new int[] {7, 8, 9, 10, 11, 12, 13},
            new int[] {R.layout.custom_text_input_layout, R.layout.custom_text_input_layout, R.layout.custom_text_input_layout, R.layout.custom_text_input_layout, R.layout.custom_text_input_layout, R.layout.custom_text_input_layout, R.layout.custom_text_input_layout});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appbar, 14);
        sViewsWithIds.put(R.id.toolbar, 15);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Progress bar at slot 1; its visibility follows the view model's isLoading flag.
     */
    @NonNull
    private final android.widget.ProgressBar mboundView1;
    /**
     * Container at slot 2 that holds the seven included inputs. It is only used in the
     * constructor, where its tag is cleared.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView2;
    /**
     * Text view at slot 3. It shows the Bank's socialSecurityInfo, and its visibility is keyed on
     * the Bank's residentRegistrationNumber being non-null.
     */
    @NonNull
    private final android.widget.TextView mboundView3;
    /**
     * Layout at slot 5 whose visibility follows the view model's isShowPhoto flag.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView5;
    // listeners
    private OnClickListenerImpl mClickListenerImpl;

    /**
     * Public entry point. mapBindings walks the inflated root using the include and id tables and
     * returns a 16-slot array of views and include bindings, which the private constructor
     * unpacks.
     */
    public ActivityBankInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    /**
     * Hands the include bindings and the id-only views to the parent class. It also passes 18, the
     * number of observable slots this class can register, which covers local field ids 0 to 17
     * handled in onFieldChange.
     */
    private ActivityBankInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 18
            , (co.drasalix.gallara.databinding.CustomTextInputLayoutBinding) bindings[11]
            , (co.drasalix.gallara.databinding.CustomTextInputLayoutBinding) bindings[10]
            , (co.drasalix.gallara.databinding.CustomTextInputLayoutBinding) bindings[9]
            , (com.google.android.material.appbar.AppBarLayout) bindings[14]
            , (co.drasalix.gallara.databinding.CustomTextInputLayoutBinding) bindings[7]
            , (co.drasalix.gallara.databinding.CustomTextInputLayoutBinding) bindings[8]
            , (co.drasalix.gallara.databinding.CustomTextInputLayoutBinding) bindings[12]
            , (android.widget.ImageView) bindings[6]
            , (co.drasalix.gallara.databinding.CustomTextInputLayoutBinding) bindings[13]
            , (androidx.appcompat.widget.Toolbar) bindings[15]
            , (android.widget.LinearLayout) bindings[4]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // mapBindings finds these views through their layout tags, and each tag is cleared once
        // the view has been captured in a field.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ProgressBar) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView5 = (android.widget.LinearLayout) bindings[5];
        this.mboundView5.setTag(null);
        // photoImage and uploadPhoto are fields of the parent class. Their tags are cleared the
        // same way, and they are the two views that receive the click listener.
        this.photoImage.setTag(null);
        this.uploadPhoto.setTag(null);
        // Registers this binding on the root view, then schedules the first full bind.
        // invalidateAll overwrites the all-ones initial mask with the single full-rebind bit.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Assigns the mask instead of ORing it, so any pending bits are dropped. The bit kept,
     * 0x100000, is part of every mask tested in executeBindings, so the next pass reads every
     * property and writes every view. Each included binding is invalidated as well before a rebind
     * is requested.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x100000L;
        }
        bankName.invalidateAll();
        branchName.invalidateAll();
        accountType.invalidateAll();
        accountNumber.invalidateAll();
        accountHolderName.invalidateAll();
        phoneNumber.invalidateAll();
        residentRegistrationNumber.invalidateAll();
        requestRebind();
    }

    /**
     * Returns true if this binding or any of the seven includes has work pending. It checks its
     * own mask under the lock first and stops at the first include that answers true. It returns
     * false only when all eight are clean.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (bankName.hasPendingBindings()) {
            return true;
        }
        if (branchName.hasPendingBindings()) {
            return true;
        }
        if (accountType.hasPendingBindings()) {
            return true;
        }
        if (accountNumber.hasPendingBindings()) {
            return true;
        }
        if (accountHolderName.hasPendingBindings()) {
            return true;
        }
        if (phoneNumber.hasPendingBindings()) {
            return true;
        }
        if (residentRegistrationNumber.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Routes a BR variable id to the typed setter and reports whether this layout knows the id. An
     * unknown id changes nothing and returns false. A value of the wrong type for a known id fails
     * in the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.clickListener == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else if (BR.viewmodel == variableId) {
            setViewmodel((co.drasalix.gallara.feature.bank.viewmodel.BankInfoViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the listener, marks bit 0x40000 and requests a rebind. In executeBindings this bit
     * belongs only to mask 0x140000, which re-wraps the listener and attaches it to photoImage and
     * uploadPhoto. No view-model property is re-read.
     */
    @Override
    public void setClickListener(@Nullable android.view.View.OnClickListener ClickListener) {
        this.mClickListener = ClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x40000L;
        }
        notifyPropertyChanged(BR.clickListener);
        super.requestRebind();
    }
    /**
     * Bit 0x80000 is part of every view-model mask in executeBindings, so swapping the view model
     * re-reads every observable and moves each slot's registration to the new object's fields.
     * Passing null leaves all locals at their defaults, which hides the seven inputs, the text
     * view, the progress bar, the photo layout and the upload button.
     */
    @Override
    public void setViewmodel(@Nullable co.drasalix.gallara.feature.bank.viewmodel.BankInfoViewModel Viewmodel) {
        this.mViewmodel = Viewmodel;
        synchronized(this) {
            mDirtyFlags |= 0x80000L;
        }
        notifyPropertyChanged(BR.viewmodel);
        super.requestRebind();
    }

    /**
     * Gives the parent and each of the seven includes the same lifecycle owner, so none of the
     * nested bindings is left without one.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        bankName.setLifecycleOwner(lifecycleOwner);
        branchName.setLifecycleOwner(lifecycleOwner);
        accountType.setLifecycleOwner(lifecycleOwner);
        accountNumber.setLifecycleOwner(lifecycleOwner);
        accountHolderName.setLifecycleOwner(lifecycleOwner);
        phoneNumber.setLifecycleOwner(lifecycleOwner);
        residentRegistrationNumber.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Called when an observable registered in a slot notifies. The slot number is the first
     * argument of the updateRegistration call that registered it, and each case casts to the type
     * stored in that slot. Returns true only when a handler marked a bit; any other slot number
     * returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeBankName((co.drasalix.gallara.databinding.CustomTextInputLayoutBinding) object, fieldId);
            case 1 :
                return onChangeViewmodelAccountHolderName((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeAccountType((co.drasalix.gallara.databinding.CustomTextInputLayoutBinding) object, fieldId);
            case 3 :
                return onChangeViewmodelBankinfo((androidx.databinding.ObservableField<co.gallara.datamodel.model.transaction.tutor.Bank>) object, fieldId);
            case 4 :
                return onChangeViewmodelIsShowPhoto((androidx.databinding.ObservableBoolean) object, fieldId);
            case 5 :
                return onChangeViewmodelBankName((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeViewmodelResidentRegistrationNumber((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 7 :
                return onChangePhoneNumber((co.drasalix.gallara.databinding.CustomTextInputLayoutBinding) object, fieldId);
            case 8 :
                return onChangeViewmodelHasPassbookPic((androidx.databinding.ObservableBoolean) object, fieldId);
            case 9 :
                return onChangeResidentRegistrationNumber((co.drasalix.gallara.databinding.CustomTextInputLayoutBinding) object, fieldId);
            case 10 :
                return onChangeAccountNumber((co.drasalix.gallara.databinding.CustomTextInputLayoutBinding) object, fieldId);
            case 11 :
                return onChangeViewmodelPhoneNumber((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 12 :
                return onChangeViewmodelAccountNumber((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 13 :
                return onChangeViewmodelIsLoading((androidx.databinding.ObservableBoolean) object, fieldId);
            case 14 :
                return onChangeBranchName((co.drasalix.gallara.databinding.CustomTextInputLayoutBinding) object, fieldId);
            case 15 :
                return onChangeAccountHolderName((co.drasalix.gallara.databinding.CustomTextInputLayoutBinding) object, fieldId);
            case 16 :
                return onChangeViewmodelBranchName((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 17 :
                return onChangeViewmodelAccountType((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * Handlers for the included bindings (slots 0, 2, 7, 9, 10, 14 and 15) set bits that no mask
     * in executeBindings tests. Their only effect is that hasPendingBindings reports true until
     * the next pass clears the mask.
     */
    private boolean onChangeAccountHolderName(co.drasalix.gallara.databinding.CustomTextInputLayoutBinding AccountHolderName, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 1. Only a whole-object notification marks bit 0x2, that is fieldId BR._all, which
     * ObservableField.set sends. A notification for a specific property id returns false and marks
     * nothing. Bit 0x2 feeds mask 0x180002, which refreshes only the account-holder input's text.
     */
    private boolean onChangeViewmodelAccountHolderName(androidx.databinding.ObservableField<java.lang.String> ViewmodelAccountHolderName, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBankName(co.drasalix.gallara.databinding.CustomTextInputLayoutBinding BankName, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 3, bit 0x8. This bit feeds mask 0x180008, so replacing the Bank value rechecks the
     * nullness of all seven fields. It then redoes the visibility of the seven inputs and the text
     * view, and passes the photo URL again.
     */
    private boolean onChangeViewmodelBankinfo(androidx.databinding.ObservableField<co.gallara.datamodel.model.transaction.tutor.Bank> Viewmodelbankinfo, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 4, bit 0x10. This bit is in both 0x180010 (photo layout) and 0x180110 (upload button),
     * so one change to isShowPhoto updates both views in the same pass.
     */
    private boolean onChangeViewmodelIsShowPhoto(androidx.databinding.ObservableBoolean ViewmodelIsShowPhoto, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 5, bit 0x20. This bit selects mask 0x180020, which refreshes only the bank-name input's
     * text.
     */
    private boolean onChangeViewmodelBankName(androidx.databinding.ObservableField<java.lang.String> ViewmodelBankName, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 6, bit 0x40. This bit selects mask 0x180040, which refreshes only the
     * resident-registration input's text. The input's visibility still follows the Bank value.
     */
    private boolean onChangeViewmodelResidentRegistrationNumber(androidx.databinding.ObservableField<java.lang.String> ViewmodelResidentRegistrationNumber, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeResidentRegistrationNumber(co.drasalix.gallara.databinding.CustomTextInputLayoutBinding ResidentRegistrationNumber, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 8, bit 0x100. This bit drives only mask 0x180110, so a change recomputes the upload
     * button's visibility and nothing else.
     */
    private boolean onChangeViewmodelHasPassbookPic(androidx.databinding.ObservableBoolean ViewmodelHasPassbookPic, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAccountNumber(co.drasalix.gallara.databinding.CustomTextInputLayoutBinding AccountNumber, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBranchName(co.drasalix.gallara.databinding.CustomTextInputLayoutBinding BranchName, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 11, bit 0x800. This bit selects mask 0x180800, which refreshes only the phone-number
     * input's text.
     */
    private boolean onChangeViewmodelPhoneNumber(androidx.databinding.ObservableField<java.lang.String> ViewmodelPhoneNumber, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 12, bit 0x1000. This bit selects mask 0x181000, which refreshes only the account-number
     * input's text.
     */
    private boolean onChangeViewmodelAccountNumber(androidx.databinding.ObservableField<java.lang.String> ViewmodelAccountNumber, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAccountType(co.drasalix.gallara.databinding.CustomTextInputLayoutBinding AccountType, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 13, bit 0x2000. This bit selects mask 0x182000, which shows or hides the progress bar.
     */
    private boolean onChangeViewmodelIsLoading(androidx.databinding.ObservableBoolean ViewmodelIsLoading, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePhoneNumber(co.drasalix.gallara.databinding.CustomTextInputLayoutBinding PhoneNumber, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 16, bit 0x10000. This bit selects mask 0x190000, which refreshes only the branch-name
     * input's text.
     */
    private boolean onChangeViewmodelBranchName(androidx.databinding.ObservableField<java.lang.String> ViewmodelBranchName, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 17, bit 0x20000. This bit selects mask 0x1a0000, which refreshes only the account-type
     * input's text.
     */
    private boolean onChangeViewmodelAccountType(androidx.databinding.ObservableField<java.lang.String> ViewmodelAccountType, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Copies and clears the mask under the lock, so a change that arrives during this pass sets
     * fresh bits and schedules another pass instead of being lost. The read phase then fetches
     * only the properties whose masks hit and records some branch outcomes as extra high bits in
     * the local copy. The write phase touches only the views whose masks hit. Example: after
     * viewmodel.bankName.set(...) only 0x20 is set, so the pass enters 0x1b397a and 0x180020,
     * updates the bank-name input, then runs the includes.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Locals start as null or false. Every view write below is guarded by the same mask as the
        // read that fills its locals, so a default reaches a view only when the view model, an
        // observable or its value really is null.
        java.lang.String viewmodelAccountHolderNameGet = null;
        java.lang.String viewmodelBankinfoSocialSecurityInfo = null;
        java.lang.String viewmodelBankinfoAccountNumber = null;
        // The listener and view model are read once into locals, without the lock. The rest of the
        // pass works on these copies rather than the fields.
        android.view.View.OnClickListener clickListener = mClickListener;
        java.lang.String viewmodelBankinfoAccountType = null;
        java.lang.String viewmodelBankinfoPhoneNumber = null;
        co.drasalix.gallara.feature.bank.viewmodel.BankInfoViewModel viewmodel = mViewmodel;
        java.lang.String viewmodelResidentRegistrationNumberGet = null;
        boolean viewmodelHasPassbookPicGetJavaLangObjectNullViewmodelHasPassbookPicGetBoolean = false;
        java.lang.String viewmodelBankinfoBankName = null;
        boolean viewmodelIsShowPhotoGet = false;
        boolean viewmodelIsLoadingGet = false;
        OnClickListenerImpl clickListenerImpl = null;
        java.lang.String viewmodelBankinfoResidentRegistrationNumber = null;
        java.lang.String viewmodelPhoneNumberGet = null;
        java.lang.String viewmodelBranchNameGet = null;
        java.lang.String viewmodelBankinfoBranchName = null;
        java.lang.String viewmodelBankNameGet = null;
        androidx.databinding.ObservableBoolean viewmodelHasPassbookPic = null;
        java.lang.String viewmodelAccountNumberGet = null;
        java.lang.String viewmodelAccountTypeGet = null;
        co.gallara.datamodel.model.transaction.tutor.Bank viewmodelBankinfoGet = null;
        androidx.databinding.ObservableBoolean viewmodelIsLoading = null;
        androidx.databinding.ObservableBoolean viewmodelIsShowPhoto = null;
        java.lang.String viewmodelBankinfoAccountHolderName = null;
        java.lang.String viewmodelBankinfoPhoto = null;
        boolean viewmodelBankinfoAccountNumberJavaLangObjectNull = false;
        boolean viewmodelBankinfoAccountTypeJavaLangObjectNull = false;
        boolean viewmodelBankinfoPhoneNumberJavaLangObjectNull = false;
        boolean viewmodelBankinfoResidentRegistrationNumberJavaLangObjectNull = false;
        boolean viewmodelBankinfoBankNameJavaLangObjectNull = false;
        boolean viewmodelBankinfoAccountHolderNameJavaLangObjectNull = false;
        boolean viewmodelBankinfoBranchNameJavaLangObjectNull = false;
        boolean uploadPhotoGone = false;
        androidx.databinding.ObservableField<java.lang.String> viewmodelAccountHolderNameObservableField = null;
        androidx.databinding.ObservableField<co.gallara.datamodel.model.transaction.tutor.Bank> viewmodelBankinfoObservableField = null;
        androidx.databinding.ObservableField<java.lang.String> viewmodelAccountNumberObservableField = null;
        androidx.databinding.ObservableField<java.lang.String> viewmodelBankNameObservableField = null;
        androidx.databinding.ObservableField<java.lang.String> viewmodelBranchNameObservableField = null;
        androidx.databinding.ObservableField<java.lang.String> viewmodelAccountTypeObservableField = null;
        androidx.databinding.ObservableField<java.lang.String> viewmodelResidentRegistrationNumberObservableField = null;
        androidx.databinding.ObservableField<java.lang.String> viewmodelPhoneNumberObservableField = null;

        // Mask 0x140000 is the click-listener bit plus the full-rebind bit. One
        // OnClickListenerImpl is created on first use and reused afterwards. A null listener
        // leaves clickListenerImpl null, so both views receive a null listener below.
        if ((dirtyFlags & 0x140000L) != 0) {
            // read clickListener
            clickListener = mClickListener;

            if (clickListener != null) {
                // read clickListener::onClick
                clickListenerImpl = (((mClickListenerImpl == null) ? (mClickListenerImpl = new OnClickListenerImpl()) : mClickListenerImpl).setValue(clickListener));
            }
        }
        // 0x1b397a is the union of every view-model observable bit (0x2, 0x8, 0x10, 0x20, 0x40,
        // 0x100, 0x800, 0x1000, 0x2000, 0x10000, 0x20000) with 0x80000 and 0x100000. A pass caused
        // only by the click listener or by an include skips every view-model read.
        if ((dirtyFlags & 0x1b397aL) != 0) {


            // Each inner block has the same shape: fetch the observable from the view model,
            // register it in its slot, then read its current value. A null view model or a null
            // observable leaves the value null.
            if ((dirtyFlags & 0x180002L) != 0) {

                if (viewmodel != null) {
                    // read viewmodel.accountHolderName
                    viewmodelAccountHolderNameObservableField = viewmodel.getAccountHolderName();
                }

                // Registering again under the same slot replaces whatever that slot watched
                // before, so a field swapped on the view model moves the listener with it. A null
                // argument simply drops the old listener.
                updateRegistration(1, viewmodelAccountHolderNameObservableField);


                if (viewmodelAccountHolderNameObservableField != null) {
                    // read viewmodel.accountHolderName.get()
                    viewmodelAccountHolderNameGet = viewmodelAccountHolderNameObservableField.get();
                }
            }
            // The Bank value is read once and nine of its properties are copied out. A null Bank
            // leaves them all null, and the nullness tests below turn that into false for every
            // input.
            if ((dirtyFlags & 0x180008L) != 0) {

                if (viewmodel != null) {
                    // read viewmodel.bankinfo
                    viewmodelBankinfoObservableField = viewmodel.getBankinfo();
                }

                updateRegistration(3, viewmodelBankinfoObservableField);


                if (viewmodelBankinfoObservableField != null) {
                    // read viewmodel.bankinfo.get()
                    viewmodelBankinfoGet = viewmodelBankinfoObservableField.get();
                }


                if (viewmodelBankinfoGet != null) {
                    // read viewmodel.bankinfo.get().accountNumber
                    viewmodelBankinfoAccountNumber = viewmodelBankinfoGet.getAccountNumber();
                    // read viewmodel.bankinfo.get().accountType
                    viewmodelBankinfoAccountType = viewmodelBankinfoGet.getAccountType();
                    // read viewmodel.bankinfo.get().phoneNumber
                    viewmodelBankinfoPhoneNumber = viewmodelBankinfoGet.getPhoneNumber();
                    // read viewmodel.bankinfo.get().residentRegistrationNumber
                    viewmodelBankinfoResidentRegistrationNumber = viewmodelBankinfoGet.getResidentRegistrationNumber();
                    // read viewmodel.bankinfo.get().bankName
                    viewmodelBankinfoBankName = viewmodelBankinfoGet.getBankName();
                    // read viewmodel.bankinfo.get().accountHolderName
                    viewmodelBankinfoAccountHolderName = viewmodelBankinfoGet.getAccountHolderName();
                    // read viewmodel.bankinfo.get().branchName
                    viewmodelBankinfoBranchName = viewmodelBankinfoGet.getBranchName();
                    // read viewmodel.bankinfo.get().photo
                    viewmodelBankinfoPhoto = viewmodelBankinfoGet.getPhoto();
                    // read viewmodel.bankinfo.get().socialSecurityInfo
                    viewmodelBankinfoSocialSecurityInfo = viewmodelBankinfoGet.getSocialSecurityInfo();
                }


                // read viewmodel.bankinfo.get().accountNumber != null
                viewmodelBankinfoAccountNumberJavaLangObjectNull = (viewmodelBankinfoAccountNumber) != (null);
                // read viewmodel.bankinfo.get().accountType != null
                viewmodelBankinfoAccountTypeJavaLangObjectNull = (viewmodelBankinfoAccountType) != (null);
                // read viewmodel.bankinfo.get().phoneNumber != null
                viewmodelBankinfoPhoneNumberJavaLangObjectNull = (viewmodelBankinfoPhoneNumber) != (null);
                // read viewmodel.bankinfo.get().residentRegistrationNumber != null
                viewmodelBankinfoResidentRegistrationNumberJavaLangObjectNull = (viewmodelBankinfoResidentRegistrationNumber) != (null);
                // read viewmodel.bankinfo.get().bankName != null
                viewmodelBankinfoBankNameJavaLangObjectNull = (viewmodelBankinfoBankName) != (null);
                // read viewmodel.bankinfo.get().accountHolderName != null
                viewmodelBankinfoAccountHolderNameJavaLangObjectNull = (viewmodelBankinfoAccountHolderName) != (null);
                // read viewmodel.bankinfo.get().branchName != null
                viewmodelBankinfoBranchNameJavaLangObjectNull = (viewmodelBankinfoBranchName) != (null);
                // Each outcome is recorded as one of a pair of high bits above 0x100000, only in
                // the local dirtyFlags; they never reach mDirtyFlags. Of all the outcome bits
                // recorded in this method, only 0x800000000 (passbook picture present) is tested
                // again later.
                if((dirtyFlags & 0x180008L) != 0) {
                    // For example, a Bank whose accountNumber is "123" sets 0x400000000, while one
                    // with a null accountNumber sets 0x200000000.
                    if(viewmodelBankinfoAccountNumberJavaLangObjectNull) {
                            dirtyFlags |= 0x400000000L;
                    }
                    else {
                            dirtyFlags |= 0x200000000L;
                    }
                }
                if((dirtyFlags & 0x180008L) != 0) {
                    if(viewmodelBankinfoAccountTypeJavaLangObjectNull) {
                            dirtyFlags |= 0x100000000L;
                    }
                    else {
                            dirtyFlags |= 0x80000000L;
                    }
                }
                if((dirtyFlags & 0x180008L) != 0) {
                    if(viewmodelBankinfoPhoneNumberJavaLangObjectNull) {
                            dirtyFlags |= 0x10000000L;
                    }
                    else {
                            dirtyFlags |= 0x8000000L;
                    }
                }
                if((dirtyFlags & 0x180008L) != 0) {
                    if(viewmodelBankinfoResidentRegistrationNumberJavaLangObjectNull) {
                            dirtyFlags |= 0x400000L;
                    }
                    else {
                            dirtyFlags |= 0x200000L;
                    }
                }
                if((dirtyFlags & 0x180008L) != 0) {
                    if(viewmodelBankinfoBankNameJavaLangObjectNull) {
                            dirtyFlags |= 0x4000000000L;
                    }
                    else {
                            dirtyFlags |= 0x2000000000L;
                    }
                }
                if((dirtyFlags & 0x180008L) != 0) {
                    if(viewmodelBankinfoAccountHolderNameJavaLangObjectNull) {
                            dirtyFlags |= 0x40000000000L;
                    }
                    else {
                            dirtyFlags |= 0x20000000000L;
                    }
                }
                if((dirtyFlags & 0x180008L) != 0) {
                    if(viewmodelBankinfoBranchNameJavaLangObjectNull) {
                            dirtyFlags |= 0x4000000L;
                    }
                    else {
                            dirtyFlags |= 0x2000000L;
                    }
                }
            }
            if ((dirtyFlags & 0x180010L) != 0) {

                if (viewmodel != null) {
                    // read viewmodel.isShowPhoto
                    viewmodelIsShowPhoto = viewmodel.isShowPhoto();
                }

                updateRegistration(4, viewmodelIsShowPhoto);


                if (viewmodelIsShowPhoto != null) {
                    // read viewmodel.isShowPhoto.get()
                    viewmodelIsShowPhotoGet = viewmodelIsShowPhoto.get();
                }
                // Records isShowPhoto as 0x10000000000 for true or 0x8000000000 for false. Neither
                // bit is read later. The views use viewmodelIsShowPhotoGet directly.
                if((dirtyFlags & 0x180010L) != 0) {
                    if(viewmodelIsShowPhotoGet) {
                            dirtyFlags |= 0x10000000000L;
                    }
                    else {
                            dirtyFlags |= 0x8000000000L;
                    }
                }
            }
            if ((dirtyFlags & 0x180020L) != 0) {

                if (viewmodel != null) {
                    // read viewmodel.bankName
                    viewmodelBankNameObservableField = viewmodel.getBankName();
                }

                updateRegistration(5, viewmodelBankNameObservableField);


                if (viewmodelBankNameObservableField != null) {
                    // read viewmodel.bankName.get()
                    viewmodelBankNameGet = viewmodelBankNameObservableField.get();
                }
            }
            if ((dirtyFlags & 0x180040L) != 0) {

                if (viewmodel != null) {
                    // read viewmodel.residentRegistrationNumber
                    viewmodelResidentRegistrationNumberObservableField = viewmodel.getResidentRegistrationNumber();
                }

                updateRegistration(6, viewmodelResidentRegistrationNumberObservableField);


                if (viewmodelResidentRegistrationNumberObservableField != null) {
                    // read viewmodel.residentRegistrationNumber.get()
                    viewmodelResidentRegistrationNumberGet = viewmodelResidentRegistrationNumberObservableField.get();
                }
            }
            // Entered when the view model, the full rebind, hasPassbookPic (0x100) or isShowPhoto
            // (0x10) is dirty, because the upload button depends on both flags. A null observable
            // counts as false.
            if ((dirtyFlags & 0x180110L) != 0) {

                if (viewmodel != null) {
                    // read viewmodel.hasPassbookPic
                    viewmodelHasPassbookPic = viewmodel.getHasPassbookPic();
                }

                updateRegistration(8, viewmodelHasPassbookPic);


                // read viewmodel.hasPassbookPic != null ? viewmodel.hasPassbookPic.get() : false
                viewmodelHasPassbookPicGetJavaLangObjectNullViewmodelHasPassbookPicGetBoolean = ((viewmodelHasPassbookPic) != (null)) ? (viewmodelHasPassbookPic.get()) : (false);
                // A true result sets 0x800000000, which makes the block after the read phase fetch
                // isShowPhoto even when its own bit is clean.
                if((dirtyFlags & 0x180110L) != 0) {
                    if(viewmodelHasPassbookPicGetJavaLangObjectNullViewmodelHasPassbookPicGetBoolean) {
                            dirtyFlags |= 0x800000000L;
                    }
                    else {
                            dirtyFlags |= 0x1000000000L;
                    }
                }
            }
            if ((dirtyFlags & 0x180800L) != 0) {

                if (viewmodel != null) {
                    // read viewmodel.phoneNumber
                    viewmodelPhoneNumberObservableField = viewmodel.getPhoneNumber();
                }

                updateRegistration(11, viewmodelPhoneNumberObservableField);


                if (viewmodelPhoneNumberObservableField != null) {
                    // read viewmodel.phoneNumber.get()
                    viewmodelPhoneNumberGet = viewmodelPhoneNumberObservableField.get();
                }
            }
            if ((dirtyFlags & 0x181000L) != 0) {

                if (viewmodel != null) {
                    // read viewmodel.accountNumber
                    viewmodelAccountNumberObservableField = viewmodel.getAccountNumber();
                }

                updateRegistration(12, viewmodelAccountNumberObservableField);


                if (viewmodelAccountNumberObservableField != null) {
                    // read viewmodel.accountNumber.get()
                    viewmodelAccountNumberGet = viewmodelAccountNumberObservableField.get();
                }
            }
            // Mask 0x182000 is isLoading plus the view-model and full-rebind bits. Its outcome
            // bits, 0x40000000 and 0x20000000, are only recorded.
            if ((dirtyFlags & 0x182000L) != 0) {

                if (viewmodel != null) {
                    // read viewmodel.isLoading
                    viewmodelIsLoading = viewmodel.isLoading();
                }

                updateRegistration(13, viewmodelIsLoading);


                if (viewmodelIsLoading != null) {
                    // read viewmodel.isLoading.get()
                    viewmodelIsLoadingGet = viewmodelIsLoading.get();
                }
                if((dirtyFlags & 0x182000L) != 0) {
                    if(viewmodelIsLoadingGet) {
                            dirtyFlags |= 0x40000000L;
                    }
                    else {
                            dirtyFlags |= 0x20000000L;
                    }
                }
            }
            // Mask 0x190000 is the branch-name observable plus the view-model and full-rebind
            // bits.
            if ((dirtyFlags & 0x190000L) != 0) {

                if (viewmodel != null) {
                    // read viewmodel.branchName
                    viewmodelBranchNameObservableField = viewmodel.getBranchName();
                }

                updateRegistration(16, viewmodelBranchNameObservableField);


                if (viewmodelBranchNameObservableField != null) {
                    // read viewmodel.branchName.get()
                    viewmodelBranchNameGet = viewmodelBranchNameObservableField.get();
                }
            }
            // Mask 0x1a0000 is the account-type observable plus the view-model and full-rebind
            // bits.
            if ((dirtyFlags & 0x1a0000L) != 0) {

                if (viewmodel != null) {
                    // read viewmodel.accountType
                    viewmodelAccountTypeObservableField = viewmodel.getAccountType();
                }

                updateRegistration(17, viewmodelAccountTypeObservableField);


                if (viewmodelAccountTypeObservableField != null) {
                    // read viewmodel.accountType.get()
                    viewmodelAccountTypeGet = viewmodelAccountTypeObservableField.get();
                }
            }
        }

        // When only hasPassbookPic changed (bit 0x100), the isShowPhoto block at 0x180010 was
        // skipped and viewmodelIsShowPhotoGet is still false. This block reads it so the upload
        // rule sees the current value. With a null view model it keeps the observable already
        // held, which may be null.
        if ((dirtyFlags & 0x800000000L) != 0) {
            // isShowPhoto only matters for the upload button once a passbook picture exists
            viewmodelIsShowPhoto = ((viewmodel) != (null)) ? (viewmodel.isShowPhoto()) : (viewmodelIsShowPhoto);

            // Registers slot 4 again with the observable just fetched, which may be the same one
            // the earlier isShowPhoto block registered in this pass.
            updateRegistration(4, viewmodelIsShowPhoto);


            if (viewmodelIsShowPhoto != null) {
                // read viewmodel.isShowPhoto.get()
                viewmodelIsShowPhotoGet = viewmodelIsShowPhoto.get();
            }
            if((dirtyFlags & 0x180010L) != 0) {
                if(viewmodelIsShowPhotoGet) {
                        dirtyFlags |= 0x10000000000L;
                }
                else {
                        dirtyFlags |= 0x8000000000L;
                }
            }
        }
        // Worked cases: hasPassbookPic false gives gone = true, whatever isShowPhoto is.
        // hasPassbookPic true with isShowPhoto false gives gone = false, so the button shows. Both
        // true gives gone = true. The result bits 0x1000000 and 0x800000 are recorded but never
        // read again.
        if ((dirtyFlags & 0x180110L) != 0) {
            // uploadPhoto is hidden without a passbook picture or while the photo is shown
            uploadPhotoGone = !viewmodelHasPassbookPicGetJavaLangObjectNullViewmodelHasPassbookPicGetBoolean || viewmodelIsShowPhotoGet;
            if((dirtyFlags & 0x180110L) != 0) {
                if(uploadPhotoGone) {
                        dirtyFlags |= 0x1000000L;
                }
                else {
                        dirtyFlags |= 0x800000L;
                }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x180008L) != 0) {
            // Visibility follows nullness, not content. An empty string in the Bank still counts
            // as present and keeps its input visible; only null hides it.
            this.accountHolderName.getRoot().setVisibility(viewmodelBankinfoAccountHolderNameJavaLangObjectNull ? android.view.View.VISIBLE : android.view.View.GONE);
            this.accountNumber.getRoot().setVisibility(viewmodelBankinfoAccountNumberJavaLangObjectNull ? android.view.View.VISIBLE : android.view.View.GONE);
            this.accountType.getRoot().setVisibility(viewmodelBankinfoAccountTypeJavaLangObjectNull ? android.view.View.VISIBLE : android.view.View.GONE);
            this.bankName.getRoot().setVisibility(viewmodelBankinfoBankNameJavaLangObjectNull ? android.view.View.VISIBLE : android.view.View.GONE);
            this.branchName.getRoot().setVisibility(viewmodelBankinfoBranchNameJavaLangObjectNull ? android.view.View.VISIBLE : android.view.View.GONE);
            // The text view shows socialSecurityInfo, but its visibility uses
            // residentRegistrationNumber, the same test that the resident-registration input uses
            // at the end of this block.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, viewmodelBankinfoSocialSecurityInfo);
            this.mboundView3.setVisibility(viewmodelBankinfoResidentRegistrationNumberJavaLangObjectNull ? android.view.View.VISIBLE : android.view.View.GONE);
            this.phoneNumber.getRoot().setVisibility(viewmodelBankinfoPhoneNumberJavaLangObjectNull ? android.view.View.VISIBLE : android.view.View.GONE);
            // The photo URL is passed even when it is null, so a Bank without a photo, or no Bank
            // at all, still reaches the image helper.
            co.drasalix.gallara.util.BindingUtils.setImageUrl(this.photoImage, viewmodelBankinfoPhoto, false);
            this.residentRegistrationNumber.getRoot().setVisibility(viewmodelBankinfoResidentRegistrationNumberJavaLangObjectNull ? android.view.View.VISIBLE : android.view.View.GONE);
        }
        // Input text comes from the view model's own observable fields, not from the Bank. The
        // Bank only decides visibility, so text and visibility for one input change under
        // different bits.
        if ((dirtyFlags & 0x180002L) != 0) {
            this.accountHolderName.setEditTextContent(viewmodelAccountHolderNameGet);
        }
        if ((dirtyFlags & 0x181000L) != 0) {
            this.accountNumber.setEditTextContent(viewmodelAccountNumberGet);
        }
        if ((dirtyFlags & 0x1a0000L) != 0) {
            this.accountType.setEditTextContent(viewmodelAccountTypeGet);
        }
        if ((dirtyFlags & 0x180020L) != 0) {
            this.bankName.setEditTextContent(viewmodelBankNameGet);
        }
        if ((dirtyFlags & 0x190000L) != 0) {
            this.branchName.setEditTextContent(viewmodelBranchNameGet);
        }
        if ((dirtyFlags & 0x182000L) != 0) {
            // The progress bar is visible only while isLoading is true; a null view model or
            // observable hides it.
            this.mboundView1.setVisibility(viewmodelIsLoadingGet ? android.view.View.VISIBLE : android.view.View.GONE);
        }
        if ((dirtyFlags & 0x180010L) != 0) {
            // The photo layout shows only while isShowPhoto is true. The upload button below is
            // hidden in that same state once a passbook picture exists.
            this.mboundView5.setVisibility(viewmodelIsShowPhotoGet ? android.view.View.VISIBLE : android.view.View.GONE);
        }
        if ((dirtyFlags & 0x180800L) != 0) {
            this.phoneNumber.setEditTextContent(viewmodelPhoneNumberGet);
        }
        // Both views share one wrapper, or receive null together when no listener is set.
        if ((dirtyFlags & 0x140000L) != 0) {
            this.photoImage.setOnClickListener(clickListenerImpl);
            this.uploadPhoto.setOnClickListener(clickListenerImpl);
        }
        if ((dirtyFlags & 0x180040L) != 0) {
            this.residentRegistrationNumber.setEditTextContent(viewmodelResidentRegistrationNumberGet);
        }
        if ((dirtyFlags & 0x180110L) != 0) {
            // Note the inverted ternary: true from the upload rule means GONE.
            this.uploadPhoto.setVisibility(uploadPhotoGone ? android.view.View.GONE : android.view.View.VISIBLE);
        }

        // Runs each include's pending bindings right after this pass has pushed text and
        // visibility into them.
        executeBindingsOn(bankName);
        executeBindingsOn(branchName);
        executeBindingsOn(accountType);
        executeBindingsOn(accountNumber);
        executeBindingsOn(accountHolderName);
        executeBindingsOn(phoneNumber);
        executeBindingsOn(residentRegistrationNumber);
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * The listener this wrapper forwards to. It is overwritten on every pass that sees a
         * non-null click listener.
         */
        private android.view.View.OnClickListener value;
        /**
         * Returns the wrapper itself for a non-null listener and null otherwise, so the caller can
         * hand the result straight to setOnClickListener.
         */
        public OnClickListenerImpl setValue(android.view.View.OnClickListener value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards each click on photoImage or uploadPhoto to the current listener; the view
            // that was clicked is passed through unchanged.
            this.value.onClick(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
