/*
 * Renders one search result as a nested list of quiz sub-topics inside a single holder. onBind
 * stores the item's list in quizList and redraws the inner adapter. The inner adapter reads that
 * field directly, so it is the state the two share. Both click events pass unchanged to each
 * SearchQuizSubTopicViewHolder the adapter creates.
 */
package feature.search.quiz

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.architecture.SingleLiveEvent
import app.resources.R
import app.ui2.dp
import app.ui2.inflate
import co.drasalix.gallara.view.VerticalSpacingDecoration
import co.gallara.datamodel.model.search.QuizConceptClickData
import co.gallara.datamodel.model.search.SearchQuizSubTopic
import search.SearchBaseHolder
import search.SearchResultItem

class QuizListViewHolder(
    view: View,
    private val quizAssessmentClickEvent: SingleLiveEvent<SearchQuizSubTopic>,
    private val quizConceptClickEvent: SingleLiveEvent<QuizConceptClickData>
) : SearchBaseHolder<SearchResultItem.QuizItem>(view) {
    private var quizList: List<SearchQuizSubTopic> = listOf()

    /**
     * The adapter and spacing are set once per holder rather than in onBind, because each
     * addItemDecoration call adds another decoration and rebinding would stack the spacing.
     */
    init {
        with (itemView) {
            findViewById<RecyclerView>(R.id.recyclerView).adapter = QuizListAdapter()
            findViewById<RecyclerView>(R.id.recyclerView).addItemDecoration(VerticalSpacingDecoration(0, 12.dp, 0, 12.dp, false))
        }
    }

    override fun onBind(data: SearchResultItem.QuizItem) {
        // The whole list is swapped, so every row is invalidated at once. The nullable cast turns
        // the refresh into a no-op if the adapter is missing.
        quizList = data.quizList
        (itemView.findViewById<RecyclerView>(R.id.recyclerView).adapter as QuizListAdapter?)?.notifyDataSetChanged()
    }

    inner class QuizListAdapter : RecyclerView.Adapter<SearchQuizSubTopicViewHolder>() {
        override fun getItemCount(): Int = quizList.size

        override fun onBindViewHolder(holder: SearchQuizSubTopicViewHolder, position: Int) {
            holder.onBind(quizList[position])
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = SearchQuizSubTopicViewHolder(
            parent.inflate(R.layout.item_search_quiz_list_with_title),
            quizAssessmentClickEvent,
            quizConceptClickEvent
        )

    }
}
