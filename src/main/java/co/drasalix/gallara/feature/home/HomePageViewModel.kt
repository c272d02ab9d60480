/*
 * View model for the home screen: it holds the greeting, profile picture and list of home items,
 * and turns clicks on those items into one-shot events for the UI. HomeDataGenerator gets this
 * model as its DataListener. refreshData asks it to rebuild the list, and results come back
 * through onLoaded, onError or onNoInternet. start sets the greeting and subscribes to the user's
 * personal channel, and stop releases the generator. Broadcast intents passed to
 * handleBroadcastResult fire events or set the delayUpdate flags; only delayUpdateQuiz is read
 * here, to change how onLoaded replaces the list.
 */
package co.drasalix.gallara.feature.home

import android.app.Application
import android.content.Intent
import android.view.View
import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import androidx.lifecycle.AndroidViewModel
import co.drasalix.gallara.R
import co.drasalix.gallara.architecture.SingleLiveEvent
import co.drasalix.gallara.feature.qa.asking.QuestionAskingEvent
import co.drasalix.gallara.testing.LeanplumVariables
import co.drasalix.gallara.application.App
import co.drasalix.gallara.util.Explore
import co.drasalix.gallara.util.PubnubChannels
import co.drasalix.gallara.util.QuotaUtil
import co.gallara.datamodel.coredata.PrefManager
import co.gallara.datamodel.model.academy.Academy
import co.gallara.datamodel.model.account.MitaZa
import co.gallara.datamodel.model.course.Course
import co.gallara.datamodel.model.home.HomeDataAdapter
import co.gallara.datamodel.model.marketing.Banner
import co.gallara.datamodel.model.simpleui.Concept

class HomePageViewModel(app: Application) : AndroidViewModel(app), DataListener {

    /**
     * Built with this model as listener, so the generator's results arrive in onLoaded, onError
     * and onNoInternet.
     */
    private val dataGenerator = HomeDataGenerator(this)

    val profileName = ObservableField<String>()
    /**
     * Read from preferences once, when the model is created; the VIEW_UPDATE_AVATAR broadcast
     * fires updateProfilePic but does not set this field.
     */
    val profilePic = ObservableField<String>(PrefManager.getProfilePicUrl(App.appCxt()))
    val data = ObservableArrayList<HomeDataAdapter<*>>()

    val retryEvent = SingleLiveEvent<Void>()
    val openInbox = SingleLiveEvent<Void>()
    val openNormalAskingFlow = SingleLiveEvent<Void>()
    val openTimeBasedAskingFlow = SingleLiveEvent<Void>()
    val openPurchase = SingleLiveEvent<Void>()
    val openProfile = SingleLiveEvent<Void>()
    val openBannerBrowser = SingleLiveEvent<Banner>()
    val quotaRefreshed = SingleLiveEvent<Void>()
    val receiveTrophy = SingleLiveEvent<Boolean>()
    val updateProfilePic = SingleLiveEvent<Void>()
    val errorEvent = SingleLiveEvent<String>()
    val askQuestionFromNoFavQuota = SingleLiveEvent<Void>()
    val openQuiz = SingleLiveEvent<Concept>()
    val viewAcademyEvent = SingleLiveEvent<Academy>()
    val viewAllAcademyEvent = SingleLiveEvent<Void>()
    val viewTutorProfile = SingleLiveEvent<Int>()
    val viewCourseEvent = SingleLiveEvent<Course>()
    val viewAllCourseEvent = SingleLiveEvent<Void>()
    /**
     * Holds the HOME_SCROLL_TO extra of the broadcast, which may be null.
     */
    val scrollToPosEvent = SingleLiveEvent<String?>()

    /**
     * Set only in onLoaded during a quiz-only update: index of the first quiz item and the count
     * from the first through the last quiz item.
     */
    val partStart = ObservableInt()
    val partSize = ObservableInt()

