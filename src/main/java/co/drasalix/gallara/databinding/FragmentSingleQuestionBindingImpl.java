/*
 * Concrete binding that keeps the single-question views in step with a SingleQuestionViewModel.
 * Setting the model, or a change to any of its three observables (question, isLoading,
 * imageFullSize), ORs a bit into mDirtyFlags under a lock and requests a rebind. executeBindings
 * later takes and clears those bits in one step and refreshes only the views whose inputs changed.
 * The question's description, subject, curriculum, author, time and picture fill the text and
 * image views. isLoading swaps the scrolling content for a progress bar, and a click on the
 * picture is passed to the model's onImageClick.
 */
package co.drasalix.gallara.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import co.drasalix.gallara.BR;
import co.drasalix.gallara.R;
import co.drasalix.gallara.generated.callback.OnClickListener;
import co.drasalix.gallara.util.BindingUtils;
import co.drasalix.gallara.util.UIUtils;
import co.drasalix.gallara.viewmodel.SingleQuestionViewModel;
import co.gallara.datamodel.model.account.User;
import co.gallara.datamodel.model.question.Curriculum;
import co.gallara.datamodel.model.question.chat.Question;
import co.gallara.datamodel.model.question.subject.Subject;

public class FragmentSingleQuestionBindingImpl extends FragmentSingleQuestionBinding implements OnClickListener.Listener {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // R.id.container is the only view mapped by id, into slot 10 of the 11-slot array built in the
    // constructor; the other slots hold the views this binding updates.
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.container, 10);
  }
  @NonNull
  private final NestedScrollView mboundView1;
  @NonNull
  private final ProgressBar mboundView9;
  /**
   * Click callback with id 1 that routes picture clicks into _internalCallbackOnClick. It is
   * created once and attached only during a full rebind.
   */
  @Nullable
  private final View.OnClickListener mCallback76;
  /**
   * Bits of pending work, guarded by synchronized(this): 0x1 question changed, 0x2 isLoading
   * changed, 0x4 model replaced, 0x8 imageFullSize changed, 0x10 everything. The all-ones start
   * value is overwritten by invalidateAll in the constructor.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;

  public FragmentSingleQuestionBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }
  private FragmentSingleQuestionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // 4 is the number of observables this binding can listen to, matching localFieldId cases 0 to
    // 3 in onFieldChange.
    super(bindingComponent, root, 4
        , (ConstraintLayout) bindings[10]
        , (TextView) bindings[5]
        , (TextView) bindings[2]
        , (ImageView) bindings[4]
        , (ConstraintLayout) bindings[0]
        , (ImageView) bindings[6]
        , (TextView) bindings[7]
        , (TextView) bindings[3]
        , (TextView) bindings[8]
        );
    // Each bound view's tag is reset to null once the view has been mapped into its field.
    this.content.setTag(null);
    this.curriculum.setTag(null);
    this.image.setTag(null);
    this.mboundView1 = (NestedScrollView) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView9 = (ProgressBar) bindings[9];
    this.mboundView9.setTag(null);
    this.relativeLayout.setTag(null);
    this.studentImage.setTag(null);
    this.studentName.setTag(null);
    this.subject.setTag(null);
    this.time.setTag(null);
    setRootTag(root);
    mCallback76 = new OnClickListener(this, 1);
    // Queues a first complete bind, so every view gets its default state before any model is set.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x10 is part of every mask tested in executeBindings, so the next pass recomputes and
        // reapplies every view, including the click listener.
        mDirtyFlags = 0x10L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // True from the moment a change is recorded until executeBindings clears the flags.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // viewModel is the only variable handled here. Any other id returns false, so the caller can
    // tell that the variable was not applied.
    if (BR.viewModel == variableId) {
      setViewModel((SingleQuestionViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable SingleQuestionViewModel ViewModel) {
    // Registers the model itself as local field 2, so its whole-object notifications mark 0x4.
    // Registering a different model drops the listener on the previous one.
    updateRegistration(2, ViewModel);
    this.mViewModel = ViewModel;
    synchronized(this) {
      // 0x4 is inside the masks 0x15, 0x16 and 0x1d, so a new model refreshes every derived view.
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId is the slot given to updateRegistration: 0 question, 1 isLoading, 2 the model,
    // 3 imageFullSize.
    switch (localFieldId) {
      case 0 :
        return onChangeViewModelQuestion((ObservableField<Question>) object, fieldId);
      case 1 :
        return onChangeViewModelIsLoading((ObservableBoolean) object, fieldId);
      case 2 :
        return onChangeViewModel((SingleQuestionViewModel) object, fieldId);
      case 3 :
        return onChangeViewModelImageFullSize((ObservableBoolean) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModelQuestion(ObservableField<Question> ViewModelQuestion, int fieldId) {
    // Only a whole-object notification (BR._all, which ObservableField.set sends) marks the
    // question dirty. A notification for a single property id is ignored and returns false.
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelIsLoading(ObservableBoolean ViewModelIsLoading, int fieldId) {
    // Same rule as for the question: only BR._all sets the isLoading bit 0x2.
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModel(SingleQuestionViewModel ViewModel, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelImageFullSize(ObservableBoolean ViewModelImageFullSize, int fieldId) {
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
    // Flags are copied and cleared in one locked step. A change that arrives while the views are
    // being updated sets fresh bits and triggers another pass instead of being lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    SingleQuestionViewModel ViewModel = mViewModel;
    ObservableField<Question> ViewModelQuestion = null;
    ObservableBoolean ViewModelImageFullSize = null;
    ObservableBoolean ViewModelIsLoading = null;
    Question ViewModelQuestionGet = null;
    Subject ViewModelQuestionGetSubject = null;
    Curriculum viewModelQuestionGetCurriculum = null;
    User viewModelQuestionGetAskedBy = null;
    String ViewModelQuestionGetUpdatedAt = null;
    String ViewModelQuestionGetDescription = null;
    String ViewModelQuestionGetPictureUrl = null;
    String ViewModelQuestionGetSubjectGetDescription = null;
    String ViewModelQuestionGetCurriculumGetName = null;
    String viewModelQuestionGetAskedByGetProfilePicUrl = null;
    String viewModelQuestionGetAskedByGetUsername = null;
    String UIUtilsGetTimeDifferenceFromNow = null;
    boolean ViewModelImageFullSizeValue = false;
    boolean ViewModelIsLoadingValue = false;
    boolean viewModelQuestionGetDescriptionEmpty = false;
    boolean viewModelQuestionGetPictureUrlEmpty = false;
    int contentVisibility = 0;
    int imageVisibility = 0;
    int viewModelIsLoadingViewGONEViewVISIBLE = 0;
    int ViewModelIsLoadingViewVISIBLEViewGONE = 0;

    // Masks by input: 0x15 (question, model, full) drives the texts and visibilities, 0x16
    // (isLoading, model, full) drives the loading swap, and 0x1d adds 0x8 to 0x15 for the picture
    // load. For example, when only isLoading changes the flags are 0x2, so only the 0x16 branch
    // runs and the question views are left alone.
    if ((dirtyFlags & 0x1fL) != 0) {

        if ((dirtyFlags & 0x1dL) != 0) {
                // With a null model every derived value stays at its default: texts are null and
                // flags false. Further down, the description and picture then count as empty, so
                // their views are set to GONE.
                if (ViewModel != null) {
                    // read ViewModel.question
                    ViewModelQuestion = ViewModel.question;
                    // read ViewModel.imageFullSize
                    ViewModelImageFullSize = ViewModel.imageFullSize;
                }
            // Registering again on each pass follows the model's current observable instances;
            // passing null unregisters the slot.
            updateRegistration(0, ViewModelQuestion);
            updateRegistration(3, ViewModelImageFullSize);

                if (ViewModelQuestion != null) {
                    // read ViewModel.question.get()
                    ViewModelQuestionGet = ViewModelQuestion.get();
                }
                if (ViewModelImageFullSize != null) {
                    // read ViewModel.imageFullSize.get()
                    ViewModelImageFullSizeValue = ViewModelImageFullSize.get();
                }

                if ((dirtyFlags & 0x15L) != 0) {

                        // Every getter in the chain is null-guarded, so a missing question,
                        // subject, curriculum or author yields null values instead of an
                        // exception.
                        if (ViewModelQuestionGet != null) {
                            // read ViewModel.question.get().UpdatedAt
                            ViewModelQuestionGetUpdatedAt = ViewModelQuestionGet.getUpdatedAt();
                            // read ViewModel.question.get().Description
                            ViewModelQuestionGetDescription = ViewModelQuestionGet.getDescription();
                            // read ViewModel.question.get().Subject
                            ViewModelQuestionGetSubject = ViewModelQuestionGet.getSubject();
                            // read ViewModel.question.get().Curriculum
                            viewModelQuestionGetCurriculum = ViewModelQuestionGet.getCurriculum();
                            // read ViewModel.question.get().AskedBy
                            viewModelQuestionGetAskedBy = ViewModelQuestionGet.getAskedBy();
                        }

                        // read UIUtils.getTimeDifferenceFromNow(ViewModel.question.get().UpdatedAt)
                        UIUtilsGetTimeDifferenceFromNow = UIUtils.getTimeDifferenceFromNow(ViewModelQuestionGetUpdatedAt);
                        // read TextUtils.isEmpty(ViewModel.question.get().Description)
                        viewModelQuestionGetDescriptionEmpty = TextUtils.isEmpty(ViewModelQuestionGetDescription);
                    if((dirtyFlags & 0x15L) != 0) {
                        if(viewModelQuestionGetDescriptionEmpty) {
                                dirtyFlags |= 0x40L;
                        }
                        else {
                                dirtyFlags |= 0x20L;
                        }
                    }
                        // read ViewModel.question.get().Subject.Description
                        ViewModelQuestionGetSubjectGetDescription = ViewModelQuestionGetSubject != null ? ViewModelQuestionGetSubject.getDescription() : null;

                        // read ViewModel.question.get().Curriculum.Name
                        ViewModelQuestionGetCurriculumGetName = viewModelQuestionGetCurriculum != null ? viewModelQuestionGetCurriculum.getName() : null;

                        if ((viewModelQuestionGetAskedBy) != null) {
                            // read ViewModel.question.get().AskedBy.ProfilePicUrl
                            viewModelQuestionGetAskedByGetProfilePicUrl = viewModelQuestionGetAskedBy.getProfilePicUrl();
                            // read ViewModel.question.get().AskedBy.Username
                            viewModelQuestionGetAskedByGetUsername = viewModelQuestionGetAskedBy.getUsername();
                        }

                    // read TextUtils.isEmpty(ViewModel.question.get().Description) ? View.GONE : View.VISIBLE
                    contentVisibility = ((viewModelQuestionGetDescriptionEmpty) ? (View.GONE) : (View.VISIBLE));
                }
                // The picture URL is read under the wider 0x1d mask because the image load below
                // also reruns when only imageFullSize changes.
                if (ViewModelQuestionGet != null) {
                    // read ViewModel.question.get().PictureUrl
                    ViewModelQuestionGetPictureUrl = ViewModelQuestionGet.getPictureUrl();
                }

                // Example: a null or empty PictureUrl gives imageVisibility GONE, and a non-empty
                // one gives VISIBLE.
                if ((dirtyFlags & 0x15L) != 0) {

                        // read TextUtils.isEmpty(ViewModel.question.get().PictureUrl)
                        viewModelQuestionGetPictureUrlEmpty = TextUtils.isEmpty(ViewModelQuestionGetPictureUrl);
                    if((dirtyFlags & 0x15L) != 0) {
                        if(viewModelQuestionGetPictureUrlEmpty) {
                                dirtyFlags |= 0x100L;
                        }
                        else {
                                dirtyFlags |= 0x80L;
                        }
                    }

                    // read TextUtils.isEmpty(ViewModel.question.get().PictureUrl) ? View.GONE : View.VISIBLE
                    imageVisibility = ((viewModelQuestionGetPictureUrlEmpty) ? (View.GONE) : (View.VISIBLE));
                }
        }

        if ((dirtyFlags & 0x16L) != 0) {

                if (ViewModel != null) {
                    // read ViewModel.isLoading
                    ViewModelIsLoading = ViewModel.isLoading;
                }
            updateRegistration(1, ViewModelIsLoading);

                // A null model or observable leaves the value false, which shows the content and
                // hides the progress bar.
                if (ViewModelIsLoading != null) {
                    // read ViewModel.isLoading.get()
                    ViewModelIsLoadingValue = ViewModelIsLoading.get();
                }
            if((dirtyFlags & 0x16L) != 0) {
                if(ViewModelIsLoadingValue) {
                        dirtyFlags |= 0x400L;
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x200L;
                        dirtyFlags |= 0x800L;
                }
            }

                // read ViewModel.isLoading.get() ? View.VISIBLE : View.GONE
                ViewModelIsLoadingViewVISIBLEViewGONE = ((ViewModelIsLoadingValue) ? (View.VISIBLE) : (View.GONE));
                // read ViewModel.isLoading.get() ? View.GONE : View.VISIBLE
                viewModelIsLoadingViewGONEViewVISIBLE = ((ViewModelIsLoadingValue) ? (View.GONE) : (View.VISIBLE));
        }
    }
    // Texts, the author image and both visibilities are applied together whenever an input related
    // to the question changed; null values are passed through as they are.
    if ((dirtyFlags & 0x15L) != 0) {
            BindingUtils.setTextWithLink(this.content, ViewModelQuestionGetDescription);
            this.content.setVisibility(contentVisibility);
            TextViewBindingAdapter.setText(this.curriculum, ViewModelQuestionGetCurriculumGetName);
            this.image.setVisibility(imageVisibility);
            BindingUtils.setCircledImageUrl(this.studentImage, viewModelQuestionGetAskedByGetProfilePicUrl);
            TextViewBindingAdapter.setText(this.studentName, viewModelQuestionGetAskedByGetUsername);
            TextViewBindingAdapter.setText(this.subject, ViewModelQuestionGetSubjectGetDescription);
            TextViewBindingAdapter.setText(this.time, UIUtilsGetTimeDifferenceFromNow);
    }
    // The listener object never changes, so it is attached only on a full invalidation.
    if ((dirtyFlags & 0x10L) != 0) {
            this.image.setOnClickListener(mCallback76);
    }
    if ((dirtyFlags & 0x1dL) != 0) {
            // Reloads the picture with the current full-size flag. A change to imageFullSize alone
            // (bit 0x8) reaches only this call among the question views.
            BindingUtils.setImageUrl(this.image, ViewModelQuestionGetPictureUrl, ViewModelImageFullSizeValue);
    }
    if ((dirtyFlags & 0x16L) != 0) {
            // Example: isLoading true sets the NestedScrollView to GONE and the ProgressBar to
            // VISIBLE; false does the reverse, so only one of the two is visible.
            this.mboundView1.setVisibility(viewModelIsLoadingViewGONEViewVISIBLE);
            this.mboundView9.setVisibility(ViewModelIsLoadingViewVISIBLEViewGONE);
    }
  }

  /**
   * sourceId is not checked because this binding creates only one callback. The model is read once
   * into a local, so it cannot become null between the check and the call, and a click while no
   * model is set does nothing.
   */
  @Override
  public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
    // localize variables for thread safety
    SingleQuestionViewModel ViewModel = mViewModel;
    boolean viewModelJavaLangObjectNull = false;

    viewModelJavaLangObjectNull = (ViewModel) != (null);
    if (viewModelJavaLangObjectNull) {
        ViewModel.onImageClick(callbackArg_0);
    }
  }

}
