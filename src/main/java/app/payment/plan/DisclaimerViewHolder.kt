/*
 * Plain view holder for DescriptionListAdapter rows; it adds no behaviour.
 */
package app.payment.plan

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class DisclaimerViewHolder(view: View) : RecyclerView.ViewHolder(view)
