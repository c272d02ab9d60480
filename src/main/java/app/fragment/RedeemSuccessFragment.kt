/*
 * Shows a success screen whose single button restarts the app at MainActivity. Clicking it calls
 * openMainActivity, which launches MainActivity as the root of a fresh task.
 */
package app.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import app.resources.LayoutIds
import app.resources.ViewIds
import co.drasalix.gallara.activity.MainActivity

class RedeemSuccessFragment : BaseFragment() {

    companion object {
        fun newInstance(): RedeemSuccessFragment {
            return RedeemSuccessFragment()
        }
    }
    
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(LayoutIds.fragment_redeem_success, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<Button>(ViewIds.button).setOnClickListener {
            openMainActivity(it)
        }
    }

    private fun openMainActivity(view: View) {
        val intent = Intent(activity, MainActivity::class.java)
        // CLEAR_TASK only takes effect together with NEW_TASK. Together they finish the current
        // task's activities, so Back cannot return to this screen.
        intent.flags = (
            Intent.FLAG_ACTIVITY_CLEAR_TASK or
            Intent.FLAG_ACTIVITY_NEW_TASK
        )
        startActivity(intent)
    }
}
