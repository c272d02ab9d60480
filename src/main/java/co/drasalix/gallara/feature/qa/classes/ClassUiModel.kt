/*
 * Row models for the class lists: category, month and date headers, a single question, a batch of
 * pending questions, and subjects for search.
 */
package co.drasalix.gallara.feature.qa.classes

import co.gallara.datamodel.model.question.chat.Question
import co.gallara.datamodel.model.question.subject.SearchSubject

import java.util.Calendar

sealed class ClassUiModel {
    data class CategoryData(val name: String) : ClassUiModel()
    data class MonthData(val month: Calendar) : ClassUiModel()
    data class DateData(val date: Calendar) : ClassUiModel()
    data class ClassData(val data: Question) : ClassUiModel()
    data class PendingData(val data: List<Question>) : ClassUiModel()
    data class SearchSubjectData(val data: List<SearchSubject>) : ClassUiModel()
}
