/*
 * Turns Picasso load outcomes into events for PhotoViewerFragment: a loaded bitmap is published
 * and then rotation is enabled, while a failure only asks the viewer to close.
 */
package chatroom

import android.app.Application
import android.graphics.Bitmap
import androidx.lifecycle.AndroidViewModel
import app.architecture.SingleLiveEvent

class PhotoViewerViewModel(application: Application) : AndroidViewModel(application) {

    val imageLoadedEvent = SingleLiveEvent<Bitmap>()
    val closePhotoViewerEvent = SingleLiveEvent<Void>()
    val rotateEnabledEvent = SingleLiveEvent<Void>()

    fun setImageFailed() {
        closePhotoViewerEvent.call()
    }

    fun setImageLoaded(bitmap: Bitmap) {
        imageLoadedEvent.value = bitmap
        rotateEnabledEvent.call()
    }
}
