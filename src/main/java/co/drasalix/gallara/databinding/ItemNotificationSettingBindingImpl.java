/*
 * Binds one NotificationSetting to its row: title and description go into two TextViews and the
 * active flag into a SwitchCompat. The constructor finds the views once. setData and invalidateAll
 * only raise bits in mDirtyFlags and request a rebind, and executeBindings later takes and clears
 * those bits under the object's lock before writing the views. Bit 0x1 marks new data and 0x2 a
 * full refresh; either one makes executeBindings rewrite all three views.
 */
package co.drasalix.gallara.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import co.drasalix.gallara.BR;

public class ItemNotificationSettingBindingImpl extends ItemNotificationSettingBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds = null;
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  public ItemNotificationSettingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings fills a 4-slot view array from the inflated tree; no include or id lookup tables
    // are passed.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private ItemNotificationSettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 1 is title, 2 is switchButton, 3 is desc and 0 is the root. A local field count of zero
    // means no observable is tracked, so onFieldChange has nothing to handle.
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[3]
        , (androidx.appcompat.widget.SwitchCompat) bindings[2]
        , (android.widget.TextView) bindings[1]
        );
    this.desc.setTag(null);
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.switchButton.setTag(null);
    this.title.setTag(null);
    // invalidateAll here schedules the first pass, so the views are written even if setData is
    // never called.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Plain assignment replaces any pending bits; 0x2 alone passes the 0x3 test in
      // executeBindings.
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Any other variable id returns false, and a value that is not a NotificationSetting makes the
    // cast throw ClassCastException.
    if (BR.data == variableId) {
      setData((co.gallara.datamodel.model.account.NotificationSetting) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setData(@Nullable co.gallara.datamodel.model.account.NotificationSetting Data) {
    this.mData = Data;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.data);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Taking and clearing the flags under the lock means a setData that arrives during this pass
    // sets fresh bits and gets its own rebind.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String dataDesc = null;
    java.lang.String dataTitle = null;
    boolean dataIsActive = false;
    co.gallara.datamodel.model.account.NotificationSetting data = mData;

    if ((dirtyFlags & 0x3L) != 0) {
      // With null data the defaults stand, so setData(null) blanks both texts and unchecks the
      // switch.
      if (data != null) {
        // read data.desc
        dataDesc = data.getDesc();
        // read data.title
        dataTitle = data.getTitle();
        // read data.isActive()
        dataIsActive = data.isActive();
      }
    }
    if ((dirtyFlags & 0x3L) != 0) {
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.desc, dataDesc);
      androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.switchButton, dataIsActive);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, dataTitle);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): data
      flag 1 (0x2L): null
    flag mapping end*/
}
