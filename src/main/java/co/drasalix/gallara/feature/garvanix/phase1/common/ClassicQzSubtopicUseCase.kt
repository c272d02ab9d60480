package co.drasalix.gallara.feature.garvanix.phase1.common

import co.drasalix.gallara.R
import co.drasalix.gallara.feature.garvanix.phase1.assessment.ExamSubtopicViewModel
import co.drasalix.gallara.application.App
import co.gallara.datamodel.model.garvanix.QuizSubject
import co.gallara.datamodel.model.garvanix.Subtopic

class ClassicQzSubtopicUseCase(val subjectId: Int, viewModel: ExamSubtopicViewModel) : SubtopicUseCases(viewModel) {
    override fun start() {
        viewModel.toolBarTitle.value = getTitleName()
    }

    /**
     * Subtopics reload on every resume, not once in start, so the list is refreshed when the user
     * comes back.
     */
    override fun resume() {
        getSubtopicsSource()
    }

    override fun getTitleName(): String = App.getString(R.string.app_qz_practice_set)

    override fun getSubtopicsSource() {
        GarvaNixRepository.getInstance().getExerciseSubjects(object : LoadDataCallback<List<QuizSubject>> {
            override fun onDataLoaded(data: List<QuizSubject>) {
                // If no subject matches subjectId or its subtopics are null, onSubtopicsLoaded is
                // not called and the old list stays.
                data.find { it.id == subjectId }?.subtopics?.let {
                    viewModel.onSubtopicsLoaded(it)
                }
            }

            // Failures are ignored; the list simply does not change.
            override fun onApiError(msg: String?) {
            }

            override fun onNetworkError() {
            }
        })
    }

    override fun trackPageView() {
    }

    override fun clickSubtopic(subtopic: Subtopic) {
        viewModel.startClassicQuizActivity(subtopic)
    }
}
