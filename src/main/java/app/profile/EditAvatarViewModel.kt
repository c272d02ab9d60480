/*
 * Holds the current avatar choice: the Uri, published through avatarSelectedEvent, and whether it
 * is a default avatar. setSelectedDefaultAvatar always sets both together.
 */
package app.profile

import android.app.Application
import android.net.Uri
import androidx.lifecycle.AndroidViewModel
import app.architecture.SingleLiveEvent

class EditAvatarViewModel(application: Application) : AndroidViewModel(application) {

    val avatarSelectedEvent = SingleLiveEvent<Uri>()

    var isDefaultAvatarSelected = false
        private set

    fun setSelectedDefaultAvatar(imageUri: Uri, defaultAvatarSelected: Boolean) {
        avatarSelectedEvent.value = imageUri
        this.isDefaultAvatarSelected = defaultAvatarSelected
    }
}
