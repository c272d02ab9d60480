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

/** The text of this string resource id. */
fun @receiver:androidx.annotation.StringRes Int.getString(): String = app.ui3.getString(this)

/** The text of this string resource id, formatted with [param]. */
fun @receiver:androidx.annotation.StringRes Int.getString(vararg param: Any): String = app.ui3.getString(this, *param)

fun String.getFormatYearDate(): String = app.ui3.getFormatYearDate(this)

/** The same dialogs as showErrorDialog/showNoInternetDialog(activity, ...), called on the activity. */
fun androidx.fragment.app.FragmentActivity.showErrorDialog(message: String?, onConfirm: (() -> Unit)? = null) =
    app.ui3.showErrorDialog(this, message, onConfirm)

fun androidx.fragment.app.FragmentActivity.showNoInternetDialog(onConfirm: (() -> Unit)? = null, onDismiss: (() -> Unit)? = null) =
    app.ui3.showNoInternetDialog(this, onConfirm, onDismiss)
