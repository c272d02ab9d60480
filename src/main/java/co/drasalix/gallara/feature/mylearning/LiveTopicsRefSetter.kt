/*
 * Callback that replaces the shared holder's live topic list with each list it receives.
 */
package co.drasalix.gallara.feature.mylearning

import co.gallara.datamodel.model.live.LiveTopic
import kotlin.jvm.internal.Ref

internal class LiveTopicsRefSetter(val holder: Ref.ObjectRef<List<LiveTopic>>) :
    Function1<List<LiveTopic>, Unit> {
    override fun invoke(it: List<LiveTopic>) {
        holder.element = it
    }
}
