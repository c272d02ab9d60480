package common

import android.animation.LayoutTransition
import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import co.drasalix.gallara.activity.SingleFragmentActivity

// Helpers the chat room imports from this package (none of them exists under another name).

/** Puts the text on the clipboard. */
fun Context.copyText(text: String) {
    val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    clipboard.setPrimaryClip(ClipData.newPlainText(text, text))
}

/** True when the device has a connected network: the app's one check, NavigationUtils.isOnline. */
fun Context.isOnline(): Boolean = app.ui3.NavigationUtils.isOnline()

/** Opens the user's mail app to write to support. */
fun openSupportEmail(activity: Activity) {
    val intent = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"))
    if (intent.resolveActivity(activity.packageManager) != null) {
        activity.startActivity(intent)
    }
}

/** Opens the profile of the user (a tutor) in the single-fragment screen. */
fun goToProfile(activity: Activity, userId: Int, questionType: String?) {
    activity.startActivity(Intent(activity, SingleFragmentActivity::class.java).apply {
        action = "ACTION_VIEW_TUTOR_PROFILE"
        putExtra("DATA_INT", userId)
        putExtra("STRING_QUESTION_TYPE", questionType)
    })
}

/** Animates views appearing in and leaving a layout. */
val slideInLayoutTransition: LayoutTransition
    get() = LayoutTransition()
