/*
 * Drives the outer search-results list by mapping each SearchResultItem subtype to its own view
 * type and row holder. setData swaps in a whole new list and refreshes every row. getItemViewType,
 * onCreateViewHolder and onBindViewHolder must agree on the same pairing of subtype and holder,
 * because the bind step casts the item at a position to the type its holder expects. The click
 * events passed in are handed to the holders that raise them, and each row's attach and detach is
 * reported by position to the injected listener.
 */
package search

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.architecture.SingleLiveEvent
import app.resources.LayoutIds
import app.ui2.inflate
import co.gallara.datamodel.model.search.QuizConceptClickData
import co.gallara.datamodel.model.search.SearchAcademy
import co.gallara.datamodel.model.search.SearchCourse
import co.gallara.datamodel.model.search.SearchLiveProgram
import co.gallara.datamodel.model.search.SearchQuizSubTopic
import co.gallara.datamodel.model.search.SearchRegularClass
import feature.search.quiz.QuizListViewHolder

class SearchResultAdapter(
    private val openLookingForDialogEvent: SingleLiveEvent<Void>,
    private val askQuestionEvent: SingleLiveEvent<Void>,
    private val searchCourseClickEvent: SingleLiveEvent<SearchCourse>,
    private val searchRegularClassClickEvent: SingleLiveEvent<SearchRegularClass>,
    private val searchAcademyClickEvent: SingleLiveEvent<SearchAcademy>,
    private val quizAssessmentClickEvent: SingleLiveEvent<SearchQuizSubTopic>,
    private val quizConceptClickEvent: SingleLiveEvent<QuizConceptClickData>,
    private val searchYoutubeClickEvent: SingleLiveEvent<SearchLiveProgram>,
    private val searchResultTabHelper: ViewAttachStateListener,
) : RecyclerView.Adapter<SearchBaseHolder<*>>() {

    /**
     * Replaced as a whole by setData; every count, view-type and bind lookup reads this list.
     */
    private var items: List<SearchResultItem> = emptyList()

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemViewType(position: Int): Int {
        // The when covers every subtype of the sealed class, so a new subtype needs a new number
        // here. For example, FooterItem maps to 6, which onCreateViewHolder turns into an
        // AskQuestionViewHolder.
        return when (items[position]) {
            is SearchResultItem.MostRelevantItem -> 0
            is SearchResultItem.CourseItem -> 1
            is SearchResultItem.RegularClassItem -> 2
            is SearchResultItem.ArticleItem -> 3
            is SearchResultItem.QuizItem -> 4
            is SearchResultItem.LiveProgramItem -> 5
            is SearchResultItem.FooterItem -> 6
        }
    }

    fun setData(results: List<SearchResultItem>) {
        items = results

        // There is no diffing, so every row rebinds, including the nested lists inside
        // most-relevant sections.
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: SearchBaseHolder<*>, position: Int) {
        // A holder type not listed here is left unbound. Each cast throws if the item at that
        // position is not the subtype that its view type selected when the holder was created.
        when (holder) {
            is MostRelevantSectionHolder -> holder.onBind(items[position] as SearchResultItem.MostRelevantItem)
            is SearchCourseViewHolder -> holder.onBind(items[position] as SearchResultItem.CourseItem)
            is SearchRegularClassHolder -> holder.onBind(items[position] as SearchResultItem.RegularClassItem)
            is SearchArticleViewHolder -> holder.onBind(items[position] as SearchResultItem.ArticleItem)
            is QuizListViewHolder -> holder.onBind(items[position] as SearchResultItem.QuizItem)
            is SearchYoutubeHolder -> holder.onBind(items[position] as SearchResultItem.LiveProgramItem)
            is AskQuestionViewHolder -> holder.onBind(items[position] as SearchResultItem.FooterItem)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SearchBaseHolder<*> {
        // Each number must match getItemViewType. The else branch falls back to the most-relevant
        // holder for any number outside 0 to 6.
        return when (viewType) {
            0 -> MostRelevantSectionHolder(parent.inflate(LayoutIds.item_search_most_relevant_list))
            1 -> SearchCourseViewHolder(parent.inflate(LayoutIds.item_search_course_list), searchCourseClickEvent)
            2 -> SearchRegularClassHolder(parent.inflate(LayoutIds.item_search_regular_class_list), searchRegularClassClickEvent)
            3 -> SearchArticleViewHolder(parent.inflate(LayoutIds.item_search_article_list), searchAcademyClickEvent)
            4 -> QuizListViewHolder(parent.inflate(LayoutIds.item_search_quiz_section), quizAssessmentClickEvent, quizConceptClickEvent)
            5 -> SearchYoutubeHolder(parent.inflate(LayoutIds.item_search_youtube_list), searchYoutubeClickEvent)
            6 -> AskQuestionViewHolder(parent.inflate(LayoutIds.item_search_footer_section), openLookingForDialogEvent, askQuestionEvent)
            else -> MostRelevantSectionHolder(parent.inflate(LayoutIds.item_search_most_relevant_list))
        }
    }

    override fun onViewAttachedToWindow(holder: SearchBaseHolder<*>) {
        super.onViewAttachedToWindow(holder)
        // adapterPosition is RecyclerView.NO_POSITION (-1) when the row has no current position,
        // and the listener receives that value unchanged.
        searchResultTabHelper.onViewAttachedToWindow(holder.adapterPosition)
    }

    override fun onViewDetachedFromWindow(holder: SearchBaseHolder<*>) {
        super.onViewDetachedFromWindow(holder)
        // Detach reports the position in the same way as attach, so the listener can pair the two
        // calls by position.
        searchResultTabHelper.onViewDetachedFromWindow(holder.adapterPosition)
    }
}
