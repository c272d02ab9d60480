/*
 * Binds a practice-quiz screen layout to a PracticeQuizTakingViewModel and a click listener,
 * recomputing view state from the model's observable fields. Each observable the screen reads is
 * registered under a slot number from 0 to 12. A change on a slot sets that slot's bit in
 * mDirtyFlags and requests a rebind. executeBindings later snapshots and clears those bits, reads
 * only the values the dirty bits affect, derives texts and visibilities, and writes them to the
 * views. Clicks on lannoZaIcon and textSkip go back to the view model through
 * _internalCallbackOnClick; the other buttons share one reusable OnClickListenerImpl that forwards
 * to the supplied listener.
 */
package co.drasalix.gallara.databinding;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableInt;
import androidx.databinding.adapters.TextViewBindingAdapter;

import co.drasalix.gallara.BR;
import co.drasalix.gallara.R;
import co.drasalix.gallara.architecture.ObservableFieldEx;
import co.drasalix.gallara.architecture.ObservableIntEx;
import co.drasalix.gallara.feature.garvanix.phase1.common.QuizManager;
import co.drasalix.gallara.feature.garvanix.phase1.todaypractice.PracticeQuizTakingViewModel;
import co.drasalix.gallara.util.BindingUtils;
import co.drasalix.gallara.util.UIUtils;
import co.gallara.datamodel.model.garvanix.GarvaNixQuiz;
import co.gallara.datamodel.model.quizzes.QuizRecord;

/**
 * Implements the callback Listener so the two OnClickListener objects created in the constructor,
 * with source ids 1 and 2, report their clicks to _internalCallbackOnClick of this binding.
 */
public class ActivityPracticeQuizTakingBindingImpl extends ActivityPracticeQuizTakingBinding implements co.drasalix.gallara.generated.callback.OnClickListener.Listener {

    /**
     * There are no included layouts, so mapBindings receives null for them.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps the ids of views that carry no binding expression to slots 20 to 26 of the 27-entry
        // bindings array. Slots 0 to 19 hold the bound views; the constructor casts all of them
        // and passes most to the superclass.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.root_layout, 20);
        sViewsWithIds.put(R.id.appBar, 21);
        sViewsWithIds.put(R.id.toolbar, 22);
        sViewsWithIds.put(R.id.content_layout, 23);
        sViewsWithIds.put(R.id.nestedScrollView, 24);
        sViewsWithIds.put(R.id.linearScrollContent, 25);
        sViewsWithIds.put(R.id.viewAdjustSpace, 26);
    }
    /**
     * Created on first need in executeBindings and then reused for every later listener, so the
     * views keep the same wrapper while only its delegate changes.
     */
    private OnClickListenerImpl clickListenerImpl;
    // views for binding
    @NonNull
    private final android.widget.TextView mboundView10;
    /**
     * mboundView10 above and the fields below hold views that have no id. The constructor fills
     * them from bindings slots 5 and 9 to 13, which are the only bound slots the superclass does
     * not receive.
     */
    @NonNull
    private final android.widget.TextView mboundView11;
    @NonNull
    private final android.widget.ImageView mboundView12;
    @NonNull
    private final android.widget.TextView mboundView13;
    @NonNull
    private final android.widget.TextView mboundView5;
    @NonNull
    private final android.widget.LinearLayout mboundView9;
    /**
     * mCallback1 (source id 2) is attached to textSkip and mCallback0 (source id 1) to
     * lannoZaIcon, only when a full refresh runs.
     */
    @Nullable
    private final View.OnClickListener mCallback1;
    @Nullable
    private final View.OnClickListener mCallback0;
    /**
     * These are the pending-change bits. Bits 0x1 to 0x800 mirror observable slots 0 to 11, 0x1000
     * the view model, 0x2000 the click listener and 0x4000 a full refresh. The -1 start value is
     * replaced by invalidateAll before the first bind.
     */
    private long mDirtyFlags = -1L;
    /**
     * Second flag word. In this class it is only ever set to zero, and hasPendingBindings reads
     * it.
     */
    private long mDirtyFlags_1 = -1L;

    public ActivityPracticeQuizTakingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root view and returns 27 views indexed as the layout and
        // sViewsWithIds define; the private constructor below consumes that array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
    }
    private ActivityPracticeQuizTakingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 13 is the number of observable slots (0 to 12) used by updateRegistration and
        // onFieldChange.
        super(bindingComponent, root, 13
            , (com.google.android.material.appbar.AppBarLayout) bindings[21]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.FrameLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[23]
            , (co.drasalix.gallara.view.RatioImageView) bindings[14]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[25]
            , (android.widget.LinearLayout) bindings[19]
            , (androidx.core.widget.NestedScrollView) bindings[24]
            , (android.widget.LinearLayout) bindings[18]
            , (co.drasalix.gallara.view.QuizView) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[20]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (androidx.appcompat.widget.Toolbar) bindings[22]
            , (android.view.View) bindings[26]
            );
        // Clears the tags the inflated layout carried to mark bound views; mapBindings has already
        // used them to build the array.
        this.btnNextQuiz.setTag(null);
        this.container.setTag(null);
        this.explanationImage.setTag(null);
        this.layoutButtons.setTag(null);
        this.loadingLayout.setTag(null);
        // The superclass does not take slots 5, 9, 10, 11, 12 and 13, so they are kept in these
        // private fields.
        this.mboundView10 = (android.widget.TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (android.widget.TextView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (android.widget.ImageView) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (android.widget.TextView) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView9 = (android.widget.LinearLayout) bindings[9];
        this.mboundView9.setTag(null);
        this.noInternetLayout.setTag(null);
        this.quizView.setTag(null);
        this.rvQuizNumber.setTag(null);
        this.lannoZaIcon.setTag(null);
        this.textAskTutor.setTag(null);
        this.textRedo.setTag(null);
        this.textSkip.setTag(null);
        this.textTryAgain.setTag(null);
        this.timerTime.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // listeners
        mCallback1 = new co.drasalix.gallara.generated.callback.OnClickListener(this, 2);
        // The integers are the source ids that _internalCallbackOnClick switches on: 2 leads to
        // skip and 1 leads to viewLannoZa.
        mCallback0 = new co.drasalix.gallara.generated.callback.OnClickListener(this, 1);
        // Marks a full refresh, so the first executeBindings writes every view, including the two
        // callbacks and the timer drawable that only bit 0x4000 binds.
        invalidateAll();
    }

    /**
     * Replaces the flags rather than ORing into them. 0x4000 alone is enough because every data
     * mask in executeBindings contains it, so every value is recomputed on the next pass that
     * requestRebind asks for.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4000L;
                mDirtyFlags_1 = 0x0L;
        }
        requestRebind();
    }

    /**
     * Returns true from the time a change marks a bit until executeBindings clears both words.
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
     * Dispatches by BR id. Ids other than clickListener and viewModel leave everything unchanged
     * and return false.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.clickListener == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((co.drasalix.gallara.feature.garvanix.phase1.todaypractice.PracticeQuizTakingViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets only bit 0x2000. The next pass therefore rebinds just btnNextQuiz, textAskTutor and
     * textRedo, and skips every data read, because the 0x5fff mask excludes this bit.
     */
    @Override
    public void setClickListener(@Nullable android.view.View.OnClickListener ClickListener) {
        this.mClickListener = ClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x2000L;
        }
        notifyPropertyChanged(BR.clickListener);
        super.requestRebind();
    }
    /**
     * Registering the model in slot 12 makes its own whole-object notifications set 0x1000 again
     * through onChangeViewModel. Every data mask contains 0x1000, so a new model, or null,
     * recomputes all values. With a null model every read falls back to false, 0 or null.
     */
    @Override
    public void setViewModel(@Nullable co.drasalix.gallara.feature.garvanix.phase1.todaypractice.PracticeQuizTakingViewModel ViewModel) {
        updateRegistration(12, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1000L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    /**
     * Routes a notification from slot localFieldId to that slot's handler. The slot numbers match
     * the updateRegistration calls in executeBindings. A true result means a bit was marked and a
     * rebind is needed.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelQuizManagerTotalTimeSec((androidx.databinding.ObservableInt) object, fieldId);
            case 1 :
                return onChangeViewModelIsQuizRedoable((androidx.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeViewModelIsAnsweredOnce((androidx.databinding.ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeViewModelQuizManagerQuizRecord((co.drasalix.gallara.architecture.ObservableFieldEx) object, fieldId);
            case 4 :
                return onChangeViewModelQuizManagerQuizRecords((androidx.databinding.ObservableArrayList<co.gallara.datamodel.model.quizzes.QuizRecord>) object, fieldId);
            case 5 :
                return onChangeViewModelIsLoading((androidx.databinding.ObservableBoolean) object, fieldId);
            case 6 :
                return onChangeViewModelQuizManagerQuiz((co.drasalix.gallara.architecture.ObservableFieldEx) object, fieldId);
            case 7 :
                return onChangeViewModelQuizManagerFirstUnansweredQuizPosition((co.drasalix.gallara.architecture.ObservableIntEx) object, fieldId);
            case 8 :
                return onChangeViewModelQuizManagerCurrentQuizIndex((androidx.databinding.ObservableInt) object, fieldId);
            case 9 :
                return onChangeViewModelIsAnsweredTwice((androidx.databinding.ObservableBoolean) object, fieldId);
            case 10 :
                return onChangeViewModelIsError((androidx.databinding.ObservableBoolean) object, fieldId);
            case 11 :
                return onChangeViewModelIsAnswered((androidx.databinding.ObservableBoolean) object, fieldId);
            case 12 :
                return onChangeViewModel((co.drasalix.gallara.feature.garvanix.phase1.todaypractice.PracticeQuizTakingViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Each handler reacts only to BR._all, the id a whole-value change carries. It sets the slot's
     * bit, 1 << slot (slot 0 gives 0x1, slot 11 gives 0x800), and returns true. Any other field id
     * is ignored.
     */
    private boolean onChangeViewModelQuizManagerTotalTimeSec(androidx.databinding.ObservableInt ViewModelQuizManagerTotalTimeSec, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsQuizRedoable(androidx.databinding.ObservableBoolean ViewModelIsQuizRedoable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsAnsweredOnce(androidx.databinding.ObservableBoolean ViewModelIsAnsweredOnce, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelQuizManagerQuizRecord(co.drasalix.gallara.architecture.ObservableFieldEx<co.gallara.datamodel.model.quizzes.QuizRecord> ViewModelQuizManagerQuizRecord, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelQuizManagerQuizRecords(androidx.databinding.ObservableArrayList<co.gallara.datamodel.model.quizzes.QuizRecord> ViewModelQuizManagerQuizRecords, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsLoading(androidx.databinding.ObservableBoolean ViewModelIsLoading, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelQuizManagerQuiz(co.drasalix.gallara.architecture.ObservableFieldEx<co.gallara.datamodel.model.garvanix.GarvaNixQuiz> ViewModelQuizManagerQuiz, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelQuizManagerFirstUnansweredQuizPosition(co.drasalix.gallara.architecture.ObservableIntEx ViewModelQuizManagerFirstUnansweredQuizPosition, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelQuizManagerCurrentQuizIndex(androidx.databinding.ObservableInt ViewModelQuizManagerCurrentQuizIndex, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsAnsweredTwice(androidx.databinding.ObservableBoolean ViewModelIsAnsweredTwice, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsError(androidx.databinding.ObservableBoolean ViewModelIsError, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsAnswered(androidx.databinding.ObservableBoolean ViewModelIsAnswered, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 12 holds the model itself, so this handler shares bit 0x1000 with setViewModel.
     */
    private boolean onChangeViewModel(co.drasalix.gallara.feature.garvanix.phase1.todaypractice.PracticeQuizTakingViewModel ViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Snapshots the flags under the lock and clears both words, so changes that arrive during the
     * pass are kept for the next one. The local copy then gains bits above 0x4000 that record
     * which way a condition went, for example 0x40000000 for redoable and 0x20000000 for not
     * redoable. Later blocks test those bits to decide whether a further value must be read. Each
     * view is written only when the mask of its inputs is dirty.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
            mDirtyFlags_1 = 0;
        }
        // localize variables for thread safety
        View.OnClickListener clickListener = mClickListener;
        PracticeQuizTakingViewModel viewModel = mViewModel;
        OnClickListenerImpl clickListenerOnClick = null;
        // 0x6000 means a full refresh or a new listener. With a null listener,
        // clickListenerOnClick stays null, so the three views lose their listener.
        if ((dirtyFlags & 0x6000L) != 0 && clickListener != null) {
            if (clickListenerImpl == null) {
                clickListenerImpl = new OnClickListenerImpl();
            }
            clickListenerOnClick = clickListenerImpl.setValue(clickListener);
        }

        // The defaults below are what the views receive when the model, the quiz manager or an
        // observable is null.
        boolean viewModelIsQuizRedoableGet = false;
        boolean quizIsLatex = false;
        boolean explanationNotEmpty = false;
        boolean quizNotLatex = false;
        boolean viewModelIsAnsweredTwiceGet = false;
        boolean viewModelIsAnsweredGet = false;
        int textAskTutorVisibility = 0;
        int textRedoVisibility = 0;
        boolean notLoading = false;
        String formattedTimeBySec = null;
        String quizExplanationImage = null;
        int firstUnansweredQuizPositionGet = 0;
        int explanationImageVisibility = 0;
        ObservableArrayList<QuizRecord> viewModelQuizManagerQuizRecords = null;
        String questionNumberText = null;
        String quizId = null;
        int quizLatexSize = 0;
        boolean explanationImageNotEmpty = false;
        QuizManager viewModelQuizManager = null;
        String passPercentageText = null;
        int lannoZaIconVisibility = 0;
        GarvaNixQuiz quiz = null;
        int loadingLayoutVisibility = 0;
        String quizExplanation = null;
        ObservableBoolean viewModelIsAnsweredTwice = null;
        ObservableFieldEx<QuizRecord> viewModelQuizManagerQuizRecord = null;
        QuizRecord quizRecord = null;
        int currentQuizIndexGet = 0;

        // 0x5fff covers every observable slot, the model bit and the full-refresh bit, but not the
        // listener bit 0x2000.
        if ((dirtyFlags & 0x5fffL) != 0) {
            // 0x500e is full refresh, model, quiz record (0x8), answered once (0x4) and redoable
            // (0x2): every input of the skip and redo texts.
            if ((dirtyFlags & 0x500eL) != 0) {
                ObservableBoolean viewModelIsQuizRedoable = null;
                if (viewModel != null) {
                    // read viewModel.isQuizRedoable
                    viewModelIsQuizRedoable = viewModel.isQuizRedoable;
                }
                // Registering each time this branch runs moves the slot's listener to the
                // observable of the current model, or clears the slot when that observable is
                // null.
                updateRegistration(1, viewModelIsQuizRedoable);
                if (viewModelIsQuizRedoable != null) {
                    // read viewModel.isQuizRedoable.get()
                    viewModelIsQuizRedoableGet = viewModelIsQuizRedoable.get();
                }
                if ((dirtyFlags & 0x500eL) != 0) {
                    // 0x20000000, meaning not redoable, later triggers reading isAnsweredOnce,
                    // which only matters when the quiz is not redoable.
                    dirtyFlags |= viewModelIsQuizRedoableGet ? 0x40000000L : 0x20000000L;
                }
                if ((dirtyFlags & 0x5002L) != 0) {
                    dirtyFlags |= viewModelIsQuizRedoableGet ? 0x1000000000L : 0x800000000L;
                }
                // The redo text is GONE (8) when the quiz is not redoable and stays VISIBLE (0)
                // otherwise.
                if ((dirtyFlags & 0x5002L) != 0 && !viewModelIsQuizRedoableGet) {
                    textRedoVisibility = 8;
                }
            }
            // 0x51d9 combines the bits of every slot backed by the quiz manager: total time, quiz
            // record, record list, quiz, first unanswered position and current index.
            if ((dirtyFlags & 0x51d9L) != 0) {
                if (viewModel != null) {
                    // read viewModel.quizManager
                    viewModelQuizManager = viewModel.quizManager;
                }
                if ((dirtyFlags & 0x5001L) != 0) {
                    ObservableInt viewModelQuizManagerTotalTimeSec = null;
                    if (viewModelQuizManager != null) {
                        // read viewModel.quizManager.getTotalTimeSec()
                        viewModelQuizManagerTotalTimeSec = viewModelQuizManager.getTotalTimeSec();
                    }
                    updateRegistration(0, viewModelQuizManagerTotalTimeSec);
                    // A missing counter formats as 0 seconds.
                    formattedTimeBySec = UIUtils.getFormattedTimeBySec(viewModelQuizManagerTotalTimeSec != null ? viewModelQuizManagerTotalTimeSec.get() : 0);
                }
                if ((dirtyFlags & 0x5008L) != 0) {
                    if (viewModelQuizManager != null) {
                        // read viewModel.quizManager.getQuizRecord()
                        viewModelQuizManagerQuizRecord = viewModelQuizManager.getQuizRecord();
                    }
                    updateRegistration(3, viewModelQuizManagerQuizRecord);
                    if (viewModelQuizManagerQuizRecord != null) {
                        // read viewModel.quizManager.getQuizRecord().get()
                        quizRecord = (QuizRecord) viewModelQuizManagerQuizRecord.get();
                    }
                }
                if ((dirtyFlags & 0x5010L) != 0) {
                    if (viewModelQuizManager != null) {
                        // read viewModel.quizManager.getQuizRecords()
                        viewModelQuizManagerQuizRecords = viewModelQuizManager.getQuizRecords();
                    }
                    updateRegistration(4, viewModelQuizManagerQuizRecords);
                }
                if ((dirtyFlags & 0x5040L) != 0) {
                    ObservableFieldEx<GarvaNixQuiz> viewModelQuizManagerQuiz = null;
                    if (viewModelQuizManager != null) {
                        // read viewModel.quizManager.getQuiz()
                        viewModelQuizManagerQuiz = viewModelQuizManager.getQuiz();
                    }
                    updateRegistration(6, viewModelQuizManagerQuiz);
                    if (viewModelQuizManagerQuiz != null) {
                        // read viewModel.quizManager.getQuiz().get()
                        quiz = viewModelQuizManagerQuiz.get();
                    }
                    boolean quizEnableLannoZa = false;
                    float quizPassPercentage = 0f;
                    // With no quiz, every derived value stays false, 0 or null, which hides
                    // lannoZaIcon and all explanation views.
                    if (quiz != null) {
                        quizExplanationImage = quiz.getExplanationImage();
                        quizId = quiz.getId();
                        quizPassPercentage = quiz.getPassPercentage();
                        quizExplanation = quiz.getExplanation();
                        quizIsLatex = quiz.getIsLatex();
                        quizEnableLannoZa = quiz.isEnableLannoZa();
                        quizLatexSize = quiz.getLatexSize();
                    }
                    if ((dirtyFlags & 0x5040L) != 0) {
                        if (quizIsLatex) {
                                dirtyFlags |= 0x40000000000L;
                        }
                        else {
                                dirtyFlags |= 0x20000000000L;
                                dirtyFlags |= 0x8000000000000000L;
                        }
                    }
                    if ((dirtyFlags & 0x5040L) != 0) {
                        dirtyFlags |= quizEnableLannoZa ? 0x10000L : 0x8000L;
                    }
                    boolean isEmptyQuizExplanationImage = TextUtils.isEmpty(quizExplanationImage);
                    // The cast truncates toward zero: a pass percentage of 72.9 gives "72", which
                    // is then put into the app_qz_resultpage_percpass string.
                    int quizPassPercentageInt = (int) quizPassPercentage;
                    boolean isEmptyQuizExplanation = TextUtils.isEmpty(quizExplanation);
                    quizNotLatex = !quizIsLatex;
                    lannoZaIconVisibility = quizEnableLannoZa ? 0 : 8;
                    if ((dirtyFlags & 0x5040L) != 0) {
                        dirtyFlags |= quizNotLatex ? 0x40000L : 0x20000L;
                    }
                    explanationImageNotEmpty = !isEmptyQuizExplanationImage;
                    String passPercentageString = String.valueOf(quizPassPercentageInt);
                    explanationNotEmpty = !isEmptyQuizExplanation;
                    if ((dirtyFlags & 0x5040L) != 0) {
                        dirtyFlags |= explanationImageNotEmpty ? 0x4000000000000L : 0x2000000000000L;
                    }
                    if ((dirtyFlags & 0x5040L) != 0) {
                        dirtyFlags |= explanationNotEmpty ? 0x100000000L : 0x80000000L;
                    }
                    explanationImageVisibility = explanationImageNotEmpty ? 0 : 8;
                    // The string is resolved through the resources of mboundView10, the view that
                    // shows it.
                    passPercentageText = mboundView10.getResources().getString(R.string.app_qz_resultpage_percpass, passPercentageString);
                }
                if ((dirtyFlags & 0x5080L) != 0) {
                    ObservableIntEx viewModelQuizManagerFirstUnansweredQuizPosition = null;
                    if (viewModelQuizManager != null) {
                        // read viewModel.quizManager.getFirstUnansweredQuizPosition()
                        viewModelQuizManagerFirstUnansweredQuizPosition = viewModelQuizManager.getFirstUnansweredQuizPosition();
                    }
                    updateRegistration(7, viewModelQuizManagerFirstUnansweredQuizPosition);
                    if (viewModelQuizManagerFirstUnansweredQuizPosition != null) {
                        firstUnansweredQuizPositionGet = viewModelQuizManagerFirstUnansweredQuizPosition.get();
                    }
                }
                if ((dirtyFlags & 0x5100L) != 0) {
                    ObservableInt viewModelQuizManagerCurrentQuizIndex = null;
                    if (viewModelQuizManager != null) {
                        // read viewModel.quizManager.getCurrentQuizIndex()
                        viewModelQuizManagerCurrentQuizIndex = viewModelQuizManager.getCurrentQuizIndex();
                    }
                    updateRegistration(8, viewModelQuizManagerCurrentQuizIndex);
                    if (viewModelQuizManagerCurrentQuizIndex != null) {
                        currentQuizIndexGet = viewModelQuizManagerCurrentQuizIndex.get();
                    }
                    // read stringValueOf(viewModel.quizManager.getCurrentQuizIndex().get() + 1)
                    String questionNumber = String.valueOf(currentQuizIndexGet + 1);
                    // The index is zero-based, so index 0 shows question "1" in the
                    // app_qz_garvanix_assessment_question string.
                    questionNumberText = mboundView5.getResources().getString(R.string.app_qz_garvanix_assessment_question, questionNumber);
                }
            }
            // 0x5420 is full refresh, model, error (0x400) and loading (0x20). The error layout
            // depends on both observables.
            if ((dirtyFlags & 0x5420L) != 0) {
                ObservableBoolean viewModelIsLoading = null;
                if (viewModel != null) {
                    // read viewModel.isLoading
                    viewModelIsLoading = viewModel.isLoading;
                }
                updateRegistration(5, viewModelIsLoading);
                boolean viewModelIsLoadingGet = false;
                if (viewModelIsLoading != null) {
                    viewModelIsLoadingGet = viewModelIsLoading.get();
                }
                if ((dirtyFlags & 0x5020L) != 0) {
                    dirtyFlags |= viewModelIsLoadingGet ? 0x10000000000000L : 0x8000000000000L;
                }
                notLoading = !viewModelIsLoadingGet;
                if ((dirtyFlags & 0x5420L) != 0) {
                    // 0x4000000000, meaning not loading, gates the later read of isError, so the
                    // error flag is only read once loading has finished.
                    dirtyFlags |= notLoading ? 0x4000000000L : 0x2000000000L;
                }
                // The loading layout is VISIBLE (0) while isLoading is true and GONE (8) once it
                // is false.
                loadingLayoutVisibility = ((dirtyFlags & 0x5020L) != 0 && !viewModelIsLoadingGet) ? 8 : 0;
            }
            if ((dirtyFlags & 0x5208L) != 0) {
                if (viewModel != null) {
                    // read viewModel.isAnsweredTwice
                    viewModelIsAnsweredTwice = viewModel.isAnsweredTwice;
                }
                updateRegistration(9, viewModelIsAnsweredTwice);
                if (viewModelIsAnsweredTwice != null) {
                    viewModelIsAnsweredTwiceGet = viewModelIsAnsweredTwice.get();
                }
                // 0x1000000, meaning answered twice, later gates reading the record's isFail for
                // the correct-answer display.
                if ((dirtyFlags & 0x5208L) != 0) {
                    if (viewModelIsAnsweredTwiceGet) {
                            dirtyFlags |= 0x1000000L;
                    }
                    else {
                            dirtyFlags |= 0x800000L;
                    }
                }
            }
            // 0x5a0c is full refresh, model, answered (0x800), answered twice (0x200), quiz record
            // (0x8) and answered once (0x4): the inputs of the try-again, next and ask-tutor
            // views.
            if ((dirtyFlags & 0x5a0cL) != 0) {
                ObservableBoolean viewModelIsAnswered = null;
                if (viewModel != null) {
                    // read viewModel.isAnswered
                    viewModelIsAnswered = viewModel.isAnswered;
                }
                updateRegistration(11, viewModelIsAnswered);
                if (viewModelIsAnswered != null) {
                    viewModelIsAnsweredGet = viewModelIsAnswered.get();
                }
                if ((dirtyFlags & 0x5800L) != 0) {
                    dirtyFlags |= viewModelIsAnsweredGet ? 0x400000L : 0x200000L;
                }
                // When the question is answered, 0x100000000000000 and 0x1000000000000000 ask for
                // the record's isPass further down. When it is not answered, that read is skipped,
                // because every result using it is forced off.
                if ((dirtyFlags & 0x5a08L) != 0) {
                    dirtyFlags |= viewModelIsAnsweredGet ? 0x100000000000000L : 0x80000000000000L;
                }
                if ((dirtyFlags & 0x5a0cL) != 0) {
                    dirtyFlags |= viewModelIsAnsweredGet ? 0x1000000000000000L : 0x800000000000000L;
                }
                if ((dirtyFlags & 0x5800L) != 0) {
                    // The ask-tutor text appears only once the question is answered.
                    textAskTutorVisibility = viewModelIsAnsweredGet ? 0 : 8;
                }
            }
        }

        String latexExplanation = null;
        int latexVisibility = 0;
        int explanationLayoutVisibility = 0;
        int explanationTextVisibility = 0;
        // Example: a LaTeX quiz with explanation "a" and no image gives a hidden explanation text,
        // a visible mboundView12 rendering "a", and a visible mboundView11.
        if ((dirtyFlags & 0x5040L) != 0) {
            // The plain text shows only for non-LaTeX quizzes with a non-empty explanation.
            boolean showExplanationText = quizNotLatex ? explanationNotEmpty : false;
            // from here on: explanation or image present / latex explanation present
            if (explanationNotEmpty) {
                explanationImageNotEmpty = true;
            }
            if (!quizIsLatex) {
                explanationNotEmpty = false;
            }
            // latexExplanation stays null for non-LaTeX quizzes, so setLatexToImage receives null
            // for them.
            latexExplanation = quizIsLatex ? quizExplanation : null;
            if ((dirtyFlags & 0x5040L) != 0) {
                dirtyFlags |= showExplanationText ? 0x400000000L : 0x200000000L;
            }
            if ((dirtyFlags & 0x5040L) != 0) {
                dirtyFlags |= explanationImageNotEmpty ? 0x400000000000000L : 0x200000000000000L;
            }
            if ((dirtyFlags & 0x5040L) != 0) {
                dirtyFlags |= explanationNotEmpty ? 0x4000000000000000L : 0x2000000000000000L;
            }
            explanationTextVisibility = showExplanationText ? 0 : 8;
            latexVisibility = explanationNotEmpty ? 0 : 8;
            explanationLayoutVisibility = explanationImageNotEmpty ? 0 : 8;
        }

        boolean notPass = false;
        boolean quizRecordPass = false;
        boolean viewModelIsAnsweredOnceGet = false;
        boolean viewModelIsErrorGet = false;
        ObservableBoolean viewModelIsAnsweredOnce = null;
        // 0x1100004020000000 groups the branch bits that ask for the record's pass state, for
        // isAnsweredOnce (not redoable) and for isError (not loading).
        if ((dirtyFlags & 0x1100004020000000L) != 0) {
            if ((dirtyFlags & 0x1100000000000000L) != 0) {
                if (viewModel != null) {
                    // The quiz manager is fetched again because the earlier read only runs when a
                    // manager-backed bit is dirty. For example, an isAnswered change alone (0x800)
                    // sets none of the 0x51d9 bits.
                    viewModelQuizManager = viewModel.quizManager;
                }
                if (viewModelQuizManager != null) {
                    viewModelQuizManagerQuizRecord = viewModelQuizManager.getQuizRecord();
                }
                // Slot 3 is registered again here, so a record change also rebinds the views that
                // depend on the pass state.
                updateRegistration(3, viewModelQuizManagerQuizRecord);
                if (viewModelQuizManagerQuizRecord != null) {
                    quizRecord = (QuizRecord) viewModelQuizManagerQuizRecord.get();
                }
                if (quizRecord != null) {
                    // read viewModel.quizManager.getQuizRecord().get().isPass()
                    quizRecordPass = quizRecord.isPass();
                }
                if ((dirtyFlags & 0x100000000000000L) != 0) {
                    // 0x200000000000, meaning not passed, later asks for isAnsweredTwice, which
                    // decides the next button only when the record has not passed.
                    dirtyFlags |= quizRecordPass ? 0x400000000000L : 0x200000000000L;
                }
                if ((dirtyFlags & 0x1000000000000000L) != 0) {
                    notPass = !quizRecordPass;
                }
            }
            // Read only when the quiz is not redoable, since redoable alone already decides the
            // skip result.
            if ((dirtyFlags & 0x20000000L) != 0) {
                if (viewModel != null) {
                    // read viewModel.isAnsweredOnce
                    viewModelIsAnsweredOnce = viewModel.isAnsweredOnce;
                }
                updateRegistration(2, viewModelIsAnsweredOnce);
                if (viewModelIsAnsweredOnce != null) {
                    viewModelIsAnsweredOnceGet = viewModelIsAnsweredOnce.get();
                }
            }
            // Read only when not loading, because the error layout stays hidden while loading.
            if ((dirtyFlags & 0x4000000000L) != 0) {
                ObservableBoolean viewModelIsError = null;
                if (viewModel != null) {
                    // read viewModel.isError
                    viewModelIsError = viewModel.isError;
                }
                updateRegistration(10, viewModelIsError);
                if (viewModelIsError != null) {
                    viewModelIsErrorGet = viewModelIsError.get();
                }
            }
        }

        boolean redoableOrAnsweredOnce = false;
        // The skip text is hidden when the quiz is redoable or already answered once. Otherwise
        // the record's isSkip decides, and it is read below under bit 0x80000.
        if ((dirtyFlags & 0x500eL) != 0) {
            // read viewModel.isQuizRedoable.get() ? true : viewModel.isAnsweredOnce.get()
            redoableOrAnsweredOnce = viewModelIsQuizRedoableGet ? true : viewModelIsAnsweredOnceGet;
            if ((dirtyFlags & 0x500eL) != 0) {
                dirtyFlags |= redoableOrAnsweredOnce ? 0x100000L : 0x80000L;
            }
        }
        int noInternetLayoutVisibility = 0;
        if ((dirtyFlags & 0x5420L) != 0) {
            // the error layout only shows while not loading
            if (!notLoading) {
                viewModelIsErrorGet = false;
            }
            if ((dirtyFlags & 0x5420L) != 0) {
                dirtyFlags |= viewModelIsErrorGet ? 0x40000000000000L : 0x20000000000000L;
            }
            // Example: isLoading false and isError true gives 0 (visible). isLoading true gives 8,
            // whatever isError holds.
            noInternetLayoutVisibility = viewModelIsErrorGet ? 0 : 8;
        }
        // notPass survives only for an answered question. The else branch clears it when none of
        // these inputs changed.
        if ((dirtyFlags & 0x5a0cL) != 0) {
            if (!viewModelIsAnsweredGet) {
                notPass = false;
            }
            if ((dirtyFlags & 0x5a0cL) != 0) {
                dirtyFlags |= notPass ? 0x1000000000000L : 0x800000000000L;
            }
        }
        else {
            notPass = false;
        }
        boolean quizRecordSkip = false;
        // 0x80000 is set only when the quiz is neither redoable nor answered once, so isSkip is
        // read only when it can still decide the skip text.
        if ((dirtyFlags & 0x80000L) != 0) {
            if (viewModel != null) {
                viewModelQuizManager = viewModel.quizManager;
            }
            viewModelQuizManagerQuizRecord = viewModelQuizManager != null ? viewModelQuizManager.getQuizRecord() : viewModelQuizManagerQuizRecord;
            updateRegistration(3, viewModelQuizManagerQuizRecord);
            if (viewModelQuizManagerQuizRecord != null) {
                quizRecord = (QuizRecord) viewModelQuizManagerQuizRecord.get();
            }
            if (quizRecord != null) {
                // read viewModel.quizManager.getQuizRecord().get().isSkip()
                quizRecordSkip = quizRecord.isSkip();
            }
        }
        // Bit 0x1000000000000 means answered and not passed. That is the only case where
        // isAnsweredOnce matters for the try-again text.
        if ((dirtyFlags & 0x1000000000000L) != 0) {
            if (viewModel != null) {
                viewModelIsAnsweredOnce = viewModel.isAnsweredOnce;
            }
            updateRegistration(2, viewModelIsAnsweredOnce);
            if (viewModelIsAnsweredOnce != null) {
                viewModelIsAnsweredOnceGet = viewModelIsAnsweredOnce.get();
            }
        }
        if ((dirtyFlags & 0x200000000000L) != 0) {
            if (viewModel != null) {
                viewModelIsAnsweredTwice = viewModel.isAnsweredTwice;
            }
            updateRegistration(9, viewModelIsAnsweredTwice);
            if (viewModelIsAnsweredTwice != null) {
                viewModelIsAnsweredTwiceGet = viewModelIsAnsweredTwice.get();
            }
            if ((dirtyFlags & 0x5208L) != 0) {
                if (viewModelIsAnsweredTwiceGet) {
                        dirtyFlags |= 0x1000000L;
                }
                else {
                        dirtyFlags |= 0x800000L;
                }
            }
        }
        int textSkipVisibility = 0;
        // Example: not redoable, not answered once and record.isSkip() false give 0, so the skip
        // text shows. Any one of the three being true gives 8.
        if ((dirtyFlags & 0x500eL) != 0) {
            if (redoableOrAnsweredOnce) {
                quizRecordSkip = true;
            }
            if ((dirtyFlags & 0x500eL) != 0) {
                dirtyFlags |= quizRecordSkip ? 0x4000000L : 0x2000000L;
            }
            textSkipVisibility = quizRecordSkip ? 8 : 0;
        }
        boolean passOrAnsweredTwice = false;
        // The next button needs a passed record or an answer given twice, and it also needs the
        // question to be answered, which is checked below.
        if ((dirtyFlags & 0x100000000000000L) != 0) {
            passOrAnsweredTwice = quizRecordPass ? true : viewModelIsAnsweredTwiceGet;
        }
        // From here on, viewModelIsAnsweredOnceGet means all three at once: answered, not passed,
        // and answered once.
        if ((dirtyFlags & 0x5a0cL) != 0) {
            if (!notPass) {
                viewModelIsAnsweredOnceGet = false;
            }
            if ((dirtyFlags & 0x5a0cL) != 0) {
                dirtyFlags |= viewModelIsAnsweredOnceGet ? 0x10000000000L : 0x8000000000L;
            }
        }
        else {
            viewModelIsAnsweredOnceGet = false;
        }
        int nextQuizVisibility = 0;
        if ((dirtyFlags & 0x5a08L) != 0) {
            if (!viewModelIsAnsweredGet) {
                passOrAnsweredTwice = false;
            }
            if ((dirtyFlags & 0x5a08L) != 0) {
                dirtyFlags |= passOrAnsweredTwice ? 0x100000000000L : 0x80000000000L;
            }
            // Example: answered, isPass() false and isAnsweredTwice true give 0, so btnNextQuiz,
            // layoutButtons and mboundView9 show.
            nextQuizVisibility = passOrAnsweredTwice ? 0 : 8;
        }
        boolean notAnsweredTwice = false;
        // Bit 0x10000000000 is set only when the combined answered-once condition above held.
        if ((dirtyFlags & 0x10000000000L) != 0) {
            if (viewModel != null) {
                viewModelIsAnsweredTwice = viewModel.isAnsweredTwice;
            }
            updateRegistration(9, viewModelIsAnsweredTwice);
            if (viewModelIsAnsweredTwice != null) {
                viewModelIsAnsweredTwiceGet = viewModelIsAnsweredTwice.get();
            }
            if ((dirtyFlags & 0x5208L) != 0) {
                if (viewModelIsAnsweredTwiceGet) {
                        dirtyFlags |= 0x1000000L;
                }
                else {
                        dirtyFlags |= 0x800000L;
                }
            }
            notAnsweredTwice = !viewModelIsAnsweredTwiceGet;
        }
        int textTryAgainVisibility = 0;
        if ((dirtyFlags & 0x5a0cL) != 0) {
            if (!viewModelIsAnsweredOnceGet) {
                notAnsweredTwice = false;
            }
            if ((dirtyFlags & 0x5a0cL) != 0) {
                dirtyFlags |= notAnsweredTwice ? 0x10000000L : 0x8000000L;
            }
            // Try-again shows for an answered, not-passed question that was answered once but not
            // twice. As soon as isAnsweredTwice turns true, it hides.
            textTryAgainVisibility = notAnsweredTwice ? 0 : 8;
        }
        boolean quizRecordFail = false;
        // 0x1000000 marks answered twice, so isFail is read only when it can change the result.
        if ((dirtyFlags & 0x1000000L) != 0) {
            if (viewModel != null) {
                viewModelQuizManager = viewModel.quizManager;
            }
            if (viewModelQuizManager != null) {
                viewModelQuizManagerQuizRecord = viewModelQuizManager.getQuizRecord();
            }
            updateRegistration(3, viewModelQuizManagerQuizRecord);
            if (viewModelQuizManagerQuizRecord != null) {
                quizRecord = (QuizRecord) viewModelQuizManagerQuizRecord.get();
            }
            if (quizRecord != null) {
                // read viewModel.quizManager.getQuizRecord().get().isFail()
                quizRecordFail = quizRecord.isFail();
            }
        }
        // the correct answer is only shown after the second failed attempt
        if ((dirtyFlags & 0x5208L) == 0 || !viewModelIsAnsweredTwiceGet) {
            quizRecordFail = false;
        }
        // batch finished
        if ((dirtyFlags & 0x5a08L) != 0) {
            this.btnNextQuiz.setVisibility(nextQuizVisibility);
            this.layoutButtons.setVisibility(nextQuizVisibility);
            this.mboundView9.setVisibility(nextQuizVisibility);
        }
        // The three views share one wrapper, so their clicks all reach the same clickListener,
        // which receives the clicked view.
        if ((dirtyFlags & 0x6000L) != 0) {
            this.btnNextQuiz.setOnClickListener(clickListenerOnClick);
            this.textAskTutor.setOnClickListener(clickListenerOnClick);
            this.textRedo.setOnClickListener(clickListenerOnClick);
        }
        // Runs on a new quiz value, a new model or a full refresh. A null quiz yields null texts,
        // a null quiz for quizView, and hidden explanation views.
        if ((dirtyFlags & 0x5040L) != 0) {
            this.explanationImage.setVisibility(explanationImageVisibility);
            BindingUtils.setQuizImageUrl(this.explanationImage, quizExplanationImage);
            TextViewBindingAdapter.setText(this.mboundView10, passPercentageText);
            this.mboundView11.setVisibility(explanationLayoutVisibility);
            this.mboundView12.setVisibility(latexVisibility);
            BindingUtils.setLatexToImage(this.mboundView12, latexExplanation, quizLatexSize, quizId);
            TextViewBindingAdapter.setText(this.mboundView13, quizExplanation);
            this.mboundView13.setVisibility(explanationTextVisibility);
            BindingUtils.setQuizData(this.quizView, quiz);
            this.lannoZaIcon.setVisibility(lannoZaIconVisibility);
        }
        if ((dirtyFlags & 0x5020L) != 0) {
            this.loadingLayout.setVisibility(loadingLayoutVisibility);
            // The question number list is enabled only while not loading.
            BindingUtils.setCellEnable(this.rvQuizNumber, notLoading);
        }
        if ((dirtyFlags & 0x5100L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView5, questionNumberText);
            // Both the selected position and the refreshed position of rvQuizNumber follow the
            // current index.
            BindingUtils.setSelectedPosition(this.rvQuizNumber, currentQuizIndexGet);
            BindingUtils.setRefreshPosition(this.rvQuizNumber, currentQuizIndexGet);
        }
        if ((dirtyFlags & 0x5420L) != 0) {
            this.noInternetLayout.setVisibility(noInternetLayoutVisibility);
        }
        if ((dirtyFlags & 0x5008L) != 0) {
            // The record is bound separately from the quiz (mask 0x5008 against 0x5040), so a new
            // answer record updates quizView without rebinding the quiz data.
            BindingUtils.setQuizRecord(this.quizView, quizRecord);
        }
        if ((dirtyFlags & 0x5208L) != 0) {
            BindingUtils.setShouldShowCorrectAnswer(this.quizView, quizRecordFail);
        }
        if ((dirtyFlags & 0x5010L) != 0) {
            // A null list is passed through when the model or the quiz manager is null.
            BindingUtils.setDataSource(this.rvQuizNumber, viewModelQuizManagerQuizRecords);
        }
        if ((dirtyFlags & 0x5080L) != 0) {
            // Uses the first unanswered position as the last clickable cell; it is 0 when that
            // observable is absent.
            BindingUtils.setLastClickablePosition(this.rvQuizNumber, firstUnansweredQuizPositionGet);
        }
        // Only a full refresh binds these two callbacks and the timer drawable, since they depend
        // on no variable. setClickListener and setViewModel leave them in place.
        if ((dirtyFlags & 0x4000L) != 0) {
            this.lannoZaIcon.setOnClickListener(mCallback0);
            this.textSkip.setOnClickListener(mCallback1);
            TextViewBindingAdapter.setDrawableLeft(this.timerTime, getDrawableFromResource(this.timerTime, R.drawable.ic_alarm_black_24dp));
        }
        if ((dirtyFlags & 0x5800L) != 0) {
            this.textAskTutor.setVisibility(textAskTutorVisibility);
        }
        if ((dirtyFlags & 0x5002L) != 0) {
            this.textRedo.setVisibility(textRedoVisibility);
        }
        if ((dirtyFlags & 0x500eL) != 0) {
            this.textSkip.setVisibility(textSkipVisibility);
        }
        if ((dirtyFlags & 0x5a0cL) != 0) {
            this.textTryAgain.setVisibility(textTryAgainVisibility);
        }
        // The timer text follows the total time in seconds on every change of slot 0.
        if ((dirtyFlags & 0x5001L) != 0) {
            TextViewBindingAdapter.setText(this.timerTime, formattedTimeBySec);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * Current delegate. Replacing it redirects clicks from views that already hold this
         * wrapper.
         */
        private android.view.View.OnClickListener value;
        /**
         * Returns null for a null delegate, so the caller clears the listener instead of attaching
         * a wrapper with nothing to call.
         */
        public OnClickListenerImpl setValue(android.view.View.OnClickListener value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the click with the clicked view unchanged.
            this.value.onClick(arg0);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        co.drasalix.gallara.feature.garvanix.phase1.todaypractice.PracticeQuizTakingViewModel viewModel = mViewModel;


        // sourceId comes from the listeners made in the constructor: 1 from lannoZaIcon, 2 from
        // textSkip. mViewModel is read at click time, and a click while no model is set does
        // nothing.
        switch(sourceId) {
            case 1: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.viewLannoZa();
                }
                break;
            }
            case 2: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.skip();
                }
                break;
            }
        }
    }
}
