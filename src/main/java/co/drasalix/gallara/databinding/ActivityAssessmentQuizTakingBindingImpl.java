/*
 * Connects the assessment quiz-taking screen's views to an AssessmentQuizTakingViewModel and its
 * QuizManager, and redraws only the parts whose data changed. Each observable the layout reads is
 * registered under a local field id from 0 to 7. When one reports BR._all, onFieldChange sets its
 * bit in mDirtyFlags and a rebind follows. executeBindings takes and clears those bits under the
 * lock, re-reads only the observables whose bits are set, derives visibilities and the
 * question-number text, and pushes them into the views. Bit 8 marks a new view model and bit 9 a
 * full invalidation, which is also when the two click listeners are attached; clicks come back
 * through _internalCallbackOnClick.
 */
package co.drasalix.gallara.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableInt;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import co.drasalix.gallara.BR;
import co.drasalix.gallara.R;
import co.drasalix.gallara.architecture.ObservableBooleanEx;
import co.drasalix.gallara.architecture.ObservableFieldEx;
import co.drasalix.gallara.architecture.ObservableIntEx;
import co.drasalix.gallara.feature.garvanix.phase1.common.QuizManager;
import co.drasalix.gallara.feature.quiz.simpleui.assessment.AssessmentQuizTakingViewModel;
import co.drasalix.gallara.view.QuizView;
import co.drasalix.gallara.view.GallaraCommonButton;
import co.gallara.datamodel.model.garvanix.GarvaNixQuiz;
import co.gallara.datamodel.model.quizzes.QuizRecord;

import com.google.android.material.appbar.AppBarLayout;

/**
 * The class is also the target of both click wrappers, which call _internalCallbackOnClick with
 * their source id (1 or 2).
 */
public class ActivityAssessmentQuizTakingBindingImpl extends ActivityAssessmentQuizTakingBinding implements co.drasalix.gallara.generated.callback.OnClickListener.Listener {

