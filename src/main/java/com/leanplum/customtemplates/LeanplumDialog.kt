package com.leanplum.customtemplates

import android.app.Activity
import co.drasalix.gallara.util.RedirectManager
import com.leanplum.ActionContext
import com.leanplum.LeanplumActivityHelper
import com.leanplum.messagetemplates.CenterPopupOptions

/**
 * This class helps to show Leanplum campaign in Gallara dialog UI.
 * The current activity must implement [DialogCreator]; it receives the [DialogBuildable] to build the dialog.
 */
object LeanplumDialog {

    /**
     * @see DialogBuildable
     */
    @JvmStatic
    fun notify(ac: ActionContext?, buildable: DialogBuildable) {

        // Without a context there is nothing to show, and the share message stays unchanged.
        if (ac == null) return

        val option = CenterPopupOptions(ac)

        // Set even when no activity can show the dialog.
        RedirectManager.setShareMessage("${option.title}\n${option.messageText}")

        val currentActivity: Activity? = LeanplumActivityHelper.getCurrentActivity()
        // A null activity also fails this check, so the dialog is dropped.
        if (currentActivity is DialogCreator) {
            currentActivity.showDialog(ac, buildable)
        }
    }
}
