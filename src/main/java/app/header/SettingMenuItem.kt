package app.header

import android.graphics.drawable.Drawable
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import app.ui3.appCxt
import co.drasalix.gallara.R

/**
 * A tappable settings row: title, icon and the action it reports. The colour resource is resolved
 * once, when the row is built; it defaults to text100.
 */
class SettingMenuItem(
    val title: String,
    val image: Int,
    val action: SettingAction,
    @ColorRes titleIconColorRes: Int = R.color.text100
) : SettingItem() {

    @ColorInt
    val titleIconColor: Int = ContextCompat.getColor(appCxt(), titleIconColorRes)

    var extra: String? = null
    var textImage: Drawable? = null
    var reminderText: String? = null

    override fun getType(): Type = Type.MENU
}
