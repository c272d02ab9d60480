/*
 * Keeps the received topic data in the shared reference for the caller, sets the view model's live
 * topic, then subscribes to each live lesson's PubNub channel.
 */
package co.drasalix.gallara.feature.regularclass.topic

import app.ui3.PubnubManager
import co.gallara.datamodel.model.live.LiveTopicData
import kotlin.jvm.internal.Ref

internal class LiveTopicHandler(private val viewModel: LiveTopicMainViewModel, private val topicRef: Ref.ObjectRef<LiveTopicData>) : (LiveTopicData) -> Unit {
    override fun invoke(response: LiveTopicData) {
        topicRef.element = response

        viewModel.liveTopic = response.liveTopic
        PubnubManager.getInstance().subscribeToChannels(viewModel.liveLessons.map { it.pubnubChannelName })
    }
}
