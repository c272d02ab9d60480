/*
 * Parcelable picker state that carries no fields: writing stores one marker int, and the creator
 * reads it back, discards it and returns a fresh state.
 */
package app.datepicker

import android.os.Parcel
import android.os.Parcelable
import app.select.SelectItemUiModel

open class MonthYearPickerState : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }

    /**
     * Open hook with no default behaviour; subclasses override it to react to a picked item.
     */
    open fun onItemSelected(selectItem: SelectItemUiModel) {

    }

    class MonthYearPickerStateCreator : Parcelable.Creator<MonthYearPickerState> {
        override fun createFromParcel(parcel: Parcel): MonthYearPickerState {
            parcel.readInt()
            return MonthYearPickerState()
        }

        override fun newArray(size: Int): Array<MonthYearPickerState?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MonthYearPickerState> = MonthYearPickerStateCreator()
    }
}
