/*
 * Shows one live topic in the bundle cart with a select toggle. It inflates its own row and fills
 * the picture, name and optional frequency. It reports select taps to the caller instead of
 * changing its own state, so the new look appears only when the caller binds it again with a new
 * SelectState.
 */
package bundle.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import app.R
import app.camera.getScreenWidth
import kotlinx.android.synthetic.main.holder_bundle_cart_live_topic.view.*
import app.ui2.visibleIfAndSetup
import app.ui3.setPictureSource

class BundleLiveTopicViewHolder(parent: ViewGroup) : BundleSelectViewHolder(
    LayoutInflater.from(parent.context).inflate(
        R.layout.holder_bundle_cart_live_topic,
        parent,
        false
    )
) {

    override fun getSelectIcon(): ImageView = itemView.findViewById(R.id.selectIcon)
    override fun getSelectText(): TextView = itemView.findViewById(R.id.selectText)

    fun bindData(
        bundleCartUiModel: BundleCartUiModel.LiveTopicItem,
        selectState: SelectState,
        onPlanClicked: (id: Int, select: Boolean) -> Unit
    ) {
        itemView.apply {
            image.setPictureSource(
                bundleCartUiModel.liveTopic.picture,
                getScreenWidth() / 2
            )

            name.text = bundleCartUiModel.liveTopic.name

            // The frequency line is shown only when the topic has a non-null, non-empty frequency.
            frequency.visibleIfAndSetup(!(bundleCartUiModel.liveTopic.frequency.isNullOrEmpty())) {
                text = bundleCartUiModel.liveTopic.frequency
            }

            // This sets selectIcon.isSelected, which both tap listeners below read at click time
            // to work out the requested state.
            updateSelectState(selectState)

            // Sends the opposite of the icon's current isSelected, for example false to true for
            // an UNSELECT row. A DISABLED row also has isSelected false, so a tap on it still
            // requests true.
            selectIcon.setOnClickListener {
                onPlanClicked(
                    bundleCartUiModel.liveTopic.id,
                    !selectIcon.isSelected
                )
            }

            // The text toggles the same state as the icon
            selectText.setOnClickListener {
                onPlanClicked(
                    bundleCartUiModel.liveTopic.id,
                    !selectIcon.isSelected
                )
            }
        }

        // Taps elsewhere on the row open the topic. The icon and text handle their own clicks, so
        // they do not reach this listener.
        itemView.setOnClickListener {
            bundleCartUiModel.liveTopicClickAction.invoke(bundleCartUiModel.liveTopic)
        }
    }
}
