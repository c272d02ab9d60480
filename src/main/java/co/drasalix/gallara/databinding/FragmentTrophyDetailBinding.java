/*
 * Defines the typed view holder for the trophy detail layout. It exposes seven named views as
 * final fields and keeps three bindable variables, a Trophy, a CountDownTimer and the
 * TrophyDetailFragment, whose setters a subclass implements. Callers get an instance in one of two
 * ways: inflate builds the fragment_trophy_detail layout, and bind wraps a view that is already
 * inflated. Both paths end in ViewDataBinding helpers, and the variables are read back through
 * plain getters.
 */
package co.drasalix.gallara.databinding;

import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.drasalix.gallara.R;
import co.drasalix.gallara.fragment.TrophyDetailFragment;
import co.gallara.datamodel.model.trophy.Trophy;

public abstract class FragmentTrophyDetailBinding extends ViewDataBinding {
  /**
   * Each view field is final and assigned once in the constructor, so a reference taken from it
   * stays valid for the whole life of the binding.
   */
  @NonNull
  public final Button callToActionButton;

  @NonNull
  public final TextView deadlineText;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final LinearLayout view;

  /**
   * Backing store read by getTrophy; it stays null until a subclass setter assigns it.
   */
  @Bindable
  protected Trophy mTrophy;

  @Bindable
  protected CountDownTimer mTimer;

  @Bindable
  protected TrophyDetailFragment mFragment;

  /**
   * The subclass passes the views in the order it pulls them from its mapped view array, and
   * _localFieldCount goes straight to ViewDataBinding.
   */
  protected FragmentTrophyDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button callToActionButton, TextView deadlineText, Guideline guideline, ImageView image,
      ProgressBar progress, ConstraintLayout rootLayout, LinearLayout view) {
    super(_bindingComponent, _root, _localFieldCount);
    this.callToActionButton = callToActionButton;
    this.deadlineText = deadlineText;
    this.guideline = guideline;
    this.image = image;
    this.progress = progress;
    this.rootLayout = rootLayout;
    this.view = view;
  }

  /**
   * Abstract so the concrete binding can record the change and schedule a rebind; a null trophy is
   * accepted.
   */
  public abstract void setTrophy(@Nullable Trophy trophy);

  @Nullable
  public Trophy getTrophy() {
    return mTrophy;
  }

  public abstract void setTimer(@Nullable CountDownTimer timer);

  @Nullable
  public CountDownTimer getTimer() {
    return mTimer;
  }

  public abstract void setFragment(@Nullable TrophyDetailFragment fragment);

  @Nullable
  public TrophyDetailFragment getFragment() {
    return mFragment;
  }

  @NonNull
  public static FragmentTrophyDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component, so callers need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object. Providing any other
   * type will cause an exception to be thrown at runtime.
   * @deprecated Use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @Deprecated
  @NonNull
  public static FragmentTrophyDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated layout is added to root; otherwise root only supplies
    // layout parameters for the new view.
    return ViewDataBinding.<FragmentTrophyDetailBinding>inflateInternal(inflater, R.layout.fragment_trophy_detail, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentTrophyDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object. Providing any other
   * type will cause an exception to be thrown at runtime.
   * @deprecated Use {@link #inflate(LayoutInflater)}
   */
  @Deprecated
  @NonNull
  public static FragmentTrophyDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent and no attachment, so the returned root view gets no layout parameters from
    // a container.
    return ViewDataBinding.<FragmentTrophyDetailBinding>inflateInternal(inflater, R.layout.fragment_trophy_detail, null, false, component);
  }

  public static FragmentTrophyDetailBinding bind(@NonNull View view) {
    // Wraps a view that is already inflated instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object. Providing any other
   * type will cause an exception to be thrown at runtime.
   * @deprecated Use {@link #bind(View)}
   */
  @Deprecated
  public static FragmentTrophyDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the base helper which binding to build for the view, and the cast
    // depends on the view coming from fragment_trophy_detail.
    return (FragmentTrophyDetailBinding)bind(component, view, R.layout.fragment_trophy_detail);
  }
}
