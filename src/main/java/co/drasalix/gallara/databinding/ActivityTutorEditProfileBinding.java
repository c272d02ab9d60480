/*
 * Declares the abstract data-binding class for the tutor profile editing screen. It holds final
 * references to the layout's views and to the bindings of its included sections, plus three
 * bindable variables (activity, view model, click listener) whose setters a concrete subclass
 * implements. A subclass constructor passes the mapped views in, and this constructor stores them
 * and registers each included binding as a child. Static inflate methods create an instance from
 * R.layout.activity_tutor_edit_profile, and bind methods attach one to an already inflated view,
 * both defaulting to DataBindingUtil's default component.
 */
package co.drasalix.gallara.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import co.drasalix.gallara.R;
import co.drasalix.gallara.feature.tutorprofile.profilesetting.view.TutorEditProfileActivity;
import co.drasalix.gallara.viewmodel.EditProfileViewModel;

public abstract class ActivityTutorEditProfileBinding extends ViewDataBinding {
  /**
   * Fields typed as View…Binding are nested bindings for included sections; the RecyclerView,
   * TextView and layout fields are plain view references.
   */
  @NonNull
  public final ViewEditProfileParentBinding aboutMeParent;

  @NonNull
  public final ViewEditProfileVerifySectionBinding bottomVerificationLayout;

  @NonNull
  public final ViewEditProfileParentBinding certificateParent;

  @NonNull
  public final RecyclerView certificateRecyclerview;

  @NonNull
  public final ViewEditProfileChildBigcontentBinding layoutAbout;

  @NonNull
  public final ViewEditProfileChildBinding layoutAvatar;

  @NonNull
  public final ConstraintLayout layoutCertificate;

  @NonNull
  public final TextView layoutDeleteAccount;

  @NonNull
  public final ViewEditProfileChildBinding layoutFirstName;

  @NonNull
  public final ViewEditProfileChildBinding layoutLastName;

  @NonNull
  public final TextView layoutPassword;

  @NonNull
  public final ViewEditProfileChildBinding layoutRole;

  @NonNull
  public final LinearLayout layoutRoot;

  @NonNull
  public final ViewEditProfileChildBinding layoutSchool;

  @NonNull
  public final ViewEditProfileChildBinding layoutUsername;

  @NonNull
  public final ViewEditProfileParentBinding testParent;

  @NonNull
  public final RecyclerView tutorTestRecyclerview;

  /**
   * The bindable variables are written only through the abstract setters below; each getter
   * returns the value last set, or null before any set.
   */
  @Bindable
  protected TutorEditProfileActivity mActivity;

  @Bindable
  protected EditProfileViewModel mViewmodel;

  @Bindable
  protected View.OnClickListener mClickListener;

  protected ActivityTutorEditProfileBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ViewEditProfileParentBinding aboutMeParent, ViewEditProfileVerifySectionBinding bottomVerificationLayout,
      ViewEditProfileParentBinding certificateParent, RecyclerView certificateRecyclerview,
      ViewEditProfileChildBigcontentBinding layoutAbout, ViewEditProfileChildBinding layoutAvatar,
      ConstraintLayout layoutCertificate, TextView layoutDeleteAccount,
      ViewEditProfileChildBinding layoutFirstName, ViewEditProfileChildBinding layoutLastName,
      TextView layoutPassword, ViewEditProfileChildBinding layoutRole, LinearLayout layoutRoot,
      ViewEditProfileChildBinding layoutSchool, ViewEditProfileChildBinding layoutUsername,
      ViewEditProfileParentBinding testParent, RecyclerView tutorTestRecyclerview) {
    // _localFieldCount tells the base class how many observable fields the subclass tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.aboutMeParent = aboutMeParent;
    // setContainedBinding makes the included binding a child of this one, so its pending bindings
    // run when this binding executes; plain views are only stored.
    setContainedBinding(this.aboutMeParent);
    this.bottomVerificationLayout = bottomVerificationLayout;
    setContainedBinding(this.bottomVerificationLayout);
    this.certificateParent = certificateParent;
    setContainedBinding(this.certificateParent);
    this.certificateRecyclerview = certificateRecyclerview;
    this.layoutAbout = layoutAbout;
    setContainedBinding(this.layoutAbout);
    this.layoutAvatar = layoutAvatar;
    setContainedBinding(this.layoutAvatar);
    this.layoutCertificate = layoutCertificate;
    this.layoutDeleteAccount = layoutDeleteAccount;
    this.layoutFirstName = layoutFirstName;
    setContainedBinding(this.layoutFirstName);
    this.layoutLastName = layoutLastName;
    setContainedBinding(this.layoutLastName);
    this.layoutPassword = layoutPassword;
    this.layoutRole = layoutRole;
    setContainedBinding(this.layoutRole);
    this.layoutRoot = layoutRoot;
    this.layoutSchool = layoutSchool;
    setContainedBinding(this.layoutSchool);
    this.layoutUsername = layoutUsername;
    setContainedBinding(this.layoutUsername);
    this.testParent = testParent;
    setContainedBinding(this.testParent);
    this.tutorTestRecyclerview = tutorTestRecyclerview;
  }

  public abstract void setActivity(@Nullable TutorEditProfileActivity activity);

  @Nullable
  public TutorEditProfileActivity getActivity() {
    return mActivity;
  }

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
  public static ActivityTutorEditProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component; parent and attachToRoot behave as for LayoutInflater.inflate, so
    // with attachToRoot true the inflated layout is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityTutorEditProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns its generated binding, typed as this class.
    return ViewDataBinding.<ActivityTutorEditProfileBinding>inflateInternal(inflater, R.layout.activity_tutor_edit_profile, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityTutorEditProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the returned root gets no layout params from a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityTutorEditProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form with a null parent and attachToRoot false.
    return ViewDataBinding.<ActivityTutorEditProfileBinding>inflateInternal(inflater, R.layout.activity_tutor_edit_profile, null, false, component);
  }

  public static ActivityTutorEditProfileBinding bind(@NonNull View view) {
    // Expects the root view of an inflated activity_tutor_edit_profile layout, matched by its tag
    // against that layout id.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityTutorEditProfileBinding bind(@NonNull View view, @Nullable Object component) {
    // The concrete instance comes from the binding mapper for this layout id and is cast to this
    // abstract type.
    return (ActivityTutorEditProfileBinding)bind(component, view, R.layout.activity_tutor_edit_profile);
  }
}
