package app.ui3

import android.view.View
import android.widget.ImageView
import androidx.annotation.ColorRes
import androidx.annotation.IdRes

// Other call forms of app.ui3 helpers, as some screens write them (kept in this file so their JVM
// names do not clash with the originals).

fun String.getFormatDate(): String = getFormatDate(this)

fun Long.getTimerString(): String = getTimerString(this)

fun String.getHighlightedString(target: String, @ColorRes colorRes: Int, bold: Boolean = true) =
    getHighlightedString(this, target, colorRes, bold)

fun ImageView.updateProfilePic() = updateProfilePic(this)

fun getValidTop(view: View, @IdRes id: Int): Int = view.getValidTop(id)

fun progressbarAnimatorListener(progressBar: co.drasalix.gallara.view.CircleProgressBar, view: ImageView, progressValue: Float) =
    progressBar.progressbarAnimatorListener(view, progressValue)
