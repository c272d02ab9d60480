/*
 * Lists ratings under a fixed header row. Position 0 uses view type 0 and the average layout,
 * showing the average and a review count. Every later position maps to ratings[position - 1] and
 * shows the avatar, name, date, five stars, an optional comment and tag chips. The tag chips are
 * built through RatingViewHolder's setHashTags extension. setData replaces the whole list and
 * rebinds every row.
 */
package rating

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.helper.widget.Flow
import androidx.recyclerview.widget.RecyclerView
import app.resources.LayoutIds
import app.resources.StringResourceIds
import app.resources.ViewIds
import app.ui2.visibleIf
import app.ui2.visibleIfAndSetup
import app.ui3.getFormatDate
import app.ui3.getString
import app.ui3.setCircledImageUrl
import co.gallara.datamodel.model.rating.Rating
import de.hdodenhof.circleimageview.CircleImageView

/**
 * average and count are fixed at construction; count is only displayed and does not drive
 * getItemCount.
 */
internal class RatingResultAdapter(val average: Float, val count: Int) : RecyclerView.Adapter<RatingViewHolder>() {

    companion object

    private val ratings = ArrayList<Rating>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RatingViewHolder {
        // View type 0 gets the header layout; any other type gets the rating row layout.
        val layoutId = if (viewType == 0) LayoutIds.holder_rating_average else LayoutIds.holder_rating_result
        return RatingViewHolder(LayoutInflater.from(parent.context).inflate(layoutId, parent, false))
    }

    override fun getItemViewType(position: Int): Int {
        return if (position == 0) 0 else 1
    }

    override fun onBindViewHolder(holder: RatingViewHolder, position: Int) {
        if (position == 0) {
            holder.itemView.apply {
                findViewById<TextView>(ViewIds.averageRating).text = average.toString()
                // The singular string is used only when count is exactly 1, so 0 and 2 both use
                // the plural.
                findViewById<TextView>(ViewIds.ratingCount).text = if (count == 1) getString(StringResourceIds.course_detail_review_overview_singular, count.toString())
                else getString(StringResourceIds.course_detail_review_overview_plural, count.toString())
            }
        } else {
            // Rows are offset by the header, so position 3 shows ratings[2]; an index outside the
            // list leaves the row unbound.
            val rating = ratings.getOrNull(position - 1) ?: return
            holder.itemView.findViewById<CircleImageView>(ViewIds.avatar).setCircledImageUrl(rating.avatar)
            holder.itemView.apply {
                findViewById<TextView>(ViewIds.name).text = rating.name
                findViewById<TextView>(ViewIds.date).text = getFormatDate(rating.date)

                // Star i is filled when stars >= i: 3 stars gives three filled and two empty, 0
                // gives all empty, and anything above 5 fills all five.
                findViewById<ImageView>(ViewIds.firstStar).setImageResource(holder.getStarDrawable(rating.stars >= 1))
                findViewById<ImageView>(ViewIds.secondStar).setImageResource(holder.getStarDrawable(rating.stars >= 2))
                findViewById<ImageView>(ViewIds.thirdStar).setImageResource(holder.getStarDrawable(rating.stars >= 3))
                findViewById<ImageView>(ViewIds.fourthStar).setImageResource(holder.getStarDrawable(rating.stars >= 4))
                findViewById<ImageView>(ViewIds.fifthStar).setImageResource(holder.getStarDrawable(rating.stars >= 5))

                // The comment view is shown and given text only when the comment is non-null and
                // non-empty.
                findViewById<TextView>(ViewIds.comment).visibleIfAndSetup(!rating.comment.isNullOrEmpty()) {
                    text = rating.comment
                }
                // The Flow is hidden for null or empty tags; chips are rebuilt only when tags
                // exist.
                findViewById<Flow>(ViewIds.tagFlow).visibleIf(!rating.tags.isNullOrEmpty())
                rating.tags?.takeIf { it.isNotEmpty() }?.let {
                    // with(holder) puts the holder's member extension setHashTags in scope for the
                    // Flow.
                    with(holder) {
                        holder.itemView.findViewById<Flow>(ViewIds.tagFlow).setHashTags(it)
                    }
                }
            }
        }
    }

    override fun getItemCount() = ratings.size + 1 // Size of ratings and average layout

    /**
     * Copies into the adapter's own list, so later changes to the caller's list do not reach it;
     * notifyDataSetChanged then rebinds every row, header included.
     */
    fun setData(ratingList: List<Rating>) {
        this.ratings.apply {
            clear()
            addAll(ratingList)
        }
        notifyDataSetChanged()
    }
}
