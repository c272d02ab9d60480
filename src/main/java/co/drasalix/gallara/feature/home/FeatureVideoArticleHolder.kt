/*
 * Extends the featured article card with a time label and the video group, and uses the same
 * layout as the base holder.
 */
package co.drasalix.gallara.feature.home

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import co.drasalix.gallara.R
import co.gallara.datamodel.model.home.HomeDataAdapter

class FeatureVideoArticleHolder(view: View) : FeatureArticleHolder(view) {

    companion object {

        fun newInstance(inflater: LayoutInflater, parent: ViewGroup): FeatureVideoArticleHolder {
            val view = inflater.inflate(R.layout.holder_home_feature, parent, false)
            return FeatureVideoArticleHolder(view)
        }
    }

    private val time = view.findViewById<TextView>(R.id.time)

    override fun bindData(data: HomeDataAdapter<*>) {
        // This call must come first, because the base bindData hides videoGroup and the lines
        // below show it again.
        super.bindData(data)
        data.time.takeIf { it.isNullOrEmpty().not() }?.run { time.text = this }
        videoGroup.visibility = View.VISIBLE
    }
}
