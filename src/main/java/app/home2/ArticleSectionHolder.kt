/*
 * Renders a home section of article cards. The constructor fills in fixed header texts and
 * attaches a vertical nested list. The overridden hooks then turn section data into items, bind
 * each item row and bind the header. transformSectionData picks which articles appear, and
 * bindItemView spaces each row by its index against the nested adapter's count. Taps on a row or
 * on the see-all link are posted to the optional event object.
 */
package app.home2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.home.HomeTracker
import app.resources.LayoutIds
import app.resources.StringResourceIds
import app.resources.ViewIds
import app.ui2.ViewUtils
import app.ui2.dp
import app.ui3.getString
import app.ui3.translateCount
import co.gallara.datamodel.model.academy.Academy
import co.gallara.datamodel.model.home.HomeData

class ArticleSectionHolder(parent: ViewGroup, event: HomeSection.ArticleSection?) : HomeSectionViewHolder<HomeData.ArticleSection, Academy, HomeSection.ArticleSection>(
    LayoutIds.home_section_quiz,
    parent,
    event
) {

    init {
        with(itemView) {
            // Default header text; bindSectionView later overwrites it with the channel title.
            findViewById<TextView>(ViewIds.sectionTitle).text = getString(StringResourceIds.home_academy_title)
            findViewById<TextView>(ViewIds.seeAll).text = getString(StringResourceIds.home_articles_viewall)

            val recyclerView = findViewById<RecyclerView>(ViewIds.recyclerView)
            with(recyclerView) {
                layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            }
            recyclerView.setNestedAdapter()
        }
    }

    override fun createItemView(inflater: LayoutInflater, parent: ViewGroup): View {
        return inflater.inflate(LayoutIds.holder_home_article, parent, false)
    }

    override fun bindItemView(itemView: View, data: Academy, position: Int) {
        with(itemView) {
            val image = findViewById<ImageView>(ViewIds.image)
            // First and last items get a wider outer margin, no end margin
            with(image.layoutParams as ConstraintLayout.LayoutParams) {
                // Margins depend on where the row sits. With one item, lastPosition is 0 and the
                // row gets 16dp top and bottom. With three items, lastPosition is 2, so position 0
                // gets top 16 and bottom 8, position 1 gets 8 and 8, and position 2 gets 8 and 16.
                // setMargins takes left, top, right, bottom, so left is always 16dp.
                val lastPosition = nestedAdapter.itemCount - 1
                when (lastPosition) {
                    0 -> setMargins(dp(16), dp(16), dp(0), dp(16))
                    else -> when (position) {
                        0 -> setMargins(dp(16), dp(16), dp(0), dp(8))
                        in 1..lastPosition - 1 -> setMargins(dp(16), dp(8), dp(0), dp(8))
                        lastPosition -> setMargins(dp(16), dp(8), dp(0), dp(16))
                    }
                }

                // Assigning the params back makes the view pick up the changed margins.
                image.layoutParams = this
            }

            findViewById<TextView>(ViewIds.title).text = data.title
            ViewUtils.load(findViewById<ImageView>(ViewIds.image), data.thumbnail)
            findViewById<TextView>(ViewIds.views).text = translateCount(data.visitCount.toLong())

            // With a null event, only the tracking call has any effect.
            findViewById<ConstraintLayout>(ViewIds.root).setOnClickListener {
                event?.articleClickEvent?.value = data
                HomeTracker.trackHomeAcademyClick(data.id)
            }
        }
    }

    override fun bindSectionView(itemView: View, data: HomeData.ArticleSection) {
        with(itemView) {
            // The see-all link is shown only when both channelUrl and channelTitle are non-null;
            // otherwise it is hidden.
            if (data.channelUrl != null && data.channelTitle != null) {
                findViewById<TextView>(ViewIds.seeAll).visibility = View.VISIBLE
                findViewById<TextView>(ViewIds.seeAll).setOnClickListener {
                    event?.articleSeeAllEvent?.value = data.channelUrl!! to data.channelTitle!!
                }
            } else {
                findViewById<TextView>(ViewIds.seeAll).visibility = View.GONE
            }

            findViewById<TextView>(ViewIds.sectionTitle).text = data.channel.title
        }
    }

    override fun transformSectionData(data: HomeData.ArticleSection): List<Academy> {
        // Filtering runs before take, so non-article entries never use up a slot and the channel's
        // order is kept.
        return data.channel.academies.filter { it.isArticle() }.take(3) // Show at most 3 articles
    }
}
