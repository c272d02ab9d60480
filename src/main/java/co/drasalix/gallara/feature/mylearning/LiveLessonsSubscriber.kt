/*
 * Stores each received live lesson list in the shared holder first, then passes every lesson's
 * channel name, in list order, to the Pubnub manager's subscribeToChannels.
 */
package co.drasalix.gallara.feature.mylearning

import app.ui3.PubnubManager
import co.gallara.datamodel.model.live.LiveLesson
import kotlin.jvm.internal.Ref

internal class LiveLessonsSubscriber(val holder: Ref.ObjectRef<List<LiveLesson>>) :
    Function1<List<LiveLesson>, Unit> {
    override fun invoke(it: List<LiveLesson>) {
        holder.element = it

        PubnubManager.getInstance().subscribeToChannels(it.map { it.pubnubChannelName })
    }
}
