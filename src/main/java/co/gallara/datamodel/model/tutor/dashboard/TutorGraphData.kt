/*
 * Describes one tutor dashboard graph: its raw name and type strings, a career performance figure
 * and two series of GraphEntry points. The raw strings are kept as received and decoded on each
 * access, so unknown values become UNDEFINED instead of failing parsing. writeToParcel and
 * createFromParcel must agree on the field order: name, type, performance, then each list.
 */
package co.gallara.datamodel.model.tutor.dashboard

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class TutorGraphData(
    @SerializedName("name")
    private val _name: String,
    @SerializedName("type") // tells whether the values are plain values or percentages, see GraphType
    private val _dataType: String,
    @SerializedName("career_performance")
    val careerPerformance: Float,
    @SerializedName("primary")
    val primary: List<GraphEntry>,
    @SerializedName("secondary")
    val secondary: List<GraphEntry>
) : Parcelable {

    /**
     * Computed on every read from _name rather than stored, so it always reflects the raw string.
     */
    val graphName: GraphName
        get() = GraphName.fromValue(_name)

    val graphType: GraphType
        get() = GraphType.fromValue(_dataType)

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(_name)
        parcel.writeString(_dataType)
        parcel.writeFloat(careerPerformance)
        // Each list is written as its size followed by its entries. For example, two primary
        // points give 2, x1, y1, x2, y2.
        parcel.writeInt(primary.size)
        primary.forEach { it.writeToParcel(parcel, flags) }
        parcel.writeInt(secondary.size)
        secondary.forEach { it.writeToParcel(parcel, flags) }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TutorGraphData> {
        override fun createFromParcel(parcel: Parcel): TutorGraphData {
            // Arguments are read in exactly the order writeToParcel wrote them. Changing the order
            // on either side shifts and corrupts every field that follows.
            return TutorGraphData(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readFloat()
                ,
                ArrayList<GraphEntry>().apply {
                    val size = parcel.readInt()
                    repeat(size) {
                        this.add(GraphEntry.CREATOR.createFromParcel(parcel))
                    }
                }, ArrayList<GraphEntry>().apply {
                    val size = parcel.readInt()
                    repeat(size) {
                        this.add(GraphEntry.CREATOR.createFromParcel(parcel))
                    }
                }
            )
        }

        override fun newArray(size: Int): Array<TutorGraphData?> {
            return arrayOfNulls(size)
        }
    }
}
