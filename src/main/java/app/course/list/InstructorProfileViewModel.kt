/*
 * Backs the instructor profile screen: fetch asks the shared InstructorRepository for the
 * instructor's profile inside sendApi, and the block given to handleResult receives the loaded
 * data. That data is first published as is, then turned into an ordered list of tabs (about,
 * content offering, tutoring or team) that is published as a second event. Every row and button
 * inside a tab carries a lambda that writes to one of the SingleLiveEvent fields, so the screen
 * learns about see-more, course, live topic, ask and tutor taps by observing those events rather
 * than by calling back into the view model.
 */
package app.course.list

import android.app.Application
import androidx.annotation.VisibleForTesting
import app.architecture.SingleLiveEvent
import app.resources.StringResourceIds
import app.ui2.BaseLoadingViewModel
import app.ui3.getString
import co.gallara.datamodel.model.course.Course
import co.gallara.datamodel.model.instructor.Instructor
import co.gallara.datamodel.model.instructor.InstructorProfileSectionData
import co.gallara.datamodel.model.live.LiveTopic

class InstructorProfileViewModel(app: Application) : BaseLoadingViewModel(app) {

    /**
     * For one load, profileDataUpdatedEvent is set before profileSectionsUpdatedEvent, and the
     * click events are set only by the lambdas built into the tab rows.
     */
    val profileSectionsUpdatedEvent = SingleLiveEvent<List<InstructorTab>>()
    val profileDataUpdatedEvent = SingleLiveEvent<InstructorProfileSectionData>()
    val watchMoreEvent = SingleLiveEvent<InstructorListType>()
    val courseClickEvent = SingleLiveEvent<Course>()
    val liveTopicClickEvent = SingleLiveEvent<LiveTopic>()
    val askEvent = SingleLiveEvent<Instructor>()
    val inhouseTutorClickEvent = SingleLiveEvent<Int>() /* inhouse tutor id */

    /**
     * The repository comes from getInstance, so its instructors cache is shared with every other
     * caller of that singleton.
     */
    @VisibleForTesting
    val instructorRepository: InstructorRepository = InstructorRepository.getInstance()

    /**
     * Builds the content tab. Each non-empty list gets a subtitle with its full count and a
     * see-more action, followed by at most three rows. For example, 5 live topics and 2 courses
     * give subtitle(5), 3 topic rows, subtitle(2) and 2 course rows.
     */
    private fun buildOfferingSection(liveTopics: List<LiveTopic>, courses: List<Course>) = InstructorTab.CourseSection(
        tabTitle = getString(StringResourceIds.instructorProfile_contentOffering_label),
        courseList = mutableListOf<SubItem>().apply {
            if (liveTopics.isNotEmpty()) {
                add(
                    SubItem.SubTitle(
                        title = getString(StringResourceIds.instructorProfile_rc_sectionTitle),
                        hint = getString(StringResourceIds.instructorProfile_seeMore_cta),
                        size = liveTopics.size
                    ) { watchMoreEvent.value = InstructorListType.LIVETOPIC }
                )
                addAll(
                    liveTopics.take(3).map { SubItem.SubLiveTopic(it) { liveTopicClickEvent.value = it } }
                )
            }

            if (courses.isNotEmpty()) {
                add(
                    SubItem.SubTitle(
                        title = getString(StringResourceIds.instructorProfile_course_sectionTitle),
                        hint = getString(StringResourceIds.instructorProfile_seeMore_cta),
                        size = courses.size
                    ) { watchMoreEvent.value = InstructorListType.COURSE }
                )
                addAll(
                    courses.take(3).map { SubItem.SubCourse(it) { courseClickEvent.value = it } }
                )
            }
        }
    )

    private fun loadProfileSections(instructorId: Int) {
        sendApi {
            instructorRepository.getInstructorProfile(instructorId)
                .handleResult { profileData ->
                    profileDataUpdatedEvent.value = profileData
                    // The tabs are built from the same profileData that was just published, so
                    // both observers see one consistent response.
                    profileSectionsUpdatedEvent.value = buildProfileSections(profileData)
                }
        }
    }

    /**
     * Tabs are added in a fixed order: about, then offering, then tutoring. A tab is left out when
     * the data it would show is empty.
     */
    private fun buildProfileSections(profileData: InstructorProfileSectionData) = mutableListOf<InstructorTab>().apply {
        // About
        if (profileData.abouts.isNotEmpty()) {
            add(InstructorTab.AboutSection(getString(StringResourceIds.instructorProfile_about_label), profileData.abouts))
        }

        // Courses & Live Topics
        if (profileData.liveTopics.isNotEmpty() || profileData.courses.isNotEmpty()) {
            // Reached when at least one of the two lists has items, and buildOfferingSection skips
            // whichever list is empty.
            add(buildOfferingSection(profileData.liveTopics, profileData.courses))
        }

        // Qa / Team
        if (profileData.instructor.hasTutorService() || profileData.inhouseTutors.isNotEmpty()) {
            // When the instructor has a tutor service, all three texts use the Q&A strings.
            // Otherwise the tab exists only because in-house tutors are present, so it uses the
            // team strings. The tutor click action publishes only the tutor's id.
            add(InstructorTab.TutorSection(
                tabTitle = getString(
                    if (profileData.instructor.hasTutorService()) StringResourceIds.instructorProfile_qa_label
                    else StringResourceIds.inhouse_profileInstructor_team_tab
                ),
                title = getString(
                    if (profileData.instructor.hasTutorService()) StringResourceIds.instructorProfile_qa_label
                    else StringResourceIds.inhouse_profileInstructor_team_title
                ),
                subTitle = getString(
                    if (profileData.instructor.hasTutorService()) StringResourceIds.instructorProfile_qa_description
                    else StringResourceIds.inhouse_profileInstructor_team_description
                ),
                instructor = profileData.instructor,
                askAction = { askEvent.value = profileData.instructor },
                inhouseTutorList = profileData.inhouseTutors,
                tutorClickAction = { inhouseTutorClickEvent.value = it.id }
            ))
        }

        if (isNotEmpty()) add(InstructorTab.EmptySection)
    }

    /**
     * Each call starts a new request and republishes both update events once the result is
     * handled.
     */
    fun fetch(instructorId: Int) {
        loadProfileSections(instructorId)
    }
}
