/*
 * Two kinds of instructor listing: courses and live topics.
 */
package app.course.list

enum class InstructorListType {
    COURSE, LIVETOPIC
}
