/*
 * Declares the typed handle for the fragment_image_inside_dialog layout: seven final view fields
 * that a subclass fills through the protected constructor, plus one bindable variable holding the
 * ImageDialogFragment. Every static inflate and bind overload ends in one of two ViewDataBinding
 * calls, inflateInternal or bind, always with R.layout.fragment_image_inside_dialog. The overloads
 * without a component pass DataBindingUtil.getDefaultComponent() along. setFragment is left
 * abstract, and getFragment only reads the stored field.
 */
package co.drasalix.gallara.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.drasalix.gallara.R;
import co.drasalix.gallara.fragment.dialog.universal.ImageDialogFragment;
import co.drasalix.gallara.view.RatioImageView;
import co.drasalix.gallara.view.GallaraCommonButton;

/**
 * Base binding for the fragment_image_inside_dialog layout. It has the same seven views and setter shape
 * as the cover dialog binding but holds an ImageDialogFragment.
 */
public abstract class FragmentImageInsideDialogBinding extends ViewDataBinding {
  @NonNull
  public final TextView description;

  @NonNull
  public final TextView dismiss;

  @NonNull
  public final RatioImageView imageView;

  @NonNull
  public final GallaraCommonButton negative;

  @NonNull
  public final GallaraCommonButton neutral;

  @NonNull
  public final GallaraCommonButton positive;

  @NonNull
  public final TextView title;

  /**
   * Protected so a subclass can store the value given to setFragment; getFragment returns null
   * until a fragment is stored.
   */
  @Bindable
  protected ImageDialogFragment mFragment;

  /**
   * _localFieldCount goes to ViewDataBinding unchanged; each view argument is assigned once to its
   * final field, so a subclass must pass them in this exact order.
   */
  protected FragmentImageInsideDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView description, TextView dismiss, RatioImageView imageView, GallaraCommonButton negative,
      GallaraCommonButton neutral, GallaraCommonButton positive, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.description = description;
    this.dismiss = dismiss;
    this.imageView = imageView;
    this.negative = negative;
    this.neutral = neutral;
    this.positive = positive;
    this.title = title;
  }

  public abstract void setFragment(@Nullable ImageDialogFragment fragment);

  @Nullable
  public ImageDialogFragment getFragment() {
    return mFragment;
  }

  @NonNull
  public static FragmentImageInsideDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated tree is added to root; with false, root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentImageInsideDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates this layout and returns the binding created for it, typed to this
    // class.
    return ViewDataBinding.<FragmentImageInsideDialogBinding>inflateInternal(inflater, R.layout.fragment_image_inside_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentImageInsideDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Has no parent, so it delegates to the overload below, which inflates with a null root and
    // attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentImageInsideDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root means the layout's root view gets no layout parameters from a parent until it is
    // added somewhere.
    return ViewDataBinding.<FragmentImageInsideDialogBinding>inflateInternal(inflater, R.layout.fragment_image_inside_dialog, null, false, component);
  }

  public static FragmentImageInsideDialogBinding bind(@NonNull View view) {
    // Same default component as the inflate overloads, so a view bound here gets the same
    // component as one inflated here.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentImageInsideDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated fragment_image_inside_dialog layout.
    return (FragmentImageInsideDialogBinding)bind(component, view, R.layout.fragment_image_inside_dialog);
  }
}
