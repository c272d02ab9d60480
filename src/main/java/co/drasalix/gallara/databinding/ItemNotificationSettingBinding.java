/*
 * Gives typed access to the three views of the item_notification_setting layout and to one
 * bindable NotificationSetting, on top of the Data Binding library's ViewDataBinding. Callers
 * create it through inflate or bind, then call setData, and a concrete subclass writes the
 * setting's fields into the views. The view references are fixed in the constructor, and mData is
 * the only state that changes afterwards.
 */
package co.drasalix.gallara.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.drasalix.gallara.R;
import co.gallara.datamodel.model.account.NotificationSetting;

public abstract class ItemNotificationSettingBinding extends ViewDataBinding {
  @NonNull
  public final TextView desc;

  @NonNull
  public final SwitchCompat switchButton;

  @NonNull
  public final TextView title;

  @Bindable
  protected NotificationSetting mData;

  protected ItemNotificationSettingBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView desc, SwitchCompat switchButton, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.desc = desc;
    this.switchButton = switchButton;
    this.title = title;
  }

  /**
   * The Impl treats null as empty text and an unchecked switch.
   */
  public abstract void setData(@Nullable NotificationSetting data);

  @Nullable
  public NotificationSetting getData() {
    return mData;
  }

  @NonNull
  public static ItemNotificationSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls back to the library's default binding component; with attachToRoot true the inflated
    // row is added to root, as with LayoutInflater.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemNotificationSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout id and returns the binding the library maps to it.
    return ViewDataBinding.<ItemNotificationSettingBinding>inflateInternal(inflater, R.layout.item_notification_setting, root, attachToRoot, component);
  }

  @NonNull
  public static ItemNotificationSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemNotificationSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent the row is left unattached, and layout params on its root element are not
    // applied.
    return ViewDataBinding.<ItemNotificationSettingBinding>inflateInternal(inflater, R.layout.item_notification_setting, null, false, component);
  }

  public static ItemNotificationSettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemNotificationSettingBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an item_notification_setting layout, since that layout id
    // selects the binding to build.
    return (ItemNotificationSettingBinding)bind(component, view, R.layout.item_notification_setting);
  }
}
