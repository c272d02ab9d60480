/*
 * Shows one academy channel's items in a RecyclerView, in a vertical or a horizontal layout chosen
 * once by style. Assigning channel swaps in its academies and redraws the whole list. Vertical
 * style shows every academy as a large card. Horizontal style shows small cards, capped at five
 * plus a trailing see-all card when the channel holds more than five. Tapping an academy opens it
 * by id in an in-app browser. Tapping see-all starts a listing activity for the channel's id and
 * title. Thumbnails are loaded through Picasso with rounded corners.
 */
package co.drasalix.gallara.feature.garvanix.phase1.learningcontent

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import co.drasalix.gallara.R
import co.drasalix.gallara.adapter.BaseBindingHolder
import co.drasalix.gallara.databinding.ItemAcademyLargeBinding
import co.drasalix.gallara.databinding.ItemAcademySeeAllBinding
import co.drasalix.gallara.databinding.ItemAcademySmallBinding
import co.drasalix.gallara.feature.garvanix.phase1.common.startLannoZaActivity
import co.drasalix.gallara.feature.home.rounded
import co.drasalix.gallara.application.App
import co.drasalix.gallara.util.PublicUtil
import co.drasalix.gallara.util.UIUtils
import co.drasalix.gallara.view.RoundedCornersTransformation
import co.gallara.datamodel.model.academy.Academy
import co.gallara.datamodel.model.academy.AcademyChannel

import com.squareup.picasso.Picasso

/**
 * The style value stays fixed for the adapter's lifetime and decides item count, view type, layout
 * and binding.
 */
class AcademyAdapter(val style: Int) : RecyclerView.Adapter<BaseBindingHolder>() {

    var channel: AcademyChannel? = null
        set(value) {
            // Every assignment redraws the whole list, including null, which leaves the list with
            // no items.
            field = value
            notifyDataSetChanged()
        }

    override fun getItemViewType(position: Int): Int {
        // The see-all card only ever takes the last slot. For example, a horizontal channel of 8
        // academies gives 6 items, and position 5 is see-all.
        return if (isNeedToShowSeeAll() && position == itemCount - 1) TYPE_SEEALL else TYPE_NORMAL
    }

    override fun getItemCount(): Int =
        when (style) {
            STYLE_VERTICAL -> dataList.size
            else -> {
                // Horizontal style shows a limited number of items plus a "see all" item
                when {
                    // Five academies plus the see-all slot, so academies past the fifth are never
                    // bound here.
                    isNeedToShowSeeAll() -> DEFAULT_DISPLAY_ACADEMY_COUNT + 1
                    else -> dataList.size
                }
            }
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseBindingHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when {
            style == STYLE_VERTICAL -> {
                val binding = ItemAcademyLargeBinding.inflate(inflater, parent, false)
                val holder = BaseBindingHolder.newInstance(binding)
                // The listener reads the holder's position at click time, so a recycled holder
                // needs no new listener when it is rebound.
                binding.clickArea.setOnClickListener {
                    clickAcademy(holder)
                }
                holder
            }
            style == STYLE_HORIZONTAL && viewType == TYPE_SEEALL -> {
                val binding = ItemAcademySeeAllBinding.inflate(inflater, parent, false)
                val holder = BaseBindingHolder.newInstance(binding)
                binding.clickArea.setOnClickListener { clickSeeAll(holder) }
                holder
            }
            else -> {
                val binding = ItemAcademySmallBinding.inflate(inflater, parent, false)
                val holder = BaseBindingHolder.newInstance(binding)
                binding.clickArea.setOnClickListener { clickAcademy(holder) }
                holder
            }
        }
    }

