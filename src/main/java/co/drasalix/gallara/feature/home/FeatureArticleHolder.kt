/*
 * Binds a featured article card: an image sized to the screen width, a title, a category subtitle
 * and a formatted view count. bindData fills each text only when its value is non-empty, and it
 * always hides the video group. FeatureVideoArticleHolder shows that group again after calling
 * this method.
 */
package co.drasalix.gallara.feature.home

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import co.drasalix.gallara.R
import co.drasalix.gallara.application.App
import co.drasalix.gallara.util.Home
import co.drasalix.gallara.util.UIUtils
import co.gallara.datamodel.model.home.HomeDataAdapter

open class FeatureArticleHolder(view: View) : BaseHomeViewHolder(view) {

    companion object {

        fun newInstance(inflater: LayoutInflater, parent: ViewGroup): FeatureArticleHolder {
            val view = inflater.inflate(R.layout.holder_home_feature, parent, false)
            return FeatureArticleHolder(view)
        }
    }

    private val image = view.findViewById<ImageView>(R.id.image)
    private val title = view.findViewById<TextView>(R.id.title)
    private val subtitle = view.findViewById<TextView>(R.id.subtitle)
    private val views = view.findViewById<TextView>(R.id.views)
    protected val videoGroup = view.findViewById<Group>(R.id.video_views)

    override fun bindData(data: HomeDataAdapter<*>) {
        // Keeps a 328:172 width-to-height ratio against the screen width minus 32dp, e.g. 656 px
        // wide gives 344 px high.
        image.layoutParams.height = (UIUtils.getScreenWidthPx() - App.dp(32)) * 172 / 328
        image.load(data.picUrl)
        // A null or empty value leaves the view's current text as it is.
        data.title.takeIf { it.isNullOrEmpty().not() }?.let { title.text = it }
        data.subtitle.takeIf { it.isNullOrEmpty().not() }?.let { subtitle.text = Home.categoryString(it) }
        data.viewCount.takeIf { it.isNullOrEmpty().not() }?.let { views.text = Home.translateCount(it!!.toLong()) }

        videoGroup.visibility = View.GONE

    }
}
