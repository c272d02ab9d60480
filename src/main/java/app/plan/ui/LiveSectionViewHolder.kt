/*
 * Shows a live plans section: a list of the first subscription group's plans, plus a strip of nine
 * pictures scrolling endlessly to the left. The strip is two identical rows, group1 starting at x
 * 0 and group2 one strip width to its right. onBind fills both rows, then slides group1 once off
 * the left edge. When that slide ends, group1 switches to the same endless loop that group2 runs,
 * so the two rows stay exactly one strip apart. onViewRecycled stops both animators. Plan taps
 * come back through onPlanClick and are posted to planListener.
 */
package app.plan.ui

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import app.architecture.SingleLiveEvent
import app.payment.plan.PlanSection
import app.resources.LayoutIds
import app.resources.ViewIds
import app.ui2.dp
import app.ui3.setRoundedCornerImageSource
import co.drasalix.gallara.view.VerticalSpacingDecoration
import co.gallara.datamodel.model.transaction.student.Plan

class LiveSectionViewHolder(
    parent: ViewGroup,
    private val planListener: SingleLiveEvent<Plan>? = null
) : PlanSectionViewHolder<PlanSection.LivePlansSection>(parent.inflate(LayoutIds.layout_store_page_live_section)), PlanClickListener {

    private val cardWidth = dp(160)
    private val cardHeight = dp(200)
    /**
     * Width of one row: nine cards of 160dp, each followed by a 16dp gap, in pixels.
     */
    private val scrollDistance = (cardWidth + dp(16)) * 9
    private val speedFactor = 145
    /**
     * Integer division drops the remainder, giving about 145 px per second. At 3x density the row
     * is 176 * 3 * 9 = 4752 px, so 4752 / 145 = 32 and the duration is 32000 ms.
     */
    private val animationDuration = (scrollDistance / speedFactor) * 1000L

    /**
     * Replaced at the end of the first slide by a looping animator on the same view.
     */
    private var group1Animator: ObjectAnimator? = null
    private var group2Animator: ObjectAnimator? = null
    /**
     * Index-aligned with the picture list; both rows hold the same nine pictures so the seam is
     * invisible.
     */
    private var topImages : List<ImageView?> = emptyList()
    private var bottomImages : List<ImageView?> = emptyList()

    init {

        itemView.findViewById<RecyclerView>(ViewIds.livePlanRecyclerView).adapter = PlanAdapter(this)
        itemView.findViewById<RecyclerView>(ViewIds.livePlanRecyclerView).addItemDecoration(
            VerticalSpacingDecoration(0, dp(16), 0, dp(16))
        )


        topImages = listOf(
            itemView.findViewById(ViewIds.image1),
            itemView.findViewById(ViewIds.image2),
            itemView.findViewById(ViewIds.image3),
            itemView.findViewById(ViewIds.image4),
            itemView.findViewById(ViewIds.image5),
            itemView.findViewById(ViewIds.image6),
            itemView.findViewById(ViewIds.image7),
            itemView.findViewById(ViewIds.image8),
            itemView.findViewById(ViewIds.image9),
        )

        bottomImages = listOf(
            itemView.findViewById(ViewIds.image1_copy),
            itemView.findViewById(ViewIds.image2_copy),
            itemView.findViewById(ViewIds.image3_copy),
            itemView.findViewById(ViewIds.image4_copy),
            itemView.findViewById(ViewIds.image5_copy),
            itemView.findViewById(ViewIds.image6_copy),
            itemView.findViewById(ViewIds.image7_copy),
            itemView.findViewById(ViewIds.image8_copy),
            itemView.findViewById(ViewIds.image9_copy),
        )

    }

    private fun createSlideAnimator(view: View, onEnd: () -> Unit): ObjectAnimator {
        // Moves the view from 0 to minus one row width; this ends just as group2 reaches 0.
        return ObjectAnimator.ofFloat(view, "translationX", 0f, -scrollDistance.toFloat()).apply {
            duration = animationDuration
            interpolator = LinearInterpolator()
            addListener(AnimationEndListener(onEnd))
        }
    }

    private fun createLoopAnimator(view: View): ObjectAnimator {
        // Runs from plus to minus one row width, twice the distance in twice the time, so the
        // speed matches the single slide. Each repeat restarts at the right edge, which is where
        // the other row has just left.
        return ObjectAnimator
            .ofFloat(view, "translationX", scrollDistance.toFloat(), -(scrollDistance.toFloat()))
            .apply {
                duration = animationDuration * 2
                interpolator = LinearInterpolator()
                repeatCount = ValueAnimator.INFINITE
            }
    }

    private fun bindPlans(list: List<Plan>) {
        (itemView.findViewById<RecyclerView>(ViewIds.livePlanRecyclerView).adapter as PlanAdapter?)?.setData(list)
    }

    private fun bindImages(list: List<String>) {
        // The row width matches scrollDistance so the translations line up exactly with one row of
        // cards.
        itemView.findViewById<LinearLayout>(ViewIds.group1).layoutParams.width = scrollDistance
        itemView.findViewById<LinearLayout>(ViewIds.group1).layoutParams.height = cardHeight
        itemView.findViewById<LinearLayout>(ViewIds.group1).setTranslationX(0f)

        // The second group starts right after the first one so the strip scrolls without a gap
        itemView.findViewById<LinearLayout>(ViewIds.group2).layoutParams.width = scrollDistance
        itemView.findViewById<LinearLayout>(ViewIds.group2).layoutParams.height = cardHeight
        // Starts one row width to the right so the two rows form a continuous strip.
        itemView.findViewById<LinearLayout>(ViewIds.group2).setTranslationX(scrollDistance.toFloat())

        // Pictures past the ninth are ignored; with fewer than nine, the remaining images keep
        // whatever they showed before.
        list.forEachIndexed { index, s ->
            if (index < topImages.size) {
                topImages[index]?.setRoundedCornerImageSource(s)
                bottomImages[index]?.setRoundedCornerImageSource(s)
            }
        }
    }

    override fun onPlanClick(plan: Plan) {
        planListener?.value = plan
    }

    override fun onViewRecycled() {
        // Listeners are removed before cancelling because cancel also reports the animation end,
        // which would otherwise start group1's loop animator.
        group1Animator?.removeAllListeners()
        group1Animator?.cancel()
        group2Animator?.cancel()
    }

    override fun onBind(planSection: PlanSection.LivePlansSection) {
        val plans = planSection.liveSection.subscriptionGroupList
        bindImages(planSection.liveSection.livePictureList)

        // Only the first group's plans are shown; an empty group list leaves the adapter's
        // previous data in place.
        if (plans.isNotEmpty()) {
            bindPlans(plans[0].plans)
        }

        // Ending after one slide at T, group1 then loops from the right edge. group2 reached that
        // point at 0 and reaches minus one row at 2T, so the two rows stay one row width apart.
        group1Animator = createSlideAnimator(itemView.findViewById(ViewIds.group1)) {
            group1Animator = createLoopAnimator(itemView.findViewById(ViewIds.group1))
            group1Animator?.start()
        }

        group2Animator = createLoopAnimator(itemView.findViewById(ViewIds.group2))

        // Both rows start together at the same speed, keeping their one-row offset.
        group1Animator?.start()
        group2Animator?.start()

    }

    /**
     * Forwards only the end event, which is also reported on cancel.
     */
    class AnimationEndListener(
        private val onEnd: (() -> Unit)?
    ) : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) {
            onEnd?.invoke()
        }
    }

}
