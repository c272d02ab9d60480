/*
 * Binds a live topic row in the prepack list without a select control. It loads the picture from
 * its URL, shows the name and optional frequency, and sends taps on the background view to the
 * item's click action.
 */
package bundle.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.R
import kotlinx.android.synthetic.main.holder_prepack_live_topic.view.*
import app.ui2.load
import app.ui2.visibleIfAndSetup

class PrepackLiveTopicViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context).inflate(
        R.layout.holder_prepack_live_topic,
        parent,
        false
    )
) {

    fun bindData(bundleCartUiModel: BundleCartUiModel.LiveTopicItem) {
        itemView.apply {
            // Loads pictureUrl directly. The cart holder instead sizes the picture to half the
            // screen width.
            image.load(bundleCartUiModel.liveTopic.pictureUrl)

            name.text = bundleCartUiModel.liveTopic.name

            frequency.visibleIfAndSetup(!(bundleCartUiModel.liveTopic.frequency.isNullOrEmpty())) {
                text = bundleCartUiModel.liveTopic.frequency
            }

            // Only backgroundView is made clickable here, not the whole itemView as in the cart
            // holder.
            backgroundView.setOnClickListener {
                bundleCartUiModel.liveTopicClickAction.invoke(bundleCartUiModel.liveTopic)
            }
        }
    }
}
