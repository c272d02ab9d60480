/*
 * View holder for a rating row that picks the filled or empty star icon and builds tag chips.
 * setHashTags first removes the chips this holder added last time from the row's root
 * ConstraintLayout. It then adds one TextView per tag with a new id and sets the Flow's
 * referencedIds to those ids so it lays them out. tagViews carries that chip list across rebinds
 * of a recycled holder.
 */
package rating

import android.text.TextUtils
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.constraintlayout.helper.widget.Flow
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.resources.ColorRes2
import app.resources.DrawableIds
import app.resources.ViewIds
import app.ui2.dp
import app.ui3.getColor

internal class RatingViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    /**
     * Holds only the chips this holder created, so a rebind removes those and leaves the layout's
     * own views alone.
     */
    private val tagViews = mutableListOf<TextView>()

    @DrawableRes
    fun getStarDrawable(on: Boolean): Int {
        return if (on)
            DrawableIds.ic_rating_rated_40
        else
            DrawableIds.ic_rating_unrate_40
    }

    fun Flow.setHashTags(tags: List<String>) {
        tagViews.forEach { rootLayout?.removeView(it) }
        tagViews.clear()

        tags.forEach { tag ->
            createTagView(tag).apply {
                // Flow refers to views by id, so each chip needs its own generated id.
                this.id = View.generateViewId()
                tagViews.add(this)
                rootLayout?.addView(this)
            }
        }

        val ids = tagViews.map { it.id }
        // Replacing referencedIds makes the Flow lay out exactly the current tags, in list order.
        this.referencedIds = ids.toIntArray()
    }

    private fun createTagView(tag: String) = TextView(itemView.context).apply {
        layoutParams = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT)
        this.maxLines = 1
        this.ellipsize = TextUtils.TruncateAt.END
        this.setPadding(dp(8), dp(4), dp(8), dp(4))
        this.text = tag
        this.textSize = 12f
        this.setTextColor(getColor(ColorRes2.text100))
        setBackgroundResource(DrawableIds.bg_text40_radius_4dp)
    }

    /**
     * Looked up on every access; if root is missing, chips are neither added nor removed, though
     * the Flow ids are still set.
     */
    private val rootLayout: ConstraintLayout? get() = itemView.findViewById(ViewIds.root)
}
