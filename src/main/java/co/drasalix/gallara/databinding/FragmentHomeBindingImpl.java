/*
 * Keeps the home screen's views in step with a HomePageViewModel. The constructor maps the
 * inflated view tree into fields. setViewModel and the five observable change handlers record what
 * changed as bits in mDirtyFlags and ask for a rebind. executeBindings later reads and clears
 * those bits and pushes only the affected values into the title, profile picture and recycler
 * view. Clicks on the bell and retry views go through two fixed listeners, which pass them by
 * source id to whatever view model is set at click time.
 */
package co.drasalix.gallara.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import co.drasalix.gallara.BR;
import co.drasalix.gallara.R;

public class FragmentHomeBindingImpl extends FragmentHomeBinding implements co.drasalix.gallara.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views found by id rather than by binding tag get array slots 6 to 16; no included
        // layouts are mapped.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.appbar, 6);
        sViewsWithIds.put(R.id.collapsing, 7);
        sViewsWithIds.put(R.id.toolbar, 8);
        sViewsWithIds.put(R.id.profile_pic_area, 9);
        sViewsWithIds.put(R.id.profile_hint, 10);
        sViewsWithIds.put(R.id.subtitle, 11);
        sViewsWithIds.put(R.id.warning, 12);
        sViewsWithIds.put(R.id.verified_text, 13);
        sViewsWithIds.put(R.id.notification_hint, 14);
        sViewsWithIds.put(R.id.action_bar_title, 15);
        sViewsWithIds.put(R.id.empty_state, 16);
    }
    // views
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;

    public FragmentHomeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has 17 slots: 0 to 5 hold the root and the views with bindings, and 6 to 16
        // hold the views listed in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private FragmentHomeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 is the number of observable slots, matching registrations 0 to 4 in
        // executeBindings and the cases in onFieldChange.
        super(bindingComponent, root, 5
            , (android.widget.TextView) bindings[15]
            , (com.google.android.material.appbar.AppBarLayout) bindings[6]
            , (android.widget.ImageView) bindings[3]
            , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[16]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[14]
            , (android.view.View) bindings[10]
            , (android.widget.ImageView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (co.drasalix.gallara.feature.home.ShimmerRecyclerView) bindings[4]
            , (co.drasalix.gallara.view.GallaraCommonButton) bindings[5]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[2]
            , (androidx.appcompat.widget.Toolbar) bindings[8]
            , (android.widget.TextView) bindings[13]
            , (android.widget.ImageView) bindings[12]
            );
        // The tags used to find the bound views are cleared once the bindings array is built.
        this.bell.setTag(null);
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.profilePic.setTag(null);
        this.recyclerView.setTag(null);
        this.retry.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        // listeners
        mCallback13 = new co.drasalix.gallara.generated.callback.OnClickListener(this, 1);
        // Source ids 1 and 2 must match the cases in _internalCallbackOnClick. Both listeners
        // exist before invalidateAll, so the first binding pass has them to attach.
        mCallback14 = new co.drasalix.gallara.generated.callback.OnClickListener(this, 2);
        invalidateAll();
    }

    /**
     * Replaces any pending flags with the full-refresh bit 0x40. Every mask in executeBindings
     * includes 0x40, so the next pass refreshes every view and also attaches the click listeners.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x40L;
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

    /**
     * Only BR.viewModel is accepted; any other id returns false and changes nothing.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((co.drasalix.gallara.feature.home.HomePageViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x20 marks the view model as replaced. It is in masks 0x61, 0x62 and 0x7c, so the next
     * pass re-reads every observable from the new model, or uses null and 0 when it is null.
     */
    public void setViewModel(@Nullable co.drasalix.gallara.feature.home.HomePageViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    /**
     * Slot numbers match the updateRegistration calls in executeBindings, and each handler maps
     * its slot to one dirty bit: 0 to 0x1, 1 to 0x2, 2 to 0x4, 3 to 0x8, 4 to 0x10. Unknown slots
     * return false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelProfileName((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelProfilePic((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelPartStart((androidx.databinding.ObservableInt) object, fieldId);
            case 3 :
                return onChangeViewModelData((androidx.databinding.ObservableArrayList) object, fieldId);
            case 4 :
                return onChangeViewModelPartSize((androidx.databinding.ObservableInt) object, fieldId);
        }
        return false;
    }
    /**
     * Only a BR._all change sets the bit and returns true; any other field id returns false and
     * leaves the flags alone. The next four handlers follow the same rule for their own bits.
     */
    private boolean onChangeViewModelProfileName(androidx.databinding.ObservableField<java.lang.String> ViewModelProfileName, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelProfilePic(androidx.databinding.ObservableField<java.lang.String> ViewModelProfilePic, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPartStart(androidx.databinding.ObservableInt ViewModelPartStart, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelData(androidx.databinding.ObservableArrayList ViewModelData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPartSize(androidx.databinding.ObservableInt ViewModelPartSize, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * Each value is read, and each view written, only when a bit in its mask is set. For example,
     * a partSize change sets 0x10, which matches 0x7c but not 0x61 or 0x62, so only the recycler
     * view is updated.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are taken and cleared under the lock, so a change reported while views are
        // being updated sets a fresh bit and gets its own pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelProfileNameGet = null;
        co.drasalix.gallara.feature.home.HomePageViewModel viewModel = mViewModel;
        int viewModelPartSizeInt0 = 0;
        java.lang.String viewModelProfilePicGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelProfileName = null;
        int viewModelPartStartInt0 = 0;
        androidx.databinding.ObservableField<java.lang.String> viewModelProfilePic = null;
        androidx.databinding.ObservableArrayList viewModelData1 = null;
        androidx.databinding.ObservableInt viewModelPartStart = null;
        androidx.databinding.ObservableInt viewModelPartSize = null;

        if ((dirtyFlags & 0x7fL) != 0) {


            if ((dirtyFlags & 0x61L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.profileName
                        viewModelProfileName = viewModel.getProfileName();
                    }
                    // The registration is refreshed even when the observable is null, so slot 0
                    // follows whatever the current view model returns.
                    updateRegistration(0, viewModelProfileName);


                    if (viewModelProfileName != null) {
                        // read viewModel.profileName.get()
                        viewModelProfileNameGet = viewModelProfileName.get();
                    }
            }
            if ((dirtyFlags & 0x62L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.profilePic
                        viewModelProfilePic = viewModel.getProfilePic();
                    }
                    updateRegistration(1, viewModelProfilePic);


                    if (viewModelProfilePic != null) {
                        // read viewModel.profilePic.get()
                        viewModelProfilePicGet = viewModelProfilePic.get();
                    }
            }
            // partStart, data and partSize are read together because setShimmerItems takes all
            // three. A change to any one of bits 0x4, 0x8 or 0x10 therefore re-reads the other two
            // as well.
            if ((dirtyFlags & 0x7cL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.partStart
                        viewModelPartStart = viewModel.getPartStart();
                        // read viewModel.data
                        viewModelData1 = viewModel.getData();
                        // read viewModel.partSize
                        viewModelPartSize = viewModel.getPartSize();
                    }
                    updateRegistration(2, viewModelPartStart);
                    updateRegistration(3, viewModelData1);
                    updateRegistration(4, viewModelPartSize);


                    // A missing observable leaves its int at 0, so a null view model passes a null
                    // list with start 0 and size 0.
                    if (viewModelPartStart != null) {
                        // read viewModel.partStart.get()
                        viewModelPartStartInt0 = viewModelPartStart.get();
                    }
                    if (viewModelPartSize != null) {
                        // read viewModel.partSize.get()
                        viewModelPartSizeInt0 = viewModelPartSize.get();
                    }
            }
        }
        // Listeners are attached only on a full refresh, because they look up mViewModel at click
        // time and need no update when the model changes.
        if ((dirtyFlags & 0x40L) != 0) {

            this.bell.setOnClickListener(mCallback13);
            this.retry.setOnClickListener(mCallback14);
        }
        if ((dirtyFlags & 0x62L) != 0) {

            co.drasalix.gallara.util.BindingUtils.setCircledImageUrl(this.profilePic, viewModelProfilePicGet);
        }
        if ((dirtyFlags & 0x7cL) != 0) {

            co.drasalix.gallara.util.BindingUtils.setShimmerItems(this.recyclerView, viewModelData1, viewModelPartStartInt0, viewModelPartSizeInt0);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, viewModelProfileNameGet);
        }
    }
    // callback impls
    private final android.view.View.OnClickListener mCallback13;
    private final android.view.View.OnClickListener mCallback14;

    /**
     * Source id 1 comes from the bell and calls notificationCenter, and 2 comes from retry and
     * calls loading. A click while the view model is null does nothing, as does any other id.
     */
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        co.drasalix.gallara.feature.home.HomePageViewModel viewModel = mViewModel;



        switch(sourceId) {
            case 1: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.notificationCenter();
                }
                break;
            }
            case 2: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.loading();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
