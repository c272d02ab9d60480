/*
 * Holds one pending ImageDialogBuilder: showDialogLater stores it, replacing any earlier one, and
 * showDialog builds it into the given activity's fragment manager, then clears it.
 */
package com.leanplum.customtemplates

import app.base.BaseActivity
import co.drasalix.gallara.fragment.dialog.universal.ImageDialogBuilder

object LeanplumMessageHelper {

    private var dialogBuilder: ImageDialogBuilder? = null

    /**
     * 預先指定好要顯示的dialog, 之後由 [showDialog] 顯示
     */
    @JvmStatic
    fun showDialogLater(builder: ImageDialogBuilder) {
        this.dialogBuilder = builder
    }

    /**
     * 顯示dialog
     */
    @JvmStatic
    fun showDialog(activity: BaseActivity) {
        dialogBuilder?.let {
            // A finishing activity leaves the builder pending for a later call.
            if (activity.isFinishing) {
                return
            }

            it.build(activity.supportFragmentManager, null)
            dialogBuilder = null
        }
    }

    /**
     * 是否有等待被顯示的dialog
     */
    @JvmStatic
    fun hasPendingDialog() = dialogBuilder != null
}
