/*
 * Implements the binding for activity_concept_check. It maps three views, observes the view
 * model's isLoading flag and conceptList, and on each rebind updates the progress bar's visibility
 * and the RecyclerView's data source. Bits in mDirtyFlags record what changed: 0x1 for isLoading,
 * 0x2 for conceptList, 0x4 for viewModel and 0x8 for a full invalidate. executeBindings re-reads
 * only the parts whose mask overlaps those bits. setViewModel and invalidateAll request a rebind
 * directly, and observable changes lead to a rebind when onFieldChange returns true.
 */
package co.drasalix.gallara.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import co.drasalix.gallara.BR;

public class ActivityIxroVioBindingImpl extends ActivityIxroVioBinding {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
  /**
   * With no id table, mapBindings locates all three views by their binding tags.
   */
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds = null;
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
  /**
   * Progress bar that is visible only while viewModel.isLoading holds true.
   */
  @NonNull
  private final android.widget.ProgressBar mboundView2;

  public ActivityIxroVioBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private ActivityIxroVioBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Two local field slots: slot 0 for the isLoading ObservableBoolean and slot 1 for the
    // conceptList ObservableArrayList. These match the cases in onFieldChange and the
    // updateRegistration calls.
    super(bindingComponent, root, 2
        , (androidx.recyclerview.widget.RecyclerView) bindings[1]
        );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView2 = (android.widget.ProgressBar) bindings[2];
    this.mboundView2.setTag(null);
    // Clears the tags of all three mapped views; setRootTag then records this binding on root.
    this.recyclerView.setTag(null);
    setRootTag(root);
    // Sets bit 0x8, so the first pass runs both the visibility branch and the list branch.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x8 lies in both masks, 0xd and 0xe, so a full invalidate refreshes the visibility and
        // the list together.
        mDirtyFlags = 0x8L;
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
    // Only BR.viewModel is accepted; any other id returns false, telling the caller that nothing
    // was set.
    if (BR.viewModel == variableId) {
      setViewModel((co.drasalix.gallara.feature.quiz.simpleui.ixrovio.IxroVioViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable co.drasalix.gallara.feature.quiz.simpleui.ixrovio.IxroVioViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      // 0x4 lies in both masks, so a new or null model makes the next pass re-read isLoading and
      // conceptList and re-register both observables.
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId is the slot that executeBindings passed to updateRegistration.
    switch (localFieldId) {
      case 0 :
        return onChangeViewModelIsLoading((androidx.databinding.ObservableBoolean) object, fieldId);
      case 1 :
        return onChangeViewModelConceptList((androidx.databinding.ObservableArrayList<co.drasalix.gallara.feature.quiz.simpleui.ixrovio.IxroVioUiModel>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModelIsLoading(androidx.databinding.ObservableBoolean ViewModelIsLoading, int fieldId) {
    // Only a notification carrying BR._all sets bit 0x1 and returns true. Any other field id is
    // ignored, and no rebind follows.
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelConceptList(androidx.databinding.ObservableArrayList<co.drasalix.gallara.feature.quiz.simpleui.ixrovio.IxroVioUiModel> ViewModelConceptList, int fieldId) {
    // Same rule for the list: only BR._all sets bit 0x2.
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Takes a snapshot of the flags and clears them under the lock, so changes arriving during
      // this pass schedule another one.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    int viewModelIsLoadingViewVISIBLEViewGONE = 0;
    androidx.databinding.ObservableBoolean viewModelIsLoading = null;
    co.drasalix.gallara.feature.quiz.simpleui.ixrovio.IxroVioViewModel viewModel = mViewModel;
    androidx.databinding.ObservableArrayList<co.drasalix.gallara.feature.quiz.simpleui.ixrovio.IxroVioUiModel> viewModelConceptList = null;
    // Stays false when the view model or its isLoading is null, which hides the progress bar.
    boolean viewModelIsLoadingGet = false;

    if ((dirtyFlags & 0xfL) != 0) {



        // 0xd is isLoading, viewModel and invalidate together. For example, if only isLoading
        // fires, dirtyFlags is 0x1: this branch runs, the 0xe branch is skipped, and only the
        // visibility changes.
        if ((dirtyFlags & 0xdL) != 0) {

                if (viewModel != null) {
                    // read viewModel.isLoading
                    viewModelIsLoading = viewModel.isLoading();
                }
                // Registering null, when there is no view model, drops the listener on any earlier
                // ObservableBoolean; a non-null value replaces it.
                updateRegistration(0, viewModelIsLoading);


                if (viewModelIsLoading != null) {
                    // read viewModel.isLoading.get()
                    viewModelIsLoadingGet = viewModelIsLoading.get();
                }
            // Bits 0x10 and 0x20 record, in the local copy only, which side of the ternary was
            // taken; nothing below reads them.
            if((dirtyFlags & 0xdL) != 0) {
                if(viewModelIsLoadingGet) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }

            // read viewModel.isLoading.get() ? View.VISIBLE : View.GONE
            viewModelIsLoadingViewVISIBLEViewGONE = ((viewModelIsLoadingGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // 0xe is conceptList, viewModel and invalidate together, so a change to isLoading alone
        // leaves the list untouched.
        if ((dirtyFlags & 0xeL) != 0) {

                if (viewModel != null) {
                    // read viewModel.conceptList
                    viewModelConceptList = viewModel.getConceptList();
                }
                // Slot 1 registration; a null list removes the earlier list listener.
                updateRegistration(1, viewModelConceptList);
        }
    }
    if ((dirtyFlags & 0xdL) != 0) {

        // Applies VISIBLE or GONE to the progress bar only when the isLoading mask matched.
        this.mboundView2.setVisibility(viewModelIsLoadingViewVISIBLEViewGONE);
    }
    if ((dirtyFlags & 0xeL) != 0) {

        // Receives null when there is no view model, so BindingUtils.setDataSource must handle a
        // null list.
        co.drasalix.gallara.util.BindingUtils.setDataSource(this.recyclerView, viewModelConceptList);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): viewModel.isLoading
      flag 1 (0x2L): viewModel.conceptList
      flag 2 (0x4L): viewModel
      flag 3 (0x8L): null
      flag 4 (0x10L): viewModel.isLoading.get() ? View.VISIBLE : View.GONE
      flag 5 (0x20L): viewModel.isLoading.get() ? View.VISIBLE : View.GONE
    flag mapping end*/
}
