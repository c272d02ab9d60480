/*
 * Loads the stored user's profile picture URL as a circled image into whichever ImageView is
 * passed in.
 */
package co.drasalix.gallara.feature.chatroom

import android.widget.ImageView
import co.gallara.datamodel.model.account.User
import app.ui3.setCircledImageUrl

internal class ProfilePictureLoader(private val user: User) : (ImageView) -> Unit {
    override fun invoke(imgTutorProfile: ImageView) {
        imgTutorProfile.setCircledImageUrl(user.profilePicUrl)
    }
}
