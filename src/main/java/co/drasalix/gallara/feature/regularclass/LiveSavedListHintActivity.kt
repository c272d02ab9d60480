package co.drasalix.gallara.feature.regularclass

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import co.drasalix.gallara.R
import co.drasalix.gallara.view.BaseHintActivity as HintActivity

class LiveSavedListHintActivity : HintActivity() {

    override fun getContentView(): Int {
        return R.layout.activity_live_saved_list_hint
    }

    /**
     * Resolved by findViewById on every access, so these must be read only after the layout from
     * getContentView is in place.
     */
    override fun getBackground(): View =
        findViewById<ConstraintLayout>(R.id.background)
    override fun getDescription(): TextView =
        findViewById(R.id.description)
    override fun getHintCircle(): ImageView =
        findViewById(R.id.hintCircle)
}
