/*
 * Hosts the region picker: the static starter picks a mode from the request code, stores its value
 * in the intent and launches for a result. onCreate adds a SelectRegionFragment in that mode, and
 * back press finishes with a slide-down exit only in phone mode.
 */
package co.drasalix.gallara.feature.onboarding.regionSelection

import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import app.base.BaseActivity
import app.resources.AnimRes
import app.resources.LayoutIds
import app.resources.ViewIds
import app.ui.region.AuthMethod

class SelectRegionActivity : BaseActivity() {

    companion object {
        fun startActivityForResult(activity: FragmentActivity, requestCode: Int) {
            val starter = Intent(activity, SelectRegionActivity::class.java)
            // Request code 8 opens the picker in phone mode
            val mode = if (requestCode == 8) AuthMethod.PHONE else AuthMethod.LOGIN
            starter.putExtra(SelectRegionFragment.SELECT_MODE, mode.value)
            activity.startActivityForResult(starter, requestCode)
        }
    }

    /**
     * Read lazily, so the intent is touched only on first use; a missing extra falls back to phone
     * mode.
     */
    private val modeLazy: Lazy<Int> = lazy { intent.getIntExtra(SelectRegionFragment.SELECT_MODE, AuthMethod.PHONE.value) }
    private val selectMode: Int by modeLazy

    override fun onBackPressed() {
        finish()
        if (selectMode == AuthMethod.PHONE.value) {
            // Pop down
            overridePendingTransition(AnimRes.null_animation, AnimRes.slide_down_fade_out)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutIds.activity_select_region)

        // After recreation the fragment manager restores the existing fragment, so adding another
        // would stack a duplicate.
        if (savedInstanceState != null) return
        val fragment = SelectRegionFragment.newInstance(selectMode)
        supportFragmentManager.beginTransaction()
            .add(ViewIds.container, fragment)
            .commitAllowingStateLoss()
    }
}
