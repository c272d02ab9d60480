/*
 * Holds one title row in the home list. newInstance inflates holder_home_title without attaching
 * it to the parent, and bindData writes the data's title into the TextView.
 */
package co.drasalix.gallara.feature.home

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import co.drasalix.gallara.R
import co.gallara.datamodel.model.home.HomeDataAdapter

class TitleHolder(view: View) : BaseHomeViewHolder(view) {

    private val title: TextView = view.findViewById(R.id.title)

    override fun bindData(data: HomeDataAdapter<*>) {
        // A null or empty title leaves the text unchanged, so a recycled holder keeps the title of
        // the row it showed before.
        data.title?.takeIf { it.isNotEmpty() }?.let {
            title.text = it
        }
    }

    companion object {

        fun newInstance(inflater: LayoutInflater, parent: ViewGroup): TitleHolder {
            val view = inflater.inflate(R.layout.holder_home_title, parent, false)
            return TitleHolder(view)
        }
    }
}
