/*
 * Builds the ordered row list for the home feed from five asynchronously loaded sources: banners,
 * quizzes, academy channels, recommended tutors and featured courses. refreshAll clears the
 * per-source loaded flags and marks sources switched off in preferences as already loaded. It then
 * starts each request. Each success callback stores its list, sets its flag and calls
 * generateHomeData, which builds the rows only once all five flags are true. A failure reports to
 * the listener and sets isInterrupted, which makes later success callbacks be dropped until the
 * next refreshAll.
 */
package co.drasalix.gallara.feature.home

import co.drasalix.gallara.R
import co.drasalix.gallara.architecture.DataCallback
import co.drasalix.gallara.feature.course.CourseRepository
import co.drasalix.gallara.feature.garvanix.phase1.common.LoadDataCallback
import co.drasalix.gallara.feature.garvanix.phase1.learningcontent.AcademyRepository
import co.drasalix.gallara.feature.home.mitaza.MitaZaDataSource
import co.drasalix.gallara.feature.home.mitaza.MitaZaRepository
import co.drasalix.gallara.application.App
import co.drasalix.gallara.util.FeatureToggle
import co.drasalix.gallara.util.Home
import co.drasalix.gallara.view.banner.BannerRepository
import co.gallara.apimodule.ApiResponseCallback
import co.gallara.datamodel.coredata.PrefManager
import co.gallara.datamodel.enumeration.Region
import co.gallara.datamodel.model.academy.AcademyChannel
import co.gallara.datamodel.model.account.MitaZa
import co.gallara.datamodel.model.api.BaseResponse
import co.gallara.datamodel.model.course.Course
import co.gallara.datamodel.model.home.HomeAcademy
import co.gallara.datamodel.model.home.HomeAskButton
import co.gallara.datamodel.model.home.HomeCourse
import co.gallara.datamodel.model.home.HomeDataAdapter
import co.gallara.datamodel.model.home.HomeLessonButton
import co.gallara.datamodel.model.home.HomeQuiz
import co.gallara.datamodel.model.home.HomeRecTutor
import co.gallara.datamodel.model.home.HomeSecondaryTitle
import co.gallara.datamodel.model.home.HomeTitle
import co.gallara.datamodel.model.marketing.Banner
import co.gallara.datamodel.model.simpleui.Concept

class HomeDataGenerator(val listener: DataListener) {

  private val bannerRepository = BannerRepository.getInstance(BannerRemoteDataSource)
  private val homeQuizRepository = HomeQuizRepository.getInstance(HomeQuizRemoteDataSource)
  private val academyRepository = AcademyRepository.getInstance()
  private val tutorRepository = MitaZaRepository.getInstance()
  private val courseRepository = CourseRepository.getInstance()

  /**
   * The same list instance goes to onLoaded on every build, and it is cleared and refilled each
   * time.
   */
  private val dataList = ArrayList<HomeDataAdapter<out Any?>>()

  private var isInterrupted = false

  private var bannerLoaded = false
  private var quizLoaded = false
  private var academyLoaded = false
  private var tutorLoaded = false
  private var courseLoaded = false

  private var banners: List<Banner>? = null
  private var quizzes: List<Concept>? = null
  private var academies: List<AcademyChannel>? = null
  private var tutors: List<MitaZa>? = null
  private var courses: List<Course>? = null

  /**
   * The flags are reset and the bypass steps run before any request starts. A callback that fires
   * straight away still sees the flags of switched-off sources already true. Banners have no
   * bypass, so they are always fetched.
   */
  fun refreshAll() {
    isInterrupted = false

    bannerLoaded = false
    quizLoaded = false
    academyLoaded = false
    tutorLoaded = false
    courseLoaded = false

    bypassLearningCenter()
    bypassRecommendedTutors()
    bypassCourses()

    refreshAcademy()
    refreshQuizzes(true)
    refreshBanners()
    refreshTutors()
    refreshCourses()
  }

