/*
 * Callback that replaces the shared holder's live lesson list with each list passed to it.
 */
package co.drasalix.gallara.feature.mylearning

import co.gallara.datamodel.model.live.LiveLesson
import kotlin.jvm.internal.Ref

internal class LiveLessonsRefSetter(val holder: Ref.ObjectRef<List<LiveLesson>>) :
    Function1<List<LiveLesson>, Unit> {
    override fun invoke(it: List<LiveLesson>) {
        holder.element = it
    }
}
