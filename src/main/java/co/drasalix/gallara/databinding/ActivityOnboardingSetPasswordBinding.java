/*
 * Holds typed references to the views of the activity_onboarding_set_password layout and offers
 * static factories that either inflate that layout or attach to a view already inflated from it.
 * Three included layouts are exposed as nested bindings: the error view, the password field and
 * the confirmation field. Each is registered as a contained binding so the parent can drive its
 * rebinding. The title, subtitle and enter texts are stored as plain TextViews.
 * ActivityOnboardingSetPasswordBindingImpl fills these fields from the mapped view tree.
 */
package co.drasalix.gallara.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.drasalix.gallara.R;

public abstract class ActivityOnboardingSetPasswordBinding extends ViewDataBinding {
  @NonNull
  public final TextView enter;

  @NonNull
  public final ViewBottomErrorBinding errorView;

  @NonNull
  public final CustomTextInputLayoutBinding password;

  @NonNull
  public final CustomTextInputLayoutBinding passwordConfirmation;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  /**
   * _localFieldCount is the number of observable slots reserved in the base class; the concrete
   * binding passes 3, one for each included binding.
   */
  protected ActivityOnboardingSetPasswordBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView enter, ViewBottomErrorBinding errorView,
      CustomTextInputLayoutBinding password, CustomTextInputLayoutBinding passwordConfirmation,
      TextView subtitle, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.enter = enter;
    this.errorView = errorView;
    // Registering the nested binding as contained ties its rebind scheduling and lifecycle to this
    // parent, so refreshing the parent also refreshes the include.
    setContainedBinding(this.errorView);
    this.password = password;
    setContainedBinding(this.password);
    this.passwordConfirmation = passwordConfirmation;
    setContainedBinding(this.passwordConfirmation);
    this.subtitle = subtitle;
    this.title = title;
  }

  @NonNull
  public static ActivityOnboardingSetPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the component set globally through DataBindingUtil, which is null when none has been
    // set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityOnboardingSetPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated view is added to root; with false, root only supplies
    // layout params.
    return ViewDataBinding.<ActivityOnboardingSetPasswordBinding>inflateInternal(inflater, R.layout.activity_onboarding_set_password, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityOnboardingSetPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityOnboardingSetPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attachToRoot false returns a view that has no parent and no
    // container-derived layout params.
    return ViewDataBinding.<ActivityOnboardingSetPasswordBinding>inflateInternal(inflater, R.layout.activity_onboarding_set_password, null, false, component);
  }

  public static ActivityOnboardingSetPasswordBinding bind(@NonNull View view) {
    // Delegates with the global default component, as the inflate overloads do.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityOnboardingSetPasswordBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast is valid only when the view came from activity_onboarding_set_password; the base
    // bind looks up the binding class by that layout id.
    return (ActivityOnboardingSetPasswordBinding)bind(component, view, R.layout.activity_onboarding_set_password);
  }
}
