/*
 * Inflates the syllabus lesson layout without attaching it to the parent, for SyllabusLesson
 * items, and declares no binding of its own.
 */
package app.livechat

import android.view.LayoutInflater
import android.view.ViewGroup
import app.resources.R
import app.ui.BaseViewHolder
import co.gallara.datamodel.model.live.SyllabusLesson

class LiveSyllabusLessonViewHolder(parent: ViewGroup) : BaseViewHolder<SyllabusLesson>(
    LayoutInflater.from(parent.context).inflate(R.layout.holder_live_syllabus_lesson, parent, false)
)
