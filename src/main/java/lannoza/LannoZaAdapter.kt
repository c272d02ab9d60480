/*
 * Shows a LannoZa's content items as a list, choosing a plain-text, rendered-LaTeX or image row
 * for each item from its type and the adapter's LaTeX flag. setLannoZaData replaces the items
 * along with the shared fontSize and latexEnabled values, and the inner view holders read those
 * values when they bind.
 */
package lannoza

import android.content.Intent
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.resources.ColorRes2
import app.resources.LayoutIds
import app.resources.ViewIds
import app.ui.BaseViewHolder
import app.ui2.inflate
import app.ui3.LatexRenderer
import app.ui3.setImageSourceWithPlaceHolder
import co.drasalix.gallara.activity.PhotoViewerActivity
import co.gallara.datamodel.model.garvanix.LannoZa
import co.gallara.datamodel.model.garvanix.LannoZaContents

class LannoZaAdapter : RecyclerView.Adapter<BaseViewHolder<LannoZaContents>>() {

    /**
     * TYPE_ values are compared with each item's type, and VIEW_TYPE_ values are what
     * getItemViewType hands to onCreateViewHolder.
     */
    companion object {
        const val TYPE_TEXT = "text"
        const val TYPE_IMAGE = "image"

        const val VIEW_TYPE_TEXT = 1
        const val VIEW_TYPE_LATEX = 2
        const val VIEW_TYPE_IMAGE = 3
    }

    private val contents = ArrayList<LannoZaContents>()

    private var latexEnabled = true
    private var fontSize = 12

    override fun getItemCount(): Int = contents.size

    /**
     * A "text" item becomes VIEW_TYPE_LATEX while latexEnabled is true and VIEW_TYPE_TEXT
     * otherwise, and any type other than "text" or "image" is shown as plain text.
     */
    override fun getItemViewType(position: Int): Int {
        return when (contents[position].type) {
            TYPE_TEXT -> if (latexEnabled) VIEW_TYPE_LATEX else VIEW_TYPE_TEXT
            TYPE_IMAGE -> VIEW_TYPE_IMAGE
            else -> VIEW_TYPE_TEXT
        }
    }

    /**
     * A null argument, or one with no contents, returns early and leaves the current items, font
     * size and LaTeX flag unchanged.
     */
    fun setLannoZaData(data: LannoZa?) {
        data ?: return
        if (data.studyGuidesContents.isEmpty()) return

        // These are set before notifyDataSetChanged so the full rebind picks up the new font size
        // and view types.
        fontSize = data.fontSize
        latexEnabled = data.isLatex

        contents.clear()
        contents.addAll(data.studyGuidesContents)

        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: BaseViewHolder<LannoZaContents>, position: Int) {
        holder.bindData(contents[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<LannoZaContents> {
        return when (viewType) {
            VIEW_TYPE_LATEX -> LatexViewHolder(parent)
            VIEW_TYPE_IMAGE -> ImageViewHolder(parent)
            else -> TextViewHolder(parent)
        }
    }

    inner class TextViewHolder(parent: ViewGroup) :
            BaseViewHolder<LannoZaContents>(parent.inflate(LayoutIds.item_study_guide_text_content)) {

        override fun bindData(data: LannoZaContents) {
            itemView.findViewById<TextView>(ViewIds.textView).apply {
                text = data.value
                // fontSize is applied as sp, the unit used by TextView's float text-size setter.
                textSize = fontSize.toFloat()
            }
        }
    }

    inner class LatexViewHolder(parent: ViewGroup) :
            BaseViewHolder<LannoZaContents>(parent.inflate(LayoutIds.item_study_guide_latex_content)) {

        override fun bindData(data: LannoZaContents) {
            itemView.findViewById<ImageView>(ViewIds.latexImage).run {
                // Zero for both specs means unspecified with no size, which yields a measuredWidth
                // before layout; that width and fontSize are passed to LatexRenderer.
                measure(0, 0)
                setImageBitmap(
                    LatexRenderer.getLatexBitmap(measuredWidth, data.value, fontSize, null)
                )
            }
        }
    }

    inner class ImageViewHolder(private val parentView: ViewGroup) :
            BaseViewHolder<LannoZaContents>(parentView.inflate(LayoutIds.item_study_guide_image_content)) {

        override fun bindData(data: LannoZaContents) {
            itemView.findViewById<ImageView>(ViewIds.imageView).setImageSourceWithPlaceHolder(data.value, ColorRes2.transparent)

            // The listener is set on every bind, so a recycled row opens the value of the item it
            // currently shows, passed as "STRING_IMAGE_URL".
            itemView.setOnClickListener {
                val intent = Intent(parentView.context, PhotoViewerActivity::class.java)
                intent.putExtra("STRING_IMAGE_URL", data.value)
                parentView.context.startActivity(intent)
            }
        }
    }
}
