/*
 * Binds a plain heading row of the home list whose only content is the item's title.
 */
package co.drasalix.gallara.feature.home

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import co.drasalix.gallara.R
import co.gallara.datamodel.model.home.HomeDataAdapter

class SecondaryTitleHolder(view: View) : BaseHomeViewHolder(view) {

    companion object {
        fun newInstance(inflater: LayoutInflater, parent: ViewGroup): SecondaryTitleHolder {
            val view = inflater.inflate(R.layout.holder_home_secondary_title, parent, false)
            return SecondaryTitleHolder(view)
        }
    }

    private val title: TextView = view.findViewById(R.id.title)

    override fun bindData(data: HomeDataAdapter<*>) {
        // A null title becomes empty text, so a recycled row never keeps an earlier heading.
        title.text = data.title ?: ""
    }
}
