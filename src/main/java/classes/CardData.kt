/*
 * Closed set of card payloads: an ask-type string, a month or date Calendar, a category name, one
 * or many questions, search subjects, or EmptyCardData when there is nothing, so a when over
 * CardData can cover every case.
 */
package classes

import co.gallara.datamodel.model.question.chat.Question
import co.gallara.datamodel.model.question.subject.SearchSubject
import java.util.Calendar

sealed class CardData {
    data class FenneLixData(val askType: String) : CardData()
    data class MonthData(val month: Calendar) : CardData()
    data class CategoryData(val name: String) : CardData()
    data class DateData(val date: Calendar) : CardData()
    data class PendingData(val data: List<Question>) : CardData()
    data class ClassData(val data: Question) : CardData()
    data class SearchSubjectData(val data: List<SearchSubject>) : CardData()
    object EmptyCardData : CardData()
}
