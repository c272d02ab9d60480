/*
 * Declares the base binding for the item_student_setting_child layout. extraInfo, icon, redDot and
 * title are exposed as final fields, and the ChildSettingItem they show is held in the @Bindable
 * mData field. setData is abstract, so a subclass decides how the item reaches the views; getData
 * returns the last value set, or null before any call. The static inflate and bind factories
 * resolve the default component for their short forms.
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
import co.drasalix.gallara.feature.settingItem.ChildSettingItem;

public abstract class ItemStudentSettingChildBinding extends ViewDataBinding {
  /**
   * Only read in this class, through getData; no code here writes it.
   */
  @Bindable
  protected ChildSettingItem mData;

  @NonNull
  public final TextView extraInfo;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView redDot;

  @NonNull
  public final TextView title;

  protected ItemStudentSettingChildBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView extraInfo, ImageView icon, TextView redDot, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.extraInfo = extraInfo;
    this.icon = icon;
    this.redDot = redDot;
    this.title = title;
  }

  public abstract void setData(@Nullable ChildSettingItem data);

  @Nullable
  public ChildSettingItem getData() {
    return mData;
  }

  @NonNull
  public static ItemStudentSettingChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemStudentSettingChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters and may be null.
    return ViewDataBinding.<ItemStudentSettingChildBinding>inflateInternal(inflater, R.layout.item_student_setting_child, root, attachToRoot, component);
  }

  @NonNull
  public static ItemStudentSettingChildBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemStudentSettingChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemStudentSettingChildBinding>inflateInternal(inflater, R.layout.item_student_setting_child, null, false, component);
  }

  public static ItemStudentSettingChildBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemStudentSettingChildBinding bind(@NonNull View view, @Nullable Object component
      ) {
    // The layout id tells the library which binding to build; the cast expects the view to come
    // from item_student_setting_child.
    return (ItemStudentSettingChildBinding)bind(component, view, R.layout.item_student_setting_child);
  }
}
