/*
 * Binds one scheduled live lesson, showing its picture, lesson name and topic name, plus either a
 * live tag or a start time depending on whether its status equals "live".
 */
package co.drasalix.gallara.feature.mylearning

import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.resources.LayoutIds
import app.resources.ViewIds
import app.ui.BaseViewHolder
import app.ui2.dp
import app.ui2.inflate
import app.ui2.visibleIf
import app.ui3.getLiveLessonDisplayTime
import app.ui3.setPictureSource
import co.gallara.datamodel.model.live.LiveLesson

class MyScheduleLessonViewHolder(parent: ViewGroup) : BaseViewHolder<LiveLesson>(parent.inflate(LayoutIds.item_my_schedule)) {

    override fun bindData(data: LiveLesson) {
        itemView.findViewById<ImageView>(ViewIds.image).setPictureSource(data.picture, dp(140))
        itemView.findViewById<TextView>(ViewIds.lessonName).text = data.name
        itemView.findViewById<TextView>(ViewIds.topicName).text = data.topic

        // The two visibility conditions are complementary, so for any status exactly one of them
        // is true.
        itemView.findViewById<LinearLayout>(ViewIds.liveTag).visibleIf(data.status == "live")
        itemView.findViewById<TextView>(ViewIds.time).visibleIf(data.status != "live")
        // The time text is filled in even when the time view is not shown.
        itemView.findViewById<TextView>(ViewIds.time).text = getLiveLessonDisplayTime(data, false)
    }
}
