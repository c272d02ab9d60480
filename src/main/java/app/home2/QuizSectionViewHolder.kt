/*
 * Shows the home practice section: a titled vertical list of concepts with progress, plus a
 * see-all link. It fills in the HomeSectionViewHolder overrides. transformSectionData picks the
 * concept list, createItemView inflates each row and bindItemView fills it, while bindSectionView
 * wires the see-all link. The init block sets the title texts, gives the list a vertical layout
 * manager and calls setNestedAdapter. A row tap posts the concept to the section's quiz click
 * event and tracks the concept id.
 */
package app.home2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.home.HomeTracker
import app.resources.ColorRes2
import app.resources.LayoutIds
import app.resources.StringResourceIds
import app.resources.ViewIds
import app.ui3.getColor
import app.ui3.getString
import co.drasalix.gallara.view.CircleProgressBar
import co.gallara.datamodel.model.home.HomeData
import co.gallara.datamodel.model.simpleui.Concept

class QuizSectionViewHolder(parent: ViewGroup, event: HomeSection.QuizSection?) : HomeSectionViewHolder<HomeData.QuizSection, Concept, HomeSection.QuizSection>(LayoutIds.home_section_quiz, parent, event) {

    override fun bindSectionView(itemView: View, data: HomeData.QuizSection) {

        itemView.findViewById<TextView>(ViewIds.seeAll).apply {

            setOnClickListener {
                // Does nothing when the section has no event.
                event?.quizSeeMoreEvent?.call()
            }
        }
    }

    override fun createItemView(inflater: LayoutInflater, parent: ViewGroup): View {
        return inflater.inflate(LayoutIds.holder_home_quiz2, parent, false)
    }

    override fun bindItemView(itemView: View, data: Concept, position: Int) {

        // A concept with no subject gets an empty title.
        itemView.findViewById<TextView>(ViewIds.conceptTitle).text = data.subject?.description ?: ""
        itemView.findViewById<TextView>(ViewIds.conceptDesc).text = data.name

        itemView.findViewById<CircleProgressBar>(ViewIds.progressBar).apply {

            // The rate is used directly as progress. Exactly 100 turns the ring green; any other
            // value leaves it blue.
            setProgress(data.completeRate.toFloat())
            setColor(getColor(if (data.completeRate == 100) ColorRes2.green100 else ColorRes2.blue100))
        }

        // Shows completed over total, for example 3 of 5 as "3/5".
        itemView.findViewById<TextView>(ViewIds.progressText).text = "${data.completedCount}/${data.getTotalCount()}"

        itemView.findViewById<ConstraintLayout>(ViewIds.root).setOnClickListener {

            event?.quizClickEvent?.value = data
            HomeTracker.trackHomeQuizClick(data.id.toString())
        }
    }

    override fun transformSectionData(data: HomeData.QuizSection): List<Concept> {

        return data.concepts
    }

    init {

        // init runs after the superclass constructor, so itemView is already inflated from
        // home_section_quiz.
        itemView.findViewById<TextView>(ViewIds.sectionTitle).text = getString(StringResourceIds.home_practices_title)
        itemView.findViewById<TextView>(ViewIds.seeAll).text = getString(StringResourceIds.home_academy_viewall)

        itemView.findViewById<RecyclerView>(ViewIds.recyclerView).apply {

            layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            this.setNestedAdapter()
        }
    }
}
