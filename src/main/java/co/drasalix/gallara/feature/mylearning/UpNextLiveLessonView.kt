/*
 * A card that shows a live lesson: its picture, name, lesson tag and topic. All four constructors
 * inflate the same layout into this view. The two-argument data constructor passes the lesson to
 * BaseUpNextCard. bindUpNextCard fills the card from upNextData and does nothing while upNextData
 * is null.
 */
package co.drasalix.gallara.feature.mylearning

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.camera.getScreenWidth
import app.resources.LayoutIds
import app.resources.ViewIds
import app.ui2.dp
import app.ui3.setPictureSource
import co.drasalix.gallara.feature.content.regularclass.LiveLessonTagView
import co.gallara.datamodel.model.live.LiveLesson

/**
 * The overview above covers this class.
 */
class UpNextLiveLessonView : BaseUpNextCard<LiveLesson> {

    constructor(context: Context) : super(context) {
        LayoutInflater.from(context).inflate(LayoutIds.view_up_next_live_lesson, this, true)
    }
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        LayoutInflater.from(context).inflate(LayoutIds.view_up_next_live_lesson, this, true)
    }
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        LayoutInflater.from(context).inflate(LayoutIds.view_up_next_live_lesson, this, true)
    }

    constructor(context: Context, data: LiveLesson) : super(context, data) {
        LayoutInflater.from(context).inflate(LayoutIds.view_up_next_live_lesson, this, true)
    }

    override fun bindUpNextCard() {
        upNextData?.let { course ->
            findViewById<ConstraintLayout>(ViewIds.rootLayout).also {
                // clipToOutline makes the children draw within the root layout's outline, so the
                // picture cannot spill past that shape.
                it.clipToOutline = true
            }
            findViewById<ImageView>(ViewIds.image).setPictureSource(
                pictures = course.picture,
                width = getScreenWidth() - 32.dp
            )
            findViewById<TextView>(ViewIds.episodeName).text = course.name
            // The tag view gets the whole lesson, so it builds its label from the lesson itself.
            findViewById<LiveLessonTagView>(ViewIds.lessonTag).bindLessonTag(liveLesson = course)
            findViewById<TextView>(ViewIds.topicName).text = course.topic
        }
    }
}
