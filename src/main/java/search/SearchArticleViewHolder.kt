/*
 * Binds an article search result as a nested list of article rows. The holder keeps the current
 * list in articles, and the inner ArticleAdapter reads that same field for its count and rows.
 * onBind replaces the list and refreshes the adapter. Each row shows the thumbnail, title and
 * author, and posts the tapped article to the shared click event.
 */
package search

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.architecture.SingleLiveEvent
import app.resources.LayoutIds
import app.resources.ViewIds
import app.ui2.dp
import app.ui2.inflate
import app.ui2.load
import app.ui3.setAvatar
import co.drasalix.gallara.view.VerticalSpacingDecoration
import co.gallara.datamodel.model.search.SearchAcademy
import de.hdodenhof.circleimageview.CircleImageView

class SearchArticleViewHolder(
    view: View,
    private val searchAcademyClickEvent: SingleLiveEvent<SearchAcademy>
) : SearchBaseHolder<SearchResultItem.ArticleItem>(view) {
    /**
     * Shared with the inner adapter and empty until the first bind, so the nested list starts with
     * no rows.
     */
    private var articles = listOf<SearchAcademy>()

    /**
     * Adapter and spacing are attached once here, so repeated binds do not add the decoration
     * again.
     */
    init {
        itemView.findViewById<RecyclerView>(ViewIds.recyclerView).apply {
            adapter = ArticleAdapter()
            addItemDecoration(VerticalSpacingDecoration(0, 16.dp(), 0, 16.dp(), false))
        }
    }

    /**
     * The whole list is swapped, so every row is rebound and no per-item change is computed.
     */
    override fun onBind(data: SearchResultItem.ArticleItem) {
        articles = data.articlesList
        (itemView.findViewById<RecyclerView>(ViewIds.recyclerView).adapter as ArticleAdapter?)?.notifyDataSetChanged()
    }

    inner class ArticleAdapter : RecyclerView.Adapter<ArticleItemViewHolder>() {

        override fun getItemCount(): Int = articles.count()
        override fun onBindViewHolder(holder: ArticleItemViewHolder, position: Int) =
            holder.bind(articles[position])

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ArticleItemViewHolder {
            return ArticleItemViewHolder(
                parent.inflate(LayoutIds.item_search_article)
            )
        }
    }

    inner class ArticleItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * The click listener is reset on every bind, so a reused row posts its current article
         * rather than the one it showed before.
         */
        fun bind(data: SearchAcademy) {
            itemView.apply {
                setOnClickListener {
                    searchAcademyClickEvent.postValue(data)
                }

                findViewById<ImageView>(ViewIds.image).load(data.thumbnail)
                findViewById<TextView>(ViewIds.articleTitle).text = data.title
                findViewById<CircleImageView>(ViewIds.authorAvatar).setAvatar(data.author.avatarUrl)
                findViewById<TextView>(ViewIds.authorName).text = data.author.name
            }
        }
    }
}
