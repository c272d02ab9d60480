/*
 * A view holder that inflates holder_bundle_options_subtitle. bindData writes the SubTitle model's
 * subTitle text into the subtitle view.
 */
package bundle.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import app.resources.LayoutIds
import app.resources.ViewIds

class BundleOptionsSubtitleViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context).inflate(LayoutIds.holder_bundle_options_subtitle, parent, false)
){
    fun bindData(bundleOptionsUiModel: BundleDetailUi.SubTitle)
    {
        // The view is looked up on each bind rather than kept in a field.
        itemView.findViewById<TextView>(ViewIds.subtitle).apply {
            text = bundleOptionsUiModel.subTitle
        }
    }
}
