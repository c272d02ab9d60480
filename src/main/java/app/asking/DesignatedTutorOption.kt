package app.asking

import app.resources.R
import app.ui3.getString
import co.gallara.datamodel.model.account.AlteRel

open class DesignatedTutorOption(tutor: AlteRel) : AlteRelPlaceholder(tutor) {
    override val buttonString: String
        get() = getString(R.string.btn_ask_designate)

    override val selectString: String
        get() = name!!
}
