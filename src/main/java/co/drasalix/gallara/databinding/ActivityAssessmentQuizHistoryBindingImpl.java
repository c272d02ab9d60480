/*
 * Keeps the quiz-history screen's views in step with an AssessmentQuizHistoryViewModel. Setting
 * the view model, or a whole-value change in any of its seven observed fields, sets a bit in
 * mDirtyFlags and requests a rebind. executeBindings later takes and clears those bits, re-reads
 * only the view-model paths tied to the set bits, re-attaches listeners to the observables it
 * finds, and then pushes the values into the views. Two click callbacks send the ask and next
 * buttons back to the view model through _internalCallbackOnClick. mDirtyFlags is shared between
 * setters, observable listeners and the binding pass, so every access after construction runs
 * inside synchronized(this).
 */
package co.drasalix.gallara.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import co.drasalix.gallara.BR;
import co.drasalix.gallara.R;

public class ActivityAssessmentQuizHistoryBindingImpl extends ActivityAssessmentQuizHistoryBinding implements co.drasalix.gallara.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that carry an id but no binding expression; each number is the view's slot in the
        // bindings array the constructor reads, so appbar ends up in bindings[14].
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.appbar, 14);
        sViewsWithIds.put(R.id.toolbar, 15);
        sViewsWithIds.put(R.id.linearScrollContent, 16);
        sViewsWithIds.put(R.id.layoutButtons, 17);
    }
    // views
    @NonNull
    private final android.widget.ImageView mboundView11;
    @NonNull
    private final android.widget.TextView mboundView12;
    @NonNull
    private final android.widget.ProgressBar mboundView13;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView5;
    @NonNull
    private final android.widget.ImageView mboundView6;
    @NonNull
    private final android.widget.TextView mboundView7;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback51;
    @Nullable
    private final android.view.View.OnClickListener mCallback52;
    // dirty flags
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityAssessmentQuizHistoryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root view and fills an 18-slot array, indexed by the numbers in
        // the layout and in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private ActivityAssessmentQuizHistoryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 7 is the number of observable slots, matching cases 0 to 6 in onFieldChange and the
        // ids passed to updateRegistration in executeBindings.
        super(bindingComponent, root, 7
            , (com.google.android.material.appbar.AppBarLayout) bindings[14]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (android.widget.FrameLayout) bindings[0]
            , (co.drasalix.gallara.view.RatioImageView) bindings[8]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[16]
            , (co.drasalix.gallara.view.QuizView) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[10]
            , (androidx.appcompat.widget.Toolbar) bindings[15]
            );
        // Clearing each bound view's tag and tagging the root marks these views as already bound.
        this.conceptRecyclerview.setTag(null);
        this.container.setTag(null);
        this.explanationImage.setTag(null);
        this.mboundView11 = (android.widget.ImageView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (android.widget.TextView) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (android.widget.ProgressBar) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.ImageView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.quizView.setTag(null);
        this.rvQuizNumber.setTag(null);
        this.textAskTutor.setTag(null);
        this.textNextQuiz.setTag(null);
        setRootTag(root);
        // listeners
        mCallback51 = new co.drasalix.gallara.generated.callback.OnClickListener(this, 1);
        mCallback52 = new co.drasalix.gallara.generated.callback.OnClickListener(this, 2);
        // Runs last so that every view field and both callbacks exist before the first binding
        // pass reads them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting 0x1000 alone is enough for a full pass, because every mask tested in
                // executeBindings includes 0x1000.
                mDirtyFlags = 0x1000L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means changes are still waiting, even if only one observable fired.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Each BR id is matched to its typed setter. An id this layout does not declare makes the
        // method return false.
        boolean variableSet = true;
        if (BR.isLoading == variableId) {
            setIsLoading((boolean) variable);
        }
        else if (BR.activity == variableId) {
            setActivity((co.drasalix.gallara.feature.quiz.simpleui.assessment.AssessmentQuizHistoryActivity) variable);
        }
        else if (BR.quizCount == variableId) {
            setQuizCount((int) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((co.drasalix.gallara.feature.quiz.simpleui.assessment.AssessmentQuizHistoryViewModel) variable);
        }
        else if (BR.questionIndex == variableId) {
            setQuestionIndex((int) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Like setActivity, setQuizCount and setQuestionIndex, this setter only stores the field. It
     * sets no dirty bit and requests no rebind, and executeBindings does not read any of these
     * four fields.
     */
    @Override
    public void setIsLoading(boolean IsLoading) {
        this.mIsLoading = IsLoading;
    }
    @Override
    public void setActivity(@Nullable co.drasalix.gallara.feature.quiz.simpleui.assessment.AssessmentQuizHistoryActivity Activity) {
        this.mActivity = Activity;
    }
    @Override
    public void setQuizCount(int QuizCount) {
        this.mQuizCount = QuizCount;
    }
    @Override
    public void setViewModel(@Nullable co.drasalix.gallara.feature.quiz.simpleui.assessment.AssessmentQuizHistoryViewModel ViewModel) {
        // Bit 0x400 makes the next pass re-read every view-model path, because each mask in
        // executeBindings includes it. The order is: store the field, mark it dirty, notify
        // listeners of BR.viewModel, then schedule the rebind.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
    @Override
    public void setQuestionIndex(int QuestionIndex) {
        this.mQuestionIndex = QuestionIndex;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The slot number is the one given to updateRegistration for that observable. A true
        // return tells the base class that a rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelQuizManagerQuizRecord((co.drasalix.gallara.architecture.ObservableFieldEx<co.gallara.datamodel.model.quizzes.QuizRecord>) object, fieldId);
            case 1 :
                return onChangeViewModelQuizManagerQuizRecords((androidx.databinding.ObservableArrayList<co.gallara.datamodel.model.quizzes.QuizRecord>) object, fieldId);
            case 2 :
                return onChangeViewModelIsLoading((androidx.databinding.ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeViewModelIsNextBtnHide((androidx.databinding.ObservableBoolean) object, fieldId);
            case 4 :
                return onChangeViewModelQuizManagerQuiz((co.drasalix.gallara.architecture.ObservableFieldEx<co.gallara.datamodel.model.garvanix.GarvaNixQuiz>) object, fieldId);
            case 5 :
                return onChangeViewModelQuizManagerCurrentQuizIndex((androidx.databinding.ObservableInt) object, fieldId);
            case 6 :
                return onChangeViewModelConceptList((androidx.databinding.ObservableArrayList<co.drasalix.gallara.feature.quiz.simpleui.ixrovio.IxroVioUiModel>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelQuizManagerQuizRecord(co.drasalix.gallara.architecture.ObservableFieldEx<co.gallara.datamodel.model.quizzes.QuizRecord> ViewModelQuizManagerQuizRecord, int fieldId) {
        // Only BR._all, a whole-value change, sets bit 0x1. Any other field id returns false, so
        // no rebind is queued. The six handlers below follow the same rule, each with its own bit.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelQuizManagerQuizRecords(androidx.databinding.ObservableArrayList<co.gallara.datamodel.model.quizzes.QuizRecord> ViewModelQuizManagerQuizRecords, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsLoading(androidx.databinding.ObservableBoolean ViewModelIsLoading, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsNextBtnHide(androidx.databinding.ObservableBoolean ViewModelIsNextBtnHide, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelQuizManagerQuiz(co.drasalix.gallara.architecture.ObservableFieldEx<co.gallara.datamodel.model.garvanix.GarvaNixQuiz> ViewModelQuizManagerQuiz, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelQuizManagerCurrentQuizIndex(androidx.databinding.ObservableInt ViewModelQuizManagerCurrentQuizIndex, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelConceptList(androidx.databinding.ObservableArrayList<co.drasalix.gallara.feature.quiz.simpleui.ixrovio.IxroVioUiModel> ViewModelConceptList, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and zeroed in one locked step. A change that arrives during the
        // pass sets fresh bits and schedules another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        co.drasalix.gallara.feature.quiz.simpleui.assessment.AssessmentQuizHistoryViewModel viewModel = mViewModel;
        int viewModelIsNextBtnHideTextColor = 0;
        boolean viewModelIsNextBtnHideGet = false;
        boolean notViewModelIsNextBtnHideGet = false;
        int viewModelIsLoadingViewVISIBLEViewGONE = 0;
        int viewModelIsNextBtnHideTintColor = 0;
        androidx.databinding.ObservableBoolean viewModelIsLoading = null;
        boolean viewModelIsLoadingGet = false;
        androidx.databinding.ObservableBoolean viewModelIsNextBtnHide = null;
        co.drasalix.gallara.feature.garvanix.phase1.common.QuizManager viewModelQuizManager = null;
        co.drasalix.gallara.architecture.ObservableFieldEx<co.gallara.datamodel.model.quizzes.QuizRecord> viewModelQuizManagerQuizRecord = null;
        co.gallara.datamodel.model.quizzes.QuizRecord viewModelQuizManagerQuizRecordGet = null;
        androidx.databinding.ObservableArrayList<co.gallara.datamodel.model.quizzes.QuizRecord> viewModelQuizManagerQuizRecords = null;
        co.drasalix.gallara.architecture.ObservableFieldEx<co.gallara.datamodel.model.garvanix.GarvaNixQuiz> viewModelQuizManagerQuiz = null;
        co.gallara.datamodel.model.garvanix.GarvaNixQuiz viewModelQuizManagerQuizGet = null;
        java.lang.String viewModelQuizManagerQuizGetExplanationImage = null;
        java.lang.String viewModelQuizManagerQuizGetId = null;
        java.lang.String viewModelQuizManagerQuizGetExplanation = null;
        boolean viewModelQuizManagerQuizGetIsLatex = false;
        int viewModelQuizManagerQuizGetLatexSize = 0;
        boolean viewModelQuizManagerQuizIsLatexBoolean = false;
        boolean explanationImageVar = false;
        int explanationImageVisibility = 0;
        androidx.databinding.ObservableInt viewModelQuizManagerCurrentQuizIndex = null;
        int viewModelQuizManagerCurrentQuizIndexGet = 0;
        java.lang.String getMboundView2ResourcesString = null;
        androidx.databinding.ObservableArrayList<co.drasalix.gallara.feature.quiz.simpleui.ixrovio.IxroVioUiModel> viewModelConceptList = null;
        boolean explanationIsNotEmpty = false;
        java.lang.String latexExplanation = null;
        boolean latexExplanationShown = false;
        boolean plainExplanationShown = false;
        int visibilityExplanation = 0;
        int explanationVisibility2 = 0;

        // 0x147f covers the full-rebind bit, the viewModel bit and all seven observable bits. It
        // groups every read from the view model.
        if ((dirtyFlags & 0x147fL) != 0) {


            // 0x1404 means full rebind, new view model, or a change in isLoading.
            if ((dirtyFlags & 0x1404L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.isLoading
                            viewModelIsLoading = viewModel.isLoading();
                        }
                        // Attaches slot 2 to whatever isLoading returned, so later changes arrive
                        // through onChangeViewModelIsLoading. With no view model, null is passed
                        // and viewModelIsLoadingGet stays false, which hides the progress bar.
                        updateRegistration(2, viewModelIsLoading);


                        if (viewModelIsLoading != null) {
                            // read viewModel.isLoading.get()
                            viewModelIsLoadingGet = viewModelIsLoading.get();
                        }
                    // These higher bits only record which side of the condition was taken, for
                    // example 0x1000000 when loading. They are set on the local copy only.
                    if((dirtyFlags & 0x1404L) != 0) {
                        if(viewModelIsLoadingGet) {
                                dirtyFlags |= 0x1000000L;
                        }
                        else {
                                dirtyFlags |= 0x800000L;
                        }
                    }


                    // read viewModel.isLoading.get() ? View.VISIBLE : View.GONE
                    viewModelIsLoadingViewVISIBLEViewGONE = ((viewModelIsLoadingGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // Example: isNextBtnHide true gives text40 for both the tint and the text color, and
            // notViewModelIsNextBtnHideGet false, so textNextQuiz is not clickable. False gives
            // text100 and a clickable button.
            if ((dirtyFlags & 0x1408L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.isNextBtnHide
                        viewModelIsNextBtnHide = viewModel.isNextBtnHide();
                    }
                    updateRegistration(3, viewModelIsNextBtnHide);


                    if (viewModelIsNextBtnHide != null) {
                        // read viewModel.isNextBtnHide.get()
                        viewModelIsNextBtnHideGet = viewModelIsNextBtnHide.get();
                    }
                if((dirtyFlags & 0x1408L) != 0) {
                    if(viewModelIsNextBtnHideGet) {
                            dirtyFlags |= 0x40000L;
                                dirtyFlags |= 0x100000L;
                            dirtyFlags |= 0x4000000L;
                    }
                    else {
                            dirtyFlags |= 0x20000L;
                                dirtyFlags |= 0x80000L;
                            dirtyFlags |= 0x2000000L;
                    }
                }


                    // read viewModel.isNextBtnHide.get() ? @color/text40 : @color/text100
                    viewModelIsNextBtnHideTextColor = ((viewModelIsNextBtnHideGet) ? (getColorFromResource(this.mboundView12, co.drasalix.gallara.R.color.text40)) : (getColorFromResource(this.mboundView12, co.drasalix.gallara.R.color.text100)));
                    // read !viewModel.isNextBtnHide.get()
                    notViewModelIsNextBtnHideGet = !viewModelIsNextBtnHideGet;
                    // read viewModel.isNextBtnHide.get() ? @color/text40 : @color/text100
                    viewModelIsNextBtnHideTintColor = ((viewModelIsNextBtnHideGet) ? (getColorFromResource(this.mboundView11, co.drasalix.gallara.R.color.text40)) : (getColorFromResource(this.mboundView11, co.drasalix.gallara.R.color.text100)));
            }


                // 0x1433 joins the bits of the four paths that go through quizManager (quizRecord,
                // quizRecords, quiz, currentQuizIndex), so getQuizManager is read once for all of
                // them. A null manager leaves each nested value null or 0.
                if ((dirtyFlags & 0x1433L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.quizManager
                            viewModelQuizManager = viewModel.getQuizManager();
                        }


                    // The quiz record is passed to quizView at the apply stage under mask 0x1401.
                    if ((dirtyFlags & 0x1401L) != 0) {

                                if (viewModelQuizManager != null) {
                                    // read viewModel.quizManager.quizRecord
                                    viewModelQuizManagerQuizRecord = viewModelQuizManager.getQuizRecord();
                                }
                                updateRegistration(0, viewModelQuizManagerQuizRecord);


                                if (viewModelQuizManagerQuizRecord != null) {
                                    // read viewModel.quizManager.quizRecord.get()
                                    viewModelQuizManagerQuizRecordGet = viewModelQuizManagerQuizRecord.get();
                                }
                    }
                    // Only the list object is registered here; it is handed to rvQuizNumber at the
                    // apply stage, not read.
                    if ((dirtyFlags & 0x1402L) != 0) {

                                if (viewModelQuizManager != null) {
                                    // read viewModel.quizManager.quizRecords
                                    viewModelQuizManagerQuizRecords = viewModelQuizManager.getQuizRecords();
                                }
                                updateRegistration(1, viewModelQuizManagerQuizRecords);
                    }
                    // Every field that depends on the quiz is derived in this block. If the
                    // manager, the observable or the quiz is null, the strings stay null, isLatex
                    // stays false and latexSize stays 0.
                    if ((dirtyFlags & 0x1410L) != 0) {

                                if (viewModelQuizManager != null) {
                                    // read viewModel.quizManager.quiz
                                    viewModelQuizManagerQuiz = viewModelQuizManager.getQuiz();
                                }
                                updateRegistration(4, viewModelQuizManagerQuiz);


                                if (viewModelQuizManagerQuiz != null) {
                                    // read viewModel.quizManager.quiz.get()
                                    viewModelQuizManagerQuizGet = viewModelQuizManagerQuiz.get();
                                }


                                if (viewModelQuizManagerQuizGet != null) {
                                    // read viewModel.quizManager.quiz.get().explanationImage
                                    viewModelQuizManagerQuizGetExplanationImage = viewModelQuizManagerQuizGet.getExplanationImage();
                                    // read viewModel.quizManager.quiz.get().id
                                    viewModelQuizManagerQuizGetId = viewModelQuizManagerQuizGet.getId();
                                    // read viewModel.quizManager.quiz.get().explanation
                                    viewModelQuizManagerQuizGetExplanation = viewModelQuizManagerQuizGet.getExplanation();
                                    // read viewModel.quizManager.quiz.get().isLatex
                                    viewModelQuizManagerQuizGetIsLatex = viewModelQuizManagerQuizGet.getIsLatex();
                                    // read viewModel.quizManager.quiz.get().latexSize
                                    viewModelQuizManagerQuizGetLatexSize = viewModelQuizManagerQuizGet.getLatexSize();
                                }
                            // 0x4000 marks isLatex true and 0x2000 marks it false. Exactly one of
                            // 0x4000 or 0x10000 is always set whenever this block runs.
                            if((dirtyFlags & 0x1410L) != 0) {
                                if(viewModelQuizManagerQuizGetIsLatex) {
                                        dirtyFlags |= 0x4000L;
                                                dirtyFlags |= 0x100000000L;
                                }
                                else {
                                        dirtyFlags |= 0x2000L;
                                                dirtyFlags |= 0x80000000L;
                                }
                            }
                            // read TextUtils.isEmpty(viewModel.quizManager.quiz.explanationImage)
                            boolean viewModelQuizManagerQuizGetExplanationImageIsEmpty = android.text.TextUtils.isEmpty(viewModelQuizManagerQuizGetExplanationImage);
                            // read !viewModel.quizManager.quiz.isLatex
                            viewModelQuizManagerQuizIsLatexBoolean = !viewModelQuizManagerQuizGetIsLatex;
                        if((dirtyFlags & 0x1410L) != 0) {
                            if(viewModelQuizManagerQuizIsLatexBoolean) {
                                    dirtyFlags |= 0x10000L;
                            }
                            else {
                                    dirtyFlags |= 0x8000L;
                            }
                        }
                                // read !TextUtils.isEmpty(viewModel.quizManager.quiz.explanationImage)
                                explanationImageVar = !viewModelQuizManagerQuizGetExplanationImageIsEmpty;
                        // Example: an explanationImage of null or "" gives GONE for
                        // explanationImage; any non-empty URL gives VISIBLE.
                        if((dirtyFlags & 0x1410L) != 0) {
                            if(explanationImageVar) {
                                    dirtyFlags |= 0x400000L;
                            }
                            else {
                                    dirtyFlags |= 0x200000L;
                            }
                        }
                                // read !TextUtils.isEmpty(viewModel.quizManager.quiz.explanationImage) ? View.VISIBLE : View.GONE
                                explanationImageVisibility = ((explanationImageVar) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    }
                    // The index is shown one-based. Example: currentQuizIndex 2 becomes "3", which
                    // is formatted into app_qz_garvanix_assessment_question. The raw 2 is also
                    // sent to rvQuizNumber.
                    if ((dirtyFlags & 0x1420L) != 0) {

                                if (viewModelQuizManager != null) {
                                    // read viewModel.quizManager.currentQuizIndex
                                    viewModelQuizManagerCurrentQuizIndex = viewModelQuizManager.getCurrentQuizIndex();
                                }
                                updateRegistration(5, viewModelQuizManagerCurrentQuizIndex);


                                if (viewModelQuizManagerCurrentQuizIndex != null) {
                                    // read viewModel.quizManager.currentQuizIndex.get()
                                    viewModelQuizManagerCurrentQuizIndexGet = viewModelQuizManagerCurrentQuizIndex.get();
                                }


                                // read String.valueOf((viewModel.quizManager.currentQuizIndex.get()) + (1))
                                java.lang.String viewModelQuizManagerCurrentQuizIndexGetInt1String = java.lang.String.valueOf(viewModelQuizManagerCurrentQuizIndexGet + 1);


                                // read @string/app_qz_garvanix_assessment_question
                            getMboundView2ResourcesString = mboundView2.getResources().getString(co.drasalix.gallara.R.string.app_qz_garvanix_assessment_question, viewModelQuizManagerCurrentQuizIndexGetInt1String);
                    }
                }

                // The list is registered in slot 6 and later handed to conceptRecyclerview.
                if ((dirtyFlags & 0x1440L) != 0) {

                            if (viewModel != null) {
                                // read viewModel.conceptList
                                viewModelConceptList = viewModel.getConceptList();
                            }
                            updateRegistration(6, viewModelConceptList);
                }
        }
        // 0x14000 tests the two isLatex branch bits set above, so the emptiness test runs only
        // when the quiz block ran. Otherwise the value stays false.
        if ((dirtyFlags & 0x14000L) != 0) {

                // read !TextUtils.isEmpty(viewModel.quizManager.quiz.explanation)
                explanationIsNotEmpty = !android.text.TextUtils.isEmpty(viewModelQuizManagerQuizGetExplanation);
        }
            // Example: isLatex true with a non-empty explanation makes latexExplanation the text
            // and latexExplanationShown true. plainExplanationShown is then false, so mboundView5
            // and mboundView6 are VISIBLE and mboundView7 is GONE. With isLatex false, the LaTeX
            // pair is hidden and passed null.
            if ((dirtyFlags & 0x1410L) != 0) {

                    // read viewModel.quizManager.quiz.isLatex ? viewModel.quizManager.quiz.explanation : null
                    latexExplanation = ((viewModelQuizManagerQuizGetIsLatex) ? (viewModelQuizManagerQuizGetExplanation) : (null));
                    // read viewModel.quizManager.quiz.isLatex ? !TextUtils.isEmpty(viewModel.quizManager.quiz.explanation) : false
                    latexExplanationShown = ((viewModelQuizManagerQuizGetIsLatex) ? (explanationIsNotEmpty) : (false));
                    // read !viewModel.quizManager.quiz.isLatex ? !TextUtils.isEmpty(viewModel.quizManager.quiz.explanation) : false
                    plainExplanationShown = ((viewModelQuizManagerQuizIsLatexBoolean) ? (explanationIsNotEmpty) : (false));
                    if((dirtyFlags & 0x1410L) != 0) {
                        if(latexExplanationShown) {
                                dirtyFlags |= 0x10000000L;
                        }
                        else {
                                dirtyFlags |= 0x8000000L;
                        }
                    }
                if((dirtyFlags & 0x1410L) != 0) {
                    if(plainExplanationShown) {
                            dirtyFlags |= 0x40000000L;
                    }
                    else {
                            dirtyFlags |= 0x20000000L;
                    }
                }
                    // This is computed inside the 0x1410 block, so outside a quiz change both
                    // visibilities keep their default of 0, which equals View.VISIBLE, but they
                    // are then not applied.
                    visibilityExplanation = ((latexExplanationShown) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    explanationVisibility2 = ((plainExplanationShown) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }

            // From here on, values are written into the views. Each block uses the same mask as
            // the read that produced its values, so a view is touched only when its sources may
            // have changed.
            if ((dirtyFlags & 0x1440L) != 0) {

                    co.drasalix.gallara.util.BindingUtils.setDataSource(this.conceptRecyclerview, viewModelConceptList);
            }
            if ((dirtyFlags & 0x1410L) != 0) {

                    this.explanationImage.setVisibility(explanationImageVisibility);
                    co.drasalix.gallara.util.BindingUtils.setQuizImageUrl(this.explanationImage, viewModelQuizManagerQuizGetExplanationImage);
                    this.mboundView5.setVisibility(visibilityExplanation);
                    this.mboundView6.setVisibility(visibilityExplanation);
                    // The LaTeX text, its size and the quiz id are passed together; the text is
                    // null whenever isLatex is false.
                    co.drasalix.gallara.util.BindingUtils.setLatexToImage(this.mboundView6, latexExplanation, viewModelQuizManagerQuizGetLatexSize, viewModelQuizManagerQuizGetId);
                    // mboundView7 always receives the explanation text, even when isLatex is true;
                    // it is only its visibility that switches it off.
                    androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, viewModelQuizManagerQuizGetExplanation);
                    this.mboundView7.setVisibility(explanationVisibility2);
                    co.drasalix.gallara.util.BindingUtils.setQuizData(this.quizView, viewModelQuizManagerQuizGet);
            }
            if ((dirtyFlags & 0x1408L) != 0) {

                    co.drasalix.gallara.util.BindingUtils.setTint(this.mboundView11, viewModelIsNextBtnHideTintColor);
                    this.mboundView12.setTextColor(viewModelIsNextBtnHideTextColor);
                    // The third argument sets clickability, so hiding the next button leaves
                    // mCallback52 attached but not clickable.
                    androidx.databinding.adapters.ViewBindingAdapter.setOnClick(this.textNextQuiz, mCallback52, notViewModelIsNextBtnHideGet);
            }
            if ((dirtyFlags & 0x1404L) != 0) {

                    this.mboundView13.setVisibility(viewModelIsLoadingViewVISIBLEViewGONE);
            }
            if ((dirtyFlags & 0x1420L) != 0) {

                    androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, getMboundView2ResourcesString);
                    // The same index drives both the selection and the refresh of rvQuizNumber.
                    co.drasalix.gallara.util.BindingUtils.setSelectedPosition(this.rvQuizNumber, viewModelQuizManagerCurrentQuizIndexGet);
                    co.drasalix.gallara.util.BindingUtils.setRefreshPosition(this.rvQuizNumber, viewModelQuizManagerCurrentQuizIndexGet);
            }
            if ((dirtyFlags & 0x1401L) != 0) {

                    co.drasalix.gallara.util.BindingUtils.setQuizRecord(this.quizView, viewModelQuizManagerQuizRecordGet);
            }
            if ((dirtyFlags & 0x1402L) != 0) {

                    co.drasalix.gallara.util.BindingUtils.setDataSource(this.rvQuizNumber, viewModelQuizManagerQuizRecords);
            }
            // The ask-tutor listener does not depend on any data, so it is attached only on a full
            // rebind.
            if ((dirtyFlags & 0x1000L) != 0) {

                    this.textAskTutor.setOnClickListener(mCallback51);
            }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId comes from the id given when each callback was created in the constructor: 1
        // for ask, 2 for next.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                co.drasalix.gallara.feature.quiz.simpleui.assessment.AssessmentQuizHistoryViewModel viewModel = mViewModel;
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                // A click before a view model is set does nothing.
                if (viewModelJavaLangObjectNull) {



                    viewModel.onAskBtnClick();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                co.drasalix.gallara.feature.quiz.simpleui.assessment.AssessmentQuizHistoryViewModel viewModel = mViewModel;
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.onNextBtnClick();
                }
                break;
            }
        }
    }
}
