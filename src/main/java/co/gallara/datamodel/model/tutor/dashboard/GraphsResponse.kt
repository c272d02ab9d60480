/*
 * Wraps the list of tutor graphs found under the "graphs" JSON key. It writes the list into a
 * Parcel as a count followed by each graph's own fields, and createFromParcel reads them back in
 * that same order.
 */
package co.gallara.datamodel.model.tutor.dashboard

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class GraphsResponse(
    @SerializedName("graphs")
    val graphs: List<TutorGraphData>
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The count comes first because entries carry no separators, and the reader needs it to
        // know how many TutorGraphData records follow.
        parcel.writeInt(graphs.size)
        graphs.forEach { it.writeToParcel(parcel, flags) }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<GraphsResponse> {
        override fun createFromParcel(parcel: Parcel): GraphsResponse {
            return GraphsResponse(ArrayList<TutorGraphData>().apply {
                val size = parcel.readInt()
                repeat(size) {
                    this.add(TutorGraphData.CREATOR.createFromParcel(parcel))
                }
            })
        }

        override fun newArray(size: Int): Array<GraphsResponse?> {
            return arrayOfNulls(size)
        }
    }
}
