/*
 * Receives item taps and long presses with an item type and position, plus photo edit requests.
 */
package chatroom

import android.view.View

interface ChatItemClickListener {

    fun onItemClick(itemType: Int, view: View, position: Int)

    fun onItemLongClick(itemType: Int, view: View, position: Int)

    fun onPhotoEditClick(photo: String?)
}
