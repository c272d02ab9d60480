/*
 * Drives a swipeable stack of recommended live lesson cards in a MotionLayout. bindData copies the
 * lessons and fills the top card. When a drag starts, the middle card is filled with the next
 * lesson. When the card is swiped fully left or right, the list is rotated and reported through
 * onLiveLessonsShiftAction, and the top card is rebound and snapped back. A touch that ends with
 * no transition progress counts as a tap on the top lesson.
 */
package co.drasalix.gallara.feature.mylearning

import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.constraintlayout.motion.widget.TransitionAdapter
import androidx.constraintlayout.widget.ConstraintLayout
import app.resources.LayoutIds
import app.resources.ViewIds
import app.ui.BaseViewHolder
import app.ui2.dp
import app.ui3.setPictureSource
import co.drasalix.gallara.baseui.view.ClickableMotionLayout
import co.drasalix.gallara.feature.mylearning.MyLearningUi.RecommendLiveLessonsUi
import co.gallara.datamodel.model.live.LiveLesson

class RecommendLiveLessonViewHolder(parent: ViewGroup,
                                    private val onLiveLessonsShiftAction: (MutableList<LiveLesson>) -> Unit)
    : BaseViewHolder<RecommendLiveLessonsUi>(LayoutInflater.from(parent.context).inflate(LayoutIds.holder_my_learning_recommend_live_lesson, parent, false)) {
    /**
     * The holder's own copy of the bound lessons. Rotation changes it in place, and this same list
     * object is passed to onLiveLessonsShiftAction.
     */
    private var lessons = mutableListOf<LiveLesson>()
    private var liveLessonClickAction: ((LiveLesson) -> Unit)? = null
    /**
     * Last reported transition progress. A value of 0 means the top card is at rest, which the tap
     * check and onRecyclerViewDragging rely on.
     */
    private var dragOffset: Float = 0f
    private var touching = false

    override fun bindData(data: RecommendLiveLessonsUi) {
        // An empty list leaves the previous lessons and click action in place.
        if (data.liveLessons.isEmpty()) return
        liveLessonClickAction = data.liveLessonClickAction
        lessons = data.liveLessons.toMutableList()

        bindTopCard()
    }

    init {
        with(itemView) {
            val motionLayout = findViewById<ClickableMotionLayout>(ViewIds.motionLayout)
            motionLayout.setTransitionListener(object: TransitionAdapter() {
                override fun onTransitionStarted(layout: MotionLayout?, startId: Int, endId: Int) {
                    // Disallow parent recyclerView to scroll while card swiping
                    itemView.parent.requestDisallowInterceptTouchEvent(true)

                    bindMiddleCard()
                }

                override fun onTransitionChange(layout: MotionLayout?, startId: Int, endId: Int, progress: Float) {
                    // If mark touching as false that means not triggered click action
                    touching = false

                    dragOffset = progress
                }

                override fun onTransitionCompleted(layout: MotionLayout?, currentId: Int) {
                    // Only the two swiped-away end states rotate the list. A transition that
                    // completes at any other state changes nothing here.
                    if (currentId == ViewIds.endLeft || currentId == ViewIds.endRight) {
                        // Rotate lesson list and shift
                        rotateLessons(lessons)
                        bindTopCard()

                        layout?.progress = 0f
                        dragOffset = 0f

                        // Reset transition
                        layout?.setTransition(ViewIds.rest, ViewIds.endRight)
                        layout?.setTransition(ViewIds.rest, ViewIds.endLeft)

                        // Allow parent recyclerView to scroll again
                        itemView.parent.requestDisallowInterceptTouchEvent(false)
                    }
                }
            })

            motionLayout.setOnTouchListener { _ , event ->
                when (event.action) {
                    // touching is set on press and cleared by any transition change, so only a
                    // press with no drag reaches the tap branch.
                    MotionEvent.ACTION_DOWN -> touching = true
                    MotionEvent.ACTION_UP -> {
                        if (touching && dragOffset == 0f) {
                            setTopCardPressed(true)
                            itemView.findViewById<View>(ViewIds.topCard).performClick()
                            getTopLesson()?.let { liveLessonClickAction?.invoke(it) }
                            // The pressed look is cleared after 100 ms, giving brief visual
                            // feedback for the tap.
                            motionLayout.postDelayed({ setTopCardPressed(false) } , 100)
                        }
                    }
                }

                // Returning false lets MotionLayout still handle the event, so drags keep working
                // alongside this tap check.
                return@setOnTouchListener false
            }
        }
    }

    private fun bindTopCard() {
        getTopLesson()?.run {
            val child = itemView.findViewById<View>(ViewIds.topCard)
            bindLessonCard(child, this)
        }
    }

    private fun bindMiddleCard() {
        getMiddleLesson()?.run {
            val child = itemView.findViewById<View>(ViewIds.middleCard)
            bindLessonCard(child, this)
        }
    }

    private fun rotateLessons(lessons: MutableList<LiveLesson>) {
        lessons.add(lessons.first())
        lessons.removeAt(0)
        onLiveLessonsShiftAction(lessons)
    }

    /**
     * With one lesson the middle card repeats the top lesson. With none, both return null and
     * nothing is bound.
     */
    private fun getMiddleLesson() : LiveLesson? = lessons.getOrNull(1) ?: getTopLesson()
    private fun getTopLesson() : LiveLesson? = lessons.firstOrNull()

    private fun setTopCardPressed(pressed :Boolean) {
        itemView.findViewById<View>(ViewIds.topCard)
                .findViewById<ConstraintLayout>(ViewIds.contentLayout)
                .isPressed = pressed
    }

    private fun bindLessonCard(view: View, lesson: LiveLesson) {
        with(view) {
            findViewById<ImageView>(ViewIds.image)
                    .setPictureSource(lesson.picture, dp(240))
            findViewById<TextView>(ViewIds.episodeName).text = lesson.name
            findViewById<TextView>(ViewIds.topicName).text = lesson.topic
        }
    }

    fun onRecyclerViewDragging() {
        // Finish a partially dragged card transition
        if (dragOffset > 0) {
            // Completes the half-finished card transition so the card does not stay partly dragged
            // while the parent list scrolls.
            itemView.findViewById<ClickableMotionLayout>(ViewIds.motionLayout).transitionToEnd()
        }

        dragOffset = 0f
    }
}
