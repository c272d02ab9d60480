/*
 * Binds one selectable group pass row in the bundle cart: a picture at half screen width, the name
 * and a course-total tag. The select icon and text report toggles through onPlanClicked, and the
 * given SelectState is applied last through updateSelectState.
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
import app.ui2.visibleIfAndSetup
import app.ui3.getString
import app.ui3.setPictureSource
import kotlinx.android.synthetic.main.holder_bundle_cart_group_pass.view.*

/**
 * holder_bundle_cart_group_pass.xml
 */
class CartGroupPassViewHolder(parent: ViewGroup) : BundleSelectViewHolder(
    LayoutInflater.from(parent.context).inflate(
        LayoutIds.holder_bundle_cart_group_pass, parent, false
    )
) {
    override fun getSelectIcon(): ImageView = itemView.findViewById(ViewIds.selectIcon)
    override fun getSelectText(): TextView = itemView.findViewById(ViewIds.selectText)

    fun bindData(
        bundleCartUiModel: BundleCartUiModel.GroupPassItem,
        selectState: SelectState,
        onPlanClicked: (planId: Int, planSelected: Boolean) -> Unit
    ) {
        itemView.image.setPictureSource(
            pictures = bundleCartUiModel.groupPass.pictures,
            width = getScreenWidth() / 2
        )

        itemView.name.text = bundleCartUiModel.groupPass.name

        // The total text is built before the visibility check and is shown only when the string
        // form of courseAmount is not blank.
        val passBundleTotal=getString(StringResourceIds.grouppass_bundle_total, bundleCartUiModel.groupPass.courseAmount.toString())
        itemView.hashTag.visibleIfAndSetup(!bundleCartUiModel.groupPass.courseAmount.toString().isBlank()){
            text = passBundleTotal
        }

        // Both views report the group pass id with the inverse of the icon's current isSelected;
        // the holder leaves the actual select visuals to updateSelectState.
        itemView.selectIcon.setOnClickListener {
            onPlanClicked(bundleCartUiModel.groupPass.id, !itemView.selectIcon.isSelected)
        }
        itemView.selectText.setOnClickListener {
            onPlanClicked(bundleCartUiModel.groupPass.id, !itemView.selectIcon.isSelected)
        }

        updateSelectState(selectState)
    }
}
