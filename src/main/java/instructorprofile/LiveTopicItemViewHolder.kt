/*
 * Fills a live topic card using the same layout as the course cards, so both kinds of item look
 * alike. It shows the name, an optional rating, the topic's hashtag and a 140dp picture. A tap on
 * the card hands the live topic to the item's click callback.
 */
package instructorprofile

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.course.list.SubItem.SubLiveTopic
import app.resources.R
import app.ui2.dp
import app.ui2.inflate
import app.ui2.visibleIf
import app.ui2.visibleIfAndSetup
import app.ui3.setPictureSource
import co.gallara.datamodel.model.live.LiveTopic
import de.hdodenhof.circleimageview.CircleImageView

class LiveTopicItemViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(parent.inflate(R.layout.item_instructor_profile_sub_course)) {

    private fun onLiveTopicClicked(data: SubLiveTopic, liveTopic: LiveTopic, view: View) {
        data.liveTopicClickAction(liveTopic)
    }

    fun bindData(data: SubLiveTopic) {
        val liveTopic = data.liveTopic

        itemView.findViewById<TextView>(R.id.title).text = liveTopic.name

        // Same rule as the course card: a null or zero average rate hides the rating. For example,
        // 3.8 is shown as "3.8".
        val isAveRatingVisible = liveTopic.averageRate != null && liveTopic.averageRate != 0f
        itemView.findViewById<TextView>(R.id.aveRating).visibleIfAndSetup(isAveRatingVisible) {
            it.text = liveTopic.averageRate.toString()
        }

        // A null hashTag becomes an empty string, which blanks the content line and hides the dot.
        val subName: CharSequence = liveTopic.hashTag ?: ""
        itemView.findViewById<CircleImageView>(R.id.aveRatingDot).visibleIf(isAveRatingVisible && !subName.isNullOrEmpty())
        itemView.findViewById<TextView>(R.id.content).text = subName


        itemView.findViewById<ImageView>(R.id.image).setPictureSource(liveTopic.picture, dp(140))

        // The listener captures this bind's data, so a reused card reports its current topic.
        itemView.setOnClickListener { view -> onLiveTopicClicked(data, liveTopic, view) }
    }
}
