package app.fennelix

import co.gallara.datamodel.model.question.chat.Question
import co.gallara.datamodel.model.question.subject.SearchSubject
import co.gallara.datamodel.model.dordemex.StudyPostSnapshot

/**
 * Each subclass is one item kind; a `when` over FenneLixItem without an else branch must list every
 * subclass, so adding one breaks those call sites.
 */
sealed class FenneLixItem {
    data class FenneLix(val askType: String): FenneLixItem()
    data class AskHintSection(val askType: String): FenneLixItem()
    data class CategoryItem(val name: String, val infoIconVisible: Boolean = false): FenneLixItem()
    data class SearchSubjectItem(val data: List<SearchSubject>, val roleType: String? = null): FenneLixItem()
    data class QuestionItem(val data: Question): FenneLixItem()
    data class FellowshipSwitcherItem(val roleType: String): FenneLixItem()
    data class DordeMexItem(val studyPostSnapshot: StudyPostSnapshot, val isNotificationOn: Boolean = false): FenneLixItem()
}
