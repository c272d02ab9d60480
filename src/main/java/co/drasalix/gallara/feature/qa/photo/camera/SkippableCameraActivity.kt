/*
 * Camera screen with a visible skip button. Tapping the button finishes the screen with RESULT_OK
 * and KEY_OPEN_DESCRIPTION set to true. startActivity opens the screen for a result with request
 * code 2 and KEY_FRONT_CAMERA set to false.
 */
package co.drasalix.gallara.feature.qa.photo.camera

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.resources.ViewIds

class SkippableCameraActivity : CameraActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        findViewById<TextView>(ViewIds.skip).apply skipView@{
            this.setOnClickListener { v ->
                dispatchViewClick(v)
            }
            visibility = View.VISIBLE
            // Only the top margin is replaced, using computeTopInset; the other margins keep their
            // layout values.
            layoutParams = (this.layoutParams as ViewGroup.MarginLayoutParams).apply {
                topMargin = computeTopInset(this@skipView)
            }
        }
    }

    private fun dispatchViewClick(view: View) {
        when (view.id) {
            ViewIds.skip -> {
                // The caller receives this in onActivityResult under request code 2.
                setResult(Activity.RESULT_OK, Intent().putExtra("KEY_OPEN_DESCRIPTION", true))
                finish()
            }
        }
    }

    companion object {
        fun startActivity(activity: AppCompatActivity) {
            val intent = Intent(activity, SkippableCameraActivity::class.java).apply {
                this.putExtra("KEY_FRONT_CAMERA", false)
            }
            activity.startActivityForResult(intent, 2)
        }
    }

}
