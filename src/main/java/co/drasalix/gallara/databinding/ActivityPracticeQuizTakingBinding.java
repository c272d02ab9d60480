/*
 * Holds typed references to the views of the practice quiz taking layout and two bindable inputs:
 * a click listener and a PracticeQuizTakingViewModel. Static helpers inflate that layout or attach
 * to one already inflated. A concrete subclass supplies both setters and the binding logic; this
 * class only keeps the views passed to its constructor and the current input values. Callers
 * obtain an instance through inflate or bind, then set the listener and the view model.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import co.drasalix.gallara.R;
import co.drasalix.gallara.feature.garvanix.phase1.todaypractice.PracticeQuizTakingViewModel;
import co.drasalix.gallara.view.QuizView;
import co.drasalix.gallara.view.RatioImageView;

import com.google.android.material.appbar.AppBarLayout;

public abstract class ActivityPracticeQuizTakingBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final ImageView btnNextQuiz;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final RatioImageView explanationImage;

  @NonNull
  public final LinearLayout layoutButtons;

  @NonNull
  public final LinearLayout linearScrollContent;

  @NonNull
  public final LinearLayout loadingLayout;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final LinearLayout noInternetLayout;

  @NonNull
  public final QuizView quizView;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final RecyclerView rvQuizNumber;

  @NonNull
  public final ImageView lannoZaIcon;

  @NonNull
  public final TextView textAskTutor;

  @NonNull
  public final TextView textRedo;

  @NonNull
  public final TextView textSkip;

  @NonNull
  public final TextView textTryAgain;

  @NonNull
  public final TextView timerTime;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final View viewAdjustSpace;

  /**
   * Stays null until the subclass's setClickListener stores a listener; getClickListener only
   * reads it back.
   */
  @Bindable
  protected View.OnClickListener mClickListener;

  /**
   * Stays null until setViewModel stores a view model; getViewModel returns it as is.
   */
  @Bindable
  protected PracticeQuizTakingViewModel mViewModel;

  /**
   * Each view argument is stored unchanged in its final field. _localFieldCount tells
   * ViewDataBinding how many observable fields the subclass tracks.
   */
  protected ActivityPracticeQuizTakingBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppBarLayout appBar, ImageView btnNextQuiz, FrameLayout container,
      LinearLayout contentLayout, RatioImageView explanationImage, LinearLayout layoutButtons,
      LinearLayout linearScrollContent, LinearLayout loadingLayout, NestedScrollView nestedScrollView,
      LinearLayout noInternetLayout, QuizView quizView, ConstraintLayout rootLayout,
      RecyclerView rvQuizNumber, ImageView lannoZaIcon, TextView textAskTutor, TextView textRedo,
      TextView textSkip, TextView textTryAgain, TextView timerTime, Toolbar toolbar,
      View viewAdjustSpace) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.btnNextQuiz = btnNextQuiz;
    this.container = container;
    this.contentLayout = contentLayout;
    this.explanationImage = explanationImage;
    this.layoutButtons = layoutButtons;
    this.linearScrollContent = linearScrollContent;
    this.loadingLayout = loadingLayout;
    this.nestedScrollView = nestedScrollView;
    this.noInternetLayout = noInternetLayout;
    this.quizView = quizView;
    this.rootLayout = rootLayout;
    this.rvQuizNumber = rvQuizNumber;
    this.lannoZaIcon = lannoZaIcon;
    this.textAskTutor = textAskTutor;
    this.textRedo = textRedo;
    this.textSkip = textSkip;
    this.textTryAgain = textTryAgain;
    this.timerTime = timerTime;
    this.toolbar = toolbar;
    this.viewAdjustSpace = viewAdjustSpace;
  }

  @Nullable
  public View.OnClickListener getClickListener() {
    return mClickListener;
  }

  @Nullable
  public PracticeQuizTakingViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Abstract, so the concrete binding decides how a new listener is stored and applied to the
   * views.
   */
  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

  public abstract void setViewModel(@Nullable PracticeQuizTakingViewModel viewModel);

  @NonNull
  public static ActivityPracticeQuizTakingBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component registered with DataBindingUtil, and inflates with no parent and
    // without attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityPracticeQuizTakingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates R.layout.activity_practice_quiz_taking and returns the binding built for it, cast
    // to this type.
    return ViewDataBinding.<ActivityPracticeQuizTakingBinding>inflateInternal(inflater, R.layout.activity_practice_quiz_taking, null, false, component);
  }

  @NonNull
  public static ActivityPracticeQuizTakingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated layout is added to root; either way, a non-null root
    // supplies layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityPracticeQuizTakingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityPracticeQuizTakingBinding>inflateInternal(inflater, R.layout.activity_practice_quiz_taking, root, attachToRoot, component);
  }

  /**
   * The view must be the root of an inflated activity_practice_quiz_taking layout.
   */
  public static ActivityPracticeQuizTakingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPracticeQuizTakingBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id tells ViewDataBinding which binding to build for the view, and the result is
    // cast to this type.
    return (ActivityPracticeQuizTakingBinding)bind(component, view, R.layout.activity_practice_quiz_taking);
  }
}
