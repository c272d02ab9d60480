/*
 * Mapping function that unwraps subject category statistics into their list of search subjects,
 * returning that list without filtering or copying.
 */
package app.fennelix

import co.gallara.datamodel.model.question.subject.SearchSubject
import co.gallara.datamodel.model.question.subject.SubjectCategoryStatistics

internal object SearchSubjectsMapperSecond : (SubjectCategoryStatistics) -> List<SearchSubject>{
    override fun invoke(searchResult: SubjectCategoryStatistics): List<SearchSubject> {
        return searchResult.searchSubjects
    }
}
