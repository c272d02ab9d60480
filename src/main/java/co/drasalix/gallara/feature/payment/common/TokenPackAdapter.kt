/*
 * Shows token packs as cards in a single layout. tokenType is fixed at construction and sets the
 * order of the background images and whether they are mirrored. Card width is set when each holder
 * is created, based on the item count at that moment. setData replaces the list and redraws every
 * row, and a tap on a card reports its adapter position to an optional listener.
 */
package co.drasalix.gallara.feature.payment.common

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import co.drasalix.gallara.BR
import co.drasalix.gallara.R
import co.drasalix.gallara.adapter.BaseBindingHolder
import co.drasalix.gallara.adapter.BaseDataAdapter
import co.drasalix.gallara.databinding.ItemPackageTokenPackBinding
import co.drasalix.gallara.interfaces.BaseListItemClickListener
import co.drasalix.gallara.application.App
import co.drasalix.gallara.util.UIUtils
import co.gallara.datamodel.model.transaction.student.Package

class TokenPackAdapter(val tokenType: Int) : BaseDataAdapter<BaseBindingHolder, List<Package>>() {

    companion object {
        const val TOKEN_TYPE_QA = 0
        const val TOKEN_TYPE_TIME_BASED = 1
    }

    var listItemClickListener : BaseListItemClickListener? = null

    private var data: List<Package> = ArrayList()

    override fun setData(dataList: List<Package>) {
        data = dataList
        notifyDataSetChanged()
    }

    override fun getItemCount() = data.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseBindingHolder {
        val binding = ItemPackageTokenPackBinding.inflate(LayoutInflater.from(parent.context), parent, false)

        // With only one or two packs, card widths are fixed instead of wrapping
        when(itemCount) {
            // Holders created before a later setData keep whatever width they were given. With
            // three or more items, the width stays as the layout defines it.
            1 -> {
                binding.cardView.apply {
                    layoutParams.width = App.dp(156)
                    requestLayout()
                }
            }
            2 -> {
                binding.cardView.apply {
                    // Two cards share the screen width minus 48 dp. For example, on a 1080 px
                    // screen where App.dp(48) is 144, each card is (1080 − 144) / 2 = 468 px.
                    layoutParams.width = (UIUtils.getScreenWidthPx() - App.dp(48)) / 2
                    requestLayout()
                }
            }
        }

        val holder =  BaseBindingHolder.newInstance(binding)
        binding.card.setOnClickListener {
            // A value of -1 means the holder has no valid position, so taps during removal are
            // ignored.
            if (holder.adapterPosition != -1) {
                listItemClickListener?.onItemClick(holder.adapterPosition)
            }
        }

        return holder
    }

    override fun onBindViewHolder(holder: BaseBindingHolder, position: Int) {
        // The safe cast makes this null for any other binding type, and every step below is then
        // skipped.
        with (holder.binding as? ItemPackageTokenPackBinding) {
            this?.setVariable(BR.packageObj, data[position])
            this?.bgImage?.setImageResource(getBackgroundImage(position))
            // Time-based packs show the background mirrored
            if (tokenType == TOKEN_TYPE_TIME_BASED) {
                // This mirrors the image horizontally. Because tokenType is a val, every holder in
                // one adapter gets the same setting.
                this?.bgImage?.scaleX = -1f
            }
        }
    }

    @DrawableRes
    private fun getBackgroundImage(position: Int) = when(position % 3) {
        0 -> {
            if (tokenType == TOKEN_TYPE_QA) {
                R.drawable.ic_img_token_bg_001
            } else {
                R.drawable.ic_img_token_bg_003
            }
        }
        1 -> {
            R.drawable.ic_img_token_bg_002
        }
        2 -> {
            if (tokenType == TOKEN_TYPE_QA) {
                R.drawable.ic_img_token_bg_003
            } else {
                R.drawable.ic_img_token_bg_001
            }
        }
        else -> {
            R.drawable.ic_img_token_bg_001
        }
    }

}
