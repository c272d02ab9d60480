package recycler.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * An adapter which creates its holders by inflating a layout resource
 */
abstract class InflatingAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Subclasses must return a layout resource id from getItemViewType, because that id is
     * inflated as-is.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // the view type is the layout resource to inflate
        val layoutResource = viewType
        // attachToRoot is false because RecyclerView attaches the holder view itself.
        val view = LayoutInflater.from(parent.context).inflate(layoutResource, parent, false)
        return InflatedViewHolder(view)
    }

    /**
     * No binding step; item views show only what the inflated layout contains.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {}

    class InflatedViewHolder internal constructor(view: View) : RecyclerView.ViewHolder(view)
}
