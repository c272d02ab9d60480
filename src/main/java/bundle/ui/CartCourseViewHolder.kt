/*
 * Binds one selectable course row in the bundle cart. bindData fills the picture, name, lesson
 * count and total duration, wires the select icon and text to a callback, and ends by applying the
 * given SelectState through the base class's updateSelectState. The two get* overrides hand the
 * base class the select views by id.
 */
package bundle.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import app.camera.getScreenWidth
import app.resources.LayoutIds
import app.resources.StringResourceIds
import app.resources.ViewIds
import app.ui2.visibleIf
import app.ui2.visibleIfAndSetup
import app.ui3.getString
import app.ui3.getTotalDurationText
import app.ui3.setPictureSource
import kotlinx.android.synthetic.main.holder_bundle_cart_course.view.*

/**
 * holder_bundle_cart_course.xml
 */
class CartCourseViewHolder(parent: ViewGroup) :
    BundleSelectViewHolder(
        LayoutInflater.from(parent.context).inflate(
            LayoutIds.holder_bundle_cart_course, parent, false
        )
    )
{
    override fun getSelectIcon(): ImageView = itemView.findViewById(ViewIds.selectIcon)
    override fun getSelectText(): TextView = itemView.findViewById(ViewIds.selectText)

    fun bindData(
        bundleCartUiModel: BundleCartUiModel.CourseItem,
        selectState: SelectState,
        onPlanClicked: (planId: Int, planSelected: Boolean) -> Unit
    ) {
        itemView.image.setPictureSource(
            pictures = bundleCartUiModel.course.picture,
            width = getScreenWidth() / 2
        )

        itemView.name.text = bundleCartUiModel.course.name

        // A null lessons list counts as 0 and gets the plural text with "0"; only exactly 1 lesson
        // uses the singular string, which has no number.
        val lessonAmount = bundleCartUiModel.course.lessons?.size ?: 0
        itemView.playerIcon.visibleIf(true)
        itemView.playerText.visibleIfAndSetup(true) { 
            text = if (lessonAmount == 1) {
                getString(StringResourceIds.total_lesson_amount_singular)
            } else {
                getString(StringResourceIds.total_lesson_amount_plural, lessonAmount.toString())
            }
        }

        // A null duration is treated as 0 before formatting; the icon and text are shown only when
        // the formatted text is non-empty.
        val timeTextData = getTotalDurationText((bundleCartUiModel.course.totalLessonsDuration ?: 0).toLong())
        itemView.timeIcon.visibleIf(timeTextData.isNotEmpty())
        itemView.timeText.visibleIfAndSetup(timeTextData.isNotEmpty()) { 
            text = timeTextData
        }

        // Icon and text send the same request, the course id plus the opposite of the icon's
        // current isSelected, so true sends false; nothing here changes isSelected itself.
        itemView.selectIcon.setOnClickListener {
            onPlanClicked(bundleCartUiModel.course.id, !itemView.selectIcon.isSelected)
        }
        itemView.selectText.setOnClickListener {
            onPlanClicked(bundleCartUiModel.course.id, !itemView.selectIcon.isSelected)
        }

        itemView.setOnClickListener {
            bundleCartUiModel.courseClickAction(bundleCartUiModel.course)
        }

        updateSelectState(selectState)
    }
}
