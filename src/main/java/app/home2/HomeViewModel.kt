/*
 * Builds the home screen from a server-driven layout. fetch reads the layout from HomeRepository,
 * turns each enabled part into an AsyncTask2, starts every task, then awaits each one, and
 * publishes the results together with HomeSection objects that hold this view model's click
 * events. The UI observes the SingleLiveEvent and MutableLiveData fields, and the sections fire
 * those events back to it. Two pieces of state are shared: askSectionType is written only by a
 * successful fetch and read by onAskClick, and gradeLevelFilterId is checked on every fetch to
 * decide whether filter-dependent repositories must refresh first.
 */
package app.home2

import android.app.Application

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import app.architecture.Result
import app.architecture.SingleLiveEvent
import co.drasalix.gallara.view.banner.BannerRepository
import app.config2.AppPrefs
import app.config2.DevicePref
import app.course.CourseRepository
import app.liveclass.ui.LiveRepository
import app.payment.helper.PurchaseRepository
import app.ui2.BaseLoadingViewModel
import app.ui3.getContentGradeLevelFilterId

import co.gallara.datamodel.model.academy.Academy
import co.gallara.datamodel.model.course.Course
import co.gallara.datamodel.model.home.AskSectionType
import co.gallara.datamodel.model.home.HomeData
import co.gallara.datamodel.model.home.HomeTutor
import co.gallara.datamodel.model.home.LayoutInfo
import co.gallara.datamodel.model.live.LiveLesson
import co.gallara.datamodel.model.marketing.Banner
import co.gallara.datamodel.model.question.chat.Question
import co.gallara.datamodel.model.simpleui.Concept
import co.gallara.datamodel.model.transaction.student.Plan

import kotlinx.coroutines.launch

class HomeViewModel(application: Application) : BaseLoadingViewModel(application) {
    val errorEvent = SingleLiveEvent<String>()
    val loadingEvent = SingleLiveEvent<Boolean>()
    val headerUpdatedEvent = SingleLiveEvent<String>()
    val toolBarShouldShowAskEvent = SingleLiveEvent<Boolean>()

    val askClickEvent = SingleLiveEvent<Void>()
    val qbqaClickEvent = SingleLiveEvent<Void>()
    val tbqaClickEvent = SingleLiveEvent<Void>()
    val coursePageClickEvent = SingleLiveEvent<Void>()
    val quizPageClickEvent = SingleLiveEvent<Void>()
    val fellowshipQaClickEvent = SingleLiveEvent<Void>()

    val openBannerBrowserEvent = SingleLiveEvent<Banner>()
    val openPlanDrawerEvent = SingleLiveEvent<Plan>()
    val videoSeeMoreEvent = SingleLiveEvent<Void>()
    val academyClickEvent = SingleLiveEvent<Academy>()

    val quizClickEvent = SingleLiveEvent<Concept>()

    val endorsedSessionClickEvent = SingleLiveEvent<Question>()
    val tutorProfileClickEvent = SingleLiveEvent<Int>()
    val tutorAskClickEvent = SingleLiveEvent<HomeTutor>()
    val articleSeeAllEvent = SingleLiveEvent<Pair<String, String>>()
    val dordeMexClickEvent = SingleLiveEvent<Void>()

    val liveSeeMoreEvent = SingleLiveEvent<Void>()
    val liveLessonClickEvent = SingleLiveEvent<LiveLesson>()

    val courseSeeMoreEvent = SingleLiveEvent<Void>()

    val watchCourseIntroEvent = SingleLiveEvent<Course>()
    val watchCourseEvent = SingleLiveEvent<Course>()
    val watchCourseIntroByIdEvent = SingleLiveEvent<Int>()
    val watchCourseByIdEvent = SingleLiveEvent<Int>()
    val watchLiveByIdEvnet = SingleLiveEvent<Int>()


    val specialOfferClickEvent = SingleLiveEvent<Void>()
    val specialOfferPlans = MutableLiveData<List<Plan>>()

