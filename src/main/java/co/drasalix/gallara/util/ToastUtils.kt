package co.drasalix.gallara.util

import android.content.Context
import android.widget.Toast

/** The old screens' name for app.ui3's toast helper. */
object ToastUtils {
    @JvmStatic
    @JvmOverloads
    fun makeToast(context: Context, text: CharSequence, duration: Int = Toast.LENGTH_SHORT): Toast =
        app.ui3.makeToast(context, text, duration)
}
