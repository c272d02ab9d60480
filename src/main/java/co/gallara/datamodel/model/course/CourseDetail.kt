/*
 * Represents one typed block of course detail whose raw Gson value may be a string or a list, and
 * converts it to a typed CourseDetailValue on request. getDetailValue chooses the variant from
 * type. writeToParcel and CREATOR carry the raw value through a Parcel with writeValue and
 * readValue, so its runtime kind survives the round trip.
 */
package co.gallara.datamodel.model.course

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class CourseDetail(
    @field:SerializedName("type") val type: String,
    @field:SerializedName("value") private val _value: Any
) : Parcelable {

    // Blank strings give no value; non-string list items are dropped
    fun getDetailValue(): CourseDetailValue? {
        return when (type) {
            // For example, type "image" with the value "  " yields null rather than an Image.
            TYPE_DETAIL_IMAGE -> (_value as? String)?.takeUnless { it.isBlank() }?.let { CourseDetailValue.Image(it) }
            TYPE_DETAIL_SUBTITLE -> (_value as? String)?.takeUnless { it.isBlank() }?.let { CourseDetailValue.Subtitle(it) }
            TYPE_DETAIL_CONTENT -> (_value as? String)?.takeUnless { it.isBlank() }?.let { CourseDetailValue.Content(it) }
            // Unlike the string cases, this branch never returns null. A non-list value gives
            // BulletPoints with an empty list, and ["a", 1] gives ["a"].
            TYPE_DETAIL_BULLET_POINT -> (_value as? List<*>)?.filterIsInstance<String>().orEmpty().let { CourseDetailValue.BulletPoints(it) }
            else -> null
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        writeString(type)
        // writeValue tags the value with its kind, so readValue can rebuild a String or a List
        // rather than only raw text.
        writeValue(_value)
    }

    companion object {
        const val TYPE_DETAIL_IMAGE = "image"
        const val TYPE_DETAIL_SUBTITLE = "subtitle"
        const val TYPE_DETAIL_CONTENT = "text"
        const val TYPE_DETAIL_BULLET_POINT = "bullet_point"

        @JvmField
        val CREATOR: Parcelable.Creator<CourseDetail> = object : Parcelable.Creator<CourseDetail> {
            override fun createFromParcel(source: Parcel): CourseDetail = CourseDetail(
                source.readString()!!,
                source.readValue(CourseDetail::class.java.classLoader)!!
            )

            override fun newArray(size: Int): Array<CourseDetail?> = arrayOfNulls(size)
        }
    }

    sealed class CourseDetailValue {
        data class Subtitle(val subtitle: String) : CourseDetailValue()
        data class Image(val imageUrl: String) : CourseDetailValue()
        data class Content(val content: String) : CourseDetailValue()
        data class BulletPoints(val bulletPoints: List<String>) : CourseDetailValue()
    }
}
