/*
 * Supplies BaseHintActivity with its layout and the circle, description and background views it
 * drives. On every start, it also loads the user's saved avatar URL into a circular image.
 */
package co.drasalix.gallara.feature.profile

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import co.drasalix.gallara.R
import app.config2.AppPrefs
import app.ui3.setCircledImageUrl
import co.drasalix.gallara.view.BaseHintActivity

class HomeGetFreeTokenHintActivity: BaseHintActivity() {

    override fun getContentView(): Int {
        return R.layout.activity_home_get_free_token_hint
    }

    override fun getHintCircle(): ImageView {
        return findViewById(R.id.hintCircle)
    }

    override fun getDescription(): TextView {
        return findViewById(R.id.description)
    }

    override fun getBackground(): View {
        return findViewById<ConstraintLayout>(R.id.background)
    }

    /**
     * Reloaded on each start, so the avatar follows any change to the saved URL.
     */
    override fun onStart() {
        super.onStart()
        findViewById<ImageView>(R.id.avatar).setCircledImageUrl(AppPrefs.UserPrefs.avatarUrl)
    }

}
