/*
 * Models the sections of an instructor profile as a closed set of tab types, each carrying a title
 * and the data its row shows; InstructorTabsAdapter picks a row layout from the subtype.
 */
package app.course.list

import co.gallara.datamodel.model.instructor.InhouseTutor
import co.gallara.datamodel.model.instructor.Instructor
import co.gallara.datamodel.model.instructor.InstructorAbout

sealed class InstructorTab(open val tabTitle: String) {
    data class AboutSection(override val tabTitle: String,
                            val aboutList: List<InstructorAbout>) : InstructorTab(tabTitle)

    data class CourseSection(override val tabTitle: String,
                             val courseList: List<SubItem>) : InstructorTab(tabTitle)

    /**
     * Carries an empty title and no data; the tabs adapter shows it as the footer row.
     */
    object EmptySection : InstructorTab("")

    data class TutorSection(override val tabTitle: String,
                            val title: String,
                            val subTitle: String,
                            val instructor: Instructor,
                            val askAction: (() -> Unit)? = null,
                            val inhouseTutorList: List<InhouseTutor>,
                            val tutorClickAction: ((InhouseTutor) -> Unit)? = null) : InstructorTab(tabTitle)
}
