/*
 * Bare holder for a rate-message row; the adapter looks up its views.
 */
package app.veltelin

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class RateMessageViewHolder(view: View) : RecyclerView.ViewHolder(view)
