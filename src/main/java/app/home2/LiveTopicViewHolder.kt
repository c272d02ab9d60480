/*
 * Binds one live class card in the onboarding feature list, fed by the section's regular classes
 * through transformSectionData and bindItemView. The card shows name, image, rating and the next
 * lesson's start time. The dot appears only when both rating and time are present. A tap publishes
 * the topic's id, not the whole topic, on the section's click event and reports the topic to
 * onboarding tracking.
 */
package app.home2

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import app.analytics.onboarding.OnboardingTracker
import app.resources.StringResourceIds
import app.resources.ViewIds
import app.ui2.dp
import app.ui2.visibleIf
import app.ui2.visibleIfAndSetup
import app.ui3.getFormatTime
import app.ui3.getLiveDisplayDate
import app.ui3.getString
import app.ui3.setPictureSource
import co.gallara.datamodel.model.home.OnboardFeatureUiModel
import co.gallara.datamodel.model.live.LiveTopic
import de.hdodenhof.circleimageview.CircleImageView

class LiveTopicViewHolder(
    parent: ViewGroup,
    val event: HomeSection.OnboardSection?
) : OnboardFeatureViewHolder<OnboardFeatureUiModel.RegularClassUi, LiveTopic>(parent, event) {

    private fun onLiveTopicClick(liveTopic: LiveTopic) {
        event?.regularClassClickEvent?.value = liveTopic.id
        OnboardingTracker.trackHomeOnboardingLiveTopicClick(liveTopic)
    }

    override fun transformSectionData(data: OnboardFeatureUiModel.RegularClassUi): List<LiveTopic> {
        return data.regularClasses
    }

    override fun bindItemView(itemView: View, liveTopic: LiveTopic, position: Int) {
        itemView.findViewById<TextView>(ViewIds.classTitle).text = liveTopic.name
        itemView.findViewById<ImageView>(ViewIds.classImage).setPictureSource(liveTopic.picture, dp(180))

        // As in the course card, null and 0f both count as no rating.
        val shouldShowAverageRate = liveTopic.averageRate != null && liveTopic.averageRate != 0f
        itemView.findViewById<TextView>(ViewIds.averageRating).visibleIfAndSetup(shouldShowAverageRate) {
            it.text = liveTopic.averageRate.toString()
        }

        val shouldShowAllDate = !liveTopic.upcomingLessonStartAt.isNullOrBlank()
        itemView.findViewById<CircleImageView>(ViewIds.topicDot).visibleIf(shouldShowAverageRate && shouldShowAllDate)
        // Upcoming lesson time is shown only for a non-blank start time
        itemView.findViewById<TextView>(ViewIds.subtitle).text =
            liveTopic.upcomingLessonStartAt.takeUnless { it.isNullOrBlank() }?.let {
                // Date and time both come from the same start value, joined by a space, and then
                // go into the formatted description string.
                val timeDisplayString = "${getLiveDisplayDate(it)} ${getFormatTime(it)}"
                getString(StringResourceIds.mylive_class_ongoing_description, timeDisplayString)
            }
        itemView.setOnClickListener { onLiveTopicClick(liveTopic) }
    }
}
