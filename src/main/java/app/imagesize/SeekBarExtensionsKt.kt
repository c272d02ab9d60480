/*
 * Extension setters that attach a progress listener and a text view to a CustomSeekBar.
 */
package app.imagesize

import android.widget.TextView
import co.drasalix.gallara.feature.qa.photo.editing.CustomSeekBar

fun CustomSeekBar.setupListener(listener: ProgressListener) {
  progressListener = listener
}

fun CustomSeekBar.setupText(text: TextView) {
  progressText = text
}
