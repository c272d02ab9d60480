/*
 * Declares final fields for the views of the terms-and-privacy layout, plus static factories that
 * either inflate that layout or attach to a view already inflated from it. Each factory returns a
 * binding whose fields point at the layout's views. Observer tracking and rebinding come from the
 * ViewDataBinding base and from a subclass that resolves the views and passes them to the
 * constructor.
 */
package co.drasalix.gallara.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.drasalix.gallara.R;
import co.drasalix.gallara.view.GallaraCommonButton;

public abstract class ActivityTermsAndPrivacyBinding extends ViewDataBinding {
  @NonNull
  public final GallaraCommonButton acceptButton;

  @NonNull
  public final ImageView checkPrivacyPolicy;

  @NonNull
  public final ImageView checkTermsOfService;

  @NonNull
  public final ConstraintLayout constraintLayoutRoot;

  @NonNull
  public final ImageView firstArrow;

  @NonNull
  public final View firstBottomAnchor;

  @NonNull
  public final View firstTopAnchor;

  @NonNull
  public final Guideline leftGuideline;

  @NonNull
  public final View privacyCheckable;

  @NonNull
  public final View privacyClickable;

  @NonNull
  public final Guideline rightGuideline;

  @NonNull
  public final ImageView secondArrow;

  @NonNull
  public final View secondBottomAnchor;

  @NonNull
  public final View secondTopAnchor;

  @NonNull
  public final View termsCheckable;

  @NonNull
  public final View termsClickable;

  @NonNull
  public final TextView textViewDesc;

  @NonNull
  public final TextView textViewLogOut;

  @NonNull
  public final TextView textViewPrivacy;

  @NonNull
  public final TextView textViewTerms;

  @NonNull
  public final TextView textViewTitle;

  /**
   * A subclass looks up each view and hands it in here. _localFieldCount sizes the base class's
   * observer slots, and the final fields fix the set of views for the binding's lifetime.
   */
  protected ActivityTermsAndPrivacyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      GallaraCommonButton acceptButton, ImageView checkPrivacyPolicy, ImageView checkTermsOfService,
      ConstraintLayout constraintLayoutRoot, ImageView firstArrow, View firstBottomAnchor,
      View firstTopAnchor, Guideline leftGuideline, View privacyCheckable, View privacyClickable,
      Guideline rightGuideline, ImageView secondArrow, View secondBottomAnchor,
      View secondTopAnchor, View termsCheckable, View termsClickable, TextView textViewDesc,
      TextView textViewLogOut, TextView textViewPrivacy, TextView textViewTerms,
      TextView textViewTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.acceptButton = acceptButton;
    this.checkPrivacyPolicy = checkPrivacyPolicy;
    this.checkTermsOfService = checkTermsOfService;
    this.constraintLayoutRoot = constraintLayoutRoot;
    this.firstArrow = firstArrow;
    this.firstBottomAnchor = firstBottomAnchor;
    this.firstTopAnchor = firstTopAnchor;
    this.leftGuideline = leftGuideline;
    this.privacyCheckable = privacyCheckable;
    this.privacyClickable = privacyClickable;
    this.rightGuideline = rightGuideline;
    this.secondArrow = secondArrow;
    this.secondBottomAnchor = secondBottomAnchor;
    this.secondTopAnchor = secondTopAnchor;
    this.termsCheckable = termsCheckable;
    this.termsClickable = termsClickable;
    this.textViewDesc = textViewDesc;
    this.textViewLogOut = textViewLogOut;
    this.textViewPrivacy = textViewPrivacy;
    this.textViewTerms = textViewTerms;
    this.textViewTitle = textViewTitle;
  }

  @NonNull
  public static ActivityTermsAndPrivacyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses DataBindingUtil's default component. When attachToParent is false, parent still
    // supplies layout params, but the root is returned unattached.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityTermsAndPrivacyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // inflateInternal inflates activity_terms_and_privacy and returns the binding created for it.
    return ViewDataBinding.<ActivityTermsAndPrivacyBinding>inflateInternal(inflater, R.layout.activity_terms_and_privacy, parent, attachToParent, component);
  }

  @NonNull
  public static ActivityTermsAndPrivacyBinding inflate(@NonNull LayoutInflater inflater) {
    // Variant without a parent, again using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityTermsAndPrivacyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToParent false means the root gets no layout params from a parent
    // and is not attached to anything.
    return ViewDataBinding.<ActivityTermsAndPrivacyBinding>inflateInternal(inflater, R.layout.activity_terms_and_privacy, null, false, component);
  }

  public static ActivityTermsAndPrivacyBinding bind(@NonNull View view) {
    // For a view already inflated from this layout; uses the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityTermsAndPrivacyBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind looks up the binding for the view under this layout id. The cast assumes the
    // view really came from activity_terms_and_privacy.
    return (ActivityTermsAndPrivacyBinding)bind(component, view, R.layout.activity_terms_and_privacy);
  }
}
