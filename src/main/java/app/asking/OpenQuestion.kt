/*
 * Open-ended question type whose button shows the ask label.
 */
package app.asking

import app.resources.StringResourceIds
import app.ui3.getString

open class OpenQuestion: AlteRelPlaceholder(-1, ""){

    override fun getButtonString() = getString(StringResourceIds.btn_ask)
}
