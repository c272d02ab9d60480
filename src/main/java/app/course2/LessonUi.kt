/*
 * Holds optional click callbacks for lessons, materials and trailers; each defaults to null, so a
 * caller supplies only the ones it handles.
 */
package app.course2

import co.gallara.datamodel.model.course.Lesson
import co.gallara.datamodel.model.course.Material

data class LessonUi(
    val lessonClickAction: ((position: Int) -> Unit)? = null,
    val materialClickAction: ((lesson: Lesson, material: Material, hasPremiumAuth: Boolean) -> Unit)? = null,
    val trailerClickAction: ((position: Int) -> Unit)? = null
)
