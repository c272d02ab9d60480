/*
 * Holds typed references to the views of the classic-quiz-taking layout, plus two bindable
 * variables: a ClassicQuizTakingViewModel and a click listener. A caller gets an instance only
 * through the static inflate or bind methods. These hand R.layout.activity_classic_quiz_taking to
 * ViewDataBinding, which creates the concrete subclass and passes the views into the constructor
 * once. The variable setters are abstract, so storing a value and scheduling a rebind are the
 * subclass's job. The getters only read the protected fields that the subclass writes.
 */
package co.drasalix.gallara.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import co.drasalix.gallara.feature.garvanix.phase1.classicquiz.ClassicQuizTakingViewModel;
import co.drasalix.gallara.view.QuizView;
import co.drasalix.gallara.view.RatioImageView;

import com.google.android.material.appbar.AppBarLayout;

public abstract class ActivityClassicQuizTakingBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final LinearLayout bottomBookmark;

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
  public final LinearLayout textAskTutor;

  @NonNull
  public final LinearLayout textNextQuiz;

  @NonNull
  public final TextView textRedo;

  @NonNull
  public final TextView textTryAgain;

  @NonNull
  public final TextView timerTime;

  @NonNull
  public final TextView title;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final View viewAdjustSpace;

  /**
   * Bound view model, written by the subclass's setViewModel and read by getViewModel; it stays
   * null until a setter call stores one.
   */
  @Bindable
  protected ClassicQuizTakingViewModel mViewModel;

  /**
   * Listener variable for the layout's click handlers; it is null until setClickListener runs, and
   * the getter returns whatever was stored last.
   */
  @Bindable
  protected View.OnClickListener mClickListener;

  /**
   * _localFieldCount tells the base class how many observable slots to reserve for listener
   * registration. The view arguments arrive in the order the subclass maps them, and each is
   * stored once in the final field of the same name.
   */
  protected ActivityClassicQuizTakingBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppBarLayout appBar, LinearLayout bottomBookmark,
      LinearLayout contentLayout, RatioImageView explanationImage, LinearLayout layoutButtons,
      LinearLayout linearScrollContent, LinearLayout loadingLayout, NestedScrollView nestedScrollView,
      LinearLayout noInternetLayout, QuizView quizView, ConstraintLayout rootLayout,
      RecyclerView rvQuizNumber, LinearLayout textAskTutor, LinearLayout textNextQuiz,
      TextView textRedo, TextView textTryAgain, TextView timerTime, TextView title, Toolbar toolbar,
      View viewAdjustSpace) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.bottomBookmark = bottomBookmark;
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
    this.textAskTutor = textAskTutor;
    this.textNextQuiz = textNextQuiz;
    this.textRedo = textRedo;
    this.textTryAgain = textTryAgain;
    this.timerTime = timerTime;
    this.title = title;
    this.toolbar = toolbar;
    this.viewAdjustSpace = viewAdjustSpace;
  }

  public abstract void setViewModel(@Nullable ClassicQuizTakingViewModel viewModel);

  @Nullable
  public ClassicQuizTakingViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

  @Nullable
  public View.OnClickListener getClickListener() {
    return mClickListener;
  }

  @NonNull
  public static ActivityClassicQuizTakingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument form, but uses the default component held by DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityClassicQuizTakingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates activity_classic_quiz_taking under root; when attachToRoot is false, root only
    // supplies layout parameters and the caller adds the returned root view itself.
    return ViewDataBinding.<ActivityClassicQuizTakingBinding>inflateInternal(inflater, R.layout.activity_classic_quiz_taking, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityClassicQuizTakingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the returned binding's root must be placed
    // by the caller, for example through setContentView.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityClassicQuizTakingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, matching the parentless overload above.
    return ViewDataBinding.<ActivityClassicQuizTakingBinding>inflateInternal(inflater, R.layout.activity_classic_quiz_taking, null, false, component);
  }

  public static ActivityClassicQuizTakingBinding bind(@NonNull View view) {
    // Wraps a view tree already inflated from activity_classic_quiz_taking, using the default
    // component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityClassicQuizTakingBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on view belonging to activity_classic_quiz_taking, so that the base bind
    // produces a binding of this type.
    return (ActivityClassicQuizTakingBinding)bind(component, view, R.layout.activity_classic_quiz_taking);
  }
}
