/*
 * Declares the typed view fields and static factory methods for the
 * activity_assessment_quiz_taking layout, plus a bindable AssessmentQuizTakingViewModel that a
 * subclass supplies through setViewModel. Callers obtain an instance through inflate or bind,
 * which hand the layout id to ViewDataBinding and return a subclass instance with the view
 * references filled in.
 */
package co.drasalix.gallara.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import co.drasalix.gallara.R;
import co.drasalix.gallara.feature.quiz.simpleui.assessment.AssessmentQuizTakingViewModel;
import co.drasalix.gallara.view.QuizView;

import com.google.android.material.appbar.AppBarLayout;

public abstract class ActivityAssessmentQuizTakingBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final LinearLayout loadingLayout;

  @NonNull
  public final LinearLayout noInternetLayout;

  @NonNull
  public final TextView quizNumberText;

  @NonNull
  public final QuizView quizView;

  @NonNull
  public final FrameLayout rootLayout;

  @NonNull
  public final RecyclerView rvQuizNumber;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final LinearLayout submitLayout;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Held here so getViewModel can return it; the subclass's setViewModel is expected to store into
   * it.
   */
  @Bindable
  protected AssessmentQuizTakingViewModel mViewModel;

  /**
   * Subclasses pass the views in the order of the parameters; _localFieldCount is the number of
   * observable slots that subclass tracks.
   */
  protected ActivityAssessmentQuizTakingBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppBarLayout appbar, LinearLayout loadingLayout,
      LinearLayout noInternetLayout, TextView quizNumberText, QuizView quizView,
      FrameLayout rootLayout, RecyclerView rvQuizNumber, NestedScrollView scrollView,
      LinearLayout submitLayout, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appbar = appbar;
    this.loadingLayout = loadingLayout;
    this.noInternetLayout = noInternetLayout;
    this.quizNumberText = quizNumberText;
    this.quizView = quizView;
    this.rootLayout = rootLayout;
    this.rvQuizNumber = rvQuizNumber;
    this.scrollView = scrollView;
    this.submitLayout = submitLayout;
    this.toolbar = toolbar;
  }

  /**
   * Implemented by a subclass, which decides how the new view model triggers a rebind.
   */
  public abstract void setViewModel(@Nullable AssessmentQuizTakingViewModel viewModel);

  @Nullable
  public AssessmentQuizTakingViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Uses the default binding component, so it is the same as the four-argument form with
   * DataBindingUtil.getDefaultComponent().
   */
  @NonNull
  public static ActivityAssessmentQuizTakingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityAssessmentQuizTakingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only supplies layout parameters; the inflated view is not
    // added to it.
    return ViewDataBinding.<ActivityAssessmentQuizTakingBinding>inflateInternal(inflater, R.layout.activity_assessment_quiz_taking, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAssessmentQuizTakingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityAssessmentQuizTakingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment; the caller must add the root view to a hierarchy
    // itself.
    return ViewDataBinding.<ActivityAssessmentQuizTakingBinding>inflateInternal(inflater, R.layout.activity_assessment_quiz_taking, null, false, component);
  }

  /**
   * Binds a view that was already inflated from activity_assessment_quiz_taking, using the default
   * component.
   */
  public static ActivityAssessmentQuizTakingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAssessmentQuizTakingBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only when the view's layout is activity_assessment_quiz_taking, the id passed
    // here.
    return (ActivityAssessmentQuizTakingBinding)bind(component, view, R.layout.activity_assessment_quiz_taking);
  }
}
