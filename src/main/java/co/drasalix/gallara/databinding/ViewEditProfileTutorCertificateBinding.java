/*
 * Declares the binding for the view_edit_profile_tutor_certificate layout: one bindable
 * TutorCertificateData value and two exposed views, photoImage and uploadPhoto. A subclass
 * implements setData and the view updates; getData returns the value last stored. The static
 * inflate and bind methods create or attach the binding for
 * R.layout.view_edit_profile_tutor_certificate, using DataBindingUtil's default component when
 * none is passed.
 */
package co.drasalix.gallara.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.drasalix.gallara.R;
import co.drasalix.gallara.feature.tutorprofile.profilesetting.model.TutorCertificateData;

public abstract class ViewEditProfileTutorCertificateBinding extends ViewDataBinding {
  /**
   * This is written by the subclass's setData and stays null until set.
   */
  @Bindable
  protected TutorCertificateData mData;

  @NonNull
  public final ImageView photoImage;

  @NonNull
  public final LinearLayout uploadPhoto;

  /**
   * Takes the two views already looked up by the subclass and the number of observable fields it
   * tracks.
   */
  protected ViewEditProfileTutorCertificateBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView photoImage, LinearLayout uploadPhoto) {
    super(_bindingComponent, _root, _localFieldCount);
    this.photoImage = photoImage;
    this.uploadPhoto = uploadPhoto;
  }

  /**
   * A null value is allowed here.
   */
  public abstract void setData(@Nullable TutorCertificateData data);

  @Nullable
  public TutorCertificateData getData() {
    return mData;
  }

  /**
   * Delegates with the default component; attachToRoot decides whether the inflated root is added
   * to root.
   */
  @NonNull
  public static ViewEditProfileTutorCertificateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewEditProfileTutorCertificateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ViewEditProfileTutorCertificateBinding)ViewDataBinding.inflateInternal(inflater,
        R.layout.view_edit_profile_tutor_certificate, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and no attachment.
   */
  @NonNull
  public static ViewEditProfileTutorCertificateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewEditProfileTutorCertificateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ViewEditProfileTutorCertificateBinding)ViewDataBinding.inflateInternal(inflater,
        R.layout.view_edit_profile_tutor_certificate, null, false, component);
  }

  /**
   * Attaches to an existing view, which must come from this layout for the cast to hold.
   */
  public static ViewEditProfileTutorCertificateBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewEditProfileTutorCertificateBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ViewEditProfileTutorCertificateBinding)bind(component, view, R.layout.view_edit_profile_tutor_certificate);
  }
}
