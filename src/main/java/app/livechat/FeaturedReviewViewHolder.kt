/*
 * Binds the featured reviews section: a title with the review count, a rating list given at most
 * three reviews, and a read-more link shown with a gradient once there are more than two reviews,
 * the link passing the full list onward.
 */
package app.livechat

import android.view.LayoutInflater
import android.view.ViewGroup
import app.resources.R
import app.ui.BaseViewHolder
import app.ui2.visibleIf
import app.ui2.visibleIfAndSetup
import app.ui3.getString
import kotlinx.android.synthetic.main.holder_live_topic_featured_review.view.*
import rating.RatingResultAdapter

class FeaturedReviewViewHolder(parent: ViewGroup) : BaseViewHolder<DetailUiModel.FeaturedReviewUi>
    (LayoutInflater.from(parent.context).inflate(R.layout.holder_live_topic_featured_review, parent, false)) {

    override fun bindData(data: DetailUiModel.FeaturedReviewUi) {
        val reviewList = data.reviewList
        itemView.sectionTitle.text =
                if (reviewList.size != 1)
                    getString(
                            R.string.course_detail_review_overview_plural,
                            reviewList.size.toString()
                    )
                else
                    getString(
                            R.string.course_detail_review_overview_singular,
                            reviewList.size.toString()
                    )

        // A new adapter on each bind gets the average rating and the full count, while setData
        // below receives just the first three reviews.
        itemView.recyclerView.adapter = RatingResultAdapter(data.averageRating, reviewList.size)

        (itemView.recyclerView.adapter as RatingResultAdapter).setData(reviewList.take(3))
        itemView.readMore.visibleIfAndSetup(reviewList.size > 2) {
            it.setOnClickListener { data.openAllReviewEvent.invoke(reviewList) }
        }
        itemView.gradientBackground.visibleIf(reviewList.size > 2)
    }
}