    val regularClassClickEvent = SingleLiveEvent<Int>()
    val contactClickEvent = SingleLiveEvent<Void>()

    /**
     * First holds the task results in task order. Second holds sections built from that same list
     * in the same order, but any HomeData type not matched in buildSections gets no section, so
     * the two lists can differ in length.
     */
    val data = MutableLiveData<Pair<List<HomeData>, List<HomeSection>>>()

    /**
     * Written only in the Success branch of fetch, so onAskClick needs a completed successful
     * fetch before it is called.
     */
    private lateinit var askSectionType: AskSectionType
    /**
     * Captured at construction and passed to the filter-aware tasks; refreshDependentData compares
     * it with a fresh value on each fetch.
     */
    private var gradeLevelFilterId = resolveGradeLevelFilterId()

    /**
     * Each call creates new section objects that reference the shared event fields, so every
     * rebuilt section reports to the same observers.
     */
    private fun buildSections(homeData: List<HomeData>): List<HomeSection> {
        return homeData.mapNotNull { data ->
            when (data) {
                is HomeData.AskSection -> createAskSection()
                is HomeData.BannerSection -> createBannerSection()
                is HomeData.CourseSection -> createCourseSection()
                is HomeData.OnboardSection -> createOnboardSection()
                is HomeData.TutorSection -> createTutorSection()
                is HomeData.VideoSection -> createVideoSection()
                is HomeData.ArticleSection -> createArticleSection()
                is HomeData.LiveSection -> createLiveSection()
                is HomeData.SpecialOfferSection -> createSpecialOfferSection()
                is HomeData.DordeMexSection -> createDordeMexSection()
                is HomeData.PromotionHeaderSection -> createPromotionHeaderSection()
                is HomeData.QuizSection -> createQuizSection()
                else -> null
            }
        }
    }

    /**
     * Order of the appends decides the order of the home data, because fetch maps results in list
     * order. A disabled part adds no task, so an all-disabled layout yields an empty list and
     * empty data.
     */
    private fun buildLayoutItems(layoutInfo: LayoutInfo): List<AsyncTask2<HomeData>> {
        val asyncJobs = mutableListOf<AsyncTask2<HomeData>>()

        // Header
        if (layoutInfo.header == "promotion_header"
                || (layoutInfo.header == "ask_question" && layoutInfo.askQuestion != AskSectionType.Hidden)) {
            asyncJobs += HeaderTask(layoutInfo.header, layoutInfo.askQuestion, gradeLevelFilterId)
        }

        // Onboard
        if (layoutInfo.onboardSection.isEnabled() && DevicePref.isShowOnboardSection) {
            asyncJobs += OnboardTask(layoutInfo.uiConfigs.prioritizeOptions)
        }

        if (layoutInfo.specialOffer.isEnabled()) {
            asyncJobs += SpecialOfferTask(gradeLevelFilterId)
        }

        // Live
        if (layoutInfo.live.isEnabled()) {
            asyncJobs += LiveTask(gradeLevelFilterId)
        }

        // Course
        if (layoutInfo.course.isEnabled()) {
            asyncJobs += CourseTask(gradeLevelFilterId)
        }

        // Tutors
        if (layoutInfo.tutors.isEnabled()) {
            asyncJobs += TopTutorsTask()
        }

        // Study Planet
        if (layoutInfo.dordeMex.isEnabled()) {
            asyncJobs += DordeMexTask()
        }

        // Promotions
        if (layoutInfo.promotions.isEnabled()) {
            asyncJobs += BannerTask(gradeLevelFilterId)
        }

        // Videos
        if (layoutInfo.videos.isEnabled()) {
            asyncJobs += VideoTask()
        }

        // Quizzes
        if (layoutInfo.quizzes.isEnabled()) {
            asyncJobs += QuizTask()
        }

        // Articles
        if (layoutInfo.articles.isEnabled()) {
            asyncJobs += ArticleTask(layoutInfo.uiConfigs.articleChannelUrl)
        }

        return asyncJobs
    }

