/*
 * Binds a QuizLannoZaViewModel to the quiz screen. The view model's studyGuides list feeds the
 * card stack through BindingUtils.setCardStackDataSource, and its isDataReady flag shows a
 * progress bar until the data is ready. Listeners are registered on both observables, so a later
 * list or flag change marks its own dirty bit via onFieldChange. Only the views that depend on the
 * changed value are then rebound. mDirtyFlags is shared by setters, change callbacks and
 * executeBindings, and is accessed under the instance lock.
 */
package co.drasalix.gallara.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import co.drasalix.gallara.BR;
import co.drasalix.gallara.R;

public class ActivityQuizLannoZaBindingImpl extends ActivityQuizLannoZaBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Only the close button is found by id, in slot 3. Slots 0 to 2 hold the root layout, the
    // progress bar and the card stack.
    sViewsWithIds.put(R.id.close, 3);
  }
  // views
  @NonNull
  private final android.widget.RelativeLayout mboundView0;
  @NonNull
  private final android.widget.ProgressBar mboundView1;

  public ActivityQuizLannoZaBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private ActivityQuizLannoZaBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Passes 2 as the local field count, giving registration slot 0 to studyGuides and slot 1 to
    // isDataReady.
    super(bindingComponent, root, 2
        , (com.wenchao.cardstack.CardStack) bindings[2]
        , (android.widget.ImageView) bindings[3]
        );
    this.cardStack.setTag(null);
    this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (android.widget.ProgressBar) bindings[1];
    this.mboundView1.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Replaces pending bits with the invalidate-all bit 0x8. That bit lies inside both the 0xd
        // and 0xe masks, so every view is rebound.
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
    if (BR.viewModel == variableId) {
      setViewModel((co.drasalix.gallara.feature.garvanix.phase1.lannoza.QuizLannoZaViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setViewModel(@Nullable co.drasalix.gallara.feature.garvanix.phase1.lannoza.QuizLannoZaViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      // A new view model sets bit 0x4, which is also in both masks, because both the list and the
      // flag must be re-read from it.
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        // Dispatches by registration slot. The casts rely on slots 0 and 1 being registered with
        // exactly these types in executeBindings.
        return onChangeViewModelStudyGuides((androidx.databinding.ObservableArrayList<co.gallara.datamodel.model.garvanix.LannoZa>) object, fieldId);
      case 1 :
        return onChangeViewModelIsDataReady((androidx.databinding.ObservableBoolean) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModelStudyGuides(androidx.databinding.ObservableArrayList<co.gallara.datamodel.model.garvanix.LannoZa> ViewModelStudyGuides, int fieldId) {
    // Only whole-object notifications mark the list dirty; any other fieldId returns false and
    // causes no rebind.
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelIsDataReady(androidx.databinding.ObservableBoolean ViewModelIsDataReady, int fieldId) {
    // Follows the same rule for the flag: a BR._all notification sets bit 0x2 and asks for a
    // rebind.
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
      // Snapshots and clears the flags under the lock, so a change arriving mid-pass schedules
      // another pass rather than being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    androidx.databinding.ObservableArrayList<co.gallara.datamodel.model.garvanix.LannoZa> viewModelStudyGuides = null;
    boolean viewModelIsDataReadyGet = false;
    androidx.databinding.ObservableBoolean viewModelIsDataReady = null;
    boolean viewModelIsDataReadyGetBoolean0x0;
    co.drasalix.gallara.feature.garvanix.phase1.lannoza.QuizLannoZaViewModel viewModel = mViewModel;
    int viewModelIsDataReadyGetBooleanInt1FlagInt8Int0 = 0;

    if ((dirtyFlags & 0xfL) != 0) {


        // 0xd means the list changed, the view model changed, or everything was invalidated. A
        // flag-only change (0x2) skips re-reading the list.
        if ((dirtyFlags & 0xdL) != 0) {

                if (viewModel != null) {
                    // read viewModel.studyGuides
                    viewModelStudyGuides = viewModel.getStudyGuides();
                }
                // Moves the listener to the current list, or drops it when the list is null, so
                // changes on an older list no longer reach this binding.
                updateRegistration(0, viewModelStudyGuides);
        }
        // 0xe covers a flag change, a new view model or invalidate-all; a list-only change (0x1)
        // leaves the flag and progress bar alone.
        if ((dirtyFlags & 0xeL) != 0) {

                if (viewModel != null) {
                    // read viewModel.isDataReady
                    viewModelIsDataReady = viewModel.isDataReady();
                }
                updateRegistration(1, viewModelIsDataReady);


                // With no view model or no flag, get is skipped and the value stays false, so the
                // progress bar shows. For example, a ready flag of true gives GONE and false gives
                // VISIBLE.
                if (viewModelIsDataReady != null) {
                    // read viewModel.isDataReady.get()
                    viewModelIsDataReadyGet = viewModelIsDataReady.get();
                }


                // read !viewModel.isDataReady.get()
                viewModelIsDataReadyGetBoolean0x0 = !viewModelIsDataReadyGet;
            if((dirtyFlags & 0xeL) != 0) {
                if(viewModelIsDataReadyGet) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }


                // read !viewModel.isDataReady.get() ? View.VISIBLE : View.GONE
                viewModelIsDataReadyGetBooleanInt1FlagInt8Int0 = ((viewModelIsDataReadyGetBoolean0x0) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
    }
    if ((dirtyFlags & 0xdL) != 0) {

        // Receives null when the view model or its list is missing, and runs only when a bit in
        // 0xd was dirty.
        co.drasalix.gallara.util.BindingUtils.setCardStackDataSource(this.cardStack, viewModelStudyGuides);
    }
    if ((dirtyFlags & 0xeL) != 0) {

        // mboundView1 is the progress bar, updated only when a bit in 0xe was dirty.
        this.mboundView1.setVisibility(viewModelIsDataReadyGetBooleanInt1FlagInt8Int0);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
        flag 0 (0x1L): viewModel.studyGuides
        flag 1 (0x2L): viewModel.isDataReady
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
        flag 4 (0x10L): viewModel.isDataReady.get() ? View.GONE : View.VISIBLE
        flag 5 (0x20L): viewModel.isDataReady.get() ? View.GONE : View.VISIBLE
    flag mapping end*/
}
