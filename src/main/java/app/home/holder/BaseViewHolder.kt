/*
 * Base class for the home screen's one-shot cards. The constructor inflates a layout into the
 * given container, and bind wires the taps. A tap on the card runs clickAction and then hides the
 * container, while a tap on the optional close view only hides it.
 */
package app.home.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.resources.ViewIds

// The layout is attached to parent, so itemView is the parent container itself.
abstract class BaseViewHolder<T>(
    layoutRes: Int,
    val parent: ViewGroup,
    val clickAction: () -> Unit
) : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layoutRes, parent, true)) {

    private fun onCardClick(view: View?) {
        clickAction()
        // hide sets the container to GONE and removes all its views, so the card cannot be shown
        // again unless a new holder is created.
        hide()
    }

    private fun onCloseClick(view: View?) {
        hide()
    }

    private fun hide() {
        parent.run {
            visibility = View.GONE
            removeAllViews()
        }
    }

    open fun bind(v: T) {
        itemView.run {
            setOnClickListener { v -> onCardClick(v) }
            // The ?. makes the close view optional: a layout without a ViewIds.close view simply
            // gets no close handling.
            findViewById<ImageView>(ViewIds.close)?.setOnClickListener { v -> onCloseClick(v) }
        }
    }
}
