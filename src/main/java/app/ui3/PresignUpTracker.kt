/*
 * Shows a long toast with the presignup_succefully string from the app context.
 */
package app.ui3

import android.widget.Toast
import app.resources.StringResourceIds

fun trackPresignUp() {
    makeToast(
        appCxt(),
        getString(StringResourceIds.presignup_succefully),
        Toast.LENGTH_LONG
    ).show()
}
