/*
 * Supplies an ImageDialogBuilder for a Leanplum action context, passed into
 * DialogCreator.showDialog.
 */
package com.leanplum.customtemplates

import co.drasalix.gallara.fragment.dialog.universal.ImageDialogBuilder
import com.leanplum.ActionContext

interface DialogBuildable {
    fun getDialogBuilder(ac: ActionContext): ImageDialogBuilder
}
