/*
 * Holds typed references to the views of the change-password layout, among them three password
 * EditTexts and their TextInputLayouts, plus the BaseEditProfileFieldViewModel it binds. Static
 * inflate overloads inflate R.layout.activity_change_password through
 * ViewDataBinding.inflateInternal, using DataBindingUtil's default component when none is given.
 * bind attaches to a view that is already inflated. A subclass implements setViewModel and stores
 * mViewModel, which getViewModel returns.
 */
package co.drasalix.gallara.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.drasalix.gallara.R;
import co.drasalix.gallara.viewmodel.BaseEditProfileFieldViewModel;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Typed against BaseEditProfileFieldViewModel, so any subclass of that type can be bound to this
 * screen.
 */
public abstract class ActivityChangePasswordBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final EditText confirmNewPassword;

  @NonNull
  public final TextInputLayout confirmPasswordWrapper;

  @NonNull
  public final EditText currentPassword;

  @NonNull
  public final TextInputLayout currentPasswordWrapper;

  @NonNull
  public final RelativeLayout msgLayout;

  @NonNull
  public final EditText newPassword;

  @NonNull
  public final TextInputLayout newPasswordWrapper;

  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final Toolbar toolbar;

  @Bindable
  protected BaseEditProfileFieldViewModel mViewModel;

  /**
   * _localFieldCount is the number of observables the subclass tracks; the views are passed in
   * already found and cast, in the order the fields are declared.
   */
  protected ActivityChangePasswordBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppBarLayout appbar,
      EditText confirmNewPassword,
      TextInputLayout confirmPasswordWrapper,
      EditText currentPassword,
      TextInputLayout currentPasswordWrapper,
      RelativeLayout msgLayout, EditText newPassword,
      TextInputLayout newPasswordWrapper,
      LinearLayout rootLayout, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appbar = appbar;
    this.confirmNewPassword = confirmNewPassword;
    this.confirmPasswordWrapper = confirmPasswordWrapper;
    this.currentPassword = currentPassword;
    this.currentPasswordWrapper = currentPasswordWrapper;
    this.msgLayout = msgLayout;
    this.newPassword = newPassword;
    this.newPasswordWrapper = newPasswordWrapper;
    this.rootLayout = rootLayout;
    this.toolbar = toolbar;
  }

  public abstract void setViewModel(@Nullable BaseEditProfileFieldViewModel viewModel);

  @Nullable
  public BaseEditProfileFieldViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityChangePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters and the result is not added to
    // it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityChangePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityChangePasswordBinding>inflateInternal(
        inflater, R.layout.activity_change_password, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityChangePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Falls through to the deprecated two-argument overload with the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityChangePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes null and false, so the layout is inflated with no parent and left unattached.
    return ViewDataBinding.<ActivityChangePasswordBinding>inflateInternal(
        inflater, R.layout.activity_change_password, null, false, component);
  }

  public static ActivityChangePasswordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityChangePasswordBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view is the root of an activity_change_password layout.
    return (ActivityChangePasswordBinding)bind(component, view, R.layout.activity_change_password);
  }
}
