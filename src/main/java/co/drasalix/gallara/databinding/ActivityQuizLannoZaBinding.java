/*
 * Provides typed access to the quiz layout R.layout.activity_quiz_study_guide and the view model
 * bound to it, built only through static inflate and bind overloads. Every overload passes through
 * ViewDataBinding with that layout id, substituting DataBindingUtil's default component when none
 * is given. The subclass implements setViewModel.
 */
package co.drasalix.gallara.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.drasalix.gallara.R;
import co.drasalix.gallara.feature.garvanix.phase1.lannoza.QuizLannoZaViewModel;

import com.wenchao.cardstack.CardStack;

/**
 * Holds the card stack and close button of activity_quiz_study_guide, plus the bound
 * QuizLannoZaViewModel.
 */
public abstract class ActivityQuizLannoZaBinding extends ViewDataBinding {
  @NonNull
  public final CardStack cardStack;

  @NonNull
  public final ImageView close;

  /**
   * Read back by getViewModel and by the subclass when it binds; null until setViewModel is
   * called.
   */
  @Bindable
  protected QuizLannoZaViewModel mViewModel;

  /**
   * Views arrive already resolved from the inflated layout. The subclass passes a _localFieldCount
   * of 2, for the two observables it watches.
   */
  protected ActivityQuizLannoZaBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardStack cardStack, ImageView close) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardStack = cardStack;
    this.close = close;
  }

  public abstract void setViewModel(@Nullable QuizLannoZaViewModel viewModel);

  @Nullable
  public QuizLannoZaViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityQuizLannoZaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Inflates the layout under root and attaches it only when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityQuizLannoZaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityQuizLannoZaBinding>inflateInternal(inflater, R.layout.activity_quiz_study_guide, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityQuizLannoZaBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the caller must attach or set the returned root itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityQuizLannoZaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityQuizLannoZaBinding>inflateInternal(inflater, R.layout.activity_quiz_study_guide, null, false, component);
  }

  public static ActivityQuizLannoZaBinding bind(@NonNull View view) {
    // Wraps an existing view; the cast assumes the view was inflated from
    // activity_quiz_study_guide.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityQuizLannoZaBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityQuizLannoZaBinding)bind(component, view, R.layout.activity_quiz_study_guide);
  }
}
