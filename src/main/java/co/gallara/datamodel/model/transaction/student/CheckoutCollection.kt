/*
 * Models a purchasable collection shown at checkout, parsed from JSON with mostly nullable fields
 * and carried between components as a Parcelable. The price getters choose between the presale
 * price and the plan's prices depending on whether a presale is still running, and
 * localizedDiscount derives a display string from those two results. writeToParcel and CREATOR
 * share a strict field order in which every nullable non-string value is guarded by a presence
 * int, while strings go through writeString and readString directly. Changing one side without the
 * other misaligns every later read.
 */
package co.gallara.datamodel.model.transaction.student

import android.os.Parcel
import android.os.Parcelable
import co.gallara.datamodel.model.picture.Pictures
import java.util.Locale
import com.google.gson.annotations.SerializedName as ApiField

class CheckoutCollection(
    @ApiField("id") val id: Int,
    @ApiField("collection_type") val collectionType: String?,
    @ApiField("title") val title: String?,
    @ApiField("description") val description: String?,
    @ApiField("required_options_count") val requiredOptionsCount: Int?,
    @ApiField("is_presale_expired") val isPresaleExpired: Boolean?,
    @ApiField("banner_image_url") val bannerImageUrl: String?,
    @ApiField("banner_image") val bannerImage: Pictures?,
    @ApiField("presale_expired_at") val presaleExpiredAt: String?,
    @ApiField("presale_price") val presalePrice: Float?,
    @ApiField("plan") val plan: Plan?,
    @ApiField("has_more_collections") val hasMoreCollections: Boolean?,
    @ApiField("has_physical_material") val hasPhysicalMaterial: Boolean?,
    @ApiField("is_semester") val isSemester: Boolean?,
    @ApiField("lessons") val lessons: List<PreviewLesson>?,
    @ApiField("total_lessons_duration") val totalLessonsDuration: Long?,
    @ApiField("expire_date") val expireDate: String?,
    @ApiField("review_days") val reviewDays: String?
) : Parcelable {

    companion object {
        /**
         * These are known collectionType values; collectionType itself is an unchecked String.
         */
        const val TYPE_BUNDLE = "bundle"
        const val TYPE_PREPACK = "prepack"
        const val TYPE_SINGLE = "single"

        @JvmField
        val CREATOR = object : Parcelable.Creator<CheckoutCollection> {

            // Arguments are evaluated top to bottom, so each readInt here consumes the presence
            // flag before the value it guards, mirroring writeToParcel field for field.
            override fun createFromParcel(source: Parcel): CheckoutCollection {
                return CheckoutCollection(
                    id = source.readInt(),
                    collectionType = source.readString(),
                    title = source.readString(),
                    description = source.readString(),
                    requiredOptionsCount = if (source.readInt() == 0) null else source.readInt(),
                    isPresaleExpired = if (source.readInt() == 0) null else source.readInt() != 0,
                    bannerImageUrl = source.readString(),
                    bannerImage = if (source.readInt() == 0) null else Pictures.CREATOR.createFromParcel(source),
                    presaleExpiredAt = source.readString(),
                    presalePrice = if (source.readInt() == 0) null else source.readFloat(),
                    plan = if (source.readInt() == 0) null else Plan.CREATOR.createFromParcel(source),
                    hasMoreCollections = if (source.readInt() == 0) null else source.readInt() != 0,
                    hasPhysicalMaterial = if (source.readInt() == 0) null else source.readInt() != 0,
                    isSemester = if (source.readInt() == 0) null else source.readInt() != 0,
                    lessons = if (source.readInt() == 0) null else source.run {
                        // Lessons carry a presence flag and then a count, so a present but empty
                        // list reads as flag 1 and size 0.
                        val size = readInt()
                        ArrayList<PreviewLesson>(size).apply {
                            repeat(size) {
                                add(PreviewLesson.CREATOR.createFromParcel(source))
                            }
                        }
                    },
                    totalLessonsDuration = if (source.readInt() == 0) null else source.readLong(),
                    expireDate = source.readString(),
                    reviewDays = source.readString()
                )
            }

            override fun newArray(size: Int): Array<CheckoutCollection?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * This is the price shown struck through. While a presale is known to be active
     * (isPresaleExpired == false) and has a price, it is the plan's getPrice(); otherwise it is
     * plan.originalPrice. A missing plan or null field gives 0f.
     */
    val displayOriginalPrice : Float
        get() =  (if (isPresaleExpired == false && presalePrice != null) {
            plan?.getPrice()
        } else {
            plan?.originalPrice
        }) ?: 0f

    /**
     * This is the price actually charged: presalePrice during an active presale, else the plan's
     * getPrice(), falling back to 0f. A null isPresaleExpired counts as no presale.
     */
    val displayPrice: Float
        get() = (if (isPresaleExpired == false && presalePrice != null) {
            presalePrice
        } else {
            plan?.getPrice()
        }) ?: 0f

    // Chinese locales show the price ratio (e.g. "8" for 80%), others the percentage off.
    val localizedDiscount: String?
        get() {
            val originalPrice = displayOriginalPrice
            val finalPrice = displayPrice
            // A zero on either side leaves nothing to compare, so no discount is shown and
            // division by zero is avoided.
            return if (originalPrice == 0f || finalPrice == 0f) {
                null
            } else {
                val isChinese = Locale.getDefault().language == Locale.CHINESE.language
                // This is the truncated percentage of the original: 80f over 100f gives 80, and
                // 75f over 100f gives 75.
                val discount = (finalPrice / originalPrice * 100).toInt()
                // One trailing 0 is dropped for the ratio form: 80 becomes "8", while 75 stays
                // "75".
                val removedZeroDiscount = discount.toString().removeSuffix("0")
                // Non-Chinese locales get the amount off instead: 80 gives "20", and 75 gives
                // "25".
                val discountText = if (isChinese) removedZeroDiscount else (100 - discount).toString()

                discountText
            }
        }

    override fun describeContents(): Int = 0

    // Each nullable value is preceded by a presence flag (0 = null, 1 = present).
    override fun writeToParcel(out: Parcel, flags: Int) {
        // The order here must match createFromParcel exactly; strings need no flag because
        // writeString accepts null.
        out.writeInt(id)
        out.writeString(collectionType)
        out.writeString(title)
        out.writeString(description)
        if (requiredOptionsCount == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(requiredOptionsCount)
        }
        if (isPresaleExpired == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (isPresaleExpired) 1 else 0)
        }
        out.writeString(bannerImageUrl)
        if (bannerImage == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // The nested Pictures writes its own fields, which Pictures.CREATOR reads back right
            // after the flag.
            bannerImage.writeToParcel(out, flags)
        }
        out.writeString(presaleExpiredAt)
        if (presalePrice == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeFloat(presalePrice)
        }
        if (plan == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            plan.writeToParcel(out, flags)
        }
        if (hasMoreCollections == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (hasMoreCollections) 1 else 0)
        }
        if (hasPhysicalMaterial == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (hasPhysicalMaterial) 1 else 0)
        }
        if (isSemester == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (isSemester) 1 else 0)
        }
        if (lessons == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // The count is written before the items so the reader can size its list and stop after
            // the last lesson.
            out.writeInt(lessons.size)
            lessons.forEach { it.writeToParcel(out, flags) }
        }
        if (totalLessonsDuration == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeLong(totalLessonsDuration)
        }
        out.writeString(expireDate)
        out.writeString(reviewDays)
    }
}
