/*
 * Defines the closed set of rows the search-results list can show: six sections that each wrap a
 * list of one kind of result, plus one footer row with no data.
 */
package search

import co.gallara.datamodel.model.search.SearchAcademy
import co.gallara.datamodel.model.search.SearchCourse
import co.gallara.datamodel.model.search.SearchLiveProgram
import co.gallara.datamodel.model.search.SearchQuizSubTopic
import co.gallara.datamodel.model.search.SearchRegularClass

sealed class SearchResultItem {

    class CourseItem(val courseList: List<SearchCourse>) : SearchResultItem()

    class RegularClassItem(val regularClassList: List<SearchRegularClass>) : SearchResultItem()

    class ArticleItem(val articlesList: List<SearchAcademy>) : SearchResultItem()

    class QuizItem(val quizList: List<SearchQuizSubTopic>) : SearchResultItem()

    class LiveProgramItem(val youtubeVideoList: List<SearchLiveProgram>) : SearchResultItem()

    class MostRelevantItem(val mostRelevantList: List<MostRelevantData>) : SearchResultItem()

    /**
     * An object rather than a class, since the footer carries no data and every instance would be
     * alike.
     */
    object FooterItem : SearchResultItem()
}
