/*
 * Keeps the fragment_academy RecyclerView in step with the view model's academy channel. Setting
 * the view model, or a whole-value change of the observed academyChannel field, ORs a bit into
 * mDirtyFlags and requests a rebind. executeBindings then snapshots and clears the flags, reads
 * viewModel.getAcademyChannel().get() and hands that value, possibly null, to
 * BindingUtils.setChannelId.
 */
package co.drasalix.gallara.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import co.drasalix.gallara.BR;

public class FragmentAcademyBindingImpl extends FragmentAcademyBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentAcademyBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects two views with no includes or extra ids: index 0 is the root
        // ConstraintLayout and index 1 is the RecyclerView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private FragmentAcademyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Reserves one local field slot, for the academyChannel observable that executeBindings
        // registers.
        super(bindingComponent, root, 1
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.recyclerView.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first pass binds the channel even before a view model is
        // set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 has no source of its own; it exists only to make the 0x7 test in
                // executeBindings pass.
                mDirtyFlags = 0x4L;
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // An unknown variable id returns false, which tells the caller that this layout has no
        // such variable.
        if (BR.viewModel == variableId) {
            setViewModel((co.drasalix.gallara.feature.garvanix.phase1.learningcontent.LearningContentViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable co.drasalix.gallara.feature.garvanix.phase1.learningcontent.LearningContentViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the only registration, made by updateRegistration(0, ...) in
                // executeBindings.
                return onChangeViewModelAcademyChannel((androidx.databinding.ObservableField<co.gallara.datamodel.model.academy.AcademyChannel>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelAcademyChannel(androidx.databinding.ObservableField<co.gallara.datamodel.model.academy.AcademyChannel> ViewModelAcademyChannel, int fieldId) {
        // Only a change reported with BR._all counts; any other field id returns false and sets no
        // flag.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are read and zeroed under the lock, so a change that arrives during a pass
            // sets fresh bits and triggers another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        co.gallara.datamodel.model.academy.AcademyChannel viewModelAcademyChannelGet = null;
        androidx.databinding.ObservableField<co.gallara.datamodel.model.academy.AcademyChannel> viewModelAcademyChannel = null;
        co.drasalix.gallara.feature.garvanix.phase1.learningcontent.LearningContentViewModel viewModel = mViewModel;

        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.academyChannel
                    viewModelAcademyChannel = viewModel.getAcademyChannel();
                }
                // Registering on every pass moves the listener to the current view model's field;
                // a null value drops the listener in slot 0.
                updateRegistration(0, viewModelAcademyChannel);


                if (viewModelAcademyChannel != null) {
                    // read viewModel.academyChannel.get()
                    viewModelAcademyChannelGet = viewModelAcademyChannel.get();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Receives null when the view model, its field or the field's value is null.
            co.drasalix.gallara.util.BindingUtils.setChannelId(this.recyclerView, viewModelAcademyChannelGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.academyChannel
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
