/*
 * Holds the result screen's views and two bindable variables, a view model and a click listener.
 * Static factories either inflate layout activity_assessment_result or bind an existing view to
 * it. Storing either variable is left to a subclass through the abstract setters.
 */
package co.drasalix.gallara.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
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
import co.drasalix.gallara.feature.quiz.simpleui.assessment.AssessmentResultViewModel;
import co.drasalix.gallara.view.GallaraCommonButton;

import com.google.android.material.appbar.AppBarLayout;

public abstract class ActivityAssessmentResultBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final GallaraCommonButton checkAnswerButton;

  @NonNull
  public final TextView conceptsDesc;

  @NonNull
  public final TextView conceptsTitle;

  @NonNull
  public final LinearLayout noInternetLayout;

  @NonNull
  public final TextView rateTitle;

  @NonNull
  public final TextView rateValue;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final ImageView resultImg;

  @NonNull
  public final FrameLayout rootLayout;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Returned unchanged by getViewModel and written only through a subclass's setViewModel.
   */
  @Bindable
  protected AssessmentResultViewModel mViewModel;

  /**
   * getClickListener returns this field unchanged.
   */
  @Bindable
  protected View.OnClickListener mClickListener;

  /**
   * _localFieldCount goes to ViewDataBinding to size its observable tracking. Each view argument
   * is stored unchanged into its matching final field.
   */
  protected ActivityAssessmentResultBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appbar, GallaraCommonButton checkAnswerButton, TextView conceptsDesc,
      TextView conceptsTitle, LinearLayout noInternetLayout, TextView rateTitle, TextView rateValue,
      RecyclerView recyclerview, ImageView resultImg, FrameLayout rootLayout,
      NestedScrollView scrollView, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appbar = appbar;
    this.checkAnswerButton = checkAnswerButton;
    this.conceptsDesc = conceptsDesc;
    this.conceptsTitle = conceptsTitle;
    this.noInternetLayout = noInternetLayout;
    this.rateTitle = rateTitle;
    this.rateValue = rateValue;
    this.recyclerview = recyclerview;
    this.resultImg = resultImg;
    this.rootLayout = rootLayout;
    this.scrollView = scrollView;
    this.toolbar = toolbar;
  }

  public abstract void setViewModel(@Nullable AssessmentResultViewModel viewModel);

  @Nullable
  public AssessmentResultViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

  @Nullable
  public View.OnClickListener getClickListener() {
    return mClickListener;
  }

  /**
   * Uses the default DataBindingComponent. When attachToRoot is true, the inflated layout is added
   * to root.
   */
  @NonNull
  public static ActivityAssessmentResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Every inflate overload ends here or in the parentless overload below, both with the same
   * layout id. The cast depends on that layout producing this binding type.
   */
  @Deprecated
  @NonNull
  public static ActivityAssessmentResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityAssessmentResultBinding>inflateInternal(inflater, R.layout.activity_assessment_result, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent view, so no parent layout parameters are applied.
   */
  @NonNull
  public static ActivityAssessmentResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityAssessmentResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityAssessmentResultBinding>inflateInternal(inflater, R.layout.activity_assessment_result, null, false, component);
  }

  public static ActivityAssessmentResultBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Binds a view that is already inflated. The view must come from activity_assessment_result for
   * the cast to succeed.
   */
  @Deprecated
  public static ActivityAssessmentResultBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityAssessmentResultBinding)bind(component, view, R.layout.activity_assessment_result);
  }
}
