/*
 * A view holder that only inflates holder_bundle_options_title, with no bind method, so it shows
 * the layout as it is.
 */
package bundle.ui

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import app.resources.LayoutIds

class BundleOptionsTitleViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context).inflate(LayoutIds.holder_bundle_options_title, parent, false)
)
