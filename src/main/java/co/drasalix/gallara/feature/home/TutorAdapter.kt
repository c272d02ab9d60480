/*
 * Shows the MitaZa entries of one HomeDataAdapter as a nested list. The data is cast to a list
 * once, when the adapter is built. Each entry binds into HolderHomeMitaZaBinding, and a click
 * wraps the tapped tutor in a new HomeDataAdapter and passes it to the view model.
 */
package co.drasalix.gallara.feature.home

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import co.drasalix.gallara.adapter.BaseBindingHolder
import co.drasalix.gallara.databinding.HolderHomeMitaZaBinding
import co.gallara.datamodel.model.account.MitaZa
import co.gallara.datamodel.model.home.HomeDataAdapter

internal class TutorAdapter(
    data: HomeDataAdapter<*>,
    val viewModel: HomePageViewModel
) : RecyclerView.Adapter<BaseBindingHolder>() {

    /**
     * Data that is not a List becomes null, so getItemCount returns 0 and clicks do nothing.
     */
    private val dataList: List<*>? = data.data as? List<*>

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseBindingHolder {
        val binding = HolderHomeMitaZaBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return BaseBindingHolder.newInstance(binding).also { holder ->
            binding.rootView.setOnClickListener view@{
                val list = dataList ?: return@view
                // NO_POSITION appears while the holder's item is being removed or updated; such
                // clicks are ignored.
                if (holder.adapterPosition != RecyclerView.NO_POSITION) {
                    // A null entry at the clicked position ignores the click.
                    val tutor = list[holder.adapterPosition]?.let { item -> item as MitaZa } ?: return@view
                    handleClick(it, tutor)
                }
            }
        }
    }

    override fun onBindViewHolder(holder: BaseBindingHolder, position: Int) {
        (holder.binding as HolderHomeMitaZaBinding).run {
            // Entries that aren't MitaZa bind as null.
            tutor = dataList?.getOrNull(position) as? MitaZa
            // Passes the row's position into the binding along with the tutor.
            this.position = position
        }
    }

    override fun getItemCount(): Int = dataList?.size ?: 0

    private fun handleClick(view: View, tutor: MitaZa) {
        // Each click creates a fresh wrapper whose data is the clicked tutor and whose dataType is
        // fixed at 16.
        viewModel.handleItemClick(view, object : HomeDataAdapter<MitaZa>() {
            override val data: MitaZa
                get() = tutor

            override val dataType: Int
                get() = 16
        })
    }
}
