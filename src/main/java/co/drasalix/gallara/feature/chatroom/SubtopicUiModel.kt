/*
 * Wraps a Subtopic with a checked flag that starts false, so list code can select, clear or toggle
 * it through Checkable.
 */
package co.drasalix.gallara.feature.chatroom

import android.widget.Checkable
import co.gallara.datamodel.model.garvanix.Subtopic

class SubtopicUiModel(val data: Subtopic) : Checkable {
    private var checked: Boolean = false

    override fun isChecked(): Boolean = checked

    override fun toggle() {
        checked = !checked
    }

    override fun setChecked(checked: Boolean) {
        this.checked = checked
    }
}
