package co.drasalix.gallara.util

import android.view.View
import app.ui3.fadeIn

/** The old screens' name for the view animations of app.ui3. */
object Animations {
    @JvmStatic
    fun fadeIn(view: View, duration: Long) = view.fadeIn(duration)
}
