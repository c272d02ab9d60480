package app.ui3

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator

/*
ItemAnimator to add a sliding animation of list items

onAdd: Each added item slides up into place. The add animations run one after another.

onChange: We do not animate in this situation.

onRemove: We do not animate in this situation.

onPersistent: An item that stays in the list slides horizontally back to its location.
This only happens when no other animation is running.

Move is not animated.
*/
class SlideItemAnimator(
    val topMargin: Float,
    val leftMargin: Float,
    val rightMargin: Float
) : SimpleItemAnimator() {

    private val addDuration = 200L
    private val persistDuration = 200L
    private val startDelay = 400L

    private val addAnimators = ArrayList<ObjectAnimator>()
    private val persistAnimators = ArrayList<ObjectAnimator>()

    private fun createAddAnimator(view: View, holder: RecyclerView.ViewHolder?): ObjectAnimator {
        // Keyframes run from one item-height below, past topMargin above, then settle at 0. For
        // example, height 120 and topMargin 16 give 120 → -16 → 0.
        return ObjectAnimator.ofFloat(view, "translationY", view.measuredHeight.toFloat(), -topMargin, 0f).also { animator ->
            animator.duration = addDuration
            animator.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationStart(animation: Animator) {
                    // The view stays GONE until its own turn, so queued items don't show before
                    // they slide in.
                    view.visibility = View.VISIBLE
                }

                override fun onAnimationEnd(animation: Animator) {
                    // It is removed before the next one is looked up, so firstAddAnimator returns
                    // the following queued animator, which starts with no delay.
                    addAnimators.remove(animator)

                    // Start the next pending add animation.
                    firstAddAnimator()?.start()
                    dispatchAddFinished(holder)
                    if (!isRunning) dispatchAnimationsFinished()
                }
            })
        }
    }

    /*
    An animation that slides a single item horizontally from half of its width plus the margins
    back to its original location.
     */
    private fun createPersistAnimator(view: View, holder: RecyclerView.ViewHolder): ObjectAnimator {
        return ObjectAnimator.ofFloat(
                /* target = */ view,
                /* propertyName = */ "translationX",
                /* ...values = */ (view.width + leftMargin + rightMargin) / 2, 0f).also { animator ->

            animator.duration = persistDuration
            animator.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationStart(animation: Animator) {
                    view.visibility = View.VISIBLE
                }

                override fun onAnimationEnd(animation: Animator) {
                    persistAnimators.remove(animator)
                    dispatchAnimationFinished(holder)
                    if (!isRunning) dispatchAnimationsFinished()
                }
            })
        }
    }

    private fun firstAddAnimator(): ObjectAnimator? {
        // Returns null on an empty queue instead of throwing.
        val animators = if (addAnimators.isNotEmpty()) addAnimators else null
        return animators?.get(0)
    }

    override fun animateAdd(holder: RecyclerView.ViewHolder?): Boolean {
        val itemView = holder?.itemView ?: return false
        itemView.visibility = View.GONE
        addAnimators.add(createAddAnimator(itemView, holder))
        return true
    }

    override fun animateRemove(holder: RecyclerView.ViewHolder?): Boolean {
        return false
    }

    override fun animateMove(holder: RecyclerView.ViewHolder?, fromX: Int, fromY: Int, toX: Int, toY: Int): Boolean {
        return false
    }

    override fun animateChange(oldHolder: RecyclerView.ViewHolder?, newHolder: RecyclerView.ViewHolder?, fromLeft: Int, fromTop: Int, toLeft: Int, toTop: Int): Boolean {
        return false
    }

    /*
    For the persistence situation, the item is only animated when no other animation is running.
     */
    override fun animatePersistence(viewHolder: RecyclerView.ViewHolder, preInfo: RecyclerView.ItemAnimator.ItemHolderInfo, postInfo: RecyclerView.ItemAnimator.ItemHolderInfo): Boolean {
        // When another animation is active, false is returned and this item is not animated.
        if (!isRunning) {
            val itemView = viewHolder.itemView
            // INVISIBLE keeps the item's layout space while it waits for runPendingAnimations.
            itemView.visibility = View.INVISIBLE
            persistAnimators.add(createPersistAnimator(itemView, viewHolder))
            return true
        } else {
            return false
        }
    }

    override fun runPendingAnimations() {
        persistAnimators.forEach { it.start() }

        // The first add animation starts after a delay; the others follow one after another.
        firstAddAnimator()?.takeIf { !it.isRunning && !it.isStarted }?.let {
            it.startDelay = startDelay
            it.start()
        }
    }

    override fun endAnimation(item: RecyclerView.ViewHolder) {

    }

    override fun endAnimations() {
        // The concatenation is a new list, so end listeners that remove from the original lists
        // during cancel do not disturb this loop.
        val runningAnims = addAnimators + persistAnimators
        runningAnims.forEach { it.cancel() }
        addAnimators.clear()
        persistAnimators.clear()
    }

    /**
     * Queued add animators that have not started do not count. isStarted also covers the
     * start-delay phase.
     */
    override fun isRunning(): Boolean {
        val runningAnims = addAnimators.firstOrNull {
            it.isRunning || it.isStarted
        } ?: persistAnimators.firstOrNull {
            it.isRunning || it.isStarted
        }
        return runningAnims != null
    }
}
