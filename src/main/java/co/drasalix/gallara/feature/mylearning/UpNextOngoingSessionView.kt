/*
 * A card for an ongoing question session. It shows the question's picture, the answerer's avatar,
 * the question text, an ongoing-status line and the subject. Only the data constructor sets a
 * click action for the picture; the layout-inflation constructors keep the default no-op.
 * bindUpNextCard reads upNextData and leaves the views untouched while it is null.
 */
package co.drasalix.gallara.feature.mylearning

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import app.emptystate.QuestionPreviewHelper
import app.resources.DrawableIds
import app.resources.LayoutIds
import app.resources.ViewIds
import app.ui3.setCircledImageUrl
import app.ui3.setRoundedCornerImageSource
import co.gallara.datamodel.model.question.chat.Question

class UpNextOngoingSessionView : BaseUpNextCard<Question> {

    /**
     * Defaults to a no-op, so cards built by the framework constructors accept clicks without
     * effect.
     */
    private var onQuestionInfoClickAction: (Question) -> Unit = {}

    constructor(context: Context) : super(context) {
        LayoutInflater.from(context).inflate(LayoutIds.view_up_next_ongoing_session, this, true)
    }
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        LayoutInflater.from(context).inflate(LayoutIds.view_up_next_ongoing_session, this, true)
    }
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        LayoutInflater.from(context).inflate(LayoutIds.view_up_next_ongoing_session, this, true)
    }

    constructor(
        context: Context,
        data: Question,
        onQuestionInfoClickAction: (Question) -> Unit,
    ) : super(context, data) {
        LayoutInflater.from(context).inflate(LayoutIds.view_up_next_ongoing_session, this, true)
        // This is assigned after the super call. The picture's click lambda reads this property
        // only when clicked, so it sees this value even if binding happened earlier.
        this.onQuestionInfoClickAction = onQuestionInfoClickAction
    }

    override fun bindUpNextCard() {
        // If pictureUrl is null, the image is not reset and keeps whatever it showed before.
        upNextData?.let { ongoingSession ->
            ongoingSession.pictureUrl?.let { imageUrl ->
                findViewById<ImageView>(ViewIds.image).setRoundedCornerImageSource(
                    url = imageUrl,
                    cornerRaduis = 4,
                    placeholder = DrawableIds.ic_img_common_defaultquestion
                )
            }

            findViewById<ImageView>(ViewIds.avatar).setCircledImageUrl(ongoingSession.answeredBy?.profilePicUrl)
            findViewById<TextView>(ViewIds.question).text = ongoingSession.desc
            // with(QuestionPreviewHelper) brings its getOngoingText extension into scope for the
            // question.
            findViewById<TextView>(ViewIds.interaction).text =
                with(QuestionPreviewHelper) { ongoingSession.getOngoingText() }
            // A missing subject clears the topic text.
            findViewById<TextView>(ViewIds.topic).text = ongoingSession.subject?.description
            // Only the picture responds to clicks, not the rest of the card.
            findViewById<ImageView>(ViewIds.image).setOnClickListener { view ->
                onQuestionInfoClickAction(ongoingSession)
            }
        }
    }
}
