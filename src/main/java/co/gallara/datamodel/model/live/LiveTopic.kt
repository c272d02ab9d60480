/*
 * Holds one live topic as read by Gson from the JSON keys in the SerializedName annotations, and
 * lets it pass between Android components as a Parcelable. writeToParcel flattens every field in a
 * fixed order, and CREATOR.createFromParcel reads them back in that same order. The two sequences
 * must change together, or every later field is read from the wrong values. Nullable objects,
 * lists and boxed values each get a 0/1 presence int before them. isSubscribed is true only when
 * enrollStatus equals the enrolled constant, so pending, unenrolled or null all count as not
 * subscribed.
 */
package co.gallara.datamodel.model.live

import android.os.Parcel
import android.os.Parcelable
import co.gallara.datamodel.model.instructor.Instructor
import co.gallara.datamodel.model.picture.Pictures
import co.gallara.datamodel.model.rating.Rating
import co.gallara.datamodel.model.transaction.student.CheckoutCollection
import com.google.gson.annotations.SerializedName

data class LiveTopic(
  @SerializedName("id")
  val id: Int,

  @SerializedName("name")
  val name: String,

  @SerializedName("hashtag")
  val hashTag: String? = null,

  @SerializedName("detail_info")
  val detailInfo: String? = null,

  @SerializedName("picture_url")
  val pictureUrl: String? = null,

  @SerializedName("picture")
  val picture: Pictures? = null,

  @SerializedName("instructors")
  val instructors: List<Instructor>? = null,

  @SerializedName("faqs")
  val faqs: List<Faq>? = emptyList(),

  @SerializedName("upcoming_lesson_start_at")
  val upcomingLessonStartAt: String? = null,

  @SerializedName("content_features")
  val contents: List<LiveContent>? = emptyList(),

  @SerializedName("active")
  val isActive: Boolean = true,

  @SerializedName("is_only_single_checkout_collection")
  val isOnlySingleCheckoutCollection: Boolean? = null,

  @SerializedName("checkout_collection")
  var checkoutCollection: CheckoutCollection? = null,

  @SerializedName("is_rateable")
  val isRateable: Boolean? = false,

  @SerializedName(
    value = "first_free_live_lesson",
    alternate = ["first_free_lesson"]
  )
  val firstFreeLiveLesson: LiveLesson? = null,

  @SerializedName("enroll_status")
  val enrollStatus: String? = ENROLL_STATUS_UNENROLLED,

  @SerializedName("enroll_start_at")
  val enrollStartAt: String? = null,

  @SerializedName("frequency")
  val frequency: String? = null,

  @SerializedName("is_semester")
  val isSemester: Boolean = false,

  @SerializedName("semester_expired_date")
  val semesterExpiredDate: String? = null,

  @SerializedName("syllabuses")
  val syllabuses: List<Syllabus> = emptyList(),

  @SerializedName("average_rate")
  val averageRate: Float? = null,

  @SerializedName("rating_count")
  val ratingCount: Int? = null,

  @SerializedName("ratings")
  val ratings: List<Rating>? = null,

): Parcelable {

  /**
   *
   * @see [ENROLL_STATUS_ENROLLED]
   */
  val isSubscribed: Boolean
    get() = enrollStatus == ENROLL_STATUS_ENROLLED

  // Returns 0, reporting that no file descriptors are among the written contents.
  override fun describeContents(): Int {
    return 0
  }

  // Strings are written directly because Parcel.writeString accepts null, while nullable objects
  // need the explicit 0/1 marker that createFromParcel checks before it reads any further.
  override fun writeToParcel(out: Parcel, flags: Int) {
    out.writeInt(id)
    out.writeString(name)
    out.writeString(hashTag)
    out.writeString(detailInfo)
    out.writeString(pictureUrl)

    // A null picture writes just 0; otherwise it writes 1 followed by the picture's own fields.
    if (picture == null) {
      out.writeInt(0)
    } else {
      out.writeInt(1)
      picture.writeToParcel(out, flags)
    }

    // Lists are written as marker, size, then each element, so two instructors give 1, 2, then two
    // instructor records. Null gives a lone 0, while an empty list gives 1, 0, so null and empty
    // stay distinct after reading.
    if (instructors == null) {
      out.writeInt(0)
    } else {
      out.writeInt(1)
      out.writeInt(instructors.size)
      for (it in instructors) {
        it.writeToParcel(out, flags)
      }
    }

    if (faqs == null) {
      out.writeInt(0)
    } else {
      out.writeInt(1)
      out.writeInt(faqs.size)
      for (it in faqs) {
        it.writeToParcel(out, flags)
      }
    }

    out.writeString(upcomingLessonStartAt)

    if (contents == null) {
      out.writeInt(0)
    } else {
      out.writeInt(1)
      out.writeInt(contents.size)
      for (it in contents) {
        it.writeToParcel(out, flags)
      }
    }

    out.writeInt(if (isActive) 1 else 0)

    // Nullable booleans take two ints: null writes 0, false writes 1 then 0, and true writes 1
    // then 1.
    if (isOnlySingleCheckoutCollection == null) {
      out.writeInt(0)
    } else {
      out.writeInt(1)
      out.writeInt(if (isOnlySingleCheckoutCollection) 1 else 0)
    }

    // Copied to a local because a var property cannot be smart-cast to non-null after the null
    // check.
    val checkoutCollection = this.checkoutCollection
    if (checkoutCollection == null) {
      out.writeInt(0)
    } else {
      out.writeInt(1)
      checkoutCollection.writeToParcel(out, flags)
    }

    if (isRateable == null) {
      out.writeInt(0)
    } else {
      out.writeInt(1)
      out.writeInt(if (isRateable) 1 else 0)
    }

    if (firstFreeLiveLesson == null) {
      out.writeInt(0)
    } else {
      out.writeInt(1)
      firstFreeLiveLesson.writeToParcel(out, flags)
    }

    out.writeString(enrollStatus)
    out.writeString(enrollStartAt)
    out.writeString(frequency)
    out.writeInt(if (isSemester) 1 else 0)
    out.writeString(semesterExpiredDate)
    // syllabuses is non-null, so only its size and elements are written, with no presence marker;
    // the reader matches this by reading the size directly.
    out.writeInt(syllabuses.size)

    for (it in syllabuses) {
      it.writeToParcel(out, flags)
    }

    // averageRate follows its marker as a float and must be read back with readFloat, not readInt,
    // to keep the positions aligned.
    if (averageRate == null) {
      out.writeInt(0)
    } else {
      out.writeInt(1)
      out.writeFloat(averageRate)
    }

    if (ratingCount == null) {
      out.writeInt(0)
    } else {
      out.writeInt(1)
      out.writeInt(ratingCount)
    }

    if (ratings == null) {
      out.writeInt(0)
    } else {
      out.writeInt(1)
      out.writeInt(ratings.size)
      for (it in ratings) {
        it.writeToParcel(out, flags)
      }
    }
  }

  companion object {

    /**
     * These are the values compared against enrollStatus; unenrolled is also the default for
     * enrollStatus when the constructor is called without it.
     */
    const val ENROLL_STATUS_UNENROLLED = "unenrolled"
    const val ENROLL_STATUS_ENROLLED = "enrolled"
    const val ENROLL_STATUS_PENDING = "enroll_pending"

    /**
     * JvmField exposes CREATOR as a static field, which is where the Android framework looks for
     * it when it recreates the object.
     */
    @JvmField
    val CREATOR: Parcelable.Creator<LiveTopic> = object : Parcelable.Creator<LiveTopic> {

      // Reads the fields in the exact order writeToParcel wrote them, and each readInt() == 0 test
      // consumes one presence marker. Kotlin evaluates named arguments in the order they appear at
      // the call site, so the argument order here is the read order and must match the writer.
      override fun createFromParcel(parcel: Parcel): LiveTopic {
        return LiveTopic(
          id = parcel.readInt(),
          name = parcel.readString(),
          hashTag = parcel.readString(),
          detailInfo = parcel.readString(),
          pictureUrl = parcel.readString(),
          picture = if (parcel.readInt() == 0) null else Pictures.CREATOR.createFromParcel(parcel),
          instructors = if (parcel.readInt() == 0) null else List(parcel.readInt()) { Instructor.CREATOR.createFromParcel(parcel) },
          faqs = if (parcel.readInt() == 0) null else List(parcel.readInt()) { Faq.CREATOR.createFromParcel(parcel) },
          upcomingLessonStartAt = parcel.readString(),
          contents = if (parcel.readInt() == 0) null else List(parcel.readInt()) { LiveContent.CREATOR.createFromParcel(parcel) },
          isActive = parcel.readInt() != 0,
          isOnlySingleCheckoutCollection = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
          checkoutCollection = if (parcel.readInt() == 0) null else CheckoutCollection.CREATOR.createFromParcel(parcel),
          isRateable = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
          firstFreeLiveLesson = if (parcel.readInt() == 0) null else LiveLesson.CREATOR.createFromParcel(parcel),
          enrollStatus = parcel.readString(),
          enrollStartAt = parcel.readString(),
          frequency = parcel.readString(),
          isSemester = parcel.readInt() != 0,
          semesterExpiredDate = parcel.readString(),
          syllabuses = List(parcel.readInt()) { Syllabus.CREATOR.createFromParcel(parcel) },
          averageRate = if (parcel.readInt() == 0) null else parcel.readFloat(),
          ratingCount = if (parcel.readInt() == 0) null else parcel.readInt(),
          ratings = if (parcel.readInt() == 0) null else List(parcel.readInt()) { Rating.CREATOR.createFromParcel(parcel) }
        )
      }

      // Creates an array of the given size with every slot null, for the framework to fill.
      override fun newArray(size: Int): Array<LiveTopic?> = arrayOfNulls(size)
    }
  }
}
