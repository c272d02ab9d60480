/*
 * Builds course analytics events and hands them to TrackerFactory.track. Every public method
 * starts from getCourseEvents, which gets the full tracker list for one action string resource
 * under the course category. It then wraps that list in nested property and label calls, or passes
 * it through the private helpers that add course, course-detail or lesson fields. Because the
 * calls are nested, the innermost runs first: properties are attached from the inside out, and a
 * label, when present, is applied last. The object keeps no state of its own, so every call builds
 * a fresh list and calls can come in any order.
 */
package app.course

import androidx.annotation.StringRes
import analytics.EventTracker
import analytics.TrackerFactory
import analytics.TrackerFactory.label
import analytics.TrackerFactory.property
import app.content.SubjectFilterUiModel
import app.resources.StringResourceIds
import app.ui3.getString
import co.gallara.datamodel.model.course.Course
import co.gallara.datamodel.model.course.Lesson
import co.gallara.datamodel.model.course.Material
import java.util.Locale

/**
 * Holds no fields. Each method fetches a new tracker list from TrackerFactory, decorates it and
 * sends it, so nothing carries over between calls.
 */
object CourseTracker {
    /**
     * Only trackCourseLessonClick uses this enum. It puts the status string into the lesson-click
     * label as the last format argument, after the course id and lesson id.
     */
    enum class PurchaseStatus(val status: String) {
        Paid("PAID"),
        NotPaid("NOT_PAID")
    }

    /**
     * Only trackCourseDetailLessonFilterSelect uses this enum, which maps its boolean onto one of
     * these two filterName values for the filter_name property.
     */
    enum class FilterType(val filterName: String) {
        All("all"),
        Free("free")
    }

    /**
     * The light course block, used only by the promote events. It sends the id as a string, the
     * name and the video title, and returns the list it received via apply, not what property
     * returns, so it can sit inside further property or label calls.
     */
    private fun addCourseProperties(list: List<EventTracker>, course: Course) = list.apply {
        property(this, StringResourceIds.property_course_id, course.id.toString())
        property(this, StringResourceIds.property_course_name, course.name)
        property(this, StringResourceIds.property_video_name, course.videoTitle)
    }

    // Falls back to the course-level values when lessons, enroll status or checkout data are missing
    private fun addCourseDetailProperties(list: List<EventTracker>, course: Course, withCid: Boolean = true) =
        list.apply {
            // Uses enrollStatus when it is non-null, and then the result is true only for an
            // exact, case-sensitive match with "enrolled". For example, a non-null value such as
            // "Enrolled" gives false even if isCoursePurchased is true. isCoursePurchased is used
            // only when enrollStatus is null.
            val purchaseStatus = course.enrollStatus?.let { "enrolled" == it } ?: course.isCoursePurchased
            // Sums the durations of the loaded lessons. For example, lessons of 120 and 300 give
            // 420. An empty but non-null lesson list gives 0 and does not fall back to
            // totalLessonsDuration; only a null list does.
            val totalDuration = course.lessons?.sumOf { it.duration } ?: course.totalLessonsDuration
            // As with duration, a non-null empty list reports 0 lessons. lessonsSize is read only
            // when lessons is null.
            val totalLesson = course.lessons?.size ?: course.lessonsSize
            // Prefers the checkout display price and uses plan.getPrice() only when
            // checkoutCollection or its displayPrice is null. The currency below always comes from
            // plan, so price and currency can come from different sources.
            val price = course.checkoutCollection?.displayPrice ?: course.plan?.getPrice()

            // withCid is false only in trackCoursePlayerRatingEnter, and there the event carries
            // no course id or name from this helper.
            if (withCid) {
                property(this, StringResourceIds.property_course_id, course.id.toString())
                property(this, StringResourceIds.property_course_name, course.name)
            }
            property(this, StringResourceIds.property_total_lesson_duration, totalDuration)
            property(this, StringResourceIds.property_total_lesson, totalLesson)
            property(this, StringResourceIds.property_tag, course.tag)
            property(this, StringResourceIds.property_purchase_status, purchaseStatus)
            property(this, StringResourceIds.property_price, price)
            property(this, StringResourceIds.property_price_currency, course.plan?.currency)
        }

    /**
     * Material and timestamp counts are sent as null, not 0, when those lists are null. A loaded
     * but empty list sends 0.
     */
    private fun addLessonProperties(list: List<EventTracker>, lesson: Lesson) = list.apply {
        property(this, StringResourceIds.property_free_lesson, lesson.isFree)
        property(this, StringResourceIds.property_lesson_id, lesson.id)
        property(this, StringResourceIds.property_lesson_name, lesson.title)
        property(this, StringResourceIds.property_lesson_duration, lesson.duration)
        property(this, StringResourceIds.property_lesson_material_num, lesson.materials?.size)
        property(this, StringResourceIds.property_timestamp_num, lesson.videoTimestamps?.size)
    }

