package co.drasalix.gallara.feature.quiz.simpleui.home

import co.gallara.datamodel.model.simpleui.Subject

// Stores the loaded subjects and handles a pending subtopic CTA
internal class OutlinesCallback(private val model: QuizSimpleMainViewModel) : (List<Subject>) -> Unit {
    /**
     * The list is replaced rather than appended, so reloads on every resume never duplicate
     * subjects.
     */
    override fun invoke(result: List<Subject>) {
        model.subjects.clear()
        model.subjects.addAll(result)

        model.dataReadyEvent.value = model.subjects
        if (model.subtopicId != null) {
            model.handleSubtopicCta()
        }
    }
}