    override fun onBindViewHolder(holder: BaseBindingHolder, position: Int) {
        val viewType = getItemViewType(position)
        when {
            style == STYLE_VERTICAL -> {
                val binding = holder.binding as ItemAcademyLargeBinding
                // getOrNull skips binding when the position falls outside the current list.
                dataList.getOrNull(position)?.let { academy ->
                    binding.title.text = academy.title
                    // An empty thumbnail string skips the image request entirely.
                    if (academy.thumbnail.isNotEmpty()) {
                        loadRoundedImage(url = academy.thumbnail, view = binding.thumbnail)
                    }
                }
            }
            style == STYLE_HORIZONTAL && viewType == TYPE_SEEALL -> {
                val binding = holder.binding as ItemAcademySeeAllBinding
                // The see-all card always shows a fixed local background rather than an academy
                // image.
                Picasso.get()
                    .load(R.drawable.bg_homepage_card)
                    .fit()
                    .transform(rounded())
                    .into(binding.thumbnail)
            }
            style == STYLE_HORIZONTAL && viewType == TYPE_NORMAL -> {
                val binding = holder.binding as ItemAcademySmallBinding
                dataList.getOrNull(position)?.let { academy ->
                    binding.title.text = academy.title
                    if (academy.thumbnail.isNotEmpty()) {
                        loadRoundedImage(url = academy.thumbnail, view = binding.thumbnail)
                    }
                    // The video length comes from academy.videoLength in seconds and is formatted
                    // by UIUtils before the label and play icon are shown.
                    if (academy.isVideo()) {
                        binding.videoLength.text = UIUtils.getFormattedTimeBySec(academy.videoLength, false)
                        binding.videoLength.visibility = View.VISIBLE
                        binding.playIcon.visibility = View.VISIBLE
                    }
                    if (academy.isArticle()) {
                        binding.videoLength.visibility = View.GONE
                        binding.playIcon.visibility = View.GONE
                    }
                }
            }
        }
    }

    /**
     * This is recomputed from channel on each access; a null channel yields an empty list, so item
     * counts drop to zero.
     */
    private val dataList: List<Academy>
        get() = channel?.academies ?: ArrayList()

    private fun isNeedToShowSeeAll(): Boolean {
        // The comparison is strict, so a channel of exactly five academies shows all five with no
        // see-all card.
        return style == STYLE_HORIZONTAL && dataList.size > DEFAULT_DISPLAY_ACADEMY_COUNT
    }

    private fun clickAcademy(holder: BaseBindingHolder) {
        // A click is ignored while the holder has no adapter position. Otherwise that position
        // indexes dataList directly, because only see-all cards use the clickSeeAll path.
        if (holder.adapterPosition != RecyclerView.NO_POSITION) {
            val academy = dataList[holder.adapterPosition]
            PublicUtil.openInAppBrowserWithAcademy(
                holder.context,
                academy.id,
                App.getString(R.string.utm_source_app_practices)
            )
        }
    }

    private fun clickSeeAll(holder: BaseBindingHolder) {
        val bundle = Bundle().apply {
            // A null channel falls back to id 0 and an empty title. The activity is started only
            // when the holder's context is an Activity.
            putInt("INT_CHANNEL_ID", channel?.id ?: 0)
            putString("STRING_SUBTOPIC_NAME", channel?.title ?: "")
            putBoolean("BOOLEAN_HAS_ACADEMY", true)
            putBoolean("BOOLEAN_HAS_STUDY_GUIDE", false)
        }
        (holder.context as? Activity)?.let { activity ->
            activity.startLannoZaActivity(bundle)
        }
    }

    private fun loadRoundedImage(url: String, view: ImageView) {
        // Rounded corners with a 4dp radius
        val transformation = RoundedCornersTransformation(App.dp(4), 0)

        // fit and centerCrop scale the image to the view's size before the rounding transformation
        // is applied.
        Picasso.get()
            .load(url)
            .fit()
            .centerCrop()
            .transform(transformation)
            .into(view)
    }

    companion object {
        private const val TYPE_NORMAL = 1
        private const val TYPE_SEEALL = 2

        /**
         * This caps the number of academy cards shown in horizontal style.
         */
        private const val DEFAULT_DISPLAY_ACADEMY_COUNT = 5

        const val STYLE_VERTICAL = 1
        const val STYLE_HORIZONTAL = 2
    }
}
