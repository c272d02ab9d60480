/*
 * Quiz entry built from a concept. The title is the subject description, or an empty string when
 * the subject or its description is null.
 */
package co.gallara.datamodel.model.home

import co.gallara.datamodel.model.simpleui.Concept

class HomeQuiz(val concept: Concept) : HomeDataAdapter<Concept>() {
    override val title: String
        get() = concept.let { it.subject?.description ?: "" }

    override val subtitle: String
        get() = concept.name

    override val data: Concept
        get() = concept

    override val dataType: Int
        get() = HOME_QUIZ
}
