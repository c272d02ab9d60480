/*
 * Plain holder for an avatar item; the adapter finds its image view.
 */
package ui.tutoravatar

import android.view.View

import androidx.recyclerview.widget.RecyclerView

class TutorAvatarViewHolder(view: View) : RecyclerView.ViewHolder(view)
