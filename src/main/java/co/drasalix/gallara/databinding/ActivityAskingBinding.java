/*
 * Binds the activity_asking layout, exposing its app bar, toolbar, ask button, image area and
 * several row views as typed final fields. The layout takes a single variable, an AskingViewModel.
 * setViewModel is abstract, so a concrete subclass stores the value and schedules the view
 * updates; getViewModel only returns the stored field. The static inflate and bind methods create
 * or attach the binding through ViewDataBinding, using the default component unless one is passed
 * in.
 */
package co.drasalix.gallara.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.drasalix.gallara.feature.qa.asking.AskingViewModel;
import co.drasalix.gallara.view.GallaraCommonButton;

import com.google.android.material.appbar.AppBarLayout;

/**
 * Every view field is fixed once in the constructor and marked NonNull, so the layout must always
 * contain a view for each of them.
 */
public abstract class ActivityAskingBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final GallaraCommonButton askButton;

  @NonNull
  public final ImageView close;

  @NonNull
  public final ImageView desEnter;

  /**
   * The descriptionButton, gradeButton, subjectButton, timeButton and tutorButton rows are typed
   * as plain View, so only View methods are available on them without a cast.
   */
  @NonNull
  public final View descriptionButton;

  @NonNull
  public final LinearLayout emptyImageView;

  @NonNull
  public final View gradeButton;

  @NonNull
  public final ImageView gradeEnter;

  @NonNull
  public final ConstraintLayout hintView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView imageHint;

  @NonNull
  public final ImageView imageIcon;

  /**
   * rootView is an ordinary field taken from the layout and holds whatever view the subclass
   * passes for it; the binding's own root is still returned by getRoot.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View subjectButton;

  @NonNull
  public final ImageView subjectEnter;

  @NonNull
  public final View timeButton;

  @NonNull
  public final ImageView timeEnter;

  @NonNull
  public final Toolbar toolBar;

  @NonNull
  public final View tutorButton;

  @NonNull
  public final ImageView tutorEnter;

  /**
   * Holds whatever was last passed to setViewModel and stays null until the first call.
   */
  @Bindable
  protected AskingViewModel mViewModel;

  /**
   * The subclass has to pass the views in exactly this parameter order, since each one is assigned
   * by position to the field of the same role.
   */
  protected ActivityAskingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBar, GallaraCommonButton askButton, ImageView close, ImageView desEnter,
      View descriptionButton, LinearLayout emptyImageView, View gradeButton, ImageView gradeEnter,
      ConstraintLayout hintView, ImageView image, TextView imageHint, ImageView imageIcon,
      ConstraintLayout rootView, View subjectButton, ImageView subjectEnter, View timeButton,
      ImageView timeEnter, Toolbar toolBar, View tutorButton, ImageView tutorEnter) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.askButton = askButton;
    this.close = close;
    this.desEnter = desEnter;
    this.descriptionButton = descriptionButton;
    this.emptyImageView = emptyImageView;
    this.gradeButton = gradeButton;
    this.gradeEnter = gradeEnter;
    this.hintView = hintView;
    this.image = image;
    this.imageHint = imageHint;
    this.imageIcon = imageIcon;
    this.rootView = rootView;
    this.subjectButton = subjectButton;
    this.subjectEnter = subjectEnter;
    this.timeButton = timeButton;
    this.timeEnter = timeEnter;
    this.toolBar = toolBar;
    this.tutorButton = tutorButton;
    this.tutorEnter = tutorEnter;
  }

  public abstract void setViewModel(@Nullable AskingViewModel viewModel);

  @Nullable
  public AskingViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityAskingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument form with the default component, so both overloads produce
    // the same kind of binding.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityAskingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The activity_asking layout id is fixed here, so this method cannot inflate any other layout.
    return ViewDataBinding.<ActivityAskingBinding>inflateInternal(inflater, co.drasalix.gallara.R.layout.activity_asking, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAskingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityAskingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the root view's layout params are not resolved against any
    // container.
    return ViewDataBinding.<ActivityAskingBinding>inflateInternal(inflater, co.drasalix.gallara.R.layout.activity_asking, null, false, component);
  }

  public static ActivityAskingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAskingBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view being the root of an activity_asking layout.
    return (ActivityAskingBinding)bind(component, view, co.drasalix.gallara.R.layout.activity_asking);
  }
}