    /**
     * The base of every event in this object: action is a string resource id, and the category is
     * always category_course. Every tracker returned gets the same properties that follow.
     */
    fun getCourseEvents(@StringRes action: Int): List<EventTracker> {
        return TrackerFactory.getAllTrackers(
            action,
            StringResourceIds.category_course
        )
    }

    /**
     * Sends the bare action with no properties attached.
     */
    fun trackMyCourseEnter() {
        TrackerFactory.track(
            getCourseEvents(StringResourceIds.action_my_course_enter)
        )
    }

    fun trackMyCourseClick() {
        TrackerFactory.track(
            getCourseEvents(StringResourceIds.action_my_course_click)
        )
    }

    /**
     * The inner property call adds category_id first, then the outer one adds category_name to its
     * result.
     */
    fun trackCourseListEnter(categoryId: String, categoryName: String) {
        TrackerFactory.track(
            property(
                property(
                    getCourseEvents(StringResourceIds.action_course_list_enter),
                    StringResourceIds.property_category_id, categoryId
                ),
                StringResourceIds.property_category_name, categoryName
            )
        )
    }

    /**
     * Sends the full course-detail block plus the item index exactly as the caller passes it; it
     * is not adjusted here.
     */
    fun trackCourseRecommendationClick(course: Course, index: Int) {
        TrackerFactory.track(
            property(
                addCourseDetailProperties(
                    getCourseEvents(StringResourceIds.action_course_recommendation_click),
                    course
                ),
                StringResourceIds.property_item_index, index
            )
        )
    }

    fun trackCourseClickEvent(course: Course, section: String) {
        TrackerFactory.track(
            property(
                property(
                    property(
                        getCourseEvents(StringResourceIds.action_course_course_click),
                        StringResourceIds.property_course_id, course.id.toString()
                    ),
                    StringResourceIds.property_course_name, course.name
                ),
                StringResourceIds.property_section, section
            )
        )
    }

    /**
     * Adds the course-detail block, then group id (converted to a string), group name and item
     * index. Last, it sets a label built from label_course with the course id.
     */
    fun trackCourseListClick(course: Course, groupId: Int, groupName: String, itemIndex: Int) {
        TrackerFactory.track(
            label(
                property(
                    property(
                        property(
                            addCourseDetailProperties(
                                getCourseEvents(StringResourceIds.action_course_list_click),
                                course
                            ),
                            StringResourceIds.property_course_group_id, groupId.toString()
                        ),
                        StringResourceIds.property_course_group_name, groupName
                    ),
                    StringResourceIds.property_item_index, itemIndex
                ),
                getString(StringResourceIds.label_course, course.id.toString())
            )
        )
    }

    /**
     * Sends only the course-detail block, including the id and name because withCid defaults to
     * true.
     */
    fun trackCourseDetailEnter(course: Course) {
        TrackerFactory.track(
            addCourseDetailProperties(
                getCourseEvents(StringResourceIds.action_course_detail_enter),
                course
            )
        )
    }

    /**
     * event_name repeats the action's resolved string, lowercased using the device's default
     * locale rules. The same pattern appears in the lesson view, purchase, start-learning and
     * announcement events.
     */
    fun trackCourseDetailOverviewView(course: Course) {
        TrackerFactory.track(
            property(
                addCourseDetailProperties(
                    getCourseEvents(StringResourceIds.action_course_detail_overview_view),
                    course
                ),
                StringResourceIds.property_event_name,
                getString(StringResourceIds.action_course_detail_overview_view)
                    .lowercase(Locale.getDefault())
            )
        )
    }

    /**
     * Same shape as the overview view: the detail block plus the lowercased action name as
     * event_name.
     */
    fun trackCourseDetailLessonView(course: Course) {
        TrackerFactory.track(
            property(
                addCourseDetailProperties(
                    getCourseEvents(StringResourceIds.action_course_detail_lesson_view),
                    course
                ),
                StringResourceIds.property_event_name,
                getString(StringResourceIds.action_course_detail_lesson_view)
                    .lowercase(Locale.getDefault())
            )
        )
    }

