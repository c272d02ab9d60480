/*
 * Shows a syllabus name and, on click, hands that syllabus to the callback carried by the bound UI
 * model.
 */
package app.livechat

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.resources.R
import app.ui.BaseViewHolder
import co.gallara.datamodel.model.live.Syllabus

class TopicSyllabusViewHolder(parent: ViewGroup) : BaseViewHolder<DetailUiModel.SyllabusUi>(
    LayoutInflater.from(parent.context).inflate(R.layout.holder_topic_syllabus, parent, false)
) {
    private fun onSyllabusClick(data: DetailUiModel.SyllabusUi, item: Syllabus, view: View) {
        data.openSyllabusEvent(item)
    }

    override fun bindData(data: DetailUiModel.SyllabusUi) {
        val item = data.syllabus
        itemView.findViewById<TextView>(R.id.title).text = item.name
        // Each bind replaces the listener, so a recycled view reports the syllabus it was last
        // bound to.
        itemView.setOnClickListener { view ->
            onSyllabusClick(data, item, view)
        }
    }
}
