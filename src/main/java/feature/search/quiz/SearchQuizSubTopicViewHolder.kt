/*
 * Shows one quiz sub-topic: its title, a count of its concepts, an assessment action and a nested
 * list of concept cards. onBind copies the concepts and the sub-topic and subject ids into fields
 * that the inner adapter and concept holders read. Those fields are set before
 * notifyDataSetChanged runs, so rows rebuild from the new data. Tapping the assessment posts the
 * whole sub-topic. Tapping a card posts QuizConceptClickData built from the stored ids plus that
 * concept.
 */
package feature.search.quiz

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.architecture.SingleLiveEvent
import app.resources.R
import app.ui2.dp
import app.ui2.inflate
import co.drasalix.gallara.view.EdgeSpacingDecoration
import co.gallara.datamodel.model.search.QuizConceptClickData
import co.gallara.datamodel.model.search.SearchQuizConcept
import co.gallara.datamodel.model.search.SearchQuizSubTopic

class SearchQuizSubTopicViewHolder(
    view: View,
    private val quizAssessmentClickEvent: SingleLiveEvent<SearchQuizSubTopic>,
    private val quizConceptClickEvent: SingleLiveEvent<QuizConceptClickData>
) : RecyclerView.ViewHolder(view) {

    /**
     * These fields are shared with the inner ConceptAdapter and ConceptViewHolder and overwritten
     * on every onBind, so concept clicks carry the ids of the sub-topic bound most recently.
     */
    private var concepts: List<SearchQuizConcept> = listOf()
    private var subtopicId: Int = 0
    private var subjectId: Int = 0

    init {
        with (itemView) {
            findViewById<RecyclerView>(R.id.recyclerView).adapter = ConceptAdapter()
            findViewById<RecyclerView>(R.id.recyclerView).addItemDecoration(EdgeSpacingDecoration(16.dp, 0, 16.dp, 0))
        }
    }

    private fun onAssessmentClicked(data: SearchQuizSubTopic, view: View) {
        quizAssessmentClickEvent.postValue(data)
    }

    fun onBind(data: SearchQuizSubTopic) {
        with (itemView) {
            concepts = data.concepts
            subtopicId = data.id
            subjectId = data.subject.id
            findViewById<TextView>(R.id.title).text = data.name
            // The format takes the concept count; for example, a sub-topic with 3 concepts passes
            // 3.
            findViewById<TextView>(R.id.listCountText).text = app.ui3.getString(
                app.resources.R.string.search_practices_concepts, data.concepts.size
            )
            // The listener is replaced on every bind so it captures this sub-topic, not the one a
            // recycled row last showed.
            findViewById<TextView>(R.id.takeTheAssessment).setOnClickListener {
                onAssessmentClicked(data, it)
            }
            (findViewById<RecyclerView>(R.id.recyclerView).adapter as ConceptAdapter?)?.notifyDataSetChanged()
        }
    }

    inner class ConceptAdapter : RecyclerView.Adapter<ConceptViewHolder>() {
        override fun getItemCount(): Int = concepts.size

        override fun onBindViewHolder(holder: ConceptViewHolder, position: Int) {
            holder.bind(concepts[position])
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ConceptViewHolder(
            parent.inflate(R.layout.item_search_quiz_card)
        )
    }

    inner class ConceptViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        /**
         * subtopicId and subjectId are read from the outer holder when the card is tapped, not
         * when it was bound.
         */
        private fun onConceptClicked(data: SearchQuizConcept, view: View) {
            quizConceptClickEvent.postValue(
                QuizConceptClickData(subtopicId, subjectId, data)
            )
        }

        fun bind(data: SearchQuizConcept) {
            itemView.setOnClickListener {
                onConceptClicked(data, it)
            }
            itemView.findViewById<TextView>(R.id.name).text = data.name
            itemView.findViewById<TextView>(R.id.actionText).text = app.ui3.getString(app.resources.R.string.search_practice_cta)
        }
    }
}
