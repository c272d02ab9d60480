/*
 * Shows a list of Material titles and reports row taps and download-icon taps to a listener
 * supplied by the owner; setData replaces the whole list.
 */
package app.material

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.resources.LayoutIds
import app.resources.ViewIds
import app.ui.BaseViewHolder
import co.gallara.datamodel.model.course.Material

class MaterialListAdapter(private val listener: OnMaterialActionListener) : RecyclerView.Adapter<MaterialListAdapter.MaterialViewHolder>() {

    /**
     * Holds no state of its own; onBindViewHolder fills the inflated holder_material layout
     * directly.
     */
    inner class MaterialViewHolder(
        parent: ViewGroup
    ) : BaseViewHolder<Material>(
        itemView = LayoutInflater.from(parent.context).inflate(
            LayoutIds.holder_material,
            parent,
            false
        )
    )

    private val materials = ArrayList<Material>()

    override fun getItemCount(): Int {
        return materials.size
    }

    /**
     * Copies the caller's list, then redraws every row, since no diff is computed.
     */
    fun setData(data: List<Material>) {
        materials.clear()
        materials.addAll(data)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MaterialViewHolder {
        return MaterialViewHolder(parent)
    }

    override fun onBindViewHolder(holder: MaterialViewHolder, position: Int) {
        val material = materials[position]
        holder.itemView.findViewById<TextView>(ViewIds.title).text = material.title

        // Both listeners are replaced on every bind. A tap on the row reports onMaterialClick, a
        // tap on the download icon reports onDownloadClick, and each passes the material and the
        // position from that bind.
        holder.itemView.setOnClickListener { listener.onMaterialClick(materials[position], position) }
        holder.itemView.findViewById<ImageView>(ViewIds.download).setOnClickListener {listener.onDownloadClick(materials[position], position)  }
    }

    /**
     * Implemented by the owner; the adapter only forwards taps and does no navigation or
     * downloading itself.
     */
    interface OnMaterialActionListener {
        fun onMaterialClick(material: Material, position: Int)
        fun onDownloadClick(material: Material, position: Int)
    }
}
