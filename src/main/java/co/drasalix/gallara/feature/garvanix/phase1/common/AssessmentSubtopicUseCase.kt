package co.drasalix.gallara.feature.garvanix.phase1.common

import co.drasalix.gallara.R
import co.drasalix.gallara.feature.garvanix.phase1.assessment.ExamSubtopicViewModel
import co.drasalix.gallara.tracking.TrackingEvent
import co.drasalix.gallara.application.App
import co.gallara.datamodel.coredata.PrefManager
import co.gallara.datamodel.model.garvanix.PracticesData
import co.gallara.datamodel.model.garvanix.Subtopic

/**
 * Shows the dashboard subtopics of the subject saved in PrefManager, filtered by
 * getTopicsForAssessment.
 */
class AssessmentSubtopicUseCase(viewModel: ExamSubtopicViewModel) : SubtopicUseCases(viewModel) {

    override fun start() {
        getSubtopicsSource()
        // The title does not depend on the fetch, so it is set straight away, before the data
        // arrives.
        viewModel.toolBarTitle.value = getTitleName()
    }

    override fun getTitleName(): String = App.getString(R.string.app_qz_select_subtopic_nav)

    override fun getSubtopicsSource() {
        GarvaNixRepository.getInstance().getDashboard(
            PrefManager.getGarvaNixSubjectId(App.appCxt()),
            object : LoadDataCallback<PracticesData> {
                override fun onDataLoaded(data: PracticesData) {
                    viewModel.onSubtopicsLoaded(data.getTopicsForAssessment())
                }

                // Errors are ignored, so on failure the subtopic list stays as it was and nothing
                // is shown to the user.
                override fun onApiError(msg: String?) {
                }

                override fun onNetworkError() {
                }
            })
    }

    override fun trackPageView() {
        TrackingEvent.trackScreen(App.getString(R.string.screen_qz_garvanix_assessment_subtopics))
    }

    override fun clickSubtopic(subtopic: Subtopic) {
        viewModel.startAssessmentActivity(subtopic)
        TrackingEvent.trackGarvaNixEvent(R.string.action_qz_garvanix_assessment_subtopic_select, null)
    }
}
