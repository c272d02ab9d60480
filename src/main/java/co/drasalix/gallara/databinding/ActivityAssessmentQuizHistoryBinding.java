/*
 * Binds the activity_assessment_quiz_history layout, exposing its app bar, toolbar, quiz view,
 * explanation image, button row and two RecyclerViews as typed fields. It carries five layout
 * variables: the view model, the hosting activity, a quiz count, a question index and a loading
 * flag. Every setter is abstract, so a concrete subclass decides how each value reaches the views;
 * each getter only returns its stored field. The static inflate and bind factories create the
 * binding through ViewDataBinding for this one layout.
 */
package co.drasalix.gallara.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import co.drasalix.gallara.feature.quiz.simpleui.assessment.AssessmentQuizHistoryActivity;
import co.drasalix.gallara.feature.quiz.simpleui.assessment.AssessmentQuizHistoryViewModel;
import co.drasalix.gallara.view.QuizView;
import co.drasalix.gallara.view.RatioImageView;

import com.google.android.material.appbar.AppBarLayout;

/**
 * All eleven view fields are assigned once in the constructor and are NonNull, so each must exist
 * in the layout.
 */
public abstract class ActivityAssessmentQuizHistoryBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appbar;

  /**
   * Two RecyclerViews are exposed, and their adapters and layout managers must be set by the
   * caller, since this class never configures them.
   */
  @NonNull
  public final RecyclerView conceptRecyclerview;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final RatioImageView explanationImage;

  @NonNull
  public final LinearLayout layoutButtons;

  @NonNull
  public final LinearLayout linearScrollContent;

  @NonNull
  public final QuizView quizView;

  @NonNull
  public final RecyclerView rvQuizNumber;

  @NonNull
  public final LinearLayout textAskTutor;

  @NonNull
  public final LinearLayout textNextQuiz;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Starts out null, so layout expressions that read it see null until setViewModel is called.
   */
  @Bindable
  protected AssessmentQuizHistoryViewModel mViewModel;

  /**
   * Lets the layout refer to the activity object directly; it also stays null until it is set.
   */
  @Bindable
  protected AssessmentQuizHistoryActivity mActivity;

  /**
   * Primitive fields default to 0 and false before their setters run, unlike the object variables,
   * which default to null.
   */
  @Bindable
  protected int mQuizCount;

  @Bindable
  protected int mQuestionIndex;

  @Bindable
  protected boolean mIsLoading;

  /**
   * Arguments arrive in the order the subclass resolved them from the layout and are stored by
   * position, so a mismatch would put a view into the wrong field.
   */
  protected ActivityAssessmentQuizHistoryBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppBarLayout appbar, RecyclerView conceptRecyclerview,
      FrameLayout container, RatioImageView explanationImage, LinearLayout layoutButtons,
      LinearLayout linearScrollContent, QuizView quizView, RecyclerView rvQuizNumber,
      LinearLayout textAskTutor, LinearLayout textNextQuiz, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appbar = appbar;
    this.conceptRecyclerview = conceptRecyclerview;
    this.container = container;
    this.explanationImage = explanationImage;
    this.layoutButtons = layoutButtons;
    this.linearScrollContent = linearScrollContent;
    this.quizView = quizView;
    this.rvQuizNumber = rvQuizNumber;
    this.textAskTutor = textAskTutor;
    this.textNextQuiz = textNextQuiz;
    this.toolbar = toolbar;
  }

  public abstract void setViewModel(@Nullable AssessmentQuizHistoryViewModel viewModel);

  @Nullable
  public AssessmentQuizHistoryViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setActivity(@Nullable AssessmentQuizHistoryActivity activity);

  @Nullable
  public AssessmentQuizHistoryActivity getActivity() {
    return mActivity;
  }

  /**
   * The int and boolean setters take primitives, so these variables can never be null.
   */
  public abstract void setQuizCount(int quizCount);

  public int getQuizCount() {
    return mQuizCount;
  }

  public abstract void setQuestionIndex(int questionIndex);

  public int getQuestionIndex() {
    return mQuestionIndex;
  }

  public abstract void setIsLoading(boolean isLoading);

  public boolean getIsLoading() {
    return mIsLoading;
  }

  @NonNull
  public static ActivityAssessmentQuizHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, the same as the other non-deprecated overloads.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityAssessmentQuizHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id is fixed here, so the binding always matches activity_assessment_quiz_history.
    return ViewDataBinding.<ActivityAssessmentQuizHistoryBinding>inflateInternal(inflater, co.drasalix.gallara.R.layout.activity_assessment_quiz_history, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAssessmentQuizHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityAssessmentQuizHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent or attachment; the caller must place the returned root itself.
    return ViewDataBinding.<ActivityAssessmentQuizHistoryBinding>inflateInternal(inflater, co.drasalix.gallara.R.layout.activity_assessment_quiz_history, null, false, component);
  }

  public static ActivityAssessmentQuizHistoryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAssessmentQuizHistoryBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only when the view is the root of this same layout.
    return (ActivityAssessmentQuizHistoryBinding)bind(component, view, co.drasalix.gallara.R.layout.activity_assessment_quiz_history);
  }
}
