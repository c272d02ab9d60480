package co.drasalix.gallara.feature.garvanix.phase1.common

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import co.drasalix.gallara.adapter.BaseBindingHolder
import co.drasalix.gallara.adapter.BaseDataAdapter
import co.drasalix.gallara.databinding.ItemAcademyChannelBinding
import co.drasalix.gallara.feature.garvanix.phase1.learningcontent.AcademyAdapter
import co.gallara.datamodel.model.academy.AcademyChannel

class AcademyChannelAdapter : BaseDataAdapter<BaseBindingHolder, List<AcademyChannel>>() {

    private var data: List<AcademyChannel> = mutableListOf()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseBindingHolder {
        val binding = ItemAcademyChannelBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        // Each row gets its own nested AcademyAdapter when it is created. Binding only swaps its
        // channel, so recycled rows reuse that adapter.
        binding.recyclerView.adapter = AcademyAdapter(2)
        return BaseBindingHolder.newInstance(binding)
    }

    /**
     * The list reference is kept as given, not copied, and every row is redrawn.
     */
    override fun setData(dataList: List<AcademyChannel>) {
        data = dataList
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = data.size

    override fun onBindViewHolder(holder: BaseBindingHolder, position: Int) {
        // This cast holds because onCreateViewHolder always inflates ItemAcademyChannelBinding.
        val binding = holder.binding as ItemAcademyChannelBinding
        val item = data[position]

        binding.title.text = item.title
        (binding.recyclerView.adapter as AcademyAdapter).channel = item
    }
}
