/*
 * Shows a list of study-guide content rows. Each row uses one of three layouts: a LaTeX-rendered
 * bitmap, plain text, or an image loaded from a URL. setLannoZaData replaces the rows together
 * with the font size and LaTeX flag. getItemViewType then maps each item's type string to a
 * layout. onCreateViewHolder inflates that layout and wires image taps to a photo viewer, and
 * onBindViewHolder fills the row from the same item.
 */
package co.drasalix.gallara.feature.quiz.simpleui.lannoza

import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import co.drasalix.gallara.activity.PhotoViewerActivity
import co.drasalix.gallara.adapter.BaseBindingHolder
import co.drasalix.gallara.adapter.BaseDataAdapter
import co.drasalix.gallara.databinding.ItemLannoZaImageContentBinding
import co.drasalix.gallara.databinding.ItemLannoZaLatexContentBinding
import co.drasalix.gallara.databinding.ItemLannoZaTextContentBinding
import co.drasalix.gallara.util.ImageManager
import co.gallara.datamodel.model.garvanix.LannoZa
import co.gallara.datamodel.model.garvanix.LannoZaContents

import com.squareup.picasso.Picasso

class LannoZaContentAdapter : BaseDataAdapter<BaseBindingHolder, List<LannoZaContents>>() {
    companion object {
        val VIEW_TYPE_TEXT = 1
        val VIEW_TYPE_LATEX = 2
        val VIEW_TYPE_IMAGE = 3
    }

    private val dataList = mutableListOf<LannoZaContents>()
    /**
     * Default used only until the first non-empty setLannoZaData call replaces it.
     */
    private var isLatex: Boolean = true
    private var latexFontSize: Int = 12

    /**
     * Null data or an empty content list is ignored, so the previous rows, font size and LaTeX
     * flag stay as they were. Otherwise all three are replaced and the whole list is redrawn.
     */
    fun setLannoZaData(data: LannoZa?) {
        if (data != null && data.studyGuidesContents.isNotEmpty()) {
            this.latexFontSize = data.fontSize
            this.isLatex = data.isLatex
            this.dataList.clear()
            this.dataList.addAll(data.studyGuidesContents)
            notifyDataSetChanged()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseBindingHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val holder = when (viewType) {
            VIEW_TYPE_LATEX -> {
                val binding = ItemLannoZaLatexContentBinding.inflate(layoutInflater, parent, false)
                BaseBindingHolder.newInstance(binding)
            }

            VIEW_TYPE_IMAGE -> {
                val binding = ItemLannoZaImageContentBinding.inflate(layoutInflater, parent, false)
                val imageHolder = BaseBindingHolder.newInstance(binding)

                // Opens the tapped image in the full-screen photo viewer
                binding.imageView.setOnClickListener {
                    // The position is read when the tap happens, not when the holder is created,
                    // because holders are recycled across rows. NO_POSITION, seen while a row is
                    // being removed or laid out, makes the tap do nothing.
                    imageHolder.adapterPosition.takeIf { it != RecyclerView.NO_POSITION }?.let { position ->
                        val intent = Intent(parent.context, PhotoViewerActivity::class.java)
                        intent.putExtra("STRING_IMAGE_URL", dataList[position].value)
                        parent.context.startActivity(intent)
                    }
                }
                imageHolder
            }

            else -> {
                val binding = ItemLannoZaTextContentBinding.inflate(layoutInflater, parent, false)
                BaseBindingHolder.newInstance(binding)
            }
        }

        return holder
    }

    override fun onBindViewHolder(holder: BaseBindingHolder, position: Int) {
        val binding = holder.binding
        // The view type is recomputed from the same item that chose the holder, so the safe casts
        // normally succeed. If they ever did not match, the row would be left unfilled.
        when (getItemViewType(position)) {
            VIEW_TYPE_LATEX -> {
                (binding as? ItemLannoZaLatexContentBinding)?.let {
                    // Measuring with 0 for both specs means unspecified, so measuredWidth is the
                    // view's natural width. That width sets the bitmap width for rendering the
                    // item's value at latexFontSize.
                    it.latexImage.measure(0, 0)
                    val bitmap = ImageManager.getLatexBitmap(it.latexImage.measuredWidth, dataList[position].value, latexFontSize, null)
                    it.latexImage.setImageBitmap(bitmap)
                }
            }

            VIEW_TYPE_TEXT -> {
                (binding as? ItemLannoZaTextContentBinding)?.let {
                    it.textView.text = dataList[position].value
                    it.fontsize = latexFontSize
                }
            }

            VIEW_TYPE_IMAGE -> {
                (binding as? ItemLannoZaImageContentBinding)?.let {
                    Picasso.get().load(dataList[position].value).into(it.imageView)
                }
            }
        }
        // Applies pending binding changes such as fontsize immediately, so the row has its final
        // content before RecyclerView measures it.
        binding.executePendingBindings()
    }

    override fun getItemCount(): Int = dataList.size

    override fun getItemViewType(position: Int): Int {
        // For example, with isLatex true a "text" item becomes VIEW_TYPE_LATEX, and with isLatex
        // false it becomes VIEW_TYPE_TEXT. An "image" item is always VIEW_TYPE_IMAGE, and any
        // other type string falls back to plain text.
        return when (dataList[position].type) {
            "image" -> {
                VIEW_TYPE_IMAGE
            }
            "text" -> {
                if (isLatex) {
                    VIEW_TYPE_LATEX
                } else {
                    VIEW_TYPE_TEXT
                }
            }
            else -> {
                VIEW_TYPE_TEXT
            }
        }
    }

    /**
     * Left empty; rows come only from setLannoZaData.
     */
    override fun setData(dataList: List<LannoZaContents>?) {}
}
