/*
 * Binds one live lesson into a card: picture, episode name, lesson tag, optional hashtag, first
 * instructor, topic and average rating. A tap on the root passes the lesson and the holder's
 * adapter position to the callback given at construction. The hashtag, the rating and their dots
 * are shown or hidden on every bind, so a recycled holder does not keep the previous lesson's
 * state.
 */
package app.home2

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.resources.LayoutIds
import app.resources.ViewIds
import app.ui.BaseViewHolder
import app.ui2.dp
import app.ui2.visibleIf
import app.ui2.visibleIfAndSetup
import app.ui3.setPictureSource
import co.drasalix.gallara.feature.content.regularclass.LiveLessonTagView
import co.gallara.datamodel.model.live.LiveLesson
import de.hdodenhof.circleimageview.CircleImageView

class LiveLessonViewHolder(parent: ViewGroup, val liveLessonClickAction: (LiveLesson, Int) -> Unit) : BaseViewHolder<LiveLesson>(LayoutInflater.from(parent.context).inflate(LayoutIds.holder_home_live_lesson, parent, false)) {
    override fun bindData(data: LiveLesson) {

        itemView.findViewById<ConstraintLayout>(ViewIds.root).apply {
            // Clips the children to the root's outline, such as a rounded background.
            clipToOutline = true
        }

        itemView.run {

            findViewById<ConstraintLayout>(ViewIds.root).setOnClickListener {
                // The position is read at tap time, so it follows moves. It is
                // RecyclerView.NO_POSITION (-1) if the item is gone.
                liveLessonClickAction(data, adapterPosition)
            }

            findViewById<ImageView>(ViewIds.image).setPictureSource(data.picture, dp(240), 0)

            findViewById<TextView>(ViewIds.episodeName).text = data.name

            findViewById<LiveLessonTagView>(ViewIds.lessonTag).bindLessonTag(data)

            // A null, empty or whitespace-only hashtag hides both the hashtag and the topic dot.
            val isShowHashTag = !data.contentHashTag.isNullOrBlank()
            // Null when instructors is null or empty.
            val instructorName = data.instructors?.firstOrNull()?.name
            val topicName = data.topic

            findViewById<TextView>(ViewIds.hashTag).visibleIfAndSetup(isShowHashTag) {
                it.text = data.contentHashTag
            }

            findViewById<TextView>(ViewIds.author).text = instructorName

            findViewById<CircleImageView>(ViewIds.topicDot).visibleIf(isShowHashTag)
            // Without a hashtag, a leading newline pushes the topic down to the second line.
            findViewById<TextView>(ViewIds.topicName).text = if (isShowHashTag) topicName else "\n${topicName}"

            // A null rating or exactly 0.0 hides both the rating and its dot.
            val isShowAveRating = data.averageRate != null && data.averageRate != 0.0f
            findViewById<TextView>(ViewIds.aveRating).visibleIfAndSetup(isShowAveRating) {
                it.text = data.averageRate.toString()
            }
            findViewById<CircleImageView>(ViewIds.aveRatingDot).visibleIf(isShowAveRating)
        }
    }
}
