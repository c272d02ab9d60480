/*
 * Base holder for lesson rows that can show a save icon. updateSaveStatus paints the icon green
 * when it is added and in the text colour otherwise. It does nothing unless a subclass overrides
 * iconSave, which is null here.
 */
package app.liveclass.ui

import android.view.ViewGroup
import android.widget.ImageView
import androidx.annotation.LayoutRes
import app.resources.AppResources
import app.ui.BaseViewHolder
import app.ui2.inflate
import app.ui3.getColor

abstract class ScheduleSaveViewHolder(parent: ViewGroup, @LayoutRes layoutId: Int) : BaseViewHolder<LiveListUi.LiveLessonUi>(parent.inflate(layoutId)) {

    open val iconSave: ImageView? = null

    protected fun ImageView.setSaveIcon(shouldSelect: Boolean) {
        // Icon and colour are chosen by the same flag, so they always change together.
        val resource = if (shouldSelect) AppResources.DrawableIds.ic_schedule_added else AppResources.DrawableIds.ic_schedule_normal
        val color = if (shouldSelect) AppResources.ColorRes2.green100.getColor() else AppResources.ColorRes2.text100.getColor()

        setImageResource(resource)
        setColorFilter(color)
    }

    fun updateSaveStatus(isSaved: Boolean) {
        iconSave?.run { setSaveIcon(isSaved) }
    }
}