    /**
     * Public flags; delayUpdateAll and delayUpdatePurchaseView are set from broadcasts but not
     * read in this class.
     */
    var delayUpdateAll: Boolean = false
    var delayUpdatePurchaseView: Boolean = false
    var delayUpdateQuiz: Boolean = false

    /**
     * In explore mode a fixed title replaces the greeting with the stored user name.
     */
    fun start() {
        if (Explore.isExploreModeOn()) {
            profileName.set(App.getString(R.string.explore_home_title))
        } else {
            profileName.set(App.getString(R.string.common_greet, PrefManager.getUsername(App.appCxt())))
        }

        // The channel string is the receiver of with, and it subscribes only when the string is
        // non-empty, so the !! never sees null.
        with(PrefManager.getPersonalPubnubChannel(App.appCxt())) {
            if (!isNullOrEmpty()) {
                PubnubChannels.getInstance().subscribeToChannel(this!!)
            }
        }
    }

    fun resume() {
    }

    fun refreshQuota() {
        app.broadcast.refreshQuota()
    }

    fun checkNewTrophy() {
        // A null stored value leaves receiveTrophy alone; otherwise a value is posted only when it
        // differs from the current one, so observers don't get the same flag twice.
        PrefManager.getHasNewTrophy(App.appCxt())?.let {
            if (it != receiveTrophy.value) {
                receiveTrophy.value = it
            }
        }
    }

    fun refreshData() {
        dataGenerator.refreshAll()
    }

    fun stop() {
        dataGenerator.release()
    }

    /**
     * Routes by numeric dataType: 1 and 18 go to button handlers that check the clicked view, 17
     * to courses, 4 to 7 to the banner browser, 16 to tutor, 9 to quiz and 8 to academy. Any other
     * type is ignored.
     */
    fun handleItemClick(view: View, data: HomeDataAdapter<*>) {
        when (data.dataType) {
            1 -> handleAskButtonClick(view)
            18 -> handleLessonButtonClick(view)
            17 -> {
                // A payload that is not a Course is treated as the see-all entry.
                val item = data.data as? Course
                if (item != null) viewCourse(item) else viewAllCourses()
            }
            4, 5, 6, 7 -> bannerBrowser(data)
            16 -> tutorClick(data)
            9 -> openQuiz(data)
            8 -> {
                (data.data as? Academy)?.let { viewAcademy(it) }
            }
        }
    }

    private fun handleAskButtonClick(view: View) {
        // The item has two click areas; taps on any other view id do nothing.
        when (view.id) {
            R.id.top_click_area -> {
                QuestionAskingEvent.instance.onClick("home_ask")
                openNormalAskingFlow.call()
                // GA
                askFromHome()
                askFromHomeLeanplum()
            }
            R.id.bottom_click_area -> {
                // The profile prompt takes priority over purchase whenever
                // isShowingProfileCompletionPrompt holds.
                if (isShowingProfileCompletionPrompt()) {
                    openProfile.call()
                } else {
                    openPurchase.call()
                }
            }
        }
    }

    private fun handleLessonButtonClick(view: View) {
        if (view.id == R.id.second_button_click_area) {
            openTimeBasedAskingFlow.call()
            // GA
            askWritingFromHome()
            askWritingFromHomeLeanplum()
        }
    }

    private fun openQuiz(data: HomeDataAdapter<*>) {
        // In these handlers a payload of the wrong type is dropped silently, with no event and no
        // tracking.
        val item = data.data as? Concept
        if (item != null) {
            openQuiz.value = item
            quizGa(item)
            quizLeanplum(item)
        }
    }

    private fun bannerBrowser(data: HomeDataAdapter<*>) {
        val item = data.data as? Banner
        if (item != null) {
            openBannerBrowser.value = item
            bannerGa(item)
            bannerLeanplum(item)
        }
    }

    private fun tutorClick(data: HomeDataAdapter<*>) {
        val item = data.data as? MitaZa
        if (item != null) {
            viewTutorProfile.value = item.id
            tutorGa(item.id)
            tutorLeanplum(item.id)
        }
    }

