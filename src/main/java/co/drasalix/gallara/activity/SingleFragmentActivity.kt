/*
 * Hosts a single fragment chosen from the launching Intent's action string, with a toolbar set up
 * from boolean and string extras. onCreate finishes when there is no action or when createFragment
 * returns null. That happens for an unknown action, a purchase screen hidden by preferences, a
 * course list missing its group type, or the favourite-tutors action, which starts another
 * activity instead. Extras such as DATA_INT and the course group keys feed the fragment factories.
 * Activity results go to every attached fragment, and back presses apply a slide-right exit for a
 * fixed set of actions.
 */
package co.drasalix.gallara.activity

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import app.fennelix.QuestionListType
import app.base.AboutFragment
import app.base.BaseActivity
import bravadex.BlacklistFragment
import co.drasalix.gallara.feature.favoritelistsetting.TutorListActivity
import co.drasalix.gallara.feature.mylearning.ContinueWatchFragment
import co.drasalix.gallara.fragment.TrophyFragment
import app.config2.AppPrefs
import course.list.CourseListFragment
import app.ui.finishedquestions.FinishedQuestionsFragment
import app.fragment.SingleQuestionFragment
import app.inbox.InboxMessageFragment
import app.liveclass.ui.UpcomingLessonsFragment
import mylive.MyLivePagerFragment
import app.notification.NotificationSettingsFragment
import onboarding.intro.TermsPrivacyFragment as TermsAndPrivacyFragment
import app.plan.ui.StorePageFragment
import app.profile.FullTutorProfileFragment
import app.profile.TutorProfileSheet
import app.quiz.simpleui.QuizSimpleMainFragment
import app.resources.AnimRes
import app.resources.DrawableIds
import app.resources.LayoutIds
import app.resources.ViewIds
import app.settings.SettingsFragment
import dallarix.DallaRixFormFragment

class SingleFragmentActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // With no action there is no screen to pick, so the activity closes before it inflates any
        // layout.
        if (intent?.action == null) {
            finish()
            return
        }

        setContentView(LayoutIds.activity_single_fragment)

        // Missing flags default to false, so the toolbar is shown with a title unless the caller
        // asks otherwise.
        val useCustomActionBar: Boolean = intent.getBooleanExtra("BOOLEAN_USE_CUSTOM_ACTION_BAR", false)
        val isHideText: Boolean = intent.getBooleanExtra("BOOLEAN_IS_HIDE_TEXT", false)
        val actionBarText: String? = intent.getStringExtra("STRING_ACTION_BAR_TEXT")
        setupToolbar(useCustomActionBar, isHideText, actionBarText)

        // The return inside run leaves onCreate; the layout and toolbar are already set, but no
        // fragment is added.
        val fragment = createFragment(intent.action) ?: run {
            finish()
            return
        }
        // A recreated activity keeps the fragment restored by the fragment manager.
        if (savedInstanceState == null) {
            // Not added to the back stack, so pressing back closes the activity rather than
            // emptying contentFrame.
            supportFragmentManager.beginTransaction()
                .replace(ViewIds.contentFrame, fragment)
                .commit()
        }
    }

    private fun setupToolbar(useCustomActionBar: Boolean, isHideText: Boolean, actionBarText: String?) {
        // A custom action bar hides the shared toolbar and skips every support action bar setting
        // below.
        if (useCustomActionBar) {
            findViewById<Toolbar>(ViewIds.toolbar).visibility = View.GONE
            return
        }

        setSupportActionBar(findViewById(ViewIds.toolbar))
        supportActionBar?.apply {
            // isHideText takes priority over actionBarText, and an absent STRING_ACTION_BAR_TEXT
            // also gives a null title.
            title = if (isHideText) null else actionBarText
            setDisplayShowHomeEnabled(true)
            setDisplayHomeAsUpEnabled(true)
            setHomeAsUpIndicator(DrawableIds.ic_arrow_back_black_24dp)
        }
    }

    private fun createFragment(action: String?): Fragment? {
        return when (action) {
            "ACTION_VIEW_QUIZ" -> QuizSimpleMainFragment.newInstance()
            "ACTION_VIEW_TUTOR_APPLY_FORM" -> DallaRixFormFragment()
            "ACTION_TERMS_AND_PRIVACY" -> TermsAndPrivacyFragment.newInstance()
            "ACTION_VIEW_SINGLE_QUESTION" -> SingleQuestionFragment.newInstance(dataInt)
            "ACTION_VIEW_FINISHED_QUESTION_LIST" -> FinishedQuestionsFragment.newInstance(QuestionListType.Finished)
            "ACTION_VIEW_MY_LIVE_CLASS" -> MyLivePagerFragment.newInstance("TYPE_CLASS")
            "ACTION_VIEW_MY_SCHEDULE_LIVE_LESSON" -> MyLivePagerFragment.newInstance("TYPE_SCHEDULE")
            "ACTION_VIEW_LIVE_UPCOMING" -> UpcomingLessonsFragment()
            "ACTION_VIEW_SETTINGS" -> SettingsFragment.newInstance()
            "ACTION_VIEW_PURCHASE" -> {
                // When hidePayment is true this returns null and the activity finishes; the
                // optional "path" extra is passed on and may be null.
                if (!AppPrefs.UiHidePrefs.hidePayment) StorePageFragment.newInstance(false, intent.extras?.getString("path")) else null
            }
            "ACTION_VIEW_ABOUT" -> AboutFragment.newInstance()
            "ACTION_VIEW_STATIC_TUTOR_PROFILE" -> TutorProfileSheet.newInstance(dataInt)
            "ACTION_VIEW_TUTOR_PROFILE" -> FullTutorProfileFragment.newInstance(dataInt, intent.getStringExtra("STRING_QUESTION_TYPE"))
            "ACTION_VIEW_BLOCK_TUTORS" -> BlacklistFragment.newInstance()
            "ACTION_VIEW_FAVOURITE_TUTORS" -> {
                // The favourite tutors are their own screen (the one Settings opens); this one
                // then finishes with no fragment.
                TutorListActivity.start(this)
                null
            }
            "ACTION_VIEW_COURSE_LIST" -> {
                // A missing title becomes "", a missing group type returns null so the activity
                // finishes, and a missing id becomes -1.
                val groupTitle = intent?.getStringExtra("COURSE_GROUP_TITLE") ?: ""
                val groupType = intent?.getStringExtra("COURSE_GROUP_TYPE") ?: return null
                val groupId = intent?.getIntExtra("COURSE_GROUP_ID", -1)
                CourseListFragment.newInstance(groupTitle, groupType, groupId)
            }
            "ACTION_VIEW_NOTIFICATIONS" -> NotificationSettingsFragment.newInstance()
            "ACTION_VIEW_INBOX_MESSAGE" -> InboxMessageFragment.newInstance()
            "ACTION_VIEW_CONTINUE_WATCH" -> ContinueWatchFragment.newInstance()
            "ACTION_VIEW_TROPHY" -> TrophyFragment.newInstance()
            else -> null
        }
    }

    /**
     * Read from the intent on each access; it is -1 when DATA_INT is absent, and that value
     * reaches the profile and question factories unchanged.
     */
    private val dataInt: Int get() = intent.getIntExtra("DATA_INT", -1)

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every fragment in the manager gets the result, not only the one that made the request,
        // so each must match requestCode itself.
        supportFragmentManager.fragments.forEach {
            it.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Three ids count as navigation home: the app's home and up ids plus android.R.id.home.
        // Each one goes back and reports the item as handled.
        if (item.itemId == ViewIds.home || item.itemId == ViewIds.up || item.itemId == android.R.id.home) {
            onBackPressed()
        } else {
            return super.onOptionsItemSelected(item)
        }
        return true
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Runs after super so the override applies to the transition of the finishing activity.
        applyExitTransition()
    }

    private fun applyExitTransition() {
        // Only these eight actions get a fade-in with a slide-right exit; every other action keeps
        // the default transition.
        when (intent.action) {
            "ACTION_VIEW_ABOUT",
            "ACTION_VIEW_SINGLE_QUESTION",
            "ACTION_VIEW_SETTINGS",
            "ACTION_VIEW_STATIC_TUTOR_PROFILE",
            "ACTION_VIEW_BLOCK_TUTORS",
            "ACTION_VIEW_NOTIFICATIONS",
            "ACTION_VIEW_INBOX_MESSAGE",
            "ACTION_VIEW_TUTOR_PROFILE" -> overridePendingTransition(AnimRes.trans_fade_in_30, AnimRes.trans_right_out)
        }
    }
}
