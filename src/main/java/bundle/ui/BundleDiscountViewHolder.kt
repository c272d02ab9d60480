/*
 * A plain holder that only wraps one inflated discount row view.
 */
package bundle.ui

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class BundleDiscountViewHolder(view: View) : RecyclerView.ViewHolder(view)
