/*
 * A fellowship list row with one switch that toggles between the asking and teaching roles.
 * Binding checks the switch only when the bound value is "TEACH", and each toggle reports "TEACH"
 * or "ASK" through the optional callback.
 */
package fellowship.qa

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.appcompat.widget.SwitchCompat
import app.ui.BaseViewHolder
import resources.R

class FellowshipSwitchViewHolder(
    itemView: View,
    private val callback: ((roleType: String) -> Unit)? = null
) : BaseViewHolder<String>(itemView) {

    init {
        itemView.findViewById<SwitchCompat>(R.id.switchOption)
            .setOnCheckedChangeListener { buttonView, isChecked ->
                onSwitchChanged(buttonView, isChecked)
            }
    }

    companion object {
        const val TYPE_ASK = "ASK"
        const val TYPE_TEACH = "TEACH"

        fun create(parent: ViewGroup, callback: ((roleType: String) -> Unit)? = null): FellowshipSwitchViewHolder {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_fellowship_switch, parent, false)
            return FellowshipSwitchViewHolder(view, callback)
        }
    }

    override fun bindData(data: String) {
        // Setting isChecked fires the change listener when the state changes, so binding a
        // different role also invokes the callback.
        itemView.findViewById<SwitchCompat>(R.id.switchOption).isChecked = (data == TYPE_TEACH)
    }

    private fun onSwitchChanged(buttonView: CompoundButton, isChecked: Boolean) {
        // Checked maps to "TEACH" and unchecked to "ASK"; without a callback the toggle has no
        // effect.
        callback?.invoke(if (isChecked) TYPE_TEACH else TYPE_ASK)
    }
}
