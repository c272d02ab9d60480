/*
 * Binds the profile bottom sheet to a ProfileSheetViewModel. Five observables on the view model
 * (share wording, the hide-referral flag, info, the new-mission flag and name) are read,
 * registered as local fields 0 to 4, and pushed to texts and visibilities. Four buttons route
 * clicks back to view model methods. Changes set bits in mDirtyFlags through onFieldChange or
 * setViewModel and request a rebind. executeBindings then clears the bits and refreshes only the
 * views whose bits were set. The click listeners are attached only on a full rebind and look up
 * the current view model at click time.
 */
package co.drasalix.gallara.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import co.drasalix.gallara.BR;
import co.drasalix.gallara.R;

public class ActivityProfileButtonSheetBindingImpl extends ActivityProfileButtonSheetBinding implements co.drasalix.gallara.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // This layout binds no included layouts, so mapBindings receives null here.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The seven views with ids but no bound expressions go to slots 11 to 17. The tagged,
        // bound views take slots 0 to 10.
        sViewsWithIds.put(R.id.profile, 11);
        sViewsWithIds.put(R.id.name_info_divider, 12);
        sViewsWithIds.put(R.id.warning, 13);
        sViewsWithIds.put(R.id.background_white, 14);
        sViewsWithIds.put(R.id.fav_icon, 15);
        sViewsWithIds.put(R.id.divider_2, 16);
        sViewsWithIds.put(R.id.setting_icon, 17);
    }
    // views
    @NonNull
    private final android.widget.TextView mboundView4;
    /**
     * The numbers in the listener field names differ from their source ids: mCallback62 is 1 (edit
     * profile), 63 is 2 (share), 64 is 3 (favourite tutor) and 65 is 4 (settings).
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback65;
    @Nullable
    private final android.view.View.OnClickListener mCallback64;
    @Nullable
    private final android.view.View.OnClickListener mCallback62;
    @Nullable
    private final android.view.View.OnClickListener mCallback63;

    /**
     * Maps the inflated tree into 18 slots, one for each view this binding knows.
     */
    public ActivityProfileButtonSheetBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private ActivityProfileButtonSheetBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 is the number of observable local fields, ids 0 to 4 in onFieldChange. Slot 0 is
        // the root BottomSheet.
        super(bindingComponent, root, 5
            , (android.view.View) bindings[14]
            , (co.drasalix.gallara.feature.home.BottomSheet) bindings[0]
            , (android.view.View) bindings[5]
            , (android.view.View) bindings[16]
            , (android.view.View) bindings[7]
            , (android.widget.ImageView) bindings[15]
            , (android.view.View) bindings[9]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.view.View) bindings[12]
            , (android.widget.TextView) bindings[6]
            , (android.widget.ImageView) bindings[11]
            , (android.view.View) bindings[10]
            , (android.widget.ImageView) bindings[17]
            , (android.view.View) bindings[8]
            , (android.widget.ImageView) bindings[13]
            );
        // Clears the mapping tags from the bound views once they are held in fields.
        this.bottomSheet.setTag(null);
        this.divider1.setTag(null);
        this.editProfileBtn.setTag(null);
        this.favTutorBtn.setTag(null);
        this.giftIcon.setTag(null);
        this.info.setTag(null);
        // This text view has no id and no field in the base class. It shows the share wording and
        // is hidden together with the gift icon.
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.name.setTag(null);
        this.newText.setTag(null);
        this.settingBtn.setTag(null);
        this.shareBtn.setTag(null);
        // Links this binding to the root view so the library can find the binding again from that
        // view.
        setRootTag(root);
        // listeners
        mCallback65 = new co.drasalix.gallara.generated.callback.OnClickListener(this, 4);
        mCallback64 = new co.drasalix.gallara.generated.callback.OnClickListener(this, 3);
        mCallback62 = new co.drasalix.gallara.generated.callback.OnClickListener(this, 1);
        mCallback63 = new co.drasalix.gallara.generated.callback.OnClickListener(this, 2);
        // Queues the first full bind, so every view and listener is set before any change arrives.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 is the full-rebind bit. Every mask in executeBindings includes it, and only
                // it attaches the four click listeners.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any remaining bit means a rebind is still pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // viewModel is the only variable this layout declares. Other ids return false and change
        // nothing.
        if (BR.viewModel == variableId) {
            setViewModel((co.drasalix.gallara.feature.home.ProfileSheetViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable co.drasalix.gallara.feature.home.ProfileSheetViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x20 makes the next pass re-read all five observables from the new object and
            // re-register slots 0 to 4.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each local slot sets its own bit: 0 share wording 0x1, 1 hide-referral 0x2, 2 info 0x4,
        // 3 new-mission 0x8, 4 name 0x10.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelShareWording((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelIsHideReferral((androidx.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeViewModelInfo((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelNewMission((androidx.databinding.ObservableBoolean) object, fieldId);
            case 4 :
                return onChangeViewModelName((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelShareWording(androidx.databinding.ObservableField<java.lang.String> ViewModelShareWording, int fieldId) {
        // Only a BR._all notification marks the field dirty. Any other property id returns false
        // and schedules no rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2 drives the visibility of the divider, the gift icon and the share text.
     */
    private boolean onChangeViewModelIsHideReferral(androidx.databinding.ObservableBoolean ViewModelIsHideReferral, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4 drives only the info text.
     */
    private boolean onChangeViewModelInfo(androidx.databinding.ObservableField<java.lang.String> ViewModelInfo, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x8 drives only the visibility of newText.
     */
    private boolean onChangeViewModelNewMission(androidx.databinding.ObservableBoolean ViewModelNewMission, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x10 drives only the name text.
     */
    private boolean onChangeViewModelName(androidx.databinding.ObservableField<java.lang.String> ViewModelName, int fieldId) {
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
        long dirtyFlags = 0;
        // The flags are taken and reset under the lock, so a change arriving mid-pass sets fresh
        // bits for another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelShareWordingGet = null;
        java.lang.String viewModelInfoGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelInfo = null;
        int viewModelIsHideReferralViewINVISIBLEViewVISIBLE = 0;
        boolean viewModelNewMissionGetValue = false;
        androidx.databinding.ObservableField<java.lang.String> viewModelName = null;
        int viewModelNewMissionViewVISIBLEViewGONE1 = 0;
        java.lang.String viewModelNameGet = null;
        int viewModelIsHideReferralViewGONEViewVISIBLE = 0;
        androidx.databinding.ObservableBoolean viewModelIsHideReferral = null;
        androidx.databinding.ObservableBoolean viewModelNewMission = null;
        co.drasalix.gallara.feature.home.ProfileSheetViewModel viewModel = mViewModel;
        boolean viewModelIsHideReferralGet = false;
        androidx.databinding.ObservableField<java.lang.String> viewModelShareWording = null;

        // 0x7f covers the five field bits, the view-model bit 0x20 and the full-rebind bit 0x40.
        if ((dirtyFlags & 0x7fL) != 0) {


            // 0x61 is share wording, view model or full rebind. The text stays null when there is
            // no view model or no field.
            if ((dirtyFlags & 0x61L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.shareWording
                            viewModelShareWording = viewModel.getShareWording();
                        }
                        updateRegistration(0, viewModelShareWording);


                        if (viewModelShareWording != null) {
                            // read viewModel.shareWording.get()
                            viewModelShareWordingGet = viewModelShareWording.get();
                        }
            }
            // 0x62 is the hide-referral flag, view model or full rebind. With no view model, the
            // flag reads false.
            if ((dirtyFlags & 0x62L) != 0) {


                        if (viewModel != null) {
                            // read viewModel.isHideReferral
                            viewModelIsHideReferral = viewModel.isHideReferral();
                        }
                        updateRegistration(1, viewModelIsHideReferral);


                        if (viewModelIsHideReferral != null) {
                            // read viewModel.isHideReferral.get()
                            viewModelIsHideReferralGet = viewModelIsHideReferral.get();
                        }
                if((dirtyFlags & 0x62L) != 0) {
                    if(viewModelIsHideReferralGet) {
                            dirtyFlags |= 0x100L;
                                dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                                dirtyFlags |= 0x800L;
                    }
                }


                        // read viewModel.isHideReferral.get() ? View.INVISIBLE : View.VISIBLE
                        viewModelIsHideReferralViewINVISIBLEViewVISIBLE = ((viewModelIsHideReferralGet) ? (android.view.View.INVISIBLE) : (android.view.View.VISIBLE));
                        // read viewModel.isHideReferral.get() ? View.GONE : View.VISIBLE
                        viewModelIsHideReferralViewGONEViewVISIBLE = ((viewModelIsHideReferralGet) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
            // 0x64 is info, view model or full rebind.
            if ((dirtyFlags & 0x64L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.info
                        viewModelInfo = viewModel.getInfo();
                    }
                    updateRegistration(2, viewModelInfo);


                    if (viewModelInfo != null) {
                        // read viewModel.info.get()
                        viewModelInfoGet = viewModelInfo.get();
                    }
            }
            // 0x68 is the new-mission flag, view model or full rebind.
            if ((dirtyFlags & 0x68L) != 0) {


                        if (viewModel != null) {
                            // read viewModel.newMission
                            viewModelNewMission = viewModel.getNewMission();
                        }
                        updateRegistration(3, viewModelNewMission);


                        if (viewModelNewMission != null) {
                            // read viewModel.newMission.get()
                            viewModelNewMissionGetValue = viewModelNewMission.get();
                        }
                if((dirtyFlags & 0x68L) != 0) {
                    if(viewModelNewMissionGetValue) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }


                        // read viewModel.newMission.get() ? View.VISIBLE : View.GONE
                        viewModelNewMissionViewVISIBLEViewGONE1 = ((viewModelNewMissionGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // 0x70 is name, view model or full rebind.
            if ((dirtyFlags & 0x70L) != 0) {


                        if (viewModel != null) {
                            // read viewModel.name
                            viewModelName = viewModel.getName();
                        }
                        updateRegistration(4, viewModelName);


                        if (viewModelName != null) {
                            // read viewModel.name.get()
                            viewModelNameGet = viewModelName.get();
                        }
            }
        }
        // Example: a hide-referral value of true makes divider1 INVISIBLE, so it keeps its space,
        // and makes the gift icon and the share text GONE. A value of false makes all three
        // VISIBLE.
        if ((dirtyFlags & 0x62L) != 0) {

            this.divider1.setVisibility(viewModelIsHideReferralViewINVISIBLEViewVISIBLE);
            this.giftIcon.setVisibility(viewModelIsHideReferralViewGONEViewVISIBLE);
            this.mboundView4.setVisibility(viewModelIsHideReferralViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x40L) != 0) {

            // A new view model does not need new listeners, because each click reads mViewModel
            // when it happens.
            this.editProfileBtn.setOnClickListener(mCallback62);
            this.favTutorBtn.setOnClickListener(mCallback64);
            this.settingBtn.setOnClickListener(mCallback65);
            this.shareBtn.setOnClickListener(mCallback63);
        }
        if ((dirtyFlags & 0x64L) != 0) {

            // Applies the info text whenever info, the view model or the full-rebind bit is dirty.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.info, viewModelInfoGet);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            // The share wording goes to the id-less text view held in mboundView4.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, viewModelShareWordingGet);
        }
        if ((dirtyFlags & 0x70L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.name, viewModelNameGet);
        }
        if ((dirtyFlags & 0x68L) != 0) {

            // newText shows only while the new-mission flag is true, and is GONE otherwise.
            this.newText.setVisibility(viewModelNewMissionViewVISIBLEViewGONE1);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // viewModel
        co.drasalix.gallara.feature.home.ProfileSheetViewModel viewModel = mViewModel;
        // viewModel != null
        java.lang.Boolean viewModelJavaLangObjectNull = false;



        // Source ids come from the listeners built in the constructor. Each case does nothing when
        // no view model is set.
        switch(sourceId) {
            case 3: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                // Id 3 belongs to favTutorBtn.
                if (viewModelJavaLangObjectNull) {
                    // viewModel.openFavTutor()
                    viewModel.openFavTutor();
                }
                break;
            }
            case 4: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                // Id 4 belongs to settingBtn.
                if (viewModelJavaLangObjectNull) {
                    // viewModel.openSettings()
                    viewModel.openSettings();
                }
                break;
            }
            case 1: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                // Id 1 belongs to editProfileBtn.
                if (viewModelJavaLangObjectNull) {
                    // viewModel.openEditProfile()
                    viewModel.openEditProfile();
                }
                break;
            }
            case 2: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                // Id 2 belongs to shareBtn.
                if (viewModelJavaLangObjectNull) {
                    // viewModel.openShare()
                    viewModel.openShare();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
