/*
 * Shows a small status badge for a live lesson. bindLessonTag reads the single LiveLesson.status
 * string and from it sets the dot, the background, the label text and the label colour. Every
 * constructor inflates and attaches the layout, so the child views looked up by id already exist
 * before any bind call.
 */
package co.drasalix.gallara.feature.content.regularclass

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import app.resources.ColorRes2
import app.resources.DrawableIds
import app.resources.LayoutIds
import app.resources.StringResourceIds
import app.resources.ViewIds
import app.ui2.getColor
import app.ui2.visibleIf
import app.ui3.appCxt
import app.ui3.getLiveLessonDisplayTime
import app.ui3.getString
import co.gallara.datamodel.model.live.LiveLesson
import de.hdodenhof.circleimageview.CircleImageView

class LiveLessonTagView : LinearLayout {

    constructor(context: Context) : super(context) {
        LayoutInflater.from(getContext()).inflate(LayoutIds.view_live_lesson_tag, this, true)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        LayoutInflater.from(getContext()).inflate(LayoutIds.view_live_lesson_tag, this, true)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        LayoutInflater.from(getContext()).inflate(LayoutIds.view_live_lesson_tag, this, true)
    }

    /**
     * Status values are matched exactly. Any value other than "live", "upcoming" or
     * "today_upcoming" falls through to the replay label, text100 colour and the white background.
     * For example, "upcoming" gives the lesson display time in blue100 on white, and the dot's
     * visibility follows the false result of the "live" check.
     */
    fun bindLessonTag(liveLesson: LiveLesson) {

        // tag
        findViewById<CircleImageView>(ViewIds.dot).visibleIf(liveLesson.status == "live")
        findViewById<LinearLayout>(ViewIds.tagRootLayout).setBackgroundResource(if (liveLesson.status == "live") {
            DrawableIds.bg_red100_radius_4dp
        } else {
            DrawableIds.bg_white_radius_4dp
        })
        findViewById<TextView>(ViewIds.label).text = when (liveLesson.status) {
            "today_upcoming", "upcoming" -> getLiveLessonDisplayTime(liveLesson, false)

            "live" -> getString(StringResourceIds.course_live_top_tab2)

            else -> getString(StringResourceIds.home_video_tab_replay)
        }
        findViewById<TextView>(ViewIds.label).setTextColor(getColor(appCxt(), when (liveLesson.status) {
            "today_upcoming" -> ColorRes2.blue100

            "upcoming" -> ColorRes2.blue100

            "live" -> ColorRes2.white

            else -> ColorRes2.text100
        }))
    }
}
