/*
 * Binds a CannedMessage to the item_canned_msgs layout, whose root is the only view, so no view
 * fields are declared. A concrete subclass implements setData. Callers get an instance from
 * inflate, for a new view tree, or from bind, for an existing one; each overload passes the same
 * layout id to the ViewDataBinding helpers.
 */
package co.drasalix.gallara.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.drasalix.gallara.R;
import co.gallara.datamodel.model.question.chat.CannedMessage;

public abstract class ItemCannedMsgsBinding extends ViewDataBinding {
  /**
   * Set by the subclass's setData and returned unchanged by getData.
   */
  @Bindable
  protected CannedMessage mData;

  /**
   * Only the binding component, root and observed field count are passed on, since the layout
   * exposes no child views.
   */
  protected ItemCannedMsgsBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setData(@Nullable CannedMessage data);

  @Nullable
  public CannedMessage getData() {
    return mData;
  }

  @NonNull
  public static ItemCannedMsgsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCannedMsgsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemCannedMsgsBinding>inflateInternal(inflater, R.layout.item_canned_msgs, root, attachToRoot, component);
  }

  @NonNull
  public static ItemCannedMsgsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCannedMsgsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Without a parent the new view is not attached and gets no parent layout parameters.
    return ViewDataBinding.<ItemCannedMsgsBinding>inflateInternal(inflater, R.layout.item_canned_msgs, null, false, component);
  }

  public static ItemCannedMsgsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemCannedMsgsBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemCannedMsgsBinding)bind(component, view, R.layout.item_canned_msgs);
  }
}
