package app.asking

import app.resources.R
import app.ui3.getString

/**
 * Stands for asking without a designated tutor. Its texts come from string resources, not a
 * tutor's name.
 */
class PublicAskOption : AlteRelPlaceholder(0, "") {
    override val buttonString: String
        get() = getString(R.string.btn_ask)

    override val selectString: String
        get() = getString(R.string.send_question_public_desc)
}