    private fun createLiveSection(): HomeSection.LiveSection = HomeSection.LiveSection(
            liveSeeMoreEvent,
            liveLessonClickEvent)

    private fun createTutorSection(): HomeSection.TutorSection = HomeSection.TutorSection(
            endorsedSessionClickEvent,
            tutorProfileClickEvent,
            tutorAskClickEvent)

    private fun createArticleSection(): HomeSection.ArticleSection = HomeSection.ArticleSection(
            articleSeeAllEvent,
            academyClickEvent
    )

    private fun createQuizSection(): HomeSection.QuizSection = HomeSection.QuizSection(
        quizPageClickEvent,
        quizClickEvent
    )


    private fun createCourseSection(): HomeSection.CourseSection = HomeSection.CourseSection(
            courseSeeMoreEvent,
            watchCourseIntroEvent,
            watchCourseEvent)

    /**
     * Wraps the event in a lambda, so the section only triggers a call and passes no payload.
     */
    private fun createSpecialOfferSection(): HomeSection.SpecialOfferSection = HomeSection.SpecialOfferSection(
            { specialOfferClickEvent.call() })

    private fun createAskSection(): HomeSection.AskSection = HomeSection.AskSection(
            askClickEvent,
            qbqaClickEvent,
            tbqaClickEvent,
            coursePageClickEvent,
            quizPageClickEvent,
            fellowshipQaClickEvent)

    private fun createDordeMexSection(): HomeSection.DordeMexSection {
        return HomeSection.DordeMexSection(dordeMexClickEvent)
    }

    private fun createPromotionHeaderSection(): HomeSection.PromotionHeaderSection {
        return HomeSection.PromotionHeaderSection(
                watchCourseByIdEvent,
                watchCourseIntroByIdEvent,
                watchLiveByIdEvnet)
    }

    private fun createVideoSection(): HomeSection.VideoSection = HomeSection.VideoSection(
            videoSeeMoreEvent,
            academyClickEvent)

    /**
     * Routes every banner tap through openBanner, which picks between the plan drawer and the
     * browser.
     */
    private fun createBannerSection(): HomeSection.BannerSection = HomeSection.BannerSection(
            { openBanner(it) })

    /**
     * Dismissal runs onOnboardDismissed, which refetches; the ask callback goes through
     * onAskClick, so it follows the current askSectionType.
     */
    private fun createOnboardSection(): HomeSection.OnboardSection = HomeSection.OnboardSection(
            { onOnboardDismissed() },
            watchCourseIntroEvent,
            regularClassClickEvent,
            tutorProfileClickEvent,
            { onAskClick() },
            { contactClickEvent.call() })

    /**
     * planId wins over url: a banner with both opens the plan drawer. A banner with neither does
     * nothing.
     */
    private fun openBanner(banner: Banner) {
        if (banner.planId != null) {
            openSinglePlan(banner.planId!!)
        } else if (banner.url != null) {
            openBannerBrowserEvent.value = banner
        }
    }

    /**
     * The flag is cleared before fetch so the rebuilt layout skips OnboardTask.
     */
    private fun onOnboardDismissed() {
        DevicePref.isShowOnboardSection = false
        fetch()
    }

    /**
     * Requests a single-plan refresh before reading the plan by id; openPlanDrawerEvent is set
     * only from the success action passed to handleResult.
     */
    private fun openSinglePlan(planId: Int) {
        PurchaseRepository.getInstance().refreshSinglePlan()
        viewModelScope.launch {
            handleResult(
                    result = PurchaseRepository.getInstance().getPlan(planId),
                    successAction = { openPlanDrawerEvent.value = it }
            )
        }
    }

