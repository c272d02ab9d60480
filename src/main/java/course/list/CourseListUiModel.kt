package course.list

import android.os.Parcelable

import co.gallara.datamodel.model.course.Course

import kotlinx.parcelize.Parcelize

/**
 * Ui model for course list
 */
@Parcelize
data class CourseListUiModel(val viewType: Int, var course: Course? = null) : Parcelable