    /**
     * With no included layouts, mapBindings resolves only the tagged views and the ids listed in
     * sViewsWithIds.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // These views are found by id rather than by binding tag: appbar goes into slot 9 and
        // toolbar into slot 10 of the bindings array, after the nine tagged views in slots 0 to 8.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appbar, 9);
        sViewsWithIds.put(R.id.toolbar, 10);
    }
    // views
    @NonNull
    private final GallaraCommonButton mboundView6;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback54;
    /**
     * Source id 1 is attached to the submit button mboundView6; mCallback54 is source id 2 and is
     * attached to noInternetLayout.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback53;

    /**
     * The array has 11 slots: the tagged views 0 to 8 plus the two views mapped by id.
     */
    public ActivityAssessmentQuizTakingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ActivityAssessmentQuizTakingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 8 is the number of tracked observable fields, which matches local field ids 0 to 7
        // used by updateRegistration and onFieldChange.
        super(bindingComponent, root, 8
            , (AppBarLayout) bindings[9]
            , (LinearLayout) bindings[8]
            , (LinearLayout) bindings[7]
            , (TextView) bindings[3]
            , (QuizView) bindings[4]
            , (FrameLayout) bindings[0]
            , (RecyclerView) bindings[1]
            , (NestedScrollView) bindings[2]
            , (LinearLayout) bindings[5]
            , (Toolbar) bindings[10]
            );
        // Tags are cleared once the views are mapped, so later code that reads a view's tag does
        // not find binding markers.
        this.loadingLayout.setTag(null);
        this.mboundView6 = (GallaraCommonButton) bindings[6];
        this.mboundView6.setTag(null);
        this.noInternetLayout.setTag(null);
        this.quizNumberText.setTag(null);
        this.quizView.setTag(null);
        this.rootLayout.setTag(null);
        this.rvQuizNumber.setTag(null);
        this.scrollView.setTag(null);
        this.submitLayout.setTag(null);
        setRootTag(root);
        // listeners
        mCallback54 = new co.drasalix.gallara.generated.callback.OnClickListener(this, 2);
        mCallback53 = new co.drasalix.gallara.generated.callback.OnClickListener(this, 1);
        // Schedules the first executeBindings with only the full-invalidate bit set, which
        // computes every value once and attaches the click listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than OR-ing is enough because every mask tested in
                // executeBindings contains 0x200, so every block runs on this pass.
                mDirtyFlags = 0x200L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit counts, including the all-ones starting value that exists before
        // invalidateAll first runs.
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
        // Only the viewModel variable is accepted; any other id returns false, so the caller can
        // tell that nothing was applied.
        if (BR.viewModel == variableId) {
            setViewModel((co.drasalix.gallara.feature.quiz.simpleui.assessment.AssessmentQuizTakingViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable co.drasalix.gallara.feature.quiz.simpleui.assessment.AssessmentQuizTakingViewModel ViewModel) {
        // Bit 0x100 is part of every field mask in executeBindings, so a new view model causes all
        // observables to be re-read and re-registered on the new instances.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id that executeBindings passed to updateRegistration; an unknown id
        // returns false and causes no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelQuizManagerIsQuizzesSetCompleted((co.drasalix.gallara.architecture.ObservableBooleanEx) object, fieldId);
            case 1 :
                return onChangeViewModelQuizManagerQuizRecord((co.drasalix.gallara.architecture.ObservableFieldEx<co.gallara.datamodel.model.quizzes.QuizRecord>) object, fieldId);
            case 2 :
                return onChangeViewModelQuizManagerQuizRecords((androidx.databinding.ObservableArrayList<co.gallara.datamodel.model.quizzes.QuizRecord>) object, fieldId);
            case 3 :
                return onChangeViewModelIsLoading((androidx.databinding.ObservableBoolean) object, fieldId);
            case 4 :
                return onChangeViewModelQuizManagerQuiz((co.drasalix.gallara.architecture.ObservableFieldEx<co.gallara.datamodel.model.garvanix.GarvaNixQuiz>) object, fieldId);
            case 5 :
                return onChangeViewModelQuizManagerFirstUnansweredQuizPosition((co.drasalix.gallara.architecture.ObservableIntEx) object, fieldId);
            case 6 :
                return onChangeViewModelQuizManagerCurrentQuizIndex((androidx.databinding.ObservableInt) object, fieldId);
            case 7 :
                return onChangeViewModelIsError((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelQuizManagerIsQuizzesSetCompleted(co.drasalix.gallara.architecture.ObservableBooleanEx ViewModelQuizManagerIsQuizzesSetCompleted, int fieldId) {
        // Only a whole-value change (BR._all) marks the bit. A notification with any other
        // property id returns false and does not trigger a rebind. Each handler below follows the
        // same pattern with its own bit.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelQuizManagerQuizRecord(co.drasalix.gallara.architecture.ObservableFieldEx<co.gallara.datamodel.model.quizzes.QuizRecord> ViewModelQuizManagerQuizRecord, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4 feeds both the question-number label (mask 0x344) and the number list's data source
     * (mask 0x304).
     */
    private boolean onChangeViewModelQuizManagerQuizRecords(androidx.databinding.ObservableArrayList<co.gallara.datamodel.model.quizzes.QuizRecord> ViewModelQuizManagerQuizRecords, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x8 affects both the loading overlay (mask 0x308) and the scroll view (mask 0x388).
     */
    private boolean onChangeViewModelIsLoading(androidx.databinding.ObservableBoolean ViewModelIsLoading, int fieldId) {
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
    private boolean onChangeViewModelQuizManagerFirstUnansweredQuizPosition(co.drasalix.gallara.architecture.ObservableIntEx ViewModelQuizManagerFirstUnansweredQuizPosition, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelQuizManagerCurrentQuizIndex(androidx.databinding.ObservableInt ViewModelQuizManagerCurrentQuizIndex, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x80 affects the no-internet layout (mask 0x380) and the scroll view (mask 0x388).
     */
    private boolean onChangeViewModelIsError(androidx.databinding.ObservableBoolean ViewModelIsError, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Flags are copied and cleared under the lock, so a change that arrives during binding
        // sets fresh bits and schedules another pass instead of being lost. Bits 10 to 19 added
        // below exist only in this local copy.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        QuizManager viewModelQuizManager = null;
        AssessmentQuizTakingViewModel viewModel = mViewModel;
        ObservableBoolean viewModelIsLoading = null;
        boolean viewModelIsLoadingGet = false;
        boolean viewModelIsLoadingNot = false;
        int viewModelIsLoadingViewVISIBLEViewGONE = 0;
        ObservableBooleanEx viewModelQuizManagerIsQuizzesSetCompleted = null;
        boolean viewModelQuizManagerIsQuizzesSetCompletedGet = false;
        int viewModelQuizManagerIsQuizzesSetCompletedViewVISIBLEViewGONE = 0;
        ObservableFieldEx<QuizRecord> viewModelQuizManagerQuizRecord = null;
        QuizRecord viewModelQuizManagerQuizRecordGet = null;
        ObservableArrayList<QuizRecord> viewModelQuizManagerQuizRecords = null;
        int integerGetQuizRecordsSize = 0;
        ObservableInt viewModelQuizManagerCurrentQuizIndex = null;
        int viewModelQuizManagerCurrentQuizIndexGet = 0;
        String quizNumberTextString = null;
        ObservableFieldEx<GarvaNixQuiz> viewModelQuizManagerQuiz = null;
        GarvaNixQuiz viewModelQuizManagerQuizGet = null;
        ObservableIntEx viewModelQuizManagerFirstUnansweredQuizPosition = null;
        int viewModelQuizManagerFirstUnansweredQuizPositionGet = 0;
        ObservableBoolean viewModelIsError = null;
        boolean viewModelIsErrorGet = false;
        boolean viewModelIsErrorNot = false;
        int viewModelIsErrorViewVISIBLEViewGONE = 0;
        boolean viewModelIsLoadingNotViewModelIsErrorNot = false;
        int scrollViewVisibility = 0;

        // 0x3ff covers the eight field bits plus the viewModel and full-invalidate bits; when none
        // of them is set, the pass goes straight to the derived-bit checks.
        if ((dirtyFlags & 0x3ffL) != 0) {


            // 0x388 means isLoading, isError, the view model or a full invalidation changed.
            // isError is in the mask because the scroll view's visibility combines both flags.
            if ((dirtyFlags & 0x388L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isLoading
                        viewModelIsLoading = viewModel.isLoading();
                    }
                    // Registering again on each read moves the listener to whichever observable
                    // the current view model returns. With a null view model, the read value stays
                    // false.
                    updateRegistration(3, viewModelIsLoading);


                    if (viewModelIsLoading != null) {
                        // read viewModel.isLoading.get()
                        viewModelIsLoadingGet = viewModelIsLoading.get();
                    }
                // The markers 0x2000 and 0x1000 record which way isLoading went for this pass
                // only.
                if((dirtyFlags & 0x308L) != 0) {
                    if(viewModelIsLoadingGet) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }
                if ((dirtyFlags & 0x308L) != 0) {
                    // read viewModel.isLoading.get() ? View.VISIBLE : View.GONE
                    viewModelIsLoadingViewVISIBLEViewGONE = ((viewModelIsLoadingGet) ? (View.VISIBLE) : (View.GONE));
                }


                // read !viewModel.isLoading.get()
                viewModelIsLoadingNot = !viewModelIsLoadingGet;
                // The marker 0x8000 (not loading) is what enables the isError read further down,
                // so the scroll-view check fetches isError only when loading is false.
                if((dirtyFlags & 0x388L) != 0) {
                    if(viewModelIsLoadingNot) {
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                    }
                }
            }
            // 0x377 means any QuizManager-backed field, the view model or a full invalidation. The
            // manager is fetched once here and shared by the nested blocks.
            if ((dirtyFlags & 0x377L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getQuizManager()
                        viewModelQuizManager = viewModel.getQuizManager();
                    }

                // isQuizzesSetCompleted decides the submit layout's visibility: true gives VISIBLE
                // and false or null gives GONE.
                if ((dirtyFlags & 0x301L) != 0) {

                        if (viewModelQuizManager != null) {
                            // read viewModel.quizManager.isQuizzesSetCompleted
                            viewModelQuizManagerIsQuizzesSetCompleted = viewModelQuizManager.isQuizzesSetCompleted();
                        }
                        updateRegistration(0, viewModelQuizManagerIsQuizzesSetCompleted);


                        if (viewModelQuizManagerIsQuizzesSetCompleted != null) {
                            // read viewModel.quizManager.isQuizzesSetCompleted.get()
                            viewModelQuizManagerIsQuizzesSetCompletedGet = viewModelQuizManagerIsQuizzesSetCompleted.get();
                        }
                    if((dirtyFlags & 0x301L) != 0) {
                        if(viewModelQuizManagerIsQuizzesSetCompletedGet) {
                                dirtyFlags |= 0x800L;
                        }
                        else {
                                dirtyFlags |= 0x400L;
                        }
                    }


                    // read viewModel.quizManager.isQuizzesSetCompleted.get() ? View.VISIBLE : View.GONE
                    viewModelQuizManagerIsQuizzesSetCompletedViewVISIBLEViewGONE = ((viewModelQuizManagerIsQuizzesSetCompletedGet) ? (View.VISIBLE) : (View.GONE));
                }
                // The current QuizRecord is read only when its own bit, the view model or a full
                // invalidation is set, and it goes to the quiz view.
                if ((dirtyFlags & 0x302L) != 0) {

                        if (viewModelQuizManager != null) {
                            // read viewModel.quizManager.quizRecord
                            viewModelQuizManagerQuizRecord = viewModelQuizManager.getQuizRecord();
                        }
                        updateRegistration(1, viewModelQuizManagerQuizRecord);


                        if (viewModelQuizManagerQuizRecord != null) {
                            // read viewModel.quizManager.quizRecord.get()
                            viewModelQuizManagerQuizRecordGet = viewModelQuizManagerQuizRecord.get();
                        }
                }
                // Both the list and the index are read because the label combines them. For index
                // 0 with 10 records, the format receives "1" and "10". A null manager gives "1"
                // and "0".
                if ((dirtyFlags & 0x344L) != 0) {

                        if (viewModelQuizManager != null) {
                            // read viewModel.quizManager.quizRecords
                            viewModelQuizManagerQuizRecords = viewModelQuizManager.getQuizRecords();
                            // read viewModel.quizManager.currentQuizIndex
                            viewModelQuizManagerCurrentQuizIndex = viewModelQuizManager.getCurrentQuizIndex();
                        }
                        updateRegistration(2, viewModelQuizManagerQuizRecords);
                        updateRegistration(6, viewModelQuizManagerCurrentQuizIndex);


                        if (viewModelQuizManagerQuizRecords != null) {
                            // read viewModel.quizManager.quizRecords.size()
                            integerGetQuizRecordsSize = viewModelQuizManagerQuizRecords.size();
                        }
                        if (viewModelQuizManagerCurrentQuizIndex != null) {
                            // read viewModel.quizManager.currentQuizIndex.get()
                            viewModelQuizManagerCurrentQuizIndexGet = viewModelQuizManagerCurrentQuizIndex.get();
                        }


                        // shown question number is one-based
                        quizNumberTextString = String.format(quizNumberText.getResources().getString(R.string.app_qz_questionID), String.valueOf(viewModelQuizManagerCurrentQuizIndexGet + 1), String.valueOf(integerGetQuizRecordsSize));
                }
                // The quiz object is unwrapped for setQuizData; a null observable passes null
                // through.
                if ((dirtyFlags & 0x310L) != 0) {

                        if (viewModelQuizManager != null) {
                            // read viewModel.quizManager.quiz
                            viewModelQuizManagerQuiz = viewModelQuizManager.getQuiz();
                        }
                        updateRegistration(4, viewModelQuizManagerQuiz);


                        if (viewModelQuizManagerQuiz != null) {
                            // read viewModel.quizManager.quiz.get()
                            viewModelQuizManagerQuizGet = viewModelQuizManagerQuiz.get();
                        }
                }
                // firstUnansweredQuizPosition later caps which numbers in the list can be clicked,
                // through setLastClickablePosition.
                if ((dirtyFlags & 0x320L) != 0) {

                        if (viewModelQuizManager != null) {
                            // read viewModel.quizManager.firstUnansweredQuizPosition
                            viewModelQuizManagerFirstUnansweredQuizPosition = viewModelQuizManager.getFirstUnansweredQuizPosition();
                        }
                        updateRegistration(5, viewModelQuizManagerFirstUnansweredQuizPosition);


                        if (viewModelQuizManagerFirstUnansweredQuizPosition != null) {
                            // read viewModel.quizManager.firstUnansweredQuizPosition.get()
                            viewModelQuizManagerFirstUnansweredQuizPositionGet = viewModelQuizManagerFirstUnansweredQuizPosition.get();
                        }
                }
            }
            // 0x380 means isError, the view model or a full invalidation changed. It produces the
            // no-internet layout's visibility.
            if ((dirtyFlags & 0x380L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isError
                        viewModelIsError = viewModel.isError();
                    }
                    updateRegistration(7, viewModelIsError);


                    if (viewModelIsError != null) {
                        // read viewModel.isError.get()
                        viewModelIsErrorGet = viewModelIsError.get();
                    }
                if((dirtyFlags & 0x380L) != 0) {
                    if(viewModelIsErrorGet) {
                            dirtyFlags |= 0x20000L;
                    }
                    else {
                            dirtyFlags |= 0x10000L;
                    }
                }


                // read viewModel.isError.get() ? View.VISIBLE : View.GONE
                viewModelIsErrorViewVISIBLEViewGONE = ((viewModelIsErrorGet) ? (View.VISIBLE) : (View.GONE));
            }
        }
        // isError is only needed for the scroll view while not loading
        if ((dirtyFlags & 0x8000L) != 0) {

                // This is reached only when isLoading was read as false. isError is read again
                // because the 0x380 block may not have run, for example when only isLoading
                // changed.
                if (viewModel != null) {
                    // read viewModel.isError
                    viewModelIsError = viewModel.isError();
                }
                updateRegistration(7, viewModelIsError);


                if (viewModelIsError != null) {
                    // read viewModel.isError.get()
                    viewModelIsErrorGet = viewModelIsError.get();
                }
            if((dirtyFlags & 0x380L) != 0) {
                if(viewModelIsErrorGet) {
                        dirtyFlags |= 0x20000L;
                }
                else {
                        dirtyFlags |= 0x10000L;
                }
            }


            // read !viewModel.isError.get()
            viewModelIsErrorNot = !viewModelIsErrorGet;
        }

        // Worked cases: not loading and no error gives VISIBLE; not loading with an error gives
        // GONE; loading gives GONE without consulting isError, because viewModelIsErrorNot keeps
        // its default of false.
        if ((dirtyFlags & 0x388L) != 0) {

                // read !viewModel.isLoading.get() && !viewModel.isError.get()
                viewModelIsLoadingNotViewModelIsErrorNot = ((viewModelIsLoadingNot) ? (viewModelIsErrorNot) : (false));
            if((dirtyFlags & 0x388L) != 0) {
                if(viewModelIsLoadingNotViewModelIsErrorNot) {
                        dirtyFlags |= 0x80000L;
                }
                else {
                        dirtyFlags |= 0x40000L;
                }
            }


            // read (!viewModel.isLoading.get() && !viewModel.isError.get()) ? View.VISIBLE : View.GONE
            scrollViewVisibility = ((viewModelIsLoadingNotViewModelIsErrorNot) ? (View.VISIBLE) : (View.GONE));
        }
        // batch finished
        if ((dirtyFlags & 0x308L) != 0) {

            // The loading overlay is shown only while isLoading is true.
            this.loadingLayout.setVisibility(viewModelIsLoadingViewVISIBLEViewGONE);
        }
        // Listeners are set only on a full invalidation. They look up mViewModel at click time, so
        // replacing the view model needs no new listeners.
        if ((dirtyFlags & 0x200L) != 0) {

            this.mboundView6.setOnClickListener(mCallback53);
            this.noInternetLayout.setOnClickListener(mCallback54);
        }
        if ((dirtyFlags & 0x380L) != 0) {

            // The no-internet layout is shown exactly when isError is true.
            this.noInternetLayout.setVisibility(viewModelIsErrorViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x344L) != 0) {

            TextViewBindingAdapter.setText(this.quizNumberText, quizNumberTextString);
        }
        if ((dirtyFlags & 0x310L) != 0) {

            co.drasalix.gallara.util.BindingUtils.setQuizData(this.quizView, viewModelQuizManagerQuizGet);
        }
        if ((dirtyFlags & 0x302L) != 0) {

            co.drasalix.gallara.util.BindingUtils.setQuizRecord(this.quizView, viewModelQuizManagerQuizRecordGet);
        }
        if ((dirtyFlags & 0x304L) != 0) {

            // The data source is the list object itself, so mask 0x304 skips this call when only
            // the index changed.
            co.drasalix.gallara.util.BindingUtils.setDataSource(this.rvQuizNumber, viewModelQuizManagerQuizRecords);
        }
        if ((dirtyFlags & 0x340L) != 0) {

            // Selection and refresh both take the zero-based index, unlike the one-based label.
            co.drasalix.gallara.util.BindingUtils.setSelectedPosition(this.rvQuizNumber, viewModelQuizManagerCurrentQuizIndexGet);
            co.drasalix.gallara.util.BindingUtils.setRefreshPosition(this.rvQuizNumber, viewModelQuizManagerCurrentQuizIndexGet);
        }
        if ((dirtyFlags & 0x320L) != 0) {

            // The default of 0 is used when the manager or its observable is null.
            co.drasalix.gallara.util.BindingUtils.setLastClickablePosition(this.rvQuizNumber, viewModelQuizManagerFirstUnansweredQuizPositionGet);
        }
        if ((dirtyFlags & 0x388L) != 0) {

            // scrollViewVisibility is set only when a bit in 0x388 is dirty, which is the same
            // mask used to compute it.
            this.scrollView.setVisibility(scrollViewVisibility);
        }
        if ((dirtyFlags & 0x301L) != 0) {

            // The submit layout is shown only once the quiz set is marked completed.
            this.submitLayout.setVisibility(viewModelQuizManagerIsQuizzesSetCompletedViewVISIBLEViewGONE);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        co.drasalix.gallara.feature.quiz.simpleui.assessment.AssessmentQuizTakingViewModel viewModel = mViewModel;



        switch(sourceId) {
            // Source id 1 is the submit button (mboundView6).
            case 1: {
                // A null view model turns the click into a no-op.
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.startResultActivityWithAnswers();
                }
                break;
            }
            // Source id 2 is the no-internet layout; tapping it calls executeGetCurriculumQuizzes
            // on the view model.
            case 2: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.executeGetCurriculumQuizzes();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.quizManager.isQuizzesSetCompleted
        flag 1 (0x2L): viewModel.quizManager.quizRecord
        flag 2 (0x4L): viewModel.quizManager.quizRecords
        flag 3 (0x8L): viewModel.isLoading
        flag 4 (0x10L): viewModel.quizManager.quiz
        flag 5 (0x20L): viewModel.quizManager.firstUnansweredQuizPosition
        flag 6 (0x40L): viewModel.quizManager.currentQuizIndex
        flag 7 (0x80L): viewModel.isError
        flag 8 (0x100L): viewModel
        flag 9 (0x200L): null
        flag 10 (0x400L): viewModel.quizManager.isQuizzesSetCompleted.get() is false
        flag 11 (0x800L): viewModel.quizManager.isQuizzesSetCompleted.get() is true
        flag 12 (0x1000L): viewModel.isLoading.get() is false
        flag 13 (0x2000L): viewModel.isLoading.get() is true
        flag 14 (0x4000L): !viewModel.isLoading.get() is false
        flag 15 (0x8000L): !viewModel.isLoading.get() is true
        flag 16 (0x10000L): viewModel.isError.get() is false
        flag 17 (0x20000L): viewModel.isError.get() is true
        flag 18 (0x40000L): !viewModel.isLoading.get() && !viewModel.isError.get() is false
        flag 19 (0x80000L): !viewModel.isLoading.get() && !viewModel.isError.get() is true
      flag mapping end*/
}
