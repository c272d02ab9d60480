/*
 * Shows a dialog for a Leanplum action context using a DialogBuildable.
 */
package com.leanplum.customtemplates

import com.leanplum.ActionContext

interface DialogCreator {
    fun showDialog(ac: ActionContext, db: DialogBuildable)
}
