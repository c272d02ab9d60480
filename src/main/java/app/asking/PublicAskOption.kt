/*
 * Public ask option built with id 0 and an empty name; both of its labels come from string
 * resources.
 */
package app.asking

import app.resources.R
import app.ui3.getString

class PublicAskOption : AlteRelPlaceholder(0, "") {
    override fun getButtonString(): String =
            getString(R.string.btn_ask)

    override fun getSelectString(): String =
            getString(R.string.send_question_public_desc)
}
