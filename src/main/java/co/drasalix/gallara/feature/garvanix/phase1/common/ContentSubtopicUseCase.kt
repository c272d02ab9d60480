package co.drasalix.gallara.feature.garvanix.phase1.common

import co.drasalix.gallara.R
import co.drasalix.gallara.feature.garvanix.phase1.assessment.ExamSubtopicViewModel
import co.drasalix.gallara.feature.garvanix.phase1.learningcontent.AcademyRepository
import co.drasalix.gallara.tracking.TrackingEvent
import co.drasalix.gallara.application.App
import co.gallara.datamodel.coredata.PrefManager
import co.gallara.datamodel.model.academy.AcademyChannel
import co.gallara.datamodel.model.garvanix.PracticesData
import co.gallara.datamodel.model.garvanix.Subtopic

/**
 * Combines study-guide subtopics with academy channels, which are shown only when enabled.
 */
class ContentSubtopicUseCase(viewModel: ExamSubtopicViewModel) : SubtopicUseCases(viewModel) {

    override fun start() {
        // The subtopic and academy requests run independently, and either one may finish first.
        getSubtopicsSource()

        // Without the PrefManager academy flag, no channels are fetched and onAcademiesLoaded is
        // never called.
        if (isAcademyEnabled()) {
            getAcademySource()
        }

        viewModel.toolBarTitle.value = getTitleName()
    }

    override fun getTitleName(): String = App.getString(R.string.academy_title)

    override fun getSubtopicsSource() {
        GarvaNixRepository.getInstance().getDashboard(
            PrefManager.getGarvaNixSubjectId(App.appCxt()),
            object : LoadDataCallback<PracticesData> {
                override fun onDataLoaded(data: PracticesData) {
                    // Uses the same dashboard as the assessment screen, but keeps the study-guide
                    // topics.
                    viewModel.onSubtopicsLoaded(data.getTopicsForLannoZa())
                }

                override fun onApiError(msg: String?) {
                }

                override fun onNetworkError() {
                }
            })
    }

    override fun trackPageView() {
        TrackingEvent.trackScreen(App.getString(R.string.screen_qz_garvanix_studyguides))
    }

    override fun clickSubtopic(subtopic: Subtopic) {
        viewModel.startLannoZaActivity(subtopic)
        TrackingEvent.trackGarvaNixEvent(R.string.action_qz_garvanix_lannoza_subtopic_select, null)
    }

    override fun isAcademyEnabled(): Boolean = PrefManager.getIsHaveAcademy(App.appCxt())

    override fun getAcademySource() {
        AcademyRepository.getInstance().getAcademyChannels(object : LoadDataCallback<List<AcademyChannel>> {
            override fun onDataLoaded(data: List<AcademyChannel>) {
                viewModel.onAcademiesLoaded(data)
            }

            // Channel load errors are ignored, so the academy section stays empty.
            override fun onApiError(msg: String?) {
            }

            override fun onNetworkError() {
            }
        })
    }
}