    /**
     * Order of attachment: course detail, lesson fields, then auto_play and first_play. Both flags
     * are sent as booleans.
     */
    fun trackCourseLessonPlay(course: Course, lesson: Lesson, isAutoPlay: Boolean, isFirstPlay: Boolean) {
        TrackerFactory.track(
            property(
                property(
                    addLessonProperties(
                        addCourseDetailProperties(
                            getCourseEvents(StringResourceIds.action_course_lesson_play),
                            course
                        ),
                        lesson
                    ),
                    StringResourceIds.property_auto_play,
                    isAutoPlay
                ),
                StringResourceIds.property_first_play,
                isFirstPlay
            )
        )
    }

    /**
     * Sends only course id and name and lesson id and title. It skips the detail and lesson
     * helpers, so no duration, price or purchase fields are sent.
     */
    fun trackCourseDetailMaterialCTAClick(course: Course, lesson: Lesson) {
        TrackerFactory.track(
            property(
                property(
                    property(
                        property(
                            getCourseEvents(StringResourceIds.action_course_detail_material_cta_click),
                            StringResourceIds.property_course_id, course.id.toString()
                        ),
                        StringResourceIds.property_course_name, course.name
                    ),
                    StringResourceIds.property_lesson_id, lesson.id
                ),
                StringResourceIds.property_lesson_name, lesson.title
            )
        )
    }

    /**
     * After the course-detail and lesson blocks, adds material id and title and the caller's
     * section string.
     */
    fun trackCourseMaterialClick(course: Course, lesson: Lesson, material: Material, section: String) {
        TrackerFactory.track(
            property(
                property(
                    property(
                        addLessonProperties(
                            addCourseDetailProperties(
                                getCourseEvents(StringResourceIds.action_course_material_click),
                                course
                            ),
                            lesson
                        ),
                        StringResourceIds.property_material_id,
                        material.id
                    ),
                    StringResourceIds.property_material_name,
                    material.title
                ),
                StringResourceIds.property_section,
                section
            )
        )
    }

    fun trackCourseLessonClick(course: Course, lesson: Lesson) {
        // Unlike the helper's purchase_status property, this reads only isCoursePurchased and
        // ignores enrollStatus. With enrollStatus "enrolled" but isCoursePurchased false, the
        // property says true while the label says NOT_PAID.
        val purchaseStatus = PurchaseStatus.Paid.takeIf { course.isCoursePurchased } ?: PurchaseStatus.NotPaid
        // The label's format arguments are course id, lesson id and the PAID or NOT_PAID string,
        // in that order.
        TrackerFactory.track(
            label(
                addLessonProperties(
                    addCourseDetailProperties(
                        getCourseEvents(StringResourceIds.action_course_lesson_click),
                        course
                    ),
                    lesson
                ),
                getString(
                    StringResourceIds.label_course_lesson_click,
                    course.id.toString(),
                    lesson.id.toString(),
                    purchaseStatus.status
                )
            )
        )
    }

    /**
     * startTime, endTime and progress are forwarded without any checks, so their ordering and
     * range depend entirely on the caller.
     */
    fun trackCourseLessonEnd(course: Course, lesson: Lesson, isAutoPlay: Boolean, startTime: Int, endTime: Int, progress: Float) {
        TrackerFactory.track(
            property(
                property(
                    property(
                        property(
                            addLessonProperties(
                                addCourseDetailProperties(
                                    getCourseEvents(StringResourceIds.action_course_lesson_end),
                                    course
                                ),
                                lesson
                            ),
                            StringResourceIds.property_start_time,
                            startTime
                        ),
                        StringResourceIds.property_end_time,
                        endTime
                    ),
                    StringResourceIds.property_auto_play,
                    isAutoPlay
                ),
                StringResourceIds.property_progress,
                progress
            )
        )
    }

    /**
     * filterItems arrives as one preformatted string and is sent as given. Group id is converted
     * to a string to match trackCourseListClick.
     */
    fun trackCourseFilterApply(groupId: Int, groupName: String, filterItems: String) {
        TrackerFactory.track(
            property(
                property(
                    property(
                        getCourseEvents(StringResourceIds.action_course_filter_apply),
                        StringResourceIds.property_course_group_id, groupId.toString()
                    ),
                    StringResourceIds.property_course_group_name, groupName
                ),
                StringResourceIds.property_filter_item,
                filterItems
            )
        )
    }

