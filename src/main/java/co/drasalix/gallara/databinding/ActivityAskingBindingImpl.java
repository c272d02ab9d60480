/*
 * Binds an AskingViewModel to this layout's views, keeping the text, visibility, clickability and
 * text state of the subject, curriculum, tutor, time and description rows, the photo preview and
 * the ask button in step with fourteen observable fields of the view model. Each observable change
 * reaches onFieldChange, which sets one bit in mDirtyFlags, while setViewModel sets 0x4000 and
 * invalidateAll sets 0x8000; all of these lead to a rebind request. executeBindings then takes and
 * clears the pending bits under the object lock, recomputes only the values whose masks overlap
 * those bits, re-registers every observable it reads, and pushes the results into the views. Three
 * click listeners built in the constructor pass through _internalCallbackOnClick to takePhoto,
 * imageClick and ask on whichever view model is set when the click happens.
 */
package co.drasalix.gallara.databinding;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.adapters.TextViewBindingAdapter;

import co.drasalix.gallara.BR;
import co.drasalix.gallara.R;
import co.drasalix.gallara.feature.qa.asking.AskingViewModel;
import co.drasalix.gallara.util.BindingUtils;
import co.drasalix.gallara.util.UiUtilsKt;
import co.gallara.datamodel.model.account.AlteRel;
import co.gallara.datamodel.model.classes.TimeSlot;
import co.gallara.datamodel.model.question.Curriculum;
import co.gallara.datamodel.model.question.chat.CannedQuestionDescription;
import co.gallara.datamodel.model.question.subject.Subject;

public class ActivityAskingBindingImpl extends ActivityAskingBinding implements co.drasalix.gallara.generated.callback.OnClickListener.Listener {

    /**
     * No included layouts are bound, so mapBindings receives null here.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views that are located by id rather than by binding expression, each mapped to its slot in
     * the bindings array; the constructor casts slots 18 to 24 from these entries, so a slot
     * number here must match the type cast there.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.app_bar, 18);
        sViewsWithIds.put(R.id.tool_bar, 19);
        sViewsWithIds.put(R.id.image_hint, 20);
        sViewsWithIds.put(R.id.hint_view, 21);
        sViewsWithIds.put(R.id.close, 22);
        sViewsWithIds.put(R.id.description_button, 23);
        sViewsWithIds.put(R.id.des_enter, 24);
    }
    // views
    @NonNull
    private final co.drasalix.gallara.feature.qa.asking.StateTextView mboundView12;
    /**
     * mboundView15 shows the time slot text and takes time visibility and text state; like the
     * other StateTextView fields it is kept only by this class and is not exposed through the base
     * binding.
     */
    @NonNull
    private final co.drasalix.gallara.feature.qa.asking.StateTextView mboundView15;
    /**
     * mboundView4 shows either the description or its placeholder, and receives text state 2 when
     * a description is present and 1 when it is absent.
     */
    @NonNull
    private final co.drasalix.gallara.feature.qa.asking.StateTextView mboundView4;
    /**
     * mboundView6 is fed from two sections: its text comes from the curriculum mask 0xd000, while
     * its visibility and text state come from the curriculum text state mask 0xc040.
     */
    @NonNull
    private final co.drasalix.gallara.feature.qa.asking.StateTextView mboundView6;
    /**
     * mboundView9 shows the subject description or the subject placeholder, with visibility and
     * text state taken from subjectTextState.
     */
    @NonNull
    private final co.drasalix.gallara.feature.qa.asking.StateTextView mboundView9;
    // callback functions
    @Nullable
    private final android.view.View.OnClickListener mCallback71;
    /**
     * mCallback71, mCallback72 and mCallback73 are created in the constructor with source ids 1, 2
     * and 3; _internalCallbackOnClick switches on those ids, so an id has to stay paired with the
     * view the listener is attached to.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback72;
    /**
     * Attached to askButton, so its id 3 leads to viewModel.ask().
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback73;
    // dirty flag
    private long mDirtyFlags = -1L;
    /**
     * Both words start with every bit set, but the constructor's invalidateAll replaces them,
     * leaving only 0x8000 in mDirtyFlags. Bits 0x1 to 0x2000 track the fourteen observable fields
     * and 0x4000 marks a new view model; higher bits are only ever set on the local copy inside
     * executeBindings.
     */
    private long mDirtyFlags_1 = -1L;

