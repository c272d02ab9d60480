/*
 * Hosts a full-screen, single-field editor for the user's school name, opened for a result by
 * another activity through start. The activity observes the view model's one-shot events and turns
 * them into dialogs, enables or disables the save menu item, and closes the screen. The layout is
 * bound to the view model. Tapping save calls executeSave. On success the activity returns
 * RESULT_OK and finishes. Entry and exit use paired slide animations, set in start and in
 * onBackPressed.
 */
package co.drasalix.gallara.feature.schoolinput

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import co.drasalix.gallara.R
import app.base.BaseActivity
import co.drasalix.gallara.databinding.ActivityFullscreenInputBinding
import co.drasalix.gallara.application.App
import co.drasalix.gallara.util.DialogManager
import app.ui3.WindowUtils

class SchoolInputActivity : BaseActivity() {

    private lateinit var binding: ActivityFullscreenInputBinding
    private var mMenuItemSave: MenuItem? = null
    private lateinit var viewModel: SchoolInputViewModel
    private var dialogManager = DialogManager(supportFragmentManager)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(this, R.layout.activity_fullscreen_input)
        viewModel = ViewModelProviders.of(this).get(SchoolInputViewModel::class.java)

        // Register Single Events
        viewModel.showWaitingDialogEvent.observe(this, Observer { dialogManager!!.showTransparentPleaseWaitDialog() })
        viewModel.errorMsgEvent.observe(this, Observer { message -> DialogManager.showErrorDialog(this, message) })
        viewModel.closeWaitingDialogEvent.observe(this, Observer { dialogManager!!.cancelPleaseWaitDialog() })
        viewModel.noInternetEvent.observe(this, Observer { DialogManager.showNoInternetDialog(this, null) })
        viewModel.updateSuccessEvent.observe(this, Observer { backToProfile() })
        // Null values are skipped, and the safe call ignores any event that arrives before
        // onCreateOptionsMenu has created the item.
        viewModel.isSavableEvent.observe(this, Observer { it?.let { enabled -> mMenuItemSave?.isEnabled = enabled; } })

        // Exposes the view model to the layout's binding expressions.
        binding.viewModel = viewModel;

        // Setup Top Bar
        setSupportActionBar(binding.toolbar)
        val actionBar = supportActionBar
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true)
            actionBar.title = resources.getString(R.string.profile_school_subtitle)
        }
    }

    override fun onResume() {
        super.onResume()

        val editText = binding.editText
        editText.requestFocus()
        // Runs on every resume, so the field is focused and the keyboard shown again when the user
        // returns to this screen.
        WindowUtils.openKeyboard(App.appCxt(), editText)
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Must follow super so the slide-out animation replaces the default close transition.
        overridePendingTransition(R.anim.trans_right_in, R.anim.trans_right_out)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_edit_name, menu)
        mMenuItemSave = menu.findItem(R.id.action_save)
        // Save starts disabled. The text watcher's isSavableEvent enables it once the field holds
        // text.
        mMenuItemSave!!.isEnabled = false
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar's up arrow is routed through onBackPressed so it gets the same exit
        // animation and no result is set.
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        } else if (item.itemId == R.id.action_save) {
            viewModel.executeSave()
            return true
        }

        return super.onOptionsItemSelected(item)
    }

    private fun backToProfile() {
        // The caller sees RESULT_OK only after a successful save. Leaving by back keeps Android's
        // default RESULT_CANCELED.
        setResult(Activity.RESULT_OK)
        finish()
    }

    companion object {
        /**
         * Request code that callers can pass to start.
         */
        const val REQUEST_INPUT_SCHOOL = 1

        @JvmStatic
        fun start(activity: Activity, requestCode: Int) {
            val intent = Intent(activity, SchoolInputActivity::class.java)
            // The request code is also copied into the intent under the key DATA_INT.
            intent.putExtra("DATA_INT", requestCode)
            activity.startActivityForResult(intent, requestCode)
            activity.overridePendingTransition(R.anim.trans_left_in, R.anim.trans_left_out)
        }
    }

}
