/*
 * Binds one highlighted class card: picture, name, rating, instructor, lesson description and an
 * optional free-lesson area. The owner sets isSingleCard before the first bind, and each bind
 * first resizes the card from it, then fills the views and click listeners. Taps on the card
 * report the class id. Taps on the free-lesson area are wired only when freeLessonId is set, and
 * they report the class id together with that lesson id.
 */
package app.content

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.constraintlayout.widget.Group
import app.content.HomeSectionUi.HighlightClass
import app.resources.LayoutIds
import app.resources.ViewIds
import app.ui.BaseViewHolder
import app.ui2.dp
import app.ui2.visibleIf
import app.ui2.visibleIfAndSetup
import app.ui3.setPictureSource
import de.hdodenhof.circleimageview.CircleImageView

class HighlightClassViewHolder(parent: ViewGroup) :
    BaseViewHolder<HighlightClass>(
        LayoutInflater.from(parent.context).inflate(
            LayoutIds.holder_highlight_class, parent, false
        )
    ) {

    /**
     * Read on every bind by updateCardWidth. The highlights adapter fixes it at creation from the
     * view type.
     */
    var isSingleCard: Boolean = true

    private fun updateCardWidth() {
        if (isSingleCard) {
            itemView.findViewById<ConstraintLayout>(ViewIds.root).run {
                layoutParams = layoutParams.apply {
                    width = ViewGroup.LayoutParams.MATCH_PARENT
                }
            }
            // A ConstraintSet width of 0 means match-constraint, so the image stretches between
            // its constraints across the full-width card. Cloning first keeps every other
            // constraint as it is.
            ConstraintSet().apply {
                clone(itemView.findViewById<ConstraintLayout>(ViewIds.root))
                constrainWidth(itemView.findViewById<ImageView>(ViewIds.image).id, 0)
                applyTo(itemView.findViewById<ConstraintLayout>(ViewIds.root))
            }
        } else {
            itemView.findViewById<ConstraintLayout>(ViewIds.root).run {
                layoutParams = layoutParams.apply {
                    width = ViewGroup.LayoutParams.WRAP_CONTENT
                }
            }
            ConstraintSet().apply {
                clone(itemView.findViewById<ConstraintLayout>(ViewIds.root))
                // In the multi-card mode the card wraps its content and the image pins it to 320dp
                // wide.
                constrainWidth(itemView.findViewById<ImageView>(ViewIds.image).id, dp(320))
                applyTo(itemView.findViewById<ConstraintLayout>(ViewIds.root))
            }
        }
    }

    private fun onClassClick(data: HighlightClass, view: View) {
        data.classClickAction(data.id)
    }

    private fun onLessonClick(data: HighlightClass, lessonsId: Int, view: View) {
        data.lessonClickAction(data.id, lessonsId)
    }

    override fun bindData(data: HighlightClass) {
        updateCardWidth()
        // configure part's data
        itemView.findViewById<ConstraintLayout>(ViewIds.root).run {
            clipToOutline = true
        }
        itemView.findViewById<ImageView>(ViewIds.image).run {
            setPictureSource(data.pictures, dp(320), 0)
        }
        itemView.findViewById<TextView>(ViewIds.title).run {
            text = data.name
        }
        itemView.findViewById<TextView>(ViewIds.aveRating).run {
            // Hidden for both null and zero; for example, a rating of 0f shows no text.
            val rating = data.averageRating != null && data.averageRating != 0f
            visibleIfAndSetup(rating) {
                text = data.averageRating.toString()
            }
            itemView.findViewById<CircleImageView>(ViewIds.firstDot).run {
                // The separator dot shows only when both the rating and a non-empty instructor
                // name are on screen.
                visibleIf(rating && !data.instructorName.isNullOrEmpty())
            }
        }
        itemView.findViewById<TextView>(ViewIds.instructor).run {
            text = data.instructorName
        }
        itemView.findViewById<CircleImageView>(ViewIds.dot).run {
            // Shown and hidden together with the description below it, both keyed on
            // lessonDescription being non-null.
            visibleIf(data.lessonDescription != null)
        }
        itemView.findViewById<TextView>(ViewIds.description).run {
            visibleIfAndSetup(data.lessonDescription != null) {
                text = data.lessonDescription
            }
        }
        itemView.findViewById<TextView>(ViewIds.freeLessonName).run {
            text = data.freeLessonName
        }
        itemView.findViewById<TextView>(ViewIds.freeTag).run {
            text = data.freeLessonTag
        }
        // configure button/bg by meeting free lesson id
        itemView.findViewById<Group>(ViewIds.freeLessonGroup).visibility =
            if (data.freeLessonId != null) View.VISIBLE else View.INVISIBLE
        // INVISIBLE on the group keeps its space in the layout, while this background takes the
        // opposite state: it shows only when there is no free lesson.
        itemView.findViewById<ImageView>(ViewIds.freeBg).run {
            visibleIf(data.freeLessonId == null)
        }
        // configure click action
        itemView.findViewById<ConstraintLayout>(ViewIds.root).run {
            setOnClickListener { dropped -> onClassClick(data, dropped) }
        }
        // The lesson listener is set only for items with a free lesson id, and that id is captured
        // in the lambda.
        data.freeLessonId?.let { lessonId ->
            itemView.findViewById<View>(ViewIds.freeLessonArea).run {
                setOnClickListener { dropped -> onLessonClick(data, lessonId, dropped) }
            }
        }
    }
}