    /**
     * Entry point used with an inflated root view; it collects the views and passes them to the
     * private constructor.
     */
    public ActivityAskingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 25-slot array, indices 0 to 24, with the layout's views, and every
        // cast below depends on which slot each view lands in.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }
    /**
     * Hands the views to the base class, keeps the StateTextViews locally, creates the click
     * listeners and finally marks everything dirty.
     */
    private ActivityAskingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 14 is the number of observable local fields, matching ids 0 to 13 in onFieldChange.
        // The view arguments must follow the base constructor's parameter order, and each slot
        // must hold a view of the cast type, otherwise the cast throws ClassCastException.
        super(bindingComponent, root, 14
            , (com.google.android.material.appbar.AppBarLayout) bindings[18]
            , (co.drasalix.gallara.view.GallaraCommonButton) bindings[17]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.ImageView) bindings[24]
            , (android.view.View) bindings[23]
            , (android.widget.LinearLayout) bindings[1]
            , (android.view.View) bindings[5]
            , (android.widget.ImageView) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[21]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[20]
            , (android.widget.ImageView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.view.View) bindings[8]
            , (android.widget.ImageView) bindings[10]
            , (android.view.View) bindings[14]
            , (android.widget.ImageView) bindings[16]
            , (androidx.appcompat.widget.Toolbar) bindings[19]
            , (android.view.View) bindings[11]
            , (android.widget.ImageView) bindings[13]
            );
        // Clears the tag each bound view carried from the layout once the view has been captured
        // in a field.
        this.askButton.setTag(null);
        this.emptyImageView.setTag(null);
        this.gradeButton.setTag(null);
        this.gradeEnter.setTag(null);
        this.image.setTag(null);
        this.imageIcon.setTag(null);
        // Slot 12 holds the tutor text view, which receives the tutor name, the public-question
        // text or the tutor placeholder from executeBindings.
        this.mboundView12 = (co.drasalix.gallara.feature.qa.asking.StateTextView) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView15 = (co.drasalix.gallara.feature.qa.asking.StateTextView) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView4 = (co.drasalix.gallara.feature.qa.asking.StateTextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView6 = (co.drasalix.gallara.feature.qa.asking.StateTextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView9 = (co.drasalix.gallara.feature.qa.asking.StateTextView) bindings[9];
        this.mboundView9.setTag(null);
        this.rootView.setTag(null);
        this.subjectButton.setTag(null);
        this.subjectEnter.setTag(null);
        this.timeButton.setTag(null);
        this.timeEnter.setTag(null);
        this.tutorButton.setTag(null);
        this.tutorEnter.setTag(null);
        // Attaches this binding to the root view so the binding can later be looked up from that
        // view.
        setRootTag(root);
        // listeners
        mCallback71 = new co.drasalix.gallara.generated.callback.OnClickListener(this, 1);
        mCallback72 = new co.drasalix.gallara.generated.callback.OnClickListener(this, 2);
        mCallback73 = new co.drasalix.gallara.generated.callback.OnClickListener(this, 3);
        // Must come after the listeners are created, because the first executeBindings pass, which
        // carries 0x8000, is the only one that attaches them to the views.
        invalidateAll();
    }

    /**
     * Forces a full rebind: the pending bits are reset to just 0x8000 and a rebind is requested.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8000 alone is enough, because every section mask in executeBindings includes
                // it, for example 0xc084 = 0x8000 | 0x4000 | 0x80 | 0x4, so every value gets
                // recomputed.
                mDirtyFlags = 0x8000L;
                mDirtyFlags_1 = 0x0L;
        }
        requestRebind();
    }

    /**
     * Reports true while either dirty word holds any bit, for example right after construction
     * until the first executeBindings clears them; both checks run under the same lock that
     * writers use.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            if (mDirtyFlags_1 != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only BR.viewModel is accepted; any other id leaves the binding unchanged and returns false,
     * so the caller can tell that the variable does not belong to this layout.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((co.drasalix.gallara.feature.qa.asking.AskingViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the new view model and marks bit 0x4000, which is present in every section mask, so
     * all values are recomputed from the new model on the next pass.
     */
    @Override
    public void setViewModel(@Nullable co.drasalix.gallara.feature.qa.asking.AskingViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Only the flag update is locked; mViewModel is read later into a local variable by
            // executeBindings and by the click callbacks.
            mDirtyFlags |= 0x4000L;
        }
        // Notifies observers of this binding that the viewModel property changed, then asks for a
        // rebind.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    /**
     * Routes a change on local field id 0 to 13 to the handler for the matching observable; each
     * id is the same one passed to updateRegistration in executeBindings, so the two numberings
     * must agree.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelDescriptionPlaceholder((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelButtonText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelSubject((androidx.databinding.ObservableField<co.gallara.datamodel.model.question.subject.Subject>) object, fieldId);
            case 3 :
                return onChangeViewModelHasPhoto((androidx.databinding.ObservableBoolean) object, fieldId);
            case 4 :
                return onChangeViewModelTutor((androidx.databinding.ObservableField<co.gallara.datamodel.model.account.AlteRel>) object, fieldId);
            case 5 :
                return onChangeViewModelTutorTextState((androidx.databinding.ObservableInt) object, fieldId);
            case 6 :
                return onChangeViewModelCurriculumTextState((androidx.databinding.ObservableInt) object, fieldId);
            case 7 :
                return onChangeViewModelSubjectPlaceholder((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 8 :
                return onChangeViewModelDescription((androidx.databinding.ObservableField<co.gallara.datamodel.model.question.chat.CannedQuestionDescription>) object, fieldId);
            case 9 :
                return onChangeViewModelTimePlaceholder((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 10 :
                return onChangeViewModelTime((androidx.databinding.ObservableField<co.gallara.datamodel.model.classes.TimeSlot>) object, fieldId);
            case 11 :
                return onChangeViewModelTimeTextState((androidx.databinding.ObservableInt) object, fieldId);
            case 12 :
                return onChangeViewModelCurriculum((androidx.databinding.ObservableField<co.gallara.datamodel.model.question.Curriculum>) object, fieldId);
            case 13 :
                return onChangeViewModelSubjectTextState((androidx.databinding.ObservableInt) object, fieldId);
        }
        // An id outside 0 to 13 changes nothing and reports no need to rebind.
        return false;
    }
    /**
     * Each handler reacts only to BR._all, sets its own bit under the lock and returns true so a
     * rebind follows; any other field id returns false. Bit 0x1 feeds mask 0xc101, so a
     * placeholder change recomputes the description text but leaves the description text state,
     * mask 0xc100, untouched.
     */
    private boolean onChangeViewModelDescriptionPlaceholder(androidx.databinding.ObservableField<java.lang.String> ViewModelDescriptionPlaceholder, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2 is matched only by mask 0xc002, which recomputes the ask button text.
     */
    private boolean onChangeViewModelButtonText(androidx.databinding.ObservableField<java.lang.String> ViewModelButtonText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4 is in mask 0xc084, which recomputes whether a subject exists and then the subject
     * text.
     */
    private boolean onChangeViewModelSubject(androidx.databinding.ObservableField<co.gallara.datamodel.model.question.subject.Subject> ViewModelSubject, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x8 is in mask 0xc008, which swaps the visibility of image and emptyImageView.
     */
    private boolean onChangeViewModelHasPhoto(androidx.databinding.ObservableBoolean ViewModelHasPhoto, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x10 is in mask 0xc010, which recomputes the tutor text; the tutor's name is not
     * observed, so a name change shows only when this field fires.
     */
    private boolean onChangeViewModelTutor(androidx.databinding.ObservableField<co.gallara.datamodel.model.account.AlteRel> ViewModelTutor, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x20 drives mask 0xc020: tutor row visibility, clickability, arrow and text state.
     */
    private boolean onChangeViewModelTutorTextState(androidx.databinding.ObservableInt ViewModelTutorTextState, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x40 drives mask 0xc040: grade button, its arrow and mboundView6's visibility and text
     * state.
     */
    private boolean onChangeViewModelCurriculumTextState(androidx.databinding.ObservableInt ViewModelCurriculumTextState, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x80 is in mask 0xc084, so a placeholder change recomputes the subject text, which shows
     * the placeholder only when no subject is set.
     */
    private boolean onChangeViewModelSubjectPlaceholder(androidx.databinding.ObservableField<java.lang.String> ViewModelSubjectPlaceholder, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x100 is in both 0xc101 (description text) and 0xc100 (description text state 2 or 1).
     */
    private boolean onChangeViewModelDescription(androidx.databinding.ObservableField<co.gallara.datamodel.model.question.chat.CannedQuestionDescription> ViewModelDescription, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x200 joins the time bit 0x400 in mask 0xc600, which chooses between the formatted time
     * and this placeholder.
     */
    private boolean onChangeViewModelTimePlaceholder(androidx.databinding.ObservableField<java.lang.String> ViewModelTimePlaceholder, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x400 is in mask 0xc600, which recomputes the time text.
     */
    private boolean onChangeViewModelTime(androidx.databinding.ObservableField<co.gallara.datamodel.model.classes.TimeSlot> ViewModelTime, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x800 drives mask 0xc800: time row visibility, clickability, arrow and text state.
     */
    private boolean onChangeViewModelTimeTextState(androidx.databinding.ObservableInt ViewModelTimeTextState, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x1000 drives mask 0xd000, which chooses between the curriculum name and a string
     * resource.
     */
    private boolean onChangeViewModelCurriculum(androidx.databinding.ObservableField<co.gallara.datamodel.model.question.Curriculum> ViewModelCurriculum, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2000 drives mask 0xe000: subject row visibility, clickability, arrow and text state.
     */
    private boolean onChangeViewModelSubjectTextState(androidx.databinding.ObservableInt ViewModelSubjectTextState, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Each section first reads the observables whose bits are pending and records every null or
     * boolean branch as an extra high bit on the local copy of the flags. It then computes
     * dependent strings from those branch bits and finally writes to views only where the matching
     * mask is set. Values for sections that did not run keep their defaults but are never written.
     */
    @Override
    protected void executeBindings() {
        // The copy is taken and both words are cleared inside the lock, so a change that arrives
        // during this pass sets fresh bits and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
            mDirtyFlags_1 = 0;
        }
        // Read once so that a concurrent setViewModel cannot swap the model halfway through this
        // pass.
        AskingViewModel viewModel = mViewModel;
        String buttonText = null;
        Subject subject = null;
        boolean hasSubject = false;
        int imageVisibility = 0;
        int emptyImageVisibility = 0;
        ObservableField<AlteRel> viewModelTutor = null;
        AlteRel tutor = null;
        boolean hasTutor = false;
        int tutorTextState = 0;
        boolean tutorTextStateEquals0 = false;
        boolean tutorTextStateEqualsMinus1 = false;
        boolean tutorClickable = false;
        int tutorVisibility = 0;
        int curriculumTextState = 0;
        boolean curriculumTextStateEquals0 = false;
        boolean curriculumTextStateEqualsMinus1 = false;
        boolean curriculumClickable = false;
        int curriculumVisibility = 0;
        CannedQuestionDescription description = null;
        boolean hasDescription = false;
        int descriptionTextState = 0;
        TimeSlot time = null;
        boolean hasTime = false;
        int timeTextState = 0;
        boolean timeTextStateEqualsMinus1 = false;
        boolean timeTextStateEquals0 = false;
        boolean timeClickable = false;
        int timeVisibility = 0;
        Curriculum curriculum = null;
        boolean hasCurriculum = false;
        int subjectTextState = 0;
        boolean subjectTextStateEquals0 = false;
        boolean subjectTextStateEqualsMinus1 = false;
        boolean subjectClickable = false;
        int subjectVisibility = 0;

        // 0xffff covers every field bit plus 0x4000 and 0x8000. On the first pass only 0x8000 is
        // set, so every section runs; a lone hasPhoto change (0x8) runs only the sections whose
        // mask contains 0x8, here 0xc008.
        if ((dirtyFlags & 0xffffL) != 0) {

            // Runs when the button text field changed, a new view model was set or everything was
            // invalidated; with a null view model the text becomes null.
            if ((dirtyFlags & 0xc002L) != 0) {
                    ObservableField<String> viewModelButtonText = null;
                    if (viewModel != null) {
                        // read viewModel.buttonText
                        viewModelButtonText = viewModel.getButtonText();
                    }
                    // Registration is repeated on every pass so the listener follows whichever
                    // observable the current view model returns; a null observable is passed
                    // through as well.
                    updateRegistration(1, viewModelButtonText);

                    if (viewModelButtonText != null) {
                        // read viewModel.buttonText.get()
                        buttonText = viewModelButtonText.get();
                    }
            }
            // Mask 0xc084 includes the subject placeholder bit 0x80, because the subject text
            // further down may need the placeholder when no subject is set.
            if ((dirtyFlags & 0xc084L) != 0) {
                    ObservableField<Subject> viewModelSubject = null;
                    if (viewModel != null) {
                        // read viewModel.subject
                        viewModelSubject = viewModel.getSubject();
                    }
                    updateRegistration(2, viewModelSubject);

                    if (viewModelSubject != null) {
                        // read viewModel.subject.get()
                        subject = viewModelSubject.get();
                    }

                    // read viewModel.subject.get() != null
                    hasSubject = subject != null;
                // The branch bits choose what is read later: a non-null subject sets
                // 0x800000000000, so subject.getDescription() is read at the subject description
                // step; a null subject sets 0x400000000000, so the subject placeholder is read and
                // registered as field 7 instead.
                if((dirtyFlags & 0xc084L) != 0) {
                    if(hasSubject) {
                            dirtyFlags |= 0x800000000000L;
                    }
                    else {
                            dirtyFlags |= 0x400000000000L;
                    }
                }
            }
            // A null view model or observable leaves hasPhoto false, which shows emptyImageView
            // and hides image.
            if ((dirtyFlags & 0xc008L) != 0) {
                    ObservableBoolean viewModelHasPhoto = null;
                    boolean hasPhoto = false;
                    if (viewModel != null) {
                        // read viewModel.hasPhoto
                        viewModelHasPhoto = viewModel.getHasPhoto();
                    }
                    updateRegistration(3, viewModelHasPhoto);

                    if (viewModelHasPhoto != null) {
                        // read viewModel.hasPhoto.get()
                        hasPhoto = viewModelHasPhoto.get();
                    }
                if((dirtyFlags & 0xc008L) != 0) {
                    if(hasPhoto) {
                            dirtyFlags |= 0x800000L;
                            dirtyFlags |= 0x20000000L;
                    }
                    else {
                            dirtyFlags |= 0x400000L;
                            dirtyFlags |= 0x10000000L;
                    }
                }

                    // the photo replaces the empty placeholder
                    imageVisibility = hasPhoto ? View.VISIBLE : View.GONE;
                    emptyImageVisibility = hasPhoto ? View.GONE : View.VISIBLE;
            }
            // viewModelTutor is declared at method level because the tutor is read again in the
            // later placeholder block when the tutor is non-null.
            if ((dirtyFlags & 0xc010L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.tutor
                        viewModelTutor = viewModel.getTutor();
                    }
                    updateRegistration(4, viewModelTutor);

                    if (viewModelTutor != null) {
                        // read viewModel.tutor.get()
                        tutor = viewModelTutor.get();
                    }

                    // read viewModel.tutor.get() != null
                    hasTutor = tutor != null;
                // Bit 0x200000000000, set when a tutor exists, later causes the tutor's name to be
                // read; without a tutor the placeholder resource is used instead.
                if((dirtyFlags & 0xc010L) != 0) {
                    if(hasTutor) {
                            dirtyFlags |= 0x200000000000L;
                    }
                    else {
                            dirtyFlags |= 0x100000000000L;
                    }
                }
            }
            // The text state int selects one of three cases. For example, 0 gives a visible but
            // non-clickable tutor button with its arrow hidden; -1 makes the button and
            // mboundView12 GONE and also hides the arrow; any other value, such as 2, makes
            // everything visible and clickable.
            if ((dirtyFlags & 0xc020L) != 0) {
                    ObservableInt viewModelTutorTextState = null;
                    if (viewModel != null) {
                        // read viewModel.tutorTextState
                        viewModelTutorTextState = viewModel.getTutorTextState();
                    }
                    updateRegistration(5, viewModelTutorTextState);

                    if (viewModelTutorTextState != null) {
                        // read viewModel.tutorTextState.get()
                        tutorTextState = viewModelTutorTextState.get();
                    }

                    // read viewModel.tutorTextState == 0
                    tutorTextStateEquals0 = tutorTextState == 0;
                    // read viewModel.tutorTextState == -1
                    tutorTextStateEqualsMinus1 = tutorTextState == -1;
                if((dirtyFlags & 0xc020L) != 0) {
                    if(tutorTextStateEquals0) {
                            dirtyFlags |= 0x80000000000L;
                    }
                    else {
                            dirtyFlags |= 0x40000000000L;
                    }
                }
                if((dirtyFlags & 0xc020L) != 0) {
                    if(tutorTextStateEqualsMinus1) {
                            dirtyFlags |= 0x80000000L;
                            dirtyFlags |= 0x80000000000000L;
                    }
                    else {
                            dirtyFlags |= 0x40000000L;
                            dirtyFlags |= 0x40000000000000L;
                    }
                }

                    // With -1 the button stays clickable here, but it is GONE, so it cannot
                    // receive clicks.
                    tutorClickable = !tutorTextStateEquals0;
                    tutorVisibility = tutorTextStateEqualsMinus1 ? View.GONE : View.VISIBLE;
            }
            // The same three-way rule as the tutor, applied to gradeButton, gradeEnter and
            // mboundView6; if the view model or observable is null the state is 0, which leaves
            // the row visible but not clickable.
            if ((dirtyFlags & 0xc040L) != 0) {
                    ObservableInt viewModelCurriculumTextState = null;
                    if (viewModel != null) {
                        // read viewModel.curriculumTextState
                        viewModelCurriculumTextState = viewModel.getCurriculumTextState();
                    }
                    updateRegistration(6, viewModelCurriculumTextState);

                    if (viewModelCurriculumTextState != null) {
                        // read viewModel.curriculumTextState.get()
                        curriculumTextState = viewModelCurriculumTextState.get();
                    }

                    // read viewModel.curriculumTextState == 0
                    curriculumTextStateEquals0 = curriculumTextState == 0;
                    // read viewModel.curriculumTextState == -1
                    curriculumTextStateEqualsMinus1 = curriculumTextState == -1;
                if((dirtyFlags & 0xc040L) != 0) {
                    if(curriculumTextStateEquals0) {
                            dirtyFlags |= 0x2000000000000L;
                            dirtyFlags |= 0x20000000000000L;
                    }
                    else {
                            dirtyFlags |= 0x1000000000000L;
                            dirtyFlags |= 0x10000000000000L;
                    }
                }
                if((dirtyFlags & 0xc040L) != 0) {
                    if(curriculumTextStateEqualsMinus1) {
                            dirtyFlags |= 0x20000L;
                    }
                    else {
                            dirtyFlags |= 0x10000L;
                    }
                }

                    curriculumClickable = !curriculumTextStateEquals0;
                    curriculumVisibility = curriculumTextStateEqualsMinus1 ? View.GONE : View.VISIBLE;
            }
            // Mask 0xc101 adds the placeholder bit 0x1 to the description bit 0x100, because the
            // description text depends on the placeholder while the text state does not.
            if ((dirtyFlags & 0xc101L) != 0) {
                    ObservableField<CannedQuestionDescription> viewModelDescription = null;
                    if (viewModel != null) {
                        // read viewModel.description
                        viewModelDescription = viewModel.getDescription();
                    }
                    updateRegistration(8, viewModelDescription);

                    if (viewModelDescription != null) {
                        // read viewModel.description.get()
                        description = viewModelDescription.get();
                    }

                    // read viewModel.description.get() != null
                    hasDescription = description != null;
                // These branch bits are set only for 0xc100; nothing below tests them, since the
                // state at the end of this section is computed straight from hasDescription.
                if((dirtyFlags & 0xc100L) != 0) {
                    if(hasDescription) {
                            dirtyFlags |= 0x2000000000L;
                    }
                    else {
                            dirtyFlags |= 0x1000000000L;
                    }
                }
                // Under 0xc101 the branch is recorded again: 0x8000000000000 leads to reading
                // description.getDescription(), and 0x4000000000000 leads to reading and
                // registering the description placeholder as field 0.
                if((dirtyFlags & 0xc101L) != 0) {
                    if(hasDescription) {
                            dirtyFlags |= 0x8000000000000L;
                    }
                    else {
                            dirtyFlags |= 0x4000000000000L;
                    }
                }
                // For example, a present description gives state 2 and a null one gives 1; a
                // change to the placeholder alone skips this step.
                if((dirtyFlags & 0xc100L) != 0) {
                    // read viewModel.description.get() != null ? 2 : 1
                    descriptionTextState = hasDescription ? 2 : 1;
                }
            }
            // Mask 0xc600 covers both the time slot and its placeholder; the branch bit decides
            // which of the two is read later.
            if ((dirtyFlags & 0xc600L) != 0) {
                    ObservableField<TimeSlot> viewModelTime = null;
                    if (viewModel != null) {
                        // read viewModel.time
                        viewModelTime = viewModel.getTime();
                    }
                    updateRegistration(10, viewModelTime);

                    if (viewModelTime != null) {
                        // read viewModel.time.get()
                        time = viewModelTime.get();
                    }

                    // read viewModel.time.get() != null
                    hasTime = time != null;
                if((dirtyFlags & 0xc600L) != 0) {
                    if(hasTime) {
                            dirtyFlags |= 0x800000000000000L;
                    }
                    else {
                            dirtyFlags |= 0x400000000000000L;
                    }
                }
            }
            // Time follows the tutor's rule: -1 hides mboundView15 and timeButton, 0 keeps them
            // visible but makes timeButton non-clickable, and both values hide timeEnter.
            if ((dirtyFlags & 0xc800L) != 0) {
                    ObservableInt viewModelTimeTextState = null;
                    if (viewModel != null) {
                        // read viewModel.timeTextState
                        viewModelTimeTextState = viewModel.getTimeTextState();
                    }
                    updateRegistration(11, viewModelTimeTextState);

                    if (viewModelTimeTextState != null) {
                        // read viewModel.timeTextState.get()
                        timeTextState = viewModelTimeTextState.get();
                    }

                    // read viewModel.timeTextState == -1
                    timeTextStateEqualsMinus1 = timeTextState == -1;
                    // read viewModel.timeTextState == 0
                    timeTextStateEquals0 = timeTextState == 0;
                if((dirtyFlags & 0xc800L) != 0) {
                    if(timeTextStateEqualsMinus1) {
                            dirtyFlags |= 0x80000L;
                    }
                    else {
                            dirtyFlags |= 0x40000L;
                    }
                }
                if((dirtyFlags & 0xc800L) != 0) {
                    if(timeTextStateEquals0) {
                            dirtyFlags |= 0x200000000L;
                    }
                    else {
                            dirtyFlags |= 0x100000000L;
                    }
                }

                    timeVisibility = timeTextStateEqualsMinus1 ? View.GONE : View.VISIBLE;
                    timeClickable = !timeTextStateEquals0;
            }
            // No observable placeholder is involved here; a null curriculum falls back to a string
            // resource when the curriculum text is chosen.
            if ((dirtyFlags & 0xd000L) != 0) {
                    ObservableField<Curriculum> viewModelCurriculum = null;
                    if (viewModel != null) {
                        // read viewModel.curriculum
                        viewModelCurriculum = viewModel.getCurriculum();
                    }
                    updateRegistration(12, viewModelCurriculum);

                    if (viewModelCurriculum != null) {
                        // read viewModel.curriculum.get()
                        curriculum = viewModelCurriculum.get();
                    }

                    // read viewModel.curriculum.get() != null
                    hasCurriculum = curriculum != null;
                // Only 0x2000000000000000 has a reader, where the curriculum name is fetched; the
                // other branch needs no extra read.
                if((dirtyFlags & 0xd000L) != 0) {
                    if(hasCurriculum) {
                            dirtyFlags |= 0x2000000000000000L;
                    }
                    else {
                            dirtyFlags |= 0x1000000000000000L;
                    }
                }
            }
            // Mask 0xe000 holds the subject text state bit 0x2000 together with the view model and
            // invalidate bits; the subject text itself is handled separately under 0xc084.
            if ((dirtyFlags & 0xe000L) != 0) {
                    ObservableInt viewModelSubjectTextState = null;
                    if (viewModel != null) {
                        // read viewModel.subjectTextState
                        viewModelSubjectTextState = viewModel.getSubjectTextState();
                    }
                    updateRegistration(13, viewModelSubjectTextState);

                    if (viewModelSubjectTextState != null) {
                        // read viewModel.subjectTextState.get()
                        subjectTextState = viewModelSubjectTextState.get();
                    }

                    // read viewModel.subjectTextState == 0
                    subjectTextStateEquals0 = subjectTextState == 0;
                    // read viewModel.subjectTextState == -1
                    subjectTextStateEqualsMinus1 = subjectTextState == -1;
                if((dirtyFlags & 0xe000L) != 0) {
                    if(subjectTextStateEquals0) {
                            dirtyFlags |= 0x20000000000L;
                            dirtyFlags |= 0x200000000000000L;
                    }
                    else {
                            dirtyFlags |= 0x10000000000L;
                            dirtyFlags |= 0x100000000000000L;
                    }
                }
                if((dirtyFlags & 0xe000L) != 0) {
                    if(subjectTextStateEqualsMinus1) {
                            dirtyFlags |= 0x8000000L;
                    }
                    else {
                            dirtyFlags |= 0x4000000L;
                    }
                }

                    subjectClickable = !subjectTextStateEquals0;
                    subjectVisibility = subjectTextStateEqualsMinus1 ? View.GONE : View.VISIBLE;
            }
        }

        // the arrow views are hidden when the state is either -1 or 0
        int timeEnterVisibility = 0;
        // For example, time text state 2 gives a visible timeEnter, while 0 or -1 gives GONE.
        if ((dirtyFlags & 0xc800L) != 0) {
                boolean timeEnterHidden = timeTextStateEqualsMinus1 || timeTextStateEquals0;
            if((dirtyFlags & 0xc800L) != 0) {
                if(timeEnterHidden) {
                        dirtyFlags |= 0x2000000L;
                }
                else {
                        dirtyFlags |= 0x1000000L;
                }
            }
                timeEnterVisibility = timeEnterHidden ? View.GONE : View.VISIBLE;
        }
        String descriptionDescription = null;
        // Bit 0x8000000000000 is set only when a description exists, so the null check on
        // description is kept as an extra guard.
        if ((dirtyFlags & 0x8000000000000L) != 0 && description != null) {
                // read viewModel.description.get().description
                descriptionDescription = description.getDescription();
        }
        int gradeEnterVisibility = 0;
        // gradeEnter follows the curriculum text state, not the curriculum value, so a row can
        // show a chosen curriculum with its arrow hidden.
        if ((dirtyFlags & 0xc040L) != 0) {
                boolean gradeEnterHidden = curriculumTextStateEqualsMinus1 || curriculumTextStateEquals0;
            if((dirtyFlags & 0xc040L) != 0) {
                if(gradeEnterHidden) {
                        dirtyFlags |= 0x8000000000000000L;
                }
                else {
                        dirtyFlags |= 0x4000000000000000L;
                }
            }
                gradeEnterVisibility = gradeEnterHidden ? View.GONE : View.VISIBLE;
        }
        int tutorEnterVisibility = 0;
        // The tutor arrow is hidden for state 0 or -1, matching the time, grade and subject
        // arrows.
        if ((dirtyFlags & 0xc020L) != 0) {
                boolean tutorEnterHidden = tutorTextStateEquals0 || tutorTextStateEqualsMinus1;
            if((dirtyFlags & 0xc020L) != 0) {
                if(tutorEnterHidden) {
                        dirtyFlags |= 0x800000000L;
                }
                else {
                        dirtyFlags |= 0x400000000L;
                }
            }
                tutorEnterVisibility = tutorEnterHidden ? View.GONE : View.VISIBLE;
        }
        int subjectEnterVisibility = 0;
        if ((dirtyFlags & 0xe000L) != 0) {
                boolean subjectEnterHidden = subjectTextStateEqualsMinus1 || subjectTextStateEquals0;
            if((dirtyFlags & 0xe000L) != 0) {
                if(subjectEnterHidden) {
                        dirtyFlags |= 0x8000000000L;
                }
                else {
                        dirtyFlags |= 0x4000000000L;
                }
            }
                subjectEnterVisibility = subjectEnterHidden ? View.GONE : View.VISIBLE;
        }
        String subjectDescription = null;
        // Reached only when the subject section found a non-null subject, so its description
        // replaces the placeholder.
        if ((dirtyFlags & 0x800000000000L) != 0 && subject != null) {
                // read viewModel.subject.get().description
                subjectDescription = subject.getDescription();
        }
        String displayTime = null;
        // The time slot is passed to UiUtilsKt.getAskingPageDisplayTime only after the branch bit
        // has shown it to be non-null.
        if ((dirtyFlags & 0x800000000000000L) != 0) {
                displayTime = UiUtilsKt.getAskingPageDisplayTime(time);
        }
        String curriculumName = null;
        // The curriculum name is read only when a curriculum exists; otherwise curriculumName
        // stays null and the resource string is used.
        if ((dirtyFlags & 0x2000000000000000L) != 0 && curriculum != null) {
                // read viewModel.curriculum.get().name
                curriculumName = curriculum.getName();
        }

        String descriptionPlaceholder = null;
        String tutorName = null;
        boolean tutorNameEmpty = false;
        String subjectPlaceholder = null;
        String timePlaceholder = null;
        // This mask combines the four branch bits that need another read: no description
        // (0x4000000000000), tutor present (0x200000000000), no subject (0x400000000000) and no
        // time (0x400000000000000).
        if ((dirtyFlags & 0x404600000000000L) != 0) {

            // The description placeholder is read and registered only when no description is set;
            // while a description exists, its registration for field 0 is not refreshed here.
            if ((dirtyFlags & 0x4000000000000L) != 0) {
                    ObservableField<String> viewModelDescriptionPlaceholder = null;
                    if (viewModel != null) {
                        // read viewModel.descriptionPlaceholder
                        viewModelDescriptionPlaceholder = viewModel.getDescriptionPlaceholder();
                    }
                    updateRegistration(0, viewModelDescriptionPlaceholder);

                    if (viewModelDescriptionPlaceholder != null) {
                        // read viewModel.descriptionPlaceholder.get()
                        descriptionPlaceholder = viewModelDescriptionPlaceholder.get();
                    }
            }
            // The tutor observable is read and registered again, field 4, so the name comes from
            // the same object that the tutor section found to be non-null.
            if ((dirtyFlags & 0x200000000000L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.tutor
                        viewModelTutor = viewModel.getTutor();
                    }
                    updateRegistration(4, viewModelTutor);

                    if (viewModelTutor != null) {
                        // read viewModel.tutor.get()
                        tutor = viewModelTutor.get();
                    }

                    if (tutor != null) {
                        // read viewModel.tutor.get().name
                        tutorName = tutor.getName();
                    }

                    // TextUtils.isEmpty treats both a null and a zero-length name as empty, so
                    // either one causes the public-question string to be used.
                    tutorNameEmpty = TextUtils.isEmpty(tutorName);
                if((dirtyFlags & 0x200000000000L) != 0) {
                    if(tutorNameEmpty) {
                            dirtyFlags |= 0x200000L;
                    }
                    else {
                            dirtyFlags |= 0x100000L;
                    }
                }
            }
            // Reached only when no subject is set; the placeholder is then registered as field 7,
            // so its later changes redraw the subject text.
            if ((dirtyFlags & 0x400000000000L) != 0) {
                    ObservableField<String> viewModelSubjectPlaceholder = null;
                    if (viewModel != null) {
                        // read viewModel.subjectPlaceholder
                        viewModelSubjectPlaceholder = viewModel.getSubjectPlaceholder();
                    }
                    updateRegistration(7, viewModelSubjectPlaceholder);

                    if (viewModelSubjectPlaceholder != null) {
                        // read viewModel.subjectPlaceholder.get()
                        subjectPlaceholder = viewModelSubjectPlaceholder.get();
                    }
            }
            // Reached only when no time slot is set, making the time placeholder field 9 the
            // source of the time text.
            if ((dirtyFlags & 0x400000000000000L) != 0) {
                    ObservableField<String> viewModelTimePlaceholder = null;
                    if (viewModel != null) {
                        // read viewModel.timePlaceholder
                        viewModelTimePlaceholder = viewModel.getTimePlaceholder();
                    }
                    updateRegistration(9, viewModelTimePlaceholder);

                    if (viewModelTimePlaceholder != null) {
                        // read viewModel.timePlaceholder.get()
                        timePlaceholder = viewModelTimePlaceholder.get();
                    }
            }
        }

        String subjectText = null;
        // For example, a set subject shows its description, and a null subject shows the subject
        // placeholder, or null if the view model or placeholder observable is absent.
        if ((dirtyFlags & 0xc084L) != 0) {
                subjectText = hasSubject ? subjectDescription : subjectPlaceholder;
        }
        String descriptionText = null;
        // Uses the branch recorded under 0xc101, so either the description's own text or the
        // placeholder read earlier.
        if ((dirtyFlags & 0xc101L) != 0) {
                descriptionText = hasDescription ? descriptionDescription : descriptionPlaceholder;
        }
        String timeText = null;
        // The formatted time when a slot exists, otherwise the time placeholder.
        if ((dirtyFlags & 0xc600L) != 0) {
                timeText = hasTime ? displayTime : timePlaceholder;
        }
        String curriculumText = null;
        // The fallback is read from mboundView6's resources, so it follows that view's current
        // configuration.
        if ((dirtyFlags & 0xd000L) != 0) {
                curriculumText = hasCurriculum ? curriculumName : mboundView6.getResources().getString(R.string.new_question_select_curriculum_subtitle);
        }
        // A tutor with a missing or zero-length name is shown with the public-question resource
        // string instead of an empty label.
        if ((dirtyFlags & 0x200000000000L) != 0 && tutorNameEmpty) {
                tutorName = mboundView12.getResources().getString(R.string.send_question_public_desc);
        }
        String tutorText = null;
        // Three outcomes: no tutor shows the tutor placeholder resource, a tutor with a name shows
        // that name, and a tutor without a name shows the public-question string.
        if ((dirtyFlags & 0xc010L) != 0) {
                tutorText = hasTutor ? tutorName : mboundView12.getResources().getString(R.string.new_question_tutor_placeholder);
        }
        // batch finished
        if ((dirtyFlags & 0x8000L) != 0) {
            // api target 1

            this.askButton.setOnClickListener(this.mCallback73);
            // Listeners are attached only on a pass carrying 0x8000, so a later setViewModel keeps
            // the same listeners, which read mViewModel when clicked.
            this.image.setOnClickListener(this.mCallback72);
            this.imageIcon.setOnClickListener(this.mCallback71);
        }
        // A null buttonText, for example when there is no view model, is passed on to the adapter
        // unchanged.
        if ((dirtyFlags & 0xc002L) != 0) {
            // api target 1

            TextViewBindingAdapter.setText(this.askButton, buttonText);
        }
        // The two visibilities are always opposite, so exactly one of image and emptyImageView is
        // shown.
        if ((dirtyFlags & 0xc008L) != 0) {
            // api target 1

            this.emptyImageView.setVisibility(emptyImageVisibility);
            this.image.setVisibility(imageVisibility);
        }
        // gradeButton and mboundView6 share curriculumVisibility, so state -1 hides both together
        // while gradeEnter follows its own rule.
        if ((dirtyFlags & 0xc040L) != 0) {
            // api target 1

            this.gradeButton.setClickable(curriculumClickable);
            this.gradeButton.setVisibility(curriculumVisibility);
            this.gradeEnter.setVisibility(gradeEnterVisibility);
            this.mboundView6.setVisibility(curriculumVisibility);
            BindingUtils.setTextState(this.mboundView6, curriculumTextState);
        }
        // Only the text is written here; the tutor state written below controls whether this view
        // is visible at all.
        if ((dirtyFlags & 0xc010L) != 0) {
            // api target 1

            TextViewBindingAdapter.setText(this.mboundView12, tutorText);
        }
        // tutorButton, mboundView12 and tutorEnter are updated together from one state value so
        // the row never shows a mix of states.
        if ((dirtyFlags & 0xc020L) != 0) {
            // api target 1

            this.mboundView12.setVisibility(tutorVisibility);
            BindingUtils.setTextState(this.mboundView12, tutorTextState);
            this.tutorButton.setClickable(tutorClickable);
            this.tutorButton.setVisibility(tutorVisibility);
            this.tutorEnter.setVisibility(tutorEnterVisibility);
        }
        // The time text is written separately from its state, so a new slot does not reset
        // visibility or clickability.
        if ((dirtyFlags & 0xc600L) != 0) {
            // api target 1

            TextViewBindingAdapter.setText(this.mboundView15, timeText);
        }
        // Mask 0xc800 writes the visibility, text state, clickability and arrow of the time row
        // from timeTextState.
        if ((dirtyFlags & 0xc800L) != 0) {
            // api target 1

            this.mboundView15.setVisibility(timeVisibility);
            BindingUtils.setTextState(this.mboundView15, timeTextState);
            this.timeButton.setClickable(timeClickable);
            this.timeButton.setVisibility(timeVisibility);
            this.timeEnter.setVisibility(timeEnterVisibility);
        }
        // Rewritten for a change in either the description or its placeholder, matching mask
        // 0xc101.
        if ((dirtyFlags & 0xc101L) != 0) {
            // api target 1

            TextViewBindingAdapter.setText(this.mboundView4, descriptionText);
        }
        // State 2 or 1 is applied only for 0xc100, so a placeholder change alone keeps the current
        // state.
        if ((dirtyFlags & 0xc100L) != 0) {
            // api target 1

            BindingUtils.setTextState(this.mboundView4, descriptionTextState);
        }
        // Text for mboundView6 comes from the curriculum mask, independent of the curriculum text
        // state that sets its visibility above.
        if ((dirtyFlags & 0xd000L) != 0) {
            // api target 1

            TextViewBindingAdapter.setText(this.mboundView6, curriculumText);
        }
        // The subject text follows the subject and its placeholder, mask 0xc084, not the subject
        // text state.
        if ((dirtyFlags & 0xc084L) != 0) {
            // api target 1

            TextViewBindingAdapter.setText(this.mboundView9, subjectText);
        }
        // The subject row applies the same -1 and 0 rules as the tutor and time rows.
        if ((dirtyFlags & 0xe000L) != 0) {
            // api target 1

            this.mboundView9.setVisibility(subjectVisibility);
            BindingUtils.setTextState(this.mboundView9, subjectTextState);
            this.subjectButton.setClickable(subjectClickable);
            this.subjectButton.setVisibility(subjectVisibility);
            this.subjectEnter.setVisibility(subjectEnterVisibility);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // sourceId is the id given to the listener in the constructor: 1 for imageIcon, 2 for
        // image and 3 for askButton.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // viewModel
                co.drasalix.gallara.feature.qa.asking.AskingViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                // A click that arrives while no view model is set is ignored rather than throwing.
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.takePhoto();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // viewModel
                co.drasalix.gallara.feature.qa.asking.AskingViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    // Clicking the photo preview calls imageClick on the current model.
                    viewModel.imageClick();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // viewModel
                co.drasalix.gallara.feature.qa.asking.AskingViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    // The ask button triggers ask on the current model; an unknown sourceId
                    // matches no case and does nothing.
                    viewModel.ask();
                }
                break;
            }
        }
    }
}
