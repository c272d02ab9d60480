/*
 * Base listener for dialog events in which every handler does nothing, so a subclass overrides
 * only the events it cares about. It is Parcelable so it can travel with a dialog, but the parcel
 * holds only a marker int.
 */
package app.dialog

import android.os.Parcel
import android.os.Parcelable

open class DialogCallback() : Parcelable {

  open fun onConfirmClick() {}

  open fun onDismissClick() {}

  open fun onNegativeClick() {}

  open fun onNeutralClick() {}

  open fun onCancel() {}

  open fun onDialogDismiss() {}

  open fun onApprovalClick(checkedPosition: Int) {}

  open fun onRadioGroupConfirmClick(checkedPosition: Int) {}

  open fun onPickerValueConfirmClick(selectedPosition: Int) {}

  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(out: Parcel, flag: Int) {
    out.writeInt(1)
  }

  class ActionCreator : Parcelable.Creator<DialogCallback> {

    /**
     * Always returns a base instance, so subclass overrides are not restored.
     */
    override fun createFromParcel(parcel: Parcel): DialogCallback {
      parcel.readInt()
      return DialogCallback()
    }

    override fun newArray(size: Int): Array<DialogCallback?> {
      return arrayOfNulls(size)
    }
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<DialogCallback> = ActionCreator()
  }
}
