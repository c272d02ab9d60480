/*
 * Fills a RecyclerView with unbound placeholder shimmer rows: row 0 uses the title layout and
 * every other row uses the content layout. The view type is the layout resource id itself, so
 * onCreateViewHolder inflates it directly.
 */
package co.drasalix.gallara.feature.home

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import co.drasalix.gallara.R
import co.drasalix.gallara.application.App
import co.drasalix.gallara.util.UIUtils

class HomeShimmerAdapter: RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return object : RecyclerView.ViewHolder(inflater.inflate(viewType, parent, false)) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // DO NOTHING
    }

    override fun getItemCount(): Int {
        // Integer division rounds down, so the row count is the whole number of App.dp(104) units
        // that fit in the screen height.
        return UIUtils.getScreenHeightPx() / App.dp(104)
    }

    override fun getItemViewType(position: Int): Int {
        return when {
            position == 0 -> {
                R.layout.holder_shimmer_title
            }
            else -> {
                R.layout.holder_shimmer_content
            }
        }
    }

}
