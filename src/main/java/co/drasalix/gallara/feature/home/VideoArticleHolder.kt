/*
 * Binds a home feed article row that also plays video. The base binding runs first; then the time
 * label is filled only when the data carries a non-empty time, and the video group is shown on
 * every bind.
 */
package co.drasalix.gallara.feature.home

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import co.drasalix.gallara.R
import co.gallara.datamodel.model.home.HomeDataAdapter

class VideoArticleHolder(view: View) : ArticleHolder(view) {

    private val time: TextView = view.findViewById(R.id.time)

    override fun bindData(data: HomeDataAdapter<*>) {
        super.bindData(data)

        // A null or empty time leaves the label with whatever text it already had.
        data.time.takeUnless { it.isNullOrEmpty() }?.let {
            time.text = it
        }

        videoGroup.visibility = View.VISIBLE
    }

    companion object {
        fun newInstance(inflater: LayoutInflater, parent: ViewGroup): VideoArticleHolder {
            // Inflates the shared article layout without attaching it, using the parent only for
            // layout params.
            val view = inflater.inflate(R.layout.holder_home_article, parent, false)
            return VideoArticleHolder(view)
        }
    }
}
