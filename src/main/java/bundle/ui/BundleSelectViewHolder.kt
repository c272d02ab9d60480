/*
 * Base for bundle rows that have a select control. Subclasses supply the icon and label views.
 * updateSelectState maps one of three states onto the icon drawable, the icon's selected flag, the
 * label text and the label colour.
 */
package bundle.ui

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.R
import app.ui3.getColor
import app.ui3.getDrawable
import app.ui3.getString

abstract class BundleSelectViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    /**
     * DISABLED shows the same label text as UNSELECT but in the grey text colour, with its own
     * plus icon.
     */
    enum class SelectState { SELECTED, UNSELECT, DISABLED }

    abstract fun getSelectIcon(): ImageView
    abstract fun getSelectText(): TextView

    fun updateSelectState(state: SelectState) {
        val selectIcon = getSelectIcon()
        selectIcon.setImageDrawable(
            when (state) {
                SelectState.UNSELECT -> getDrawable(R.drawable.ic_blue_plus)
                SelectState.SELECTED -> getDrawable(R.drawable.ic_blue_check)
                SelectState.DISABLED -> getDrawable(R.drawable.ic_disabled_plus)
            }
        )
        // Only SELECTED sets the flag to true. Subclass tap handlers negate this flag to get the
        // state they request.
        getSelectIcon().isSelected = state == SelectState.SELECTED

        val selectText = getSelectText()
        selectText.text = getString(
            when (state) {
                // UNSELECT and DISABLED both fall through to the plain select label.
                SelectState.SELECTED -> R.string.contentpayment_bundle_selectedCta
                else -> R.string.contentpayment_bundle_selectCta
            }
        )
        selectText.setTextColor(
            getColor(
                when (state) {
                    SelectState.DISABLED -> R.color.text40
                    else -> R.color.blue100
                }
            )
        )
    }
}
