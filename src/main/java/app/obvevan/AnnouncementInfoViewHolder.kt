/*
 * Row holder for an announcement's author line. It inflates its own layout into the parent and, on
 * each bind, fills the avatar, author name and formatted publish date from one AnnouncementInfoUi.
 * Views are looked up by id on every bind, so the layout must contain avatar, name and publishDate
 * views.
 */
package app.obvevan

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import app.resources.LayoutIds
import app.resources.ViewIds
import app.ui.BaseViewHolder
import app.ui3.getFormatDate
import app.ui3.setCircledImageUrl
import course.detail.ui.CourseDetailUiState
import de.hdodenhof.circleimageview.CircleImageView

internal class AnnouncementInfoViewHolder(parent: ViewGroup) :
    BaseViewHolder<CourseDetailUiState.AnnouncementInfoUi>(
        LayoutInflater.from(parent.context).inflate(
            LayoutIds.holder_course_announcement_info, parent, false
        )
    ) {

    override fun bindData(data: CourseDetailUiState.AnnouncementInfoUi) {

        with(itemView) {
            findViewById<CircleImageView>(ViewIds.avatar).setCircledImageUrl(data.author.avatar)
            findViewById<TextView>(ViewIds.name).text = data.author.name
            findViewById<TextView>(ViewIds.publishDate).text = getFormatDate(data.publishedAt)
        }
    }
}
