/*
 * Binds the static quiz result screen. It covers the answer letter, quiz number, correct or
 * incorrect text and colour, source line and pass percentage. It also covers an explanation shown
 * either as a LaTeX image or as plain text, an explanation image and a loading overlay. Each
 * setter stores its value, ORs its dirty bit and requests a rebind. executeBindings snapshots and
 * clears the bits, then recomputes only the view groups whose inputs changed. Compound conditions
 * are built step by step, and quiz fields are read only when an earlier condition needs them.
 */
package co.drasalix.gallara.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import co.drasalix.gallara.BR;
import co.drasalix.gallara.R;
import co.drasalix.gallara.util.BindingUtils;
import co.drasalix.gallara.view.QuizView;
import co.drasalix.gallara.view.RatioImageView;
import co.gallara.datamodel.model.question.Quiz;

import com.google.android.material.appbar.AppBarLayout;

/**
 * Binds the static quiz result screen from five variables. Dirty bits: 0x1 selectedAnswer, 0x2
 * quiz, 0x4 isCorrect, 0x8 quizNumber, 0x10 isLoadFinished, 0x20 full rebind. Higher bits are set inside
 * executeBindings to record which branch was taken.
 */
public class ActivityStaticQuizViewBindingImpl extends ActivityStaticQuizViewBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.includeNoInternetLayout, 11);
        sViewsWithIds.put(R.id.appBar, 12);
        sViewsWithIds.put(R.id.toolbar, 13);
        sViewsWithIds.put(R.id.nestedScrollView, 14);
        sViewsWithIds.put(R.id.linearScrollContent, 15);
        sViewsWithIds.put(R.id.quizView, 16);
        sViewsWithIds.put(R.id.viewAdjustSpace, 17);
        sViewsWithIds.put(R.id.progressBar, 18);
    }
    // views
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final TextView mboundView4;
    @NonNull
    private final ImageView mboundView5;
    @NonNull
    private final TextView mboundView6;
    @NonNull
    private final TextView mboundView8;

    public ActivityStaticQuizViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 19 slots: indices 0 to 10 are bound views located by binding tags, and 11 to 18 are the
        // id-only views listed above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private ActivityStaticQuizViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields, because no variable here is observable; onFieldChange therefore never
        // has anything to handle.
        super(bindingComponent, root, 0
            , (AppBarLayout) bindings[12]
            , (RatioImageView) bindings[7]
            , (View) bindings[11]
            , (LinearLayout) bindings[15]
            , (RelativeLayout) bindings[9]
            , (NestedScrollView) bindings[14]
            , (FrameLayout) bindings[10]
            , (ProgressBar) bindings[18]
            , (QuizView) bindings[16]
            , (FrameLayout) bindings[0]
            , (TextView) bindings[3]
            , (Toolbar) bindings[13]
            , (View) bindings[17]
            );
        this.explanationImage.setTag(null);
        this.loadingLayout.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (ImageView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView8 = (TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.noInternetLayout.setTag(null);
        this.rootContainer.setTag(null);
        this.textSelectedAnswer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only 0x20 is set. Every group mask includes it, so it alone forces all
                // expressions to be recomputed.
                mDirtyFlags = 0x20L;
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
        if (BR.selectedAnswer == variableId) {
            // The setters take primitives, so passing a null Integer or Boolean here throws
            // NullPointerException when it is unboxed.
            setSelectedAnswer((Integer) variable);
        }
        else if (BR.quiz == variableId) {
            setQuiz((Quiz) variable);
        }
        else if (BR.isCorrect == variableId) {
            setIsCorrect((Boolean) variable);
        }
        else if (BR.quizNumber == variableId) {
            setQuizNumber((Integer) variable);
        }
        else if (BR.isLoadFinished == variableId) {
            setIsLoadFinished((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSelectedAnswer(int SelectedAnswer) {
        this.mSelectedAnswer = SelectedAnswer;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.selectedAnswer);
        super.requestRebind();
    }
    @Override
    public void setQuiz(@Nullable Quiz Quiz) {
        this.mQuiz = Quiz;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.quiz);
        super.requestRebind();
    }
    @Override
    public void setIsCorrect(boolean IsCorrect) {
        this.mIsCorrect = IsCorrect;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.isCorrect);
        super.requestRebind();
    }
    @Override
    public void setQuizNumber(int QuizNumber) {
        this.mQuizNumber = QuizNumber;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.quizNumber);
        super.requestRebind();
    }
    @Override
    public void setIsLoadFinished(boolean IsLoadFinished) {
        this.mIsLoadFinished = IsLoadFinished;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.isLoadFinished);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Locals hold the values used in this pass; mQuizNumber is read directly at its single use
        // further down.
        int selectedAnswer = mSelectedAnswer;
        Quiz quiz = mQuiz;
        boolean isCorrect = mIsCorrect;
        boolean isLoadFinished = mIsLoadFinished;

        String selectedAnswerLetter = null;
        String quizExplanationImage = null;
        String quizExplanation = null;
        boolean quizIsLatex = false;
        boolean quizIsNotLatex = false;
        String quizFromExam = null;
        String quizPaperName = null;
        String quizId = null;
        String quizFromYear = null;
        float quizPassPercentage = 0.0f;
        int quizLatexSize = 0;
        boolean quizFromYearNotEmpty = false;
        String quizSourceText = null;
        String passPercentageText = null;
        String answerResultText = null;
        int answerResultColor = 0;
        int loadingVisibility = 0;
        boolean notLatexAndCorrect = false;
        boolean latexAndCorrect = false;
        boolean quizFromExamNotEmpty = false;
        boolean quizFromYearOrExamNotEmpty = false;
        boolean explanationImageShown = false;
        int explanationImageVisibility = 0;
        boolean quizPaperNameNotEmpty = false;
        boolean quizExplanationNotEmpty = false;
        int latexExplanationVisibility = 0;
        int textExplanationVisibility = 0;
        int quizSourceVisibility = 0;

        if ((dirtyFlags & 0x21L) != 0) {
                    // answer index 0, 1, 2... is shown as letter A, B, C...
                    selectedAnswerLetter = String.valueOf((char)(selectedAnswer + 1 + 64));
        }
        // Runs when quiz or isCorrect changed. Both feed the explanation and image visibility
        // rules, so those are recomputed together.
        if ((dirtyFlags & 0x26L) != 0) {
            if((dirtyFlags & 0x24L) != 0) {
                if(isCorrect) {
                        dirtyFlags |= 0x200L;
                        dirtyFlags |= 0x20000L;
                }
                else {
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x10000L;
                }
            }
            if((dirtyFlags & 0x26L) != 0) {
                if(isCorrect) {
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                }
            }
            if((dirtyFlags & 0x22L) != 0) {
                // Quiz fields are read only when the quiz itself changed. With a null quiz each
                // keeps its default of null, 0 or false.
                if(quiz != null) {
                    quizId = quiz.getId();
                    quizPaperName = quiz.getPaperName();
                    quizFromExam = quiz.getFromExam();
                    quizFromYear = quiz.getFromYear();
                    quizExplanation = quiz.getExplanation();
                    quizPassPercentage = quiz.getPassPercentage();
                    quizExplanationImage = quiz.getExplanationImage();
                    quizLatexSize = quiz.getLatexSize();
                }

                quizFromYearNotEmpty = !TextUtils.isEmpty(quizFromYear);
                if((dirtyFlags & 0x22L) != 0) {
                    // The branch records whether the year is present. The exam is checked later
                    // only when the year is empty, which mimics the short-circuit of year || exam.
                    if(quizFromYearNotEmpty) {
                            dirtyFlags |= 0x200000000L;
                    }
                    else {
                            dirtyFlags |= 0x100000000L;
                    }
                }

                // The float is truncated, not rounded: 72.9 is passed to the string resource as
                // "72".
                passPercentageText = mboundView8.getResources().getString(R.string.app_qz_resultpage_percpass, String.valueOf((int) quizPassPercentage));
                // Joins the three parts with single spaces; for example, year Y, exam E and paper
                // P give "Y E P".
                quizSourceText = quizFromYear + " " + quizFromExam + " " + quizPaperName;
            }

            // Read outside the quiz-only block because a pass where only isCorrect changed still
            // needs the LaTeX flag for the visibility rules. A null quiz counts as not LaTeX.
            if(quiz != null) {
                quizIsLatex = quiz.getIsLatex();
            }
            if((dirtyFlags & 0x26L) != 0) {
                if(quizIsLatex) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }
            quizIsNotLatex = !quizIsLatex;
            if((dirtyFlags & 0x26L) != 0) {
                if(quizIsNotLatex) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }

            if((dirtyFlags & 0x24L) != 0) {
                // Text and colour come from the result TextView's resources: correct maps to
                // green100, and incorrect to red100.
                answerResultText = ((isCorrect) ? (mboundView4.getResources().getString(R.string.quizzes_correct_answer)) : (mboundView4.getResources().getString(R.string.quizzes_incorrect_answer)));
                answerResultColor = ((isCorrect) ? (getColorFromResource(mboundView4, R.color.green100)) : (getColorFromResource(mboundView4, R.color.red100)));
            }
        }
        if((dirtyFlags & 0x30L) != 0) {
            if((dirtyFlags & 0x30L) != 0) {
                if(isLoadFinished) {
                        dirtyFlags |= 0x8000000L;
                }
                else {
                        dirtyFlags |= 0x4000000L;
                }
            }

                // The overlay stays VISIBLE until isLoadFinished is true, and then becomes GONE.
                loadingVisibility = ((isLoadFinished) ? (View.GONE) : (View.VISIBLE));
        }
        if((dirtyFlags & 0x26L) != 0) {
            // At most one of these can be true, and only for a correct answer. An incorrect answer
            // therefore shows no explanation of either kind.
            notLatexAndCorrect = quizIsNotLatex && isCorrect;
            latexAndCorrect = quizIsLatex && isCorrect;
            if((dirtyFlags & 0x26L) != 0) {
                if(notLatexAndCorrect) {
                        dirtyFlags |= 0x80000000L;
                }
                else {
                        dirtyFlags |= 0x40000000L;
                }
            }
            if((dirtyFlags & 0x26L) != 0) {
                if(latexAndCorrect) {
                        dirtyFlags |= 0x8000L;
                }
                else {
                        dirtyFlags |= 0x4000L;
                }
            }
        }
        if((dirtyFlags & 0x100000000L) != 0) {
            // Reached only when the year was empty. Otherwise this stays false and is not needed,
            // because the year already makes the source non-empty.
            quizFromExamNotEmpty = !TextUtils.isEmpty(quizFromExam);
        }
        if((dirtyFlags & 0x2000L) != 0) {
            // Bit 0x2000 means isCorrect is true. The image path is fetched again because, on an
            // isCorrect-only pass, the quiz block above did not run and quizExplanationImage would
            // still be null.
            if(quiz != null) {
                quizExplanationImage = quiz.getExplanationImage();
            }
            explanationImageShown = !TextUtils.isEmpty(quizExplanationImage);
        }
        if((dirtyFlags & 0x26L) != 0) {
            // Together with the check above this gives isCorrect && the image path is not empty.
            // For example, an incorrect answer hides the image even when the quiz has one.
            if(!isCorrect) {
                explanationImageShown = false;
            }
            if((dirtyFlags & 0x26L) != 0) {
                if(explanationImageShown) {
                        dirtyFlags |= 0x20000000L;
                }
                else {
                        dirtyFlags |= 0x10000000L;
                }
            }

                explanationImageVisibility = ((explanationImageShown) ? (View.VISIBLE) : (View.GONE));
        }
        if((dirtyFlags & 0x22L) != 0) {
            // A partial result of year || exam || paperName; bit 0x400000 marks that the paper
            // name still has to be checked.
            quizFromYearOrExamNotEmpty = quizFromYearNotEmpty || quizFromExamNotEmpty;
            if((dirtyFlags & 0x22L) != 0) {
                if(quizFromYearOrExamNotEmpty) {
                        dirtyFlags |= 0x800000L;
                }
                else {
                        dirtyFlags |= 0x400000L;
                }
            }
        }
        if((dirtyFlags & 0x400000L) != 0) {
            quizPaperNameNotEmpty = !TextUtils.isEmpty(quizPaperName);
        }
        if((dirtyFlags & 0x80008000L) != 0) {
            // Either correct-answer case needs the explanation text, which is fetched again for
            // the same reason as the image path above.
            if(quiz != null) {
                quizExplanation = quiz.getExplanation();
            }
            quizExplanationNotEmpty = !TextUtils.isEmpty(quizExplanation);
        }
        if((dirtyFlags & 0x26L) != 0) {
            // For a correct LaTeX quiz with explanation text, mboundView5 becomes VISIBLE and
            // mboundView6 GONE. With an empty explanation both are GONE.
            boolean showLatexExplanation = latexAndCorrect && quizExplanationNotEmpty;
            boolean showTextExplanation = notLatexAndCorrect && quizExplanationNotEmpty;
            if((dirtyFlags & 0x26L) != 0) {
                if(showLatexExplanation) {
                        dirtyFlags |= 0x2000000L;
                }
                else {
                        dirtyFlags |= 0x1000000L;
                }
            }
            if((dirtyFlags & 0x26L) != 0) {
                if(showTextExplanation) {
                        dirtyFlags |= 0x80000L;
                }
                else {
                        dirtyFlags |= 0x40000L;
                }
            }

                latexExplanationVisibility = ((showLatexExplanation) ? (View.VISIBLE) : (View.GONE));
                textExplanationVisibility = ((showTextExplanation) ? (View.VISIBLE) : (View.GONE));
        }
        if((dirtyFlags & 0x22L) != 0) {
            // The source line is hidden only when the year, exam and paper name are all empty.
            boolean quizSourceNotEmpty = quizFromYearOrExamNotEmpty || quizPaperNameNotEmpty;
            if((dirtyFlags & 0x22L) != 0) {
                if(quizSourceNotEmpty) {
                        dirtyFlags |= 0x200000L;
                }
                else {
                        dirtyFlags |= 0x100000L;
                }
            }

                quizSourceVisibility = ((quizSourceNotEmpty) ? (View.VISIBLE) : (View.GONE));
        }

        if ((dirtyFlags & 0x21L) != 0) {
            TextViewBindingAdapter.setText(this.textSelectedAnswer, selectedAnswerLetter);
        }
        // Visibility follows quiz or isCorrect, while the content below follows only quiz.
        if ((dirtyFlags & 0x26L) != 0) {
            this.explanationImage.setVisibility(explanationImageVisibility);
            this.mboundView5.setVisibility(latexExplanationVisibility);
            this.mboundView6.setVisibility(textExplanationVisibility);
        }
        if ((dirtyFlags & 0x22L) != 0) {
            // Content is set whether or not the views are currently shown, so a later isCorrect
            // change only has to toggle their visibility.
            BindingUtils.setQuizImageUrl(this.explanationImage, quizExplanationImage);
            TextViewBindingAdapter.setText(this.mboundView2, quizSourceText);
            this.mboundView2.setVisibility(quizSourceVisibility);
            BindingUtils.setLatexToImage(this.mboundView5, quizExplanation, quizLatexSize, quizId);
            TextViewBindingAdapter.setText(this.mboundView6, quizExplanation);
            TextViewBindingAdapter.setText(this.mboundView8, passPercentageText);
        }
        if ((dirtyFlags & 0x30L) != 0) {
            this.loadingLayout.setVisibility(loadingVisibility);
        }
        if ((dirtyFlags & 0x28L) != 0) {
            // This runs when quizNumber changes or on a full rebind.
            TextViewBindingAdapter.setText(this.mboundView1, mboundView1.getResources().getString(R.string.quizzes_quiz_number, mQuizNumber));
        }
        if ((dirtyFlags & 0x24L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView4, answerResultText);
            // The colour int from getColorFromResource is applied in the same step as the text, so
            // the two always change together.
            this.mboundView4.setTextColor(answerResultColor);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
