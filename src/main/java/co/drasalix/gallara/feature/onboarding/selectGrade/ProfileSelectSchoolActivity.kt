package co.drasalix.gallara.feature.onboarding.selectGrade

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View

import co.drasalix.gallara.R
import co.drasalix.gallara.tracking.LeanplumEvent
import co.drasalix.gallara.tracking.TrackingEvent
import co.drasalix.gallara.application.App
import co.drasalix.gallara.util.DialogManager

/**
 * View implementation of [SelectSchoolContract.View] referring to profile flow
 * This class should only implements methods that are only for profile specifically. Common methods should write into [BaseSelectSchoolActivity]
 */
class ProfileSelectSchoolActivity : BaseSelectSchoolActivity() {

    /**
     * The profile flow shows no dialogs of its own, so it has no dialog manager.
     */
    override var dialogManager: DialogManager? = null
    // 2 = profile page type
    override var pageType: Int = 2
    override var layoutResource = R.layout.activity_select_grade_profile
    private var saveButton: MenuItem? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        App.setupActionBar(this, R.id.toolbar) {
            setDisplayHomeAsUpEnabled(true)
            setHomeAsUpIndicator(R.drawable.ic_arrow_back_black_24dp)
            setTitle(R.string.profile_grade_select_title)
        }
    }

    /**
     * The save action replaces the complete button. If the menu is not inflated yet, saveButton is
     * null and the call is dropped.
     */
    override fun completeButton(show: Boolean) {
        // Button is disabled unless page has something to send to server
        saveButton?.isEnabled = show
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_next, menu)
        // The menu may be null, in which case saveButton stays null and every later enable or
        // disable is a no-op.
        saveButton = menu?.findItem(R.id.action_next)
        // Save button is disabled by default
        saveButton?.isEnabled = false

        return true
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        when(item?.itemId){
            android.R.id.home -> {
                onBackPressed()
                return true
            }
            R.id.action_next -> {
                // Make sure CTA is enabled and page is not loading before moving next
                saveButton?.run {
                    // Both checks are needed because a tap can arrive while a request is running,
                    // even though the item is already enabled.
                    if (isEnabled && !isLoading) {
                        presenter.updateGrade()
                    }
                }
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * The presenter returns true when it stepped back one list. Only on false does the screen
     * close, with a fade and a slide to the right.
     */
    override fun onBackPressed(){
        // Close the activity once the presenter has no list to go back to
        if (!presenter.onBackPressed()) {
            finish()
            overridePendingTransition(R.anim.trans_fade_in_30, R.anim.trans_right_out)
        }
    }

    /**
     * This is left empty because the toolbar menu handles every action on this screen.
     */
    override fun onClick(view: View) {
        // Clicks are handled through the options menu
    }

    companion object {
        @JvmStatic
        fun startActivity(activity: Activity, screen: String) {
            if (!activity.isFinishing) {
                activity.startActivity(Intent(activity, ProfileSelectSchoolActivity::class.java))
                // The transition must follow startActivity to apply to this switch.
                activity.overridePendingTransition(R.anim.trans_left_in, R.anim.trans_fade_out_30)
                LeanplumEvent.trackState(screen)
                TrackingEvent.trackScreen(screen)
            }
        }
    }
}
