/*
 * Turns five star image views into a rating input: each star tap calls the listener with that
 * star's value from 1 to 5. The stars' look is not changed here, and taps before setListener are
 * dropped because the listener is read at click time.
 */
package co.drasalix.gallara.feature.chatroom

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import app.resources.LayoutIds
import app.resources.ViewIds

class RatingView: ConstraintLayout {

    private var listener: RatingListener? = null

    constructor(context: Context): super(context) {
        inflateLayout(context)
    }

    constructor(context: Context, attrs: AttributeSet?): super(context, attrs) {
        inflateLayout(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int): super(context, attrs, defStyleAttr) {
        inflateLayout(context)
    }

    /**
     * Maps a star's view id to its value; any other id gives 0.
     */
    private fun getStarIndex(it: View) = when (it.id) {
        ViewIds.firstStar -> 1
        ViewIds.secondStar -> 2
        ViewIds.thirdStar -> 3
        ViewIds.fourthStar -> 4
        ViewIds.fifthStar -> 5
        else -> 0
    }

    private fun inflateLayout(context: Context?) {
        context?: return
        inflate(context, LayoutIds.view_chatroom_rating, this)
        bindStars()
    }

    private fun bindStars() {
        // List order does not matter, because each star's value comes from its id, not its
        // position.
        val stars = mutableListOf<ImageView>(
            findViewById(ViewIds.firstStar),
            findViewById(ViewIds.secondStar),
            findViewById(ViewIds.thirdStar),
            findViewById(ViewIds.fourthStar),
            findViewById(ViewIds.fifthStar)
        )
        stars.forEach { bindStar(it, getStarIndex(it)) }
    }

    private fun bindStar(star: ImageView, index: Int) {
        // The value is fixed when the star is bound, while the listener is looked up on each
        // click.
        star.setOnClickListener { listener?.onRatingClick(index) }
    }

    fun setListener(listener: RatingListener) {
        this.listener = listener
    }

    interface RatingListener {
        fun onRatingClick(rating: Int)
    }
}
