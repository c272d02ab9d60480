/*
 * Lists syllabus lessons by name from a list fixed at construction. Each row shows the next arrow
 * and passes taps to openSyllabusLessonEvent only when the lesson has content to open.
 */
package app.livechat

import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.resources.R
import app.ui2.visibleIf
import co.gallara.datamodel.model.live.SyllabusLesson

class SyllabusAdapter(val dataList: List<SyllabusLesson>, val openSyllabusLessonEvent: (SyllabusLesson) -> Unit) : RecyclerView.Adapter<LiveSyllabusLessonViewHolder>() {
    override fun getItemCount(): Int {
        return dataList.size
    }

    override fun onBindViewHolder(holder: LiveSyllabusLessonViewHolder, position: Int) {
        val syllabus = dataList[position]

        holder.itemView.apply {
            findViewById<TextView>(R.id.name).text = syllabus.name

            // A lesson only opens when it has key points or a summary to show
            val clickable = syllabus.keyPointHtml.isNullOrEmpty().not() || syllabus.summaryHtml.isNullOrEmpty().not()

            findViewById<ImageView>(R.id.next).visibleIf(clickable)

            // The listener is set on every bind, including rows that can't be clicked. This
            // replaces a recycled view's listener for an earlier lesson, and the check inside
            // drops taps on rows without content.
            setOnClickListener {
                if (clickable) {
                    openSyllabusLessonEvent(syllabus)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LiveSyllabusLessonViewHolder {
        return LiveSyllabusLessonViewHolder(parent)
    }
}
