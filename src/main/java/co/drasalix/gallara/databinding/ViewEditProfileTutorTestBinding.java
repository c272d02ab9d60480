/*
 * Declares the title, content and image views of the tutor test row and a bindable TutorTestData.
 * Callers get an instance in two ways: the inflate overloads build a new view tree from
 * R.layout.view_edit_profile_tutor_test, and bind wraps a view already inflated from that layout.
 * Overloads that take no component pass DataBindingUtil's default component. setData is abstract
 * and is supplied by a subclass.
 */
package co.drasalix.gallara.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.drasalix.gallara.R;
import co.drasalix.gallara.feature.tutorprofile.profilesetting.model.TutorTestData;

public abstract class ViewEditProfileTutorTestBinding extends ViewDataBinding {
  @NonNull
  public final TextView content;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView title;

  /**
   * Holds whatever the subclass stores from setData. getData returns it, and it stays null until
   * set.
   */
  @Bindable
  protected TutorTestData mData;

  /**
   * The three views arrive already resolved, in the order content, imageView, title. content and
   * title share a type, so swapping them would compile but bind the wrong view.
   */
  protected ViewEditProfileTutorTestBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView content, ImageView imageView, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.content = content;
    this.imageView = imageView;
    this.title = title;
  }

  public abstract void setData(@Nullable TutorTestData data);

  @Nullable
  public TutorTestData getData() {
    return mData;
  }

  @NonNull
  public static ViewEditProfileTutorTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters and the caller must add the
    // view itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewEditProfileTutorTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ((ViewEditProfileTutorTestBinding)ViewDataBinding.<ViewEditProfileTutorTestBinding>inflateInternal(inflater, R.layout.view_edit_profile_tutor_test, root, attachToRoot, component));
  }

  @NonNull
  public static ViewEditProfileTutorTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewEditProfileTutorTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false are passed, so the returned tree is detached and has no parent
    // layout parameters.
    return ((ViewEditProfileTutorTestBinding)ViewDataBinding.<ViewEditProfileTutorTestBinding>inflateInternal(inflater, R.layout.view_edit_profile_tutor_test, null, false, component));
  }

  public static ViewEditProfileTutorTestBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewEditProfileTutorTestBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only for a view inflated from this layout.
    return (ViewEditProfileTutorTestBinding)bind(component, view, R.layout.view_edit_profile_tutor_test);
  }
}