    /**
     * The label's plan argument uses toString on a nullable id. If checkoutCollection or its plan
     * is null, the text "null" goes into the label, for example course 12 with no checkout gives
     * arguments "12" and "null".
     */
    fun trackCoursePurchaseClick(course: Course) {
        TrackerFactory.track(
            label(
                property(
                    addCourseDetailProperties(
                        getCourseEvents(StringResourceIds.action_course_purchase_click),
                        course
                    ),
                    StringResourceIds.property_event_name,
                    getString(StringResourceIds.action_course_purchase_click)
                        .lowercase(Locale.getDefault())
                ),
                getString(
                    StringResourceIds.label_course_plan,
                    course.id.toString(),
                    course.checkoutCollection?.plan?.id.toString()
                )
            )
        )
    }

    /**
     * Uses the light course block, then a label_course label with the course id, the same label
     * format as trackCourseListClick.
     */
    fun trackCoursePromoteClick(course: Course) {
        TrackerFactory.track(
            label(
                addCourseProperties(
                    getCourseEvents(StringResourceIds.action_course_promote_click),
                    course
                ),
                getString(
                    StringResourceIds.label_course,
                    course.id.toString()
                )
            )
        )
    }

    /**
     * Adds only the auto_play flag on top of the light course block.
     */
    fun trackCoursePromotePlay(course: Course, isAutoPlay: Boolean) {
        TrackerFactory.track(
            property(
                addCourseProperties(
                    getCourseEvents(StringResourceIds.action_course_promote_play),
                    course
                ),
                StringResourceIds.property_auto_play, isAutoPlay
            )
        )
    }

    /**
     * leaveTime is converted to a string and used as the second label argument after the course
     * id; no property records it.
     */
    fun trackCoursePromoteEnd(course: Course, leaveTime: Int) {
        TrackerFactory.track(
            label(
                addCourseProperties(
                    getCourseEvents(StringResourceIds.action_course_promote_end),
                    course
                ),
                getString(
                    StringResourceIds.label_course_leavetime,
                    course.id.toString(),
                    leaveTime.toString()
                )
            )
        )
    }

    /**
     * Passes withCid = false, so this event carries the detail and lesson fields but no course id
     * or name, unlike trackCoursePlayerRatingSend.
     */
    fun trackCoursePlayerRatingEnter(course: Course, lesson: Lesson, rating: Float) {
        TrackerFactory.track(
            addLessonProperties(
                addCourseDetailProperties(
                    getCourseEvents(StringResourceIds.action_course_player_rating_enter),
                    course,
                    withCid = false
                ),
                lesson
            )
        )
    }

    /**
     * tagName may be null and is passed through as is. comment is a boolean flag, not the comment
     * text.
     */
    fun trackCoursePlayerRatingSend(
        course: Course,
        lesson: Lesson,
        starNum: Int,
        tagName: String?,
        comment: Boolean
    ) {
        TrackerFactory.track(
            property(
                property(
                    property(
                        addLessonProperties(
                            addCourseDetailProperties(
                                getCourseEvents(StringResourceIds.action_course_player_rating_send),
                                course
                            ),
                            lesson
                        ),
                        StringResourceIds.property_rating_star_num,
                        starNum
                    ),
                    StringResourceIds.property_rating_tag_name,
                    tagName
                ),
                StringResourceIds.property_comment,
                comment
            )
        )
    }

    fun trackCourseStartLearningClick(course: Course) {
        TrackerFactory.track(
            property(
                addCourseDetailProperties(
                    getCourseEvents(StringResourceIds.action_course_startlearning_click),
                    course
                ),
                StringResourceIds.property_event_name,
                getString(StringResourceIds.action_course_startlearning_click)
                    .lowercase(Locale.getDefault())
            )
        )
    }

    /**
     * Sends the bare action with no course data.
     */
    fun trackCourseAllRatingClickEvent() {
        TrackerFactory.track(
            getCourseEvents(StringResourceIds.action_course_all_rating_click)
        )
    }

    /**
     * Same four fields as the material CTA click: course id and name, lesson id and title.
     */
    fun trackCoursePaywallClick(course: Course, lesson: Lesson) {
        TrackerFactory.track(
            property(
                property(
                    property(
                        property(
                            getCourseEvents(StringResourceIds.action_course_paywall_click),
                            StringResourceIds.property_course_id, course.id.toString()
                        ),
                        StringResourceIds.property_course_name, course.name
                    ),
                    StringResourceIds.property_lesson_id, lesson.id
                ),
                StringResourceIds.property_lesson_name, lesson.title
            )
        )
    }

    /**
     * The detail block plus the lowercased action name as event_name.
     */
    fun trackCoursePlayerAnnouncementView(course: Course) {
        TrackerFactory.track(
            property(
                addCourseDetailProperties(
                    getCourseEvents(StringResourceIds.action_course_player_announcement_view),
                    course
                ),
                StringResourceIds.property_event_name,
                getString(StringResourceIds.action_course_player_announcement_view)
                    .lowercase(Locale.getDefault())
            )
        )
    }

