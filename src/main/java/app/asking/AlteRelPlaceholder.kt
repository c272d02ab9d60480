/*
 * Subclass of AlteRel that takes a user id and name, either copied from another AlteRel or passed
 * directly, and supplies overridable select and button labels.
 */
package app.asking

import app.resources.StringResourceIds
import app.ui3.getString
import co.gallara.datamodel.model.account.AlteRel

open class AlteRelPlaceholder : AlteRel {
    constructor(tutor: AlteRel) {
        userId = tutor.userId
        name = tutor.name
    }

    constructor(userId: Int, name: String) {
        this.userId = userId
        this.name = name
    }

    open fun getSelectString(): String =
            getString(StringResourceIds.new_question_tutor_placeholder)

    open fun getButtonString(): String = ""
}
