/*
 * Holds typed references to the views of the activity_onboarding_sign_in layout: a back arrow,
 * title, tab strip with view pager, two image buttons, text labels and an included error view.
 * Static factories either inflate that layout or attach to a view already inflated from it. Only
 * errorView is a nested binding, and it is registered as contained so it rebinds together with
 * this parent; the other fields are plain views. ActivityOnboardingSignInBindingImpl fills the
 * fields from the mapped view array.
 */
package co.drasalix.gallara.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import co.drasalix.gallara.R;
import co.drasalix.gallara.feature.onboarding.common.IndicatorWrappingTabLayout;

public abstract class ActivityOnboardingSignInBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backArrow;

  @NonNull
  public final TextView continueWith;

  @NonNull
  public final TextView enter;

  @NonNull
  public final ViewBottomErrorBinding errorView;

  @NonNull
  public final ImageView facebook;

  @NonNull
  public final ImageView kakao;

  /**
   * Typed as the app's IndicatorWrappingTabLayout; the concrete binding casts the mapped view to
   * this type, so the layout must keep using it.
   */
  @NonNull
  public final IndicatorWrappingTabLayout tabs;

  @NonNull
  public final TextView title;

  @NonNull
  public final ViewPager viewPager;

  /**
   * _localFieldCount is 1 from the concrete binding: a single observable slot for errorView.
   */
  protected ActivityOnboardingSignInBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView backArrow, TextView continueWith, TextView enter,
      ViewBottomErrorBinding errorView, ImageView facebook, ImageView kakao,
      IndicatorWrappingTabLayout tabs, TextView title, ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backArrow = backArrow;
    this.continueWith = continueWith;
    this.enter = enter;
    this.errorView = errorView;
    // Contained registration lets the error include rebind and follow the lifecycle together with
    // this parent.
    setContainedBinding(this.errorView);
    this.facebook = facebook;
    this.kakao = kakao;
    this.tabs = tabs;
    this.title = title;
    this.viewPager = viewPager;
  }

  @NonNull
  public static ActivityOnboardingSignInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the global default component, which is null unless one was set through DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityOnboardingSignInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout params and the view is not added to it.
    return ViewDataBinding.<ActivityOnboardingSignInBinding>inflateInternal(inflater, R.layout.activity_onboarding_sign_in, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityOnboardingSignInBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityOnboardingSignInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no root, the returned view has no parent.
    return ViewDataBinding.<ActivityOnboardingSignInBinding>inflateInternal(inflater, R.layout.activity_onboarding_sign_in, null, false, component);
  }

  public static ActivityOnboardingSignInBinding bind(@NonNull View view) {
    // Delegates with the global default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityOnboardingSignInBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only for a view inflated from activity_onboarding_sign_in.
    return (ActivityOnboardingSignInBinding)bind(component, view, R.layout.activity_onboarding_sign_in);
  }
}
