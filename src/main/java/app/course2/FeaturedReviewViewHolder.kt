/*
 * Shows up to three featured reviews in an inner list. When there are more than two reviews, it
 * also shows a "read more" link and a gradient overlay, and the link passes the full review list
 * to openAllReviewEvent. A new RatingResultAdapter is created on every bind and receives the
 * average rating and the total review count along with the shortened list.
 */
package app.course2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.resources.LayoutIds
import app.resources.ViewIds
import app.ui.BaseViewHolder
import app.ui2.visibleIf
import app.ui2.visibleIfAndSetup
import course.detail.ui.CourseDetailUiState.FeaturedReviewUi
import rating.RatingResultAdapter

class FeaturedReviewViewHolder(parent: ViewGroup) :
    BaseViewHolder<FeaturedReviewUi>(
        LayoutInflater.from(parent.context).inflate(LayoutIds.holder_course_featured_review, parent, false)
    ) {

    override fun bindData(data: FeaturedReviewUi) {
        val ratings = data.reviews
        itemView.apply {
            findViewById<RecyclerView>(ViewIds.recyclerView)
                .apply {
                    // A fresh adapter on every bind, because the average and the total count are
                    // constructor arguments.
                    adapter = RatingResultAdapter(data.averageRating, ratings.size)
                }
            val adapter = findViewById<RecyclerView>(ViewIds.recyclerView)
                .adapter as RatingResultAdapter

            adapter.apply {
                // For example, with 10 reviews the list shows three, while the adapter was given
                // 10 as the total.
                setData(ratings.take(3))
            }
            findViewById<TextView>(ViewIds.readMore).apply {

                // The threshold is more than two while up to three are shown, so exactly three
                // reviews still get the link and the overlay.
                visibleIfAndSetup(ratings.size > 2) {
                    setOnClickListener {
                        data.openAllReviewEvent.invoke(ratings)
                    }
                }
            }

            findViewById<View>(ViewIds.gradientBackground)
                .apply {
                    visibleIf(ratings.size > 2)
                }
        }
    }
}
