/*
 * Shows demo sessions as list rows, each with a picture, student name and subject. setData
 * replaces the whole list and redraws every row. A tap passes the session at the holder's current
 * position to the optional sessionClickEvent.
 */
package selnevia.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.resources.LayoutIds
import app.resources.ViewIds
import app.ui3.setImageSource
import co.gallara.datamodel.model.question.DemoSession

class SessionAdapter(
    var sessionClickEvent: ((DemoSession) -> Unit)? = null
) : RecyclerView.Adapter<SessionAdapter.ViewHolder>() {

    private val sessions: MutableList<DemoSession> = arrayListOf()

    override fun getItemCount(): Int = sessions.size

    fun setData(data: List<DemoSession>) {
        sessions.clear()
        sessions.addAll(data)
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val drawingSession = sessions[position]

        val view = holder.itemView

        val avatar = drawingSession.pictureUrl
        // The image view is updated only when the session has a picture URL.
        if (avatar != null) {
            val image = view.findViewById<ImageView>(ViewIds.image)
            image.setImageSource(avatar)
        }

        view.findViewById<TextView>(ViewIds.studentName).text = drawingSession.studentName
        view.findViewById<TextView>(ViewIds.subject).text = drawingSession.subjectName
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(LayoutIds.layout_qa_tutorial_pager, parent, false)

        return ViewHolder(view).apply {
            // The listener is attached once, when the holder is created, so it reads the holder's
            // position when the tap happens rather than when the row was bound.
            itemView.setOnClickListener { onItemClicked(this, it) }
        }
    }

    private fun onItemClicked(holder: ViewHolder, view: View) {
        // adapterPosition is NO_POSITION when the holder is no longer bound to an adapter item, so
        // indexing sessions is skipped in that case.
        if (holder.adapterPosition != RecyclerView.NO_POSITION) {
            sessionClickEvent?.invoke(sessions[holder.adapterPosition])
        }
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view)
}
