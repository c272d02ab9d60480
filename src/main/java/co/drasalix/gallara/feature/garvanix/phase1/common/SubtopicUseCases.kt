package co.drasalix.gallara.feature.garvanix.phase1.common

import co.drasalix.gallara.feature.garvanix.phase1.assessment.ExamSubtopicViewModel
import co.gallara.datamodel.model.garvanix.Subtopic

/**
 * Base use case for the subtopic screen.
 * Actions, tracking and data fetching are defined here; each [Case] provides its own implementation.
 */
abstract class SubtopicUseCases(val viewModel: ExamSubtopicViewModel) {

    abstract fun start()

    /**
     * stop, setSubtopicDone and search pass straight through to the view model.
     */
    fun stop() {
        viewModel.stop()
    }

    abstract fun getTitleName(): String

    abstract fun getSubtopicsSource()

    /**
     * Optional hooks default to doing nothing, and the academy feature defaults to off.
     */
    open fun getAcademySource() {}

    abstract fun clickSubtopic(subtopic: Subtopic)

    fun setSubtopicDone(id: Int) {
        viewModel.setSubtopicDone(id)
    }

    fun search(keyword: String): Boolean {
        return viewModel.search(keyword)
    }

    open fun isAcademyEnabled() = false

    open fun resume() {}

    abstract fun trackPageView()

    enum class Case {
        ASSESSMENT,
        CONTENT,
        CLASSIC_QZ
    }
}