    /**
     * Example: if the stored filter is 5 and the hide-filter pref is now on, the new value is
     * null, so it is stored and the promotion header, special offer, home live lessons, featured
     * courses and banners are refreshed. When the value is unchanged, nothing is refreshed.
     */
    private fun refreshDependentData() {
        if (gradeLevelFilterId == resolveGradeLevelFilterId()) {
            return
        }

        gradeLevelFilterId = resolveGradeLevelFilterId()
        layoutRepository.refreshPromotionHeader()
        refreshSpecialOffer()
        LiveRepository.getInstance().refreshHomeLiveLessons()
        CourseRepository.getInstance().refreshLimitedFeaturedCourses("home")
        BannerRepository.getInstance(co.drasalix.gallara.feature.home.BannerRemoteDataSource).refreshBanners()
    }

    /**
     * Each call launches a new coroutine in viewModelScope. loadingEvent goes true at the start
     * and false on every exit path shown here.
     */
    fun fetch() = viewModelScope.launch {
        refreshDependentData()
        loadingEvent.value = true

        var tasks: List<AsyncTask2<HomeData>>
        when (val layoutResult = layoutRepository.getHomeLayouts()) {
            is Result.Failure -> {
                // A layout failure ends the fetch without starting any task and leaves data
                // unchanged.
                errorEvent.value = layoutResult.exception.message
                loadingEvent.value = false
                return@launch
            }

            is Result.Success -> {
                headerUpdatedEvent.value = layoutResult.data.header
                askSectionType = layoutResult.data.askQuestion
                // The toolbar ask entry shows only for an "ask_question" header whose type is
                // Normal or HideTbqa, matching the two cases onAskClick acts on.
                toolBarShouldShowAskEvent.value = layoutResult.data.let {
                    (it.header == "ask_question")
                            && (it.askQuestion == AskSectionType.Normal || it.askQuestion == AskSectionType.HideTbqa)
                }
                tasks = buildLayoutItems(layoutResult.data)
            }

            else -> {
                // Any other Result kind stops loading silently, with no error event.
                loadingEvent.value = false
                return@launch
            }
        }

        // All tasks start before any is awaited, so they run at the same time; awaiting in list
        // order only fixes the order of collection.
        tasks.forEach { asyncJob ->
            asyncJob.start(viewModelScope)
        }

        tasks.forEach { asyncJob ->
            asyncJob.await()
        }

        // Tasks whose result is null are dropped, so a part that produced nothing leaves no gap in
        // either list.
        data.value = tasks.mapNotNull { item -> item.result } to buildSections(tasks.mapNotNull { item -> item.result })

        loadingEvent.value = false
    }

    /**
     * Returns null when the grade-level filter is hidden by preference, so the filter-aware tasks
     * and repositories receive no filter.
     */
    private fun resolveGradeLevelFilterId(): Int? {
        return if (AppPrefs.UiHidePrefs.hideGradeLevelFilter) null else getContentGradeLevelFilterId()
    }

    /**
     * Publishes the special-offer plans for the current filter. On failure it reports the message
     * and posts null; any other result also posts null.
     */
    fun getCacheSpecialOfferPlans() {
        viewModelScope.launch {
            specialOfferPlans.value = when (val result = PurchaseRepository.getInstance().getHomeSpecialOffer(gradeLevelFilterId)) {
                is Result.Success -> result.data.specialOffers
                is Result.Failure -> {
                    errorEvent.value = result.exception.message
                    null
                }
                else -> null
            }
        }
    }

    /**
     * Normal maps to the general ask event and HideTbqa to the qbqa event; every other type,
     * including Hidden, ignores the click.
     */
    fun onAskClick() {
        when (askSectionType) {
            AskSectionType.Normal -> askClickEvent.call()
            AskSectionType.HideTbqa -> qbqaClickEvent.call()
            else -> Unit
        }
    }

    /**
     * Getter, so each access looks up the repository instance again rather than keeping a
     * reference.
     */
    private val layoutRepository get() = HomeRepository.getInstance()

    /**
     * Only asks the repository to refresh; it does not call fetch or update data itself.
     */
    fun refreshLayouts() {
        layoutRepository.refreshHomeLayouts()
    }

    /**
     * Also called from refreshDependentData when the grade filter changes.
     */
    fun refreshSpecialOffer() {
        PurchaseRepository.getInstance().refreshSpecialOfferPlan()
    }
}
