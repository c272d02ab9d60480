/*
 * Loads the quiz outlines through SimpleUIRepository and passes the result to OutlinesCallback,
 * which replaces subjects and emits dataReadyEvent. A deep-link target can arrive before or after
 * that load. setHandleSubtopicCta stores subtopicId and acts at once only if subjects are already
 * filled; otherwise OutlinesCallback acts once loading finishes. Either way handleSubtopicCta
 * looks up the subtopic, records the selected subject, color and card image, and then signals
 * handleSubtopicCtaEvent. startSubjectContentActivity consumes that selection and resets it, and
 * every ON_RESUME reloads the outlines.
 */
package co.drasalix.gallara.feature.quiz.simpleui.home

import android.app.Application
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.Drawable
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.viewModelScope
import app.architecture.SingleLiveEvent
import app.quiz.simpleui2.SimpleUIRepository
import app.resources.ColorRes2
import app.ui2.BaseLoadingViewModel
import app.ui3.LatexRenderer
import app.ui3.getColor
import co.drasalix.gallara.feature.quiz.simpleui.subtopic.SubtopicContentActivity
import co.gallara.datamodel.model.basic.BranchTarget
import co.gallara.datamodel.model.simpleui.Subject
import co.gallara.datamodel.model.simpleui.Subtopic
import com.squareup.picasso.Picasso
import com.squareup.picasso.Target
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class QuizSimpleMainViewModel(application: Application) : BaseLoadingViewModel(application), LifecycleObserver {
    /**
     * Set to true 250 ms after a pending subtopic has been looked up; it is never reset to false
     * here.
     */
    val handleSubtopicCtaEvent = MutableLiveData<Boolean>()

    internal val subjects = mutableListOf<Subject>()
    val dataReadyEvent = SingleLiveEvent<List<Subject>>()

    /**
     * A pending target: while non-null, every completed outline load reruns handleSubtopicCta,
     * until clearSelection sets it back to null.
     */
    internal var subtopicId: Int? = null
    private var targetValue: String? = null
    private var selectedSubject: Subject? = null
    private var selectedSubtopic: Subtopic? = null
    private var cardBitmap: Bitmap? = null
    /**
     * clearSelection does not reset this, so it keeps the last parsed subject color until another
     * subtopic is found.
     */
    private var subjectColor: Int = getColor(ColorRes2.white)

    private fun loadQuizOutlines() {
        sendApi {
            val result = SimpleUIRepository.getInstance().getQuizOutlines()
            handleResult(result, OutlinesCallback(this@QuizSimpleMainViewModel))
        }
    }

    /**
     * Does nothing when subtopicId is null. The delay runs on viewModelScope, so clearing the
     * ViewModel cancels it. The image load started in findSubtopic is asynchronous, so cardBitmap
     * may still be null when the event fires.
     */
    internal fun handleSubtopicCta() {
        subtopicId?.run {
            this@QuizSimpleMainViewModel.findSubtopic(this)

            viewModelScope.launch {
                delay(250)
                handleSubtopicCtaEvent.value = true
            }
        }
    }

    private fun clearSelection() {
        subtopicId = null
        targetValue = null
        selectedSubject = null
        selectedSubtopic = null
        cardBitmap = null
    }

    /**
     * For each subject, flattens all its topics' subtopics, treating null lists as empty, and
     * returns at the first match. For example, with topic subtopic lists [3, 5] and null, id 5 is
     * found in [3, 5] and selects that subject. If no match is found, the previous selection stays
     * untouched.
     */
    private fun findSubtopic(subtopicId: Int) {
        subjects.forEach {
            val topics = mutableListOf<Subtopic>()
           it.topics.map { it.subtopics ?: emptyList() }.forEach { topics.addAll(it) }
            topics.firstOrNull { subtopic -> subtopic.id == subtopicId }.run {
                if (this != null) {
                    selectedSubtopic = this
                    loadCardImage(it)
                    subjectColor = Color.parseColor(it.bgColor)
                    selectedSubject = it
                    return
                }
            }
        }
    }

    private fun loadCardImage(subject: Subject) {
        LatexRenderer.getBitmapFromPicasso(subject.cardImg, object : Target {
            override fun onPrepareLoad(placeHolderDrawable: Drawable?) {
                // Do nothing
            }

            override fun onBitmapFailed(e: java.lang.Exception?, errorDrawable: Drawable?) {
                // Do nothing
            }

            // cardBitmap is set only on success; a failed load leaves it as it was.
            override fun onBitmapLoaded(bitmap: Bitmap?, from: Picasso.LoadedFrom?) {
                cardBitmap = bitmap
            }
        })
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun destroy() {
        SimpleUIRepository.destroyInstance()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        update()
    }

    fun reload() {
        update()
    }

    /**
     * A path of " 42 " yields 42, and a missing bundle or path yields null. Non-numeric text
     * throws before either assignment, so subtopicId and targetValue keep their earlier values.
     */
    fun setHandleSubtopicCta(targetPage: BranchTarget.TargetPage) {
        try {
            // The target page's "path" holds the subtopic id
            this@QuizSimpleMainViewModel.subtopicId = targetPage.bundle?.getString("path")?.trim()?.toInt()
            this@QuizSimpleMainViewModel.targetValue = targetPage.value
            if (subjects.isNotEmpty() && subtopicId != null) handleSubtopicCta()
        } catch (e: NumberFormatException) {
            // Do nothing
        }
    }

    fun startSubjectContentActivity(context: Context?) {
        if (context != null && selectedSubtopic != null && selectedSubject != null) {
            SubtopicContentActivity.startActivity(
                context,
                selectedSubtopic!!,
                selectedSubject!!.description,
                selectedSubject,
                targetValue,
                cardBitmap,
                subjectColor
            )
        }
        // This runs even when the activity was not started, so a call made before the lookup
        // finishes drops the pending target.
        clearSelection()
    }

    fun update() {
        loadQuizOutlines()
    }

}
