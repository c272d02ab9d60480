/*
 * Closed set of item kinds a list can hold: a category name, a list of search subjects, or one
 * question.
 */
package co.drasalix.gallara.feature.qa

import co.gallara.datamodel.model.question.chat.Question
import co.gallara.datamodel.model.question.subject.SearchSubject

sealed class QuestionUiModel {

    data class CategoryData(val name: String) : QuestionUiModel()
    data class SearchSubjectData(val data: List<SearchSubject>) : QuestionUiModel()
    data class QuestionData(val data: Question) : QuestionUiModel()

}
