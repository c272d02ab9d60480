/*
 * Small status tag for a live lesson. `bindLessonTag` maps the lesson's status string to a dot,
 * background, label text and text colour. "live" gets the red background, the dot, white "live"
 * text and a white label. "upcoming" and "today_upcoming" show a display time in blue100. Any
 * other status shows the replay label in text100.
 */
package co.drasalix.gallara.feature.regularclass

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import base.app.core.R
import app.resources.ViewIds
import base.app.core.util.ext.ViewUtil
import co.drasalix.gallara.util.ColorUtils
import co.drasalix.gallara.util.DateUtil
import co.gallara.datamodel.model.live.LiveLesson
import de.hdodenhof.circleimageview.CircleImageView

class LiveLessonTagView : LinearLayout {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * Runs after whichever secondary constructor is used, so all three constructors inflate the
     * tag layout. Passing true attaches it to this view.
     */
    init {
        LayoutInflater.from(context).inflate(R.layout.view_live_lesson_tag, this, true)
    }

    fun bindLessonTag(liveLesson: LiveLesson) {
        // lesson tag background logic
        ViewUtil.visibleIf(findViewById<CircleImageView>(ViewIds.dot), liveLesson.status == "live")
        // The background is red only for "live". Every other status, including the two upcoming
        // ones, gets the white background.
        findViewById<LinearLayout>(ViewIds.tagRootLayout).setBackgroundResource(
            if (liveLesson.status == "live") {
                R.drawable.bg_red100_radius_4dp
            } else {
                R.drawable.bg_white_radius_4dp
            }
        )

        // lesson tag text logic
        findViewById<TextView>(ViewIds.label).let { label ->
            label.text = when (liveLesson.status) {
                "live" -> ColorUtils.getString(R.string.course_live_top_tab2)
                "upcoming" -> DateUtil.getLiveLessonDisplayTime(liveLesson, false)
                "today_upcoming" -> DateUtil.getLiveLessonDisplayTime(liveLesson, false)
                else -> ColorUtils.getString(R.string.home_video_tab_replay)
            }

            // Any status outside the three listed, including unknown or empty strings, falls to
            // text100, matching the replay label chosen above.
            val textColorRes = when (liveLesson.status) {
                "live" -> R.color.white
                "upcoming" -> R.color.blue100
                "today_upcoming" -> R.color.blue100
                else -> R.color.text100
            }
            // Resolves the colour through the application context rather than this view's context.
            label.setTextColor(ViewUtil.getColor(ColorUtils.appCxt(), textColorRes))
        }
    }
}
