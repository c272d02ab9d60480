package app.ui3

import android.view.HapticFeedbackConstants
import android.view.View
import androidx.annotation.ColorRes

/** The colour of this colour resource id. */
fun @receiver:ColorRes Int.getColor(): Int = getColor(this)

/** The colour of this colour resource id, in property form. */
@get:JvmName("colorOf") val @receiver:ColorRes Int.color: Int get() = getColor(this)

/** A short haptic buzz on this view. */
fun View.vibrate() {
    performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)
}

/** The text of this string resource id, in property form. */
val @receiver:androidx.annotation.StringRes Int.string: String get() = getString(this)

/** The grade level chosen in the content filter. */
val contentGradeLevelFilterId: Int get() = app.config2.AppPrefs.contentGradeLevelFilterId
