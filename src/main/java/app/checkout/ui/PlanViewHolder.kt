/*
 * Plain holder for an inflated row; PlanAdapter looks up its child views on every bind.
 */
package app.checkout.ui

import android.view.View

import androidx.recyclerview.widget.RecyclerView

class PlanViewHolder(view: View) : RecyclerView.ViewHolder(view)
