/*
 * Lists lesson materials in a BaseListAdapter, one row per MaterialUiModel, and reports taps
 * through clickEvent with the tapped Material. Each holder attaches its click listener once, when
 * created, and keeps the last bound Material in a field, so a tap reports the item currently
 * shown. Binding styles the row from the model: text and icon colours, text size, background
 * visibility, and margins set by rebuilding the row's constraints.
 */
package app.course2

import adapter.BaseListAdapter
import android.graphics.PorterDuff
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import app.resources.ColorRes2
import app.resources.LayoutIds
import app.resources.ViewIds
import app.ui.BaseViewHolder
import app.ui2.dp
import app.ui2.visibleIf
import app.ui3.getColor
import co.gallara.datamodel.model.course.Material

class MaterialAdapter(
    private val clickEvent: (Material) -> Unit
) : BaseListAdapter<MaterialAdapter.MaterialViewHolder, MaterialAdapter.MaterialUiModel>() {

    override fun getItemLayoutRes(): Int =
        LayoutIds.holder_lesson_material

    override fun initViewHolder(itemView: View): MaterialViewHolder = MaterialViewHolder(itemView, clickEvent)

    inner class MaterialViewHolder(itemView: View, clickEvent: (Material) -> Unit) : BaseViewHolder<MaterialUiModel>(itemView) {
        // Null until the first bindData; a click before that is ignored by onRootClick.
        private var material: Material? = null

        init {
            itemView.findViewById<ConstraintLayout>(ViewIds.root).setOnClickListener { onRootClick(clickEvent) }
        }

        override fun bindData(data: MaterialUiModel) {
            material = data.material

            itemView.apply {
                findViewById<TextView>(ViewIds.name).text = data.material.fileName
                findViewById<TextView>(ViewIds.name).setTextColor(getColor(data.textColorRes))

                // SRC_IN tints the icon's opaque pixels with the given colour and keeps its shape.
                findViewById<ImageView>(ViewIds.icon).setColorFilter(getColor(data.iconColorRes), PorterDuff.Mode.SRC_IN)
                // The size is in sp, so the default 12f gives 12sp and follows the user's
                // font-scale setting.
                findViewById<TextView>(ViewIds.name).setTextSize(TypedValue.COMPLEX_UNIT_SP, data.textSize)

                findViewById<ImageView>(ViewIds.backgroundView).visibleIf(data.showBackground)

                // The row's current constraints are cloned and reconnected on every bind, because
                // a recycled holder may still carry another item's sideMargin. For example, the
                // default dp(8) puts that gap above, left of and below the icon, and right of the
                // name.
                val constraint = ConstraintSet()
                constraint.clone(findViewById<ConstraintLayout>(ViewIds.root))
                constraint.connect(ViewIds.icon, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, data.sideMargin)
                constraint.connect(ViewIds.icon, ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT, data.sideMargin)
                constraint.connect(ViewIds.icon, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM, data.sideMargin)
                constraint.connect(ViewIds.name, ConstraintSet.RIGHT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT, data.sideMargin)
                // applyTo writes the changed constraints back onto the same root layout.
                constraint.applyTo(findViewById<ConstraintLayout>(ViewIds.root))
            }
        }

        private fun onRootClick(clickEvent: (Material) -> Unit) {
            material?.also { clickEvent.invoke(it) }
        }
    }

    /**
     * The defaults give blue text and icon at 12sp, with the background shown and a dp(8) margin,
     * so callers set only what differs. sideMargin goes straight into ConstraintSet.connect, which
     * takes the margin in pixels.
     */
    data class MaterialUiModel(
            val material: Material,
            @ColorRes val textColorRes: Int = ColorRes2.blue100,
            @ColorRes val iconColorRes: Int = ColorRes2.blue100,
            val textSize: Float = 12f,
            val showBackground: Boolean = true,
            val sideMargin: Int = dp(8)
    )
}