  /**
   * This reloads only the quiz without forcing a repository refresh. The other flags stay true
   * from the last load, so the list is rebuilt as soon as the quiz arrives.
   */
  fun updateHomeQuiz() {
    if (hasQuiz()) {
      quizLoaded = false
      refreshQuizzes(false)
    }
  }

  private fun bypassLearningCenter() {
    academyLoaded = !hasAcademy()
    quizLoaded = !hasQuiz()
  }

  private fun bypassRecommendedTutors() {
    tutorLoaded = !hasMitaZa()
  }

  private fun bypassCourses() {
    courseLoaded = !hasCourse()
  }

  private fun hasAcademy() = PrefManager.getIsHaveHomeAcademy(App.appCxt())

  private fun hasQuiz() = PrefManager.getIsHaveHomeQuiz(App.appCxt())

  private fun hasMitaZa() = PrefManager.hasRecommendTutors(App.appCxt())

  /**
   * Courses show only when the course entry is not hidden and the stored region is TH.
   */
  private fun hasCourse() = PrefManager.isHideCourseEntry(App.appCxt()).not() && PrefManager.getRegion(App.appCxt()) == Region.TH


  private fun refreshAcademy() {
    // A switched-off source clears its list, so data from an earlier refresh is not rendered.
    if (!hasAcademy()) {
      academies = null
      return
    }

    academyRepository.refreshHomeAcademyChannels()
    academyRepository.getHomeAcademyChannels(object : LoadDataCallback<List<AcademyChannel>> {
      override fun onApiError(msg: String?) {
        onError(msg)
      }

      override fun onNetworkError() {
        onNoNetwork()
      }

      override fun onDataLoaded(data: List<AcademyChannel>) {
        // The check drops results that arrive after another source has failed.
        if (isInterrupted) return

        academyLoaded = true
        academies = data
        generateHomeData()
      }
    })
  }

  private fun refreshQuizzes(isRefresh: Boolean) {
    if (!hasQuiz()) {
      quizzes = null
      return
    }

    if (isRefresh) {
      homeQuizRepository.refreshHomeQuiz()
    }

    homeQuizRepository.getHomeQuiz(object : HomeQuizDataSource.LoadHomeQuizCallback {
      override fun onDataNotAvailable(code: ApiResponseCallback.RequestCode, response: BaseResponse<*>?) {
        // A missing response counts as no network. Otherwise the response's own message is
        // reported.
        if (response == null) {
          onNoNetwork()
        } else {
          onError(response.response)
        }
      }

      override fun onHomeQuizLoaded(data: List<Concept>) {
        if (isInterrupted) return

        quizLoaded = true
        quizzes = data
        generateHomeData()
      }
    })
  }

  private fun refreshBanners() {
    bannerRepository.refreshBanners()
    bannerRepository.getBanners(object : BannerDataSource.LoadBannersCallback {
      override fun onDataNotAvailable(code: ApiResponseCallback.RequestCode, response: BaseResponse<*>?) {
        if (response == null) {
          onNoNetwork()
        } else {
          onError(response.response)
        }
      }

      override fun onBannersLoaded(banners: List<Banner>) {
        if (isInterrupted) return

        bannerLoaded = true
        this@HomeDataGenerator.banners = banners
        generateHomeData()
      }
    })
  }

  private fun refreshTutors() {
    if (!hasMitaZa()) {
      tutors = null
      return
    }

    tutorRepository.refreshTutors()
    tutorRepository.getTutors(object : MitaZaDataSource.LoadTopicsCallback {
      override fun onDataNotAvailable(code: ApiResponseCallback.RequestCode, response: BaseResponse<*>?) {
        if (response == null) {
          onNoNetwork()
        } else {
          onError(response.response)
        }
      }

      override fun onTutorsLoaded(data: List<MitaZa>) {
        if (isInterrupted) return

        tutorLoaded = true
        tutors = data
        generateHomeData()
      }
    })
  }

