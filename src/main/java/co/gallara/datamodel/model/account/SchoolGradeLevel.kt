/*
 * A school grade level, built from JSON by Gson through the serialized names, that can also be
 * passed between Android components as a Parcelable. Each level holds its child grade levels, so
 * the model forms a tree. writeToParcel writes the fields and CREATOR reads them back in the same
 * order. Children are stored inline rather than as separate parcelables.
 */
package co.gallara.datamodel.model.account

import android.os.Parcel
import android.os.Parcelable
import co.gallara.datamodel.model.question.Curriculum
import com.google.gson.annotations.SerializedName

data class SchoolGradeLevel(
    @SerializedName("id")
    val id: Int,
    @SerializedName("name")
    val name: String,
    @SerializedName("region")
    private val region: Region?,
    @SerializedName("has_grade")
    val isHasGrades: Boolean,
    @SerializedName("is_show_academy")
    val isShowAcademy: Boolean,
    @SerializedName("is_show_quiz")
    val isShowQuiz: Boolean = false,
    @SerializedName("grade_levels")
    val gradeLevels: List<SchoolGradeLevel>,
    @SerializedName("general_name")
    val generalName: String?,
    @SerializedName("writing_curriculum")
    val writingCurriculumm: Curriculum? = null
) : Parcelable {

    /**
     * Fields go out in a fixed order that createFromParcel reads back in exactly that order.
     * Moving or adding a field on one side only misreads every field after it.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            writeInt(id)
            writeString(name)
            writeParcelable(region, flags)
            // Booleans are written as 1 or 0 and read back as any non-zero value meaning true.
            writeInt(if (isHasGrades) 1 else 0)
            writeInt(if (isShowAcademy) 1 else 0)
            writeInt(if (isShowQuiz) 1 else 0)
            // Children follow their count with no class header. With two children, 2 is written,
            // then each child's full field sequence, depth first.
            writeInt(gradeLevels.size)
            gradeLevels.forEach { it.writeToParcel(out, flags) }
            writeString(generalName)
            writeParcelable(writingCurriculumm, flags)
        }
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SchoolGradeLevel> = object: Parcelable.Creator<SchoolGradeLevel> {
            // Reading name with !! throws if a null string was written. The nullable region and
            // curriculum use this class's class loader.
            override fun createFromParcel(parcel: Parcel): SchoolGradeLevel = SchoolGradeLevel(
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readParcelable<Region>(SchoolGradeLevel::class.java.classLoader),
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                (0 until parcel.readInt()).map {
                    // Calls this same creator for each child, matching the inline writes above.
                    createFromParcel(parcel)
                },
                parcel.readString(),
                parcel.readParcelable<Curriculum>(SchoolGradeLevel::class.java.classLoader)
            )

            override fun newArray(size: Int) = arrayOfNulls<SchoolGradeLevel?>(size)
        }
    }
}
