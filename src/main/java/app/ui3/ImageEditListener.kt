/*
 * Callback interface that receives the Uri of an edited image.
 */
package app.ui3

import android.net.Uri

interface ImageEditListener {
    fun onEditedImageReturn(uri: Uri)
}
