/*
 * Binds the up-next section by building a new card for whichever up-next variant the data holds
 * and giving it the holder's single lazily generated view id. It then sets the click to the
 * section's action, swaps the card into the root ConstraintLayout below the title and picks the
 * title text. Reusing one id per holder is what lets each bind find and remove the card from the
 * previous bind.
 */
package co.drasalix.gallara.feature.mylearning

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import app.ui2.dp
import app.ui2.inflate
import app.resources.LayoutIds
import app.resources.StringResourceIds
import app.resources.ViewIds
import app.ui3.getString
import app.ui.BaseViewHolder

class UpNextViewHolder(
    val parent: ViewGroup
) : BaseViewHolder<MyLearningUi.UpNextSectionUi>(parent.inflate(LayoutIds.holder_my_learning_up_next)) {

    // Swaps the previous card out of the root layout and pins the new one below the title
    private fun attachUpNextCard(container: View, card: View) {
        // A new card is built on every bind, so it is normally detached here; the rootLayout
        // lookup also skips layouts that lack that view.
        if (card.parent == null) {
            if (container.findViewById<ConstraintLayout>(ViewIds.rootLayout) != null) {
                // The previous card carries the same generatedViewId, so looking it up by that id
                // removes it before the new card is added.
                container.findViewById<ConstraintLayout>(ViewIds.rootLayout)
                    .removeView(container.findViewById(generatedViewId))
                container.findViewById<ConstraintLayout>(ViewIds.rootLayout).addView(card)
                val constraintSet = ConstraintSet()
                // Cloning after addView captures the existing children's constraints plus an entry
                // for the card, so applyTo keeps the title and other children as they were.
                constraintSet.clone(container.findViewById<ConstraintLayout>(ViewIds.rootLayout))
                // Width 0 is MATCH_CONSTRAINT, so the card stretches between the left and right
                // parent edges connected below.
                constraintSet.constrainWidth(card.id, 0)
                constraintSet.constrainHeight(card.id, ViewGroup.LayoutParams.WRAP_CONTENT)
                // Connections use generatedViewId, which equals card.id because bindData assigns
                // it before attaching.
                constraintSet.connect(
                    generatedViewId, ConstraintSet.TOP, ViewIds.title, ConstraintSet.BOTTOM, 12.dp()
                )
                constraintSet.connect(
                    generatedViewId, ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT
                )
                constraintSet.connect(
                    generatedViewId, ConstraintSet.RIGHT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT
                )
                constraintSet.applyTo(
                    container.findViewById<ConstraintLayout>(ViewIds.rootLayout)
                )
            }
        }
    }

    /**
     * Created on first access and reused for every card this holder binds.
     */
    private val generatedViewId by lazy { View.generateViewId() }

    override fun bindData(data: MyLearningUi.UpNextSectionUi) {
        val upNextSection = data.upNextData
        val upNextCard = when (upNextSection) {
            is UpNextUi.LiveLessonUi -> {
                UpNextLiveLessonView(itemView.context, upNextSection.liveLesson).apply {
                    id = generatedViewId
                    bindUpNextCard()
                }
            }
            is UpNextUi.OngoingSessionUi -> {
                UpNextOngoingSessionView(
                    itemView.context, upNextSection.ongoingSession,
                    data.onQuestionInfoClickAction
                ).apply {
                    id = generatedViewId
                    bindUpNextCard()
                }
            }
            is UpNextUi.CourseLessonUi -> {
                UpNextCourseCard(itemView.context, upNextSection.courseLesson).apply {
                    id = generatedViewId
                    bindUpNextCard()
                }
            }
        }
        // The click passes the whole up-next variant back to the section's action.
        upNextCard.setOnClickListener {
            data.upNextDataClickAction(upNextSection)
        }

        attachUpNextCard(itemView, upNextCard)

        val titleId = when (upNextSection) {
            is UpNextUi.OngoingSessionUi -> {
                StringResourceIds.mylearning_jumpbackto
            }
            is UpNextUi.LiveLessonUi -> {
                StringResourceIds.mylearning_getstarted
            }
            is UpNextUi.CourseLessonUi -> {
                // A course lesson with watch progress 0 shows the get-started title; any other
                // value, for example 30, shows jump back to.
                if (upNextSection.courseLesson.getWatchProgressDuration() == 0)
                    StringResourceIds.mylearning_getstarted
                else
                    StringResourceIds.mylearning_jumpbackto
            }
        }
        itemView.findViewById<TextView>(ViewIds.title).text = getString(titleId)
    }
}
