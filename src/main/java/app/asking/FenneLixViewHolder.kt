/*
 * Binds an ask card identified by a string key ("qa", "fellowship" or "time_based"), picking its
 * icon, call-to-action text and quota lines for the text switcher. Any other key gets the camera
 * icon, empty text and a hidden switcher. Tapping the card fires the optional SingleLiveEvent
 * passed at construction. create inflates the card layout and styles the switcher once, before any
 * binding.
 */
package app.asking

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import app.architecture.SingleLiveEvent
import app.fennelix.TextStyle
import app.resources.R
import app.ui.BaseViewHolder
import app.ui2.visibleIf
import app.ui3.QuotaManager
import app.ui3.getDrawable
import app.ui3.getString
import co.drasalix.gallara.feature.qa.QuotaRemainTextSwitcher

class FenneLixViewHolder(itemView: View, private val clickListener: SingleLiveEvent<Void>? = null) : BaseViewHolder<String>(itemView) {

    /**
     * Unknown keys fall back to the same icon as "qa".
     */
    private fun getIconRes(key: String): Int {
        return when (key) {
            "qa" -> R.drawable.ic_camera_40_without_padding
            "fellowship" -> R.drawable.ic_ask_friend
            "time_based" -> R.drawable.ic_booktutor_24_without_padding
            else -> R.drawable.ic_camera_40_without_padding
        }
    }

    fun setUpTextSwitcher() {
        // Styles the switcher with 12-size, white, centred text; called once from create rather
        // than on every bind.
        itemView.findViewById<QuotaRemainTextSwitcher>(R.id.remainTextSwitcher).setUp(TextStyle(12f, R.color.white100, Gravity.CENTER))
    }

    override fun bindData(data: String) {
        itemView.apply {
            // Only the three known keys ask QuotaManager for switcher lines; any other key yields
            // an empty list.
            val switcherList = when (data) {
                "qa",
                "fellowship",
                "time_based" -> QuotaManager.getQuotaTextSwitcherStringList(data)
                else -> emptyList()
            }

            // setup quota text switcher
            findViewById<QuotaRemainTextSwitcher>(R.id.remainTextSwitcher).setDisplayList(switcherList)
            // The switcher is hidden whenever there are no quota lines to show.
            findViewById<QuotaRemainTextSwitcher>(R.id.remainTextSwitcher).visibleIf(switcherList.isNotEmpty())

            // setup icon
            findViewById<ImageView>(R.id.icon).setImageDrawable(getDrawable(getIconRes(data)))

            // setup ask card text
            findViewById<TextView>(R.id.askText).text = when (data) {
                "qa", "fellowship" -> getString(R.string.common_ask)
                "time_based" -> getString(R.string.ask_mini_class_cta)
                else -> ""
            }

            // card click
            setOnClickListener {
                // The listener is set again on each bind; with no clickListener the tap does
                // nothing.
                onCardClicked(this@FenneLixViewHolder, it)
            }
        }
    }

    companion object {
        /**
         * Use this instead of the constructor so the text switcher is styled before the first
         * bind.
         */
        fun create(parent: ViewGroup, clickListener: SingleLiveEvent<Void>?): FenneLixViewHolder {
            val layout =
                LayoutInflater.from(parent.context).inflate(R.layout.item_ask_card, parent, false)
            return FenneLixViewHolder(layout, clickListener).also {
                it.setUpTextSwitcher()
            }
        }

        private fun onCardClicked(holder: FenneLixViewHolder, view: View) {
            holder.clickListener?.call()
        }
    }
}
