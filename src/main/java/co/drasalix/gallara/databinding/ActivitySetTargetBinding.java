/*
 * Gives typed access to the views of the goal-setting layout (R.layout.activity_set_target) and
 * holds two bound variables: a SetTargetViewModel and the isSetTime flag. Instances come from the
 * inflate overloads or from bind on an existing view, and each resolves through ViewDataBinding by
 * that layout id. Both variables are written through abstract setters that a subclass supplies,
 * and the plain getters read them back.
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
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.drasalix.gallara.R;
import co.drasalix.gallara.feature.garvanix.phase1.setgoal.SetTargetViewModel;
import co.drasalix.gallara.view.GallaraCommonButton;

@SuppressWarnings("unchecked")
public abstract class ActivitySetTargetBinding extends ViewDataBinding {
  @NonNull
  public final ImageView back;

  @NonNull
  public final GallaraCommonButton button;

  @NonNull
  public final LinearLayout currentLevelIndicator;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView goalValue;

  @NonNull
  public final ImageView minus;

  @NonNull
  public final ImageView minusDay;

  @NonNull
  public final LinearLayout noInternetLayout;

  @NonNull
  public final ImageView plus;

  @NonNull
  public final ImageView plusDay;

  @NonNull
  public final AppCompatSeekBar seekbar;

  @NonNull
  public final LinearLayout settingContent;

  @NonNull
  public final TextView title;

  /**
   * Null until setViewModel runs; getViewModel returns it as is.
   */
  @Bindable
  protected SetTargetViewModel mViewModel;

  /**
   * False, the Java default for a boolean field, until setIsSetTime is called.
   */
  @Bindable
  protected boolean mIsSetTime;

  /**
   * Stores the resolved views. _localFieldCount is passed through so the base class reserves that
   * many observable slots.
   */
  protected ActivitySetTargetBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView back, GallaraCommonButton button, LinearLayout currentLevelIndicator,
      TextView description, TextView goalValue, ImageView minus, ImageView minusDay,
      LinearLayout noInternetLayout, ImageView plus, ImageView plusDay, AppCompatSeekBar seekbar,
      LinearLayout settingContent, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.back = back;
    this.button = button;
    this.currentLevelIndicator = currentLevelIndicator;
    this.description = description;
    this.goalValue = goalValue;
    this.minus = minus;
    this.minusDay = minusDay;
    this.noInternetLayout = noInternetLayout;
    this.plus = plus;
    this.plusDay = plusDay;
    this.seekbar = seekbar;
    this.settingContent = settingContent;
    this.title = title;
  }

  /**
   * Abstract so the subclass supplies both the field write and any rebind it triggers.
   */
  public abstract void setViewModel(@Nullable SetTargetViewModel viewModel);

  @Nullable
  public SetTargetViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Abstract for the same reason as setViewModel; getIsSetTime only reads the field.
   */
  public abstract void setIsSetTime(boolean isSetTime);

  public boolean getIsSetTime() {
    return mIsSetTime;
  }

  @NonNull
  public static ActivitySetTargetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default binding component. With attachToRoot true, the new tree is added
    // to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySetTargetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Builds the binding for activity_set_target using the component the caller gives.
    return ViewDataBinding.<ActivitySetTargetBinding>inflateInternal(inflater, R.layout.activity_set_target, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySetTargetBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySetTargetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivitySetTargetBinding>inflateInternal(inflater, R.layout.activity_set_target, null, false, component);
  }

  public static ActivitySetTargetBinding bind(@NonNull View view) {
    // Wraps a view already inflated from activity_set_target instead of inflating a new tree.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySetTargetBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks the binding up by layout id and casts it to this type.
    return (ActivitySetTargetBinding)bind(component, view, R.layout.activity_set_target);
  }
}
