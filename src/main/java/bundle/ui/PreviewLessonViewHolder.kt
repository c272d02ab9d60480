/*
 * Holds one PreviewLesson row; it inflates holder_available_lesson against the parent without
 * attaching it, as RecyclerView expects.
 */
package bundle.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import app.resources.R
import app.ui.BaseViewHolder
import co.gallara.datamodel.model.transaction.student.PreviewLesson

class PreviewLessonViewHolder(parent: ViewGroup) : BaseViewHolder<PreviewLesson>(
    LayoutInflater.from(parent.context).inflate(R.layout.holder_available_lesson, parent, false)
)
