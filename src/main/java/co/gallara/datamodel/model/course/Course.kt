/*
 * Course is one course as the API returns it: Gson fills it from JSON through the ApiField alias
 * of SerializedName, and it carries itself between Android components as a hand-written
 * Parcelable. writeToParcel emits every constructor parameter in declaration order.
 * CREATOR.createFromParcel reads the same sequence back positionally and passes it straight to the
 * constructor, so the two methods share one byte layout that must be kept in step. Nullable
 * primitives and nested objects are framed with an int presence flag, and lists carry a flag and a
 * size before their elements. Nested types such as Pictures, Lesson, Plan and Instructor serialize
 * themselves through their own writeToParcel and CREATOR. Two derived properties answer common
 * questions from enrollStatus and instructors.
 */
package co.gallara.datamodel.model.course

import android.os.Parcel
import android.os.Parcelable
import co.gallara.datamodel.model.instructor.Instructor
import co.gallara.datamodel.model.picture.Pictures
import co.gallara.datamodel.model.question.subject.Subject
import co.gallara.datamodel.model.rating.Rating
import co.gallara.datamodel.model.transaction.student.CheckoutCollection
import co.gallara.datamodel.model.transaction.student.Plan
import com.google.gson.annotations.SerializedName as ApiField

/**
 * Several Kotlin names differ from their JSON keys, such as name for "title", tag for "hash_tag",
 * previewUrl for "url", plan for "exclusive_plan" and courseDetails for "detail_info", so
 * searching by key finds the annotation, not the property. As a data class, equals, hashCode and
 * copy cover every constructor parameter, including nested lists and the var fields. Changing
 * planType, expiredAt, the last-read fields, learningProgress or checkoutCollection on an instance
 * already held in a hash-based collection therefore changes its hash.
 */
