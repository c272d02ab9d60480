/*
 * Home-page row for an article. newInstance inflates the article layout, and bindData fills the
 * image, title, category-formatted subtitle and formatted view count from the entry, then hides
 * the video group. The class is open and videoGroup is protected, so subclasses can change that
 * group's visibility.
 */
package co.drasalix.gallara.feature.home

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.Group

import co.drasalix.gallara.R
import co.drasalix.gallara.util.Home
import co.gallara.datamodel.model.home.HomeDataAdapter

open class ArticleHolder(view: View) : BaseHomeViewHolder(view) {

    private val image = view.findViewById<ImageView>(R.id.image)
    private val title = view.findViewById<TextView>(R.id.title)
    private val subtitle = view.findViewById<TextView>(R.id.subtitle)
    private val views = view.findViewById<TextView>(R.id.views)
    protected val videoGroup = view.findViewById<Group>(R.id.video_views)

    override fun bindData(data: HomeDataAdapter<*>) {
        image.load(data.picUrl)
        // A null or empty field leaves the view's current text unchanged.
        data.title.takeIf { !it.isNullOrEmpty() }?.let { title.text = it }
        data.subtitle.takeIf { !it.isNullOrEmpty() }?.let { subtitle.text = Home.categoryString(it) }
        // viewCount must be a numeric string; toLong throws NumberFormatException otherwise.
        data.viewCount.takeIf { !it.isNullOrEmpty() }?.let { views.text = Home.translateCount(it.toLong()) }

        videoGroup.visibility = View.GONE
    }

    companion object {
        fun newInstance(inflater: LayoutInflater, parent: ViewGroup): ArticleHolder {
            return inflater.inflate(R.layout.holder_home_article, parent, false).let { ArticleHolder(it) }
        }
    }
}
