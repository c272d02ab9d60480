/*
 * Home item that carries a list of courses as its data, tagged HOME_COURSE.
 */
package co.gallara.datamodel.model.home

import co.gallara.datamodel.model.course.Course

class HomeCourse(var courseList: List<Course>) : HomeDataAdapter<List<Course>>() {
    override val data: List<Course>
        get() = courseList

    override val dataType: Int
        get() = HOME_COURSE
}