  private fun refreshCourses() {
    if (!hasCourse()) {
      courses = null
      return
    }

    courseRepository.refreshFeaturedCourses()
    courseRepository.getFeaturedCourses(object : DataCallback<List<Course>> {
      override fun onDataLoaded(data: List<Course>) {
        if (isInterrupted) return

        courseLoaded = true
        courses = data
        generateHomeData()
      }

      override fun onApiError(errorCode: String?, msg: String?) {
        onError(msg)
      }

      override fun onNetworkError() {
        onNoNetwork()
      }
    })
  }

  /**
   * Error callbacks do not check isInterrupted, so each failing source reports to the listener.
   */
  private fun onError(error: String?) {
    listener.onError(error)
    interrupt()
  }

  private fun onNoNetwork() {
    listener.onNoInternet()
    interrupt()
  }

  private fun interrupt() {
    isInterrupted = true
  }

  /// Create [HomeDataAdapter] for Adapter to create View page
  private fun generateHomeData() {
    // Nothing is built until every source has either loaded or been bypassed.
    if (academyLoaded.not() || quizLoaded.not() || bannerLoaded.not() || tutorLoaded.not() || courseLoaded.not()) return

    dataList.clear()

    // The course block adds its own title, the course row, and a second title that heads the
    // sections below it.
    courses?.takeIf(List<Course>::isNotEmpty)?.also {
      dataList.add(HomeTitle(App.getString(R.string.hompage_classroom_title)))
      dataList.add(HomeCourse(it))
      dataList.add(HomeTitle(App.getString(R.string.TH_hompage_title2)))
    }

    // The lowercased region name is checked against the toggle list. A null list keeps the default
    // order of Ask then Lesson.
    val region = PrefManager.getRegion(App.appCxt()).name.toLowerCase()
    if (FeatureToggle.reverseHomeButtonsRegions?.contains(region) == true) {
      dataList.add(HomeLessonButton())
      dataList.add(HomeAskButton())
    } else {
      dataList.add(HomeAskButton())
      dataList.add(HomeLessonButton())
    }

    // sliceIndex counts the rows that the academy and quiz blocks add, so the learning-corner
    // title can be put in front of them.
    var sliceIndex = 0
    var hasLearningCorner = false

    // Only the first academy channel is shown.
    academies?.takeIf { it.isNotEmpty() }?.also { academies ->
      val targetAcademy = academies[0]

      dataList.add(HomeSecondaryTitle(App.getString(R.string.academy_featured_title)))
      dataList.add(HomeAcademy(targetAcademy))

      sliceIndex += 2
      hasLearningCorner = true
    }

    quizzes?.takeIf { it.isNotEmpty() }?.also { quizzes ->
      dataList.add(HomeSecondaryTitle(App.getString(R.string.app_qz_practice_set)))

      sliceIndex++
      hasLearningCorner = true

      for (concept: Concept in quizzes) {
        dataList.add(HomeQuiz(concept))
        sliceIndex++
      }
    }

    if (hasLearningCorner) {
      // With an academy and three quizzes, sliceIndex is 2 + 1 + 3 = 6, so the title goes in just
      // before the academy's secondary title.
      dataList.add(dataList.size - sliceIndex, HomeTitle(App.getString(R.string.academy_learning_corner_title)))
    }

    tutors?.takeIf(List<MitaZa>::isNotEmpty)?.also {
      dataList.add(HomeTitle(App.getString(R.string.tutor_select_title)))
      dataList.add(HomeRecTutor(it))
    }

    banners?.takeIf { it.isNotEmpty() }?.also { banners ->
      dataList.add(HomeTitle(App.getString(R.string.academy_recommended_title)))
      for (banner in banners) {
        // Each banner becomes its own row through Home.bannerToDataClass.
        dataList.add(Home.bannerToDataClass(banner))
      }
    }

    listener.onLoaded(dataList)
  }

  /**
   * Only the cached lists are dropped here. The loaded flags and isInterrupted are reset by
   * refreshAll.
   */
  fun release() {
    banners = null
    quizzes = null
    academies = null
    tutors = null
    courses = null
  }
}
