/*
 * A selectable option with an id, a display name, an optional code and a mutable isFilter flag
 * that marks it as chosen. It implements Parcelable by hand: writeToParcel and CREATOR must write
 * and read id, name, code and flag in the same order.
 */
package course.list

import android.os.Parcel
import android.os.Parcelable

data class SelectionItem(
    val id: Int,
    val name: String,
    val code: String? = null,
    var isFilter: Boolean = false
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(name)
        parcel.writeString(code)
        // The flag is stored as 1 or 0 and read back as true for any nonzero value.
        parcel.writeInt(if (isFilter) 1 else 0)
    }

    override fun describeContents(): Int = 0

    /**
     * Equality and hash include the mutable isFilter, so toggling an item changes both.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SelectionItem) return false

        if (id != other.id) return false
        if (name != other.name) return false
        if (code != other.code) return false
        if (isFilter != other.isFilter) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + (code?.hashCode() ?: 0)
        result = 31 * result + (if (isFilter) 1 else 0)
        return result
    }

    override fun toString(): String =
        "SelectionListUiModel(id=$id, name=$name, code=$code, isFilter=$isFilter)"

    companion object CREATOR : Parcelable.Creator<SelectionItem> {
        override fun createFromParcel(parcel: Parcel): SelectionItem {
            return SelectionItem(
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString(),
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<SelectionItem?> {
            return arrayOfNulls(size)
        }
    }
}