data class Course(
    /**
     * id
     */
    @ApiField("id") val id: Int,
    /**
     * title
     */
    @ApiField("title") val name: String,
    /**
     * picture
     */
    @ApiField("picture") val picture: Pictures,
    /**
     * lessons_size
     */
    @ApiField("lessons_size") val lessonsSize: Int,
    /**
     * hash_tag
     */
    @ApiField("hash_tag") val tag: String?,
    /**
     * content_hashtags
     */
    @ApiField("content_hashtags") val contentTags: List<String>?,
    /**
     * is_recommend
     */
    @ApiField("is_recommend") val isRecommended: Boolean?,
    /**
     * publisher
     */
    @ApiField("publisher") val publisher: String?,
    /**
     * order
     */
    @ApiField("order") val order: Int?,
    /**
     * type
     */
    @ApiField("type") val type: String?,
    /**
     * lessons_amount
     */
    @ApiField("lessons_amount") val lessonsAmount: Int?,
    /**
     * free
     */
    @ApiField("free") val free: Boolean,
    /**
     * description
     */
    @ApiField("description") val description: String?,
    /**
     * instructors
     */
    @ApiField("instructors") val instructors: List<Instructor>?,
    /**
     * url
     */
    @ApiField("url") val previewUrl: String?,
    /**
     * video_id
     */
    @ApiField("video_id") val videoId: String?,
    /*
     * video_title
    */
    @ApiField("video_title") val videoTitle: String? = null,
    /*
    * video_duration
    */
    @ApiField("video_duration") val videoDuration: Long = 0,
    /**
     * otp
     */
    @ApiField("otp") val vdoOtp: String?,
    /**
     * playback_info
     */
    @ApiField("playback_info") val vdoPlaybackInfo: String?,
    /**
     * video_source
     */
    @ApiField("video_source") val videoSource: String?,
    /**
     * lessons_video_source
     */
    @ApiField("lessons_video_source") val lessonVideoSource: String?,
    /**
     * starts_at
     */
    @ApiField("starts_at") val startsAt: String?,
    /**
     * ends_at
     */
    @ApiField("ends_at") val endsAt: String?,
    /**
     * plan_type
     */
    @ApiField("plan_type") var planType: String?,
    /**
     * expire_at
     */
    @ApiField("expire_at") var expiredAt: String?,

    /**
     * last_read_lesson_id
     */
    @ApiField("last_read_lesson_id") var lastReadLessonId: Int?,

    /**
     * last_read_lesson_order
     */
    @ApiField("last_read_lesson_order") var lastReadLessonOrder: Int?,

    /**
     * learning_progress
     */
    @ApiField("learning_progress") var learningProgress: Double?,

    /**
     * subject
     */
    @ApiField("subject") val subject: Subject?,
    /**
     * exclusive_plan
     */
    @ApiField("exclusive_plan") val plan: Plan?,
    /**
     * content
     */
    @ApiField("content") val content: List<Content>?,
    /**
     * lessons
     */
    @ApiField("lessons") val lessons: List<Lesson>?,
    /**
     * faq
     */
    @ApiField("faq") val faq: List<CourseFaq>?,
    /**
     * materials
     */
    @ApiField("materials") val materials: List<Material>?,
    /**
     * has_homework
     */
    @ApiField("has_homework") val hasHomework: Boolean,
    /**
     * enroll_status
     */
    @ApiField("enroll_status") val enrollStatus: String?,

    /**
     * enroll_start_at
     */
    @ApiField("enroll_start_at") val enrollStartAt: String? = null,

    /**
     * relative_courses
     */
    @ApiField("relative_courses") val relativeCourses: List<Course>?,

    /**
     * first_previewable_lesson
     */
    @ApiField("first_previewable_lesson") val firstPreviewableLesson: Lesson?,

    /**
     * detail_info
     */
    @ApiField("detail_info") val courseDetails: List<CourseDetail>? = null,

    /**
     * is_only_single_checkout_collection
     */
    @ApiField("is_only_single_checkout_collection") val isOnlySingleCheckoutCollection: Boolean?,
    /**
     * checkout_collection
     */
    @ApiField("checkout_collection") var checkoutCollection: CheckoutCollection?,

    /**
     * total_lessons_duration
     */
    @ApiField("total_lessons_duration") val totalLessonsDuration: Int? = null,

    /**
     * first_free_lesson
     */
    @ApiField("first_free_lesson") val firstFreeLesson: Lesson? = null,

    /**
     * average_rate
     */
    @ApiField("average_rate") val averageRate: Float? = null,

    /**
     * rating_count
     */
    @ApiField("rating_count") val ratingCount: Int? = null,

    /**
     * ratings
     */
    @ApiField("ratings") val ratings: List<Rating>? = null
) : Parcelable {

    companion object {

        /**
         * These are the strings enrollStatus is compared with. isCoursePurchased accepts only
         * ENROLL_STATUS_ENROLLED, so a course whose status is free, expired or enroll_pending
         * reads as not purchased.
         */
        const val ENROLL_STATUS_UNEROLLED = "unenrolled"
        const val ENROLL_STATUS_FREE = "free"
        const val ENROLL_STATUS_ENROLLED = "enrolled"
        const val ENROLL_STATUS_EXPIRED = "expired"
        const val ENROLL_STATUS_PENDING = "enroll_pending"

        /**
         * This class only declares these source names and never compares any of its own fields
         * with them.
         */
        const val SOURCE_BRIGHTCOVE = "brightcove"
        const val SOURCE_YOUTUBE = "youtube"

        @Suppress("unused")
        @JvmField
        val CREATOR: Parcelable.Creator<Course> = object : Parcelable.Creator<Course> {
            // Values are consumed strictly in the order writeToParcel produced them, and each one
            // lands in the constructor argument at the same position. Adding, removing or
            // reordering a field must be done at the same spot in both methods, or every later
            // read picks up the wrong bytes. Parameters that have defaults, such as videoTitle,
            // videoDuration and enrollStartAt, are still read here, because they are always
            // written.
            override fun createFromParcel(parcel: Parcel): Course = Course(
                parcel.readInt(),
                parcel.readString()!!,
                Pictures.CREATOR.createFromParcel(parcel),
                parcel.readInt(),
                parcel.readString(),
                parcel.createStringArrayList(),
                when (parcel.readInt()) {
                    // A nullable Boolean takes two ints, a presence flag and then the value. For
                    // isRecommended = false, writeToParcel emits 1, 0: the flag 1 selects else,
                    // and the next int 0 gives false. A null value is written as a single 0 and
                    // comes back as null without a second int being read.
                    0 -> null
                    else -> parcel.readInt() != 0
                },
                parcel.readString(),
                when (parcel.readInt()) {
                    // A flag of 0 means null with nothing after it, and any other flag means the
                    // next int is the value. So order = 0 travels as 1, 0 and stays distinct from
                    // null.
                    0 -> null
                    else -> parcel.readInt()
                },
                parcel.readString(),
                when (parcel.readInt()) {
                    // The readString calls between these blocks need no flag, because Parcel's
                    // writeString and readString carry null themselves. Only primitives, nested
                    // objects and lists get the explicit marker.
                    0 -> null
                    else -> parcel.readInt()
                },
                parcel.readInt() != 0,
                parcel.readString(),
                when (parcel.readInt()) {
                    // A list arrives as a flag, a size, then each element in that element's own
                    // layout. A non-null empty list is written as 1, 0 and rebuilt as an empty
                    // list rather than null, because the loop runs zero times.
                    0 -> null
                    else -> {
                        val list = arrayListOf<Instructor>()
                        // count is the size writeToParcel recorded. Reading more or fewer
                        // Instructor records than that would shift every field after this list.
                        val count = parcel.readInt()
                        for (i in 0 until count) {
                            list.add(Instructor.CREATOR.createFromParcel(parcel))
                        }
                        list
                    }
                },
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readLong(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                when (parcel.readInt()) {
                    0 -> null
                    else -> parcel.readInt()
                },
                when (parcel.readInt()) {
                    0 -> null
                    else -> parcel.readInt()
                },
                when (parcel.readInt()) {
                    // The read must match the write in type as well as order. learningProgress was
                    // written with writeDouble, so readDouble is the only correct partner here.
                    0 -> null
                    else -> parcel.readDouble()
                },
                parcel.readParcelable(Course::class.java.classLoader),
                when (parcel.readInt()) {
                    // subject, read just before this, is the one nested object stored with
                    // writeParcelable and readParcelable. Those calls record the class and null
                    // themselves, so it has no manual flag. plan uses the flag and Plan.CREATOR
                    // directly instead.
                    0 -> null
                    else -> Plan.CREATOR.createFromParcel(parcel)
                },
                when (parcel.readInt()) {
                    0 -> null
                    else -> {
                        val list = arrayListOf<Content>()
                        val count = parcel.readInt()
                        for (i in 0 until count) {
                            list.add(Content.CREATOR.createFromParcel(parcel))
                        }
                        list
                    }
                },
                when (parcel.readInt()) {
                    0 -> null
                    else -> {
                        val list = mutableListOf<Lesson>()
                        val count = parcel.readInt()
                        for (i in 0 until count) {
                            list.add(Lesson.CREATOR.createFromParcel(parcel))
                        }
                        list
                    }
                },
                when (parcel.readInt()) {
                    0 -> null
                    else -> {
                        val list = mutableListOf<CourseFaq>()
                        val count = parcel.readInt()
                        for (i in 0 until count) {
                            list.add(CourseFaq.CREATOR.createFromParcel(parcel))
                        }
                        list
                    }
                },
                when (parcel.readInt()) {
                    0 -> null
                    else -> {
                        val list = mutableListOf<Material>()
                        val count = parcel.readInt()
                        for (i in 0 until count) {
                            list.add(Material.CREATOR.createFromParcel(parcel))
                        }
                        list
                    }
                },
                parcel.readInt() != 0,
                parcel.readString(),
                parcel.readString(),
                when (parcel.readInt()) {
                    0 -> null
                    else -> {
                        // Each related course is rebuilt by this same CREATOR, including its own
                        // relativeCourses. The parcel therefore nests as deep as the
                        // related-course graph that was written.
                        val list = mutableListOf<Course>()
                        val count = parcel.readInt()
                        for (i in 0 until count) {
                            list.add(Course.CREATOR.createFromParcel(parcel))
                        }
                        list
                    }
                },
                when (parcel.readInt()) {
                    // A single nullable object uses the flag alone, with no size. A flag of 1
                    // hands the following bytes to Lesson.CREATOR.
                    0 -> null
                    else -> Lesson.CREATOR.createFromParcel(parcel)
                },
                when (parcel.readInt()) {
                    0 -> null
                    else -> {
                        val list = arrayListOf<CourseDetail>()
                        val count = parcel.readInt()
                        for (i in 0 until count) {
                            list.add(CourseDetail.CREATOR.createFromParcel(parcel))
                        }
                        list
                    }
                },
                when (parcel.readInt()) {
                    // This reads with the same flag-then-0/1 scheme as isRecommended: 1, 1 gives
                    // true and a lone 0 gives null.
                    0 -> null
                    else -> parcel.readInt() != 0
                },
                when (parcel.readInt()) {
                    0 -> null
                    else -> CheckoutCollection.CREATOR.createFromParcel(parcel)
                },
                when (parcel.readInt()) {
                    0 -> null
                    else -> parcel.readInt()
                },
                when (parcel.readInt()) {
                    0 -> null
                    else -> Lesson.CREATOR.createFromParcel(parcel)
                },
                when (parcel.readInt()) {
                    // averageRate pairs with writeFloat on the write side. A flag of 1 followed by
                    // the float gives the rating, and a lone 0 gives null.
                    0 -> null
                    else -> parcel.readFloat()
                },
                when (parcel.readInt()) {
                    0 -> null
                    else -> parcel.readInt()
                },
                when (parcel.readInt()) {
                    // ratings is the last value written, so this is the final read. A field added
                    // to the class must be placed at matching positions here and in writeToParcel.
                    0 -> null
                    else -> {
                        val list = arrayListOf<Rating>()
                        val count = parcel.readInt()
                        for (i in 0 until count) {
                            list.add(Rating.CREATOR.createFromParcel(parcel))
                        }
                        list
                    }
                }
            )

            // The framework uses newArray to allocate typed arrays of Course. Every slot starts as
            // null until the framework fills it.
            override fun newArray(size: Int) = arrayOfNulls<Course?>(size)
        }
    }

    // The result is true only when enrollStatus equals "enrolled". A null status or any other
    // string gives false.
    val isCoursePurchased: Boolean
        get() = enrollStatus == ENROLL_STATUS_ENROLLED

    // tutor is the first instructor, or null when instructors is null or empty, because
    // getOrNull(0) returns null instead of throwing.
    val tutor: Instructor?
        get() = instructors?.getOrNull(0)

    // Zero means none of the special object kinds flagged by describeContents, such as file
    // descriptors, appear in this parcel.
    override fun describeContents() = 0

    // Fields are written in constructor order, and createFromParcel depends on exactly this order
    // and encoding. flags is passed through unchanged to every nested writer.
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.apply {
            writeInt(id)
            writeString(name)
            // picture is non-null, so it is written with no presence flag. The reader hands these
            // bytes straight to Pictures.CREATOR.
            picture.writeToParcel(out, flags)
            writeInt(lessonsSize)
            writeString(tag)
            // writeStringList encodes a null list itself, and createStringArrayList returns null
            // for it, so no flag precedes contentTags.
            writeStringList(contentTags)
            // A null value writes a single 0. Otherwise the writer emits 1 and then the Boolean as
            // 1 or 0, which is the two-int form the reader expects.
            isRecommended.let {
                when (it) {
                    null -> writeInt(0)
                    else -> {
                        writeInt(1)
                        writeInt(if (it) 1 else 0)
                    }
                }
            }
            writeString(publisher)
            order.let {
                when (it) {
                    null -> writeInt(0)
                    else -> {
                        writeInt(1)
                        writeInt(it)
                    }
                }
            }
            writeString(type)
            lessonsAmount.let {
                when (it) {
                    null -> writeInt(0)
                    else -> {
                        writeInt(1)
                        writeInt(it)
                    }
                }
            }
            // free is non-null, so it is a single int with no flag. The reader treats any nonzero
            // value as true.
            writeInt(if (free) 1 else 0)
            writeString(description)
            // instructors is written as flag 1, then the list size, then each Instructor in turn.
            // For two instructors that is 1, 2 followed by the two records, and a null list is a
            // lone 0.
            instructors.let {
                when (it) {
                    null -> writeInt(0)
                    else -> {
                        writeInt(1)
                        writeInt(it.size)
                        it.forEach { item ->
                            item.writeToParcel(out, flags)
                        }
                    }
                }
            }
            writeString(previewUrl)
            writeString(videoId)
            writeString(videoTitle)
            // videoDuration always occupies a long slot, even when it holds its default of 0, and
            // the reader consumes it with readLong.
            writeLong(videoDuration)
            writeString(vdoOtp)
            writeString(vdoPlaybackInfo)
            writeString(videoSource)
            writeString(lessonVideoSource)
            writeString(startsAt)
            writeString(endsAt)
            // planType and expiredAt are vars, so whatever value they hold at write time is what
            // the receiving side gets.
            writeString(planType)
            writeString(expiredAt)
            lastReadLessonId.let {
                when (it) {
                    null -> writeInt(0)
                    else -> {
                        writeInt(1)
                        writeInt(it)
                    }
                }
            }
            lastReadLessonOrder.let {
                when (it) {
                    null -> writeInt(0)
                    else -> {
                        writeInt(1)
                        writeInt(it)
                    }
                }
            }
            // The flag is an int, but the value is written with writeDouble, so the reader must
            // switch to readDouble after the flag.
            learningProgress.let {
                when (it) {
                    null -> writeInt(0)
                    else -> {
                        writeInt(1)
                        writeDouble(it)
                    }
                }
            }
            // writeParcelable stores subject's class along with its data, which is why the reader
            // passes a class loader to readParcelable.
            writeParcelable(subject, flags)
            // The flag is followed directly by Plan's own fields, with no class name. Plan.CREATOR
            // must be able to read exactly what Plan.writeToParcel writes.
            plan.let {
                when (it) {
                    null -> writeInt(0)
                    else -> {
                        writeInt(1)
                        it.writeToParcel(out, flags)
                    }
                }
            }
            content.let {
                when (it) {
                    null -> writeInt(0)
                    else -> {
                        writeInt(1)
                        writeInt(it.size)
                        it.forEach { item ->
                            item.writeToParcel(out, flags)
                        }
                    }
                }
            }
            lessons.let {
                when (it) {
                    null -> writeInt(0)
                    else -> {
                        writeInt(1)
                        writeInt(it.size)
                        it.forEach { item ->
                            item.writeToParcel(out, flags)
                        }
                    }
                }
            }
            faq.let {
                when (it) {
                    null -> writeInt(0)
                    else -> {
                        writeInt(1)
                        writeInt(it.size)
                        it.forEach { item ->
                            item.writeToParcel(out, flags)
                        }
                    }
                }
            }
            materials.let {
                when (it) {
                    null -> writeInt(0)
                    else -> {
                        writeInt(1)
                        writeInt(it.size)
                        it.forEach { item ->
                            item.writeToParcel(out, flags)
                        }
                    }
                }
            }
            writeInt(if (hasHomework) 1 else 0)
            writeString(enrollStatus)
            writeString(enrollStartAt)
            // Each related course writes its complete layout, including its own relativeCourses,
            // which the reader unwinds through the same CREATOR.
            relativeCourses.let {
                when (it) {
                    null -> writeInt(0)
                    else -> {
                        writeInt(1)
                        writeInt(it.size)
                        it.forEach { item ->
                            item.writeToParcel(out, flags)
                        }
                    }
                }
            }
            firstPreviewableLesson.let {
                when (it) {
                    null -> writeInt(0)
                    else -> {
                        writeInt(1)
                        it.writeToParcel(out, flags)
                    }
                }
            }
            courseDetails.let {
                when (it) {
                    null -> writeInt(0)
                    else -> {
                        writeInt(1)
                        writeInt(it.size)
                        it.forEach { item ->
                            item.writeToParcel(out, flags)
                        }
                    }
                }
            }
            isOnlySingleCheckoutCollection.let {
                when (it) {
                    null -> writeInt(0)
                    else -> {
                        writeInt(1)
                        writeInt(if (it) 1 else 0)
                    }
                }
            }
            // checkoutCollection is a var, so the collection written is whichever one is assigned
            // when the course is parcelled.
            checkoutCollection.let {
                when (it) {
                    null -> writeInt(0)
                    else -> {
                        writeInt(1)
                        it.writeToParcel(out, flags)
                    }
                }
            }
            totalLessonsDuration.let {
                when (it) {
                    null -> writeInt(0)
                    else -> {
                        writeInt(1)
                        writeInt(it)
                    }
                }
            }
            firstFreeLesson.let {
                when (it) {
                    null -> writeInt(0)
                    else -> {
                        writeInt(1)
                        it.writeToParcel(out, flags)
                    }
                }
            }
            // averageRate uses writeFloat after the flag, which pairs with readFloat on the read
            // side.
            averageRate.let {
                when (it) {
                    null -> writeInt(0)
                    else -> {
                        writeInt(1)
                        writeFloat(it)
                    }
                }
            }
            ratingCount.let {
                when (it) {
                    null -> writeInt(0)
                    else -> {
                        writeInt(1)
                        writeInt(it)
                    }
                }
            }
            // ratings is the final block of the layout. The lambda parameter shadows the property
            // of the same name, so the size and elements come from the captured value.
            ratings.let { ratings ->
                when (ratings) {
                    null -> writeInt(0)
                    else -> {
                        writeInt(1)
                        writeInt(ratings.size)
                        ratings.forEach { item ->
                            item.writeToParcel(out, flags)
                        }
                    }
                }
            }
        }
    }
}
