/*
 * Tutor-specific ask option: its button shows the designate label and its selection text is the
 * tutor's name, which must be non-null.
 */
package app.asking

import app.resources.R
import app.ui3.getString
import co.gallara.datamodel.model.account.AlteRel

open class DesignatedTutorOption(tutor: AlteRel) : AlteRelPlaceholder(tutor) {
    override fun getButtonString(): String =
            getString(R.string.btn_ask_designate)

    override fun getSelectString(): String =
            name!!
}
