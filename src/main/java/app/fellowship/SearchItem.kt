/*
 * Sealed row model for SearchAdapter: NormalData holds one question, SearchSubjectData holds the
 * subjects for the tabs row.
 */
package app.fellowship

import co.gallara.datamodel.model.question.chat.Question
import co.gallara.datamodel.model.question.subject.Subject

sealed class SearchItem {
    data class NormalData(val question: Question) : SearchItem()

    data class SearchSubjectData(val data: List<Subject>) : SearchItem()
}
