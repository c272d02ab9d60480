/*
 * Manages the app's dynamic launcher shortcuts through ShortcutManagerCompat: two fixed asking
 * shortcuts for students and one long-lived conversation shortcut for a person. Every shortcut
 * opens PreActivateActivity with ACTION_VIEW and FLAG_ACTIVITY_CLEAR_TOP; only the fixed ones add
 * a redirect_target extra. Both add paths remove all dynamic shortcuts first, so what they add
 * replaces whatever was there.
 */
package app.ui3

import android.content.Intent
import android.os.Build
import androidx.annotation.RequiresApi
import androidx.core.app.Person
import androidx.core.content.pm.ShortcutInfoCompat
import androidx.core.content.pm.ShortcutManagerCompat
import androidx.core.graphics.drawable.IconCompat
import co.drasalix.gallara.activity.PreActivateActivity
import co.gallara.datamodel.enumeration.Role
import co.gallara.datamodel.model.basic.BranchTarget
import app.config2.AppPrefs
import app.resources.DrawableIds
import app.resources.StringResourceIds

/**
 * Ids are the shortcut keys; each redirectTarget value is passed on as the redirect_target extra.
 */
private val shortcutTargets = listOf(
    Shortcut(
        id = "asking",
        labelRes = StringResourceIds.android_home_shortcut1,
        iconRes = DrawableIds.ic_snaptoask,
        redirectTarget = BranchTarget.TargetPage.QA.value
    ),
    Shortcut(
        id = "asking_description",
        labelRes = StringResourceIds.android_home_shortcut2,
        iconRes = DrawableIds.ic_texttoask,
        redirectTarget = BranchTarget.TargetPage.QA_DESCRIPTION.value
    )
)

private fun buildShortcut(shortcut: Shortcut): ShortcutInfoCompat {
    val intent = Intent(Intent.ACTION_VIEW, null, appCxt(), PreActivateActivity::class.java).apply {
        flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        putExtra("redirect_target", shortcut.redirectTarget)
    }
    return ShortcutInfoCompat.Builder(appCxt(), shortcut.id)
        .setShortLabel(getString(shortcut.labelRes))
        .setLongLabel(getString(shortcut.labelRes))
        .setIcon(IconCompat.createWithResource(appCxt(), shortcut.iconRes))
        .setIntent(intent)
        .build()
}

@RequiresApi(Build.VERSION_CODES.N_MR1)
fun addConversationShortcutInfo(person: Person, conversationShortcutId: String) {
    val context = appCxt()
    val intent = Intent(Intent.ACTION_VIEW, null, context, PreActivateActivity::class.java).apply {
        flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
    }
    // Clearing first means only the newest conversation shortcut survives; a student then gets the
    // asking pair added back after it.
    ShortcutManagerCompat.removeAllDynamicShortcuts(context)
    // A person without a name gets an empty short label.
    val shortcutInfo = ShortcutInfoCompat.Builder(context, conversationShortcutId)
        .setShortLabel(person.name ?: "")
        .setIcon(person.icon)
        .setLongLived(true)
        .setCategories(setOf("android.shortcut.conversation"))
        .setIntent(intent)
        .setPerson(person)
        .build()
    ShortcutManagerCompat.addDynamicShortcuts(context, listOf(shortcutInfo))

    if (AppPrefs.role == Role.STUDENT) {
        ShortcutManagerCompat.addDynamicShortcuts(
            appCxt(),
            shortcutTargets.map(::buildShortcut)
        )
    }
}

fun addShortcuts() {
    removeShortcuts()
    if (AppPrefs.role == Role.STUDENT) {
        ShortcutManagerCompat.addDynamicShortcuts(
            appCxt(),
            shortcutTargets.map(::buildShortcut)
        )
    }
}

/**
 * For chat 42 this returns conversation_shortcut_42, the id to pass to removeConversationShortcut.
 */
fun getConversationShortcutId(chatId: Int): String {
    return "conversation_shortcut_$chatId"
}

fun removeConversationShortcut(conversationShortcutId: String) {
    ShortcutManagerCompat.removeDynamicShortcuts(appCxt(), listOf(conversationShortcutId))
}

fun removeShortcuts() {
    ShortcutManagerCompat.removeAllDynamicShortcuts(appCxt())
}
