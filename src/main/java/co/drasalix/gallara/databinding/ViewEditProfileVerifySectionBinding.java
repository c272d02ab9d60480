/*
 * Declares the eleven views of the email and mobile verification section, plus two bindable
 * inputs, an EditProfileViewModel and a click listener, whose setters a subclass supplies. Callers
 * get an instance through the inflate overloads, which build the tree from
 * R.layout.view_edit_profile_verify_section, or through bind for a view already inflated from that
 * layout. Overloads without a component use DataBindingUtil's default component. The getters only
 * read the stored fields.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.drasalix.gallara.R;
import co.drasalix.gallara.viewmodel.EditProfileViewModel;

public abstract class ViewEditProfileVerifySectionBinding extends ViewDataBinding {
  @NonNull
  public final ImageView arrowEmail;

  @NonNull
  public final ImageView arrowMobile;

  @NonNull
  public final ImageView imageViewCheck;

  @NonNull
  public final ImageView imageViewEmailCheck;

  /**
   * A LinearLayout from the layout, kept apart from the _root view given to the superclass. Use
   * getRoot for the top of the tree.
   */
  @NonNull
  public final LinearLayout root;

  /**
   * Both change-button fields are ConstraintLayout containers rather than Button widgets.
   */
  @NonNull
  public final ConstraintLayout textViewChangeEmailBtn;

  @NonNull
  public final ConstraintLayout textViewChangePhoneBtn;

  @NonNull
  public final TextView textViewEmail;

  @NonNull
  public final TextView textViewEmailValue;

  @NonNull
  public final TextView textViewMobile;

  @NonNull
  public final TextView textViewMobileValue;

  /**
   * Stays null until the subclass stores a value. getViewmodel returns whatever is held here.
   */
  @Bindable
  protected EditProfileViewModel mViewmodel;

  /**
   * Null means no listener has been stored yet.
   */
  @Bindable
  protected View.OnClickListener mClickListener;

  /**
   * Views arrive in a fixed order that the subclass must match. Many adjacent parameters share a
   * type, so a swap would compile but wire the wrong view.
   */
  protected ViewEditProfileVerifySectionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView arrowEmail, ImageView arrowMobile, ImageView imageViewCheck,
      ImageView imageViewEmailCheck, LinearLayout root, ConstraintLayout textViewChangeEmailBtn,
      ConstraintLayout textViewChangePhoneBtn, TextView textViewEmail,
      TextView textViewEmailValue, TextView textViewMobile, TextView textViewMobileValue) {
    super(_bindingComponent, _root, _localFieldCount);
    this.arrowEmail = arrowEmail;
    this.arrowMobile = arrowMobile;
    this.imageViewCheck = imageViewCheck;
    this.imageViewEmailCheck = imageViewEmailCheck;
    this.root = root;
    this.textViewChangeEmailBtn = textViewChangeEmailBtn;
    this.textViewChangePhoneBtn = textViewChangePhoneBtn;
    this.textViewEmail = textViewEmail;
    this.textViewEmailValue = textViewEmailValue;
    this.textViewMobile = textViewMobile;
    this.textViewMobileValue = textViewMobileValue;
  }

  /**
   * Abstract. The stored value only shows through mViewmodel, which getViewmodel reads.
   */
  public abstract void setViewmodel(@Nullable EditProfileViewModel viewmodel);

  @Nullable
  public EditProfileViewModel getViewmodel() {
    return mViewmodel;
  }

  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

  @Nullable
  public View.OnClickListener getClickListener() {
    return mClickListener;
  }

  @NonNull
  public static ViewEditProfileVerifySectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the new tree is added to root. With false, root only supplies layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewEditProfileVerifySectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ((ViewEditProfileVerifySectionBinding)ViewDataBinding.<ViewEditProfileVerifySectionBinding>inflateInternal(inflater, R.layout.view_edit_profile_verify_section, root, attachToRoot, component));
  }

  @NonNull
  public static ViewEditProfileVerifySectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewEditProfileVerifySectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the tree is created detached and without parent layout parameters.
    return ((ViewEditProfileVerifySectionBinding)ViewDataBinding.<ViewEditProfileVerifySectionBinding>inflateInternal(inflater, R.layout.view_edit_profile_verify_section, null, false, component));
  }

  public static ViewEditProfileVerifySectionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewEditProfileVerifySectionBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast is valid only for a view inflated from this layout.
    return (ViewEditProfileVerifySectionBinding)bind(component, view, R.layout.view_edit_profile_verify_section);
  }
}
