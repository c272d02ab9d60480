/*
 * Holds display state for one subject page: a card color that defaults to white, a card bitmap
 * that Picasso loads in the background, and a flag for a pending update. A concept-checked
 * broadcast fires updateDataEvent at once. A bookmark broadcast only sets the flag, which the next
 * onResume turns into one event. The color and the bitmap are handed on when a subtopic's content
 * activity starts.
 */
package co.drasalix.gallara.feature.quiz.simpleui.home

import android.app.Application
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.Drawable
import androidx.lifecycle.AndroidViewModel
import co.drasalix.gallara.R
import co.drasalix.gallara.architecture.SingleLiveEvent
import co.drasalix.gallara.feature.quiz.simpleui.subtopic.SubtopicContentActivity
import co.drasalix.gallara.application.App
import co.drasalix.gallara.util.ImageManager
import co.gallara.datamodel.model.simpleui.Subject
import co.gallara.datamodel.model.simpleui.Subtopic
import co.gallara.datamodel.model.simpleui.Topic
import com.squareup.picasso.Picasso
import com.squareup.picasso.Target

class QuizSubjectPageViewModel(application: Application) : AndroidViewModel(application) {
    /**
     * Carries no value. call() only signals that the list should redraw.
     */
    val updateDataEvent = SingleLiveEvent<Void>()
    var cardBackgroundColor = App.getColor(R.color.white)
    var cardImage: Bitmap? = null
    /**
     * Set by the bookmark broadcast and cleared by onResume.
     */
    private var isNeedUpdate: Boolean = false

    fun handleBroadcastResult(intent: Intent?) {
        // A null intent, a null action or any other action does nothing.
        intent?.action?.let {
            when (it) {
                "VIEW_UPDATE_CONCEPT_CHECKED" -> updateDataEvent.call()
                // Bookmark changes are applied on the next resume
                "VIEW_UPDATE_QUIZ_BOOKMARK" -> {
                    isNeedUpdate = true
                }
            }
        }
    }

    fun onResume() {
        if (isNeedUpdate) {
            // Cleared before firing, so several resumes produce at most one event per broadcast.
            isNeedUpdate = false
            updateDataEvent.call()
        }
    }

    /**
     * Returns null for a null subject. Otherwise it returns a new ArrayList holding the subject's
     * topics.
     */
    fun getTopicList(quiz: Subject?): ArrayList<Topic>? {
        var list: ArrayList<Topic>? = null
        quiz?.run {
            list = ArrayList()
            list?.addAll(quiz.topics)
        }
        return list
    }

    fun setCardBackgroundColor(bgColor: String?) {
        bgColor?.let {
            // Color.parseColor throws on text it cannot read, such as "#12". "#FF8800" becomes an
            // opaque orange int.
            cardBackgroundColor = Color.parseColor(bgColor)
        }
    }

    fun setCardImg(cardImg: String?) {
        // The bitmap arrives later. Until it does, or if loading fails, cardImage keeps its
        // earlier value, which starts as null, and that value is what a subtopic click passes on.
        ImageManager.getBitmapFromPicasso(cardImg, object : Target {
            override fun onPrepareLoad(placeHolderDrawable: Drawable?) {}
            override fun onBitmapFailed(e: Exception?, errorDrawable: Drawable?) {}
            override fun onBitmapLoaded(bitmap: Bitmap?, from: Picasso.LoadedFrom?) {
                cardImage = bitmap
            }
        })
    }

    fun startSubjectContentActivity(context: Context?, subtopic: Subtopic, subjectName: String) {
        // When the context is null, for example after the fragment is detached, nothing is
        // started.
        context?.let {
            SubtopicContentActivity.startActivity(
                it,
                subtopic,
                subjectName,
                cardImage,
                cardBackgroundColor
            )
        }
    }
}
