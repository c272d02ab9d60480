/*
 * Binds a LearningContentViewModel to the study-guide views and refreshes only the views whose
 * source values changed. It observes five of the model's observable values, and each change sets
 * one bit in mDirtyFlags and schedules a rebind. executeBindings takes and clears those bits under
 * the lock, reads the affected values, re-registers observers and then applies visibility, text
 * and data sources. Replacing the model or calling invalidateAll sets a bit that every check
 * includes, so everything is re-read. A click on the error view goes through mCallback24 to
 * _internalCallbackOnClick, which calls start() on the model.
 */
package co.drasalix.gallara.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import co.drasalix.gallara.BR;
import co.drasalix.gallara.R;

public class FragmentLannoZaBindingImpl extends FragmentLannoZaBinding implements co.drasalix.gallara.generated.callback.OnClickListener.Listener {

    /**
     * No included layouts, so mapBindings has no nested bindings to create.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Gives slots 8 to 12 of the 13-entry bindings array to views found by id; slots 0 to 7
        // are the views mapBindings finds by their tags, which the constructor clears.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.shadow, 8);
        sViewsWithIds.put(R.id.drawer_handle, 9);
        sViewsWithIds.put(R.id.bottom_sheet_title_bar, 10);
        sViewsWithIds.put(R.id.arrow_up, 11);
        sViewsWithIds.put(R.id.divider, 12);
    }
    // views
    @NonNull
    private final android.widget.ProgressBar mboundView1;
    /**
     * Its visibility follows isStudyGuidesError, and a click on it calls start() on the model.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView4;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback24;

    public FragmentLannoZaBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root's view tree and returns the 13 views at the slots described
        // above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private FragmentLannoZaBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 5 is the number of observer slots, 0 to 4, used by updateRegistration and onFieldChange.
        super(bindingComponent, root, 5
            , (android.widget.ImageView) bindings[11]
            , (android.widget.LinearLayout) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (android.widget.TextView) bindings[2]
            , (com.wenchao.cardstack.CardStack) bindings[3]
            , (android.view.View) bindings[12]
            , (android.view.View) bindings[9]
            , (android.widget.TextView) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (android.view.View) bindings[8]
            );
        // Clears the tags mapBindings used to locate these views.
        this.bottomSheet.setTag(null);
        this.cardPage.setTag(null);
        this.cardStack.setTag(null);
        this.drawerTitle.setTag(null);
        this.mboundView1 = (android.widget.ProgressBar) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView4 = (android.widget.LinearLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.recyclerView.setTag(null);
        this.rootLayout.setTag(null);
        // Stores this binding on the root view so a later lookup from that view returns it.
        setRootTag(root);
        // listeners
        mCallback24 = new co.drasalix.gallara.generated.callback.OnClickListener(this, 1);
        // Schedules the first full pass; without it the views keep their layout defaults until
        // some value changes.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 is the full-refresh bit, and every mask tested in executeBindings includes
                // it, so assigning it alone still refreshes all views and attaches the click
                // listener.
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.viewModel is accepted; any other id returns false. A value of the wrong type
        // makes the cast throw ClassCastException.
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
            // 0x20 is part of every per-value mask (0x61 through 0x70), so a new model makes every
            // value be read again and re-registered.
            mDirtyFlags |= 0x20L;
        }
        // Lets anything observing this binding's viewModel property hear about the swap.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration: 0 is the guide list, 1 the
        // data-ready flag, 2 the card page text, 3 the error flag and 4 the drawer title.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelStudyGuides((androidx.databinding.ObservableArrayList<co.gallara.datamodel.model.garvanix.LannoZa>) object, fieldId);
            case 1 :
                return onChangeViewModelIsStudyGuidesDataReady((androidx.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeViewModelCardPageText((co.drasalix.gallara.architecture.ObservableFieldEx<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelIsStudyGuidesError((androidx.databinding.ObservableBoolean) object, fieldId);
            case 4 :
                return onChangeViewModelDrawerTitleText((co.drasalix.gallara.architecture.ObservableFieldEx<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * Every handler here follows one pattern: it sets its bit only for BR._all, which is the id
     * reported for a whole-value change. It then returns true so that a rebind follows; any other
     * field id is ignored. The bits are 0x1 for the list here, then 0x2, 0x4, 0x8 and 0x10 for the
     * handlers below.
     */
    private boolean onChangeViewModelStudyGuides(androidx.databinding.ObservableArrayList<co.gallara.datamodel.model.garvanix.LannoZa> ViewModelStudyGuides, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsStudyGuidesDataReady(androidx.databinding.ObservableBoolean ViewModelIsStudyGuidesDataReady, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCardPageText(co.drasalix.gallara.architecture.ObservableFieldEx<java.lang.String> ViewModelCardPageText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsStudyGuidesError(androidx.databinding.ObservableBoolean ViewModelIsStudyGuidesError, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDrawerTitleText(co.drasalix.gallara.architecture.ObservableFieldEx<java.lang.String> ViewModelDrawerTitleText, int fieldId) {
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
        // The snapshot is taken and cleared under the lock, so a change that arrives during this
        // pass sets new bits and gets its own pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults are used when the model or a value is null. false shows the progress bar
        // and hides the sheet and page text, and null text or a null list is passed on as is.
        int viewModelIsStudyGuidesDataReadyViewVISIBLEViewGONE = 0;
        androidx.databinding.ObservableArrayList<co.gallara.datamodel.model.garvanix.LannoZa> viewModelStudyGuides = null;
        int viewModelIsStudyGuidesErrorViewVISIBLEViewGONE = 0;
        androidx.databinding.ObservableBoolean viewModelIsStudyGuidesError = null;
        java.lang.String viewModelDrawerTitleTextGet = null;
        java.lang.String viewModelCardPageTextGet = null;
        int viewModelIsStudyGuidesDataReadyViewGONEViewVISIBLE = 0;
        // Read once so the whole pass uses one model even if setViewModel runs meanwhile.
        co.drasalix.gallara.feature.garvanix.phase1.learningcontent.LearningContentViewModel viewModel = mViewModel;
        int viewModelIsStudyGuidesDataReadyViewVISIBLEViewINVISIBLE = 0;
        androidx.databinding.ObservableBoolean viewModelIsStudyGuidesDataReady = null;
        co.drasalix.gallara.architecture.ObservableFieldEx<java.lang.String> viewModelDrawerTitleText = null;
        co.drasalix.gallara.architecture.ObservableFieldEx<java.lang.String> viewModelCardPageText = null;

        // 0x7f covers bits 0x1 through 0x40; if none of them is set, nothing is read.
        if ((dirtyFlags & 0x7fL) != 0) {


            // 0x61 is 0x40 (full refresh), 0x20 (model replaced) and 0x1 (list changed); the masks
            // below differ only in the last bit.
            if ((dirtyFlags & 0x61L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.studyGuides
                        viewModelStudyGuides = viewModel.getStudyGuides();
                    }
                // Points slot 0 at the current list, replacing whatever list it observed before,
                // so later changes to it reach onFieldChange.
                updateRegistration(0, viewModelStudyGuides);
            }
            if ((dirtyFlags & 0x62L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.isStudyGuidesDataReady
                            viewModelIsStudyGuidesDataReady = viewModel.isStudyGuidesDataReady();
                        }
                updateRegistration(1, viewModelIsStudyGuidesDataReady);


                        // read viewModel.isStudyGuidesDataReady.get()
                        boolean viewModelIsStudyGuidesDataReadyGet = false;
                        if (viewModelIsStudyGuidesDataReady != null) {
                            viewModelIsStudyGuidesDataReadyGet = viewModelIsStudyGuidesDataReady.get();
                        }
                    if((dirtyFlags & 0x62L) != 0) {
                        if(viewModelIsStudyGuidesDataReadyGet) {
                                dirtyFlags |= 0x400L;
                                dirtyFlags |= 0x1000L;
                                    dirtyFlags |= 0x4000L;
                        }
                        else {
                                dirtyFlags |= 0x200L;
                                dirtyFlags |= 0x800L;
                                    dirtyFlags |= 0x2000L;
                        }
                    }


                        // read viewModel.isStudyGuidesDataReady.get() ? View.VISIBLE : View.INVISIBLE
                        viewModelIsStudyGuidesDataReadyViewVISIBLEViewINVISIBLE = ((viewModelIsStudyGuidesDataReadyGet) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
                        // read viewModel.isStudyGuidesDataReady.get() ? View.GONE : View.VISIBLE
                        viewModelIsStudyGuidesDataReadyViewGONEViewVISIBLE = ((viewModelIsStudyGuidesDataReadyGet) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                        // read viewModel.isStudyGuidesDataReady.get() ? View.VISIBLE : View.GONE
                        viewModelIsStudyGuidesDataReadyViewVISIBLEViewGONE = ((viewModelIsStudyGuidesDataReadyGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }
            if ((dirtyFlags & 0x64L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.cardPageText
                            viewModelCardPageText = viewModel.getCardPageText();
                        }
                // Same re-registration as for the list, in slot 2; the text stays null if the
                // model or the field is null.
                updateRegistration(2, viewModelCardPageText);


                        if (viewModelCardPageText != null) {
                            // read viewModel.cardPageText.get()
                            viewModelCardPageTextGet = viewModelCardPageText.get();
                        }
            }
            if ((dirtyFlags & 0x68L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.isStudyGuidesError
                            viewModelIsStudyGuidesError = viewModel.isStudyGuidesError();
                        }
                // Slot 3; a missing model or flag counts as false, so the error view is GONE.
                updateRegistration(3, viewModelIsStudyGuidesError);


                        // read viewModel.isStudyGuidesError.get()
                        boolean viewModelIsStudyGuidesErrorGet = false;
                        if (viewModelIsStudyGuidesError != null) {
                            viewModelIsStudyGuidesErrorGet = viewModelIsStudyGuidesError.get();
                        }
                    if((dirtyFlags & 0x68L) != 0) {
                        if(viewModelIsStudyGuidesErrorGet) {
                                dirtyFlags |= 0x100L;
                        }
                        else {
                                dirtyFlags |= 0x80L;
                        }
                    }


                        // read viewModel.isStudyGuidesError.get() ? View.VISIBLE : View.GONE
                        viewModelIsStudyGuidesErrorViewVISIBLEViewGONE = ((viewModelIsStudyGuidesErrorGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }
            if ((dirtyFlags & 0x70L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.drawerTitleText
                            viewModelDrawerTitleText = viewModel.getDrawerTitleText();
                        }
                // Slot 4, read like the card page text.
                updateRegistration(4, viewModelDrawerTitleText);


                        if (viewModelDrawerTitleText != null) {
                            // read viewModel.drawerTitleText.get()
                            viewModelDrawerTitleTextGet = viewModelDrawerTitleText.get();
                        }
            }
        }
        // Views are written only after every read, and only for the values whose bits are set.
        if ((dirtyFlags & 0x62L) != 0) {

            this.bottomSheet.setVisibility(viewModelIsStudyGuidesDataReadyViewVISIBLEViewINVISIBLE);
            this.cardPage.setVisibility(viewModelIsStudyGuidesDataReadyViewVISIBLEViewGONE);
            this.mboundView1.setVisibility(viewModelIsStudyGuidesDataReadyViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x64L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.cardPage, viewModelCardPageTextGet);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            // The card stack and the recycler view receive the same list object, or null when
            // there is no model.
            co.drasalix.gallara.util.BindingUtils.setCardStackDataSource(this.cardStack, viewModelStudyGuides);
            co.drasalix.gallara.util.BindingUtils.setDataSource(this.recyclerView, viewModelStudyGuides);
        }
        if ((dirtyFlags & 0x70L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.drawerTitle, viewModelDrawerTitleTextGet);
        }
        if ((dirtyFlags & 0x68L) != 0) {

            this.mboundView4.setVisibility(viewModelIsStudyGuidesErrorViewVISIBLEViewGONE);
        }
        // 0x40 is set only by invalidateAll, so the listener is attached on full passes and not on
        // each value change.
        if ((dirtyFlags & 0x40L) != 0) {

            this.mboundView4.setOnClickListener(mCallback24);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        co.drasalix.gallara.feature.garvanix.phase1.learningcontent.LearningContentViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // Uses the local copy, so a click with no model does nothing. sourceId is not checked
        // because this binding has only one callback.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




            viewModel.start();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
