/*
 * Binds one group pass row in the prepack list: picture, name, and a tag showing the total number
 * of courses. It has no select control and sets no click listener.
 */
package bundle.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.R
import app.camera.getScreenWidth
import kotlinx.android.synthetic.main.holder_prepack_group_pass.view.*
import app.ui2.visibleIfAndSetup
import app.ui3.getString
import app.ui3.setPictureSource

class GroupPassViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context).inflate(
        R.layout.holder_prepack_group_pass,
        parent,
        false
    )
) {

    fun bindData(bundleCartUiModel: BundleCartUiModel.GroupPassItem) {
        itemView.apply {
            image.setPictureSource(
                bundleCartUiModel.groupPass.pictures,
                getScreenWidth() / 2
            )

            name.text = bundleCartUiModel.groupPass.name

            // The label is built before the visibility check, whether or not the tag ends up
            // shown.
            val tagText = getString(
                R.string.grouppass_bundle_total,
                bundleCartUiModel.groupPass.courseAmount.toString()
            )
            // Visibility depends only on whether the string form of courseAmount is blank, not on
            // its numeric value.
            hashTag.visibleIfAndSetup(
                !bundleCartUiModel.groupPass.courseAmount.toString().isBlank()
            ) {
                text = tagText
            }
        }
    }
}
