/*
 * Lists the academies carried by one home-page entry, binding each to an AcademyItemHolder and
 * passing taps on its image or title to the HomePageViewModel. The constructor copies the
 * channel's academies into dataList once, so later changes to the channel's list do not reach this
 * adapter. Click listeners are attached once per holder at creation, and the tapped row is looked
 * up from the holder's position at tap time.
 */
package co.drasalix.gallara.feature.home

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import co.drasalix.gallara.R
import co.drasalix.gallara.util.UIUtils
import co.gallara.datamodel.model.academy.Academy
import co.gallara.datamodel.model.academy.AcademyChannel
import co.gallara.datamodel.model.home.HomeDataAdapter

class AcademyAdapter(data: HomeDataAdapter<*>, val viewModel: HomePageViewModel) : RecyclerView.Adapter<AcademyItemHolder>() {

    /**
     * data.data must be an AcademyChannel; any other payload makes the cast throw
     * ClassCastException when the adapter is built.
     */
    val dataList = mutableListOf<Academy>().apply {
        addAll((data.data as AcademyChannel).academies)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AcademyItemHolder {
        // The view type is a layout resource id, so it is inflated directly.
        return LayoutInflater.from(parent.context).inflate(viewType, parent, false).let {
            val holder = AcademyItemHolder(it)
            setupClick(holder)
            holder
        }
    }

    override fun onBindViewHolder(holder: AcademyItemHolder, position: Int) {
        bindAcademy(dataList[position], holder)
    }

    private fun bindAcademy(item: Academy, holder: AcademyItemHolder) {
        holder.image.load(item.thumbnail)
        holder.title.text = item.title
        // Videos show their length, given in seconds, and the video group; articles hide that
        // group.
        if (item.isVideo()) {
            holder.time.text = UIUtils.getFormattedTimeBySec(item.videoLength, false)
            holder.videoViews.visibility = View.VISIBLE
        } else if (item.isArticle()) {
            holder.videoViews.visibility = View.GONE
        }
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    override fun getItemViewType(position: Int): Int {
        // Every row uses the same article layout, whose id doubles as the view type.
        return R.layout.holder_home_academy_article
    }

    private fun setupClick(holder: AcademyItemHolder) {
        holder.image.setOnClickListener { handleClick(it, holder) }
        holder.title.setOnClickListener { handleClick(it, holder) }
    }

    private fun handleClick(view: View, holder: AcademyItemHolder) {
        // A tap while the holder has no adapter position is dropped.
        holder.adapterPosition.takeIf { it != RecyclerView.NO_POSITION }
            ?.let {
                dataList[it]?.let { academy ->
                    viewModel.handleItemClick(view, object : HomeDataAdapter<Academy>() {
                        override val data: Academy = academy
                        override val dataType: Int = 8
                    })
                }
            }
    }

    companion object {
        const val VIEW_ALL = "VIEW_ALL"
    }
}
