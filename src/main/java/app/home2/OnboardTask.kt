/*
 * Loads the onboarding section through HomeRepository and turns it into a HomeData.OnboardSection
 * for the home screen. runAsync starts the request in the caller's scope. transform then builds a
 * list of feature cards in the order given by prioritizedOptionsOrder, skipping any option whose
 * list is null or empty. It also appends a consultant card when a free trial is available.
 */
package app.home2

import app.architecture.Result
import app.config2.AppPrefs
import app.resources.R
import app.ui3.getString
import co.gallara.datamodel.model.home.HomeData
import co.gallara.datamodel.model.home.OnboardData
import co.gallara.datamodel.model.home.OnboardFeatureUiModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async

class OnboardTask(private val prioritizedOptionsOrder: List<String>) :
  ResultLoader<OnboardData, HomeData.OnboardSection>() {
  override fun runAsync(scope: CoroutineScope): Deferred<Result<OnboardData>> {
    return scope.async { HomeRepository.getInstance().getOnboardSection() }
  }

  override fun transform(data: OnboardData): HomeData.OnboardSection {
    return mutableListOf<OnboardFeatureUiModel>()
      .apply {
        // Cards follow the order of the keys: for example ["rc", "qa"] with both lists filled
        // yields RegularClassUi then TutorUi. Unknown keys add nothing, and a key listed twice
        // adds its card twice.
        prioritizedOptionsOrder.forEach { option ->
          when (option) {
            "qa" -> {
              if (!data.tutorList.isNullOrEmpty()) {
                add(
                  OnboardFeatureUiModel.TutorUi(
                    getString(R.string.onboarding_explore_title_qa),
                    data.tutorList!!
                  )
                )
              }
            }
            "rc" -> {
              if (!data.regularClassList.isNullOrEmpty()) {
                add(
                  OnboardFeatureUiModel.RegularClassUi(
                    getString(R.string.onboarding_explore_title_rc),
                    data.regularClassList!!
                  )
                )
              }
            }
            "course" -> {
              if (!data.courseList.isNullOrEmpty()) {
                add(
                  OnboardFeatureUiModel.CourseUi(
                    getString(R.string.onboarding_explore_title_course),
                    data.courseList!!
                  )
                )
              }
            }
            else -> { // do nothing
            }
          }
        }

        // Checked after the loop, so the consultant card always comes last.
        if (AppPrefs.hasFreeTrial) {
          add(OnboardFeatureUiModel.ConsultantUi)
        }
      }
      .let { uiModels -> HomeData.OnboardSection(uiModels) }
  }
}