    private fun viewCourse(item: Course) {
        viewCourseEvent.value = item
    }

    private fun viewAllCourses() {
        viewAllCourseEvent.call()
    }

    fun notificationCenter() {
        openInbox.call()
    }

    private fun viewAcademy(item: Academy) {
        viewAcademyEvent.value = item
        // GA
        academyGa(item)
        academyLeanplum(item)
    }

    private fun viewAllAcademies() = viewAllAcademyEvent.call()

    fun handleBroadcastResult(intent: Intent?) {
        // A null intent or null action returns at once; unlisted actions fall through the when
        // with no effect.
        if (intent == null) return
        when (intent.action ?: return) {
            "QUESTION_QUOTA_UPDATED" -> {
                quotaRefreshed.call()
            }
            "GET_NEW_TROPHY" -> {
                receiveTrophy.value = true
            }
            "VIEW_UPDATE_POST_GRADE_SELECTION" -> {
                delayUpdateAll()
            }
            "HANDLE_HOME_SCROLL_TO_ACTION" -> {
                scrollToPosEvent.value = intent.getStringExtra("HOME_SCROLL_TO")
            }
            "VIEW_UPDATE_POST_PURCHASE" -> {
                delayUpdatePurchaseView = true
            }
            "VIEW_UPDATE_PROFILE" -> {
                profileName.set(App.getString(R.string.common_greet, PrefManager.getUsername(App.appCxt())))
            }
            "VIEW_UPDATE_AVATAR" -> {
                updateProfilePic.call()
            }
            "VIEW_ASK_PUBLIC_FROM_NO_FAV_QUOTA_DIALOG" -> {
                askQuestionFromNoFavQuota.call()
            }
            "VIEW_UPDATE_HOME_QUIZ" -> {
                // Set before the generator call, so the next onLoaded takes the quiz-update path.
                delayUpdateQuiz = true

                dataGenerator.updateHomeQuiz()
            }
            "VIEW_UPDATE_CONTENT_PURCHASE" -> {
                LeanplumVariables.getInstance().forceContentUpdate()
            }
        }
    }

    fun delayUpdateAll() {
        this.delayUpdateAll = true
    }

    fun loading() {
        retryEvent.call()
    }

    /**
     * The normal path replaces the whole list. In the quiz path, for dataTypes [1, 9, 9, 17],
     * first is 1 and end is 2, so partStart becomes 1 and partSize 2. If no item has type 9, data
     * is left unchanged.
     */
    override fun onLoaded(dataList: List<HomeDataAdapter<*>>) {
        if (!delayUpdateQuiz) {
            data.clear()
            data.addAll(dataList)
        } else {
            val indexList = dataList.map { it.dataType }
            // range of quiz items (data type 9)
            val first = indexList.indexOf(9)
            val end = indexList.lastIndexOf(9)
            if (first > -1) {
                data.clear()
                data.addAll(dataList)
                partStart.set(first)
                partSize.set(end - first + 1)
            }
            // Cleared either way, so only one load after the quiz broadcast is handled this way.
            delayUpdateQuiz = false
        }

    }

    override fun onError(error: String?) {
        errorEvent.value = error
    }

    override fun onNoInternet() {
        // Emits with no message, unlike onError, which passes the generator's string.
        errorEvent.call()
    }
}

/**
 * True only when a prompt text is stored, no "qa" quota is left by teaching, and the profile
 * verify dialog has not yet been shown.
 */
fun isShowingProfileCompletionPrompt(): Boolean {
    val completeProfilePrompt = PrefManager.getCompleteProfilePrompt(App.appCxt())
    return !completeProfilePrompt.isNullOrEmpty()
            && !QuotaUtil.hasQuotaLeftByTeaching("qa")
            && !PrefManager.hasProfileVerifyDialogShown(App.appCxt())
}
