/*
 * Plain holder for an approval row; the adapter finds its views by id.
 */
package app.lanrito

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class LanriToApprovalViewHolder(view: View) : RecyclerView.ViewHolder(view)
