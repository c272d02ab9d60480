package ui.clipboard

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.widget.Toast
import androidx.core.content.ContextCompat

/**
 * Copies a text to clipboard and notifies user with a toast message.
 *
 * @param label The label of the text which will be displayed on the clipboard.
 * @param text The text string to be copied to clipboard.
 * @param toastMessage The message displayed to the user after a copy.
 */
fun Context.copyTextToClipboard(label: String, text: String, toastMessage: String? = null) {
    // If the clipboard service is unavailable, nothing is copied and no toast is shown.
    ContextCompat.getSystemService(this, ClipboardManager::class.java)
            ?.let {
                it.setPrimaryClip(ClipData.newPlainText(label, text))

                // A null message copies the text without showing a toast.
                if (toastMessage != null) {
                    toast(toastMessage)
                }
            }
}

fun Context.toast(text: String, duration: Int = Toast.LENGTH_SHORT) {
    Toast.makeText(this, text, duration).show()
}
