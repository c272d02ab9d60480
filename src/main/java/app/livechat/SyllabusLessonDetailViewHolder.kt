/*
 * Inflates the syllabus lesson detail layout without attaching it to the parent, for
 * SyllabusLesson items, and adds no binding logic itself.
 */
package app.livechat

import android.view.LayoutInflater
import android.view.ViewGroup
import app.resources.R
import app.ui.BaseViewHolder
import co.gallara.datamodel.model.live.SyllabusLesson

class SyllabusLessonDetailViewHolder(parent: ViewGroup) : BaseViewHolder<SyllabusLesson>(
    LayoutInflater.from(parent.context).inflate(R.layout.holder_syllabus_lesson_detail, parent, false)
)
