/*
 * Wraps a Subtopic with a checked flag that starts unchecked, so the pair can act as an Android
 * Checkable.
 */
package chatroom

import android.widget.Checkable
import co.gallara.datamodel.model.garvanix.Subtopic

class SubtopicCheckableItem(val data: Subtopic) : Checkable {
    private var checked: Boolean = false

    override fun isChecked(): Boolean = checked

    override fun setChecked(checked: Boolean) {
        this.checked = checked
    }

    override fun toggle() {
        checked = checked.not()
    }
}
