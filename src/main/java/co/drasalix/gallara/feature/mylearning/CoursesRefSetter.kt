/*
 * Callback that overwrites the shared holder's element with each course list it is invoked with.
 */
package co.drasalix.gallara.feature.mylearning

import co.gallara.datamodel.model.course.Course
import kotlin.jvm.internal.Ref

internal class CoursesRefSetter(val holder: Ref.ObjectRef<List<Course>>) : Function1<List<Course>, Unit> {
    override fun invoke(it: List<Course>) {
        holder.element = it
    }
}
