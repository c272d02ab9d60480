/*
 * Binds one live-topic row in the learning list. It shows the topic's picture and name, picks a
 * status line from the enrollment state and the next lesson start, and passes row taps to the
 * click action carried by the bound item. The status text and click listener are set again on
 * every bind, so a recycled row never keeps the previous topic's values.
 */
package co.drasalix.gallara.feature.mylearning

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import app.resources.LayoutIds
import app.resources.StringResourceIds
import app.resources.ViewIds
import app.ui.BaseViewHolder
import app.ui2.dp
import app.ui2.inflate
import app.ui3.getFormatDate
import app.ui3.getFormatTime
import app.ui3.getLiveDisplayDate
import app.ui3.getString
import app.ui3.setPictureSource
import co.gallara.datamodel.model.live.LiveTopic

class MyLearningLiveTopicViewHolder(parent: ViewGroup) : BaseViewHolder<MyLearningUi.MyRegularClassUi>(parent.inflate(LayoutIds.holder_my_learning_live_class)) {

    override fun bindData(data: MyLearningUi.MyRegularClassUi) {
        val topic = data.liveTopic

        itemView.findViewById<ImageView>(ViewIds.image).setPictureSource(topic.picture, dp(140))
        itemView.findViewById<TextView>(ViewIds.title).text = topic.name

        // A null start and a blank start both count as having no upcoming lesson.
        val hasUpcoming = !topic.upcomingLessonStartAt.isNullOrBlank()
        val isPending = topic.enrollStatus == "enroll_pending"
        val enrollDate = topic.enrollStartAt?.let { getFormatDate(it) } ?: ""

        // Branch order matters: a topic whose enrollStatus is "enroll_pending" shows the
        // release-date text even when it also has a lesson start; the ended text appears only when
        // it is neither pending nor upcoming.
        itemView.findViewById<TextView>(ViewIds.time).text = when {
            isPending -> getString(StringResourceIds.courseoptimization_releaseDate, enrollDate)
            !hasUpcoming -> getString(StringResourceIds.mylive_class_ended_description)
            else -> {
                // This branch runs only when hasUpcoming is true, so the null and blank checks
                // here always pass; the start is rendered as date, a space, then time.
                topic.upcomingLessonStartAt?.let {
                    if (!it.isBlank()) {
                        val date = getLiveDisplayDate(it)
                        val time = getFormatTime(it)
                        getString(StringResourceIds.mylive_class_ongoing_description, "$date $time")
                    } else null
                }
            }
        }
        itemView.setOnClickListener { onTopicClicked(data, topic, it) }
    }

    private fun onTopicClicked(item: MyLearningUi.MyRegularClassUi, topic: LiveTopic, targetView: View) {
        item.liveTopicClickAction.invoke(topic)
    }
}
