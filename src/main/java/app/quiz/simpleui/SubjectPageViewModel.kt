/*
 * Holds per-page state for SubjectPageFragment: the card colour and image, and a flag for deferred
 * redraws. Broadcast actions arrive through handleBroadcastResult and become updateDataEvent
 * calls. A checked concept fires the event at once, and a bookmark change fires it on the next
 * onResume. The colour and the last loaded image are passed to SubtopicContentActivity when a
 * subtopic is opened.
 */
package app.quiz.simpleui

import android.app.Application
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.Drawable
import androidx.lifecycle.AndroidViewModel
import app.architecture.SingleLiveEvent
import app.resources.ColorRes2
import app.ui3.LatexRenderer
import app.ui3.getColor
import co.drasalix.gallara.feature.quiz.simpleui.subtopic.SubtopicContentActivity
import co.gallara.datamodel.model.simpleui.Subject
import co.gallara.datamodel.model.simpleui.Subtopic
import co.gallara.datamodel.model.simpleui.Topic
import com.squareup.picasso.Picasso
import com.squareup.picasso.Target

class SubjectPageViewModel(application: Application) : AndroidViewModel(application) {
    val updateDataEvent = SingleLiveEvent<Void>()
    /**
     * Stays white unless setCardBackgroundColor gets a non-null string.
     */
    var cardBackgroundColor: Int = getColor(ColorRes2.white)
    var cardImage: Bitmap? = null
    private var bookmarkChanged = false

    /**
     * Returns a new list copied from subject.topics, or null for a null subject.
     */
    fun getTopicList(subject: Subject?): ArrayList<Topic>? = subject
        ?.let { ArrayList<Topic>().apply { addAll(it.topics) } }

    fun handleBroadcastResult(intent: Intent?) {
        intent?.action?.let { action ->
            when (action) {
                "VIEW_UPDATE_CONCEPT_CHECKED" -> updateDataEvent.call()
                // Bookmark changes are applied on the next resume
                "VIEW_UPDATE_QUIZ_BOOKMARK" -> bookmarkChanged = true
                else -> Unit
            }
        }
    }

    fun onResume() {
        // The flag is cleared, so only the next resume after a bookmark broadcast triggers a redraw.
        if (bookmarkChanged) {
            bookmarkChanged = false
            updateDataEvent.call()
        }
    }

    fun setCardBackgroundColor(colorHex: String?) {
        // Color.parseColor turns e.g. "#FF0000" into the int 0xFFFF0000 and throws
        // IllegalArgumentException for text it cannot parse; null keeps the current colour.
        colorHex?.let { cardBackgroundColor = Color.parseColor(it) }
    }

    /**
     * Loads asynchronously; cardImage keeps its earlier value, initially null, until a load
     * succeeds, and failures are ignored.
     */
    fun setCardImg(url: String?) {
        LatexRenderer.getBitmapFromPicasso(url, object : Target {
            override fun onBitmapLoaded(bitmap: Bitmap?, from: Picasso.LoadedFrom?) {
                cardImage = bitmap
            }

            override fun onPrepareLoad(placeHolderDrawable: Drawable?) {}

            override fun onBitmapFailed(e: Exception?, errorDrawable: Drawable?) {}
        })
    }

    fun startSubjectContentActivity(context: Context?, subtopic: Subtopic, subjectName: String, subject: Subject?) {
        context?.let {
            // Sends whatever image has loaded so far, possibly null, together with the current
            // colour; a null context starts nothing.
            SubtopicContentActivity.startActivity(it, subtopic, subjectName, subject, cardImage, cardBackgroundColor)
        }
    }
}