    /**
     * course defaults to null, and then course_id and course_name are sent as null. Because
     * section follows the defaulted parameter, a caller that leaves out course must pass section
     * by name.
     */
    fun trackCourseFreeTrialClickEvent(course: Course? = null, section: String) {
        TrackerFactory.track(
            property(
                property(
                    property(
                        getCourseEvents(StringResourceIds.action_course_free_trial_click),
                        StringResourceIds.property_course_id, course?.id?.toString()
                    ),
                    StringResourceIds.property_course_name, course?.name
                ),
                StringResourceIds.property_section, section
            )
        )
    }

    /**
     * section is fixed to "course_detail" here rather than taken from the caller.
     */
    fun trackCourseRatingLessonClickEvent() {
        TrackerFactory.track(
            property(
                getCourseEvents(StringResourceIds.action_course_rating_lesson_click),
                StringResourceIds.property_section, "course_detail"
            )
        )
    }

    fun trackCourseGradeLevelFilterClick() {
        TrackerFactory.track(
            getCourseEvents(StringResourceIds.action_course_grade_level_filter_click)
        )
    }

    /**
     * Joins all subject ids with a bare comma, for example ids 3 and 7 become "3,7", so several
     * ids fit in one property value.
     */
    fun trackCourseSubjectClickEvent(subject: SubjectFilterUiModel, section: String) {
        TrackerFactory.track(
            property(
                property(
                    property(
                        getCourseEvents(StringResourceIds.action_course_subject_click),
                        StringResourceIds.property_subject_id, subject.ids.joinToString(",")
                    ),
                    StringResourceIds.property_subject_title, subject.title
                ),
                StringResourceIds.property_section, section
            )
        )
    }

    /**
     * Builds five properties by hand and uses no helper: course id and name, lesson id and title,
     * then section.
     */
    fun trackCourseFreeLessonClickEvent(course: Course, lesson: Lesson, section: String) {
        TrackerFactory.track(
            property(
                property(
                    property(
                        property(
                            property(
                                getCourseEvents(StringResourceIds.action_course_course_free_lesson_click),
                                StringResourceIds.property_course_id, course.id.toString()
                            ),
                            StringResourceIds.property_course_name, course.name
                        ),
                        StringResourceIds.property_lesson_id, lesson.id
                    ),
                    StringResourceIds.property_lesson_name, lesson.title
                ),
                StringResourceIds.property_section, section
            )
        )
    }

    fun trackCourseReviewSectionClickEvent() {
        TrackerFactory.track(
            getCourseEvents(StringResourceIds.action_course_review_section_click)
        )
    }

    /**
     * After the detail and lesson blocks, attaches timestamp name, timestamp time and item index,
     * in that order.
     */
    fun trackCourseTimestampClick(course: Course, lesson: Lesson, itemIndex: Int, timestampName: String, timestamp: Int) {
        TrackerFactory.track(
            property(
                property(
                    property(
                        addLessonProperties(
                            addCourseDetailProperties(
                                getCourseEvents(StringResourceIds.action_course_timestamp_click),
                                course
                            ),
                            lesson
                        ),
                        StringResourceIds.property_timestamp_name,
                        timestampName
                    ),
                    StringResourceIds.property_timestamp_time,
                    timestamp
                ),
                StringResourceIds.property_item_index,
                itemIndex
            )
        )
    }

    /**
     * The chapter variant sends only the item index beyond the detail and lesson blocks, with no
     * timestamp name or time.
     */
    fun trackCourseTimestampChapterClick(course: Course, lesson: Lesson, itemIndex: Int) {
        TrackerFactory.track(
            property(
                addLessonProperties(
                    addCourseDetailProperties(
                        getCourseEvents(StringResourceIds.action_course_timestamp_chapter_click),
                        course
                    ),
                    lesson
                ),
                StringResourceIds.property_item_index,
                itemIndex
            )
        )
    }

    /**
     * Maps the boolean onto FilterType: true sends "all", and false sends "free".
     */
    fun trackCourseDetailLessonFilterSelect(course: Course, isAllDetailLessons: Boolean) {
        TrackerFactory.track(
            property(
                addCourseDetailProperties(
                    getCourseEvents(StringResourceIds.action_course_detail_lesson_filter_select),
                    course
                ),
                StringResourceIds.property_filter_name,
                when (isAllDetailLessons) {
                    true -> FilterType.All.filterName
                    else -> FilterType.Free.filterName
                }
            )
        )
    }
}
